// Stand-in for the B4A runtime's LabelWrapper (outside code): a TextView (a layout Button too) with
// text sizes in sp, as B4A gives them.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.widget.TextView;
import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<TextView> {
    @Override
    protected TextView createView(BA ba) {
        return new TextView(ba.context());
    }

    /** The text size of tv in sp (pixels through the density and the user's font scale). */
    public static float spOf(TextView tv) {
        return TypedValue.deriveDimension(TypedValue.COMPLEX_UNIT_SP, tv.getTextSize(), tv.getResources().getDisplayMetrics());
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public float getTextSize() {
        return spOf(getObject());
    }

    public void setTextSize(float sp) {
        getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }
}
