package com.belnotec.bracematecore;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A queued change from oldHolder to newHolder; each holder is cleared once its side has ended.
 */
public final class ChangeInfo {
    public RecyclerView.ViewHolder oldHolder, newHolder;
    public final int fromX, fromY, toX, toY;

    public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
