package adsclient;

// Stand-in for the ads SDK's settings singleton holding the flag reader.
public final class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();

    public final FlagReader flagReader = new FlagReader();
}
