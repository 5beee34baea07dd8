package com.prirara.numerossorte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    private static String tr(String pt) {
        return starter._localizator._localize(pt);
    }

    private static int num(String key, int def) {
        return (int) anywheresoftware.b4a.BA.ObjectToNumber(starter._kvs._getdefault(key, def));
    }

    private static App restart(App app) {
        app.controller.pause().stop().destroy();
        return new App();
    }

    private static b4xmainpage._modelo model(b4xmainpage p, String pref) {
        for (int i = 0; i < p.modelList.getSize(); i++)
            if (((b4xmainpage._modelo) p.modelList.Get(i)).Pref.equals(pref)) return (b4xmainpage._modelo) p.modelList.Get(i);
        return null;
    }

    private static File internal(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> read(String name) throws Exception {
        return (List<Object>) new B4XSerializator().ConvertBytesToObject(Files.readAllBytes(internal(name).toPath()));
    }

    private static void alertButton(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        App.idle(2);
    }

    /** The editor in the preferences dialog row whose title is the translation of pt. */
    private static View editor(App app, String pt) {
        TextView label = app.find(tr(pt)).get(0);
        return ((ViewGroup) label.getParent()).getChildAt(1);
    }

    private static double[] sumRange(b4xmainpage p) {
        p._pmsomatorio._setselectedvalue(-1e9);
        double lo = (Double) p._pmsomatorio._getselectedvalue();
        p._pmsomatorio._setselectedvalue(1e9);
        return new double[] {lo, (Double) p._pmsomatorio._getselectedvalue()};
    }

    private static boolean enabled(b4xswitch s) throws Exception {
        java.lang.reflect.Field f = b4xswitch.class.getDeclaredField("sw");
        f.setAccessible(true);
        return ((View) f.get(s)).isEnabled();
    }

    private static int cells(b4xmainpage p, String tag) {
        ViewGroup grid = (ViewGroup) p._pnumeros.getObject();
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++)
            if (grid.getChildAt(i).getTag() != null && grid.getChildAt(i).getTag().toString().startsWith(tag)) n++;
        return n;
    }

    @Test
    public void choosingAModelRowSetsLabelGridSumRangeAndIsSelectedAgainAfterRestart() throws Exception {
        App app = new App();
        b4xmainpage p = app.page();
        ((View) p._lblmodelo.getObject()).performClick();
        App.idle(1);
        app.click("[Brasil] Super Sete");
        assertTrue(app.find(tr("Novo modelo")).isEmpty()); // the dialog closed
        assertEquals("[Brasil] Super Sete", p.currentModel.Pref);
        assertEquals("[Brasil] Super Sete", p._lblmodelo.getText());
        assertEquals(70, cells(p, "")); // 7 groups of 0..9
        assertEquals(10, cells(p, "7,"));
        assertEquals(0.0, sumRange(p)[0], 0);
        assertEquals(63.0, sumRange(p)[1], 0);
        assertFalse(enabled(p._swsequencia));
        int idx = p.modelList.IndexOf(p.currentModel);
        assertEquals(idx, num("UltimoModelo", -1));

        ((View) p._lblmodelo.getObject()).performClick();
        App.idle(1);
        app.click("[Brasil] Mega Sena");
        assertEquals(60, cells(p, "1,"));
        assertEquals(21.0, sumRange(p)[0], 0);
        assertEquals(345.0, sumRange(p)[1], 0);
        assertTrue(enabled(p._swsequencia));

        app = restart(app);
        assertEquals("[Brasil] Mega Sena", app.page().currentModel.Pref);
    }

    @Test
    public void anOutOfRangeStoredIndexIsForgottenAndARandomModelIsPicked() {
        App app = new App();
        starter._kvs._put("UltimoModelo", 99);
        app = restart(app);
        b4xmainpage p = app.page();
        assertTrue(p.currentModel.IsInitialized);
        int stored = num("UltimoModelo", -1);
        assertEquals(p.modelList.IndexOf(p.currentModel), stored);
        assertEquals(p.currentModel.Pref, p._lblmodelo.getText());
    }

    @Test
    public void longClickOnTheModelLabelShowsItsRulesAndTheBuiltInModelItIsCheckedAgainst() {
        App app = new App();
        b4xmainpage p = app.page();
        ((View) p._lblmodelo.getObject()).performClick();
        App.idle(1);
        app.click("[Brasil] Timemania");
        ((View) p._lblmodelo.getObject()).performLongClick();
        App.idle(1);
        String msg = ShadowAlertDialog.getShownDialogs().isEmpty() ? "" :
                org.robolectric.Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
        assertTrue(msg, msg.contains(tr("Total de números") + ": 80"));
        assertTrue(msg, msg.contains(tr("Qtd. especial") + ": 80"));
        assertTrue(msg, msg.endsWith(tr("Conferência") + ": [Brasil] Timemania"));
    }

    @Test
    public void aNewModelIsCheckedCreatedSelectedSavedAndThereAfterRestart() throws Exception {
        App app = new App();
        b4xmainpage p = app.page();
        ((View) p._lblmodelo.getObject()).performClick();
        App.idle(1);
        app.click(tr("Novo modelo"));
        ((EditText) editor(app, "Nome do modelo")).setText("Meu jogo");
        ((EditText) editor(app, "Qtd. que marca")).setText("60"); // not below NT * grupos
        app.click("Ok");
        assertEquals(ShadowToast.getTextOfLatestToast(), true, ShadowToast.getTextOfLatestToast().startsWith("O campo 'Qtd que marca'"));
        assertNull(model(p, "Meu jogo"));

        ((View) p._lblmodelo.getObject()).performClick();
        App.idle(1);
        app.click(tr("Novo modelo"));
        ((EditText) editor(app, "Nome do modelo")).setText("Meu jogo");
        ((EditText) editor(app, "Qtd. que marca")).setText("8");
        Spinner conferir = (Spinner) editor(app, "Conferir com");
        for (int i = 0; i < conferir.getCount(); i++)
            if (conferir.getItemAtPosition(i).equals("[Brasil] Mega Sena")) conferir.setSelection(i);
        app.click("Ok");
        b4xmainpage._modelo m = model(p, "Meu jogo");
        assertTrue(m.User);
        assertEquals("[BRA]MS", m.ConferirPref);
        assertEquals(8, m.QM);
        assertTrue(m == p.currentModel);
        assertTrue(m == p._modelojogo._getvalue(0));
        assertEquals("Meu jogo", p._lblmodelo.getText());
        for (Object o : read("modelos.arf")) assertTrue(((b4xmainpage._modelo) o).User);

        app = restart(app);
        assertEquals(8, model(app.page(), "Meu jogo").QM);
    }

    @Test
    public void theDeleteLabelOfAUserModelAsksThenRemovesItAndBuiltInRowsOfferNone() throws Exception {
        App app = new App();
        b4xmainpage p = app.page();
        String sug = "[Brasil] +Milionária";
        assertTrue(model(p, sug).User);
        ((View) p._lblmodelo.getObject()).performClick();
        App.idle(1);
        ArrayList<TextView> xs = app.find("X");
        xs.removeIf(t -> !t.getText().toString().equals("X"));
        assertEquals(1, xs.size()); // only the user model's row offers deletion
        xs.get(0).performClick();
        App.idle(1);
        assertEquals(sug, p._lblmodelo.getText());
        alertButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(model(p, sug) != null);
        xs.get(0).performClick();
        App.idle(1);
        alertButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(model(p, sug));
        assertEquals(p.modelList.getSize(), p._modelojogo._getsize());
        assertFalse(internal("modelos.arf").exists());
        app = restart(app);
        assertNull(model(app.page(), sug));
    }

    @Test
    public void suggestionRowsAreAddedOnceAsUserModels() throws Exception {
        App app = new App();
        b4xmainpage p = app.page();
        assertEquals(1, num("modelosugestao", 0));
        assertEquals(1, read("modelos.arf").size());
        int n = p.modelList.getSize();
        app = restart(app);
        assertEquals(n, app.page().modelList.getSize());
    }

    @Test
    public void oldModelAndCombinationFilesAreUpgradedOnce() throws Exception {
        B4XSerializator s = new B4XSerializator();
        b4xmainpage._modelo a = new b4xmainpage._modelo(), b = new b4xmainpage._modelo();
        a.Initialize();
        a.Pref = "Minha MS"; a.NT = 60; a.QM = 6; a.GruposN = 1; a.NumP = 1; a.ConferirPref = "MS"; a.User = true;
        a.Especial = true; a.QtdEspecial = 5;
        b.Initialize();
        b.Versao = 1; b.Pref = "DDS"; b.NT = 31; b.QM = 7; b.User = true; // GruposN 0: before groups
        b4xcombspage._combinacao c = new b4xcombspage._combinacao();
        c.Prefixo = "MS"; c.Comb = "01-02-03-04-05-06"; c.Especial = null;
        Files.write(internal("modelos.arf").toPath(), s.ConvertObjectToBytes(new ArrayList<>(List.of(a, b))));
        Files.write(internal("listacombs.arf").toPath(), s.ConvertObjectToBytes(new ArrayList<>(List.of(c))));
        App app = new App();
        b4xmainpage._modelo ua = model(app.page(), "Minha MS"), ub = model(app.page(), "DDS");
        assertEquals("[BRA]MS", ua.ConferirPref);
        assertEquals(2, ua.Versao);
        assertFalse(ua.Especial);
        assertEquals("[BRA]DM", ub.ConferirPref);
        assertEquals(1, ub.GruposN);
        b4xcombspage._combinacao uc = (b4xcombspage._combinacao) read("listacombs.arf").get(0);
        assertEquals("[Brasil] Mega Sena", uc.Prefixo);
        assertEquals(1, uc.Versao);
        assertEquals("", uc.Especial);

        Files.write(internal("listacombs.arf").toPath(), s.ConvertObjectToBytes(new ArrayList<>(List.of(c))));
        restart(app);
        assertEquals("MS", ((b4xcombspage._combinacao) read("listacombs.arf").get(0)).Prefixo);
    }

    @Test
    public void aDamagedModelsFileIsDeletedAndTheAssetRowsStillLoad() throws Exception {
        Files.write(internal("modelos.arf").toPath(), new byte[] {1, 2, 3});
        App app = new App();
        assertTrue(model(app.page(), "[Brasil] Mega Sena") != null);
        assertEquals(1, read("modelos.arf").size()); // rewritten with the suggestion row only
    }

    @Test
    public void aNewerStoredVersionShowsTheNoticeAndTagsTheFirstMenuItem() {
        App app = new App();
        assertEquals(anywheresoftware.b4a.keywords.B4AApplication.getVersionName(), app.page()._lpdversao.getText());
        assertEquals("titulo", app.page()._pditem1.getTag());
        starter._kvs._put("NovaVersaoAPP", 2);
        app = restart(app);
        assertEquals("Nova versão disponível!", app.page()._lpdversao.getText());
        assertEquals("feedback", app.page()._pditem1.getTag());
        starter._kvs._put("NovaVersaoAPP", "x");
        app = restart(app);
        assertEquals("titulo", app.page()._pditem1.getTag());
        assertFalse(starter._kvs._containskey("NovaVersaoAPP"));
    }
}
