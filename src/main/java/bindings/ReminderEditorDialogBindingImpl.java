package bindings;

import android.view.View;

/**
 * Binds reminder_editor_dialog, a root with no bound views and no variables.
 */
public final class ReminderEditorDialogBindingImpl extends ReminderBinding {

    public ReminderEditorDialogBindingImpl(final View root) {
        super(root);
    }

}
