package com.belnotec.bracematecore;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A {@link LinearLayoutManager} with {@link #isAutoMeasureEnabled()} always enabled.
 */
public final class HorizontalLayoutManager extends LinearLayoutManager {
    public HorizontalLayoutManager() {
        super(null, VERTICAL, false);
    }

    /**
     * Lets a wrap_content RecyclerView size itself from its children.
     */
    @Override
    public final boolean isAutoMeasureEnabled() {
        return true;
    }
}
