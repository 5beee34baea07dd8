/*
 * Robolectric tests for models on the main page: choosing one from the models dialog, its
 * long-click info, creating and deleting user models, upgrading model and combination files in
 * older shapes, a damaged models file, suggestion rows and the new-version notice. Helpers read
 * state straight from the app: the starter's key-value store and localizator, model lookup by Pref
 * in the page's modelList, files in the app's files directory decoded with B4XSerializator, grid
 * cells by tag prefix and the sum picker's range. Persistence is checked by restart, which takes
 * the old activity through pause, stop and destroy and builds a new App.
 */
package com.prirara.numerossorte;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Models: choose, info, new, delete, upgrade of old files, new-version notice, suggestion rows. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    /**
     * Turns a Portuguese source text into the current language, so assertions hold whatever
     * language is active.
     */
    static String tr(String pt) {
        return starter._localizator._localize(pt);
    }

    static int num(String key) {
        // Gives -1 when the key is missing; the stored value can be any number type, so it goes
        // through ObjectToNumber before narrowing to int.
        return (int) BA.ObjectToNumber(starter._kvs._getdefault(key, -1));
    }

    static App restart(App app) {
        // The old controller is taken down before the new App is built, so the new page starts
        // from what was saved.
        app.controller.pause().stop().destroy();
        return new App();
    }

    static b4xmainpage._modelo model(App app, String pref) {
        // First model with that Pref, or null when none matches; callers use null to assert
        // deletion.
        for (Object m : app.page().modelList.getObject()) if (((b4xmainpage._modelo) m).Pref.equals(pref)) return (b4xmainpage._modelo) m;
        return null;
    }

    static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    @SuppressWarnings("unchecked")
    static List<Object> read(String name) throws Exception {
        // Decodes a whole file written by the app; the cast assumes it holds a list.
        return (List<Object>) new B4XSerializator().ConvertBytesToObject(Files.readAllBytes(file(name).toPath()));
    }

    static void choose(App app, String pref) {
        ((View) app.page()._lblmodelo.getObject()).performClick();
        App.idle(1);
        if (pref != null) app.click(pref);
    }

    /** Opens the new-model form from the models dialog and types into the rows with these (Portuguese) titles. */
    static void newModel(App app, String... titleValue) {
        choose(app, null);
        // Uses the localized button text when it is found, otherwise the Portuguese text.
        app.click(app.find(tr("Novo modelo")).isEmpty() ? "Novo modelo" : tr("Novo modelo"));
        app.fill(titleValue);
    }

    static double[] sumRange(b4xmainpage p) {
        // Values far outside the range are taken to land on the picker's ends, read back as low
        // and high; the picker is left at the high end.
        p._pmsomatorio._setselectedvalue(-1e9);
        double lo = (Double) p._pmsomatorio._getselectedvalue();
        p._pmsomatorio._setselectedvalue(1e9);
        return new double[] {lo, (Double) p._pmsomatorio._getselectedvalue()};
    }

    static boolean enabled(b4xswitch s) throws Exception {
        // The switch keeps its view in the private field sw, read by reflection to see whether it
        // is enabled.
        java.lang.reflect.Field f = b4xswitch.class.getDeclaredField("sw");
        f.setAccessible(true);
        return ((View) f.get(s)).isEnabled();
    }

    static int cells(b4xmainpage p, String tagPrefix) {
        ViewGroup grid = (ViewGroup) p._pnumeros.getObject();
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++)
            if (String.valueOf(grid.getChildAt(i).getTag()).startsWith(tagPrefix)) n++;
        return n;
    }

    @Test
    public void choosingAModelSetsLabelGridSumRangeAndSequenceAndIsSelectedAgainAfterRestart() throws Exception {
        App app = new App();
        b4xmainpage p = app.page();
        choose(app, "[Brasil] Super Sete");
        assertNull(p.dialog.overlay);
        assertEquals("[Brasil] Super Sete", p._lblmodelo.getText());
        int[] colors = ((android.graphics.drawable.GradientDrawable) ((View) p._lblmodelo.getObject()).getBackground()).getColors();
        // The label's gradient background starts with the model's Cor color.
        assertEquals(p.currentModel.Cor, colors[0]);
        assertEquals(10, cells(p, "7,"));
        assertEquals(1, cells(p, "1,0"));
        assertArrayEquals(new double[] {0, 63}, sumRange(p), 0);
        assertFalse(enabled(p._swsequencia));
        // The chosen model's index is stored under UltimoModelo, which is what restores it after
        // the restart at the end.
        assertEquals(p.modelList.IndexOf(p.currentModel), num("UltimoModelo"));

        choose(app, "[Brasil] Mega Sena");
        assertEquals(60, cells(p, "1,"));
        assertArrayEquals(new double[] {21, 345}, sumRange(p), 0);
        assertTrue(enabled(p._swsequencia));
        choose(app, "[Brasil] Lotomania"); // 01 to 100, which shows as 00
        assertEquals(0, cells(p, "1,0"));
        assertEquals("00", ((TextView) ((View) p._pnumeros.getObject()).findViewWithTag("1,100")).getText());
        assertEquals("[Brasil] Lotomania", restart(app).page().currentModel.Pref);
    }

    @Test
    public void anOutOfRangeStoredIndexIsForgottenAndARandomModelIsPicked() {
        App app = new App();
        // 99 is past the end of the list, so the restarted page must drop it, pick a model and
        // store that model's index instead.
        starter._kvs._put("UltimoModelo", 99);
        b4xmainpage p = restart(app).page();
        assertTrue(p.currentModel.IsInitialized);
        assertEquals(p.modelList.IndexOf(p.currentModel), num("UltimoModelo"));
        assertEquals(p.currentModel.Pref, p._lblmodelo.getText());
    }

    @Test
    public void longClickOnTheModelLabelShowsItsRulesAndTheBuiltInModelItIsCheckedAgainst() {
        App app = new App();
        choose(app, "[Brasil] Timemania");
        ((View) app.page()._lblmodelo.getObject()).performLongClick();
        App.idle(1);
        // The dialog is cast to AlertDialog so its shadow can give the message text.
        String msg = Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
        assertTrue(msg, msg.contains(tr("Total de números") + ": 80\n"));
        assertTrue(msg, msg.contains(tr("Qtd. especial") + ": 80"));
        assertTrue(msg, msg.endsWith("\n" + tr("Conferência") + ": [Brasil] Timemania"));
    }

    @Test
    public void aNewModelIsCheckedThenCreatedSelectedSavedAndThereAfterRestart() throws Exception {
        App app = new App();
        newModel(app, "Nome do modelo", "Meu jogo", "Qtd. que marca", "60"); // not below NT * grupos
        // A rejected form shows a toast and adds no model.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("O campo 'Qtd que marca'"));
        newModel(app, "Nome do modelo", "Meu jogo", "Qtd. que marca", "1", "Grupos", "2"); // below grupos
        assertNull(model(app, "Meu jogo"));

        // Conferir com takes the shown name of a built-in model, which is saved as the short code
        // in ConferirPref.
        newModel(app, "Nome do modelo", "Meu jogo", "Qtd. que marca", "8", "Conferir com", "[Brasil] Mega Sena");
        b4xmainpage p = app.page();
        b4xmainpage._modelo m = model(app, "Meu jogo");
        assertTrue(m.User);
        assertEquals("[BRA]MS", m.ConferirPref);
        assertSame(m, p.currentModel);
        assertEquals("Meu jogo", p._lblmodelo.getText());
        // Every entry in modelos.arf must be a user model.
        for (Object o : read("modelos.arf")) assertTrue(((b4xmainpage._modelo) o).User);
        // QM survives reloading after restart.
        assertEquals(8, model(restart(app), "Meu jogo").QM);
    }

    @Test
    public void eachDeleteMarkRemovesItsOwnModelAndTheNewModelStaysChosen() throws Exception {
        App app = new App();
        newModel(app, "Nome do modelo", "Abel", "Qtd. que marca", "8");
        newModel(app, "Nome do modelo", "Zeca", "Qtd. que marca", "8");
        b4xmainpage p = app.page();
        assertEquals(p.modelList.IndexOf(p.currentModel), num("UltimoModelo"));
        choose(app, null);
        // Abel was created first and Zeca is current; deleting Abel must leave Zeca, and the
        // restart shows the stored index still points to Zeca after the list shrank.
        deleteMark(app, "Abel").performClick();
        App.idle(1);
        AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(starter._localizator._localizeparams("Deseja excluir o modelo {1}?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {"Abel"})),
                Shadows.shadowOf(question).getMessage().toString());
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle(1);
        assertNull(model(app, "Abel"));
        assertNotNull(model(app, "Zeca"));
        assertEquals("Zeca", restart(app).page().currentModel.Pref);
    }

    /** The X in the row of the model with this name. */
    static View deleteMark(App app, String pref) {
        // find can return partial matches, so the exact X check filters them; the row's first
        // child holds the model name.
        for (TextView x : app.find("X")) {
            ViewGroup row = (ViewGroup) x.getParent();
            if (x.getText().toString().equals("X") && ((TextView) row.getChildAt(0)).getText().toString().equals(pref)) return x;
        }
        throw new AssertionError("no delete mark for " + pref);
    }

    @Test
    public void theDeleteLabelOfAUserModelAsksThenRemovesItAndBuiltInRowsOfferNone() throws Exception {
        App app = new App();
        String sug = "[Brasil] +Milionária";
        choose(app, null);
        ArrayList<TextView> xs = app.find("X");
        xs.removeIf(t -> !t.getText().toString().equals("X"));
        assertEquals(1, xs.size()); // only the suggestion row, a user model, offers deletion
        // The negative pass runs first so the row still exists for the positive pass.
        for (int which : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            xs.get(0).performClick();
            App.idle(1);
            // Clicking the X also selects that row's model, as the label shows before the question
            // is answered.
            assertEquals(sug, app.page()._lblmodelo.getText());
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
            App.idle(1);
            // Negative keeps the model, positive removes it.
            assertEquals(which == AlertDialog.BUTTON_NEGATIVE, model(app, sug) != null);
        }
        assertNull(model(app, sug));
        // modelList and _modelojogo must stay the same size after a deletion.
        assertEquals(app.page().modelList.getSize(), app.page()._modelojogo._getsize());
        // With its only user model gone, modelos.arf is deleted rather than written empty.
        assertFalse(file("modelos.arf").exists());
        // The suggestion row is not added back on the next start.
        assertNull(model(restart(app), sug));
    }

    @Test
    public void oldModelAndCombinationFilesAreUpgradedOnce() throws Exception {
        B4XSerializator s = new B4XSerializator();
        b4xmainpage._modelo a = new b4xmainpage._modelo(), b = new b4xmainpage._modelo();
        a.Initialize();
        // An old model with a short ConferirPref code and Especial set, both of which the upgrade
        // rewrites.
        a.Pref = "Minha MS"; a.NT = 60; a.QM = 6; a.GruposN = 1; a.NumP = 1; a.ConferirPref = "MS"; a.User = true;
        a.Especial = true; a.QtdEspecial = 5;
        b.Initialize();
        b.Versao = 1; b.Pref = "DDS"; b.NT = 31; b.QM = 7; b.User = true; // GruposN 0: saved before groups
        b4xcombspage._combinacao c = new b4xcombspage._combinacao();
        // A combination saved with the old short prefix.
        c.Prefixo = "MS"; c.Comb = "01-02-03-04-05-06";
        Files.write(file("modelos.arf").toPath(), s.ConvertObjectToBytes(new ArrayList<>(List.of(a, b))));
        Files.write(file("listacombs.arf").toPath(), s.ConvertObjectToBytes(new ArrayList<>(List.of(c))));
        App app = new App();
        b4xmainpage._modelo ua = model(app, "Minha MS"), ub = model(app, "DDS");
        // The upgrade gives [BRA]MS, Versao 2 and Especial false.
        assertEquals("[BRA]MS 2 false", ua.ConferirPref + " " + ua.Versao + " " + ua.Especial);
        // The model without groups gets GruposN 1 and NumP 1, and DDS becomes [BRA]DM.
        assertEquals("[BRA]DM 1 1", ub.ConferirPref + " " + ub.GruposN + " " + ub.NumP);
        b4xcombspage._combinacao uc = (b4xcombspage._combinacao) read("listacombs.arf").get(0);
        // The combination's prefix becomes the full model name, with Versao 1 and an empty
        // Especial.
        assertEquals("[Brasil] Mega Sena 1 ", uc.Prefixo + " " + uc.Versao + " " + uc.Especial);

        // The old combination is written back after the upgrade; the restart leaves it as MS, so
        // the upgrade runs once, not on every start.
        Files.write(file("listacombs.arf").toPath(), s.ConvertObjectToBytes(new ArrayList<>(List.of(c))));
        restart(app);
        assertEquals("MS", ((b4xcombspage._combinacao) read("listacombs.arf").get(0)).Prefixo);
    }

    @Test
    public void aDamagedModelsFileIsDeletedAndTheAssetRowsStillLoad() throws Exception {
        // Three bytes B4XSerializator cannot decode.
        Files.write(file("modelos.arf").toPath(), new byte[] {1, 2, 3});
        App app = new App();
        assertNotNull(model(app, "[Brasil] Mega Sena"));
        assertEquals(1, read("modelos.arf").size()); // written again, with the suggestion row only
    }

    @Test
    public void suggestionRowsAreAddedOnceAsUserModels() throws Exception {
        App app = new App();
        assertTrue(model(app, "[Brasil] +Milionária").User);
        // modelosugestao records that suggestions were added; a restart must not add them again,
        // so the list size and file size stay the same.
        assertEquals(1, num("modelosugestao"));
        int n = app.page().modelList.getSize();
        assertEquals(n, restart(app).page().modelList.getSize());
        assertEquals(1, read("modelos.arf").size());
    }

    @Test
    public void aNewerStoredVersionShowsTheNoticeAndADamagedOneIsDropped() {
        App app = new App();
        // Without a stored newer version the label shows the app's version name and titulo is the
        // first item.
        assertEquals(anywheresoftware.b4a.keywords.B4AApplication.getVersionName(), app.page()._lpdversao.getText());
        assertEquals("titulo", app.page()._pditem1.getTag());
        // With NovaVersaoAPP at 2, the restarted page shows the notice and moves feedback to the
        // first item.
        starter._kvs._put("NovaVersaoAPP", 2);
        app = restart(app);
        assertEquals("Nova versão disponível!", app.page()._lpdversao.getText());
        assertEquals("feedback", app.page()._pditem1.getTag());
        // A non-numeric value is removed from the store on start, and titulo comes back as the
        // first item.
        starter._kvs._put("NovaVersaoAPP", "x");
        assertEquals("titulo", restart(app).page()._pditem1.getTag());
        assertFalse(starter._kvs._containskey("NovaVersaoAPP"));
    }
}
