// Stand-in for the B4X library B4XSeekBar (outside code): an android.widget.SeekBar filling the designer's base panel,
// over the values min..max in steps of interval (layout props "min", "max", "interval"; defaults 0, 100, 1).
package com.prirara.numerossorte;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.SeekBar;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CustomView;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

@SuppressWarnings("deprecation")
public class b4xseekbar extends CustomView {
    private SeekBar bar;
    private int min, interval;

    /** The user's moves raise valuechanged(value); a value set by code raises nothing. */
    public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ViewGroup b = baseOf(base);
        min = prop(props, "min", 0);
        interval = Math.max(1, prop(props, "interval", 1));
        bar = new SeekBar(b.getContext());
        bar.setMax(Math.max(0, (prop(props, "max", 100) - min) / interval));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                if (fromUser) evBA.raiseEvent(b4xseekbar.this, eventName + "_valuechanged", _getvalue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });
        b.addView(bar, new AbsoluteLayout.LayoutParams(-1, -1, 0, 0));
    }

    private static int prop(Map props, String key, int def) {
        return props == null || !props.IsInitialized() ? def : (int) BA.ObjectToNumber(props.GetDefault(key, def));
    }

    public int _getvalue() {
        return min + bar.getProgress() * interval;
    }

    /** Takes the nearest step; the bar keeps it within min..max. */
    public void _setvalue(int value) {
        bar.setProgress(Math.round((value - min) / (float) interval));
    }
}
