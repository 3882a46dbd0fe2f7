package adsclient;

// Stand-in for the ads SDK's flags: the two that ask for initialization on the background pool or
// on the background thread are off here, so it runs on the calling thread.
public final class Flag {
    public static final Flag INIT_ON_BACKGROUND_POOL = new Flag(Boolean.FALSE), INIT_ON_BACKGROUND_THREAD = new Flag(Boolean.FALSE);

    private final Object value;

    public Flag(Object value) {
        this.value = value;
    }

    public Object defaultValue() {
        return value;
    }
}
