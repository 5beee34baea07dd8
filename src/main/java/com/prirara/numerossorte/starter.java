// The app's starter module: the process globals (store, translator,
// analytics, file provider) and the few subs that the pages call on it.
package com.prirara.numerossorte;

import android.content.Context;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import java.util.ArrayList;
import java.util.Locale;

public class starter {
    public static keyvaluestore _kvs;
    public static localizator _localizator;
    public static FirebaseAnalyticsWrapper analytics;
    public static fileprovider _provider;
    public static starter _instance;
    /**
     * The list belongs to the instance, so a new _process_globals, which replaces _instance,
     * starts with no recorded panels.
     */
    private final ArrayList<PanelWrapper> adPanels = new ArrayList<>();

    /** Size of an ad: the native AdSize object and its size in pixels. */
    public static class _adsize {
        public boolean IsInitialized;
        public Object Native;
        public int Width;
        public int Height;

        public void Initialize() {
            IsInitialized = true;
            Native = null;
            Width = 0;
            Height = 0;
        }
    }

    /** Creates the process globals; the language is the stored "Idioma", else the device's (en, es, pt), else en. */
    public static void _process_globals(Context ctx) {
        _kvs = new keyvaluestore();
        // The settings file lives in the app's private files directory.
        _kvs._initialize(ctx.getFilesDir().getAbsolutePath(), "settings.db");
        _localizator = new localizator();
        _localizator._initialize("translations.txt");
        // This must run after _kvs is initialized, because the stored "Idioma" is read from it and
        // takes priority over the device language.
        _localizator.setLanguage(String.valueOf(_kvs._getdefault("Idioma", Locale.getDefault().getLanguage())));
        analytics = new FirebaseAnalyticsWrapper();
        _provider = new fileprovider();
        _provider._initialize(ctx);
        _instance = new starter();
    }

    /** The translator's current language code: "en", "es" or "pt". */
    public String _getlanguage() {
        // This reads the translator each time, so it reflects any setLanguage call made after
        // start.
        return _localizator.language;
    }

    /** Records a panel that holds ads. */
    public String _addadpanel(PanelWrapper panel) {
        adPanels.add(panel);
        return "";
    }
}
