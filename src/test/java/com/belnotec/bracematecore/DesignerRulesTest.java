/*
 * Robolectric tests with native graphics that build the home activity before each test and check
 * the designer's rules. The first two tests choose a model variant on the activity's shared
 * helper, then run a bitmap load task that fills a sheet of cells. The tests then read one cell's
 * mask, pixels and tint. Another test gives NativeCTM one cell by hand and reads back the bitmap
 * it recolours. The remaining tests measure custom views and the colour picker's recycler, and
 * compare their sizes and span counts with fixed expectations.
 */
package com.belnotec.bracematecore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotec.bracemate.ActivityHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import home.InterstitialHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesignerRulesTest {
    /**
     * The colour the tests treat as fill: the loaded sheet's bracket pixels hold it, and
     * recolourCell is asked to replace it.
     */
    static final int FILL = 0xFF31D99E;
    ActivityHome home;

    @Before
    public void start() {
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
    }

    /**
     * The variant must be set on the shared helper before the task is built, since the task is
     * handed that same helper; the test calls run() itself and reads the sheet after it returns.
     */
    BraceBitmapSheet load(int model) {
        InterstitialHelper config = home.interstitialHelper;
        config.variant = config.modelVariants[model];
        BraceBitmapSheet sheet = new BraceBitmapSheet();
        new BitmapLoadTask(sheet, home, config, model, null).run();
        return sheet;
    }

    @Test
    public void packedMaskGivesOneBitPerPixel() {
        BraceCell cell = load(0).cells[31];
        assertArrayEquals(new int[]{1196, 427, 24, 16}, new int[]{cell.left, cell.top, cell.width, cell.height});
        // Each cell's bracket lies 2 px inside it, read on from where cell 30's bits ended.
        assertEquals(0, cell.mask[24 + 1]);
        // Masks are row-major with the cell's width of 24, so this index is row 2, column 2; the
        // bracket spans columns 2 to 21 and rows 2 to 13.
        assertEquals(-1, cell.mask[2 * 24 + 2]);
        assertEquals(-1, cell.mask[13 * 24 + 21]);
        assertEquals(0, cell.mask[13 * 24 + 22]);
        // With a one-bit mask there are no intermediate levels, so model 0 gets no tinted copy.
        assertNull(cell.tintedPixels);
    }

    @Test
    public void threeByteMaskSamplesBracketAndShadedBackground() {
        BraceCell cell = load(1).cells[31];
        int corner = 2 * 24 + 2;
        assertEquals(0, cell.mask[corner - 1]);
        assertEquals(-1, cell.mask[corner + 1]);
        // The corner is level 8: it samples the bracket 1 px inside and the tooth 1 px outside,
        // shaded by 7/15.
        assertEquals(8, cell.mask[corner]);
        assertEquals(FILL, cell.pixels[corner]);
        // Each channel of 0xEDE6D6 is scaled by 7/15 with integer division and no alpha, for
        // example red 237 * 7 / 15 = 110.
        assertEquals(0xED * 7 / 15 << 16 | 0xE6 * 7 / 15 << 8 | 0xD6 * 7 / 15, cell.tintedPixels[corner]);
        assertEquals(-1, cell.mask[13 * 24 + 20]);
        assertEquals(8, cell.mask[13 * 24 + 21]);
    }

    @Test
    public void nativeCtmTintsMaskedPixelsAndBlendsLevels() {
        // The bitmap is one pixel wider than the cell, so pixel 0 lies outside the cell and stays
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(5, 1, Bitmap.Config.ARGB_8888);
        int[] pixels = {0xFF123456, FILL, 0xFF186C4F, FILL};
        NativeCTM.setCells(4, new byte[][]{{0, -1, -1, 8}}, new int[][]{pixels}, new int[][]{{0, 0, 0, 0x404040}}, new int[]{1, 0, 4, 1});
        NativeCTM.recolourCell(FILL, 0xFF0000FF, 0, bitmap);
        int[] result = new int[5];
        // Worked numbers: 0xFF186C4F is FILL halved per channel (0x31/2 = 0x18), so it maps to
        // half of 0xFF, giving 0x7F; at level 8 blue is 0x40 + 255 * 8 / 15 = 0x40 + 0x88 = 0xC8.
        bitmap.getPixels(result, 0, 5, 0, 0, 5, 1);
        // Unmasked kept, fill becomes the colour, half the fill's shade half the colour, level 8
        // adds 8/15 of the colour to the shaded background; the cell starts at x = 1.
        assertArrayEquals(new int[]{0, 0xFF123456, 0xFF0000FF, 0xFF00007F, 0xFF4040C8}, result);
    }

    /**
     * Packs both sizes into one int so that each assertion checks them together, for example
     * 400_0200 is 400 wide and 200 high; this works while the height stays below 10000.
     */
    int measure(View view, int widthSpec, int heightSpec) {
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredWidth() * 10000 + view.getMeasuredHeight();
    }

    static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    static int atMost(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    @Test
    public void viewsKeepTheirAspect() {
        AspectViewPager pager = new AspectViewPager(home, null);
        // An exact width wins even over a smaller AT_MOST height; an exact height sets the width;
        // with two AT_MOST limits the 2:1 shape that fits is used, so 400 by 150 gives 300 by 150.
        assertEquals(400_0200, measure(pager, exactly(400), atMost(100)));
        assertEquals(200_0100, measure(pager, atMost(400), exactly(100)));
        assertEquals(300_0150, measure(pager, atMost(400), atMost(150)));

        // Colour buttons lose their two 4 px vertical margins across the grid.
        SquareImageView button = new SquareImageView(home, null);
        // 100 - 2 * 4 = 92 high; turned horizontal, the same margins make a 100 px height 108
        // wide.
        assertEquals(100_0092, measure(button, exactly(100), atMost(500)));
        button.setOrientation(0);
        assertEquals(108_0100, measure(button, atMost(500), exactly(100)));

        ColourSwatchView swatch = new ColourSwatchView(home);
        // The swatch is square on its width by default; after the switch to horizontal it follows
        // the height and ignores the 81 px width.
        assertEquals(80_0080, measure(swatch, exactly(80), exactly(30)));
        swatch.orientation = LinearLayout.HORIZONTAL;
        assertEquals(30_0030, measure(swatch, exactly(81), exactly(30)));
    }

    @Test
    public void pickerSpansFollowTheAvailableSpace() {
        RecyclerView recycler = new RecyclerView(home);
        ColourPickerAdapter picker = new ColourPickerAdapter(recycler, null, home.interstitialHelper);
        picker.selectGroup(0);
        // Pairs of recycler width and expected span count.
        int[][] cases = {{56, 1}, {57, 2}, {112, 2}, {168, 3}, {480, 10}};
        for (int[] c : cases) {
            // Each width is measured and laid out before the count is read, so the count is read
            // after the recycler has been laid out at the new size.
            recycler.measure(exactly(c[0]), exactly(300));
            recycler.layout(0, 0, c[0], 300);
            assertEquals(c[1], picker.layoutManager.spanCount);
        }
        // Laid out horizontally, the spans count rows of the height.
        picker.layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler.measure(exactly(480), exactly(100));
        recycler.layout(0, 0, 480, 100);
        // A height of 100 falls between the widths 57 and 112, and here it gives the same count,
        // 2.
        assertEquals(2, picker.layoutManager.spanCount);
    }
}
