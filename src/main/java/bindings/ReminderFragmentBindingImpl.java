package bindings;

import android.view.View;

/**
 * Binds fragment_reminder, a root with no bound views and no variables.
 */
public final class ReminderFragmentBindingImpl extends ReminderBinding {

    public ReminderFragmentBindingImpl(final View root) {
        super(root);
    }

}
