/*
 * Base of the home activity. It inflates the home layout through data binding, makes the toolbar
 * the action bar, and registers itself as the scroll callback of the app bar's behavior. On a
 * fresh start, it shows either the first-run or the home info page, chosen by a stored flag that
 * is cleared at once. Back presses go first to the front entry of backHandlers and reach the
 * default handling only when that entry declines. The Up arrow is shown when the back stack has
 * entries or that handler can go back.
 */
package com.belnotec.bracematecore;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnotec.bmalib.widget.AppBarLayoutBehavior;
import com.belnotec.bracemate.ActivityHome;
import com.belnotec.bracemate.R;
import com.google.android.material.appbar.AppBarLayout;

import appbar.ScrollCallback;
import bindings.ActivityHomeBinding;

import java.util.ArrayList;

public abstract class HomeActivityBase extends AppCompatActivity implements ScrollCallback {

	public final ArrayList<BackHandler> backHandlers = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This base works only inside ActivityHome, because any other subclass fails this cast.
		ActivityHome activity = (ActivityHome) this;
		ActivityHomeBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_home);
		activity.binding = binding;
		setSupportActionBar(binding.toolbar);

		AppBarLayout appBar = binding.appBarLayout;
		// The app bar may be missing or may sit in a parent without CoordinatorLayout params. In
		// that case no scroll callback is attached.
		if (appBar != null && appBar.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
			CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
			AppBarLayoutBehavior behavior;
			// A behavior already declared in the layout is reused. Otherwise a new
			// AppBarLayoutBehavior replaces whatever behavior the params held.
			if (params.getBehavior() instanceof AppBarLayoutBehavior) {
				behavior = (AppBarLayoutBehavior) params.getBehavior();
			} else {
				behavior = new AppBarLayoutBehavior();
				params.setBehavior(behavior);
			}
			behavior.scrollCallback = this;
		}

		if (savedInstanceState == null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			// A missing key counts as a first run. The flag is written false at once with apply,
			// which saves it asynchronously.
			boolean isFirstRun = prefs.getBoolean("first_run", true);
			Resources resources = activity.getResources();
			// This picks resource IDs. The page number itself is read from the integer resource
			// below.
			int infoPageType = isFirstRun? R.integer.info_page_first_run : R.integer.info_page_home;
			if(isFirstRun) {
				prefs.edit().putBoolean("first_run", false).apply();
			}
			int rootPage = resources.getInteger(infoPageType);
			// Passes addToBackStack false, so this first page is not put on the back stack.
			showInfoPage(rootPage, false, false);
		}

		FragmentManager fm = getSupportFragmentManager();
		HostHolder listener = new HostHolder(this);
		fm.addOnBackStackChangedListener(listener);
	}

	@Override
	public final void onNavigateBack() {
		onBackPressed();
	}

	/** The app bar's Up arrow goes back like the back key. */
	@Override
	public final boolean onSupportNavigateUp() {
		onNavigateBack();
		return true;
	}

	public final void updateAppBarExpanded() {
		int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
		// For example, an empty back stack with a front handler whose canGoBack is true still
		// shows the Up arrow.
		boolean appBarExpanded = backStackEntryCount > 0;
		if (!backHandlers.isEmpty()) {
			appBarExpanded = appBarExpanded | backHandlers.get(0).canGoBack();
		}
		// The action bar exists because onCreate installed the toolbar with setSupportActionBar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(appBarExpanded);
	}

	public final void showFragment(BaseViewStateFragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.setReorderingAllowed(true);
		// The four animations are, in order, enter, exit, pop enter and pop exit, so going back
		// slides the pages the opposite way.
		transaction.setCustomAnimations(R.anim.bm_slide_in_right, R.anim.bm_slide_out_left, R.anim.bm_slide_in_left, R.anim.bm_slide_out_right);
		transaction.replace(R.id.fragmentContainer, fragment);
		// Every fragment shown here is pushed onto the back stack, so back returns to the page
		// before it.
		transaction.addToBackStack(null);
		transaction.commit();
		AppBarLayout appBar = ((ActivityHome) this).binding.appBarLayout;
		if(appBar != null) {
			// The app bar is expanded with animation, so the new fragment starts under a fully
			// shown bar.
			appBar.setExpanded(true, true);
		}
	}

	public final void showInfoPage(int page, boolean addToBackStack, boolean useAnimation) {
		PageNavigationFragment rootPage = new PageNavigationFragment();
		Bundle args = new Bundle();
		args.putInt("rootPage", page);
		rootPage.setArguments(args);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.setReorderingAllowed(true);
		if(useAnimation) {
			transaction.setCustomAnimations(R.anim.bm_slide_in_right, R.anim.bm_slide_out_left, R.anim.bm_slide_in_left, R.anim.bm_slide_out_right);
		}
		transaction.replace(R.id.fragmentContainer, rootPage);
		if(addToBackStack) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	@Override
	public final void onBackPressed() {
		// Only the first handler is consulted. When it returns false, or when there are no
		// handlers, the default back handling runs.
		if(backHandlers.isEmpty() || !backHandlers.get(0).onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// onCreate skips showInfoPage after recreation, so the flag is recomputed here from the
		// restored state.
		updateAppBarExpanded();
	}

}
