// Stand-in for the B4A runtime's File (outside code): the app's folders, the assets (read only) and plain file I/O.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().toString();
    }

    public static boolean Exists(String dir, String name) {
        if (!ASSETS.equals(dir)) return new java.io.File(dir, name).exists();
        int slash = name.lastIndexOf('/');
        try {
            String[] names = BA.applicationContext.getAssets().list(slash < 0 ? "" : name.substring(0, slash));
            return names != null && Arrays.asList(names).contains(name.substring(slash + 1));
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean Delete(String dir, String name) {
        return !ASSETS.equals(dir) && new java.io.File(dir, name).delete();
    }

    /** Opens a file for reading; the assets marker reads from the APK's assets. */
    public static InputStream OpenInputStreamOf(String dir, String name) throws IOException {
        if (ASSETS.equals(dir)) return BA.applicationContext.getAssets().open(name);
        return new FileInputStream(new java.io.File(dir, name));
    }

    private static FileOutputStream openWrite(String dir, String name, boolean append) throws IOException {
        if (ASSETS.equals(dir)) throw new IOException("The assets folder is read only: " + name);
        return new FileOutputStream(new java.io.File(dir, name), append);
    }

    public static byte[] ReadBytes(String dir, String name) throws IOException {
        try (InputStream in = OpenInputStreamOf(dir, name)) {
            return in.readAllBytes();
        }
    }

    public static void WriteBytes(String dir, String name, byte[] data) throws IOException {
        try (OutputStream out = openWrite(dir, name, false)) {
            out.write(data);
        }
    }

    public static String ReadString(String dir, String name) throws IOException {
        return new String(ReadBytes(dir, name), StandardCharsets.UTF_8);
    }

    /** Reads a properties file (UTF-8) into a map of String to String, in the file's order. */
    @SuppressWarnings("serial")
    public static anywheresoftware.b4a.objects.collections.Map ReadMap(String dir, String name) throws IOException {
        anywheresoftware.b4a.objects.collections.Map map = new anywheresoftware.b4a.objects.collections.Map();
        map.Initialize();
        Properties p = new Properties() {
            @Override
            public synchronized Object put(Object key, Object value) {
                // Each pair enters the map as the file lists it, so this stub keeps the file's
                // order, while B4A's ReadMap does not promise that order.
                map.Put(key, value);
                return super.put(key, value);
            }
        };
        try (InputStream in = OpenInputStreamOf(dir, name)) {
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return map;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(openWrite(dir, name, append));
        return w;
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
    }

    /** Writes text lines in UTF-8 to an output stream. */
    public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
        public void Initialize(Object outputStream) {
            setObject(new BufferedWriter(new OutputStreamWriter((OutputStream) outputStream, StandardCharsets.UTF_8)));
        }

        public void WriteLine(String text) throws IOException {
            getObject().write(text);
            getObject().write('\n');
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
