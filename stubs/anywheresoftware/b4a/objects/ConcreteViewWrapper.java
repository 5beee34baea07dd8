// Stand-in for the B4A runtime's ConcreteViewWrapper (outside code): a wrapper for any Android view.
package anywheresoftware.b4a.objects;

import android.view.View;
import anywheresoftware.b4a.BA;

public class ConcreteViewWrapper extends ViewWrapper<View> {
    @Override
    protected View createView(BA ba) {
        return new View(ba.context());
    }
}
