// Stand-in for the B4A runtime's B4XSerializator (outside code): objects to bytes and back, in a
// format of its own (a magic header, then deflated type-tagged values).
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.objects.collections.Map.MyMap;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class B4XSerializator {
    private static final int MAGIC = 0x4E53_5231; // "NSR1"
    private static final byte NULL = 0, STRING = 1, INT = 2, LONG = 3, DOUBLE = 4, FLOAT = 5, SHORT = 6, BYTE = 7,
            BOOLEAN = 8, CHAR = 9, LIST = 10, MAP = 11, BYTES = 12, RECORD = 13;

    /**
     * The bytes follow this stub's own layout, a four-byte header word and then one deflated
     * stream of type-tagged values, so they are not expected to match what the library's
     * B4XSerializator writes. Data from the library's class is not expected to load through
     * ConvertBytesToObject either.
     */
    public byte[] ConvertObjectToBytes(Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DataOutputStream(bytes).writeInt(MAGIC);
        try (DataOutputStream data = new DataOutputStream(new DeflaterOutputStream(bytes))) {
            write(data, value);
        }
        return bytes.toByteArray();
    }

    public Object ConvertBytesToObject(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        if (bytes.length < 4 || in.readInt() != MAGIC) throw new IOException("Not serialized data");
        try (DataInputStream data = new DataInputStream(new InflaterInputStream(in))) {
            Object value = read(data);
            if (data.read() != -1) throw new IOException("Unexpected data after the value");
            return value;
        }
    }

    private static void write(DataOutputStream out, Object o) throws IOException {
        if (o instanceof anywheresoftware.b4a.objects.collections.List) o = ((anywheresoftware.b4a.objects.collections.List) o).getObjectOrNull();
        else if (o instanceof anywheresoftware.b4a.objects.collections.Map) o = ((anywheresoftware.b4a.objects.collections.Map) o).getObjectOrNull();
        if (o == null) out.writeByte(NULL);
        else if (o instanceof String) {
            out.writeByte(STRING);
            writeString(out, (String) o);
        } else if (o instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) o);
        } else if (o instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) o);
        } else if (o instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) o);
        } else if (o instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) o);
        } else if (o instanceof Short) {
            out.writeByte(SHORT);
            out.writeShort((Short) o);
        } else if (o instanceof Byte) {
            out.writeByte(BYTE);
            out.writeByte((Byte) o);
        } else if (o instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) o);
        } else if (o instanceof Character) {
            out.writeByte(CHAR);
            out.writeChar((Character) o);
        } else if (o instanceof byte[]) {
            byte[] b = (byte[]) o;
            out.writeByte(BYTES);
            out.writeInt(b.length);
            out.write(b);
        } else if (o instanceof java.util.List) {
            java.util.List<?> l = (java.util.List<?>) o;
            out.writeByte(LIST);
            out.writeInt(l.size());
            for (Object item : l) write(out, item);
        } else if (o instanceof java.util.Map) {
            java.util.Map<?, ?> m = (java.util.Map<?, ?>) o;
            out.writeByte(MAP);
            out.writeInt(m.size());
            for (java.util.Map.Entry<?, ?> e : m.entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
        } else writeRecord(out, o);
    }

    /** A record type: its class name, then the name and value of each public instance field. */
    private static void writeRecord(DataOutputStream out, Object o) throws IOException {
        Class<?> c = o.getClass();
        try {
            c.getConstructor();
        } catch (NoSuchMethodException e) {
            throw new IOException("Cannot serialize " + c.getName());
        }
        java.util.List<Field> fields = new ArrayList<>();
        for (Field f : c.getFields())
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) fields.add(f);
        if (fields.isEmpty()) throw new IOException("Cannot serialize " + c.getName());
        out.writeByte(RECORD);
        writeString(out, c.getName());
        out.writeInt(fields.size());
        for (Field f : fields) {
            writeString(out, f.getName());
            try {
                write(out, f.get(o));
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            }
        }
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static String readString(DataInputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        int n = in.readInt();
        if (n < 0) throw new IOException("Bad length");
        byte[] b = in.readNBytes(n);
        if (b.length != n) throw new IOException("Unexpected end of data");
        return b;
    }

    private static Object read(DataInputStream in) throws IOException {
        byte tag = in.readByte();
        switch (tag) {
            case NULL: return null;
            case STRING: return readString(in);
            case INT: return in.readInt();
            case LONG: return in.readLong();
            case DOUBLE: return in.readDouble();
            case FLOAT: return in.readFloat();
            case SHORT: return in.readShort();
            case BYTE: return in.readByte();
            case BOOLEAN: return in.readBoolean();
            case CHAR: return in.readChar();
            case BYTES: return readBytes(in);
            case LIST: {
                int n = readCount(in);
                ArrayList<Object> l = new ArrayList<>(Math.min(n, 1024));
                for (int i = 0; i < n; i++) l.add(read(in));
                return l;
            }
            case MAP: {
                int n = readCount(in);
                MyMap m = new MyMap();
                for (int i = 0; i < n; i++) m.put(read(in), read(in));
                return m;
            }
            case RECORD: return readRecord(in);
            default: throw new IOException("Unknown type tag " + tag);
        }
    }

    private static int readCount(DataInputStream in) throws IOException {
        int n = in.readInt();
        if (n < 0) throw new IOException("Bad count");
        return n;
    }

    private static Object readRecord(DataInputStream in) throws IOException {
        String name = readString(in);
        Object o;
        Class<?> c;
        try {
            c = Class.forName(name, true, B4XSerializator.class.getClassLoader());
            o = c.getConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new IOException("Unknown type " + name, e);
        }
        int n = readCount(in);
        for (int i = 0; i < n; i++) {
            String fieldName = readString(in);
            Object value = read(in);
            try {
                Field f = c.getField(fieldName);
                if (!Modifier.isStatic(f.getModifiers())) f.set(o, coerce(value, f.getType()));
            } catch (NoSuchFieldException e) {
                // a field that the type no longer has is skipped
            } catch (IllegalAccessException | IllegalArgumentException e) {
                throw new IOException("Bad value for " + name + "." + fieldName, e);
            }
        }
        return o;
    }

    /** Converts a number to the numeric type of the field it goes to. */
    private static Object coerce(Object v, Class<?> t) {
        if (!(v instanceof Number)) return v;
        Number n = (Number) v;
        if (t == int.class || t == Integer.class) return n.intValue();
        if (t == long.class || t == Long.class) return n.longValue();
        if (t == double.class || t == Double.class) return n.doubleValue();
        if (t == float.class || t == Float.class) return n.floatValue();
        if (t == short.class || t == Short.class) return n.shortValue();
        if (t == byte.class || t == Byte.class) return n.byteValue();
        return v;
    }
}
