// Stand-in for the JavaObject library (outside code): calls Java methods by name through reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Wraps the current activity, or the application context when there is none. */
    public void InitializeContext(BA ba) {
        setObject(BA.activity != null ? BA.activity : BA.applicationContext);
    }

    /** Wraps a class, whose static methods RunMethod then calls. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className, true, JavaObject.class.getClassLoader()));
        return this;
    }

    /** Calls the public method of that name and argument count whose parameters take the arguments. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        Object target = getObject();
        Object[] a = args == null ? new Object[0] : args;
        boolean isStatic = target instanceof Class;
        Method m = isStatic ? find((Class<?>) target, name, a, true) : null;
        if (m == null) {
            m = find(target.getClass(), name, a, false);
            isStatic = false;
        }
        if (m == null) throw new NoSuchMethodException(name + " with " + a.length + " arguments in " + target);
        Class<?>[] types = m.getParameterTypes();
        Object[] converted = new Object[a.length];
        for (int i = 0; i < a.length; i++) converted[i] = convert(a[i], types[i]);
        try {
            return m.invoke(isStatic ? null : target, converted);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    private static Method find(Class<?> c, String name, Object[] args, boolean staticOnly) {
        for (Method m : c.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            if (staticOnly && !Modifier.isStatic(m.getModifiers())) continue;
            Class<?>[] types = m.getParameterTypes();
            boolean ok = true;
            for (int i = 0; i < args.length && ok; i++) ok = accepts(types[i], args[i]);
            if (ok) return m;
        }
        return null;
    }

    private static boolean accepts(Class<?> t, Object v) {
        if (v == null) return !t.isPrimitive();
        if (t.isInstance(v)) return true;
        if (t == boolean.class) return v instanceof Boolean;
        if (t == char.class) return v instanceof Character;
        return t.isPrimitive() && v instanceof Number;
    }

    private static Object convert(Object v, Class<?> t) {
        if (!(v instanceof Number) || !t.isPrimitive()) return v;
        Number n = (Number) v;
        if (t == int.class) return n.intValue();
        if (t == long.class) return n.longValue();
        if (t == double.class) return n.doubleValue();
        if (t == float.class) return n.floatValue();
        if (t == short.class) return n.shortValue();
        if (t == byte.class) return n.byteValue();
        return v;
    }
}
