// Stand-in for the B4A runtime's ImageViewWrapper (outside code): an ImageView whose bitmap is
// stretched to fill it.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected ImageView createView(BA ba) {
        return new ImageView(ba.context());
    }

    public void setBitmap(Bitmap bitmap) {
        getObject().setScaleType(ImageView.ScaleType.FIT_XY);
        getObject().setImageBitmap(bitmap);
    }

    /** Moves and sizes the view at once (no animation here). */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // duration goes unused; B4A animates over it.
        SetLayout(left, top, width, height);
    }
}
