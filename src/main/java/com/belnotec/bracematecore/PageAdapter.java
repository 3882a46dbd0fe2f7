package com.belnotec.bracematecore;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belnotec.bracemate.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

/**
 * Adapter over history.strokes. Only two image views exist: pageViews[0] for the current page and
 * pageViews[1] for the neighbour being scrolled in.
 */
public final class PageAdapter extends s1.a_2 implements s1.e_2 {
	public final AspectViewPager pager;
	public final PaletteConfig pageModel;
	public final ImageView[] imageViews = new ImageView[2];
	public final View[] pageViews = new View[2];
	/**
	 * Null slots are skipped when saveCurrentPage unchecks the buttons.
	 */
	public final BraceToggleButton[] holders = new BraceToggleButton[32];

	// Pool of page containers, keyed by position.
	public final androidx.activity.result.d_2 viewPool;
	public final FrameLayout container;

	public a0.c_2 tileCache;

	public PaletteState history;
	public boolean dragging = false;
	public int pendingRemove = -1;	
	public int selectedPage;
	public int settledPosition = -1;

	public PageAdapter(AspectViewPager pager, PaletteConfig pageModel) {
		super();
		this.pager = pager;
		this.pageModel = pageModel;
		Context context = pager.getContext();
		viewPool = new androidx.activity.result.d_2(context);

		ImageView view0 = new ImageView(context);
		imageViews[0] = view0;
		view0.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageView view1 = new ImageView(context);
		imageViews[1] = view1;
		view1.setScaleType(ImageView.ScaleType.CENTER_CROP);

		container = new FrameLayout(context);
		container.addView(view0);
		pageViews[0] = container;
		pageViews[1] = view1;

		int vPageSpacing = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
		pager.setPageMargin(vPageSpacing);

		pager.setCustomOnLayoutChangedListener(new d2.f_2(16, this));

		pager.setAdapter(this);
		if (pager.b0 == null)
			pager.b0 = new ArrayList<>();
		pager.b0.add(this);
	}

	public void setTileSource(final a0.c_2 entry) {
		tileCache = entry;

		ImageView[] imageViews = this.imageViews;
		// Both image views show the same sheet bitmap.
		imageViews[0].setImageBitmap(((BraceBitmapSheet) entry.b).bitmap);
		imageViews[1].setImageBitmap(((BraceBitmapSheet) entry.b).bitmap);

		// A history set before the tile source arrived is applied again now.
		final PaletteState savedHistory = history;
		if (savedHistory != null)
			setHistory(savedHistory);
	}

	@Override
	public void a(ViewGroup container, int position) {
		androidx.activity.result.d_2 viewPool = this.viewPool;
		FrameLayout page = androidx.activity.result.d_2.f(viewPool, position);
		// Released pages beyond the five already pooled are not kept.
		FrameLayout pooled = (FrameLayout) ((SparseArray) viewPool.j).get(position);
		((SparseArray) viewPool.j).remove(position);
		// Keep a few released pages around for reuse.
		if (((Stack) viewPool.k).size() < 5) {
			((Stack) viewPool.k).push(pooled);
		}
		container.removeView(page);
	}


	@Override
	public int b() {
		PaletteState history = this.history;
		// Zero pages until a history is set.
		return history == null ? 0 : history.strokes.size();
	}

	public void addPage() {
		int oldSize = history.strokes.size();
		// Ignored while dragging or once the page count reaches pageModel.columns.
		if (!dragging && oldSize < pageModel.columns) {

			int[] stroke = Arrays.copyOf(pageModel.sizes, 32);
			final PaletteState history = this.history;
			// The new page goes right after the current one. Current index 2, for example, inserts
			// at 3.
			int destPos = history.currentIndex + 1;
			history.strokes.add(destPos, stroke);
			c();

			final AspectViewPager pager = this.pager;
			pager.n0 = pager.j0;
			pager.o0 = oldSize + 1;
			pager.p0 = pager.k0;
			pager.r0 = pager.q0 = destPos;
			pager.u(destPos, destPos != 0);

			// destPos is 0 only when currentIndex was -1, an empty history. Here showPage is
			// called directly.
			if (destPos == 0) {
				showPage(destPos);
			}
		}
	}

	public void saveCurrentPage() {
		PaletteState history = this.history;
		// currentIndex must be a valid index. The stored array is overwritten in place with the
		// model sizes.
		final int[] stroke = (int[]) history.strokes.get(history.currentIndex);
		System.arraycopy(pageModel.sizes, 0, stroke, 0, 32);
		((TileDecoder) tileCache.c).requestTiles(stroke, imageViews[0]);
		for (BraceToggleButton holder : holders) {
			if (holder != null) {
				holder.setChecked(false);
			}
		}
	}

	public void onScrollStateChanged(int state) {
		if (state == 0) {
			dragging = false;
			int removePos = pendingRemove;
			// Removal is deferred until scrolling stops at state 0. pendingRemove is reset only
			// after the check below reads it.
			if (removePos != -1) {
				history.strokes.remove(removePos);
				c();
				if (pendingRemove == 0) {
					pager.u(0, false);
				} else {
					showPage(selectedPage);
				}
				pendingRemove = -1;
			}
		} else {
			dragging = true;
		}
	}

	public void onScrolled(float position, int positionOffsetPixels) {
		AspectViewPager pager = this.pager;
		// Here the float is the fractional offset and positionOffsetPixels is used as the left
		// page index.
		if ((float) positionOffsetPixels == pager.q0 && position < 0.0001D) {
			pager.j0 = pager.o0;
			pager.q0 = -1;
		}

		// For example, page 2 at offset 0.5 gives 2.5.
		pager.k0 = (float) positionOffsetPixels + position;
		final int position2;
		if (position < 0.0001D) {
			position2 = -1;
		} else {
			int current = history.currentIndex;
			// An offset below 0.0001 means no neighbour (-1). Otherwise, with current 2, index 2
			// gives neighbour 3 and index 1 gives neighbour 1.
			position2 = positionOffsetPixels == current ? current + 1 : positionOffsetPixels;
		}
		if (position2 != settledPosition) {
			View[] pageViews = this.pageViews;
			if (settledPosition != -1) {
				// A view can only have one parent, so it is detached before being added elsewhere.
				ViewGroup oldEdge = (ViewGroup) pageViews[1].getParent();
				if(oldEdge != null) {
					oldEdge.removeView(pageViews[1]);
				}
			}
			if (position2 != -1) {
				androidx.activity.result.d_2.f(viewPool, position2).addView(pageViews[1]);
			}
			settledPosition = position2;
		}
	}

	/**
	 * Makes {@code position} the current page, moves the main image into its container
	 * and requests its tiles.
	 */
	public void showPage(int position) {
		history.currentIndex = position;
		View[] pageViews = this.pageViews;
		// Detached first for the same reason, since a view with a parent cannot be added again.
		ViewGroup oldEdge = (ViewGroup) pageViews[0].getParent();
		if(oldEdge != null) {
			oldEdge.removeView(pageViews[0]);
		}
		androidx.activity.result.d_2.f(viewPool, position).addView(pageViews[0]);
		((TileDecoder) tileCache.c).requestTiles((int[]) history.strokes.get(position), imageViews[0]);
	}

	public void setHistory(PaletteState history) {
		final AspectViewPager pager = this.pager;
		if (history != null) {
			this.history = history;
			c();
			int savedSize = history.strokes.size();
			int destPos = history.currentIndex;
			pager.j0 = savedSize;
			pager.k0 = destPos;
			pager.u(destPos, false);
			showPage(history.currentIndex);
		} else {
			this.history = new PaletteState();
			pager.j0 = 0;
			pager.k0 = 0;
			addPage();
		}
	}

}
