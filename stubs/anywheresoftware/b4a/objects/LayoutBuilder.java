// Stand-in for the B4A runtime's layout loader (outside code): builds the views of a layout file of
// this stand-in's own JSON form (asset "<name lower-cased>.json") and binds them to the page's fields.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public final class LayoutBuilder {
    private LayoutBuilder() {
    }

    /**
     * Reads the layout and creates its views inside root. Each entry: name, type (Panel, Label, Button,
     * ImageView, ScrollView or a custom view's class name), parent (an earlier view; a ScrollView's
     * children go into its inner panel), left/top/width/height in dip (-1 = fill the parent less
     * left/top), text, textSize (sp), textColor, color, gravity, typeface, event (default: the name), tag, props.
     */
    public static void load(ViewGroup root, String name, BA ba) {
        try (InputStream in = BA.applicationContext.getAssets().open(name.toLowerCase(Locale.ROOT) + ".json")) {
            build(root, name, new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("views"), ba);
        } catch (IOException | JSONException e) {
            throw new RuntimeException("Cannot load layout " + name + ": " + e.getMessage(), e);
        }
    }

    private static void build(ViewGroup root, String name, JSONArray views, BA ba) throws JSONException {
        Context ctx = root.getContext();
        float density = ctx.getResources().getDisplayMetrics().density;
        HashMap<String, ViewGroup> containers = new HashMap<>();
        for (int i = 0; i < views.length(); i++) {
            JSONObject o = views.optJSONObject(i);
            String viewName = o.getString("name");
            String type = o.optString("type", "Panel");
            String parentName = o.optString("parent", "");
            ViewGroup parent = parentName.isEmpty() ? root : containers.get(parentName.toLowerCase(Locale.ROOT));
            if (parent == null) throw new RuntimeException("Layout " + name + ": unknown parent " + parentName + " of " + viewName);
            int left = Math.round((float) o.optDouble("left", 0) * density);
            int top = Math.round((float) o.optDouble("top", 0) * density);
            int width = dimension(o.optDouble("width", 0), density, parent, true, left);
            int height = dimension(o.optDouble("height", 0), density, parent, false, top);
            String event = o.optString("event", viewName);
            View view;
            Object custom = null;
            switch (type) {
                case "Panel" -> view = new BALayout(ctx);
                case "Label" -> view = new TextView(ctx);
                case "Button" -> view = new Button(ctx);
                case "ImageView" -> {
                    ImageView iv = new ImageView(ctx);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    view = iv;
                }
                case "ScrollView" -> view = ScrollViewWrapper.newScrollView(ctx, height);
                default -> view = new BALayout(ctx);
            }
            parent.addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
            if (o.has("color")) view.setBackgroundColor(color(o.get("color")));
            if (o.has("tag")) view.setTag(o.get("tag") instanceof Number n ? (Object) n.intValue() : o.get("tag").toString());
            if (view instanceof TextView tv) applyText(tv, o);
            switch (type) {
                case "Panel", "Label", "Button", "ImageView", "ScrollView" -> ViewWrapper.setEvents(ba, view, event);
                default -> custom = createCustomView(type, (BALayout) view, o, event, ba);
            }
            containers.put(viewName.toLowerCase(Locale.ROOT),
                    view instanceof ScrollView sv ? (ViewGroup) sv.getChildAt(0) : view instanceof ViewGroup g ? g : null);
            bind(ba, viewName, view, custom);
        }
    }

    private static int dimension(double dip, float density, ViewGroup parent, boolean horizontal, int offset) {
        if (dip == -1) return Math.max(0, ViewWrapper.size(parent, horizontal) - offset);
        return Math.round((float) dip * density);
    }

    private static int color(Object value) {
        return value instanceof Number n ? n.intValue() : Color.parseColor(value.toString());
    }

    private static void applyText(TextView tv, JSONObject o) throws JSONException {
        if (o.has("text")) tv.setText(o.optString("text"));
        if (o.has("textSize")) tv.setTextSize((float) o.optDouble("textSize"));
        if (o.has("textColor")) tv.setTextColor(color(o.get("textColor")));
        if (o.has("gravity")) tv.setGravity(gravity(o.getString("gravity")));
        // "FontAwesome", the icon font that B4A has built in: the asset fontawesome.ttf.
        if (o.has("typeface")) tv.setTypeface(android.graphics.Typeface.createFromAsset(tv.getContext().getAssets(),
                o.getString("typeface").toLowerCase() + ".ttf"));
    }

    /** "center", "left", "right", "top", "bottom", "center_vertical", "center_horizontal", joined with "|". */
    private static int gravity(String value) {
        int g = 0;
        for (String part : value.toLowerCase(Locale.ROOT).split("\\|")) {
            g |= switch (part.trim()) {
                case "center" -> Gravity.CENTER;
                case "left" -> Gravity.LEFT;
                case "right" -> Gravity.RIGHT;
                case "top" -> Gravity.TOP;
                case "bottom" -> Gravity.BOTTOM;
                case "center_vertical" -> Gravity.CENTER_VERTICAL;
                case "center_horizontal" -> Gravity.CENTER_HORIZONTAL;
                default -> throw new RuntimeException("Unknown gravity: " + part);
            };
        }
        return g;
    }

    /** A custom view: no-arg constructor, _initialize(ba, owner, event), _designercreateview(base, lbl, props). */
    private static Object createCustomView(String className, BALayout base, JSONObject o, String event, BA ba)
            throws JSONException {
        try {
            Object custom = Class.forName(className).getDeclaredConstructor().newInstance();
            TextView tv = new TextView(base.getContext());
            applyText(tv, o);
            LabelWrapper lbl = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), tv);
            Map props = new Map();
            props.Initialize();
            JSONObject p = o.optJSONObject("props");
            if (p != null)
                for (Iterator<String> keys = p.keys(); keys.hasNext();) {
                    String k = keys.next();
                    props.Put(k, p.get(k));
                }
            method(custom, "_initialize", 3).invoke(custom, ba, ba.eventsTarget, event);
            method(custom, "_designercreateview", 3).invoke(custom, base, lbl, props);
            return custom;
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create custom view " + className, e);
        }
    }

    private static Method method(Object o, String name, int params) throws NoSuchMethodException {
        for (Method m : o.getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == params) return m;
        throw new NoSuchMethodException(o.getClass().getName() + "." + name);
    }

    /** Sets the public field "_" + name of the owner: the custom view object, or a new wrapper of the field's type, or the view. */
    private static void bind(BA ba, String name, View view, Object custom) {
        Object target = ba.eventsTarget;
        if (target == null) return;
        Field f;
        try {
            f = target.getClass().getField("_" + name.toLowerCase(Locale.ROOT));
        } catch (NoSuchFieldException e) {
            return;
        }
        try {
            Class<?> t = f.getType();
            if (custom != null && t.isInstance(custom)) {
                f.set(target, custom);
            } else if (ObjectWrapper.class.isAssignableFrom(t)) {
                Object w = AbsObjectWrapper.ConvertToWrapper(t.getDeclaredConstructor().newInstance(), view);
                if (w instanceof ViewWrapper<?> vw) vw.ba = ba;
                f.set(target, w);
            } else if (t.isInstance(view)) {
                f.set(target, view);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot bind view " + name, e);
        }
    }
}
