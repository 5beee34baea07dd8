// Stand-in for the B4A runtime's AbsObjectWrapper (outside code): holds the wrapped object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <W> W ConvertToWrapper(W wrapper, Object o) {
        ((ObjectWrapper) wrapper).setObject(o);
        return wrapper;
    }

    @Override
    public T getObject() {
        if (object == null) throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    @Override
    public T getObjectOrNull() {
        return object;
    }

    @Override
    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectWrapper && ((ObjectWrapper<?>) o).getObjectOrNull() == object;
    }

    @Override
    public int hashCode() {
        return object == null ? 0 : object.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }
}
