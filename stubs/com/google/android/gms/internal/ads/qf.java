package com.google.android.gms.internal.ads;

// Stand-in for the ads SDK's flags: a and b ask for initialization on a background executor, off
// here, so it runs on the calling thread.
public final class qf {
    public static final qf a = new qf(Boolean.FALSE), b = new qf(Boolean.FALSE);

    private final Object value;

    public qf(Object value) {
        this.value = value;
    }

    public Object m() {
        return value;
    }
}
