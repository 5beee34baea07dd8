// Stand-in for the B4A runtime's PanelWrapper (outside code): a ViewGroup (a BALayout when created
// here) whose children are placed at absolute positions.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected ViewGroup createView(BA ba) {
        return new BALayout(ba.context());
    }

    public static void addView(ViewGroup parent, Object view, int left, int top, int width, int height) {
        View v = (View) view;
        // This stub first detaches the view from any current parent, while B4A passes it straight
        // to Android, which throws IllegalStateException for a view that already has a parent.
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        parent.addView(v, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void AddView(Object view, int left, int top, int width, int height) {
        addView(getObject(), view, left, top, width, height);
    }

    public ConcreteViewWrapper GetView(int index) {
        return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), getObject().getChildAt(index));
    }

    /** Every view inside the panel (raw Android views), depth first. */
    public BA.IterableList GetAllViewsRecursive() {
        ArrayList<View> views = new ArrayList<>();
        collect(getObject(), views);
        return new BA.IterableList() {
            @Override
            public int getSize() {
                return views.size();
            }

            @Override
            public Object Get(int index) {
                return views.get(index);
            }
        };
    }

    private static void collect(ViewGroup g, ArrayList<View> out) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            out.add(c);
            if (c instanceof ViewGroup) collect((ViewGroup) c, out);
        }
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public void LoadLayout(String name, BA ba) {
        LayoutBuilder.load(getObject(), name, ba);
    }

    public void SetBackgroundImageNew(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }

    /** Shows or hides the panel at once (no animation here). */
    public void SetVisibleAnimated(int duration, boolean visible) {
        setVisible(visible);
    }
}
