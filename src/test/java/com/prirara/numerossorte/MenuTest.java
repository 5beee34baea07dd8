/*
 * Robolectric tests of the main page's side menu, language choice, help and error items, and
 * back-key handling, driven through the App helper's activity, controller, page, click and idle.
 * Menu items are found by walking the drawer's left panel for views that carry both a tag and a
 * click listener, so the tests depend on the tags and their layout order. Links are checked
 * through the data of the next activity the shadow activity recorded. Share and link fallbacks are
 * steered by registering resolve entries in the shadow package manager. Shared state such as
 * starter._kvs is read and written directly.
 */
package com.prirara.numerossorte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Side menu, language, help and the back key on the main page. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void sideMenuOpensWithOneItemPerMenuCaseButConfigs() {
        App app = new App();
        b4xmainpage p = app.page();
        app.click("☰");
        assertTrue(p.drawer._isopen());
        ArrayList<Object> tags = new ArrayList<>();
        // Collects tags in layout order; any reorder or added clickable tagged view in the drawer
        // changes this list.
        tagged(leftPanel(p), tags, new ArrayList<>());
        assertEquals(Arrays.asList("titulo", "sorte", "feedback", "site", "facebook", "anuncio", "idioma", "share", "erro"), tags);
        assertEquals("Números da Sorte", p._lpdnome.getText());
        assertEquals("1.0", p._lpdversao.getText());
        assertFalse("the error item is Portuguese only", p._pditem7.getVisible());
    }

    @Test
    public void menuItemsToastDrawAndOpenTheirLinks() {
        App app = new App();
        b4xmainpage p = app.page();
        app.click("☰");
        item(p, "titulo").performClick();
        assertEquals("Good luck!", ShadowToast.getTextOfLatestToast());
        item(p, "sorte").performClick();
        // The accepted range is 1 to 99 inclusive.
        int n = Integer.parseInt(p._lpdsorte.getText());
        assertTrue(n >= 1 && n < 100);
        // Storing a version marker before clicking feedback lets the test check that opening the
        // store page also removes it.
        starter._kvs._put("NovaVersaoAPP", 99);
        assertEquals("market://details?id=com.prirara.numerossorte", open(app, item(p, "feedback")));
        assertFalse(starter._kvs._containskey("NovaVersaoAPP"));
        assertEquals("http://www.apps.example?filter=apps", open(app, item(p, "site")));
        assertEquals("fb://page/0000000000000000", open(app, item(p, "facebook")));
        assertEquals("market://details?id=com.example.lotteryapp", open(app, item(p, "anuncio")));
    }

    @Test
    public void facebookFallsBackToTheWebPageWithoutTheApp() {
        App app = new App();
        // With checkActivities on, starting an intent that nothing resolves fails, so only the web
        // address registered below can open and the page must fall back to it.
        shadowOf(app.activity.getApplication()).checkActivities(true);
        canHandle(app, new Intent(Intent.ACTION_VIEW, Uri.parse("http://facebook.com/example-developer")));
        app.click("☰");
        assertEquals("http://facebook.com/example-developer", open(app, item(app.page(), "facebook")));
    }

    @Test
    public void shareSendsTheAppTextOrCopiesItWhenNoAppTakesIt() {
        App app = new App();
        app.click("☰");
        // No resolver is registered for ACTION_SEND yet, so this click takes the copy-and-toast
        // path.
        item(app.page(), "share").performClick();
        String copied = clipboard(app);
        assertTrue(copied, copied.startsWith("Números da Sorte\n[Video] https://youtu.be/example"));
        assertEquals("Copied to clipboard!", ShadowToast.getTextOfLatestToast());

        // Once a text/plain send handler resolves, the same click starts a chooser wrapping the
        // send intent, whose text must equal what was copied before.
        canHandle(app, new Intent(Intent.ACTION_SEND).setType("text/plain"));
        item(app.page(), "share").performClick();
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(copied, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void languageChoiceIsStoredAndRebuildsThePagesInIt() {
        App app = new App();
        b4xmainpage before = app.page();
        app.click("☰");
        item(before, "idioma").performClick();
        ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList("English", "Español", "Português"), Arrays.asList(list.getItems()));
        // Item 1 of the list is Español, so the stored language becomes es.
        list.clickOnItem(1);
        // Five idle seconds let the activity and pages be rebuilt before checking that controller
        // and page are new instances.
        App.idle(5);
        assertEquals("es", starter._kvs._getdefault("Idioma", ""));
        assertNotSame(app.activity, app.controller.get());
        assertNotSame(before, app.page());
        assertTrue(app.page()._lblnumuser.getText().startsWith("Suerte al "));
        b4xmainpage p = app.page(); // the layouts' texts too
        assertEquals("Generar combinaciones", p._bprocessar.getText());
        // The menu item is a group whose first child holds its label.
        assertEquals("Cambiar idioma", ((android.widget.TextView) ((ViewGroup) item(p, "idioma")).getChildAt(0)).getText());
        ArrayList<View> found = new ArrayList<>();
        ((View) p.panelExtra.getObject()).findViewsWithText(found, "Nuevo modelo", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void cancellingTheLanguageListChangesNothing() {
        App app = new App();
        b4xmainpage before = app.page();
        app.click("☰");
        item(before, "idioma").performClick();
        // Cancelling instead of picking must leave Idioma unset, English in place and the same
        // activity and page.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        App.idle(5);
        assertFalse(starter._kvs._containskey("Idioma"));
        assertEquals("en", starter._instance._getlanguage());
        assertSame(app.activity, app.controller.get());
        assertSame(before, app.page());
    }

    /** The blank pattern of geral._buildboldcsbuilder (a hidden string) has no group 1, so both messages stop there. */
    @Test
    public void helpAndErrorMessagesStopOnTheBlankBoldPattern() {
        Locale device = Locale.getDefault();
        // The error item only shows for Portuguese, so the default locale is set before App is
        // built and restored in finally so later tests keep the device locale.
        Locale.setDefault(new Locale("pt", "BR"));
        try {
            App app = new App();
            b4xmainpage p = app.page();
            assertTrue("the error item shows in Portuguese", p._pditem7.getVisible());
            // assertThrows returns the exception so its message can be compared.
            assertEquals("No group 1", assertThrows(IndexOutOfBoundsException.class, () -> app.click("?")).getMessage());
            app.click("☰");
            assertEquals("No group 1", assertThrows(IndexOutOfBoundsException.class, () -> item(p, "erro").performClick()).getMessage());
            // Both clicks threw before any dialog could be shown.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void backKeyClosesTheDrawerFirstThenTheActivity() {
        App app = new App();
        app.click("☰");
        // With the drawer open, the first press only closes it; the second, with nothing open,
        // finishes the activity.
        back(app);
        assertFalse(app.page().drawer._isopen());
        assertFalse(app.activity.isFinishing());
        back(app);
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void backKeyCancelsTheModelDialogAndIsRefusedOverThePreferences() throws Exception {
        App app = new App();
        b4xmainpage p = app.page();
        app.click(p._lblmodelo.getText());
        back(app); // only the dialog closes
        // The model dialog closes by clearing its overlay field.
        assertTrue(p.dialog.overlay == null);
        assertFalse(app.activity.isFinishing());
        app.click(p._lblmodelo.getText());
        // Calls the new-model handler directly to open the preferences form over the dialog; two
        // idle seconds let it show.
        p._bnovomodelo_click();
        App.idle(2);
        assertTrue(p.dialog.overlay != null && p.prefsDialog._isshowing());
        // Back over the preferences form leaves it showing and the activity alive, though the
        // dialog overlay field is cleared.
        back(app);
        assertTrue(p.prefsDialog._isshowing());
        assertTrue(p.dialog.overlay == null);
        assertFalse(app.activity.isFinishing());
    }

    private static void back(App app) {
        app.activity.onBackPressed();
        // Two idle seconds let work posted by the back handling run before the caller asserts.
        App.idle(2);
    }

    private static View leftPanel(b4xmainpage p) {
        return (View) p.drawer._getLeftPanel().getObject();
    }

    /** The clickable views with a tag, in layout order. */
    private static void tagged(View v, ArrayList<Object> tags, ArrayList<View> views) {
        // Only views with both a tag and a click listener count, so containers that merely carry a
        // tag are left out.
        if (v.getTag() != null && v.hasOnClickListeners()) {
            tags.add(v.getTag());
            views.add(v);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tagged(((ViewGroup) v).getChildAt(i), tags, views);
    }

    private static View item(b4xmainpage p, String tag) {
        ArrayList<Object> tags = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        tagged(leftPanel(p), tags, views);
        // indexOf gives -1 for an unknown tag and views.get(-1) then throws, so a missing item
        // fails the test here.
        return views.get(tags.indexOf(tag));
    }

    /** Clicks the item and returns the address of the activity that it started. */
    private static String open(App app, View item) {
        item.performClick();
        App.idle(2);
        // getNextStartedActivity takes the oldest recorded start off the queue; if nothing started
        // it returns null and getDataString throws.
        return shadowOf(app.activity).getNextStartedActivity().getDataString();
    }

    private static void canHandle(App app, Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // These names point to no installed activity; the entry only makes the intent resolvable
        // through the shadow package manager.
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Handler";
        shadowOf(app.activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static String clipboard(App app) {
        ClipboardManager cm = (ClipboardManager) app.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip is null when nothing was copied, so this throws in that case.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
