/*
 * Picker view holder that keeps its adapter and sends every click on its view to a kind-0
 * PickerClickListener.
 */
package com.belnotec.bracematecore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BasePickerHolder extends RecyclerView.ViewHolder {
	public final ColourPickerAdapter adapter;
	
	public BasePickerHolder(ColourPickerAdapter adapter,View view) {
		super(view);
		this.adapter = adapter;
		view.setOnClickListener(new PickerClickListener(0,this));
	}
}
