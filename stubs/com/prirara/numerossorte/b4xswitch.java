// Stand-in for the B4X library B4XSwitch (outside code): an android.widget.Switch filling the designer's base panel.
package com.prirara.numerossorte;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Switch;
import anywheresoftware.b4a.objects.CustomView;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

@SuppressWarnings("deprecation")
public class b4xswitch extends CustomView {
    private Switch sw;
    private boolean quiet;

    /** A tap raises valuechanged(value); a value set by code raises nothing (the callers run their handler themselves). */
    public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ViewGroup b = baseOf(base);
        sw = new Switch(b.getContext());
        sw.setOnCheckedChangeListener((v, checked) -> {
            if (!quiet) evBA.raiseEvent(this, eventName + "_valuechanged", checked);
        });
        b.addView(sw, new AbsoluteLayout.LayoutParams(-1, -1, 0, 0));
    }

    public boolean _getvalue() {
        return sw.isChecked();
    }

    public void _setvalue(boolean value) {
        quiet = true;
        try {
            sw.setChecked(value);
        } finally {
            quiet = false;
        }
    }

    public void _setenabled(boolean enabled) {
        sw.setEnabled(enabled);
    }
}
