/*
 * TextView that sizes inline HTML images to its own width. setText(Spanned) only stores the text.
 * Each measure pass resizes every HtmlImageSpan drawable against the width the parent offers,
 * minus padding, and then hands the stored text to the base view before measuring.
 */
package com.belnotec.bmalib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import html.HtmlImageSpan;

public class HtmlTextView extends AppCompatTextView {
	public HtmlTextView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public Spanned spannedText;
	/**
	 * This overload only records the text; nothing is shown until the next onMeasure calls
	 * super.setText.
	 */
	public void setText(Spanned text) {
		spannedText = text;
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (spannedText != null) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			Spanned text = spannedText;
			HtmlImageSpan[] spans = text.getSpans(0, text.length(), HtmlImageSpan.class);
			DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
			width -= getPaddingLeft() + getPaddingRight();
			// Scale each image to its requested width, clamped to its limits and the available width
			for (HtmlImageSpan span : spans) {
				Drawable drawable = span.drawable;
				// Percent sizes scale the content width and dp sizes become pixels; e.g. a 500 px
				// content width and width 50 in percent gives 250 px.
				float actual = span.widthInPercent ? width * span.width / 100.0F : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, span.width, metrics);
				float max = span.limitsInPercent ? width * span.maxWidth / 100.0F : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, span.maxWidth, metrics);
				float min = span.limitsInPercent ? width * span.minWidth / 100.0F : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, span.minWidth, metrics);
				// Max is applied first and min second, so min wins when it exceeds max; the
				// content width then caps the result.
				float finalWidth = actual > max ? max : actual;
				if (finalWidth < min) finalWidth = min;
				if (finalWidth > (float)width) finalWidth = (float)width;
				// Height keeps the intrinsic aspect ratio, e.g. 300x150 intrinsic at width 250
				// gives height 125.
				float finalHeight = finalWidth * ((float)drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
				drawable.setBounds(0, 0, (int)finalWidth, (int)finalHeight);
			}
			// The text is set before super.onMeasure, so it is measured with the new image bounds.
			super.setText(spannedText);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
