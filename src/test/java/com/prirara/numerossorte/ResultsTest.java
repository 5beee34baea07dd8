/*
 * Drives the lottery-results flow end to end under Robolectric. serve writes a results file into
 * the app's files folder, and start builds the App and takes its main page. The update then copies
 * each "URES_" line into starter._kvs, where ures reads it back; the update runs once at start and
 * again in nextDay. The main-page tests pick a model with choose and read the draw and its stats
 * through title and result. The check tests save combinations, open the combinations page and read
 * each row's hits with hits. Every test calls start first, because app and p are only set there.
 */
package com.prirara.numerossorte;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Results: the update through the storage stand-in, last and earlier draws, check of saved combinations. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
    /**
     * Fields of a stored row: contest, date, the drawn numbers, then three more fields, with X
     * where a model has none.
     */
    static final String MS = "2850;10/05/2025;5 12 23 34 45 56;X;X;X";
    /**
     * Only Mega Sena has a second, earlier line ("URES_1_"), which the arrow test reaches as 2849,
     * and Quina has no line, so it shows no result. The extra fields come out as "+07" for
     * Timemania, "+01 [02]" for +Milionária and a "2ºR:" second draw for Dupla Sena.
     */
    static final String FILE = "Data=10/05/2025\nURES_[BRA]MS=" + MS + "\nURES_1_[BRA]MS=2849;07/05/2025;1 2 3 4 5 6;X;X;X\n"
            + "URES_[BRA]DS=2800;10/05/2025;1 2 3 4 5 6;X;X;7 8 9 10 11 12\nURES_[BRA]TM=2200;10/05/2025;1 2 3 4 5 6 7;7;X;X\n"
            + "URES_[BRA]MM=250;10/05/2025;3 9 17 28 40 50;1;2;X\nURES_[BRA]SS=300;10/05/2025;3|0|7|1|9|2|5;X;X;X\n"
            + "URES_[BRA]LM=2700;10/05/2025;1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20;X;X;X\n";
    App app;
    b4xmainpage p;

    /** Puts a results file in the storage stand-in's folder (null: none) and starts main. */
    void start(String file) throws Exception {
        // The file has to be in place before new App, because the update that runs at start reads
        // it.
        serve(file);
        app = new App();
        p = app.page();
    }

    static void serve(String file) throws Exception {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "storage/loterias/concursos-ures.inf");
        // Creates the storage/loterias folders on first use, so the write below has a folder to go
        // into.
        f.getParentFile().mkdirs();
        // null removes the file, which is how a test makes the update find nothing.
        if (file == null) f.delete(); else Files.writeString(f.toPath(), file);
    }

    /** Runs the update again as if the last one was two days ago. */
    void nextDay(String file) throws Exception {
        serve(file);
        // Backdating "UpdConferir" by two days gets past the once-a-day guard that the first test
        // shows; without it, the call below would change nothing.
        starter._kvs._put("UpdConferir", DateTime.getNow() - 2 * DateTime.TicksPerDay);
        p.processoAtualizarLoterias();
        App.idle(2);
    }

    static String ures(String pref) throws Exception {
        // A key that was never stored reads as "", which the no-file test expects.
        return BA.ObjectToString(starter._kvs._getdefault("URES_" + pref, ""));
    }

    /**
     * Opens the model list by clicking the model label, then picks the item "[Brasil] " + name.
     */
    void choose(String name) {
        ((View) p._lblmodelo.getObject()).performClick();
        App.idle(1);
        app.click("[Brasil] " + name);
    }

    String title() { return p._lblurestitulo.getText(); }
    /**
     * null when the label is hidden, as for Quina, which has no draw.
     */
    String result() { return p._lblures.getVisible() ? p._lblures.getText() : null; }

    @Test
    public void theUpdateAtStartStoresTheDrawsOnceADay() throws Exception {
        start(FILE);
        assertEquals(MS, ures("[BRA]MS"));
        assertEquals("300;10/05/2025;3|0|7|1|9|2|5;X;X;X", ures("[BRA]SS"));
        // After the update, no copy of the results file remains in the internal cache folder.
        assertFalse(new java.io.File(File.getDirInternalCache(), "concursos-ures.inf").exists());
        // A newer date and contest on the same day must still be ignored.
        serve(FILE.replace("10/05", "11/05").replace("2850", "2851"));
        p.processoAtualizarLoterias(); // same day: nothing
        App.idle(2);
        assertEquals(MS, ures("[BRA]MS"));
    }

    @Test
    public void aNewDateIsStoredButTheSameDateAMissingFileOrABadDateChangeNothing() throws Exception {
        start(null);
        // With no file, nothing is stored and "#2 Não atualizado" is logged under the B4A tag.
        assertEquals("", ures("[BRA]MS"));
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("#2 Não atualizado")));
        nextDay(FILE);
        assertEquals(MS, ures("[BRA]MS"));
        // Same date 10/05 with contest 9999: 2850 stays, so a file whose date has not changed is
        // not taken.
        nextDay(FILE.replace("2850;", "9999;"));
        assertEquals(MS, ures("[BRA]MS"));
        nextDay(null);
        assertEquals(MS, ures("[BRA]MS"));
        // 31/02 is not a real date, so this file is refused even though its contest differs.
        nextDay(FILE.replace("Data=10/05/2025", "Data=31/02/2025").replace("2850;", "9999;"));
        assertEquals(MS, ures("[BRA]MS"));
        // A later date is taken: 11/05 with 2851 replaces 2850.
        nextDay(FILE.replace("Data=10/05/2025", "Data=11/05/2025").replace("2850;", "2851;"));
        assertEquals(MS.replace("2850", "2851"), ures("[BRA]MS"));
    }

    @Test
    public void theMainPageShowsTheLastDrawAndTheArrowsStepToEarlierOnes() throws Exception {
        start(FILE);
        choose("Mega Sena");
        assertEquals("Latest: 2850 - 10/05/2025", title());
        // From 5 12 23 34 45 56: each number is padded to two digits, 12, 34 and 56 are even, 5
        // and 23 are the primes, and 5+12+23+34+45+56 = 175.
        assertEquals("05-12-23-34-45-56\n3 even, 3 odd, 2 prime, 4 non-prime, 175 sum.", result());
        // The latest draw has no later one, so the later arrow is hidden.
        assertFalse(p._btnurp.getVisible());
        View earlier = (View) p._btnura.getObject(), later = (View) p._btnurp.getObject();
        earlier.performClick();
        App.idle(1);
        // Earlier draws drop the "Latest: " prefix.
        assertEquals("2849 - 07/05/2025", title());
        assertTrue(result().startsWith("01-02-03-04-05-06\n"));
        assertTrue(p._btnurp.getVisible());
        earlier.performClick(); // no third draw: the arrow hides, the shown one stays
        App.idle(1);
        assertFalse(p._btnura.getVisible());
        assertEquals("2849 - 07/05/2025", title());
        later.performClick();
        App.idle(1);
        assertEquals("Latest: 2850 - 10/05/2025", title());
        assertFalse(p._btnurp.getVisible());
    }

    @Test
    public void extrasSecondDrawGroupsLongResultsAndNoResult() throws Exception {
        start(FILE);
        choose("Timemania");
        assertTrue(result().startsWith("01-02-03-04-05-06-07 +07\n"));
        choose("+Milionária");
        // The stats count only the six numbers: 3+9+17+28+40+50 = 147, and 3 and 17 are the
        // primes.
        assertTrue(result().startsWith("03-09-17-28-40-50 +01 [02]\n3 even, 3 odd, 2 prime, 4 non-prime, 147 sum."));
        choose("Dupla Sena");
        // The stats line after "2ºR:" belongs to the second draw: 7+8+9+10+11+12 = 57, and 7 and
        // 11 are the primes.
        assertTrue(result().endsWith("\n2ºR: 07-08-09-10-11-12\n3 even, 3 odd, 2 prime, 4 non-prime, 57 sum."));
        choose("Super Sete");
        // Super Sete keeps "|" and pads each digit: 0 and 2 are even, 3, 7, 2 and 5 are primes,
        // and the sum is 27.
        assertTrue(result().startsWith("03|00|07|01|09|02|05\n2 even, 5 odd, 4 prime, 3 non-prime, 27 sum."));
        choose("Lotomania");
        // The twenty Lotomania numbers break into lines of ten.
        assertTrue(result().startsWith("01-02-03-04-05-06-07-08-09-10\n11-12-"));
        choose("Quina");
        // Quina has no line in FILE, so the result is hidden and neither arrow shows.
        assertNull(result());
        assertFalse(p._btnura.getVisible() || p._btnurp.getVisible());
    }

    /** Saves "model;comb;special" rows as listacombs.arf, opens the combinations page and checks through the interstitial. */
    b4xcombspage check(String... rows) throws Exception {
        b4xcombspage c = p.combsPage;
        List l = new List();
        l.Initialize();
        for (String r : rows) {
            // The -1 limit keeps an empty special field as "" rather than dropping it, so every
            // row gives three parts.
            String[] f = r.split(";", -1);
            l.Add(c._createcombinacao("[Brasil] " + f[0], 0xFF209869, f[1], f[2], (byte) 0));
        }
        // The list is written before the page opens, so the page loads these rows.
        File.WriteBytes(File.getDirInternal(), "listacombs.arf", p.serializator.ConvertObjectToBytes(l.getObject()));
        ((View) p._bvercombs.getObject()).performClick();
        App.idle(3);
        geral._clickcount = 0; // this click shows the interstitial; its closing runs the check
        c._bconferir_click();
        App.idle(5);
        assertEquals(1, geral._clickcount);
        return c;
    }

    /** The check part of row i (rows are listed newest first), or "" when it has none. */
    static String hits(b4xcombspage c, int i) {
        // The first child of each list item's panel holds the row, and its text views are scanned
        // for the check part.
        ViewGroup row = (ViewGroup) ((ViewGroup) c._lista._getpanel(i).getObject()).getChildAt(0);
        for (int j = 0; j < row.getChildCount(); j++) {
            String s = row.getChildAt(j) instanceof TextView ? ((TextView) row.getChildAt(j)).getText().toString() : "";
            // The returned text starts at "Check (", without the newline before it.
            if (s.contains("\nCheck (")) return s.substring(s.indexOf("\nCheck (") + 1);
        }
        return "";
    }

    @Test
    public void checkingShowsTheHitsOfEachRowAgainstItsModelsDraw() throws Exception {
        start(FILE);
        b4xcombspage c = check("Mega Sena;05-12-23-01-02-03;");
        // 05, 12 and 23 of the row are among 2850's numbers 5 12 23 34 45 56, which makes 3 hits.
        assertEquals("Check (2850 de 10/05/2025):\n3 hits", hits(c, 0));
        assertEquals("Check finished (1)", c._linfo.getText());
    }

    @Test
    public void hitsOfNoneAndOneTheSpecialNumberTheSecondDrawGroupsAndNoDraw() throws Exception {
        start(FILE);
        b4xcombspage c = check("Mega Sena;01-02-03-04-06-07;", "Mega Sena;01-02-03-04-05-07;", "Timemania;01-02-08-09-10-11-12;07",
                "Dupla Sena;01-02-03-04-05-12;", "Super Sete;3|7|7|1|0|2|0;", "Quina;01-02-03-04-05;");
        // Rows come newest first, so index 0 is Quina, which has no draw and gets no check part.
        assertEquals("", hits(c, 0));
        // 3|7|7|1|0|2|0 against 3|0|7|1|9|2|5 matches in four of the seven places (3, 7, 1 and 2).
        assertEquals("Check (300 de 10/05/2025):\n1,1,1,1 hits", hits(c, 1));
        // Against Dupla Sena, 1 to 5 hit the first draw (5 hits) and 12 hits the second (1 hit).
        assertEquals("Check (2800 de 10/05/2025):\n5 hits | 2ºR: 1 hit", hits(c, 2));
        // 01 and 02 hit, and the special 07 equals the drawn 7, which adds "+1".
        assertEquals("Check (2200 de 10/05/2025):\n2 hits +1", hits(c, 3));
        // Only 05 is in 2850, and a single hit reads "hit", not "hits".
        assertEquals("Check (2850 de 10/05/2025):\n1 hit", hits(c, 4));
        assertEquals("Check (2850 de 10/05/2025):\n0 hits", hits(c, 5));
        assertEquals("Check finished (6)", c._linfo.getText());
    }

    @Test
    public void createModelFallsBackToItsPrefAndDropsASpecialOfNone() throws Exception {
        start(null);
        // An empty pref falls back to the name "Meu jogo", and a special count of 0 leaves
        // Especial false.
        b4xmainpage._modelo m = p.createModel("Meu jogo", 60, 6, 1, 1, "", 0xFF000000, true, 0, true);
        assertEquals("Meu jogo false 0", m.ConferirPref + " " + m.Especial + " " + m.QtdEspecial);
        // A given pref is kept, and 12 specials turn Especial on.
        m = p.createModel("Meu jogo", 31, 7, 1, 1, "[BRA]DM", 0xFF000000, true, 12, true);
        assertEquals("[BRA]DM true 12", m.ConferirPref + " " + m.Especial + " " + m.QtdEspecial);
    }
}
