// Stand-in for the B4A runtime's panel layout (outside code): an absolute layout whose children
// keep the positions that were set.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
    public BALayout(Context context) {
        super(context);
    }

    /** Keeps a set size where the parent leaves it open (a ScrollView's inner panel), so the scroll range follows it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) return;
        int w = lp.width >= 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? lp.width : getMeasuredWidth();
        int h = lp.height >= 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? lp.height : getMeasuredHeight();
        setMeasuredDimension(w, h);
    }
}
