package common;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.belnotec.bracemate.R;
import com.belnotec.bracematecore.DesignerFragment;
import com.belnotec.bracematecore.PatternButtons;

import java.util.ArrayList;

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
                // The photo fills a full screen dialog; back dismisses it and returns to the page.
                Dialog dialog = new Dialog(view.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                ImageView photo = new ImageView(dialog.getContext());
                photo.setImageResource(R.drawable.elastics_photo);
                dialog.setContentView(photo);
                dialog.show();
                break;
            }
            case 4: {
                // The app's page in the system settings, where the storage permission can be granted.
                DesignerFragment fragment = (DesignerFragment) target;
                fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", fragment.activity.getPackageName(), null)));
                break;
            }
            case 5: {
                // Each tap checks the brackets of the button's next pattern and unchecks the others.
                PatternButtons buttons = (PatternButtons) target;
                int index = buttons.buttons.indexOf(view);
                ArrayList<Integer> states = buttons.stateLists.get(index);
                int step = buttons.patternSteps[index];
                boolean[] pattern = PatternButtons.buttonPatterns[states.get(step)];
                for (int i = 0; i < 32; i++) {
                    if (buttons.braceButtons[i] != null) buttons.braceButtons[i].setChecked(pattern[i]);
                }
                buttons.patternSteps[index] = (step + 1) % states.size();
                break;
            }
        }
    }
}
