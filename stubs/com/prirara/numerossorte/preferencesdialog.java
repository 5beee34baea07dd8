// Stand-in for the PreferencesDialog library (outside code compiled into the app's package): a form of items read from and written to a Map.
package com.prirara.numerossorte;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class preferencesdialog {
    /** Item types; the JSON names them by these words. */
    private static final java.util.List<String> TYPES = java.util.List.of("Text", "Numeric", "Boolean", "Options", "Color");
    private static final int TYPE_TEXT = 0, TYPE_NUMBER = 1, TYPE_BOOLEAN = 2, TYPE_OPTIONS = 3, TYPE_COLOR = 4;
    public int _theme_light = 1;
    public List _prefitems = new List();
    private final b4xdialog dialog = new b4xdialog();
    private Context ctx;
    private int width, height;

    public static class _b4xprefitem {
        public String Key, Title;
        public int ItemType;
        public boolean Required;
        /** Options items: "options" -> java.util.List of the choices; not initialized for the others. */
        public Map Extra = new Map();
        double min = Double.NaN, max = Double.NaN, interval = Double.NaN;
        Object def;
    }

    {
        _prefitems.Initialize();
    }

    public void _initialize(BA ba, B4XViewWrapper parent, String title, int width, int height) {
        dialog._initialize(ba, parent);
        dialog.title = title;
        ctx = ((View) parent.getObject()).getContext();
        this.width = width;
        this.height = height;
    }

    public void setTitle(String title) {
        dialog.title = title;
    }

    /** Light (white frame) or the default dark frame. */
    public void setTheme(int theme) {
        dialog._backgroundcolor = theme == _theme_light ? Color.WHITE : 0xFF2D2D2D;
    }

    public void _reset() {
        _prefitems = new List();
        _prefitems.Initialize();
    }

    /** Replaces the items by those of {"Items":[{"key","title","type","required","options","min","max","interval","default"}]}. */
    public void _loadjson(String json) throws JSONException {
        _reset();
        JSONArray a = new JSONObject(json).getJSONArray("Items");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            int type = TYPES.indexOf(o.optString("type", "Text"));
            // Only the five type words in TYPES are accepted here, and any other type ends the
            // load with a JSONException. The real PreferencesDialog also has item types such as
            // Password, Date and Time.
            if (type < 0) throw new JSONException("unknown item type: " + o.optString("type"));
            _b4xprefitem it = add(o.getString("key"), o.optString("title", o.getString("key")), type);
            it.Required = o.optBoolean("required");
            it.min = o.optDouble("min");
            it.max = o.optDouble("max");
            it.interval = o.optDouble("interval");
            it.def = o.opt("default");
            if (type == TYPE_OPTIONS) {
                ArrayList<Object> options = new ArrayList<>();
                JSONArray oa = o.optJSONArray("options");
                for (int j = 0; oa != null && j < oa.length(); j++) options.add(oa.getString(j));
                it.Extra.Initialize();
                it.Extra.Put("options", options);
            }
        }
    }

    /** A number item that accepts values from min to max in steps of interval. */
    public void addItem(String key, String title, double min, double max, double interval) {
        _b4xprefitem it = add(key, title, TYPE_NUMBER);
        it.min = min;
        it.max = max;
        it.interval = interval;
    }

    private _b4xprefitem add(String key, String title, int type) {
        _b4xprefitem it = new _b4xprefitem();
        it.Key = key;
        it.Title = title;
        it.ItemType = type;
        _prefitems.Add(it);
        return it;
    }

    public void setOptions(String key, List options) {
        _b4xprefitem it = _getprefitem(key);
        if (!it.Extra.IsInitialized()) it.Extra.Initialize();
        it.Extra.Put("options", options.getObject());
    }

    public _b4xprefitem _getprefitem(String key) {
        for (int i = 0; i < _prefitems.getSize(); i++) {
            _b4xprefitem it = (_b4xprefitem) _prefitems.Get(i);
            if (it.Key.equals(key)) return it;
        }
        return null;
    }

    public boolean _isshowing() {
        return dialog.overlay != null;
    }

    /** Shows the items prefilled from data; Ok (-1) checks and writes the values into data, Cancel (-3) leaves it. */
    public Common.ResumableSubWrapper _showdialog(Map data, String yes, String cancel) {
        int fg = dialog.textColor(), rowH = b4xdialog.dip(52);
        LinearLayout rows = new LinearLayout(ctx);
        rows.setOrientation(LinearLayout.VERTICAL);
        LinkedHashMap<_b4xprefitem, View> editors = new LinkedHashMap<>();
        for (int i = 0; i < _prefitems.getSize(); i++) {
            _b4xprefitem it = (_b4xprefitem) _prefitems.Get(i);
            LinearLayout row = new LinearLayout(ctx);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(b4xdialog.dip(10), 0, b4xdialog.dip(10), 0);
            TextView label = new TextView(ctx);
            label.setText(it.Title + (it.Required ? " *" : ""));
            label.setTextColor(fg);
            label.setTextSize(15);
            View editor = editor(it, data.GetDefault((Object) it.Key, (Object) null), fg);
            row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(editor, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowH));
            editors.put(it, editor);
        }
        ScrollView sv = new ScrollView(ctx);
        sv.addView(rows);
        sv.setLayoutParams(new AbsoluteLayout.LayoutParams(width,
                Math.min(editors.size() * rowH + b4xdialog.dip(4), height - b4xdialog.dip(96)), 0, 0));
        return dialog.show(sv, yes, "", cancel, code -> code != -1 || save(data, editors));
    }

    private View editor(_b4xprefitem it, Object v, int fg) {
        if (v == null) v = it.def;
        if (it.ItemType == TYPE_BOOLEAN) {
            CheckBox c = new CheckBox(ctx);
            c.setChecked(v != null && BA.ObjectToBoolean(v));
            return c;
        }
        if (it.ItemType == TYPE_OPTIONS) {
            java.util.List<?> options = it.Extra.IsInitialized() ? (java.util.List<?>) it.Extra.Get("options") : java.util.List.of();
            ArrayAdapter<Object> ad = new ArrayAdapter<Object>(ctx, android.R.layout.simple_spinner_item, new ArrayList<>(options)) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView t = (TextView) super.getView(position, convertView, parent);
                    t.setTextColor(fg);
                    return t;
                }
            };
            ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            Spinner s = new Spinner(ctx);
            s.setAdapter(ad);
            for (int i = 0; v != null && i < options.size(); i++)
                if (BA.ObjectToString(options.get(i)).equals(BA.ObjectToString(v))) s.setSelection(i);
            return s;
        }
        EditText e = new EditText(ctx);
        e.setSingleLine(true);
        e.setTextColor(fg);
        e.setHintTextColor(Color.GRAY);
        if (it.ItemType == TYPE_NUMBER) {
            e.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            if (!Double.isNaN(it.min) && !Double.isNaN(it.max)) e.setHint(BA.NumberToString(it.min) + " - " + BA.NumberToString(it.max));
        } else if (it.ItemType == TYPE_COLOR) {
            // A colour is typed here as three numbers "r,g,b", each 0 to 255, and previewed in a
            // small swatch. The real PreferencesDialog picks a colour in a colour dialog instead.
            e.setHint("r,g,b");
            if (v != null) {
                int c = (int) BA.ObjectToNumber(v);
                v = Color.red(c) + "," + Color.green(c) + "," + Color.blue(c);
            }
            GradientDrawable swatch = new GradientDrawable();
            swatch.setSize(b4xdialog.dip(20), b4xdialog.dip(20));
            swatch.setStroke(1, Color.GRAY);
            e.setCompoundDrawablesWithIntrinsicBounds(swatch, null, null, null);
            e.setCompoundDrawablePadding(b4xdialog.dip(6));
            e.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int a, int b, int c) {}

                public void onTextChanged(CharSequence s, int a, int b, int c) {}

                public void afterTextChanged(Editable s) {
                    Integer c = parseColor(s.toString());
                    swatch.setColor(c == null ? Color.TRANSPARENT : c);
                }
            });
        }
        e.setText(v == null ? "" : BA.ObjectToString(v));
        return e;
    }

    private static Integer parseColor(String s) {
        String[] p = s.split(",");
        if (p.length != 3) return null;
        int[] c = new int[3];
        for (int i = 0; i < 3; i++) {
            try {
                c[i] = Integer.parseInt(p[i].trim());
            } catch (NumberFormatException x) {
                return null;
            }
            if (c[i] < 0 || c[i] > 255) return null;
        }
        return Color.rgb(c[0], c[1], c[2]);
    }

    /** Checks every editor; only when all are valid are the values written into data. */
    private boolean save(Map data, LinkedHashMap<_b4xprefitem, View> editors) {
        LinkedHashMap<String, Object> values = new LinkedHashMap<>();
        for (java.util.Map.Entry<_b4xprefitem, View> en : editors.entrySet()) {
            _b4xprefitem it = en.getKey();
            View e = en.getValue();
            Object value;
            if (it.ItemType == TYPE_BOOLEAN) value = ((CheckBox) e).isChecked();
            else if (it.ItemType == TYPE_OPTIONS) value = ((Spinner) e).getSelectedItem();
            else {
                String s = ((EditText) e).getText().toString().trim();
                value = s.isEmpty() ? null : s;
                if (value != null && it.ItemType == TYPE_COLOR && (value = parseColor(s)) == null) return invalid(it, e, "r,g,b");
                if (value != null && it.ItemType == TYPE_NUMBER) {
                    double d;
                    try {
                        d = Double.parseDouble(s.replace(',', '.'));
                    } catch (NumberFormatException x) {
                        return invalid(it, e, "?");
                    }
                    double steps = (d - (Double.isNaN(it.min) ? 0 : it.min)) / it.interval;
                    if (d < it.min || d > it.max || it.interval > 0 && Math.abs(steps - Math.rint(steps)) > 1e-9)
                        return invalid(it, e, Double.isNaN(it.min) || Double.isNaN(it.max) ? "?" : BA.NumberToString(it.min) + " - " + BA.NumberToString(it.max));
                    value = d;
                }
            }
            if (value == null && it.Required) return invalid(it, e, "*");
            if (value != null) values.put(it.Key, value);
        }
        for (java.util.Map.Entry<String, Object> en : values.entrySet()) data.Put(en.getKey(), en.getValue());
        return true;
    }

    private boolean invalid(_b4xprefitem it, View editor, String hint) {
        Common.ToastMessageShow(it.Title + ": " + hint, false);
        editor.requestFocus();
        return false;
    }
}
