// Stand-in for the B4A Phone library (outside code): the SDK version, a browser intent and keeping the screen on.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;
import anywheresoftware.b4a.BA;

public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static class PhoneIntents {
        public static Intent OpenBrowser(String url) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }

    public static class PhoneWakeState {
        /** Keeps the screen on while the activity is shown; a kept screen stays bright, so "bright" changes nothing. */
        public static void KeepAlive(BA ba, boolean bright) {
            if (BA.activity != null) BA.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        public static void ReleaseKeepAlive() {
            if (BA.activity != null) BA.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
