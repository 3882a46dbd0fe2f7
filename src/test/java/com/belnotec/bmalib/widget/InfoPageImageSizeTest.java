/*
 * Measures an HtmlTextView holding one 200x100 image span and checks the bounds it gives the
 * drawable. The width is clamped to the span's dp limits and then capped at the text width, and
 * the 2:1 aspect is kept.
 */
package com.belnotec.bmalib.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableStringBuilder;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import html.HtmlImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoPageImageSizeTest {
    @Test
    public void imageWidthIsClampedToLimitsThenToTheTextWidth() {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(200);
        drawable.setIntrinsicHeight(100);
        HtmlImageSpan span = new HtmlImageSpan(drawable);
        span.limitsInPercent = false;
        span.minWidth = 24;
        span.maxWidth = 160;
        // The object replacement character is the one character the image span covers.
        SpannableStringBuilder text = new SpannableStringBuilder("\uFFFC");
        text.setSpan(span, 0, 1, 0);
        HtmlTextView view = new HtmlTextView(RuntimeEnvironment.getApplication(), null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText(text);
        // {width in percent, min in dp} -> bounds on a 300 px wide view at mdpi
        float[][] cases = {{80, 24}, {5, 24}, {5, 400}};
        // Traced: 80% of 300 is 240, and max 160 gives 160x80; 5% is 15, and min 24 gives 24x12;
        // min 400 wins over max 160 and is then cut to the 300 px text width, giving 300x150.
        Rect[] expected = {new Rect(0, 0, 160, 80), new Rect(0, 0, 24, 12), new Rect(0, 0, 300, 150)};
        for (int i = 0; i < cases.length; i++) {
            span.width = cases[i][0];
            span.minWidth = cases[i][1];
            view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
            assertEquals(expected[i], drawable.getBounds());
        }
    }
}
