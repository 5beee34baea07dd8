// Stand-in for the B4A runtime (outside code): what the B4X custom views share, their event name and
// the BA that raises their events on the callback object.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

public abstract class CustomView {
    protected BA evBA;
    protected String eventName;

    public String _initialize(BA ba, Object callback, String eventName) {
        evBA = new BA(ba, callback, null, null);
        evBA.loadHtSubs(callback.getClass());
        this.eventName = eventName;
        return "";
    }

    /** The designer's base panel, given as the view or as a wrapper of it. */
    protected static ViewGroup baseOf(Object base) {
        return (ViewGroup) (base instanceof ObjectWrapper ? ((ObjectWrapper<?>) base).getObject() : base);
    }
}
