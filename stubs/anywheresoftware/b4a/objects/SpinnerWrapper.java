// Stand-in for the B4A runtime's SpinnerWrapper (outside code): a Spinner that keeps the text size
// (sp) of its items.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.TypedValue;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
    public static class B4ASpinner extends Spinner {
        float textSize;

        public B4ASpinner(Context context) {
            super(context);
            textSize = LabelWrapper.spOf(new TextView(context));
        }
    }

    @Override
    protected B4ASpinner createView(BA ba) {
        return new B4ASpinner(ba.context());
    }

    public float getTextSize() {
        return getObject().textSize;
    }

    /** Sets the items' text size, the shown ones at once. */
    public void setTextSize(float sp) {
        B4ASpinner s = getObject();
        s.textSize = sp;
        for (int i = 0; i < s.getChildCount(); i++)
            if (s.getChildAt(i) instanceof TextView t) t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
