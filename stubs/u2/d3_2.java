package u2;

// Stand-in for the ads SDK's ad size parcel; b() is the app-open ad size.
public final class d3_2 {
    public static d3_2 b() {
        return new d3_2();
    }
}
