/*
 * Lays out a row of equal-width image buttons, as many as fit the available width from 1 to 16,
 * and gives each button a set of brace states read from a raw resource. The first constructor that
 * runs loads a static table of 35 patterns with 32 flags each, shared by all instances. onMeasure
 * rebuilds the buttons, state lists and patternSteps whenever the fitting count changes, reusing
 * existing buttons and removing extras. All buttons share one click listener, and each shows the
 * icon of the first state it owns.
 */
package com.belnotec.bracematecore;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.content.res.AppCompatResources;

import com.belnotec.bracemate.R;

import common.ButtonClickListener;
import common.TintHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PatternButtons extends FrameLayout {
	/**
	 * Loaded only once, by the first constructor that runs outside the layout editor.
	 */
	public static boolean[][] buttonPatterns;

	public final ArrayList<ImageButton> buttons = new ArrayList<>();
	public final ButtonClickListener clickListener = new ButtonClickListener(5, this);
	/**
	 * One list of state numbers from 0 to 34 per button; its size equals the current button count
	 * and tells onMeasure when to rebuild.
	 */
	public ArrayList<ArrayList<Integer>> stateLists;
	public BraceToggleButton[] braceButtons;
	public int[] patternSteps;

	public final int minButtonWidth;
	public final int minElementHeight;

	public final TintHelper tintHelper;

	public PatternButtons(Context context, AttributeSet attrs) {
		super(context, attrs);

		Resources res = context.getResources();
		minElementHeight = res.getDimensionPixelSize(R.dimen.bm_min_element_height);
		minButtonWidth = res.getDimensionPixelSize(R.dimen.bm_pattern_button_min_width);

		// One TintHelper is created on first use and shared; its colorFilter tints every button
		// icon.
		if (TintHelper.instance == null)
			TintHelper.instance = new TintHelper(context);
		tintHelper = TintHelper.instance;

		if (buttonPatterns == null && !isInEditMode()) {
			boolean[][] patterns = new boolean[35][32];
			InputStream stream = res.openRawResource(R.raw.button_patterns);
			try {
				stream.mark(2);
				if (stream.read() != 0xFEFF)
					stream.reset();

				// Bytes are read in order, 32 per pattern, and only 'x' sets a flag. Any other
				// byte, including a line break or the -1 returned at end of stream, reads as
				// false.
				for (int pattern = 0; pattern < 35; pattern++) {
					for (int bracket = 0; bracket < 32; bracket++)
						patterns[pattern][bracket] = (stream.read() == 'x');
				}
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			buttonPatterns = patterns;
		}
	}

	/**
	 * Indexed by state number, so there must be one drawable for each of the 35 states.
	 */
	public static final int[] braceDrawables = new int[]{
			R.drawable.btn_ic_braces_top, R.drawable.btn_ic_braces_bottom,
			R.drawable.btn_ic_braces_all, R.drawable.btn_ic_braces_none,
			R.drawable.btn_ic_braces_top_left, R.drawable.btn_ic_braces_top_right,
			R.drawable.btn_ic_braces_bottom_left, R.drawable.btn_ic_braces_bottom_right,
			R.drawable.btn_ic_braces_left, R.drawable.btn_ic_braces_right,
			R.drawable.btn_ic_braces_mid, R.drawable.btn_ic_braces_far_left,
			R.drawable.btn_ic_braces_far_right, R.drawable.btn_ic_braces_top_mid,
			R.drawable.btn_ic_braces_top_far_left, R.drawable.btn_ic_braces_top_far_right,
			R.drawable.btn_ic_braces_bottom_mid, R.drawable.btn_ic_braces_bottom_far_left,
			R.drawable.btn_ic_braces_bottom_far_right, R.drawable.btn_ic_braces_alt_11,
			R.drawable.btn_ic_braces_alt_22, R.drawable.btn_ic_braces_alt_12,
			R.drawable.btn_ic_braces_alt_21, R.drawable.btn_ic_braces_top_alt_1,
			R.drawable.btn_ic_braces_top_alt_2, R.drawable.btn_ic_braces_bottom_alt_1,
			R.drawable.btn_ic_braces_bottom_alt_2, R.drawable.btn_ic_braces_top_left_alt_1,
			R.drawable.btn_ic_braces_top_right_alt_1, R.drawable.btn_ic_braces_top_left_alt_2,
			R.drawable.btn_ic_braces_top_right_alt_2, R.drawable.btn_ic_braces_bottom_left_alt_1,
			R.drawable.btn_ic_braces_bottom_right_alt_1, R.drawable.btn_ic_braces_bottom_left_alt_2,
			R.drawable.btn_ic_braces_bottom_right_alt_2
	};

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth;
		int maxHeight = minElementHeight + getPaddingTop() + getPaddingBottom();

		maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

		// Integer division already rounds down, so 1000 px over a 120 px minimum gives 8; the
		// result is then held between 1 and 16.
		int buttonCount = (int) (Math.floor(maxWidth / minButtonWidth));
		if (buttonCount > 16)
			buttonCount = 16;
		if (buttonCount < 1)
			buttonCount = 1;

		if (stateLists == null || buttonCount != stateLists.size()) {
			Context context = getContext();
			ArrayList<ArrayList<Integer>> newStateLists = new ArrayList<>(buttonCount);
			for (int c = 0; c < buttonCount; c++) {
				newStateLists.add(new ArrayList<>());
			}

			Resources resources = context.getResources();
			InputStream stream = resources.openRawResource(R.raw.button_states);

			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			// The file holds one 35-line block per button count, starting at one button; for 3
			// buttons the first 70 lines are skipped.
			int offset = 35 * (buttonCount - 1);
			try {
				for (int line = 0; line < offset; line++) {
					reader.readLine();
				}

				for (int state = 0; state < 35; state++) {
					// Each line is the 1-based button owning the state, or 0 for none. It must not
					// exceed buttonCount, and a missing or non-numeric line throws, since only
					// IOException is caught.
					int owningButton = Integer.parseInt(reader.readLine());
					if (owningButton != 0)
						newStateLists.get(owningButton - 1).add(state);
				}
				reader.close();
			} catch (IOException e) {

				e.printStackTrace();
			}


			this.stateLists = newStateLists;
			patternSteps = new int[buttonCount];
			int oldButtonCount = buttons.size();
			// Extras are removed from the end, so the lower indices stay valid during removal.
			for (int index = oldButtonCount - 1; index >= buttonCount; index--) {
				ImageButton oldButton = buttons.get(index);
				buttons.remove(index);
				oldButton.setOnClickListener(null);
				removeView(oldButton);
			}

			LayoutInflater layoutInflater = LayoutInflater.from(getContext());
			int prevScaledLeft = 0;
			for (int index = 0; index < buttonCount; index++) {
				ImageButton button;
				if (index < buttons.size()) {
					button = buttons.get(index);
				} else {
					button = (ImageButton) layoutInflater.inflate(R.layout.bm_pattern_buttons_button, this, false);
					button.setOnClickListener(clickListener);
					buttons.add(button);
					addView(button);
				}
				// Every button must own at least one state, or get(0) throws; the first state it
				// owns picks the icon.
				int drawableId = braceDrawables[newStateLists.get(index).get(0)];
				Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
				drawable.setColorFilter(tintHelper.colorFilter);
				button.setImageDrawable(drawable);

				LayoutParams params = (LayoutParams) button.getLayoutParams();
				// Right edges are rounded as running totals, so the widths add up to maxWidth:
				// 1000 px over 3 buttons gives edges 333, 667 and 1000 and widths 333, 334 and
				// 333.
				int scaledRight = Math.round(maxWidth * (index + 1) / (float) buttonCount);
				params.leftMargin = prevScaledLeft;
				params.width = (scaledRight - prevScaledLeft);
				prevScaledLeft = scaledRight;
			}
		}

		// Height is forced to the minimum element height plus vertical padding, whatever height
		// spec the parent passed.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
	}
}
