/*
 * Shows one page of palette entries at a time in a RecyclerView and keeps its own stack of earlier
 * pages, each with its scroll state. onActivityCreated needs the binding from onCreateView; it
 * wires the host and its HomeState, builds the shared loader, adapter, layout manager and
 * animator, then shows the rootPage argument or rebuilds the stack that saveViewState wrote.
 * openSection pushes the current page and shows a group, or launches another screen for indices
 * past the groups. onBackPressed pops the stack. onResume and onPause add and remove this fragment
 * as a host back handler, and the host's updateAppBarExpanded is called after every page change.
 */
package com.belnotec.bracematecore;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerBinding;
import app.ui.ElasticsPhotoFragment;
import home.HomeState;
import html.Styled;
import share.ShareProvider;

import com.belnotec.bracemate.ActivityHome;
import com.belnotec.bracemate.ActivitySettings;
import com.belnotec.bracemate.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Stack;

public class PageNavigationFragment extends BaseViewStateFragment implements BackHandler, Styled {
    public RecyclerBinding binding;
    public HomeActivityBase activityHost;
    /**
     * Holds the same object as the activity's consentHelper, set in onActivityCreated; its
     * activity field starts the share provider and every screen that openSection launches.
     */
    public HomeState activityState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the platform never invokes the options menu callbacks below.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        HomeState state = activityState;
        inflater.inflate(R.menu.fragment_main, menu);
        MenuItem item = menu.findItem(R.id.action_share);
        if (item != null) {
            ActivityHome activity = state.activity;
            ShareProvider action = new ShareProvider(activity);
            MenuItemCompat.setActionProvider(item, action);
            // The plain-text ACTION_SEND intent carries no text; it only sets which share targets
            // the provider can list.
            Intent localIntent = new Intent();
            localIntent.setAction(Intent.ACTION_SEND);
            localIntent.setType("text/plain");
            action.setShareIntent(localIntent);
            action.setShareTargetListener(activity);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here, so every selection returns false and the platform passes it on
        // to other handlers.
        switch (item.getItemId()) {
            default:
                return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the binding is created here; onActivityCreated attaches the adapter and layout
        // manager to it, so it must already be set then.
        binding = DataBindingUtil.inflate(inflater, R.layout.bm_fragment_main, container, false);
        return binding.getRoot();
    }

    /**
     * The group on show, taken from paletteLoader.groups. TableListAdapter reads it for counts,
     * ids and entries, so showPage must set it before the list lays out.
     */
    public ArrayList<PaletteEntry> currentPages;
    /**
     * Stays -1 until showPage first succeeds; saveViewState then saves the rootPage argument
     * instead.
     */
    public int currentPage = -1;
    /**
     * Earlier pages and their scroll states, newest on top; a non-empty stack makes canGoBack
     * true.
     */
    public final Stack<IndexedState> backStack = new Stack<>();
    public TableListAdapter listAdapter;
    public HorizontalLayoutManager layoutManager;
    public PickerItemAnimator itemAnimator;

    /**
     * Static, so every instance shares one loader and it survives recreation of the fragment;
     * onActivityCreated and onResume build it only when it is null.
     */
    public static PaletteLoader paletteLoader;

    @Override
    public void onPause() {
        super.onPause();

        // Matches the add in onResume, so a paused fragment handles no back presses.
        activityHost.backHandlers.remove(this);
    }

    /**
     * Rebuilds the loader if it has been cleared. Adds this as a back handler, which onPause
     * removes again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (paletteLoader == null) {
            HostState state = activityState;
            paletteLoader = new PaletteLoader(activityHost, state.recordsResId, state.labelsResId);
            // Rebinds the visible rows, because onBindViewHolder reads its labels from this static
            // loader.
            listAdapter.notifyDataSetChanged();
        }

        activityHost.backHandlers.add(this);
        // The Up arrow depends on this handler, which a recreated screen only has from here on.
        activityHost.updateAppBarExpanded();
    }

    @Override
    public void saveViewState(Bundle outState) {
        // Layout is back-stack entries oldest first, with the shown page in the last slot. The
        // keys must match those read in onActivityCreated.
        int size = backStack.size();
        // Example: a stack holding page 2 and then page 5 while page 7 shows gives pages {2, 5,
        // 7}, with each scroll state in the same slot.
        int[] pages = new int[size + 1];
        Parcelable[] scrolls = new Parcelable[size + 1];

        for (int i = 0; i < size; i++) {
            IndexedState indexedState = backStack.get(i);
            pages[i] = indexedState.index;
            scrolls[i] = indexedState.scrollState;
        }

        // currentPage is still -1 if no page was ever shown, for example when rootPage was out of
        // range.
        int i = currentPage;
        if (i >= 0)
            pages[size] = i;
        else
            pages[size] = getArguments().getInt("rootPage");
        scrolls[size] = layoutManager.onSaveInstanceState();

        outState.putParcelableArray("BMTLScroll", scrolls);
        outState.putIntArray("BMTLPages", pages);
    }

    public void openSection(int index) {
        // Indices below the group count open a page inside this fragment. Higher ones become
        // offsets for the switch below: with 10 groups, index 12 gives offset 2.
        if (index < paletteLoader.groups.size()) {
            // Saves the page being left and its scroll position, so onBackPressed can return to
            // the same spot.
            backStack.push(new IndexedState(currentPage, layoutManager.onSaveInstanceState()));
            showPage(index, true);
            // A new page starts at its first item instead of keeping the previous page's offset.
            layoutManager.scrollToPosition(0);
            // The back stack has just grown, so the host checks its Up arrow again.
            activityHost.updateAppBarExpanded();
        } else {
            HomeState state = activityState;
            // Each offset launches another screen or intent; none of them change backStack or
            // currentPage.
            switch (index - paletteLoader.groups.size()) {
                case 0: {
                    ActivityHome activity = state.activity;
                    activity.showFragment(new DesignerFragment());
                    break;
                }

                case 7: {
                    ActivityHome activity = state.activity;
                    activity.showInfoPage(activity.getResources().getInteger(R.integer.info_page_home), false, true);
                    break;
                }

                case 2: {
                    ActivityHome activity = state.activity;
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", activity.getString(R.string.bracemate_email), null));
                    activity.startActivity(mailIntent);
                    break;
                }

                case 5: {
                    ActivityHome activity = state.activity;
                    Intent linkOutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.store_google_play_uri)));
                    activity.startActivity(linkOutIntent);
                    break;
                }

                case 3: {
                    ActivityHome activity = state.activity;
                    Intent linkOutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.twitter_page)));
                    activity.startActivity(linkOutIntent);
                    break;
                }

                case 4: {
                    ActivityHome activity = state.activity;
                    String uri;
                    try {
                        // The installed versionCode of this package picks the link form. Below the
                        // threshold it uses the page URI resource, otherwise it wraps the page in
                        // the app's scheme. A missing package throws NameNotFoundException, and
                        // the page string is then used as it is.
                        int facebookVersion = activity.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
                        if (facebookVersion < 3002850)
                            uri = activity.getString(R.string.facebook_page_uri);
                        else
                            uri = "fb://facewebmodal/f?href=" + activity.getString(R.string.facebook_page);
                    } catch (PackageManager.NameNotFoundException e) {
                        uri = activity.getString(R.string.facebook_page);
                    }
                    Intent linkOutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    activity.startActivity(linkOutIntent);
                    break;
                }

                case 8: {
                    ActivityHome activity = state.activity;
                    ElasticsPhotoFragment fragment = new ElasticsPhotoFragment();
                    activity.showFragment(fragment);
                    break;
                }

                case 6: {
                    ActivityHome activity = state.activity;
                    Intent launchIntent = new Intent(activity, ActivitySettings.class);
                    // Request code 1000 marks this launch in the activity's result callback, and
                    // the transition override applies to this start.
                    activity.startActivityForResult(launchIntent, 1000);
                    activity.overridePendingTransition(R.anim.slide_in_up, R.anim.hold);
                    break;
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // With an empty stack this returns false and leaves the press unhandled here.
        if (backStack.size() > 0) {
            IndexedState indexedState = backStack.pop();
            showPage(indexedState.index, false);
            // The scroll is restored after the data swap, so the saved position applies to the
            // items of the restored page.
            layoutManager.onRestoreInstanceState(indexedState.scrollState);
            activityHost.updateAppBarExpanded();
            return true;
        }
        return false;
    }

    public void showPage(int page, boolean forward) {
        // An out-of-range page is ignored, and currentPage and the list stay as they were.
        if (page < 0 || page >= paletteLoader.groups.size())
            return;

        // Forward and back use mirrored slide values, so the two animations run in opposite
        // directions.
        if (forward) {
            itemAnimator.removeSlide = 0.5f;
            itemAnimator.addSlide = -0.5f;
        } else {
            itemAnimator.removeSlide = -0.5f;
            itemAnimator.addSlide = 0.5f;
        }

        currentPage = page;
        currentPages = paletteLoader.groups.get(page);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isContentAtTop(AppBarLayout appBarLayout) {
        TableListAdapter adapter = listAdapter;
        HorizontalLayoutManager layoutManager = this.layoutManager;
        // Returns false when the list has no children. Otherwise it returns false only if every
        // item is fully visible, the first starts at top 0, the last ends above the layout height
        // minus the app bar height, and the app bar is fully expanded. Any other layout returns
        // true.
        int firstVisiblePos = -1, lastVisiblePos = -1;
        if (layoutManager.getChildCount() != 0) {
            firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition();

            if (firstVisiblePos == 0) {
                lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();

                if (lastVisiblePos == adapter.getItemCount() - 1) {
                    View firstView = layoutManager.findViewByPosition(firstVisiblePos);
                    if ((firstView.getTop() == 0)) {
                        View lastView = layoutManager.findViewByPosition(lastVisiblePos);
                        // Example: with a layout 1000 tall and an app bar 200 tall, a last item
                        // ending at 700 is above 800, and an app bar whose bottom is 200 matches
                        // its height, so the method returns false.
                        if ((lastView.getBottom() < (layoutManager.getHeight() - appBarLayout.getHeight())) && (appBarLayout.getBottom() == appBarLayout.getHeight())) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean canGoBack() {
        return backStack.size() > 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast needs an ActivityHome host, which also serves as activityHost and supplies the
        // HomeState.
        ActivityHome activity = (ActivityHome) getActivity();
        activityHost = activity;
        HomeState state = activity.consentHelper;
        activityState = state;

        if (paletteLoader == null) {
            PaletteLoader loader = new PaletteLoader(activity, state.recordsResId, state.labelsResId);
            paletteLoader = loader;
        }

        listAdapter = new TableListAdapter(this);
        // TableListAdapter.getItemId supplies the stable ids from each entry's labelIndex.
        listAdapter.setHasStableIds(true);
        layoutManager = new HorizontalLayoutManager();
        itemAnimator = new PickerItemAnimator();
        // Half the resource duration is used for both add and remove animations, for example 300
        // becomes 150.
        int duration = (int) (getResources().getInteger(R.integer.bm_fragment_animation_duration) * .5f);
        RecyclerView.ItemAnimator animator = itemAnimator;
        animator.setRemoveDuration(duration);
        animator.setAddDuration(duration);
        binding.recyclerView.setAdapter(listAdapter);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(itemAnimator);

        // The base class fills savedViewState from the bundle that saveViewState wrote.
        Bundle savedState = this.savedViewState;
        if (savedState == null) {
            // A fresh start shows the rootPage argument with an empty back stack.
            int pageNum = getArguments().getInt("rootPage");
            showPage(pageNum, true);
        } else {
            int[] pages = savedState.getIntArray("BMTLPages");
            Parcelable[] scrolls = savedState.getParcelableArray("BMTLScroll");
            // Every slot except the last is pushed oldest first, so the newest ends on top; the
            // last slot is the page that was on show.
            int lastIndex = pages.length - 1;
            backStack.clear();
            for (int i = 0; i < lastIndex; i++)
                backStack.push(new IndexedState(pages[i], scrolls[i]));
            showPage(pages[lastIndex], true);
            layoutManager.onRestoreInstanceState(scrolls[lastIndex]);
        }
    }
}
