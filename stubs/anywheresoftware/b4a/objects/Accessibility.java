// Stand-in for the B4A runtime's Accessibility library (outside code): the user's font scale.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Accessibility {
    /** The font scale that the user chose in the system settings (1 = normal). */
    public float GetUserFontScale() {
        return BA.applicationContext.getResources().getConfiguration().fontScale;
    }
}
