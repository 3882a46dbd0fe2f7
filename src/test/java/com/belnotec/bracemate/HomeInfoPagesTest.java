/*
 * Drives ActivityHome's info pages through their list rows. It covers which page shows on first
 * and later starts, and how taps, links, back and Up move between pages. It also covers which
 * fragment or activity each row's action opens, the link-out and share intents, the reload after
 * settings, and recreation. start builds the activity, holder scrolls a row into view and tap
 * clicks it, and each idles the main looper so results can be read at once. installShareApp and
 * share are also used by the designer tests.
 */
package com.belnotec.bracemate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.ui.ElasticsPhotoFragment;
import com.belnotec.bracematecore.DesignerFragment;
import com.belnotec.bracematecore.PageNavigationFragment;
import com.belnotec.bracematecore.PaletteLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeInfoPagesTest {
    // Home page positions: 0 text, 1 designer, 3 elastics photo, 4 settings, 5 about, 6 store,
    // 7 Twitter, 8 Facebook, 9 email. Pages: 0 home, 1 first run, 2 colouriser help, 3 about.
    ActivityController<ActivityHome> controller;

    ActivityHome start(boolean firstRun) {
        // The first_run flag is saved before the activity is built, because the page shown depends
        // on it at creation.
        if (!firstRun) prefs().putBoolean("first_run", false).commit();
        // Taps come from a touch screen, so tapped rows do not take focus and scroll into view.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        controller = Robolectric.buildActivity(ActivityHome.class).setup();
        // Idling commits the info page fragment so page(...) finds it.
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Returns an editor on the test application's default preferences; callers must commit it.
     */
    static android.content.SharedPreferences.Editor prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    static Fragment shown(ActivityHome activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static PageNavigationFragment page(ActivityHome activity) {
        return (PageNavigationFragment) shown(activity);
    }

    static RecyclerView.ViewHolder holder(ActivityHome activity, int position) {
        RecyclerView list = page(activity).binding.recyclerView;
        // A row only has a view holder while it is laid out. The list is therefore scrolled to the
        // row and the looper idled before the lookup, which would otherwise return null.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Idles after the click so any page change or fragment transaction is finished before the
     * assertions.
     */
    static void tap(ActivityHome activity, int position) {
        holder(activity, position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static boolean upShown(ActivityHome activity) {
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Test
    public void firstStartShowsFirstRunPageOnceThenHome() {
        // The first start shows page 1 and clears first_run, so a second activity in the same test
        // opens on page 0.
        assertEquals(1, page(start(true)).currentPage);
        assertEquals(0, page(Robolectric.buildActivity(ActivityHome.class).setup().get()).currentPage);
    }

    @Test
    public void savedLanguageIsAppliedAtStart() {
        prefs().putString("pref_language", "de").commit();
        // pref_language is read at start, and its tag becomes the activity's first locale.
        assertEquals("de", start(false).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void homePageListsTextLinkAndIconEntries() {
        ActivityHome activity = start(false);
        // The home page has ten rows, 0 to 9, matching the positions listed above.
        assertEquals(10, page(activity).binding.recyclerView.getAdapter().getItemCount());
        assertTrue(((TextView) holder(activity, 0).itemView).getText().toString().startsWith("BraceMate\n"));
        assertEquals("How the colouriser works", ((TextView) holder(activity, 2).itemView).getText().toString());
        // Row 1 is an icon row whose image is set, while rows 0 and 2 are plain text views.
        ImageView icon = holder(activity, 1).itemView.findViewById(R.id.icon);
        assertNotNull(icon.getDrawable());
        assertFalse(upShown(activity));
    }

    @Test
    public void tapOpensSubPageAndBackOrUpReturnsAtScrollPosition() {
        ActivityHome activity = start(false);
        LinearLayoutManager layout = page(activity).layoutManager;
        // Scrolling to the last row leaves the list scrolled down, so first > 0 proves later that
        // the position was restored.
        holder(activity, 9);
        int first = layout.findFirstVisibleItemPosition();
        assertTrue(first > 0);
        // The first round returns with back and the second with the Up item, android.R.id.home.
        // Both must restore page 0, the scroll position and the hidden Up arrow.
        for (int up = 0; up < 2; up++) {
            tap(activity, 5);
            assertEquals(3, page(activity).currentPage);
            assertTrue(upShown(activity));
            if (up == 0) activity.onBackPressed();
            else shadowOf(activity).clickMenuItem(android.R.id.home);
            shadowOf(getMainLooper()).idle();
            assertEquals(0, page(activity).currentPage);
            assertEquals(first, layout.findFirstVisibleItemPosition());
            assertFalse(upShown(activity));
        }
    }

    @Test
    public void linkInsideTextOpensItsPage() {
        ActivityHome activity = start(true);
        Spanned text = (Spanned) ((TextView) holder(activity, 1).itemView).getText();
        // Row 1 of the first-run page holds a clickable span, and clicking it opens page 2, the
        // colouriser help, even with no view passed.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(null);
        assertEquals(2, page(activity).currentPage);
    }

    @Test
    public void pageActionsShowFragmentsAndSettings() {
        ActivityHome activity = start(true);
        // On the first-run page, row 2 leads home by changing the page, not by pushing a fragment
        // back stack entry.
        tap(activity, 2);
        assertEquals(0, page(activity).currentPage);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        // Now on the home page, rows 1, 3 and 4 open the designer, the elastics photo and the
        // settings activity with request code 1000.
        tap(activity, 1);
        assertTrue(shown(activity) instanceof DesignerFragment);
        assertTrue(upShown(activity));
        // Back plus an idle pops the fragment so the next tap hits the home list again.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        tap(activity, 3);
        assertTrue(shown(activity) instanceof ElasticsPhotoFragment);
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        tap(activity, 4);
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, settings.requestCode);
        assertEquals(ActivitySettings.class.getName(), settings.intent.getComponent().getClassName());
    }

    @Test
    public void linkOutActionsStartOnlyWhatResolves() {
        ActivityHome activity = start(false);
        // With no app to handle the email intent, nothing is started.
        tap(activity, 9);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // One test activity then claims VIEW and SENDTO for the mailto, https, market and fb
        // schemes, so every link-out row resolves.
        ComponentName handler = new ComponentName("com.example.links", "com.example.links.Open");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addAction(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : new String[] {"mailto", "https", "market", "fb"}) filter.addDataScheme(scheme);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(handler, filter);
        String[] expected = {activity.getString(R.string.store_google_play_uri), activity.getString(R.string.twitter_page),
            activity.getString(R.string.facebook_page), Uri.fromParts("mailto", activity.getString(R.string.bracemate_email), null).toString()};
        // Rows 6 to 9 open, in order, the store page, the Twitter page, the Facebook page and a
        // mailto: link.
        for (int i = 0; i < 4; i++) {
            tap(activity, 6 + i);
            assertEquals(expected[i], shadowOf(activity).getNextStartedActivity().getData().toString());
        }
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionCode = 3002849;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        tap(activity, 8);
        assertEquals(activity.getString(R.string.facebook_page_uri), shadowOf(activity).getNextStartedActivity().getDataString());
        facebook.versionCode = 3002850;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        tap(activity, 8);
        assertEquals("fb://facewebmodal/f?href=" + activity.getString(R.string.facebook_page), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Installs an app that takes ACTION_SEND of any type, labelled with its package name. */
    public static void installShareApp(Context context, String packageName, String className) throws Exception {
        ComponentName component = new ComponentName(packageName, className);
        // The label is set to the package name so share can find the app by it in the chooser
        // submenu.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = packageName;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("*/*");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Taps the app bar's share item, as its button does, and chooses the app with this label. */
    public static void share(Toolbar toolbar, int itemId, String label) {
        // Performing the item fills its submenu with the apps that take the share intent, each
        // titled by its label.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        MenuBuilder apps = (MenuBuilder) toolbar.getMenu().findItem(itemId).getSubMenu();
        // Entries are matched by title, so a label with no entry performs nothing.
        for (int i = 0; i < apps.size(); i++)
            if (label.equals(apps.getItem(i).getTitle().toString())) apps.performItemAction(apps.getItem(i), 0);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void shareItemStartsTheChosenAppOnceWithItsText() throws Exception {
        ActivityHome activity = start(false);
        String page = activity.getString(R.string.bracemate_page);
        // Each case gives a package, an activity and the expected EXTRA_TEXT. The texts are the
        // tweet message with page, handle and hashtag, the bare page link, and the general message
        // with both store links.
        String[][] cases = {
            {"com.twitter.android", "com.twitter.android.composer.ComposerActivity", activity.getString(R.string.share_message_tweet, page,
                activity.getString(R.string.bracemate_twitter), activity.getString(R.string.bracemate_hastag))},
            {"com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler", page},
            {"com.example.mail", "com.example.mail.Compose", activity.getString(R.string.share_message, page,
                activity.getString(R.string.store_apple_app), activity.getString(R.string.store_google_play))}};
        // All apps are installed before the first share so each share's submenu lists all three.
        for (String[] target : cases) installShareApp(activity, target[0], target[1]);
        for (String[] target : cases) {
            share(activity.binding.toolbar, R.id.action_share, target[0]);
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(new ComponentName(target[0], target[1]), sent.getComponent());
            assertEquals("text/plain", sent.getType());
            assertEquals(target[2], sent.getStringExtra(Intent.EXTRA_TEXT));
            // The queue is empty after the one intent, so each choice starts its app exactly once.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void settingsResultBitOneReloadsPages() {
        ActivityHome activity = start(false);
        PaletteLoader loaded = PageNavigationFragment.paletteLoader;
        // Result code 2 leaves the palette loader instance as it was, while code 1 gives a new one
        // by the next resume.
        activity.onActivityResult(1000, 2, null);
        assertSame(loaded, PageNavigationFragment.paletteLoader);
        activity.onActivityResult(1000, 1, null);
        controller.pause().resume();
        assertNotNull(PageNavigationFragment.paletteLoader);
        assertNotSame(loaded, PageNavigationFragment.paletteLoader);
    }

    @Test
    public void pageBackStackSurvivesRecreation() {
        // Opens page 3 and recreates the activity; the page history must come back so back still
        // returns to the home page.
        start(false);
        tap(controller.get(), 5);
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        ActivityHome activity = controller.get();
        assertEquals(3, page(activity).currentPage);
        assertTrue(upShown(activity));
        activity.onBackPressed();
        assertEquals(0, page(activity).currentPage);
    }
}
