// Stand-in for the B4XListTemplate library (outside code compiled into the app's package): a clickable list shown by b4xdialog.showTemplate.
package com.prirara.numerossorte;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

@SuppressWarnings("deprecation")
public class b4xlisttemplate {
    public List items;
    public Object selected = "";
    public customlistview _customlistview1;
    private BALayout base;
    private int maxHeight;
    private b4xdialog dialog;

    public void _initialize(BA ba) {
        items = new List();
        items.Initialize();
        Context ctx = ba.context();
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        base = new BALayout(ctx);
        maxHeight = Math.min(b4xdialog.dip(360), dm.heightPixels * 3 / 5);
        base.setLayoutParams(new AbsoluteLayout.LayoutParams(Math.min(b4xdialog.dip(300), dm.widthPixels * 85 / 100), maxHeight, 0, 0));
        _customlistview1 = new customlistview();
        _customlistview1._initialize(ba, this, "CustomListView1");
        Map props = new Map();
        props.Initialize();
        _customlistview1._designercreateview(base,
                (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), new TextView(ctx)), props);
    }

    /** Fills the list with one row per item (as tall as the rows, up to maxHeight) and returns the view that the dialog shows. */
    View prepare(b4xdialog d) {
        dialog = d;
        selected = "";
        _customlistview1._clear();
        int w = b4xdialog.size(base)[0], h = b4xdialog.dip(45);
        for (int i = 0; i < items.getSize(); i++) {
            BALayout row = new BALayout(base.getContext());
            row.setLayoutParams(new AbsoluteLayout.LayoutParams(w, h, 0, 0));
            TextView tv = new TextView(base.getContext());
            tv.setText(BA.ObjectToCharSequence(items.Get(i)));
            tv.setTextSize(16);
            tv.setTextColor(_customlistview1._defaulttextcolor);
            tv.setBackgroundColor(_customlistview1._defaulttextbackgroundcolor);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(b4xdialog.dip(12), 0, b4xdialog.dip(12), 0);
            row.addView(tv, new AbsoluteLayout.LayoutParams(w, h, 0, 0));
            _customlistview1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row), items.Get(i));
        }
        int listH = Math.min(maxHeight, Math.max(h, items.getSize() * h));
        base.setLayoutParams(new AbsoluteLayout.LayoutParams(w, listH, 0, 0));
        _customlistview1._base_resize(w, listH);
        return base;
    }

    public void _customlistview1_itemclick(int index, Object value) {
        selected = value;
        if (dialog != null) dialog._close(-1);
    }
}
