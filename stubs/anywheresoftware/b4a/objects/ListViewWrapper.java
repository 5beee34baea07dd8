// Stand-in for the B4A runtime's ListViewWrapper (outside code): a ListView with the three row
// layouts whose labels style the rows.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListViewWrapper.SimpleListView> {
    /** The list view; it keeps the row layouts. */
    public static class SimpleListView extends ListView {
        final SingleLineLayout singleLine;
        final TwoLinesLayout twoLines;
        final TwoLinesAndBitmapLayout twoLinesAndBitmap;

        public SimpleListView(Context context) {
            super(context);
            singleLine = new SingleLineLayout(context);
            twoLines = new TwoLinesLayout(context);
            twoLinesAndBitmap = new TwoLinesAndBitmapLayout(context);
        }
    }

    static LabelWrapper label(Context context) {
        return AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), new TextView(context));
    }

    public static class SingleLineLayout {
        public final LabelWrapper Label;

        SingleLineLayout(Context context) {
            Label = label(context);
        }
    }

    public static class TwoLinesLayout {
        public final LabelWrapper Label, SecondLabel;

        TwoLinesLayout(Context context) {
            Label = label(context);
            SecondLabel = label(context);
        }
    }

    /**
     * B4A's TwoLinesAndBitmapLayout also holds an ImageView; this one has only the two labels.
     */
    public static class TwoLinesAndBitmapLayout {
        public final LabelWrapper Label, SecondLabel;

        TwoLinesAndBitmapLayout(Context context) {
            Label = label(context);
            SecondLabel = label(context);
        }
    }

    @Override
    protected SimpleListView createView(BA ba) {
        return new SimpleListView(ba.context());
    }

    public SingleLineLayout getSingleLineLayout() {
        return getObject().singleLine;
    }

    public TwoLinesLayout getTwoLinesLayout() {
        return getObject().twoLines;
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return getObject().twoLinesAndBitmap;
    }
}
