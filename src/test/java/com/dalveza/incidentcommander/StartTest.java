/*
 * Starts the app from its launcher as the device would and checks where it routes: to the site
 * form on a fresh install, or to the dashboard once a site and credentials are stored. The
 * fresh-install test also prints the screen's visible text and writes a rendered PNG of it for
 * people to inspect. NATIVE graphics mode is what makes decor.draw produce real pixels.
 */
package com.dalveza.incidentcommander;

import static org.junit.Assert.assertEquals;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveza.incidentcommander.base.ICRPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app as Android does: the manifest's application and launcher activity, then where the splash routes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    /**
     * Walks the view tree depth first and appends the text of each visible, non-empty TextView,
     * one per line with two spaces in front. A hidden parent hides its whole subtree, because the
     * method returns before it visits the children. Buttons and EditTexts are TextView subclasses,
     * so their labels and contents are included too.
     */
    static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append("  ").append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The README's start command: prints the screen reached and its texts, and writes target/start.png. */
    @Test
    public void freshInstallOpensSiteConfiguration() throws Exception {
        Activity screen = AppHost.start();
        View decor = screen.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("Reached " + screen.getClass().getName() + "\n");
        texts(decor, out);
        System.out.print(out);
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream cannot open.
        try (FileOutputStream png = new FileOutputStream(new File("target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // The class check comes last so that the text and the picture are written even when the
        // routing is wrong.
        assertEquals("ADalveZa", screen.getClass().getSimpleName());
    }

    @Test
    public void storedSiteAndCredentialsOpenDashboard() throws Exception {
        ICRPrefManager prefs = new ICRPrefManager(AppHost.app());
        prefs.setFullSite("https://demo.site-host.example");
        prefs.setEmail("a@b.c");
        prefs.setPassword("pw");
        // Only the site, email and password are set here, with no login time, and the app must
        // still open the dashboard.
        assertEquals("ATab", AppHost.start().getClass().getSimpleName());
    }
}
