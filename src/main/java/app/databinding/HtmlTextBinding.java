/*
 * Abstract binding base for a layout made of one HtmlTextView; it keeps that view as a public
 * final field and declares no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belnotec.bmalib.widget.HtmlTextView;

public abstract class HtmlTextBinding extends ViewDataBinding {

    public final HtmlTextView htmlTextView;

    public HtmlTextBinding(final Object _bindingComponent, final View _root, final HtmlTextView htmlTextView) {
        super(_bindingComponent, _root, 0);
        // update field
        this.htmlTextView = htmlTextView;
    }

}
