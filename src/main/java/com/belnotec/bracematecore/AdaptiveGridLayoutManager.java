package com.belnotec.bracematecore;

import android.content.Context;
import android.content.res.Resources;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.e1_2;
import androidx.recyclerview.widget.y0_2;

import com.belnotec.bracemate.R;

// Chooses the span count from the space available along the layout orientation.
public final class AdaptiveGridLayoutManager extends GridLayoutManager {

	public int spanCount;
	public final int minButtonSize;
	public final int colThresh1;
	public final int colThresh2;
	public final int colThresh3;

	public AdaptiveGridLayoutManager(Context context) {
		Resources resources = context.getResources();
		minButtonSize = (int) resources.getDimension(R.dimen.bm_palette_button_min_size);
		colThresh1 = (int) resources.getDimension(R.dimen.bm_palette_button_col_thresh_1);
		colThresh2 = (int) resources.getDimension(R.dimen.bm_palette_button_col_thresh_2);
		colThresh3 = (int) resources.getDimension(R.dimen.bm_palette_button_col_thresh_3);
	}

	@Override
	public void a0(y0_2 recycler, e1_2 state) {
		int availableSpace;
		// Available space is n or o less two paddings, chosen by p.
		if (p == 1) {
			availableSpace = (n - C()) - D();
		} else {
			availableSpace = (o - E()) - B();
		}
		// Thresholds must ascend. Up to colThresh3 the span is fixed at 1, 2 or 3.
		if (availableSpace <= colThresh1) {
			spanCount = 1;
		} else if (availableSpace <= colThresh2) {
			spanCount = 2;
		} else if (availableSpace <= colThresh3) {
			spanCount = 3;
		} else {
			// Truncated division. For example, 1000 px over a 120 px minimum gives 8 spans.
			// minButtonSize must be positive.
			spanCount = (int) (availableSpace / (minButtonSize + 0F));
		}
		// The span is set before the superclass lays out, so this pass uses it.
		k1(spanCount);
		super.a0(recycler, state);
	}

}
