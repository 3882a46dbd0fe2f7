package home;

import android.content.Context;

import com.belnotec.bracemate.ActivityHome;
import com.belnotec.bracemate.R;

import app.ui.HtmlImageGetter;

/**
 * The home screen's info pages: records and labels files, the icons entries point at by offset
 * index, and the logo image getter for labels. Built once binding is set.
 */
public final class ConsentHelper extends HomeState {
    public ConsentHelper(ActivityHome activity, Context context) {
        super(activity);
        recordsResId = R.raw.info_records;
        labelsResId = R.raw.info_labels;
        icons = new int[] {R.drawable.ic_designer, R.drawable.ic_photo, R.drawable.ic_settings};
        imageGetter = new HtmlImageGetter(0, context, activity);
        toolbarView = activity.binding.toolbar;
    }
}
