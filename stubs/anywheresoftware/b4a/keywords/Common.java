// Stand-in for the B4A runtime's Common keywords (outside code): resumable subs, dialogs, sizes, bitmaps, numbers.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final Regex Regex = new Regex();
    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
    public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = new anywheresoftware.b4a.keywords.constants.Gravity();
    public static final DateTime DateTime = new DateTime();
    public static final B4AApplication Application = new B4AApplication();
    public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse =
            new anywheresoftware.b4a.keywords.constants.DialogResponse();
    private static final int CANCEL = anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL;
    private static final Random random = new Random();
    @SuppressWarnings("deprecation")
    private static ProgressDialog progressDialog;

    /** What a resumable sub returns to its caller, who may wait for its "complete" event. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // ---- resumable subs and events ----

    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        BA.post(() -> BA.resumeSub(rs, ba, null), ms);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        BA.addWaiter(event, ba, rs, sender);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.completeSub(rs, value);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    /** Runs the sub "_" + sub (lower-cased) of the component, without arguments; a missing sub returns null. */
    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        Method m;
        try {
            m = component.getClass().getMethod("_" + sub.toLowerCase(Locale.ROOT));
        } catch (NoSuchMethodException e) {
            return null;
        }
        try {
            return m.invoke(component);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : new RuntimeException(e.getCause());
        }
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static void LogImpl(String tag, String text, int color) {
        android.util.Log.i("B4A", text);
    }

    /** Starts an Intent (or a wrapper of one) from the current activity. */
    public static void StartActivity(BA ba, Object intent) {
        BA.activity.startActivity((Intent) (intent instanceof ObjectWrapper ? ((ObjectWrapper<?>) intent).getObject() : intent));
    }

    // ---- dialogs ----

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /** Raises "msgbox_result" with DialogResponse POSITIVE, CANCEL or NEGATIVE; an empty text hides that button. */
    public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        android.content.DialogInterface.OnClickListener click = (d, which) -> ba.raiseEvent(null, "msgbox_result", which);
        AlertDialog.Builder b = new AlertDialog.Builder(BA.activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setOnCancelListener(d -> ba.raiseEvent(null, "msgbox_result", CANCEL));
        if (!positive.isEmpty()) b.setPositiveButton(positive, click);
        if (!cancel.isEmpty()) b.setNeutralButton(cancel, click);
        if (!negative.isEmpty()) b.setNegativeButton(negative, click);
        if (icon != null && icon.getObjectOrNull() != null)
            b.setIcon(new BitmapDrawable(BA.activity.getResources(), icon.getObjectOrNull()));
        b.show();
    }

    /** A list of items; raises "inputlist_result" with the chosen index, or CANCEL. */
    public static void InputListAsync(List items, CharSequence title, int checkedItem, BA ba, boolean cancelable) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++) texts[i] = BA.ObjectToCharSequence(items.Get(i));
        android.content.DialogInterface.OnClickListener click = (d, which) -> {
            d.dismiss();
            ba.raiseEvent(null, "inputlist_result", which);
        };
        AlertDialog.Builder b = new AlertDialog.Builder(BA.activity).setTitle(title).setCancelable(cancelable)
                .setOnCancelListener(d -> ba.raiseEvent(null, "inputlist_result", CANCEL));
        if (checkedItem < 0) b.setItems(texts, click);
        else b.setSingleChoiceItems(texts, checkedItem, click);
        b.show();
    }

    /** Check boxes for the map's keys with its boolean values; Ok writes them back. Raises "inputmap_result" on closing. */
    public static void InputMapAsync(Map map, CharSequence title, BA ba, boolean cancelable) {
        BA.IterableList keys = map.Keys();
        CharSequence[] texts = new CharSequence[keys.getSize()];
        boolean[] checked = new boolean[texts.length];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = BA.ObjectToCharSequence(keys.Get(i));
            checked[i] = BA.ObjectToBoolean(map.Get(keys.Get(i)));
        }
        new AlertDialog.Builder(BA.activity).setTitle(title).setCancelable(cancelable)
                .setMultiChoiceItems(texts, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("Ok", (d, which) -> {
                    for (int i = 0; i < checked.length; i++) map.Put(keys.Get(i), checked[i]);
                })
                .setNegativeButton("Cancel", null)
                .setOnDismissListener(d -> ba.raiseEvent(null, "inputmap_result"))
                .show();
    }

    @SuppressWarnings("deprecation")
    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progressDialog = ProgressDialog.show(BA.activity, null, text, true, cancelable);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // ---- sizes ----

    private static DisplayMetrics metrics() {
        return BA.applicationContext.getResources().getDisplayMetrics();
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * metrics().density);
    }

    /** percent of the screen width, in pixels. */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * metrics().widthPixels);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * metrics().heightPixels);
    }

    /**
     * Only Scale is filled in this stub; B4A's LayoutValues also gets the screen's Width and
     * Height.
     */
    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        LayoutValues lv = new LayoutValues();
        lv.Scale = metrics().density;
        return lv;
    }

    // ---- bitmaps ----

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String name) throws IOException {
        return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), decode(dir, name));
    }

    /** Loads the bitmap scaled to width x height, or to fit inside them when keepAspect. */
    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String name, int width, int height, boolean keepAspect)
            throws IOException {
        Bitmap bmp = decode(dir, name);
        if (keepAspect) {
            float scale = Math.min((float) width / bmp.getWidth(), (float) height / bmp.getHeight());
            width = Math.round(bmp.getWidth() * scale);
            height = Math.round(bmp.getHeight() * scale);
        }
        bmp = Bitmap.createScaledBitmap(bmp, Math.max(1, width), Math.max(1, height), true);
        return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), bmp);
    }

    private static Bitmap decode(String dir, String name) throws IOException {
        try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInputStreamOf(dir, name)) {
            Bitmap bmp = BitmapFactory.decodeStream(in);
            if (bmp == null) throw new IOException("Not a bitmap: " + name);
            return bmp;
        }
    }

    // ---- numbers and strings ----

    /** At least minInts integer digits and at most maxFractions decimals, without grouping. */
    public static String NumberFormat(double number, int minInts, int maxFractions) {
        // B4A's NumberFormat groups thousands (1234 gives "1,234"); this stub never groups.
        DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        f.setMinimumIntegerDigits(minInts);
        f.setMaximumFractionDigits(maxFractions);
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(number);
    }

    /** The value of a $format{value}$ smart string: "" gives the value as text, "m.n" a NumberFormat(value, m, n). */
    public static String SmartStringFormatter(String format, Object value) {
        // Only "" and "m.n" are handled here; B4A's smart strings also accept formats such as
        // "date", "time" and "xml", which throw in this stub because the format has no dot.
        if (format.isEmpty()) return BA.ObjectToString(value);
        int dot = format.indexOf('.');
        return NumberFormat(BA.ObjectToNumber(value), Integer.parseInt(format.substring(0, dot)),
                Integer.parseInt(format.substring(dot + 1)));
    }

    public static boolean IsNumber(String text) {
        return text.trim().matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");
    }

    public static List ArrayToList(Object[] items) {
        List list = new List();
        list.Initialize();
        for (Object o : items) list.Add(o);
        return list;
    }

    /** A map of the key, value pairs. */
    public static Map createMap(Object[] keysAndValues) {
        Map map = new Map();
        map.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) map.Put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** A random int from min (included) to max (excluded). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static long Round(double value) {
        return Math.round(value);
    }

    public static double Floor(double value) {
        return Math.floor(value);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static char Chr(int code) {
        return (char) code;
    }
}
