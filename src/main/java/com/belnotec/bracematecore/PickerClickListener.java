/*
 * Handles clicks on picker and navigation rows, choosing by kind. For kind 0, the click asks the
 * holder's ColourPickerAdapter for the view type of the clicked item. A colour is written into the
 * checked slots of the current page, the renderer's handler is notified, and the colour's name is
 * shown in a toast. An extra either opens a single-choice palette dialog or passes its action id
 * to the DesignerFragment. Any other kind opens the section of the clicked navigation row.
 */
package com.belnotec.bracematecore;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotec.bracemate.R;

public final class PickerClickListener implements View.OnClickListener {
	public final int kind;
	public final RecyclerView.ViewHolder holder;
	
	public PickerClickListener(int kind,RecyclerView.ViewHolder holder) {
		this.kind = kind;
		this.holder = holder;
	}
	
	@Override public final void onClick(View view) {
		switch(kind) {
			
			case 0: {
				BasePickerHolder base = (BasePickerHolder)holder;
				ColourPickerAdapter adapter = base.adapter;
				int position = base.getAdapterPosition();
				int type = adapter.getItemViewType(position);
				final View recyclerView = adapter.recyclerView;
				PageMarker listener = adapter.listener;
				PaletteConfig config = adapter.config;
				switch(type) {
					case 0:
					case 2:
						// Colours follow the extras at the front. For example, with an extra count
						// of 3, position 5 maps to colours[2].
						position -= config.extraCount;
						final int[] colours = adapter.colours;
						int colour = colours[position];
						// The adapter's listener must be a DesignerFragment for this cast to hold.
						PageAdapter editor = ((DesignerFragment)listener).pageEditor;
						PaletteState state = editor.history;
						int[] page = state.pages.get(state.currentPage);
						CompoundButton[] buttons = editor.braceButtons;
						ImageView[] imageViews = editor.imageViews;
						// Every checked slot among the first 32 gets the colour, and a message is
						// posted with the slot as what and the colour as arg1. buttons must have
						// at least 32 entries.
						for(int i = 0; i < 32; i++) {
							CompoundButton button = buttons[i];
							if(button != null && button.isChecked()) {
								page[i] = colour;
								Handler handler = editor.renderer.decoder.handler;
								handler.sendMessage(handler.obtainMessage(i,colour,0));
							}
						}
						
						ImageView imageView = imageViews[0];
						Handler handler = editor.renderer.decoder.handler;
						// After the slot updates, a message with what 100 and the first image view
						// goes to the same handler.
						handler.sendMessage(handler.obtainMessage(100,imageView));
						
						final Toast toast = adapter.toast;
						// Any earlier toast is cancelled first, so quick taps show only the latest
						// colour name.
						if(toast != null) toast.cancel();
						adapter.toast = Toast.makeText(recyclerView.getContext(),adapter.colourNames[position],Toast.LENGTH_SHORT);
						adapter.toast.show();
						break;
					case 1:
					case 3:
						// Extras after the colours are shifted back by the colour count; for
						// example, with 3 extras and 10 colours, position 14 maps to extra 4.
						if(position >= config.extraCount) position -= adapter.colours.length;
						int id = config.extraActions[position];
						// The palette action shows a dialog instead of forwarding its id. The
						// current group is preselected, and the dialog is kept in adapter.dialog.
						if(id == R.id.action_designer_palette) {
							Context context = recyclerView.getContext();
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							
							CharSequence[] items = config.buildLabels(context,config.paletteNames);
							int title = config.titleRes;
							builder.setTitle(title);
							int checkedItem = adapter.selectedGroup;
							PaletteGroupListener groupListener = new PaletteGroupListener(adapter);
							builder.setSingleChoiceItems(items, checkedItem, groupListener);
							AlertDialog dialog = builder.create();
							dialog.show();
							adapter.dialog = dialog;
							break;
						}
						
						((DesignerFragment)listener).onMenuAction(id);
						break;
				}
			} break;
			
			default: {
				TextViewHolder holder = (TextViewHolder)this.holder;
				PageNavigationFragment nav = holder.adapter.owner;
				int position = holder.getAdapterPosition();
				// A negative position means the holder has no adapter position; it is ignored, as
				// are positions past currentPages.
				if(position >= 0) {
					if(position < nav.currentPages.size()) nav.openSection(nav.currentPages.get(position).section);
				}
			} break;
		}
	}
}
