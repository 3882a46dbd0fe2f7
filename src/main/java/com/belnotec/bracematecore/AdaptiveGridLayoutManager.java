/*
 * Sets the grid's column count anew at the start of every layout pass, before GridLayoutManager
 * lays out the children with it. Three size thresholds and a minimum button size come from
 * dimension resources and are read once, when the manager is built.
 */
package com.belnotec.bracematecore;

import android.content.Context;
import android.content.res.Resources;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotec.bracemate.R;

// Chooses the span count from the space available along the layout orientation.
public final class AdaptiveGridLayoutManager extends GridLayoutManager {

	public int spanCount;
	public final int minButtonSize;
	public final int colThresh1;
	public final int colThresh2;
	public final int colThresh3;

	public AdaptiveGridLayoutManager(Context context) {
		super(context, 1);
		Resources resources = context.getResources();
		minButtonSize = (int) resources.getDimension(R.dimen.bm_palette_button_min_size);
		colThresh1 = (int) resources.getDimension(R.dimen.bm_palette_button_col_thresh_1);
		colThresh2 = (int) resources.getDimension(R.dimen.bm_palette_button_col_thresh_2);
		colThresh3 = (int) resources.getDimension(R.dimen.bm_palette_button_col_thresh_3);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		int availableSpace;
		// Available space is the width or height less two paddings, chosen by the orientation.
		if (getOrientation() == VERTICAL) {
			availableSpace = (getWidth() - getPaddingLeft()) - getPaddingRight();
		} else {
			availableSpace = (getHeight() - getPaddingTop()) - getPaddingBottom();
		}
		// The thresholds are tested in order: space up to colThresh1 gives one column, up to
		// colThresh2 two columns, and up to colThresh3 three columns.
		if (availableSpace <= colThresh1) {
			spanCount = 1;
		} else if (availableSpace <= colThresh2) {
			spanCount = 2;
		} else if (availableSpace <= colThresh3) {
			spanCount = 3;
		} else {
			// Wider space is divided by the minimum button size and truncated, so 1000 px over a
			// 240 px minimum gives 4 columns.
			spanCount = (int) (availableSpace / (minButtonSize + 0F));
		}
		setSpanCount(spanCount);
		super.onLayoutChildren(recycler, state);
	}

}
