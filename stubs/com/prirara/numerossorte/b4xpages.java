// Stand-in for the B4XPages library (outside code compiled into the app's package): pages by id, their roots and page events.
package com.prirara.numerossorte;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BALayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class b4xpages {
    private static b4xpagesmanager manager;

    /** The pages, their roots and the order in which they were shown (last = current). */
    public static class b4xpagesmanager {
        public int _currentpage;
        final LinkedHashMap<String, Object> pages = new LinkedHashMap<>();
        final HashMap<String, B4XViewWrapper> roots = new HashMap<>();
        final ArrayList<String> stack = new ArrayList<>();
        Activity activity;
        BALayout holder;
    }

    /** Creates the manager; the pages' roots go into a FrameLayout that becomes the activity's content view. */
    public static void start(BA ba, Activity activity) {
        manager = new b4xpagesmanager();
        manager.activity = activity;
        FrameLayout container = new FrameLayout(activity);
        manager.holder = new BALayout(activity);
        container.addView(manager.holder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(container);
    }

    public static b4xpagesmanager _getmanager(BA ba) {
        if (manager == null) manager = new b4xpagesmanager();
        return manager;
    }

    public static b4xmainpage _mainpage(BA ba) {
        return (b4xmainpage) _getmanager(ba).pages.get("mainpage");
    }

    public static void _addpage(BA ba, String id, Object page) {
        _getmanager(ba).pages.put(id.toLowerCase(Locale.ROOT), page);
    }

    public static void _showpage(BA ba, String id) {
        String key = id.toLowerCase(Locale.ROOT);
        b4xpagesmanager m = _getmanager(ba);
        Object page = m.pages.get(key);
        if (page == null) {
            Log.w("B4XPages", "no page with id " + id);
            return;
        }
        String previous = m.stack.isEmpty() ? null : m.stack.get(m.stack.size() - 1);
        if (key.equals(previous)) return;
        if (!m.roots.containsKey(key)) {
            BALayout panel = new BALayout(m.activity);
            int[] size = contentSize(m.activity);
            m.holder.addView(panel, new AbsoluteLayout.LayoutParams(size[0], size[1], 0, 0));
            B4XViewWrapper root = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panel);
            m.roots.put(key, root);
            pageBA(page).raiseEvent(null, "b4xpage_created", root);
        }
        m.stack.remove(key);
        m.stack.add(key);
        if (previous != null) hide(m, previous);
        appear(m, key);
    }

    /** The back key: asks the current page whether it may close, then closes it (or the activity for the main page). */
    public static void onBackPressed() {
        b4xpagesmanager m = manager;
        if (m == null || m.stack.isEmpty()) return;
        String key = m.stack.get(m.stack.size() - 1);
        BA pba = pageBA(m.pages.get(key));
        Object r = pba.raiseEvent(null, "b4xpage_closerequest");
        if (r instanceof Common.ResumableSubWrapper) {
            BA.addWaiter("complete", pba, new BA.ResumableSub() {
                @Override
                public void resume(BA ba, Object[] result) {
                    if (result != null && result.length > 0 && BA.ObjectToBoolean(result[0])) close(m, key);
                }
            }, r);
        } else if (r == null || r instanceof Boolean && (Boolean) r) close(m, key);
    }

    private static void close(b4xpagesmanager m, String key) {
        if (m.stack.size() <= 1 || key.equals("mainpage")) {
            if (m.activity != null) m.activity.finish();
            return;
        }
        m.stack.remove(key);
        hide(m, key);
        appear(m, m.stack.get(m.stack.size() - 1));
    }

    private static void hide(b4xpagesmanager m, String key) {
        ((View) m.roots.get(key).getObject()).setVisibility(View.GONE);
        pageBA(m.pages.get(key)).raiseEvent(null, "b4xpage_disappear");
    }

    private static void appear(b4xpagesmanager m, String key) {
        View root = (View) m.roots.get(key).getObject();
        root.setVisibility(View.VISIBLE);
        root.bringToFront();
        m._currentpage = new ArrayList<>(m.pages.keySet()).indexOf(key);
        pageBA(m.pages.get(key)).raiseEvent(null, "b4xpage_appear");
    }

    private static BA pageBA(Object page) {
        return ((B4AClass) page).getBA();
    }

    /** The activity's content area before any layout pass: display size less the status bar and the action bar. */
    private static int[] contentSize(Activity a) {
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        int h = dm.heightPixels;
        int id = a.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) h -= a.getResources().getDimensionPixelSize(id);
        TypedValue tv = new TypedValue();
        if (a.getActionBar() != null && a.getActionBar().isShowing()
                && a.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            h -= TypedValue.complexToDimensionPixelSize(tv.data, dm);
        return new int[] {dm.widthPixels, h};
    }
}
