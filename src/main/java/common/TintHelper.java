package common;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;

import com.belnotec.bracemate.R;

/**
 * The shared filter that tints the pattern icons and, before Lollipop, the brace buttons in the
 * theme's primary colour.
 */
public final class TintHelper {
    public static TintHelper instance;
    public final ColorFilter colorFilter;

    public TintHelper(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        colorFilter = new PorterDuffColorFilter(value.data, PorterDuff.Mode.SRC_IN);
    }
}
