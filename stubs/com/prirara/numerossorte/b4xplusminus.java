// Stand-in for the B4X library B4XPlusMinus (outside code): a minus label, the value and a plus label filling the base
// panel; the values run from start to end in steps of interval. Holding minus or plus keeps stepping.
package com.prirara.numerossorte;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CustomView;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

@SuppressWarnings("deprecation")
public class b4xplusminus extends CustomView {
    private TextView valueLabel;
    private double start, interval = 1;
    private int count, index;

    /** The labels take the text size and colour of the designer's label. */
    public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ViewGroup b = baseOf(base);
        TextView style = lbl == null ? null : (TextView) lbl.getObjectOrNull();
        LinearLayout row = new LinearLayout(b.getContext());
        TextView minus = label(row, "-", 1, style), plus;
        valueLabel = label(row, "", 2, style);
        plus = label(row, "+", 1, style);
        for (TextView t : new TextView[] {minus, plus}) {
            int dir = t == plus ? 1 : -1;
            t.setOnClickListener(v -> step(dir));
            t.setOnLongClickListener(v -> {
                repeat(v, dir);
                return true;
            });
        }
        b.addView(row, new AbsoluteLayout.LayoutParams(-1, -1, 0, 0));
        show();
    }

    /** Steps, then again every 80 ms while the label stays pressed. */
    private void repeat(View v, int dir) {
        if (step(dir)) v.postDelayed(() -> {
            if (v.isPressed()) repeat(v, dir);
        }, 80);
    }

    private static TextView label(LinearLayout row, String text, int weight, TextView style) {
        TextView t = new TextView(row.getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        if (style != null) {
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
            t.setTextColor(style.getTextColors());
        }
        row.addView(t, new LinearLayout.LayoutParams(0, -1, weight));
        return t;
    }

    /** Sets the values start, start + interval, ... up to end; the first one is selected. */
    public void _setnumericrange(int start, int end, double interval) {
        this.start = start;
        this.interval = interval;
        count = Math.max(0, (int) Math.floor((end - start) / interval + 1e-9) + 1);
        index = 0;
        show();
    }

    /** The selected value as a Double, or null when the range is empty. */
    public Object _getselectedvalue() {
        return count == 0 ? null : start + index * interval;
    }

    /** Selects the value of the range nearest to value. */
    public void _setselectedvalue(Object value) {
        index = clamp((int) Math.round((BA.ObjectToNumber(value) - start) / interval));
        show();
    }

    private int clamp(int i) {
        return Math.max(0, Math.min(count - 1, i));
    }

    /** A user's step: moves by dir within the range and raises valuechanged(value); false at either end. */
    private boolean step(int dir) {
        int n = clamp(index + dir);
        if (count == 0 || n == index) return false;
        index = n;
        show();
        evBA.raiseEvent(this, eventName + "_valuechanged", _getselectedvalue());
        return true;
    }

    private void show() {
        if (valueLabel != null) valueLabel.setText(count == 0 ? "" : BA.NumberToString(start + index * interval));
    }
}
