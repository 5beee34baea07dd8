/*
 * Starts the app and checks that main lands on the main page. The current model there must be
 * initialized and its Pref must appear in the model label. The number grid must hold NT × GruposN
 * cells.
 */
package com.prirara.numerossorte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainReachesTheMainPageWithAModelAndItsGrid() {
        App app = new App();
        b4xmainpage p = app.page();
        assertTrue(p.currentModel.IsInitialized);
        assertTrue(p._lblmodelo.getText().contains(p.currentModel.Pref));
        int cells = 0;
        ViewGroup grid = (ViewGroup) p._pnumeros.getObject();
        // Only children with a tag count as number cells; any other child of the grid is skipped.
        for (int i = 0; i < grid.getChildCount(); i++)
            if (grid.getChildAt(i).getTag() != null) cells++;
        assertEquals(p.currentModel.NT * p.currentModel.GruposN, cells);
    }
}
