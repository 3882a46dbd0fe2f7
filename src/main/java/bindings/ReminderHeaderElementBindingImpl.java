package bindings;

import android.view.View;

/**
 * Binds reminder_header_element, a root with no bound views and no variables.
 */
public final class ReminderHeaderElementBindingImpl extends ReminderBinding {

    public ReminderHeaderElementBindingImpl(final View root) {
        super(root);
    }

}
