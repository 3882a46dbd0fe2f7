package appbar;

import com.belnotec.bmalib.widget.AppBarLayoutBehavior;
import com.belnotec.bracematecore.BackHandler;
import com.belnotec.bracematecore.HomeActivityBase;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

/**
 * Lets the app bar be dragged by hand under the same rule as nested scrolling: the topmost back
 * handler decides, and without a callback or handlers dragging is allowed.
 */
public final class BehaviorHelper extends AppBarLayout.Behavior.DragCallback {
    public final AppBarLayoutBehavior behavior;

    public BehaviorHelper(AppBarLayoutBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean canDrag(AppBarLayout appBarLayout) {
        if (behavior.scrollCallback == null) return true;
        ArrayList<BackHandler> backHandlers = ((HomeActivityBase) behavior.scrollCallback).backHandlers;
        return backHandlers.isEmpty() || backHandlers.get(0).isContentAtTop(appBarLayout);
    }
}
