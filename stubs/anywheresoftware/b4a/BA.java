// Stand-in for the B4A runtime's BA (outside code that no registry serves): the per-module state
// that raises events to the "_name_event" subs of its target, plus the conversion helpers that the
// generated code calls. Written from its callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    /** The application context and the current activity, set by the activity module. */
    public static Context applicationContext;
    public static Activity activity;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final ArrayList<Waiter> waiters = new ArrayList<>();

    public final BA processBA;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public final String className;
    private Exception lastException;

    public BA(Context context, Object eventsTarget, String className) {
        // A new application is a new process: what waited in the old one is gone.
        if (context != null && context.getApplicationContext() != applicationContext) waiters.clear();
        if (context != null) applicationContext = context.getApplicationContext();
        if (context instanceof Activity) activity = (Activity) context;
        this.processBA = null;
        this.eventsTarget = eventsTarget;
        this.className = className;
        loadHtSubs(eventsTarget.getClass());
    }

    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.processBA = parent == null ? null : (parent.processBA != null ? parent.processBA : parent);
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public Context context() {
        return activity != null ? activity : applicationContext;
    }

    /**
     * Always false in this stub, whereas B4A's runtime reports true while the app runs in its
     * debugger shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getMethods())
            if (m.getName().startsWith("_")) htSubs.put(m.getName().toLowerCase(Locale.ROOT), m);
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey("_" + sub.toLowerCase(Locale.ROOT));
    }

    /** Raises "name_event": a waiting resumable sub gets it first, else the sub "_name_event" runs. */
    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause and throwErrorIfMissingSub are ignored here, so a missing sub just gives
     * null, where B4A throws when throwErrorIfMissingSub is true.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        event = event.toLowerCase(Locale.ROOT);
        Object key = unwrap(sender);
        for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
            Waiter w = it.next();
            if (w.event.equals(event) && (w.sender == null || w.sender == key)) {
                it.remove();
                resumeSub(w.rs, w.ba, params);
                return null;
            }
        }
        Method m = htSubs == null ? null : htSubs.get("_" + event);
        if (m == null) return null;
        Object previous = senderHolder.get();
        senderHolder.set(sender);
        try {
            Object[] args = new Object[m.getParameterCount()];
            System.arraycopy(params == null ? new Object[0] : params, 0, args, 0,
                    Math.min(args.length, params == null ? 0 : params.length));
            return m.invoke(eventsTarget, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                    : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(previous);
        }
    }

    /** Raises the event later on the main thread, as events from the UI arrive. */
    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public static void post(Runnable r, long delay) {
        handler.postDelayed(r, delay);
    }

    public static void addWaiter(String event, BA ba, ResumableSub rs, Object sender) {
        waiters.add(new Waiter(event.toLowerCase(Locale.ROOT), ba, rs, unwrap(sender)));
    }

    /** Raises "complete" for a finished resumable sub; posted, so a WaitFor made after the call still gets it. */
    public static void completeSub(ResumableSub rs, Object value) {
        handler.post(() -> {
            for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
                Waiter w = it.next();
                if (w.event.equals("complete") && w.sender == rs) {
                    it.remove();
                    resumeSub(w.rs, w.ba, new Object[] {value});
                    return;
                }
            }
        });
    }

    public static void resumeSub(ResumableSub rs, BA ba, Object[] params) {
        try {
            rs.resume(ba, params);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Object unwrap(Object o) {
        return o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObjectOrNull() : o;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    private static final class Waiter {
        final String event;
        final BA ba;
        final ResumableSub rs;
        final Object sender;

        Waiter(String event, BA ba, ResumableSub rs, Object sender) {
            this.event = event;
            this.ba = ba;
            this.rs = rs;
            this.sender = sender;
        }
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** What B4A's For Each walks: a size and an indexed Get. */
    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    // ---- conversions used by the generated code ----

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15) return Long.toString((long) value);
        return Double.toString(value);
    }

    public static String NumberToString(float value) {
        return NumberToString((double) value);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String ObjectToString(Object o) {
        if (o == null) return "null";
        if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence) return (CharSequence) o;
        return ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        if (o instanceof Boolean) throw new RuntimeException("Cannot parse: " + o + " as number");
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        return (long) Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character) return (Character) o;
        return String.valueOf(o).charAt(0);
    }

    /** The position of the first value equal to o, or -1. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (o instanceof Number && values[i] instanceof Number) {
                if (((Number) o).doubleValue() == ((Number) values[i]).doubleValue()) return i;
            } else if (o != null && o.equals(values[i])) return i;
        }
        return -1;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object getEnumFromString(Class cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** "[Field=value, ...]" of a record type's public fields. */
    public static String TypeToString(Object o, boolean unused) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            if (sb.length() > 1) sb.append(", ");
            try {
                sb.append(f.getName()).append('=').append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }
}
