// Stand-in for the B4A runtime's Application keyword (outside code): the app's label, package and version.
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class B4AApplication {
    public static String getLabelName() {
        return BA.applicationContext.getPackageManager().getApplicationLabel(BA.applicationContext.getApplicationInfo()).toString();
    }

    public static String getPackageName() {
        return BA.applicationContext.getPackageName();
    }

    public static int getVersionCode() {
        return (int) packageInfo().getLongVersionCode();
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    private static PackageInfo packageInfo() {
        try {
            return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
