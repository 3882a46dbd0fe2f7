package com.belnotec.bracematecore;

import android.view.View;

import androidx.recyclerview.widget.i1_2;

public abstract class BasePickerHolder extends i1_2 {
	public final ColourPickerAdapter adapter;
	
	public BasePickerHolder(ColourPickerAdapter adapter,View view) {
		super(view);
		this.adapter = adapter;
		// Every holder routes clicks through a kind-0 listener back to this adapter.
		view.setOnClickListener(new PickerClickListener(0,this));
	}
}
