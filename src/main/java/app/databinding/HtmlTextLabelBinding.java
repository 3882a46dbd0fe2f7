/*
 * Abstract binding base for a label layout consisting of one HtmlTextView, kept as a public final
 * field, with no observable fields declared.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belnotec.bmalib.widget.HtmlTextView;

public abstract class HtmlTextLabelBinding extends ViewDataBinding {

    public final HtmlTextView htmlTextView;

    public HtmlTextLabelBinding(final Object _bindingComponent, final View _root, final HtmlTextView htmlTextView) {
        super(_bindingComponent, _root, 0);
        // update field
        this.htmlTextView = htmlTextView;
    }

}
