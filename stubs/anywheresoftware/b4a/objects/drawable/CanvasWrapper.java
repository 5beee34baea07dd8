// Stand-in for the B4A runtime's CanvasWrapper (outside code): a Canvas over a mutable bitmap, text
// measuring, and the BitmapWrapper type.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class CanvasWrapper extends AbsObjectWrapper<Canvas> {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }

    /** Draws on the (mutable) bitmap. */
    public void Initialize2(Bitmap bitmap) {
        setObject(new Canvas(bitmap));
    }

    /** The width in pixels of text drawn with the typeface at textSize sp. */
    public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                BA.applicationContext.getResources().getDisplayMetrics()));
        return paint.measureText(text);
    }
}
