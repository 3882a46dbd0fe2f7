package com.belnotec.bracematecore;

import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * The page's layout listener: places a BraceToggleButton over each bracket cell of the loaded sheet,
 * scaled and offset as the centre-cropped page image.
 */
public final class PageLayoutListener implements PickerMarker {
    public final PageAdapter adapter;
    public int width;
    public int height;
    public BraceCell[] cells;

    public PageLayoutListener(PageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLayoutChanged(int w, int h) {
        PageAdapter adapter = this.adapter;
        // No sheet is loaded before the first tile source arrives.
        if (adapter.renderer == null)
            return;
        BraceBitmapSheet sheet = adapter.renderer.sheet;
        // The buttons stay put until the size or the loaded cells change.
        if (w == this.width && h == this.height && sheet.cells == cells)
            return;
        this.width = w;
        this.height = h;
        cells = sheet.cells;
        AspectViewPager pager = adapter.pager;
        int width = w - pager.getPaddingLeft() - pager.getPaddingRight();
        int height = h - pager.getPaddingTop() - pager.getPaddingBottom();
        float scale = Math.max(width / (float) sheet.bounds.width(), height / (float) sheet.bounds.height());
        float left = (width - sheet.bounds.width() * scale) / 2;
        float top = (height - sheet.bounds.height() * scale) / 2;
        for (int i = 0; i < 32; i++) {
            BraceCell cell = sheet.cells[i];
            if (cell == null)
                continue;
            Rect bounds = new Rect(Math.round(left + cell.bounds.left * scale), Math.round(top + cell.bounds.top * scale),
                    Math.round(left + cell.bounds.right * scale), Math.round(top + cell.bounds.bottom * scale));
            BraceToggleButton button = adapter.braceButtons[i];
            if (button == null) {
                adapter.braceButtons[i] = new BraceToggleButton(pager.getContext(), bounds, scale);
                adapter.container.addView(adapter.braceButtons[i]);
            } else {
                button.updateLayout(bounds, scale, (FrameLayout.LayoutParams) button.getLayoutParams());
                button.requestLayout();
            }
        }
    }
}
