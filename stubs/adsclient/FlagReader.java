package adsclient;

import com.google.android.gms.internal.ads.qf;

// Stand-in for the ads SDK's flag reader: a flag reads as its default value.
public final class FlagReader {
    public Object a(qf flag) {
        return flag.m();
    }
}
