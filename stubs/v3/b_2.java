package v3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for Play services' parcel helper: reads a typed object written after a presence flag.
 */
public final class b_2 {

    public static <T> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
