package u2;

// Stand-in for the ads SDK's app-open ad orientation parcel.
public final class h3_2 {
    public final int orientation;

    public h3_2(int orientation) {
        this.orientation = orientation;
    }
}
