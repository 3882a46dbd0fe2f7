package com.belnotec.bracematecore;

/**
 * Holds one host activity, fixed at construction.
 */
public final class HostHolder {
    public final HomeActivityBase host;

    public HostHolder(HomeActivityBase host) {
        this.host = host;
    }
}
