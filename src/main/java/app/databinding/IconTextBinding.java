/*
 * Abstract binding base for a layout with an icon ImageView and an HtmlTextView, keeping both as
 * public final fields; the trailing 0 means ViewDataBinding has no observable fields to watch.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.belnotec.bmalib.widget.HtmlTextView;

public abstract class IconTextBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final HtmlTextView htmlTextView;

    public IconTextBinding(final Object _bindingComponent, final View _root,
            final ImageView imageView,
            final HtmlTextView htmlTextView) {
        super(_bindingComponent, _root, 0);
        // update field
        this.imageView = imageView;
        this.htmlTextView = htmlTextView;
    }

}
