package adsclient;

// Stand-in for the ads SDK's app-open ad orientation parcel.
public final class OrientationParcel {
    public final int orientation;

    public OrientationParcel(int orientation) {
        this.orientation = orientation;
    }
}
