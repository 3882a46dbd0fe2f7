package com.belnotec.bracematecore;

import androidx.fragment.app.FragmentManager;

/**
 * Holds one host activity, fixed at construction.
 */
public final class HostHolder implements FragmentManager.OnBackStackChangedListener {
    public final HomeActivityBase host;

    public HostHolder(HomeActivityBase host) {
        this.host = host;
    }

    /** Keeps the Up arrow in step with the fragment back stack. */
    @Override
    public void onBackStackChanged() {
        host.updateAppBarExpanded();
    }
}
