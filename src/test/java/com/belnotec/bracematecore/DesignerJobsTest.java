/*
 * Runs the designer inside ActivityHome with native graphics and checks its jobs. These are
 * colouring brackets, bracket patterns, adding, clearing and deleting pages, the side-by-side
 * layout, and the palette and model choice. They also include saving, sharing, and state kept
 * across recreation and fresh starts. Each test clears the renderer, tile decoder and worker
 * thread statics, builds a home activity and opens the designer from the info page. Work runs on
 * the main and worker loopers, so settle alternates between them after each action that renders.
 */
package com.belnotec.bracematecore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belnotec.bracemate.ActivityHome;
import com.belnotec.bracemate.HomeInfoPagesTest;
import com.belnotec.bracemate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;

import render.BraceRenderer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesignerJobsTest {
    /**
     * ARGB colours: SILVER is an uncoloured bracket, and ORANGE and GREEN are the picks at index 1
     * and 3 of the group shown at start.
     */
    static final int SILVER = 0xFFC0C0C0, ORANGE = 0xFFFB8C00, GREEN = 0xFF43A047;
    ActivityController<ActivityHome> controller;
    ActivityHome home;
    DesignerFragment designer;

    @Before
    public void openDesigner() {
        // The renderer and its worker thread are per process; each test starts a fresh one.
        BraceRenderer.instance = null;
        // The tile decoder and the worker thread are also held in statics and are reset for the
        // same reason.
        TileDecoder.instance = null;
        WorkerThread.thread = null;
        controller = Robolectric.buildActivity(ActivityHome.class).setup();
        home = controller.get();
        designer = open(home);
    }

    /** Runs both loopers and, as drawing would, the pager's scrolling. */
    void settle() {
        settle(designer.pageEditor.pager);
    }


    /** Opens the designer as the info page's action 0 does. */
    static DesignerFragment open(ActivityHome home) {
        shadowOf(Looper.getMainLooper()).idle();
        PageNavigationFragment info = (PageNavigationFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The first section index after the palette groups is the designer action.
        info.openSection(PageNavigationFragment.paletteLoader.groups.size());
        // No pager exists yet, so only the loopers are run.
        settle(null);
        return (DesignerFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static void settle(AspectViewPager pager) {
        // Four rounds let work pass back and forth between threads. In each round the main looper
        // advances 500 ms, the worker drains its queue, and the pager finishes any scroll. A final
        // main idle picks up results posted back last.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The worker thread may not exist yet, since openDesigner resets it to null.
            if (WorkerThread.thread != null)
                shadowOf(WorkerThread.thread.getLooper()).idle();
            if (pager != null)
                pager.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    BraceBitmapSheet sheet() {
        // The renderer's current sheet, whose bitmap pixels and cells the tests read.
        return designer.renderer.sheet;
    }

    /** Checks bracket and taps the colour at index in the palette group. */
    void colour(int bracket, int index) {
        // Clicking a bracket button checks it, and the following picker tap colours every checked
        // bracket.
        designer.pageEditor.braceButtons[bracket].performClick();
        // Picker positions start with config.extraCount extra entries, such as the group switch at
        // 0, so colour index i is at extraCount + i.
        tapPicker(designer.config.extraCount + index);
        settle();
    }

    void tapPicker(int position) {
        designer.designerBinding.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    int[] page(int index) {
        // A page is an int array of ARGB colours indexed by bracket number.
        return designer.pageEditor.history.pages.get(index);
    }

    @Test
    public void colourTapColoursTheCheckedBrackets() {
        colour(3, 1);
        assertEquals(ORANGE, page(0)[3]);
        // Only bracket 3 was checked, so its neighbour stays silver.
        assertEquals(SILVER, page(0)[4]);
        assertEquals("Orange", ShadowToast.getTextOfLatestToast());
        // The sheet shows the bracket (cell 3 at 284,197) in its new colour, its tooth unchanged.
        assertEquals(ORANGE, sheet().bitmap.getPixel(296, 202));
        assertEquals(0xFFF4F1E8, sheet().bitmap.getPixel(284, 197));
    }

    @Test
    public void patternButtonStepsThroughItsPatterns() {
        PatternButtons patterns = designer.designerBinding.patternButtons;
        View button = (View) patterns.buttons.get(0);
        // The button's state list holds, for each click, the index into buttonPatterns that the
        // click applies.
        ArrayList states = (ArrayList) patterns.stateLists.get(0);
        for (int step = 0; step < 2; step++) {
            button.performClick();
            boolean[] pattern = PatternButtons.buttonPatterns[(Integer) states.get(step)];
            // Each of the 32 bracket buttons must match the pattern's checked flags.
            for (int i = 0; i < 32; i++)
                assertEquals(pattern[i], designer.pageEditor.braceButtons[i].isChecked());
        }
        // The first button's first pattern is the upper arch, then the lower one.
        assertFalse(designer.pageEditor.braceButtons[0].isChecked());
        assertTrue(designer.pageEditor.braceButtons[16].isChecked());
    }

    @Test
    public void addClearAndDeletePages() {
        // Adding a page appends it and makes it current, at index 1.
        shadowOf(home).clickMenuItem(R.id.action_designer_add_page);
        settle();
        assertEquals(2, designer.pageEditor.history.pages.size());
        assertEquals(1, designer.pageEditor.history.currentPage);
        colour(3, 1);
        // Colouring acts on the current page only, so page 0 stays silver.
        assertEquals(SILVER, page(0)[3]);

        // Clear resets the current page to silver and unchecks its brackets.
        shadowOf(home).clickMenuItem(R.id.action_designer_clear);
        assertEquals(SILVER, page(1)[3]);
        assertFalse(designer.pageEditor.braceButtons[3].isChecked());

        colour(5, 3);
        // Deleting page 1 makes page 0 current again, and its bracket 5 was never coloured.
        shadowOf(home).clickMenuItem(R.id.action_designer_delete_page);
        settle();
        assertEquals(1, designer.pageEditor.history.pages.size());
        assertEquals(0, designer.pageEditor.history.currentPage);
        assertEquals(SILVER, page(0)[5]);
    }

    @Test
    public void pageCountIsCappedAndTheLastPageIsOnlyCleared() {
        // Starting from one page, maxPages + 2 adds must stop at maxPages, so the extra adds are
        // ignored.
        for (int i = 0; i < designer.config.maxPages + 2; i++) {
            shadowOf(home).clickMenuItem(R.id.action_designer_add_page);
            settle();
        }
        assertEquals(designer.config.maxPages, designer.pageEditor.history.pages.size());

        for (int i = 1; i < designer.config.maxPages; i++) {
            shadowOf(home).clickMenuItem(R.id.action_designer_delete_page);
            settle();
        }
        assertEquals(1, designer.pageEditor.history.pages.size());
        colour(7, 0);
        // Deleting the only page keeps the page but resets it, so bracket 7's colour is gone.
        shadowOf(home).clickMenuItem(R.id.action_designer_delete_page);
        settle();
        assertEquals(1, designer.pageEditor.history.pages.size());
        assertEquals(SILVER, page(0)[7]);
    }

    @Test
    public void sideBySidePickerStaysInsideAnOffsetDesigner() {
        LayoutDesigner layout = (LayoutDesigner) designer.getView();
        // Measured at 1280x600 and laid out at an offset of 40,100, the layout picks mode 2 with
        // the picker beside the pages. In the layout's own coordinates, the picker's right and
        // bottom edges stay at its width and height.
        layout.measure(DesignerRulesTest.exactly(1280), DesignerRulesTest.exactly(600));
        layout.layout(40, 100, 1320, 700);
        assertEquals(2, layout.layoutMode);
        assertEquals(1280, layout.recycler.getRight());
        assertEquals(600, layout.recycler.getBottom());
    }

    @Test
    public void historySetBeforeTheTileSourceIsShownOnceItArrives() {
        // A separate adapter with its own pager gets a null history before any tile source exists.
        PageAdapter pages = new PageAdapter(new AspectViewPager(home, null), designer.config);
        pages.setHistory(null);
        pages.setTileSource(designer.renderer);
        // After the source arrives and the loopers settle, a one-page history exists, and page
        // view 0 sits in the view the pool holds at index 0.
        settle(pages.pager);
        assertEquals(1, pages.history.pages.size());
        assertEquals(PagePool.get(pages.viewPool, 0), pages.pageViews[0].getParent());
    }

    @Test
    public void paletteExtraSwitchesTheGroup() {
        // Picker entry 0 is the group switch: it opens a list dialog, and item 2 selects the dark
        // palette group and closes the dialog.
        tapPicker(0);
        AlertDialog dialog = designer.paletteSelector.dialog;
        assertTrue(dialog.isShowing());
        dialog.getListView().performItemClick(null, 2, 2);
        assertFalse(dialog.isShowing());
        assertEquals(2, designer.paletteSelector.selectedGroup);
        assertArrayEquals(home.getResources().getIntArray(R.array.bm_palette_dark_colours), designer.paletteSelector.colours);
    }

    @Test
    public void modelMenuLoadsTheChosenModel() {
        colour(3, 1);
        // With the default model, cell 3 has no tinted pixel buffer.
        assertNull(sheet().cells[3].tintedPixels);
        // The model menu shows a list dialog, and item 1 is the ceramic model.
        shadowOf(home).clickMenuItem(R.id.action_designer_model);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        settle();
        assertEquals(1, designer.modelId);
        // The ceramic model uses the three-byte masks, and the page's colours are on its sheet.
        assertNotNull(sheet().cells[3].tintedPixels);
        assertEquals(0xFFEDE6D6, sheet().bitmap.getPixel(284, 197));
        assertEquals(ORANGE, sheet().bitmap.getPixel(296, 202));
    }

    @Test
    public void saveWritesTheJpegToPictures() throws Exception {
        // Granting the storage permission first lets save write the file without a permission
        // prompt.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        colour(3, 1);
        shadowOf(home).clickMenuItem(R.id.action_designer_save);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        // The name is BraceMate_ followed by 12 digits and .jpg, and the saved image is 1280 px
        // wide.
        assertTrue(files[0].getName().matches("BraceMate_\\d{12}\\.jpg"));
        Bitmap image = BitmapFactory.decodeStream(new FileInputStream(files[0]));
        assertEquals(1280, image.getWidth());
        assertEquals(home.getString(R.string.bm_image_save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedSaveOffersTheAppSettings() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without the permission, save requests it, and the test answers that request with a
        // denial under request code 1000.
        shadowOf(home).clickMenuItem(R.id.action_designer_save);
        settle();
        assertArrayEquals(permissions, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        designer.onRequestPermissionsResult(1000, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        // The denial shows a snackbar whose action opens this package's app details in the system
        // settings.
        home.findViewById(R.id.snackbar_action).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.belnotec.bracemate", settings.getDataString());
    }

    @Test
    public void shareSendsTheJpegThroughTheFileProviderOnceEachTime() throws Exception {
        // Two share apps are installed so the chooser submenu offers a real choice.
        HomeInfoPagesTest.installShareApp(home, "com.twitter.android", "com.twitter.android.ComposerActivity");
        HomeInfoPagesTest.installShareApp(home, "com.example.mail", "com.example.mail.Compose");
        for (int share = 0; share < 2; share++) {
            HomeInfoPagesTest.share(home.binding.toolbar, R.id.action_designer_share, "com.twitter.android");
            Intent sent = shadowOf(home).getNextStartedActivity();
            assertEquals("com.twitter.android.ComposerActivity", sent.getComponent().getClassName());
            Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            // The image goes out as a FileProvider content URI for the cached
            // shared/bracemate_design.jpg, with "#braces" as its text.
            assertEquals("content://com.belnotec.bracemate.fileprovider/shared_images/bracemate_design.jpg", uri.toString());
            assertEquals("#braces", sent.getStringExtra(Intent.EXTRA_TEXT));
            // Each share sends only one intent, and the cached file must decode as a bitmap.
            assertNull(shadowOf(home).getNextStartedActivity());
            assertNotNull(BitmapFactory.decodeStream(new FileInputStream(new File(home.getCacheDir(), "shared/bracemate_design.jpg"))));
            // Pausing and resuming between rounds checks that the share item still works, and
            // still starts the app once, after the activity comes back.
            controller.pause().resume();
        }
    }

    @Test
    public void viewStateSurvivesRecreation() {
        shadowOf(home).clickMenuItem(R.id.action_designer_add_page);
        settle();
        // Colour index 3 gives GREEN on page 1, and the palette group is then switched to 2 before
        // recreation.
        colour(5, 3);
        tapPicker(0);
        designer.paletteSelector.dialog.getListView().performItemClick(null, 2, 2);
        // After recreation the designer fragment is a new instance, so it is read again from the
        // container.
        home = controller.recreate().get();
        settle(null);
        designer = (DesignerFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        settle();
        assertEquals(2, designer.pageEditor.history.pages.size());
        assertEquals(1, designer.pageEditor.history.currentPage);
        assertEquals(GREEN, page(1)[5]);
        assertEquals(2, designer.paletteSelector.selectedGroup);
    }

    @Test
    public void designAndPreferencesComeBackOnAFreshStart() {
        shadowOf(home).clickMenuItem(R.id.action_designer_add_page);
        settle();
        colour(5, 3);
        tapPicker(0);
        designer.paletteSelector.dialog.getListView().performItemClick(null, 1, 1);
        // Destroying the activity ends it completely. A fresh activity and designer must then load
        // the two pages, the current page, the colours and group 1 again.
        controller.pause().stop().destroy();

        designer = open(Robolectric.buildActivity(ActivityHome.class).setup().get());
        assertEquals(2, designer.pageEditor.history.pages.size());
        assertEquals(1, designer.pageEditor.history.currentPage);
        assertEquals(GREEN, page(1)[5]);
        assertEquals(SILVER, page(0)[5]);
        assertEquals(1, designer.paletteSelector.selectedGroup);
    }
}
