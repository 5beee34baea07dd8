// Stand-in for the B4XDialog library (outside code compiled into the app's package): a view shown as an overlay dialog in a parent panel.
package com.prirara.numerossorte;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BALayout;
import java.util.function.IntPredicate;

@SuppressWarnings("deprecation")
public class b4xdialog {
    public Object title = "";
    // The four colours that geral._setdialogcolors sets.
    public int _backgroundcolor = 0xFF2D2D2D;
    public int _buttonstextcolor = Color.WHITE;
    public int _bordercolor = Color.GRAY;
    public int _buttonscolor = 0xFF007DC3;
    private ViewGroup parent;
    BALayout overlay;
    private View content;
    private ViewGroup contentParent;
    private ViewGroup.LayoutParams contentParams;
    private int contentIndex;
    private BA.ResumableSub rs;

    public void _initialize(BA ba, B4XViewWrapper parent) {
        this.parent = (ViewGroup) parent.getObject();
    }

    /** Shows the content; completes with -1 (yes), -2 (no) or -3 (cancel). An empty text leaves that button out. */
    public Common.ResumableSubWrapper _show(B4XViewWrapper content, String yes, String no, String cancel) {
        return show((View) content.getObject(), yes, no, cancel, null);
    }

    public Common.ResumableSubWrapper showTemplate(b4xlisttemplate template, String yes, String no, String cancel) {
        return show(template.prepare(this), yes, no, cancel, null);
    }

    /** Closes the open dialog (if any), completing its Show with result; false when none was open. */
    public boolean _close(int result) {
        if (overlay == null) return false;
        ((ViewGroup) content.getParent()).removeView(content);
        if (contentParams != null) content.setLayoutParams(contentParams);
        if (contentParent != null) contentParent.addView(content, Math.min(contentIndex, contentParent.getChildCount()));
        parent.removeView(overlay);
        overlay = null;
        BA.ResumableSub done = rs;
        rs = null;
        Common.ReturnFromResumableSub(done, result);
        return true;
    }

    int textColor() {
        return Color.luminance(_backgroundcolor) > 0.5f ? Color.BLACK : Color.WHITE;
    }

    /** The overlay; a button closes it with its response when check (if any) accepts that response. */
    Common.ResumableSubWrapper show(View v, String yes, String no, String cancel, IntPredicate check) {
        _close(-3);
        int[] ps = size(parent);
        int pw = ps[0], ph = ps[1];
        contentParams = v.getLayoutParams();
        contentParent = (ViewGroup) v.getParent();
        contentIndex = contentParent == null ? 0 : contentParent.indexOfChild(v);
        if (contentParent != null) contentParent.removeView(v);
        content = v;
        String t = title == null ? "" : BA.ObjectToString(title);
        int titleH = t.isEmpty() ? 0 : dip(44), buttonsH = dip(52);
        int fw = Math.min(contentParams != null && contentParams.width > 0 ? contentParams.width : pw * 4 / 5, pw);
        int ch = Math.min(contentParams != null && contentParams.height > 0 ? contentParams.height : ph / 2,
                ph - titleH - buttonsH - dip(10));
        int fh = titleH + ch + buttonsH;
        overlay = new BALayout(parent.getContext());
        overlay.setBackgroundColor(0x88000000);
        overlay.setClickable(true);
        parent.addView(overlay, new AbsoluteLayout.LayoutParams(pw, ph, 0, 0));
        BALayout frame = new BALayout(parent.getContext());
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(_backgroundcolor);
        bg.setStroke(dip(1), _bordercolor);
        bg.setCornerRadius(dip(6));
        frame.setBackground(bg);
        overlay.addView(frame, new AbsoluteLayout.LayoutParams(fw, fh, (pw - fw) / 2, Math.max(0, (ph - fh) / 2)));
        if (titleH > 0) {
            TextView tv = new TextView(parent.getContext());
            tv.setText(t);
            tv.setTextSize(18);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setTextColor(textColor());
            tv.setGravity(Gravity.CENTER);
            frame.addView(tv, new AbsoluteLayout.LayoutParams(fw, titleH, 0, 0));
        }
        frame.addView(v, new AbsoluteLayout.LayoutParams(fw, ch, 0, titleH));
        int right = fw - dip(8);
        String[] texts = {yes, no, cancel};
        for (int i = 0; i < 3; i++) {
            if (texts[i] == null || texts[i].isEmpty()) continue;
            int code = -1 - i;
            TextView b = new TextView(parent.getContext());
            b.setText(texts[i]);
            b.setTextSize(15);
            b.setTextColor(_buttonstextcolor);
            b.setGravity(Gravity.CENTER);
            GradientDrawable bb = new GradientDrawable();
            bb.setColor(_buttonscolor);
            bb.setCornerRadius(dip(4));
            b.setBackground(bb);
            b.setClickable(true);
            b.setOnClickListener(x -> {
                if (check == null || check.test(code)) _close(code);
            });
            int w = Math.max(dip(64), (int) b.getPaint().measureText(texts[i]) + dip(24));
            right -= w;
            frame.addView(b, new AbsoluteLayout.LayoutParams(w, buttonsH - dip(16), right, titleH + ch + dip(8)));
            right -= dip(8);
        }
        rs = new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {}
        };
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }

    /** The size that was set on a view (B4A reads sizes back as set), else its measured size. */
    static int[] size(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        return new int[] {lp != null && lp.width > 0 ? lp.width : v.getWidth(), lp != null && lp.height > 0 ? lp.height : v.getHeight()};
    }

    static int dip(int v) {
        return Common.DipToCurrent(v);
    }
}
