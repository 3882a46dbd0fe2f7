/*
 * Feeds the owning fragment's current page of palette entries to a RecyclerView, choosing one of
 * three row layouts for each entry and rendering its label from the shared loader as HTML. The
 * adapter keeps no data of its own: every call reads owner.currentPages, so showPage must set it
 * before the list lays out, and a page change needs only notifyDataSetChanged.
 */
package com.belnotec.bracematecore;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HtmlTextBinding;
import app.databinding.HtmlTextLabelBinding;
import app.databinding.IconTextBinding;

import com.belnotec.bmalib.widget.HtmlTextView;
import com.belnotec.bracemate.R;

import html.HtmlRenderOptions;
import html.HtmlRenderer;

public final class TableListAdapter extends RecyclerView.Adapter<HtmlViewHolder> {
    public final PageNavigationFragment owner;

    public TableListAdapter(PageNavigationFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        return owner.currentPages.size();
    }

    @Override
    public final long getItemId(int position) {
        // These labelIndex values are the stable ids the fragment turns on, and RecyclerView
        // expects them to be unique within the list.
        return owner.currentPages.get(position).labelIndex;
    }

    /**
     * These three type numbers must match the cases in onCreateViewHolder. Having no text index
     * takes precedence over having no icon index.
     */
    @Override
    public final int getItemViewType(int position) {
        PaletteEntry entry = owner.currentPages.get(position);
        if (entry.textIndex < 0)
            return 0;
        else if (entry.iconIndex < 0)
            return 1;
        else
            return 2;
    }

    @Override
    public final void onBindViewHolder(HtmlViewHolder holder, int position) {
        PageNavigationFragment owner = this.owner;
        PaletteEntry entry = owner.currentPages.get(position);
        PaletteLoader loader = PageNavigationFragment.paletteLoader;
        HostState state = owner.activityState;
        // A new options object is built for each bind, joining the host's image getter and toolbar
        // with the loader's static heading settings.
        HtmlRenderOptions options = new HtmlRenderOptions();
        options.imageGetter = state.imageGetter;
        options.toolbarView = state.toolbarView;
        options.headingScales = PaletteLoader.headingScales;
        options.headingBold = PaletteLoader.headingBold;
        options.headingCentred = PaletteLoader.headingCentred;
        // The label comes from the shared loader by labelIndex, and the fragment is passed as the
        // Styled argument.
        SpannableStringBuilder builder = HtmlRenderer.render(loader.labels.get(entry.labelIndex), options, owner);
        HtmlTextView htmlView = holder.htmlView;
        htmlView.setText(builder);
        htmlView.requestLayout();
        // Only entries with an icon index get an image. Others keep whatever the holder shows.
        if (entry.iconIndex >= 0)
            holder.bindImage(owner.activityState.icons[entry.iconIndex]);
    }

    @Override
    public final HtmlViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = owner.activityHost.getLayoutInflater();
        // Types come from getItemViewType: 0 for an entry with no text index, 1 for one with no
        // icon index, 2 for one with both. Any other type returns null.
        switch (viewType) {
        case 1: {
            HtmlTextLabelBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.bm_tablelist_link_element, viewGroup, false);
            return new TextViewHolder(this, binding.getRoot(), binding.htmlTextView);
        }
        case 0: {
            HtmlTextBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.bm_tablelist_element, viewGroup, false);
            return new TextViewHolder(this, binding);
        }
        case 2: {
            IconTextBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.bm_tablelist_icon_element, viewGroup, false);
            return new ImageHolder(this, binding);
        }
        default:
            return null;
        }
    }

    @Override
    public final void onViewRecycled(HtmlViewHolder holder) {
        // Clearing the text on recycle releases the rendered spans from idle holders until their
        // next bind.
        holder.htmlView.setText(null);
    }
}
