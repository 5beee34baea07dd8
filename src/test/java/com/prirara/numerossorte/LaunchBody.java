/*
 * Launches the main activity under Robolectric and reports what it shows. run builds and sets up
 * the activity, then advances the main looper so delayed work can run. It renders the decor view
 * into a PNG file and collects, depth first, the non-empty texts of visible views. Launcher calls
 * run reflectively inside its sandbox.
 */
package com.prirara.numerossorte;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Runs inside the sandbox (see Launcher): starts main, lets the splash pass, writes a screenshot
 * and returns the texts that the main page shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchBody {
    public String run() throws Exception {
        main a = Robolectric.buildActivity(main.class).setup().get();
        // Runs queued and delayed tasks up to ten simulated seconds, so the screenshot and texts
        // capture the main page rather than the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        View root = a.getWindow().getDecorView();
        // The size comes from the decor view after layout; a zero width or height makes
        // createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        String path = System.getProperty("shot.path", "target/mainpage.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder sb = new StringBuilder("screenshot " + path + "\n");
        texts(root, sb);
        return sb.toString();
    }

    static void texts(View v, StringBuilder sb) {
        // A view that is not visible prunes its whole subtree, so children of a hidden container
        // are skipped even if they are visible themselves.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(((TextView) v).getText().toString().replace('\n', ' ')).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }
}
