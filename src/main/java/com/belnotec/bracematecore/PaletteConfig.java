package com.belnotec.bracematecore;

import android.content.Context;

import app.ui.HtmlImageGetter;

import com.belnotec.bracemate.R;

import html.HtmlRenderOptions;
import html.HtmlRenderer;

/**
 * Per-model arrays are indexed by model, so bitmapResIds, maskResIds, cellIndices,
 * cellRects and, when set, cellOffsets need matching lengths. cellRects rows are {left, top,
 * width, height}; variant 1 selects the three-byte mask format.
 */
public abstract class PaletteConfig {
    public int authorityResId;
    public int[] blankPage;
    public float scale;
    public HtmlImageGetter imageGetter;
    public int maxPages;
    public int[] extraActions;
    public int spacing;
    public int extraCount;
    public int variant = 0;
    public int titleRes = R.string.bm_palette_picker_title_default;
    public String shareDirectory;
    public String shareFileName;
    public int[] extraIcons;
    public int[] paletteColours;
    public int[] paletteNames;
    public int[] paletteColourNames;
    public int[] bitmapResIds;
    public int[] maskResIds;
    public int[][] cellIndices;
    public int[][][] cellRects;
    public int[][][] cellOffsets;
    public int saveSuccessRes = R.string.bm_image_save_success;
    public int saveFailRes = R.string.bm_image_save_fail;
    public int savePermissionRes = R.string.bm_image_save_permission;
    public int settingsButtonRes = R.string.bm_permission_settings_button_label;
    public String imagePrefix;
    public int menuResId = 0;

    /**
     * One label per resource id, each run through HtmlRenderer.render with imageGetter; an empty
     * array gives an empty result.
     */
    public final CharSequence[] buildLabels(Context context, int[] resIds) {
        int count = resIds.length;
		CharSequence[] result = new CharSequence[count];
		HtmlRenderOptions htmlSettings = new HtmlRenderOptions();
		htmlSettings.imageGetter = imageGetter;

		for (int i = 0; i < count; i++) {
			result[i] = HtmlRenderer.render(context.getString(resIds[i]), htmlSettings, null);
		}

		return result;
	}
}
