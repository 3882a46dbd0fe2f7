package com.belnotec.bracematecore;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A {@link LinearLayoutManager} with {@link #isAutoMeasureEnabled()} always enabled.
 */
public final class HorizontalLayoutManager extends LinearLayoutManager {
    /**
     * Passes orientation 1, which is LinearLayoutManager.VERTICAL.
     */
    public HorizontalLayoutManager() {
        super(null, 1, false);
    }

    /**
     * Lets a wrap_content RecyclerView size itself from its children.
     */
    @Override
    public final boolean isAutoMeasureEnabled() {
        return true;
    }
}
