package adsclient;

// Stand-in for the ads SDK's ad size parcel; appOpen() is the app-open ad size.
public final class AdSizeParcel {
    public static AdSizeParcel appOpen() {
        return new AdSizeParcel();
    }
}
