/*
 * Sizes an image view from one side only. Before Lollipop it is a square whose side is the width
 * or the height, as orientation chooses. From Lollipop on, the other side is shifted by twice the
 * vertical button margin: with a 4 px margin, a vertical view 100 wide is 92 high, and a
 * horizontal view 100 high is 108 wide.
 */
package com.belnotec.bracematecore;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belnotec.bracemate.R;

public class SquareImageView extends androidx.appcompat.widget.AppCompatImageView {
	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	/**
	 * VERTICAL sizes the view from its width. Any other value sizes it from its height.
	 */
	public int orientation = LinearLayout.VERTICAL;

	public void setOrientation(int value) {
		orientation = value;
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Spec modes are ignored; only the sizes in the specs are used.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			int length;
			if (orientation == LinearLayout.VERTICAL)
				length = MeasureSpec.getSize(widthMeasureSpec);
			else
				length = MeasureSpec.getSize(heightMeasureSpec);

			setMeasuredDimension(length, length);

		} else {
			Resources res = getContext().getResources();
			int yMargin = res.getDimensionPixelSize(R.dimen.bm_button_vertical_margin);
			int ySubtract = -2 * yMargin;
			if (orientation == LinearLayout.VERTICAL) {
				int length = MeasureSpec.getSize(widthMeasureSpec);
				setMeasuredDimension(length, length + ySubtract);
			} else {
				int length = MeasureSpec.getSize(heightMeasureSpec);
				setMeasuredDimension(length - ySubtract, length);
			}
		}
	}
}
