// Stand-in for the B4A runtime's B4XViewWrapper (outside code): one wrapper for any Android view that
// acts by the view's kind (text members on a TextView, panel members on a ViewGroup).
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    /** The cross-platform helper object: here only its dialog result constant. */
    public static class XUI {
        public static final int DialogResponse_Positive = -1;
    }

    private View view() {
        return (View) getObject();
    }

    private static B4XViewWrapper wrap(View v) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
    }

    public int getTop() {
        return ViewWrapper.params(view()).y;
    }

    public int getWidth() {
        return ViewWrapper.size(view(), true);
    }

    public void setWidth(int width) {
        AbsoluteLayout.LayoutParams p = ViewWrapper.params(view());
        p.width = width;
        ViewWrapper.apply(view(), p);
    }

    public int getHeight() {
        return ViewWrapper.size(view(), false);
    }

    public void setHeight(int height) {
        AbsoluteLayout.LayoutParams p = ViewWrapper.params(view());
        p.height = height;
        ViewWrapper.apply(view(), p);
    }

    public Object getTag() {
        return view().getTag();
    }

    public void setTag(Object tag) {
        view().setTag(tag);
    }

    public void setColor(int color) {
        view().setBackground(new ColorDrawable(color));
    }

    /** A rounded background of the given colour with a border (sizes in pixels). */
    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setStroke(borderWidth, borderColor);
        d.setCornerRadius(cornerRadius);
        view().setBackground(d);
    }

    // ---- text views ----

    public String getText() {
        return ((TextView) view()).getText().toString();
    }

    public void setText(CharSequence text) {
        ((TextView) view()).setText(text);
    }

    public void setTextColor(int color) {
        ((TextView) view()).setTextColor(color);
    }

    public float getTextSize() {
        return LabelWrapper.spOf((TextView) view());
    }

    public void setTextSize(float sp) {
        ((TextView) view()).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT. */
    public void SetTextAlignment(String vertical, String horizontal) {
        int v = switch (vertical.toUpperCase(java.util.Locale.ROOT)) {
            case "TOP" -> Gravity.TOP;
            case "BOTTOM" -> Gravity.BOTTOM;
            default -> Gravity.CENTER_VERTICAL;
        };
        int h = switch (horizontal.toUpperCase(java.util.Locale.ROOT)) {
            case "LEFT" -> Gravity.LEFT;
            case "RIGHT" -> Gravity.RIGHT;
            default -> Gravity.CENTER_HORIZONTAL;
        };
        ((TextView) view()).setGravity(v | h);
    }

    // ---- panels ----

    public void AddView(Object view, int left, int top, int width, int height) {
        PanelWrapper.addView((ViewGroup) view(), view, left, top, width, height);
    }

    public B4XViewWrapper GetView(int index) {
        return wrap(((ViewGroup) view()).getChildAt(index));
    }

    public void LoadLayout(String name, BA ba) {
        LayoutBuilder.load((ViewGroup) view(), name, ba);
    }

    /** The panel inside a ScrollView. */
    public B4XViewWrapper getScrollViewInnerPanel() {
        return wrap(((ViewGroup) view()).getChildAt(0));
    }
}
