package com.belnotec.bracematecore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnotec.bmalib.widget.HtmlTextView;

/**
 * Base view holder for all views displaying HTML text.
 */
public abstract class HtmlViewHolder extends RecyclerView.ViewHolder {
    public final HtmlTextView htmlView;

    /**
     * itemView goes to the base holder; view is the text view kept for binding HTML.
     */
    public HtmlViewHolder(View itemView, HtmlTextView view) {
        super(itemView);
        htmlView = view;
    }

    /**
     * Implemented by holder that has an image. Default does nothing.
     *
     * @param imageId Resource id of the image to be loaded.
     */
    public void bindImage(int imageId) {
    }
}
