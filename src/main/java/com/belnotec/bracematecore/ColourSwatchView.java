/*
 * Draws a square swatch: a rounded rectangle filled with fillPaint's colour and inset from each
 * edge, a dark overlay while pressed, and a thin grey border. The paints and sizes are static and
 * built by the first instance. onLayout sizes the rectangles. onMeasure takes the side from the
 * width spec in vertical orientation and from the height spec otherwise.
 */
package com.belnotec.bracematecore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public final class ColourSwatchView extends View {
	public static Paint borderPaint;
	public static Paint pressedPaint;
	public static float cornerRadius;
	public static float inset;
	
	public final Paint fillPaint = new Paint();
	public final RectF bounds = new RectF(0, 0, 0, 0), strokeBounds = new RectF();
	public int orientation = LinearLayout.VERTICAL;
	
	public ColourSwatchView(Context context) {
		super(context);
		setClickable(true);
		setSoundEffectsEnabled(true);
		// These values are built once, from the first swatch's display metrics, and every later
		// swatch shares them.
		if(borderPaint == null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			
			borderPaint = new Paint();
			borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,1,metrics));
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setAntiAlias(true);
			borderPaint.setColor(0xFF808080);
			
			pressedPaint = new Paint();
			pressedPaint.setStyle(Paint.Style.FILL);
			pressedPaint.setColor(0x30000000);
			
			cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2,metrics);
			// inset is truncated to whole pixels; for example, 4dp at density 1.5 gives 6.
			inset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,4,metrics);
		}
		// Only left and top are fixed here; right and bottom come from the view's size in
		// onLayout.
		bounds.left = inset;
		bounds.top = inset;
	}
	
	@Override public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF rect = bounds;
		canvas.drawRoundRect(rect,cornerRadius,cornerRadius,fillPaint);
		if(isPressed()) canvas.drawRoundRect(rect,cornerRadius,cornerRadius,pressedPaint);
		// The border uses strokeBounds, which is bounds shrunk by half a pixel on each side.
		canvas.drawRoundRect(strokeBounds,cornerRadius,cornerRadius,borderPaint);
	}
	
	@Override public final void onLayout(boolean changed,int left,int top,int right,int bottom) {
		super.onLayout(changed,left,top,right,bottom);
		
		// The rectangles are recomputed only when the bounds change; for example, a 48px-wide view
		// with inset 6 gets a horizontal extent from 6 to 42.
		if(changed) {
			RectF dimensions = bounds;
			dimensions.bottom = bottom - top - inset;
			dimensions.right = right - left - inset;
			RectF strokeDimensions = strokeBounds;
			strokeDimensions.set(dimensions);
			strokeDimensions.inset(0.5f,0.5f);
		}
	}
	
	@Override public final void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
		// The measure mode is ignored, so the side always equals the given spec size.
		int width = MeasureSpec.getSize(orientation != LinearLayout.VERTICAL ? heightMeasureSpec : widthMeasureSpec);
		setMeasuredDimension(width,width);
	}
	
	@Override public final void setPressed(boolean pressed) {
		super.setPressed(pressed);
		// Redrawing makes the pressed overlay in onDraw appear or disappear with the state.
		invalidate();
	}
}
