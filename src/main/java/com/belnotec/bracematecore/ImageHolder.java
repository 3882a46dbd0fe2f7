/*
 * Binds an icon-and-text row. The HTML text goes through TextViewHolder's constructor that makes
 * the whole row clickable, and bindImage sets the row's ImageView from a resource id.
 */
package com.belnotec.bracematecore;

import android.widget.ImageView;

import app.databinding.IconTextBinding;

/**
 * Holds HTML text together with an image
 */
public final class ImageHolder extends TextViewHolder {
    public final ImageView imageView;

    public ImageHolder(TableListAdapter adapter, IconTextBinding binding) {
        super(adapter, binding.getRoot(), binding.htmlTextView);
        imageView = binding.imageView;
    }

    @Override
    public final void bindImage(int imageId) {
        imageView.setImageResource(imageId);
    }
}
