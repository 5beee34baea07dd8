// Stand-in for the B4A runtime's Colors keyword (outside code): Android colour values and builders.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int Black = Color.BLACK, White = Color.WHITE, Red = Color.RED, Gray = Color.GRAY,
            DarkGray = Color.DKGRAY, LightGray = Color.LTGRAY;

    public static int ARGB(int alpha, int red, int green, int blue) {
        return Color.argb(alpha, red, green, blue);
    }

    public static int RGB(int red, int green, int blue) {
        return Color.rgb(red, green, blue);
    }
}
