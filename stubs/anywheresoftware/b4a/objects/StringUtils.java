// Stand-in for the B4A runtime's StringUtils (outside code): CSV loading and text measuring.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class StringUtils {
    /**
     * Reads a CSV file (UTF-8) into a list of String[] rows. A field in double quotes may hold the
     * separator and line breaks; "" inside it is one quote. Empty lines are skipped.
     */
    public List LoadCSV(String dir, String fileName, char separator) throws IOException {
        String text;
        try (InputStream in = File.OpenInputStreamOf(dir, fileName)) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (text.startsWith("\uFEFF")) text = text.substring(1);
        List rows = new List();
        rows.Initialize();
        ArrayList<String> row = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false, rowHasData = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted) {
                if (c != '"') field.append(c);
                else if (i + 1 < text.length() && text.charAt(i + 1) == '"') field.append(text.charAt(++i));
                else quoted = false;
            } else if (c == '"') {
                quoted = rowHasData = true;
            } else if (c == separator) {
                row.add(field.toString());
                field.setLength(0);
                rowHasData = true;
            } else if (c == '\n' || c == '\r') {
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') i++;
                if (rowHasData) rows.Add(endRow(row, field));
                rowHasData = false;
            } else {
                field.append(c);
                rowHasData = true;
            }
        }
        if (rowHasData) rows.Add(endRow(row, field));
        return rows;
    }

    private static String[] endRow(ArrayList<String> row, StringBuilder field) {
        row.add(field.toString());
        field.setLength(0);
        String[] r = row.toArray(new String[0]);
        row.clear();
        return r;
    }

    /** The height in pixels that the text takes in the label's width, with the label's font and spacing. */
    public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
        int width = Math.max(0, ViewWrapper.size(label, true) - label.getPaddingLeft() - label.getPaddingRight());
        return StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width)
                .setLineSpacing(label.getLineSpacingExtra(), label.getLineSpacingMultiplier())
                .setIncludePad(label.getIncludeFontPadding()).build().getHeight();
    }
}
