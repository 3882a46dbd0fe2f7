package home;

import android.content.Context;

import app.ui.HtmlImageGetter;

import com.belnotec.bracemate.ActivityHome;
import com.belnotec.bracemate.R;

import java.util.Arrays;

import ui.DesignerConfig;

/**
 * The app's designer configuration: two models, one in each mask format, sharing the cells of one
 * bite (brackets 0..15 the upper arch and 16..31 the lower, left to right); three palettes; the
 * palette and clear extras ahead of the colours; up to 12 pages.
 */
public final class InterstitialHelper extends DesignerConfig {
    public InterstitialHelper(Context context, ActivityHome home) {
        super(home);
        menuResId = R.menu.bm_menu_designer;
        authorityResId = R.string.file_provider_authority;
        shareDirectory = "shared";
        shareFileName = "bracemate_design.jpg";
        imagePrefix = "BraceMate_";
        imageGetter = new HtmlImageGetter(1, context, this);
        maxPages = 12;
        blankPage = new int[32];
        Arrays.fill(blankPage, 0xFFC0C0C0);
        paletteColours = new int[]{R.array.bm_palette_bright_colours, R.array.bm_palette_pastel_colours, R.array.bm_palette_dark_colours};
        paletteColourNames = new int[]{R.array.bm_palette_bright_names, R.array.bm_palette_pastel_names, R.array.bm_palette_dark_names};
        paletteNames = new int[]{R.string.bm_palette_bright, R.string.bm_palette_pastel, R.string.bm_palette_dark};
        extraActions = new int[]{R.id.action_designer_palette, R.id.action_designer_clear};
        extraIcons = new int[]{R.drawable.bm_ic_palette, R.drawable.bm_ic_clear};
        extraCount = 2;
        modelNames = new int[]{R.string.bm_model_metal, R.string.bm_model_ceramic};
        modelVariants = new int[]{0, 1};
        bitmapResIds = new int[]{R.raw.bm_model_metal, R.raw.bm_model_ceramic};
        maskResIds = new int[]{R.raw.bm_mask_metal, R.raw.bm_mask_ceramic};
        // Each bracket's cell is 24x16 on its tooth of the 1280x640 sheet.
        int[] cells = new int[32];
        int[][] rects = new int[32][];
        for (int i = 0; i < 32; i++) {
            cells[i] = i;
            rects[i] = new int[]{56 + i % 16 * 76, i < 16 ? 197 : 427, 24, 16};
        }
        cellIndices = new int[][]{cells, cells};
        cellRects = new int[][][]{rects, rects};
    }
}
