package com.belnotec.bracematecore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A list of pages, each the 32 bracket colours of a design, plus the current page. The current
 * page is -1 when no page is selected.
 */
public final class PaletteState implements Parcelable {
	
	public static final Parcelable.Creator<PaletteState> CREATOR = new PaletteStateCreator();
	
	public final ArrayList<int[]> pages;
	public int currentPage;

	public PaletteState() {
		pages = new ArrayList<>();
		currentPage = -1;
	}
	
	/**
	 * Reads in the same order writeToParcel writes: current page, count, then each array.
	 */
	public PaletteState(Parcel parcel) {
		currentPage = parcel.readInt();
		int stateSize = parcel.readInt();
		pages = new ArrayList<>();
		pages.clear();
		pages.ensureCapacity(stateSize);
		for(int index = 0; index < stateSize; ++index) {
			// readIntArray needs the destination length to match the written one, so every stored
			// page must hold 32 ints.
			int[] page = new int[32];
			parcel.readIntArray(page);
			pages.add(page);
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(currentPage);
		ArrayList<int[]> pages = this.pages;
		int stateSize = pages.size();
		dest.writeInt(stateSize);
		for(int index = 0; index < stateSize; ++index) {
			dest.writeIntArray(pages.get(index));
		}
	}
	
}
