/*
 * Lets a screen take back presses before its host and report whether its content is at the top.
 */
package com.belnotec.bracematecore;

import com.google.android.material.appbar.AppBarLayout;

public interface BackHandler {
    boolean canGoBack();

    boolean onBackPressed();

    boolean isContentAtTop(AppBarLayout appBarLayout);
}
