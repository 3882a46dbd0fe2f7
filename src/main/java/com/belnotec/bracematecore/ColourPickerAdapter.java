package com.belnotec.bracematecore;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotec.bracemate.R;

/** Adapter for the colour picker: the colours of the selected palette group, surrounded by extra action buttons. */
public final class ColourPickerAdapter extends RecyclerView.Adapter {
	public static int colourViewType;
	
	public static final int extrasViewType;
	static {
		// Below Lollipop, colours use type 0 (a drawn swatch) and extras use type 1. From Lollipop
		// on, types 2 and 3 are used, since setBackgroundTintList needs API 21.
		int type;
	    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
	    	colourViewType = 0;
	    	type = 1;
	    } else {
			colourViewType = 2;
	    	type = 3;
	    }
		extrasViewType = type;
	}
	
	public String[] colourNames;
	public int[] colours;
	public final AdaptiveGridLayoutManager layoutManager;
	public final RecyclerView recyclerView;
	public final PaletteConfig config;
	public final PageMarker listener;
	/**
	 * Starts at -1 so the first selectGroup call always loads a group.
	 */
	public int selectedGroup = -1;
	public AlertDialog dialog;
	public Toast toast;
	
	public ColourPickerAdapter(RecyclerView recyclerView,PageMarker listener,PaletteConfig config) {
		this.config = config;
		this.recyclerView = recyclerView;
		this.listener = listener;
		Context context = recyclerView.getContext();
		layoutManager = new AdaptiveGridLayoutManager(context);
		recyclerView.setAdapter(this);
		recyclerView.setLayoutManager(layoutManager);
	}
	
	/** Loads the colours and colour names of the given group and refreshes the list. */
	public final void selectGroup(int group) {
		// Selecting the group that is already shown does nothing.
		if(selectedGroup != group) {
			selectedGroup = group;
			Resources resources = recyclerView.getContext().getResources();
			colours = resources.getIntArray(config.paletteColours[group]);
			// colours and colourNames share indexes, so both arrays of a group must have the same
			// length.
			colourNames = resources.getStringArray(config.paletteColourNames[group]);
			notifyDataSetChanged();
		}
	}
	
	/** Item count: the colours plus the extra buttons. */
	@Override public final int getItemCount() {
		// There are config.extraCount extras first, followed by one item per colour.
		return colours.length + config.extraCount;
	}
	
	/** View type of the item at the given position. */
	@Override public final int getItemViewType(int position) {
		// Positions below config.extraCount, or past the colours, are extras.
		position -= this.config.extraCount;
		return position >= 0 && position < colours.length ? colourViewType : extrasViewType;
	}
	
	/** Binds a colour or extra button to the given position. */
	@Override public final void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
		PinnedHeaderHolder pickerHolder = (PinnedHeaderHolder)holder;
		AdaptiveGridLayoutManager manager = (AdaptiveGridLayoutManager)recyclerView.getLayoutManager();
		int orientation = manager.getOrientation();
		// View kind 0 is the inflated colour button, 1 is the extras image, and any other value is a
		// swatch. Each one gets the layout manager's orientation for square sizing.
		switch(pickerHolder.viewKind) {
			case 0:
			case 1: {
				SquareImageView view = (SquareImageView)pickerHolder.buttonView;
				view.setOrientation(orientation);
				} break;
			default: {
				ColourSwatchView swatch = (ColourSwatchView)pickerHolder.buttonView;
				swatch.orientation = orientation;
				}
		}
		switch(getItemViewType(position)) {
			case 0:
			case 2: {
				position -= this.config.extraCount;
				int colour = colours[position];
				switch(pickerHolder.viewKind) {
					case 0: {
						pickerHolder.itemView.setBackgroundTintList(ColorStateList.valueOf(colour));
						} break;
					case 1: {
						} break;
					default: {
						ColourSwatchView swatch = (ColourSwatchView)pickerHolder.buttonView;
						Paint paint = swatch.fillPaint;
						paint.setColor(colour);
						}
				}
				
				} break;
			case 1:
			case 3: {
				if(position >= config.extraCount) position -= colours.length;
				// extraIcons holds the image resource for each extra.
				position = config.extraIcons[position];
				switch(pickerHolder.viewKind) {
					case 1: {
						SquareImageView image = (SquareImageView)pickerHolder.buttonView;
						image.setImageResource(position);
					}
				}
				
				} break;
		}
	}
	
	/** Creates the holder for the given view type. */
	@Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int type) {
		SquareImageView view;
		switch(type) {
			case 0: {
				ColourSwatchView swatch = new ColourSwatchView(recyclerView.getContext());
				// View kind 2 marks a swatch drawn in code. Unknown types return null.
				return new PinnedHeaderHolder(this,swatch,2);
				}
			case 1:
			case 3: {
				LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
				view = (SquareImageView)inflater.inflate(R.layout.bm_colour_picker_extras_button,parent,false);
				return new PinnedHeaderHolder(this,view,1);
				}
			case 2: {
				LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
				view = (SquareImageView)inflater.inflate(R.layout.bm_colour_picker_colour_button,parent,false);
				return new PinnedHeaderHolder(this,view,0);
				}
			default: return null;
		}
	}
}
