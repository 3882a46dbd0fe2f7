/*
 * Robolectric tests of the info pages, reached through the fragment that the home activity shows
 * in its container. The start method builds the activity in touch mode and drains the main looper,
 * so the fragment exists when it is looked up. One test parses the raw record and label resources
 * and checks how an entry's section and icon fields choose a row's view type. The other opens a
 * section and steps the looper frame by frame to watch rows slide out and in.
 */
package com.belnotec.bracematecore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.belnotec.bracemate.ActivityHome;
import com.belnotec.bracemate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoPageRulesTest {
    static PageNavigationFragment start() {
        // Set before the activity is built, so its views start out in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ActivityHome activity = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // Runs posted work such as the fragment transaction; without it findFragmentById could
        // still find nothing.
        shadowOf(getMainLooper()).idle();
        return (PageNavigationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void recordsBecomePagedEntriesWhoseNumbersPickTheViewType() {
        PageNavigationFragment page = start();
        PaletteLoader loader = new PaletteLoader(page.activityHost, R.raw.info_records, R.raw.info_labels);
        assertEquals(4, loader.groups.size());
        assertEquals(18, loader.labels.size());
        assertEquals("Open the designer", loader.labels.get(1));
        // Entry 1 of group 0 points at label 1, "Open the designer", and has section 4 and icon 0.
        PaletteEntry designer = loader.groups.get(0).get(1);
        assertEquals(4, designer.section);
        assertEquals(1, designer.labelIndex);
        assertEquals(0, designer.iconIndex);

        page.showPage(0, true);
        TableListAdapter adapter = page.listAdapter;
        // Home entries 0 (no section), 2 (section, no icon) and 1 (section and icon).
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(2));
        // Of the three view types, 0 is used without a section, 1 with a section but no icon, and
        // 2 with both.
        assertEquals(2, adapter.getItemViewType(1));
        assertEquals(1, adapter.getItemId(1));
    }

    @Test
    public void pageChangeAnimationsRunAndFinish() {
        PageNavigationFragment page = start();
        RecyclerView list = page.binding.recyclerView;
        page.openSection(3);
        // The next frame lays the new rows out and keeps the three old ones for sliding out.
        shadowOf(getMainLooper()).runOneTask();
        assertTrue(page.itemAnimator.isRunning());
        assertEquals(6, list.getChildCount());
        // Drains the remaining frames until the animator reports it is done.
        shadowOf(getMainLooper()).idle();
        assertFalse(page.itemAnimator.isRunning());
        // Rows slid out are gone; rows slid in rest in place.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            // The delta of 0 demands an exact resting alpha and translation.
            assertEquals(1, row.getAlpha(), 0);
            assertEquals(0, row.getTranslationX(), 0);
        }
    }
}
