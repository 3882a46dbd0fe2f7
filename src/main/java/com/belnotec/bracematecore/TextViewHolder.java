/*
 * Holds an HTML text row for a TableListAdapter, built in one of two ways. The binding constructor
 * makes links inside the text clickable through LinkMovementMethod. The view constructor instead
 * makes the whole row clickable with a PickerClickListener built with code 1 and this holder.
 */
package com.belnotec.bracematecore;

import android.text.method.LinkMovementMethod;
import android.view.View;

import app.databinding.HtmlTextBinding;

import com.belnotec.bmalib.widget.HtmlTextView;

/**
 * Holds HTML text
 */
public class TextViewHolder extends HtmlViewHolder {
    public final TableListAdapter adapter;

    public TextViewHolder(TableListAdapter adapter, HtmlTextBinding binding) {
        super(binding.getRoot(), binding.htmlTextView);
        this.adapter = adapter;
        htmlView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public TextViewHolder(TableListAdapter adapter, View itemView, HtmlTextView view) {
        super(itemView, view);
        this.adapter = adapter;
        itemView.setOnClickListener(new PickerClickListener(1, this));
    }
}
