/*
 * App bar behavior that installs a drag callback built from itself and, once scrollCallback is
 * set, starts a nested scroll only when there are no back handlers or the first one reports its
 * content at the top.
 */
package com.belnotec.bmalib.widget;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belnotec.bracematecore.BackHandler;
import com.belnotec.bracematecore.HomeActivityBase;
import com.google.android.material.appbar.AppBarLayout;

import appbar.BehaviorHelper;
import appbar.ScrollCallback;

import java.util.ArrayList;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    public AppBarLayoutBehavior() {
        setDragCallback(new BehaviorHelper(this));
    }

    public ScrollCallback scrollCallback;

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View directTargetChild, View target, int axes, int type) {
        if (scrollCallback == null)
            return super.onStartNestedScroll(coordinatorLayout, appBarLayout, directTargetChild, target, axes, type);
        // scrollCallback must be a HomeActivityBase, or this cast throws ClassCastException.
        ArrayList<BackHandler> backHandlers = ((HomeActivityBase)scrollCallback).backHandlers;
        // The topmost handler decides whether the app bar may take part in nested scrolling
        return backHandlers.isEmpty() || backHandlers.get(0).isContentAtTop(appBarLayout);
    }
}
