// Stand-in for the B4X Localizator library (outside code): translates the app's Portuguese texts to
// English or Spanish from a UTF-8 tab-separated file in the assets.
package com.prirara.numerossorte;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public class localizator {
    private static final String[] LANGUAGES = {"en", "es", "pt"};
    private final HashMap<String, String[]> texts = new HashMap<>();
    String language = "en";

    /** Reads the asset file: lines "key TAB English TAB Spanish [TAB Portuguese]"; '#' starts a comment line. */
    public String _initialize(String assetFile) {
        // Reads a tab-separated text asset in this stub, while the library reads an SQLite strings
        // database.
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                BA.applicationContext.getAssets().open(assetFile), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null;) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] cols = line.split("\t", -1);
                if (cols.length < 3) throw new IOException("Bad line in " + assetFile + ": " + line);
                for (int i = 0; i < cols.length; i++) cols[i] = cols[i].replace("\\n", "\n");
                texts.put(cols[0], cols);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return "";
    }

    /** en, es or pt; any other code means en. */
    public void setLanguage(String code) {
        language = java.util.Arrays.asList(LANGUAGES).contains(code) ? code : "en";
    }

    public String _localize(String key) {
        String[] cols = texts.get(key);
        if (cols == null) return key;
        switch (language) {
            case "en": return cols[1];
            case "es": return cols[2];
            default: return cols.length > 3 && !cols[3].isEmpty() ? cols[3] : key;
        }
    }

    /** Translates key, then puts params' items in place of {1}, {2}, ... */
    public String _localizeparams(String key, List params) {
        String s = _localize(key);
        for (int i = params.getSize(); i >= 1; i--) s = s.replace("{" + i + "}", BA.ObjectToString(params.Get(i - 1)));
        return s;
    }

    /** Translates the text of every TextView inside the panel, at any depth. */
    public String _localizelayout(PanelWrapper panel) {
        localizeViews((ViewGroup) panel.getObject());
        return "";
    }

    private void localizeViews(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                if (tv.getText().length() > 0) tv.setText(_localize(tv.getText().toString()));
            }
            if (v instanceof ViewGroup) localizeViews((ViewGroup) v);
        }
    }

    /** A new list with each item of the given list translated. */
    public List _translatelist(List items) {
        ArrayList<Object> out = new ArrayList<>();
        for (int i = 0; i < items.getSize(); i++) out.add(_localize(BA.ObjectToString(items.Get(i))));
        return (List) AbsObjectWrapper.ConvertToWrapper(new List(), out);
    }
}
