// Stand-in for the B4X library B4XSet (outside code): a set of values that keeps their insertion order, compared by equals.
package com.prirara.numerossorte;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.util.LinkedHashSet;

public class b4xset {
    private final LinkedHashSet<Object> values = new LinkedHashSet<>();

    public String _initialize(BA ba) {
        values.clear();
        return "";
    }

    public void _add(Object value) {
        values.add(value);
    }

    public boolean _contains(Object value) {
        return values.contains(value);
    }

    public int _getsize() {
        return values.size();
    }

    /** A new list of the values, in the order they were first added. */
    public List _aslist() {
        List l = new List();
        l.Initialize();
        for (Object v : values) l.Add(v);
        return l;
    }
}
