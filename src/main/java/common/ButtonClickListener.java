package common;

import android.view.View;

/**
 * Click listener shared by several screens; kind selects what a click does on target: 3 shows the
 * elastics photo full screen, 4 opens the app's settings from the permission snackbar, 5 steps a
 * pattern button through its patterns.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                // TODO(elastics): full screen photo
                break;
            }
            case 4: {
                // TODO(designer): app settings
                break;
            }
            case 5: {
                // TODO(designer): pattern step
                break;
            }
        }
    }
}
