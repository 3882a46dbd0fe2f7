/*
 * Abstract binding base for a layout made of one RecyclerView, stored as a public final field,
 * with no observable fields declared.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerBinding(final Object _bindingComponent, final View _root, final RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        // update field
        this.recyclerView = recyclerView;
    }

}
