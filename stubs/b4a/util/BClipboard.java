// Stand-in for the B4A clipboard library (outside code): puts text on the system clipboard.
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import anywheresoftware.b4a.BA;

public class BClipboard {
    public static void setText(BA ba, String text) {
        ClipboardManager cm = (ClipboardManager) ba.context().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
