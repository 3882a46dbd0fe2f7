package com.belnotec.bracematecore;

import android.view.View;

import androidx.recyclerview.widget.i1_2;

import com.belnotec.bmalib.widget.HtmlTextView;

/**
 * Base view holder for all views displaying HTML text.
 */
public abstract class HtmlViewHolder extends i1_2 {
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
