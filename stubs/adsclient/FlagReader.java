package adsclient;

// Stand-in for the ads SDK's flag reader: a flag reads as its default value.
public final class FlagReader {
    public Object read(Flag flag) {
        return flag.defaultValue();
    }
}
