package com.belnotec.bracematecore;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A list of stroke arrays plus the current index. The index is -1 when no page is selected.
 */
public final class PaletteState implements Parcelable {
	
	public static final Parcelable.Creator<PaletteState> CREATOR = new PaletteStateCreator();
	
	public final ArrayList<int[]> strokes;
	public int currentIndex;

	public PaletteState() {
		strokes = new ArrayList<>();
		currentIndex = -1;
	}
	
	/**
	 * Reads in the same order writeToParcel writes: current index, count, then each array.
	 */
	public PaletteState(Parcel parcel) {
		currentIndex = parcel.readInt();
		int stateSize = parcel.readInt();
		strokes = new ArrayList<>();
		strokes.clear();
		strokes.ensureCapacity(stateSize);
		for(int index = 0; index < stateSize; ++index) {
			// readIntArray needs the destination length to match the written one, so every stored
			// stroke must hold 32 ints.
			int[] stroke = new int[32];
			parcel.readIntArray(stroke);
			strokes.add(stroke);
		}
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(currentIndex);
		ArrayList<int[]> strokes = this.strokes;
		int stateSize = strokes.size();
		dest.writeInt(stateSize);
		for(int index = 0; index < stateSize; ++index) {
			dest.writeIntArray(strokes.get(index));
		}
	}
	
}
