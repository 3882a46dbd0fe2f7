package connection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for Play services' parcel helper: reads a typed object written after a presence flag.
 */
public final class ParcelHelper {

    public static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
