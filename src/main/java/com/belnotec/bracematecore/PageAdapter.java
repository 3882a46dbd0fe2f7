/*
 * Drives a ViewPager over palette pages held in a PaletteState. Each pager position gets a
 * FrameLayout from PagePool, but only the selected page holds the main image, and the neighbour
 * revealed during a scroll gets the second image. Scroll callbacks move that second image between
 * containers and mirror the position into AspectViewPager fields. addPage inserts pages and
 * clearCurrentPage overwrites one, while a removal recorded in pendingRemove runs only once
 * scrolling goes idle. Page contents reach the images through the renderer's decoder, so nothing
 * is drawn until setTileSource supplies a renderer.
 */
package com.belnotec.bracematecore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belnotec.bracemate.R;

import render.BraceRenderer;

import java.util.Arrays;

/**
 * Adapter over history.pages. Only two image views exist: pageViews[0] for the current page and
 * pageViews[1] for the neighbour being scrolled in.
 */
public final class PageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
	public final AspectViewPager pager;
	public final PaletteConfig config;
	/**
	 * imageViews[0] sits inside container, which is pageViews[0]. pageViews[1] is imageViews[1]
	 * itself.
	 */
	public final ImageView[] imageViews = new ImageView[2];
	public final View[] pageViews = new View[2];
	/**
	 * Null slots are skipped when clearCurrentPage unchecks the buttons.
	 */
	public final BraceToggleButton[] braceButtons = new BraceToggleButton[32];

	// Pool of page containers, keyed by position.
	public final PagePool viewPool;
	public final FrameLayout container;

	public BraceRenderer renderer;

	public PaletteState history;
	public boolean dragging = false;
	public int pendingRemove = -1;	
	public int selectedPage;
	public int neighbourPage = -1;

	public PageAdapter(AspectViewPager pager, PaletteConfig config) {
		super();
		this.pager = pager;
		this.config = config;
		Context context = pager.getContext();
		viewPool = new PagePool(context);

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

		pager.setCustomOnLayoutChangedListener(new PageLayoutListener(this));

		pager.setAdapter(this);
		pager.addOnPageChangeListener(this);
	}

	public void setTileSource(final BraceRenderer renderer) {
		this.renderer = renderer;

		ImageView[] imageViews = this.imageViews;
		// Both images show the same sheet bitmap, whose tiles the decoder updates on request.
		imageViews[0].setImageBitmap(renderer.sheet.bitmap);
		imageViews[1].setImageBitmap(renderer.sheet.bitmap);

		// A history set before any renderer existed is applied again here, so its current page
		// finally gets its tiles requested.
		final PaletteState savedHistory = history;
		if (savedHistory != null)
			setHistory(savedHistory);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		PagePool viewPool = this.viewPool;
		FrameLayout page = PagePool.get(viewPool, position);
		FrameLayout pooled = viewPool.pages.get(position);
		viewPool.pages.remove(position);
		// Keep a few released pages around for reuse.
		if (viewPool.spare.size() < 5) {
			viewPool.spare.push(pooled);
		}
		container.removeView(page);
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		FrameLayout page = PagePool.get(viewPool, position);
		container.addView(page);
		return page;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the container view itself, so identity is the match test.
		return view == object;
	}

	@Override
	public int getCount() {
		PaletteState history = this.history;
		// With no history the pager shows no pages until setHistory runs.
		return history == null ? 0 : history.pages.size();
	}

	public void addPage() {
		int oldSize = history.pages.size();
		// Ignored while dragging or once the page count reaches config.maxPages.
		if (!dragging && oldSize < config.maxPages) {

			// copyOf gives the new page its own 32-entry array, so later edits never touch
			// config.blankPage.
			int[] page = Arrays.copyOf(config.blankPage, 32);
			final PaletteState history = this.history;
			// The page is inserted right after the current page. For example, currentPage 2 among
			// 5 pages inserts at 3 and shifts the later pages up.
			int destPos = history.currentPage + 1;
			history.pages.add(destPos, page);
			notifyDataSetChanged();

			final AspectViewPager pager = this.pager;
			// Records the before and after states on the pager. For example, 5 tabs at position 2
			// become 6 tabs with target 3.
			pager.fromTabCount = pager.tabCount;
			pager.toTabCount = oldSize + 1;
			pager.fromPosition = pager.position;
			pager.toPosition = pager.targetPosition = destPos;
			// This scroll is smooth except when the new page lands at position 0.
			pager.setCurrentItem(destPos, destPos != 0);

			// destPos is 0 only when currentPage was -1, an empty history. Here showPage is
			// called directly.
			if (destPos == 0) {
				showPage(destPos);
			}
		}
	}

	public void clearCurrentPage() {
		PaletteState history = this.history;
		// currentPage must be a valid index. The stored array is overwritten in place with the
		// blank page.
		final int[] page = history.pages.get(history.currentPage);
		System.arraycopy(config.blankPage, 0, page, 0, 32);
		// The cleared page is redrawn at once into the main image.
		renderer.decoder.requestTiles(page, imageViews[0]);
		for (BraceToggleButton button : braceButtons) {
			if (button != null) {
				button.setChecked(false);
			}
		}
	}

	public void onPageScrollStateChanged(int state) {
		// State 0 is ViewPager's idle state. Any other state counts as dragging, which makes
		// addPage a no-op.
		if (state == 0) {
			dragging = false;
			int removePos = pendingRemove;
			if (removePos != -1) {
				// The recorded page is deleted only now, after the scroll has settled.
				history.pages.remove(removePos);
				notifyDataSetChanged();
				if (pendingRemove == 0) {
					pager.setCurrentItem(0, false);
				} else {
					showPage(selectedPage);
				}
				pendingRemove = -1;
			}
		} else {
			dragging = true;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		onScrolled(positionOffset, position);
	}

	public void onScrolled(float offset, int page) {
		AspectViewPager pager = this.pager;
		// offset is the fractional offset and page the left page index.
		if ((float) page == pager.targetPosition && offset < 0.0001D) {
			pager.tabCount = pager.toTabCount;
			pager.targetPosition = -1;
		}

		pager.position = (float) page + offset;
		final int neighbour;
		// There is no neighbour when the pager is at rest. Otherwise it is the page coming into
		// view: with current 3, page 3 at offset 0.4 gives 4, and page 2 at offset 0.7 gives 2.
		if (offset < 0.0001D) {
			neighbour = -1;
		} else {
			int current = history.currentPage;
			neighbour = page == current ? current + 1 : page;
		}
		// The second image is re-parented only when the neighbour changes, not on every scroll
		// frame.
		if (neighbour != neighbourPage) {
			View[] pageViews = this.pageViews;
			if (neighbourPage != -1) {
				ViewGroup oldEdge = (ViewGroup) pageViews[1].getParent();
				if(oldEdge != null) {
					oldEdge.removeView(pageViews[1]);
				}
			}
			if (neighbour != -1) {
				PagePool.get(viewPool, neighbour).addView(pageViews[1]);
			}
			neighbourPage = neighbour;
		}
	}

	@Override
	public void onPageSelected(int position) {
		showPage(position);
	}

	/**
	 * Makes {@code position} the current page, moves the main image into its container
	 * and requests its tiles.
	 */
	public void showPage(int position) {
		history.currentPage = position;
		View[] pageViews = this.pageViews;
		// A view may have only one parent, so the main image leaves its old container before
		// addView, which would otherwise throw.
		ViewGroup oldEdge = (ViewGroup) pageViews[0].getParent();
		if(oldEdge != null) {
			oldEdge.removeView(pageViews[0]);
		}
		PagePool.get(viewPool, position).addView(pageViews[0]);
		// Without a tile source yet, setTileSource shows the page again once it arrives.
		if (renderer != null)
			renderer.decoder.requestTiles(history.pages.get(position), imageViews[0]);
	}

	public void setHistory(PaletteState history) {
		final AspectViewPager pager = this.pager;
		if (history != null) {
			this.history = history;
			notifyDataSetChanged();
			int savedSize = history.pages.size();
			int destPos = history.currentPage;
			pager.tabCount = savedSize;
			pager.position = destPos;
			// The pager jumps without animation, and showPage then places the image, since the
			// jump may not fire onPageSelected.
			pager.setCurrentItem(destPos, false);
			showPage(history.currentPage);
		} else {
			// A fresh state has currentPage -1, so addPage inserts a blank page at 0 and shows it
			// directly.
			this.history = new PaletteState();
			pager.tabCount = 0;
			pager.position = 0;
			addPage();
		}
	}

}
