// Stand-in for the B4X FileProvider library (outside code): a shared folder under the app's files
// and the Uri of a file in it (a plain file:// Uri).
package com.prirara.numerossorte;

import android.content.Context;
import android.net.Uri;
import java.io.File;

public class fileprovider {
    public String _sharedfolder = "";

    /** Creates the shared folder <files>/shared. */
    public String _initialize(Context ctx) {
        File dir = new File(ctx.getFilesDir(), "shared");
        dir.mkdirs();
        _sharedfolder = dir.getAbsolutePath();
        return "";
    }

    public Uri _getfileuri(String fileName) {
        return Uri.fromFile(new File(_sharedfolder, fileName));
    }
}
