// Stand-in for the B4A runtime's ScrollViewWrapper (outside code): a vertical ScrollView holding one
// BALayout inner panel whose height sets the scroll range.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    private int innerHeight;

    /** A ScrollView whose inner panel fills its width and is innerHeight pixels high. */
    public static ScrollView newScrollView(Context context, int innerHeight) {
        ScrollView sv = new ScrollView(context);
        sv.addView(new BALayout(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
        return sv;
    }

    @Override
    protected ScrollView createView(BA ba) {
        return newScrollView(ba.context(), innerHeight);
    }

    public void Initialize(BA ba, int innerHeight) {
        this.innerHeight = innerHeight;
        Initialize(ba, "");
    }

    public PanelWrapper getPanel() {
        return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) getObject().getChildAt(0));
    }

    /** Scrolls to the bottom (true) or the top (false). */
    public void FullScroll(boolean bottom) {
        getObject().fullScroll(bottom ? View.FOCUS_DOWN : View.FOCUS_UP);
    }

    public int getScrollPosition() {
        return getObject().getScrollY();
    }

    public void setScrollPosition(int y) {
        getObject().scrollTo(0, y);
    }
}
