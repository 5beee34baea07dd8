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
        v.setOnClickListener(x -> ba.raiseEvent(x, eventName + "_click"));
        v.setOnLongClickListener(x -> {
            ba.raiseEvent(x, eventName + "_longclick");
            return true;
        });
    }

    public static AbsoluteLayout.LayoutParams params(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof AbsoluteLayout.LayoutParams) return (AbsoluteLayout.LayoutParams) lp;
        AbsoluteLayout.LayoutParams a = lp == null ? new AbsoluteLayout.LayoutParams(0, 0, 0, 0)
                : new AbsoluteLayout.LayoutParams(lp.width, lp.height, 0, 0);
        v.setLayoutParams(a);
        return a;
    }

    public static void setLayout(View v, int left, int top, int width, int height) {
        AbsoluteLayout.LayoutParams p = params(v);
        p.x = left;
        p.y = top;
        p.width = width;
        p.height = height;
        v.setLayoutParams(p);
    }

    public int getLeft() {
        return params(getObject()).x;
    }

    public void setLeft(int left) {
        AbsoluteLayout.LayoutParams p = params(getObject());
        p.x = left;
        getObject().setLayoutParams(p);
    }

    public int getTop() {
        return params(getObject()).y;
    }

    public void setTop(int top) {
        AbsoluteLayout.LayoutParams p = params(getObject());
        p.y = top;
        getObject().setLayoutParams(p);
    }

    public int getWidth() {
        return params(getObject()).width;
    }

    public void setWidth(int width) {
        AbsoluteLayout.LayoutParams p = params(getObject());
        p.width = width;
        getObject().setLayoutParams(p);
    }

    public int getHeight() {
        return params(getObject()).height;
    }

    public void setHeight(int height) {
        AbsoluteLayout.LayoutParams p = params(getObject());
        p.height = height;
        getObject().setLayoutParams(p);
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
