/*
 * Starts ActivityHome on a clean install and checks that it shows the first-run info page with
 * rows and a visible action bar. It then draws the whole window into target/home.png.
 */
package com.belnotec.bracemate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belnotec.bracematecore.PageNavigationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The app's start: the README's start command runs this test and opens target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void homeShowsItsFirstInfoPage() throws Exception {
        ActivityHome activity = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // Lets the posted fragment transaction run so the info page is in the container.
        ShadowLooper.idleMainLooper();
        PageNavigationFragment page = (PageNavigationFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // With no saved preferences this is the first run, so the page index equals the first-run
        // resource integer.
        assertEquals(activity.getResources().getInteger(R.integer.info_page_first_run), page.currentPage);
        assertTrue(page.binding.recyclerView.getChildCount() > 0);
        assertTrue(activity.getSupportActionBar().isShowing());

        View decor = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes this draw real pixels, and the bitmap takes the decor view's
        // laid-out size.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // The path resolves against the working directory of the test run, and each run overwrites
        // the file.
        File png = new File("target/home.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Home screen: " + png);
    }
}
