// Stand-in for the B4A runtime's GradientDrawable wrapper (outside code): an Android gradient.
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class GradientDrawable extends AbsObjectWrapper<android.graphics.drawable.GradientDrawable> {
    /** orientation: an android.graphics.drawable.GradientDrawable.Orientation value. */
    public void Initialize(Object orientation, int[] colors) {
        // This cast takes only the enum; B4A takes an orientation string such as "TOP_BOTTOM",
        // which would fail the cast here.
        setObject(new android.graphics.drawable.GradientDrawable(
                (android.graphics.drawable.GradientDrawable.Orientation) orientation, colors));
    }
}
