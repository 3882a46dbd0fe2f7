/*
 * Splits the view into a top panel, a middle palette panel and a RecyclerView carousel, choosing
 * one of three arrangements from the space available. onMeasure binds the three children, measures
 * them and stores the chosen arrangement in layoutMode. onLayout and draw then read that field. So
 * a measure pass must come before layout or draw: the child fields are null until then. Modes 0
 * and 1 stack the carousel under the panels, and mode 2 puts it on the right at full height with a
 * shadow on its left edge.
 */
package com.belnotec.bracematecore;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotec.bracemate.R;

public class LayoutDesigner extends ViewGroup {
    public View topPanel;
    public View midPanel;
    public RecyclerView recycler;

    /**
     * Gap between the panels, width of the side shadow, and half of the recycler's side-by-side
     * elevation.
     */
    public final int elementPadding;
    public final int buttonVerticalMargin;
    /**
     * Pixel limits compared with the carousel height left below the panels: at or below the first,
     * the carousel moves beside the panels, and between the two the grid turns horizontal.
     */
    public final int paletteColThreshold1;
    public final int paletteColThreshold2;

    /**
     * Written by onMeasure and read by onLayout and draw: 0 and 1 put the carousel below the
     * panels, and 2 puts it beside them.
     */
    public int layoutMode = 0;

    public LayoutDesigner(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        final Resources res = context.getResources();
        elementPadding = res.getDimensionPixelSize(R.dimen.bm_element_padding);
        buttonVerticalMargin = res.getDimensionPixelSize(R.dimen.bm_button_vertical_margin);
        paletteColThreshold1 = res.getDimensionPixelSize(R.dimen.bm_palette_button_col_thresh_1);
        paletteColThreshold2 = res.getDimensionPixelSize(R.dimen.bm_palette_button_col_thresh_2);

        // A ViewGroup does not draw itself by default, so this flag lets the draw override render
        // the shadow; from Lollipop on, onLayout gives the recycler an elevation instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            setWillNotDraw(false);
    }

    /*
     * Draw a shadow along the left edge of the recycler in side-by-side mode
     */
    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        if (layoutMode == 2) {
            // The strip is elementPadding wide and ends at the recycler's left edge; with the
            // recycler at 600 and padding 8, the bounds are 592 to 600 over the full height.
            final Drawable shadow = getContext().getResources().getDrawable(R.drawable.bm_shadow_left);
            final int left = recycler.getLeft();
            shadow.setBounds(left - elementPadding, 0, left, getHeight());
            shadow.draw(canvas);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;

        if (layoutMode == 2) {
            final int topPanelTop = getPaddingTop();
            final int bottom = topPanelTop + topPanel.getMeasuredHeight();
            topPanel.layout(0, topPanelTop, topPanel.getMeasuredWidth(), bottom);

            // Subtracting the panel's own top padding puts its content, not its padded edge,
            // elementPadding plus the button margin below the top panel.
            final int midPanelTop = bottom + elementPadding + buttonVerticalMargin - midPanel.getPaddingTop();
            final int midPanelBottom = midPanelTop + midPanel.getMeasuredHeight();
            // Shifting left by elementPadding and the panel's left padding aligns its content with
            // this view's left padding, matching the extra width added in onMeasure.
            int midPanelLeft = getPaddingLeft() - elementPadding - midPanel.getPaddingLeft();
            midPanel.layout(midPanelLeft, midPanelTop, midPanelLeft + midPanel.getMeasuredWidth(), midPanelBottom);

            // The recycler sits flush right and spans the full height, including the top and
            // bottom padding that its own padding takes up.
            final int recyclerLeft = width - recycler.getMeasuredWidth();
            recycler.layout(recyclerLeft, 0, width, height);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                recycler.setElevation(2 * elementPadding);
            }

            return;
        }

        final int topPanelTop = getPaddingTop();
        final int paletteTop = topPanelTop + topPanel.getMeasuredHeight();
        topPanel.layout(0, topPanelTop, width, paletteTop);

        final int midPanelTop = paletteTop + elementPadding - midPanel.getPaddingTop() + buttonVerticalMargin;
        final int midPanelBottom = midPanelTop + midPanel.getMeasuredHeight();
        int midPanelLeft = getPaddingLeft() - elementPadding - midPanel.getPaddingLeft();
        midPanel.layout(midPanelLeft, midPanelTop, midPanelLeft + midPanel.getMeasuredWidth(), midPanelBottom);

        final int carouselTop = height - recycler.getMeasuredHeight();
        recycler.layout(0, carouselTop, recycler.getMeasuredWidth(), height);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clears any elevation left over from side-by-side mode.
            ViewCompat.setElevation(recycler, 0);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children must come in order: recycler first, then the palette, then the top panel.
        if (getChildCount() != 3)
            throw new RuntimeException("");

        topPanel = getChildAt(2);
        midPanel = getChildAt(1);
        recycler = (RecyclerView) getChildAt(0);

        final int thisW = MeasureSpec.getSize(widthMeasureSpec);
        final int thisH = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(thisW, thisH);

        // as wide as possible
        final int availableW = thisW - getPaddingLeft() - getPaddingRight();
        final int availableH = thisH - getPaddingTop() - getPaddingBottom();

        // The top panel spans the full width and repeats this view's side padding inside itself.
        topPanel.setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        topPanel.measure(
                MeasureSpec.makeMeasureSpec(thisW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(availableH, MeasureSpec.UNSPECIFIED));

        // available width plus the element padding on both sides
        midPanel.measure(
                MeasureSpec.makeMeasureSpec(
                        midPanel.getPaddingRight() + midPanel.getPaddingLeft() + availableW + 2 * elementPadding,
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(availableH, MeasureSpec.UNSPECIFIED));

        // height left for the carousel below the top panel and the palette
        final int palettePaddings = midPanel.getPaddingTop() + midPanel.getPaddingBottom();
        final int paletteH = midPanel.getMeasuredHeight() - palettePaddings;
        final int entirePaletteH = paletteH + 2*buttonVerticalMargin;
        // Example: height 1000, top padding 20, top panel 300, elementPadding 8, palette 140 with
        // 20 padding and a 10 margin gives an entire palette of 140 and a carousel of 532.
        final int carouselH = thisH - getPaddingTop() - topPanel.getMeasuredHeight() - elementPadding - entirePaletteH;

        // Continuing the example, a bottom padding of 20 gives 532 - 20 + 8 = 520, which is
        // compared with the thresholds.
        final int availableCarouselH = carouselH - getPaddingBottom() + elementPadding;

        // enough room for a carousel at the bottom; otherwise place it beside the panels
        if (availableCarouselH > paletteColThreshold1) {
            recycler.setPadding(getPaddingLeft() - elementPadding, 0,
                    getPaddingRight() - elementPadding, getPaddingBottom() - elementPadding);

            recycler.measure(
                    MeasureSpec.makeMeasureSpec(
                            recycler.getPaddingLeft() + recycler.getPaddingRight() + availableW + 2 * elementPadding,
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(carouselH, MeasureSpec.EXACTLY));

            // With 520 available, thresholds of 400 and 600 give mode 1, a horizontal grid; above
            // 600 the grid stays vertical.
            layoutMode = availableCarouselH > paletteColThreshold2 ? 0 : 1;
        } else {
            // Side by side, the top panel is capped at the available width minus the average of
            // the two thresholds, keeping room for the carousel.
            topPanel.setPadding(getPaddingLeft(), 0, 2*elementPadding, 0);
            topPanel.measure(
                    MeasureSpec.makeMeasureSpec((availableW - (paletteColThreshold1 + paletteColThreshold2) / 2), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec((availableH - entirePaletteH), MeasureSpec.AT_MOST));

            final int paletteW = topPanel.getMeasuredWidth();
            // The palette matches the top panel's width less this view's left padding, and is
            // exactly the height of the palette and its margins.
            midPanel.measure(
                    MeasureSpec.makeMeasureSpec(
                            midPanel.getPaddingRight() + midPanel.getPaddingLeft() + paletteW - getPaddingLeft(),
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(entirePaletteH, MeasureSpec.EXACTLY));

            recycler.setPadding(elementPadding, getPaddingTop() - elementPadding,
                    getPaddingRight() - elementPadding, getPaddingBottom() - elementPadding);

            // The recycler takes every pixel of width the top panel leaves.
            recycler.measure(
                    MeasureSpec.makeMeasureSpec(thisW - paletteW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(availableH, MeasureSpec.EXACTLY));

            layoutMode = 2;

        } if (!isInEditMode()) {
            // This runs after either branch, but not in the layout editor preview. The cast needs
            // the recycler to have a GridLayoutManager. The grid is horizontal in mode 1 and
            // vertical in modes 0 and 2.
            final GridLayoutManager grid = (GridLayoutManager)recycler.getLayoutManager();
            grid.setOrientation(layoutMode == 1 ? GridLayoutManager.HORIZONTAL : GridLayoutManager.VERTICAL);
        }
    }

    @Override
    public final boolean shouldDelayChildPressedState() {
        // Pressed states on children show at once instead of waiting for a possible scroll.
        return false;
    }
}
