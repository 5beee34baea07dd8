/*
 * Robolectric tests of the saved-combinations page, reached from the main page. Each test writes
 * listacombs.arf with the page's own combination factory and serializer, opens the list with the
 * main page's button, acts on rows, dialogs and the back key, and checks labels, row views,
 * toasts, the clipboard, started intents and the file read back. Every helper idles the main
 * looper after acting, because the page works in queued tasks and an earlier check would see the
 * old state.
 */
package com.prirara.numerossorte;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import com.pendrush.inappreview.wrapper.InaAppReviewWrapper;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CombsPageTest {
    static final String MS = "[Brasil] Mega Sena", QN = "[Brasil] Quina";
    /**
     * Colour given to every seeded combination; the first row's title must carry it.
     */
    static final int COR = 0xFF209869;
    static final String A = MS + ";01-02-03-04-05-06;;0", B = QN + ";10-20-30-40-50;;0";
    App app;
    b4xmainpage p;
    b4xcombspage c;

    @Before
    public void start() {
        app = new App();
        p = app.page();
        c = p.combsPage;
    }

    /** Saves "pref;comb;special;method" entries (oldest first) as listacombs.arf, then opens the page. */
    void open(String... specs) throws Exception {
        List l = new List();
        l.Initialize();
        for (String s : specs) {
            String[] f = s.split(";", -1);
            // The fourth field is the method as a byte, so every spec needs a number there or
            // Byte.parseByte throws.
            l.Add(c._createcombinacao(f[0], COR, f[1], f[2], Byte.parseByte(f[3])));
        }
        // Stored in the page's own format, oldest first, so the page loads it as a list it saved
        // itself.
        File.WriteBytes(File.getDirInternal(), "listacombs.arf", p.serializator.ConvertObjectToBytes(l.getObject()));
        see();
    }

    /** The main page's "see combinations" button. */
    void see() {
        ((View) p._bvercombs.getObject()).performClick();
        App.idle(3);
    }

    static String[] many(String pref, int n) {
        String[] s = new String[n];
        // Specs differ only in the last number, i = 0 giving 10 and i = 4 giving 14, so rows can
        // still be told apart after removals.
        for (int i = 0; i < n; i++) s[i] = pref + ";01-02-03-04-05-" + (10 + i) + ";;0";
        return s;
    }

    ViewGroup row(int i) {
        // The row content is the first child of the item panel; its children are read by index: 0
        // the count, 1 the title, 2 the method icon, 3 the statistics, 4 the number cells.
        return (ViewGroup) ((ViewGroup) c._lista._getpanel(i).getObject()).getChildAt(0);
    }

    String text(int row, int view) {
        return ((TextView) row(row).getChildAt(view)).getText().toString();
    }

    void longClick(int i) {
        ((View) c._lista._getpanel(i).getObject()).performLongClick();
        App.idle(2);
    }

    void back() {
        app.activity.onBackPressed();
        App.idle(5);
    }

    static void button(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        App.idle(5);
    }

    ArrayList<String> combs(Iterable<?> l) {
        ArrayList<String> out = new ArrayList<>();
        for (Object o : l) out.add(((b4xcombspage._combinacao) o).Comb);
        return out;
    }

    java.util.List<?> savedFile() throws Exception {
        return (java.util.List<?>) p.serializator.ConvertBytesToObject(File.ReadBytes(File.getDirInternal(), "listacombs.arf"));
    }

    @Test
    public void listShowsTheSavedCombinationsNewestFirstWithTheirRowParts() throws Exception {
        // Saved order is kept in the specs; the list shows newest first, so row 0 is the last
        // spec, labelled 4 with value 3.
        open(MS + ";01-02|03-04;05;1", A, QN + ";10-20-30-40-50;07;1", MS + ";02-04-06-08-10-12;;2");
        assertEquals("Combinations: 4", c._linfo.getText());
        assertEquals(4, c._lista._getsize());
        assertEquals(3, c._lista._getvalue(0));
        assertEquals("4", text(0, 0));
        assertTrue(text(0, 1).startsWith(MS));
        assertEquals(COR, ((TextView) row(0).getChildAt(1)).getCurrentTextColor());
        // For 02-04-06-08-10-12 all six are even, only 2 is prime, and 2+4+6+8+10+12 = 42.
        assertEquals("6 even, 0 odd, 1 prime, 5 non-prime, 42 sum.", text(0, 3));
        assertEquals("" + Common.Chr(61979), text(0, 2));
        ViewGroup nums = (ViewGroup) row(0).getChildAt(4);
        assertEquals(6, nums.getChildCount());
        assertEquals("12", ((TextView) nums.getChildAt(5)).getText().toString());
        // the custom row: its icon, and the special number last, white
        assertEquals("" + Common.Chr(61504), text(1, 2));
        nums = (ViewGroup) row(1).getChildAt(4);
        // Row 1 is the Quina spec: five numbers plus its special 07 as the last cell make six.
        TextView special = (TextView) nums.getChildAt(nums.getChildCount() - 1);
        assertEquals(6, nums.getChildCount());
        assertEquals("07", special.getText().toString());
        assertEquals(0xFFFFFFFF, special.getCurrentTextColor());
        assertEquals("" + Common.Chr(61528), text(2, 2));
        // groups of several numbers take a wide cell each, then the special number
        nums = (ViewGroup) row(3).getChildAt(4);
        // 01-02|03-04 with special 05 gives three cells: 01-02, 03-04 and 05.
        assertEquals(3, nums.getChildCount());
        assertEquals("03-04", ((TextView) nums.getChildAt(1)).getText().toString());
        assertEquals("05", ((TextView) nums.getChildAt(2)).getText().toString());
    }

    @Test
    public void damagedListFileIsDeletedAndTheListStartsEmpty() throws Exception {
        // Bytes that are no serialized list: the page must drop the file rather than fail.
        File.WriteBytes(File.getDirInternal(), "listacombs.arf", "not a list".getBytes());
        see();
        assertFalse(File.Exists(File.getDirInternal(), "listacombs.arf"));
        assertEquals(0, c._lista._getsize());
        assertEquals("No combinations", c._linfo.getText());
    }

    @Test
    public void longClickRemovesARowAndTheRebuiltListKeepsTheRightOnes() throws Exception {
        open(many(MS, 5));
        // Newest first, row 1 is the fourth saved, ending in 13, and the label names it #4.
        longClick(1);
        assertTrue(c._linfo.getText().contains("#4"));
        // A removed row stays in place, collapsed to height 1, until the list is rebuilt.
        assertEquals(1, ((View) c._lista._getpanel(1).getObject()).getLayoutParams().height);
        longClick(3);
        // Row 3 was the one ending in 11; leaving the page writes the file without both removed
        // rows, keeping 10, 12 and 14.
        back();
        assertEquals(asList("01-02-03-04-05-10", "01-02-03-04-05-12", "01-02-03-04-05-14"), combs(savedFile()));
        see();
        assertEquals(3, c._lista._getsize());
        // Rebuilt as 14, 12, 10, so row 1 is now the one ending in 12.
        longClick(1);
        back();
        assertEquals(asList("01-02-03-04-05-10", "01-02-03-04-05-14"), combs(savedFile()));
    }

    @Test
    public void backKeyStopsARunningGenerationAndReturnsToTheMainPage() throws Exception {
        p._pmqtd._setselectedvalue(100);
        ((View) p._bprocessar.getObject()).performClick();
        // Runs queued tasks one by one until three combinations exist, capped at 20000 so the test
        // ends if generation stalls.
        for (int i = 0; i < 20000 && c._savedcombs.getSize() < 3; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        back();
        App.idle(10);
        assertTrue(c._stoprequested);
        assertEquals(0, b4xpages._getmanager(null)._currentpage);
        assertEquals(View.GONE, ((View) c._root.getObject()).getVisibility());
        int n = c._savedcombs.getSize();
        // The stop must fall after the first three and before all 100, and the file must hold
        // exactly the combinations kept in memory.
        assertTrue("stopped at " + n, n >= 3 && n < 100);
        assertEquals(n, savedFile().size());
    }

    @Test
    public void filterShowsTheChosenModelsOrAllWithAToastWhenNoneMatches() throws Exception {
        open(A, B, MS + ";07-08-09-10-11-12;;0");
        // The filter dialog lists models in the key order of the prefix map, so item positions are
        // looked up there.
        java.util.List<Object> keys = new ArrayList<>(c._prefixfilter.getObject().keySet());
        app.click("Filter");
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(keys.indexOf(QN));
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Combinations: 2", c._linfo.getText());
        assertEquals(asList("07-08-09-10-11-12", "01-02-03-04-05-06"), combs(c._visiblecombs.getObject()));
        app.click("Filter");
        // Unticking Mega Sena as well would hide everything, so the page turns every model back on
        // and shows all three.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(keys.indexOf(MS));
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals("There are no combinations. Showing all models.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, c._lista._getsize());
        assertEquals(true, c._prefixfilter.Get(QN));
    }

    @Test
    public void clearAsksThenRemovesOnlyTheShownModelsCombinations() throws Exception {
        open(A, B, MS + ";07-08-09-10-11-12;;0");
        c._prefixfilter.Put(QN, false); // Quina hidden, as the filter leaves it
        c._exibircombsmap(false);
        App.idle(3);
        // The long-clicked row is only marked, so after No all three are still held.
        longClick(0);
        app.click("Clear");
        button(AlertDialog.BUTTON_NEUTRAL); // "No"
        assertEquals(3, c._savedcombs.getSize());
        app.click("Clear");
        button(AlertDialog.BUTTON_POSITIVE);
        // Yes removes both Mega Sena combinations, in memory and in the file, while the hidden
        // Quina one stays and the list shows just it.
        assertEquals(asList("10-20-30-40-50"), combs(c._savedcombs.getObject()));
        assertEquals(asList("10-20-30-40-50"), combs(savedFile()));
        assertEquals(1, c._lista._getsize());
        assertEquals("Done! Showing all models.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Three bracketed header lines, then one numbered line per shown combination, newest first.
     */
    static final String LIST_TEXT = "[Números da Sorte]\n[links.example/app]\n[2 combinations]\n"
            + "#1 [Brasil] Quina -> 10-20-30-40-50\n#2 [Brasil] Mega Sena -> 01-02-03-04-05-06";

    @Test
    public void copyPutsTheShownCombinationsOnTheClipboard() throws Exception {
        open(A, B);
        app.click("Copy");
        ClipboardManager cm = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LIST_TEXT, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWritesTheTextFileAndSendsIt() throws Exception {
        open(A, B);
        app.click("Share");
        // The shared file is this text plus a final line break, and the send intent points to it
        // by file URI.
        assertEquals(LIST_TEXT + "\n", File.ReadString(starter._provider._sharedfolder, "numeroscomsorte.txt"));
        Intent in = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, in.getAction());
        assertEquals("text/plain", in.getType());
        assertEquals(Uri.fromFile(new java.io.File(starter._provider._sharedfolder, "numeroscomsorte.txt")),
                in.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void reviewIsLaunchedTenDaysAfterTheStoredDateOnly() throws Exception {
        int launches = InaAppReviewWrapper.launches;
        long week = 7 * DateTime.TicksPerDay, t = DateTime.getNow();
        open();
        // With no date stored, opening the list stores now minus a week, so the first review would
        // come three days later.
        assertStoredSince(t - week, DateTime.getNow() - week);
        assertEquals(launches, InaAppReviewWrapper.launches);
        // A date ten days back makes the next opening launch the review and store the current
        // time.
        starter._kvs._put("Feedback", DateTime.getNow() - 10 * DateTime.TicksPerDay);
        back();
        t = DateTime.getNow();
        see();
        assertEquals(launches + 1, InaAppReviewWrapper.launches);
        assertStoredSince(t, DateTime.getNow());
        // A stored -1 keeps the review from launching again.
        starter._kvs._put("Feedback", -1);
        back();
        see();
        assertEquals(launches + 1, InaAppReviewWrapper.launches);
    }

    static void assertStoredSince(long from, long to) {
        long v = BA.ObjectToLongNumber(starter._kvs._getdefault("Feedback", 0));
        assertTrue(from + " <= " + v + " <= " + to, from <= v && v <= to);
    }

    @Test
    public void bannerRowsEveryTenFromTheEndAndTheAdsMoveIn() throws Exception {
        // 25 combinations plus 2 banners make 27 rows: from the end, ten combinations (17 to 26),
        // a banner at 16, ten more, a banner at 5, and the five left at the top.
        open(many(MS, 25));
        assertEquals(27, c._lista._getsize());
        assertEquals("BANNER", c._lista._getvalue(5));
        assertEquals("BANNER", c._lista._getvalue(16)); // ten rows after each banner
        View root = (View) c._root.getObject();
        assertSame(root, ((View) c._bannerad.getObject()).getParent());
        assertEquals(c._root.getHeight() - c._bannerad.getHeight(), c._bannerad.getTop());
        View banner = (View) c._lista._getpanel(5).getObject();
        assertFalse(c._largead.IsInitialized()); // no banner row in view yet
        longClick(5); // a banner row is no combination: nothing is removed
        assertFalse(c._changed);
        ((View) c._lista._sv.getObject()).scrollTo(0, banner.getTop());
        App.idle(3);
        assertSame(banner, ((View) c._largead.getObject()).getParent());
        assertEquals(Common.DipToCurrent(250), banner.getLayoutParams().height);
    }
}
