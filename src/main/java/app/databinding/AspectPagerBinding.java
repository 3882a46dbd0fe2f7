/*
 * Abstract binding base for a layout with an aspect view pager, a recycler view and a
 * pattern-buttons view. It only keeps the three views a subclass hands in as public final fields,
 * and the trailing 0 tells ViewDataBinding that there are no observable fields to watch.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belnotec.bracematecore.AspectViewPager;
import com.belnotec.bracematecore.PatternButtons;

public abstract class AspectPagerBinding extends ViewDataBinding {

    public final AspectViewPager aspectViewPager;
    public final RecyclerView recyclerView;
    public final PatternButtons patternButtons;

    public AspectPagerBinding(final Object _bindingComponent, final View _root,
            final AspectViewPager aspectViewPager,
            final RecyclerView recyclerView,
            final PatternButtons patternButtons) {
        super((DataBindingComponent) _bindingComponent, _root, 0);
        // update field
        this.aspectViewPager = aspectViewPager;
        this.recyclerView = recyclerView;
        this.patternButtons = patternButtons;
    }

}
