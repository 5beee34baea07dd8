// The app's main activity module: sets up the process globals once
// per process, then B4XPages with the main page.
package com.prirara.numerossorte;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import anywheresoftware.b4a.BA;

public class main extends Activity {
    public static boolean _busyprocessing;
    public static boolean _iswaitingclose;
    private static main mostCurrent;
    private static Context processContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remembered for getObject. onDestroy clears it only while it still points to this
        // instance, so a newer activity is never dropped.
        mostCurrent = this;
        BA activityBA = new BA(this, this, "com.prirara.numerossorte.main");
        try {
            // The process globals are built once per application context. A recreate (as
            // _reiniciar does) keeps the same context, so the store and translator survive it.
            if (processContext != getApplicationContext()) {
                processContext = getApplicationContext();
                starter._process_globals(this);
                geral._process_globals();
            }
            b4xpages.start(activityBA, this);
            b4xmainpage mp = new b4xmainpage();
            mp._initialize(activityBA);
            b4xpages._addpage(activityBA, "MainPage", mp);
            b4xpages._showpage(activityBA, "MainPage");
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBackPressed() {
        b4xpages.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mostCurrent == this) mostCurrent = null;
    }

    /** The current main activity. */
    public static Object getObject() {
        return mostCurrent;
    }

    /** Hidden strings stay hidden: no key is applied and nothing is restored. */
    public static String decodeString(byte[] data, int key) {
        return "";
    }

    /** Restarts the activity so that the pages are built again (for example in a new language). */
    public String _reiniciar() {
        recreate();
        return "";
    }
}
