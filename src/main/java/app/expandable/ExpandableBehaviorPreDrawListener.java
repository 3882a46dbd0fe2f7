package app.expandable;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.ExpandableView;

/**
 * One-shot listener: on the next pre-draw it reapplies the behavior's state to the view, then
 * skips that frame.
 */
public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ExpandableView fabView;

    public final View anchorView;

    public final int expectedState;

    public final ExpandableBehavior behavior;

    public ExpandableBehaviorPreDrawListener(
            ExpandableBehavior behavior, View anchorView, int expectedState, ExpandableView fabView) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expectedState = expectedState;
        this.fabView = fabView;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first keeps it from running again on later frames.
        anchorView.getViewTreeObserver().removeOnPreDrawListener(this);

        // Reapply the state only if the behavior is still in the state this listener was created for
        if (behavior.a == expectedState) {
            // fabView must also be a FloatingActionButton, or this cast throws ClassCastException.
            behavior.s((View) fabView, anchorView, ((FloatingActionButton) fabView).w.a, false);
        }

        // False cancels the current draw, so the frame is drawn again with the reapplied state.
        return false;
    }
}
