// Stand-in for the B4A runtime's Map (outside code): a wrapper of an insertion-ordered hash map.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<Map.MyMap> {
    /** The wrapped map: keys keep their insertion order, as in B4A. */
    public static class MyMap extends LinkedHashMap<Object, Object> {
    }

    public void Initialize() {
        setObject(new MyMap());
    }

    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public Object GetDefault(Object key, Object defaultValue) {
        MyMap m = getObject();
        return m.containsKey(key) ? m.get(key) : defaultValue;
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }

    /** A snapshot of the keys in insertion order, so the map may be changed while they are walked. */
    public List Keys() {
        List keys = new List();
        keys.setObject(new ArrayList<>(getObject().keySet()));
        return keys;
    }
}
