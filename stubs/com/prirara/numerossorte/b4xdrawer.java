// Stand-in for the B4XDrawer library (outside code compiled into the app's package): center panel plus a left panel opening over it.
package com.prirara.numerossorte;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BALayout;

@SuppressWarnings("deprecation")
public class b4xdrawer {
    private B4XViewWrapper center, left;
    private View dim, mark;
    private boolean open;

    public void _initialize(BA ba, Object callback, String eventName, B4XViewWrapper parent, int leftWidth) {
        ViewGroup p = (ViewGroup) parent.getObject();
        int[] size = b4xdialog.size(p);
        center = panel(p, size[0], size[1]);
        dim = new View(p.getContext());
        dim.setBackgroundColor(0x88000000);
        dim.setOnClickListener(v -> _setleftopen(false));
        p.addView(dim, new AbsoluteLayout.LayoutParams(size[0], size[1], 0, 0));
        left = panel(p, leftWidth, size[1]);
        left.setColor(0xFFFFFFFF);
        ((View) left.getObject()).setClickable(true);
        _setleftopen(false);
    }

    private static B4XViewWrapper panel(ViewGroup p, int width, int height) {
        BALayout l = new BALayout(p.getContext());
        p.addView(l, new AbsoluteLayout.LayoutParams(width, height, 0, 0));
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), l);
    }

    public B4XViewWrapper _getCenterPanel() {
        return center;
    }

    public B4XViewWrapper _getLeftPanel() {
        return left;
    }

    /**
     * Opening and closing here only switch the left panel and the dimming view between VISIBLE and
     * GONE, with no slide and no swipe gesture, unlike the library's B4XDrawer, which animates the
     * panel in and out and can be opened by a swipe.
     */
    public void _setleftopen(boolean value) {
        open = value;
        View l = (View) left.getObject();
        dim.setVisibility(value ? View.VISIBLE : View.GONE);
        l.setVisibility(value ? View.VISIBLE : View.GONE);
        if (value) {
            dim.bringToFront();
            l.bringToFront();
        }
    }

    public boolean _isopen() {
        return open;
    }

    /** Shows or hides a small red dot at the top-left corner of the center panel (where the menu opens). */
    public void _setupdateavailable(boolean value) {
        ViewGroup c = (ViewGroup) center.getObject();
        if (mark == null) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFFF0000);
            mark = new View(c.getContext());
            mark.setBackground(dot);
            int d = Common.DipToCurrent(10);
            c.addView(mark, new AbsoluteLayout.LayoutParams(d, d, Common.DipToCurrent(4), Common.DipToCurrent(4)));
        }
        mark.bringToFront();
        mark.setVisibility(value ? View.VISIBLE : View.GONE);
    }
}
