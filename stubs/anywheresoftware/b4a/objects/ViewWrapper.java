// Stand-in for the B4A runtime's view wrapper base (outside code): a real Android view placed in an
// absolute layout. Left/Top/Width/Height read back the values that were set, as B4A does.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    protected BA ba;

    /** Creates the view; a non-empty event name makes clicks raise name_click and name_longclick. */
    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        setObject(createView(ba));
        setEvents(ba, getObject(), eventName);
    }

    protected abstract T createView(BA ba);

    public static void setEvents(BA ba, View v, String eventName) {
        if (eventName == null || eventName.isEmpty()) return;
        // As B4A: a listener only where the sub exists, so a tap on a plain label reaches its parent.
        if (ba.subExists(eventName + "_click")) v.setOnClickListener(x -> ba.raiseEvent(x, eventName + "_click"));
        if (ba.subExists(eventName + "_longclick")) v.setOnLongClickListener(x -> {
            ba.raiseEvent(x, eventName + "_longclick");
            return true;
        });
    }

    /** The view's absolute params; a view held by another kind of parent (a ScrollView's inner panel) gets a copy. */
    public static AbsoluteLayout.LayoutParams params(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof AbsoluteLayout.LayoutParams) return (AbsoluteLayout.LayoutParams) lp;
        if (lp != null && v.getParent() != null && !(v.getParent() instanceof AbsoluteLayout))
            return new AbsoluteLayout.LayoutParams(lp.width, lp.height, 0, 0);
        AbsoluteLayout.LayoutParams a = lp == null ? new AbsoluteLayout.LayoutParams(0, 0, 0, 0)
                : new AbsoluteLayout.LayoutParams(lp.width, lp.height, 0, 0);
        v.setLayoutParams(a);
        return a;
    }

    /** Sets params from params(v); a copy only passes its size to the parent's own params. */
    public static void apply(View v, AbsoluteLayout.LayoutParams p) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null || lp == p || lp instanceof AbsoluteLayout.LayoutParams) {
            v.setLayoutParams(p);
        } else {
            lp.width = p.width;
            lp.height = p.height;
            v.setLayoutParams(lp);
        }
    }

    /** The width or height that was set; a fill or wrap value gives the laid-out size, else the parent's (less the offset). */
    public static int size(View v, boolean horizontal) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) return 0;
        int s = horizontal ? lp.width : lp.height;
        if (s >= 0) return s;
        int measured = horizontal ? v.getWidth() : v.getHeight();
        if (measured > 0) return measured;
        if (v.getParent() instanceof View) {
            int offset = lp instanceof AbsoluteLayout.LayoutParams
                    ? (horizontal ? ((AbsoluteLayout.LayoutParams) lp).x : ((AbsoluteLayout.LayoutParams) lp).y) : 0;
            return Math.max(0, size((View) v.getParent(), horizontal) - offset);
        }
        return horizontal ? v.getResources().getDisplayMetrics().widthPixels : v.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setLayout(View v, int left, int top, int width, int height) {
        AbsoluteLayout.LayoutParams p = params(v);
        p.x = left;
        p.y = top;
        p.width = width;
        p.height = height;
        apply(v, p);
    }

    public int getLeft() {
        return params(getObject()).x;
    }

    public void setLeft(int left) {
        AbsoluteLayout.LayoutParams p = params(getObject());
        p.x = left;
        apply(getObject(), p);
    }

    public int getTop() {
        return params(getObject()).y;
    }

    public void setTop(int top) {
        AbsoluteLayout.LayoutParams p = params(getObject());
        p.y = top;
        apply(getObject(), p);
    }

    public int getWidth() {
        return size(getObject(), true);
    }

    public void setWidth(int width) {
        AbsoluteLayout.LayoutParams p = params(getObject());
        p.width = width;
        apply(getObject(), p);
    }

    public int getHeight() {
        return size(getObject(), false);
    }

    public void setHeight(int height) {
        AbsoluteLayout.LayoutParams p = params(getObject());
        p.height = height;
        apply(getObject(), p);
    }

    public void SetLayout(int left, int top, int width, int height) {
        setLayout(getObject(), left, top, width, height);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void setColor(int color) {
        getObject().setBackground(new ColorDrawable(color));
    }

    public void setBackground(Object drawable) {
        getObject().setBackground((Drawable) drawable);
    }

    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }
}
