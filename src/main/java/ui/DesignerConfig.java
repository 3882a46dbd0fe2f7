package ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.belnotec.bracemate.ActivityHome;
import com.belnotec.bracemate.R;
import com.belnotec.bracematecore.CallbackRunnable;
import com.belnotec.bracematecore.DesignerFragment;
import com.belnotec.bracematecore.PaletteConfig;

/**
 * The designer's configuration: the host activity and the models, each with a name and its mask
 * format (the variant BitmapLoadTask reads).
 */
public abstract class DesignerConfig extends PaletteConfig {
    public final ActivityHome home;
    public int[] modelNames;
    public int[] modelVariants;

    public DesignerConfig(ActivityHome home) {
        this.home = home;
    }

    /**
     * Lists the models in builder with the fragment's model checked; choosing one loads it into the
     * fragment's renderer and keeps its pages.
     */
    public final void createModelDialog(AlertDialog.Builder builder, final DesignerFragment fragment) {
        builder.setTitle(R.string.bm_model_picker_title);
        builder.setSingleChoiceItems(buildLabels(home, modelNames), fragment.modelId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                fragment.modelId = which;
                fragment.renderer.load(fragment.activity, which, DesignerConfig.this, new CallbackRunnable(fragment, 1));
            }
        });
    }
}
