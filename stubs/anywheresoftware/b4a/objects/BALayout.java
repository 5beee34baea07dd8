// Stand-in for the B4A runtime's panel layout (outside code): an absolute layout whose children
// keep the positions that were set.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
    public BALayout(Context context) {
        super(context);
    }
}
