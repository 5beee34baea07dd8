// Stand-in for the B4X library CustomListView (outside code): a vertical ScrollView filling the base panel,
// its inner panel holding one item panel per row (wrapping the caller's panel), stacked by their heights.
package b4a.example3;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BALayout;
import anywheresoftware.b4a.objects.CustomView;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class customlistview extends CustomView {
    public B4XViewWrapper _sv = new B4XViewWrapper();
    public int _defaulttextcolor = Color.BLACK;
    public int _defaulttextbackgroundcolor = Color.WHITE;
    private ViewGroup base;
    private ScrollView sv;
    private BALayout inner;
    private int width, height, pendingTop = -1, lastFirst = -1, lastLast = -1;
    private boolean rangePending, rangeForce;
    private final ArrayList<Item> items = new ArrayList<>();

    /** One row: the list's own panel (which holds the caller's panel at index 0), its value, top and height. */
    private static final class Item {
        final BALayout panel;
        final Object value;
        int top, height;

        Item(BALayout panel, Object value, int height) {
            this.panel = panel;
            this.value = value;
            this.height = height;
        }
    }

    public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
        this.base = baseOf(base);
        ViewGroup.LayoutParams lp = this.base.getLayoutParams();
        width = lp != null && lp.width > 0 ? lp.width : this.base.getWidth();
        height = lp != null && lp.height > 0 ? lp.height : this.base.getHeight();
        sv = new ScrollView(this.base.getContext());
        sv.setFillViewport(true);
        inner = new BALayout(sv.getContext());
        sv.addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        this.base.addView(sv, new AbsoluteLayout.LayoutParams(width > 0 ? width : -1, height > 0 ? height : -1, 0, 0));
        sv.setOnScrollChangeListener((v, x, y, ox, oy) -> rangeChanged(false));
        // A jump asked for before the list was laid out is done once the item sizes are in place.
        sv.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (pendingTop >= 0) sv.scrollTo(0, pendingTop);
            pendingTop = -1;
        });
        AbsObjectWrapper.ConvertToWrapper(_sv, sv);
    }

    public boolean IsInitialized() {
        return sv != null;
    }

    public B4XViewWrapper _asview() {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
    }

    public void _add(B4XViewWrapper pnl, Object value) {
        _insertat(items.size(), pnl, value);
    }

    /** Adds the caller's panel as row index, as tall as the panel's Height, as wide as the list. */
    public void _insertat(int index, B4XViewWrapper pnl, Object value) {
        View v = (View) pnl.getObject();
        int w = itemWidth();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int h = lp != null && lp.height > 0 ? lp.height : -1;
        if (h < 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(Math.max(w, 0), w > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            h = v.getMeasuredHeight();
        }
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        Item it = new Item(new BALayout(sv.getContext()), value, h);
        it.panel.addView(v, new AbsoluteLayout.LayoutParams(w, h, 0, 0));
        it.panel.setOnClickListener(x -> evBA.raiseEvent(this, eventName + "_itemclick", items.indexOf(it), it.value));
        it.panel.setOnLongClickListener(x -> {
            evBA.raiseEvent(this, eventName + "_itemlongclick", items.indexOf(it), it.value);
            return true;
        });
        inner.addView(it.panel, new AbsoluteLayout.LayoutParams(w, h, 0, 0));
        items.add(index, it);
        relayout();
    }

    public void _clear() {
        inner.removeAllViews();
        items.clear();
        sv.scrollTo(0, 0);
        relayout();
    }

    public int _getsize() {
        return items.size();
    }

    public Object _getvalue(int index) {
        return items.get(index).value;
    }

    /** The row's own panel; GetView(0) of it is the panel that was added. */
    public B4XViewWrapper _getpanel(int index) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), items.get(index).panel);
    }

    /** Sets the row's height (its panel clips what is taller) and moves the rows below. */
    public void _resizeitem(int index, int height) {
        items.get(index).height = height;
        relayout();
    }

    public void _jumptoitem(int index) {
        scrollTo(index, false);
    }

    public void _scrolltoitem(int index) {
        scrollTo(index, true);
    }

    public void _base_resize(int width, double height) {
        this.width = width;
        this.height = (int) height;
        ViewWrapper.setLayout(sv, 0, 0, width, this.height);
        relayout();
    }

    private int itemWidth() {
        return width > 0 ? width : sv.getWidth() > 0 ? sv.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void relayout() {
        int y = 0, w = itemWidth();
        // Rows are stacked with no gap here, while CustomListView leaves a divider (DividerHeight)
        // between them.
        for (Item it : items) {
            it.top = y;
            ViewWrapper.setLayout(it.panel, 0, y, w, it.height);
            y += it.height;
        }
        ViewGroup.LayoutParams p = inner.getLayoutParams();
        p.height = y;
        inner.setLayoutParams(p);
        rangeChanged(true);
    }

    private void scrollTo(int index, boolean smooth) {
        int y = items.get(index).top;
        if (!sv.isLaidOut() || sv.isLayoutRequested()) pendingTop = y;
        else if (smooth) sv.smoothScrollTo(0, y);
        else sv.scrollTo(0, y);
    }

    /** Raises visiblerangechanged(first, last) after the current event: always after a change of the
     *  items, only when the range moved after a scroll. */
    private void rangeChanged(boolean force) {
        rangeForce |= force;
        if (rangePending) return;
        rangePending = true;
        BA.post(() -> {
            rangePending = false;
            int top = sv.getScrollY(), h = height > 0 ? height : sv.getHeight(), first = -1, last = -1;
            for (int i = 0; i < items.size(); i++) {
                Item it = items.get(i);
                if (it.top + it.height > top && it.top < top + h) {
                    if (first < 0) first = i;
                    last = i;
                }
            }
            boolean raise = first >= 0 && (rangeForce || first != lastFirst || last != lastLast);
            rangeForce = false;
            lastFirst = first;
            lastLast = last;
            if (raise) evBA.raiseEvent(this, eventName + "_visiblerangechanged", first, last);
        }, 0);
    }
}
