/*
 * Checks that ExpandableBehaviorPreDrawListener reapplies a behavior's state only when the
 * behavior is in the state the listener was built with. The fab is expanded and reported once to
 * move the behavior into expanded state. With expected state 2 nothing changes; with 1 the change
 * is reapplied once, expanded and not animated. onPreDraw returns false both times.
 */
package app.expandable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belnotec.bracemate.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpandableBehaviorPreDrawListenerTest {

    static final class RecordingBehavior extends ExpandableBehavior {
        final List<String> changes = new ArrayList<>();

        /**
         * Every view counts as a dependency, so the fab can drive the anchor.
         */
        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            return true;
        }

        @Override
        protected boolean onExpandedStateChange(View dependency, View child, boolean expanded, boolean animated) {
            // Records each change as "expanded,animated" for the assertions.
            changes.add(expanded + "," + animated);
            return true;
        }
    }

    @Test
    public void reappliesStateOnlyInExpectedState() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
        FloatingActionButton fab = new FloatingActionButton(context);
        View anchor = new View(context);
        RecordingBehavior behavior = new RecordingBehavior();
        fab.setExpanded(true);
        behavior.onDependentViewChanged(null, anchor, fab); // behavior's state: expanded (1)
        // Drops the change the setup itself caused.
        behavior.changes.clear();

        assertFalse(new ExpandableBehaviorPreDrawListener(behavior, anchor, 2, fab).onPreDraw());
        assertTrue(behavior.changes.isEmpty());
        assertFalse(new ExpandableBehaviorPreDrawListener(behavior, anchor, 1, fab).onPreDraw());
        assertEquals(List.of("true,false"), behavior.changes);
    }
}
