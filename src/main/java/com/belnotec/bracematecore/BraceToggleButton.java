/*
 * Checkable button that draws four corner brace marks in the theme's accent colour while checked.
 * The constructor sets the brace background, tinted through a shared colour filter below API 21.
 * It resolves the accent colour and creates FrameLayout params that updateLayout fills.
 * updateLayout sizes the view around a given rect with a bleed margin and rebuilds the corner path
 * at the given scale. setChecked invalidates the view, so onDraw shows or hides the path at once.
 */
package com.belnotec.bracematecore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.belnotec.bracemate.R;

import common.TintHelper;

public final class BraceToggleButton extends CompoundButton {
    public final Path bracePath;
    public final Paint bracePaint;

    public BraceToggleButton(Context context, Rect bounds, float scale) {
        super(context);
        bracePath = new Path();
        bracePaint = new Paint();
        setClickable(true);
        setSoundEffectsEnabled(true);
        // Below API 21 the background is tinted through a color filter from the shared
        // TintHelper.instance, created on first use.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (TintHelper.instance == null) {
                TintHelper.instance = new TintHelper(context);
            }
            TintHelper tintHelper = TintHelper.instance;
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.btn_braces);
            drawable.setColorFilter(tintHelper.colorFilter);
            setBackgroundDrawable(drawable);
        } else {
            setBackgroundResource(R.drawable.btn_braces);
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        bracePaint.setColor(value.data);
        bracePaint.setStyle(Paint.Style.STROKE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0, Gravity.TOP);
        setLayoutParams(params);
        updateLayout(bounds, scale, params);
    }

    public final void updateLayout(Rect bounds, float scale, FrameLayout.LayoutParams params) {
        float metricsScale = getContext().getResources().getDisplayMetrics().density;
        // The bleed adds a 4dp brush margin to twice the scale. With density 2 and scale 3,
        // brushSize is 8, the stroke is 6 and bleed is 14, so a 100 by 50 rect at 20,20 gets
        // margins 6,6 and size 128 by 78.
        float brushSize = (4.0f * metricsScale);
        float effectiveScale = 2 * scale;
        int bleed = (int) (brushSize + effectiveScale);
        params.leftMargin = bounds.left - bleed;
        params.topMargin = bounds.top - bleed;
        params.width = bounds.width() + bleed * 2;
        params.height = bounds.height() + bleed * 2;
        bracePaint.setStrokeWidth(effectiveScale);
        // Each corner gets a vertical stroke of 5*scale and a separate horizontal stroke of
        // 3*scale. The horizontal one starts one scale beside and one scale below or above the
        // vertical's start, and the right and bottom corners mirror the signs.
        bracePath.reset();
        bracePath.moveTo(brushSize + scale, brushSize);
        bracePath.rLineTo(0, 5.0f * scale);
        bracePath.rMoveTo(scale, -4.0f * scale);
        bracePath.rLineTo(3.0f * scale, 0);
        bracePath.moveTo(brushSize + scale, bounds.height() + bleed + effectiveScale);
        bracePath.rLineTo(0, -5.0f * scale);
        bracePath.rMoveTo(scale, 4.0f * scale);
        bracePath.rLineTo(3.0f * scale, 0);
        bracePath.moveTo(bounds.width() + bleed + scale, brushSize);
        bracePath.rLineTo(0, 5.0f * scale);
        bracePath.rMoveTo(-scale, -4.0f * scale);
        bracePath.rLineTo(-3.0f * scale, 0);
        bracePath.moveTo(bounds.width() + bleed + scale, bounds.height() + bleed + effectiveScale);
        bracePath.rLineTo(0, -5.0f * scale);
        bracePath.rMoveTo(-scale, 4.0f * scale);
        bracePath.rLineTo(-3.0f * scale, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is drawn only while checked, on top of the background that super.onDraw has
        // already painted.
        if (isChecked()) {
            canvas.drawPath(bracePath, bracePaint);
        }
    }

    @Override
    public final boolean performClick() {
        // The click sound is played on every click before the base click handling runs.
        playSoundEffect(SoundEffectConstants.CLICK);
        return super.performClick();
    }

    @Override
    public final void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

}
