// Stand-in for the B4X KeyValueStore library (outside code): keys and serialized values in an SQLite
// table under the app's internal files.
package com.prirara.numerossorte;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import java.io.File;

public class keyvaluestore {
    private SQLiteDatabase db;
    private final B4XSerializator ser = new B4XSerializator();

    /** Opens (or creates) the store file dir/fileName. */
    public String _initialize(String dir, String fileName) {
        new File(dir).mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(new File(dir, fileName), null);
        db.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
        return "";
    }

    public String _put(String key, Object value) {
        try {
            db.execSQL("INSERT OR REPLACE INTO main VALUES(?, ?)", new Object[] {key, ser.ConvertObjectToBytes(value)});
        } catch (Exception e) {
            throw new RuntimeException("Cannot store " + key, e);
        }
        return "";
    }

    /** The stored value of key, or defaultValue when there is none. */
    public Object _getdefault(String key, Object defaultValue) {
        byte[] data;
        try (Cursor c = db.rawQuery("SELECT value FROM main WHERE key = ?", new String[] {key})) {
            if (!c.moveToFirst()) return defaultValue;
            data = c.getBlob(0);
        }
        try {
            Object value = ser.ConvertBytesToObject(data);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            throw new RuntimeException("Cannot read " + key, e);
        }
    }

    public String _remove(String key) {
        db.execSQL("DELETE FROM main WHERE key = ?", new Object[] {key});
        return "";
    }

    public boolean _containskey(String key) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM main WHERE key = ?", new String[] {key})) {
            return c.moveToFirst();
        }
    }
}
