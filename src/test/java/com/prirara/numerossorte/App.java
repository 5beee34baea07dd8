package com.prirara.numerossorte;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts main as Android does and works the page as a user would. */
final class App {
    final ActivityController<main> controller;
    final main activity;

    App() {
        controller = Robolectric.buildActivity(main.class).setup();
        activity = controller.get();
        // Lets the work posted during page setup run before tests look at the views.
        idle(10);
    }

    b4xmainpage page() {
        return b4xpages._mainpage(null);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The shown text views whose text contains s. */
    ArrayList<TextView> find(String s) {
        ArrayList<TextView> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), s, out);
        return out;
    }

    private static void collect(View v, String s, ArrayList<TextView> out) {
        // A hidden view is skipped together with all of its children, so nothing inside a GONE
        // parent is ever found.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), s, out);
    }

    /** The shown views of this class, in drawing order (dialogs last). */
    <T> ArrayList<T> shown(Class<T> c) {
        ArrayList<T> out = new ArrayList<>();
        shown(activity.getWindow().getDecorView(), c, out);
        return out;
    }

    private static <T> void shown(View v, Class<T> c, ArrayList<T> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), c, out);
    }

    /** Clicks the last shown view with exactly this text (dialog buttons come last). */
    void click(String text) {
        ArrayList<TextView> all = find(text);
        // find matches text that merely contains s; this step keeps only exact matches.
        all.removeIf(t -> !t.getText().toString().equals(text));
        if (all.isEmpty()) throw new AssertionError("no view with text " + text);
        // The tree walk reaches later-added windows such as dialogs last, so the last match is the
        // topmost one.
        View v = all.get(all.size() - 1);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle(2);
    }

    /** Types into the rows of the shown preferences dialog with these (Portuguese) titles, then presses Ok. */
    void fill(String... titleValue) {
        // The arguments come in pairs of title and value. Only the title is translated; the value
        // is selected or typed exactly as given.
        for (int i = 0; i < titleValue.length; i += 2) {
            ArrayList<TextView> titles = find(starter._localizator._localize(titleValue[i]));
            // Each row is expected to hold its title first and its input second. The last matching
            // title is used, so a dialog row wins over the same text behind it.
            View e = ((ViewGroup) titles.get(titles.size() - 1).getParent()).getChildAt(1);
            if (e instanceof Spinner)
                for (int j = 0; j < ((Spinner) e).getCount(); j++)
                    if (((Spinner) e).getItemAtPosition(j).equals(titleValue[i + 1])) ((Spinner) e).setSelection(j);
            if (e instanceof EditText) ((EditText) e).setText(titleValue[i + 1]);
        }
        click("Ok");
    }
}
