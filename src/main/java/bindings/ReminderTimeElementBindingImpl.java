package bindings;

import android.view.View;

/**
 * Binds reminder_time_element, a root with no bound views and no variables.
 */
public final class ReminderTimeElementBindingImpl extends ReminderBinding {

    public ReminderTimeElementBindingImpl(final View root) {
        super(root);
    }

}
