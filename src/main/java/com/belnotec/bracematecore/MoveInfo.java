package com.belnotec.bracematecore;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A queued move of holder from (fromX, fromY) to (toX, toY).
 */
public final class MoveInfo {
    public final RecyclerView.ViewHolder holder;
    public final int fromX, fromY, toX, toY;

    public MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
