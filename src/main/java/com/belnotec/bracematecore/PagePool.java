package com.belnotec.bracematecore;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;

import java.util.Stack;

/**
 * The PageAdapter's page frames by position, plus a few released frames kept for reuse.
 */
public final class PagePool {
    public final Context context;
    public final SparseArray<FrameLayout> pages = new SparseArray<>();
    public final Stack<FrameLayout> spare = new Stack<>();

    public PagePool(Context context) {
        this.context = context;
    }

    /**
     * The frame of the page at position; a position without one takes a spare frame or a new one.
     */
    public static FrameLayout get(PagePool pool, int position) {
        FrameLayout page = pool.pages.get(position);
        if (page == null) {
            page = pool.spare.isEmpty() ? new FrameLayout(pool.context) : pool.spare.pop();
            pool.pages.put(position, page);
        }
        return page;
    }
}
