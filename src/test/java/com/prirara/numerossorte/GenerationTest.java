package com.prirara.numerossorte;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: the number grid, lucky and special numbers, and the three ways of generating. */
@RunWith(RobolectricTestRunner.class)
public class GenerationTest {
    App app;
    b4xmainpage p;

    @Before
    public void start() {
        app = new App();
        p = app.page();
        geral._clickcount = 1; // no interstitial unless a test asks for one
    }

    static String t(String pt, Object... args) {
        return args.length == 0 ? starter._localizator._localize(pt) : starter._localizator._localizeparams(pt, Common.ArrayToList(args));
    }

    void select(String name) throws Exception {
        for (int i = 0; i < p._modelojogo._getsize(); i++) {
            b4xmainpage._modelo m = (b4xmainpage._modelo) p._modelojogo._getvalue(i);
            if (m.Pref.endsWith("] " + name)) {
                p._modelojogo_itemclick(i, m);
                App.idle(2);
                return;
            }
        }
        throw new AssertionError(name);
    }

    /** Taps the grid cells with these tags ("group,number"). */
    void tap(String... tags) {
        ViewGroup g = (ViewGroup) p._pnumeros.getObject();
        for (String tag : tags)
            for (int i = 0; i < g.getChildCount(); i++)
                if (tag.equals(g.getChildAt(i).getTag())) g.getChildAt(i).performClick();
    }

    static void press(Object view) {
        ((View) view).performClick();
        App.idle(3);
    }

    static void flip(b4xswitch s) throws Exception {
        java.lang.reflect.Field f = b4xswitch.class.getDeclaredField("sw");
        f.setAccessible(true);
        press(f.get(s));
    }

    void status(String text, boolean ok) {
        assertEquals(text, p._linfonums.getText());
        assertEquals(ok, p._bprocessar.getTag());
    }

    List<b4xcombspage._combinacao> combs() {
        List<b4xcombspage._combinacao> out = new ArrayList<>();
        for (int i = 0; i < p.combsPage._savedcombs.getSize(); i++) out.add((b4xcombspage._combinacao) p.combsPage._savedcombs.Get(i));
        return out;
    }

    static List<Integer> nums(String comb) {
        List<Integer> out = new ArrayList<>();
        for (String s : comb.split("[-|]")) out.add(Integer.parseInt(s));
        return out;
    }

    void generate(int qtd) {
        p._pmqtd._setselectedvalue(qtd);
        press(p._bprocessar.getObject());
        App.idle(30);
    }

    <T extends View> List<T> shown(Class<T> c) {
        List<T> out = new ArrayList<>();
        collect(app.activity.getWindow().getDecorView(), c, out);
        return out;
    }

    static <T> void collect(View v, Class<T> c, List<T> out) {
        if (v.isShown() && c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), c, out);
    }

    /** Opens the custom-combination form and fills its fields in order, then Ok. */
    void custom(String... values) throws Exception {
        p._bpersonalizada_click();
        App.idle(2);
        List<EditText> f = shown(EditText.class);
        assertEquals(values.length, f.size());
        for (int i = 0; i < values.length; i++) f.get(i).setText(values[i]);
        app.click("Ok");
    }

    @Test
    public void cellTapsCycleSelectedFixedNormalAndTheSwitchChangesTheMode() throws Exception {
        select("Mega Sena");
        tap("1,5");
        assertTrue(p._blockednumbers.getObject().containsKey("1,5"));
        status(t("{1} número(s) bloqueado(s)", 1), true);
        tap("1,5");
        assertTrue(p._excludedmap.getObject().containsKey("1,5") && !p._blockednumbers.getObject().containsKey("1,5"));
        status(t("{1} número(s) bloqueado(s)", 0) + " - 1 " + t("fixo(s)"), true);
        tap("1,5");
        assertEquals(0, p._excludedmap.getSize() + p._blockednumbers.getSize());
        flip(p._swnums);
        assertEquals(t("Quero combinar apenas meus números da sorte!"), p._lblswnums.getText());
        status(t("Selecionados poucos números"), false);
    }

    @Test
    public void statusRulesOfOneGroup() throws Exception {
        select("Mega Sena");
        tap("1,1", "1,1", "1,2", "1,2", "1,3", "1,3", "1,4", "1,4");
        status(t("{1} número(s) bloqueado(s)", 0) + " - 4 " + t("fixo(s)"), true);
        tap("1,9", "1,9");
        status(t("Fixados muitos números"), false);
        select("Lotofácil"); // NT 25, QM 15: at most 9 blocked
        tap("1,1", "1,2", "1,3", "1,4", "1,5", "1,6", "1,7", "1,8", "1,9");
        status(t("{1} número(s) bloqueado(s)", 9), true);
        tap("1,10");
        status(t("Bloqueados muitos números"), false);
        flip(p._swnums); // 10 selected of the 16 needed
        status(t("Selecionados poucos números"), false);
        tap("1,11", "1,12", "1,13", "1,14", "1,15", "1,16");
        status(t("{1} número(s) selecionado(s)", 16), true);
    }

    @Test
    public void statusRulesOfSeveralGroups() throws Exception {
        select("Super Sete"); // 7 groups of 0..9, one number each
        tap("1,0", "1,0", "1,1", "1,1");
        status(t("Máximo 1 fixo/grupo"), false);
        tap("1,1", "2,0", "2,1", "2,2", "2,3", "2,4", "2,5", "2,6");
        status(t("{1} número(s) bloqueado(s)", 7) + " - 1 " + t("fixo(s)"), true);
        tap("2,7");
        status(t("Bloqueio de grupo"), false);
        select("Super Sete");
        flip(p._swnums);
        tap("1,1", "2,2", "3,3", "4,4", "5,5", "6,6");
        status(t("Mínimo {1} número(s)/grupo", 1), false);
        tap("7,7");
        status(t("{1} número(s) selecionado(s)", 7), true);
    }
}
