/*
 * Sizes a ViewPager so that its height follows its width times aspectRatio, or the width follows
 * the height when only the height is fixed. It also paints a 2dp accent-coloured bar along its
 * bottom edge. The bar's place and width come from the public position, tab-count and from/to
 * fields, which are read only in draw, so a caller that changes them needs a redraw before the bar
 * moves. When targetPosition is not -1, the bar blends between an old tab layout and a new one
 * with a different tab count. After each layout pass, the new width and height go to an optional
 * listener.
 */
package com.belnotec.bracematecore;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.belnotec.bracemate.R;

// pager that keeps a fixed aspect ratio and draws a sliding indicator line at its bottom edge
public class AspectViewPager extends ViewPager {
	/**
	 * Height-to-width factor used by onMeasure; 0.5 makes a 400px-wide content area 200px tall.
	 * Change it through setAspectRatio so that a new layout pass runs.
	 */
	public float aspectRatio = 0.5f;
	public float position = 0;
	public int toTabCount = 0;
	public final Paint paint = new Paint(); // used to draw the thing in the indicator
	public final float indicatorThickness; // the thickness in pixels of the indicator line
	public float fromPosition;
	public float toPosition;
	public int fromTabCount;
	/**
	 * -1 means no transition, and draw places the bar from position and tabCount alone; any other
	 * value is the tab index the bar slides toward, counted in toTabCount-sized tabs.
	 */
	public float targetPosition = -1;
	public PickerMarker layoutListener;

	public AspectViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(isInEditMode()) {
			this.setBackgroundColor(Color.LTGRAY);
			// The design-time preview shows three tabs; the tabCount initializer below runs before
			// this constructor body despite its place in the source, so this 3 is kept.
			tabCount = 3;
		}

		// initialize the paint for the sliding indicator
		indicatorThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, this.getResources().getDisplayMetrics());
		TypedValue typedValue = new TypedValue();
		Resources.Theme theme = context.getTheme();
		// The theme's colorAccent, with references resolved, becomes the bar colour.
		theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
		paint.setColor(typedValue.data);
		paint.setStyle(Paint.Style.FILL);
	}

	public int tabCount = 0;

	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
		// Nothing is drawn when there is no transition and there is one tab or none.
		if(targetPosition == -1 && tabCount <= 1)
			return;

		float left, top, right, bottom;
		// This is the view's own height, so the bar sits on the bottom edge in local coordinates.
		bottom = getBottom() - getTop();

		int totalPadding = getPaddingLeft() + getPaddingRight();
		float fraction;
		if(targetPosition != -1) {
			// interpolate between the old and the new indicator geometry
			fraction = (position - fromPosition) / (toPosition - fromPosition);
			float toTabWidth = (float) (getWidth() - totalPadding) / toTabCount;
			float fromTabWidth = (float) (getWidth() - totalPadding) / fromTabCount;
			float width = fromTabWidth + (toTabWidth - fromTabWidth) * fraction;
			// getScrollX is added because the canvas scrolls with the pages, which keeps the bar
			// fixed on screen.
			float leftOld = getPaddingLeft() + getScrollX() + fromTabWidth * fromPosition;
			float leftNew = getPaddingLeft() + getScrollX() + toTabWidth * targetPosition;
			left = leftOld + (leftNew - leftOld) * fraction;
			top = bottom - indicatorThickness;
			right = left + width;
		} else {
			// Here position is a possibly fractional tab index: with 4 tabs over 400px, position
			// 1.5 puts the left edge 150px past the left padding.
			fraction = position;
			float width = (float) (getWidth() - totalPadding) / tabCount;
			left = getPaddingLeft() + getScrollX() + fraction * width;
			top = bottom - indicatorThickness;
			right = left + width;
		}

		canvas.drawRect(left, top, right, bottom, paint);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int desiredWidth = width - getPaddingLeft() - getPaddingRight();
		int desiredHeight = height - getPaddingTop() - getPaddingBottom();
		int finalWidth, finalHeight;
		// An exact width wins and the height follows from it, whatever the height spec says. For
		// example, a width spec of 1040 minus 20px padding on each side gives 1000 wide and 500
		// tall at 0.5.
		if (widthMode == MeasureSpec.EXACTLY) {
			finalWidth = desiredWidth;
			finalHeight = (int) (finalWidth * aspectRatio);
		} else if (heightMode == MeasureSpec.EXACTLY) {
			finalHeight = desiredHeight;
			finalWidth = (int) (finalHeight / aspectRatio);
		} else {
			finalWidth = desiredWidth;
			finalHeight = (int) (desiredWidth * aspectRatio);
			if (finalHeight > desiredHeight) {
				finalHeight = desiredHeight;
				finalWidth = (int) (finalHeight / aspectRatio);
			}
		}

		// The padding removed above is added back, so the exact specs passed to ViewPager include
		// it.
		finalWidth += getPaddingLeft() + getPaddingRight();
		finalHeight += getPaddingTop() + getPaddingBottom();
		super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
	}

	public void setAspectRatio(float ratio) {
		aspectRatio = ratio;
		requestLayout();
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Reports the new width and height after the children are laid out.
		if(layoutListener != null)
			layoutListener.onLayoutChanged(r - l, b - t);
	}

	public void setCustomOnLayoutChangedListener(PickerMarker listener) {
		this.layoutListener = listener;
	}
}
