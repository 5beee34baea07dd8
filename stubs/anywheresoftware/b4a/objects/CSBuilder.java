// Stand-in for the B4A runtime's CSBuilder (outside code): builds styled text; each style opens a
// span that Pop closes at the current end.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayDeque;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private record Open(Object span, int start) {}

    private final ArrayDeque<Open> open = new ArrayDeque<>();

    public void Initialize() {
        setObject(new SpannableStringBuilder());
        open.clear();
    }

    private CSBuilder push(Object span) {
        open.push(new Open(span, getObject().length()));
        return this;
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    public CSBuilder Bold() {
        return push(new StyleSpan(Typeface.BOLD));
    }

    public CSBuilder Color(int color) {
        return push(new ForegroundColorSpan(color));
    }

    public CSBuilder RelativeSize(float proportion) {
        return push(new RelativeSizeSpan(proportion));
    }

    /** alignment: a Layout.Alignment value. */
    public CSBuilder Alignment(Object alignment) {
        return push(new AlignmentSpan.Standard((Layout.Alignment) alignment));
    }

    /** The bitmap scaled to width x height, over one placeholder character. */
    public CSBuilder Image(Bitmap bitmap, int width, int height, boolean alignBaseline) {
        BitmapDrawable d = new BitmapDrawable(BA.applicationContext.getResources(),
                Bitmap.createScaledBitmap(bitmap, width, height, true));
        d.setBounds(0, 0, width, height);
        int start = getObject().length();
        getObject().append('\uFFFC');
        getObject().setSpan(new ImageSpan(d, alignBaseline ? DynamicDrawableSpan.ALIGN_BASELINE : DynamicDrawableSpan.ALIGN_BOTTOM),
                start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Closes the last opened style. */
    public CSBuilder Pop() {
        if (open.isEmpty()) throw new RuntimeException("CSBuilder: no open style to close.");
        Open o = open.pop();
        if (getObject().length() > o.start) getObject().setSpan(o.span, o.start, getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CSBuilder PopAll() {
        while (!open.isEmpty()) Pop();
        return this;
    }
}
