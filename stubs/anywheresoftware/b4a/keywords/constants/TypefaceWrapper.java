// Stand-in for the B4A runtime's Typeface keyword (outside code): the default Android typeface.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

public class TypefaceWrapper {
    public static final Typeface DEFAULT = Typeface.DEFAULT;
}
