// Stand-in for Firebase Storage (outside code, not rebuilt): "downloads" gs://bucket/path by copying
// the path from a local folder that stands for the bucket (system property "numerossorte.storage",
// else <files dir>/storage).
package anywheresoftware.b4x.objects;

import anywheresoftware.b4a.BA;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FirebaseStorageWrapper {
    private String eventName;
    private String bucket;

    public void Initialize(String eventName, String bucket) {
        this.eventName = eventName;
        this.bucket = bucket;
    }

    /** Copies serverPath to dir/fileName, then raises eventName_downloadcompleted(serverPath, success), posted. */
    public void DownloadFile(BA ba, String serverPath, String dir, String fileName) {
        String root = System.getProperty("numerossorte.storage");
        File source = new File(root != null ? new File(root) : new File(BA.applicationContext.getFilesDir(), "storage"), serverPath);
        boolean success;
        try {
            // The copy finishes before this returns, while Firebase downloads in the background.
            Files.copy(source.toPath(), new File(dir, fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
            success = true;
        } catch (IOException e) {
            android.util.Log.w("B4A", "Storage " + bucket + serverPath + ": " + e);
            success = false;
        }
        ba.raiseEventFromUI(this, eventName + "_downloadcompleted", serverPath, success);
    }
}
