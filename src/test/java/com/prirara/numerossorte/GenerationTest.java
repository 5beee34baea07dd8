/*
 * Robolectric tests of the main page's number grid and generation, run through App. A game is
 * chosen by its model's name, cells are tapped by their tag, and results are read from the status
 * label, the generate button's tag, toasts, dialogs and the combinations page's saved list.
 * Expected texts are built from Portuguese keys through the app's translator, so they match
 * whatever language it is set to.
 */
package com.prirara.numerossorte;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The grid, lucky and special numbers, normal / custom / superstitious generation. */
@RunWith(RobolectricTestRunner.class)
public class GenerationTest {
    /**
     * Keys whose {1} t fills with a count.
     */
    static final String BLOCKED = "{1} número(s) bloqueado(s)", SELECTED = "{1} número(s) selecionado(s)";
    App app;
    b4xmainpage p;

    @Before
    public void start() {
        app = new App();
        p = app.page();
        geral._clickcount = 1; // no interstitial unless a test asks for one
    }

    static String t(String pt, Object... args) {
        // Fills the key's placeholders from args in order, giving the translated text the page is
        // expected to show.
        return starter._localizator._localizeparams(pt, Common.ArrayToList(args));
    }

    void select(String name) throws Exception {
        for (int i = 0; i < p._modelojogo._getsize(); i++)
            if (((b4xmainpage._modelo) p._modelojogo._getvalue(i)).Pref.endsWith("] " + name)) p._modelojogo_itemclick(i, p._modelojogo._getvalue(i));
    }

    void tap(String... tags) { // grid cells, by their tag "group,number"
        // findViewWithTag gives null for an unknown tag, so a wrong tag fails the test at
        // performClick.
        for (String tag : tags) ((View) p._pnumeros.getObject()).findViewWithTag(tag).performClick();
    }

    static void press(Object view) { ((View) view).performClick(); App.idle(3); }

    static void flip(b4xswitch s) throws Exception { // a tap on the switch
        // The switch's inner view is private, so it is reached by reflection and clicked like a
        // user tap.
        var f = b4xswitch.class.getDeclaredField("sw");
        f.setAccessible(true);
        press(f.get(s));
    }

    void status(String text, boolean ok) {
        assertEquals(text, p._linfonums.getText());
        // The tag is expected true only when the selection is accepted for generating.
        assertEquals(ok, p._bprocessar.getTag());
    }

    @SuppressWarnings("unchecked")
    List<b4xcombspage._combinacao> combs() {
        return (List<b4xcombspage._combinacao>) (List<?>) p.combsPage._savedcombs.getObject();
    }

    static List<Integer> nums(String comb) {
        // Splits on "-" and "|", so "3|0|9" and "01-02-03" both give plain numbers.
        return Arrays.stream(comb.split("[-|]")).map(Integer::valueOf).toList();
    }

    void generate(int qtd) {
        p._pmqtd._setselectedvalue(qtd);
        press(p._bprocessar.getObject());
        // Thirty seconds let the whole run and the switch to the list page end.
        App.idle(30);
    }

    void custom(String... values) throws Exception {
        if (!((View) p.root.getObject()).isShown()) app.activity.onBackPressed(); // from the list
        p._bpersonalizada_click();
        App.idle(2);
        // Each input of the custom dialog is one shown EditText, so the count checks one field per
        // number the game takes.
        List<EditText> f = app.shown(EditText.class);
        assertEquals(values.length, f.size());
        for (int i = 0; i < values.length; i++) f.get(i).setText(values[i]);
        app.click("Ok");
    }

    @Test
    public void cellTapsCycleSelectedFixedNormal() throws Exception {
        select("Mega Sena");
        // Cell 5 goes round three states: the first tap counts it blocked, the second fixed, the
        // third frees it.
        tap("1,5");
        status(t(BLOCKED, 1), true);
        tap("1,5");
        status(t(BLOCKED, 0) + " - 1 " + t("fixo(s)"), true);
        tap("1,5");
        status(t(BLOCKED, 0), true);
    }

    @Test
    public void statusRulesOfOneGroup() throws Exception {
        select("Mega Sena");
        // Two taps each on 1 to 4 fix four numbers.
        tap("1,1", "1,1", "1,2", "1,2", "1,3", "1,3", "1,4", "1,4");
        status(t(BLOCKED, 0) + " - 4 " + t("fixo(s)"), true);
        // A fifth fixed number is too many for Mega Sena, and the tag turns false.
        tap("1,9", "1,9");
        status(t("Fixados muitos números"), false);
        select("Lotofácil"); // 15 of 25: at most 9 blocked
        tap("1,1", "1,2", "1,3", "1,4", "1,5", "1,6", "1,7", "1,8", "1,9");
        status(t(BLOCKED, 9), true);
        // A tenth blocked number is past Lotofácil's nine.
        tap("1,10");
        status(t("Bloqueados muitos números"), false);
        flip(p._swnums); // the 10 are now the numbers to combine: 16 needed
        assertEquals(t("Quero combinar apenas meus números da sorte!"), p._lblswnums.getText());
        status(t("Selecionados poucos números"), false);
        // Six more make 16 selected, enough in this mode.
        tap("1,11", "1,12", "1,13", "1,14", "1,15", "1,16");
        status(t(SELECTED, 16), true);
    }

    @Test
    public void statusRulesOfGroups() throws Exception {
        select("Super Sete"); // 7 groups of 0..9
        // Two fixed digits in group 1 break the one-per-group rule.
        tap("1,0", "1,0", "1,1", "1,1");
        status(t("Máximo 1 fixo/grupo"), false);
        // A third tap frees 1,1, leaving 1,0 the only fixed, then seven digits of group 2 are
        // blocked.
        tap("1,1", "2,0", "2,1", "2,2", "2,3", "2,4", "2,5", "2,6");
        status(t(BLOCKED, 7) + " - 1 " + t("fixo(s)"), true);
        // An eighth blocked digit in group 2 is refused.
        tap("2,7");
        status(t("Bloqueio de grupo"), false);
        // Selecting the game again starts from a clean grid, as the count of nine below shows.
        select("Super Sete");
        flip(p._swnums);
        tap("1,1", "1,2", "2,2", "3,3", "4,4", "5,5", "6,6", "6,7");
        status(t("Mínimo {1} número(s)/grupo", 1), false); // group 7 has none
        tap("7,7");
        // Nine taps, with groups 1 and 6 holding two each and every group at least one.
        status(t(SELECTED, 9), true);
    }

    @Test
    public void sliderAndLogoSetTheLuckyNumber() throws Exception {
        select("Mega Sena");
        p._numuser_valuechanged(25); // 75 % of 60
        assertEquals(45, p.numeroSorte);
        assertEquals(t("Sorte em {1}%", 25), p._lblnumuser.getText());
        press(p._imglogo.getObject()); // a random luck of 1..100
        int v = p._numuser._getvalue();
        // A luck of 100 has its own text.
        assertEquals(v == 100 ? t("Sorte à toda!") : t("Sorte em {1}%", v), p._lblnumuser.getText());
        assertTrue(v > 0 && p.numeroSorte >= 1 && p.numeroSorte <= 60);
    }

    @Test
    public void specialNumberIsChosenOrDrawnAndGenerationTakesIt() throws Exception {
        select("Dia de Sorte");
        // Before any draw the special button reads Random.
        assertEquals(t("Aleatório"), p.specialButton.getText());
        generate(1); // one is drawn, shown and kept with the combination
        // The drawn special lies in 01..12, is shown on the button and is stored in Especial.
        assertTrue(p.specialButton.getText().matches("0[1-9]|1[0-2]") && combs().get(0).Especial.equals(p.specialButton.getText()));
        app.activity.onBackPressed();
        press(p.specialButton.getObject());
        // Picks 05 in the list the button opens.
        app.click("05");
        assertEquals("05", p.specialButton.getText());
        press(p.specialButton.getObject());
        app.click(t("Aleatório"));
        assertTrue(p.specialButton.getText().matches("0[1-9]|1[0-2]"));
    }

    @Test
    public void generationKeepsFixedAndLuckyLeavesBlockedOut() throws Exception {
        select("Mega Sena");
        p._numuser_valuechanged(25); // lucky 45
        // 7 tapped twice is fixed; 1, 2 and 3 tapped once are blocked.
        tap("1,7", "1,7", "1,1", "1,2", "1,3");
        generate(8);
        for (var c : combs()) {
            var n = nums(c.Comb);
            // Each has six distinct numbers, holds fixed 7 and lucky 45 and none of 1, 2, 3.
            assertTrue(c.Comb, new HashSet<>(n).size() == 6 && n.containsAll(List.of(7, 45)) && Collections.disjoint(n, List.of(1, 2, 3)));
        }
        assertEquals(8, combs().stream().map(c -> c.Comb).distinct().count());
        // Generating ends on the list page.
        assertTrue(((View) p.combsPage._lista._asview().getObject()).isShown());
    }

    @Test
    public void onlyMyNumbersAreCombinedAndTooFewMakeNone() throws Exception {
        select("Mega Sena");
        p._numuser_valuechanged(0);
        flip(p._swnums);
        tap("1,2", "1,4", "1,6", "1,8", "1,10");
        generate(3); // 5 selected: the button does nothing
        assertEquals(0, combs().size());
        // Three more make eight, and each combination then uses only those eight.
        tap("1,12", "1,14", "1,16");
        generate(3);
        assertEquals(3, combs().size());
        for (var c : combs()) assertTrue(c.Comb, List.of(2, 4, 6, 8, 10, 12, 14, 16).containsAll(nums(c.Comb)));
    }

    @Test
    public void evenAndOddExcludeEachOtherAndTheFiltersHold() throws Exception {
        select("Mega Sena");
        p._numuser_valuechanged(0);
        p._swsomatorio._setvalue(true);
        p._pmsomatorio._setselectedvalue(200); // sums 180..220
        // Even on: at least three of the six must be even, checked together with the sum window.
        flip(p._swpar);
        generate(10);
        for (var c : combs()) {
            int sum = 0, even = 0;
            for (int n : nums(c.Comb)) { sum += n; even += 1 - n % 2; }
            assertTrue(c.Comb, sum >= 180 && sum <= 220 && even >= 3);
        }
        p._swsomatorio._setvalue(false);
        // Turning odd on turns even off.
        flip(p._swimpar);
        assertFalse(p._swpar._getvalue());
        p._swsequencia._setvalue(true);
        generate(5);
        // Only the five new ones, after the ten kept from before.
        for (var c : combs().subList(10, 15)) {
            var n = nums(c.Comb);
            boolean seq = false;
            // A sequence is three numbers in a row with equal steps, for example 4-9-14.
            for (int i = 2; i < 6; i++) seq |= n.get(i) - n.get(i - 1) == n.get(i - 1) - n.get(i - 2);
            assertTrue(c.Comb, seq && n.stream().filter(x -> x % 2 == 1).count() >= 3);
        }
        flip(p._swpar);
        assertFalse(p._swimpar._getvalue());
    }

    @Test
    public void groupsGiveOnePartEachAndTheSumCountsThemAll() throws Exception {
        select("Super Sete");
        p._numuser_valuechanged(0);
        p._swsomatorio._setvalue(true);
        p._pmsomatorio._setselectedvalue(30); // sums 27..33
        generate(5);
        assertEquals(5, combs().size());
        for (var c : combs()) {
            int sum = nums(c.Comb).stream().mapToInt(Integer::intValue).sum();
            // Each is seven single digits joined by "|"; the sum window is the chosen value plus
            // or minus a tenth, 30 giving 27 to 33 as 200 gave 180 to 220.
            assertTrue(c.Comb, c.Comb.matches("\\d(\\|\\d){6}") && sum >= 27 && sum <= 33);
        }
    }

    @Test
    public void customIsSortedAddedAndSavedButARepeatIsRefused() throws Exception {
        select("Mega Sena");
        generate(2);
        app = new App(); // a new start: the list page is not built yet
        p = app.page();
        select("Mega Sena");
        // A repeated 10 is refused with a toast.
        custom("10", "10", "33", "40", "42", "60");
        assertEquals(t("Não adicionado: não pode haver números repetidos."), ShadowToast.getTextOfLatestToast());
        // Given unsorted, kept sorted and padded: 5 becomes 05.
        custom("40", "5", "10", "33", "42", "60");
        assertEquals(t("Combinação inserida"), ShadowToast.getTextOfLatestToast());
        assertEquals(3, p.combsPage._lista._getsize()); // one row each: the page's first display ended first
        // Loading from the file shows the two made before the restart and the new one, last.
        p.combsPage._loadlist(); // the two of before and the new one were saved
        assertEquals(3, combs().size());
        assertEquals("05-10-33-40-42-60", combs().get(2).Comb);
        assertEquals(p.combsPage._metodo_personalizado, combs().get(2).Metodo);
    }

    @Test
    public void customTakesAColumnAGroupAndTheSpecialNumber() throws Exception {
        select("Super Sete");
        // One digit per column, joined by "|" in input order.
        custom("3", "0", "9", "3", "1", "2", "8");
        assertEquals("3|0|9|3|1|2|8", combs().get(0).Comb);
        select("Dia de Sorte");
        // The first seven are stored sorted with 31 last; the eighth field is the special number,
        // padded to 05.
        custom("31", "2", "3", "4", "5", "6", "7", "5");
        assertEquals("02-03-04-05-06-07-31", combs().get(1).Comb);
        assertEquals("05", combs().get(1).Especial);
        select("Super Sete");
        custom("10", "0", "9", "3", "1", "2", "8"); // 10 is no digit: refused
        assertEquals(2, combs().size());
    }

    @Test
    public void superstitiousNumbersAreShownOrMakeQtdCombs() throws Exception {
        select("Mega Sena");
        p._bsupersticioso_click();
        app.shown(CheckBox.class).get(0).setChecked(true); // "mostrar"
        app.click("Ok");
        String msg = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The message names the superstitious numbers and holds some two-digit number.
        assertTrue(msg, msg.contains(t("Números supersticiosos")) && msg.matches("(?s).*\\d\\d.*"));
        assertEquals(0, combs().size());
        p._bsupersticioso_click();
        List<EditText> f = app.shown(EditText.class);
        f.get(f.size() - 1).setText("4"); // "qtd"
        app.click("Ok");
        App.idle(30);
        assertEquals(4, combs().size());
        // The last one added carries the superstitious method.
        assertEquals(p.combsPage._metodo_supersticioso, combs().get(3).Metodo);
    }

    @Test
    @Config(instrumentedPackages = "anywheresoftware.b4a.keywords") // DateTime reads the clock set here
    public void superstitiousNumbersOfADigitGameStayDigits() throws Exception {
        // Late in the year the largest answers scale to NT, one above Super Sete's last digit 9
        SystemClock.setCurrentTimeMillis(new GregorianCalendar(2026, Calendar.DECEMBER, 31, 12, 0).getTimeInMillis());
        select("Super Sete");
        // The largest answer of every field, so every derived number is as large as it gets.
        String[] largest = {"Dia da sorte", "31", "Dia do azar", "1", "Número da sorte", "99", "Número do azar", "0",
            "Letra da sorte", "Z", "Letra do azar", "A", "Signo", "Peixes", "Elemento", "Fogo", "Planeta", "Plutão"};
        p._bsupersticioso_click();
        app.shown(CheckBox.class).get(0).setChecked(true); // "mostrar"
        app.fill(largest);
        String msg = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Numbers stay single digits: 9 may show, 10 must not.
        assertTrue(msg, msg.contains("9") && !msg.contains("10"));
        p._bsupersticioso_click();
        app.fill(largest);
        App.idle(30);
        assertEquals(10, combs().size());
        for (var c : combs()) assertTrue(c.Comb, c.Comb.matches("\\d(\\|\\d){6}"));
    }

    @Test
    public void everyThirdClickShowsTheAdThenRunsTheAction() throws Exception {
        select("Mega Sena");
        // With the count at 3 this click shows the interstitial before generating.
        geral._clickcount = 3;
        p._pmqtd._setselectedvalue(2);
        ((View) p._bprocessar.getObject()).performClick();
        assertFalse(p._interstitialad.getReady()); // the ad shows
        App.idle(30); // closed: the generation runs
        assertEquals(2, combs().size());
        // The click moved the count from 3 to 4.
        assertEquals(4, geral._clickcount);
        geral._clickcount = 6;
        p._interstitialad = new AdViewWrapper.InterstitialAdWrapper(); // no ad loaded
        p._bsupersticioso_click();
        App.idle(3);
        // With no ad loaded a toast says so and the count stays at 6.
        assertEquals(t("Não foi possível encontrar um anúncio"), ShadowToast.getTextOfLatestToast());
        assertEquals(6, geral._clickcount);
        assertTrue(p._interstitialad.getReady()); // a new ad was requested for the next click
    }
}
