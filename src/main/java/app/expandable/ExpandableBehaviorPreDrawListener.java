/*
 * Reapplies an ExpandableBehavior's expanded state once, just before the anchor view next draws.
 * onPreDraw first unregisters itself, then reads the behavior's private current state through
 * reflection, and only when it still equals the state recorded at construction, calls the
 * behavior's state-change hook through reflection without animation. Any reflective failure
 * surfaces as IllegalStateException.
 */
package app.expandable;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * onPreDraw casts this to both View and FloatingActionButton, so it must be a
     * FloatingActionButton.
     */
    public final ExpandableWidget fabView;

    public final View anchorView;

    /**
     * Recorded when the listener is created; if the behavior's state has changed since then, the
     * reapply is skipped.
     */
    public final int expectedState;

    public final ExpandableBehavior behavior;

    public ExpandableBehaviorPreDrawListener(
            ExpandableBehavior behavior, View anchorView, int expectedState, ExpandableWidget fabView) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expectedState = expectedState;
        this.fabView = fabView;
    }

    @Override
    public boolean onPreDraw() {
        // Removed before anything else, so the listener runs once per registration even if the
        // reflective calls below throw.
        anchorView.getViewTreeObserver().removeOnPreDrawListener(this);

        // Reapply the state only if the behavior is still in the state this listener was created for
        if (currentState() == expectedState) {
            onExpandedStateChange((View) fabView, anchorView, ((FloatingActionButton) fabView).isExpanded(), false);
        }

        // Returning false cancels this frame's draw, so the next frame draws with the state just
        // applied.
        return false;
    }

    // Material keeps the behavior's state private (currentState) and its state-change hook
    // protected (onExpandedStateChange): reflection reaches both.
    private int currentState() {
        try {
            // The lookup uses ExpandableBehavior.class rather than the runtime class, because
            // getDeclaredField only finds fields declared on the exact class.
            Field field = ExpandableBehavior.class.getDeclaredField("currentState");
            field.setAccessible(true);
            return field.getInt(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void onExpandedStateChange(View dependency, View child, boolean expanded, boolean animated) {
        try {
            Method method = ExpandableBehavior.class.getDeclaredMethod("onExpandedStateChange", View.class, View.class, boolean.class, boolean.class);
            method.setAccessible(true);
            method.invoke(behavior, dependency, child, expanded, animated);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
