package com.belnotec.bracematecore;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.belnotec.bmalib.widget.AppBarLayoutBehavior;
import com.belnotec.bracemate.ActivityHome;
import com.belnotec.bracemate.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

/**
 * Base for the home screen. onCreate casts this to ActivityHome, so ActivityHome is the only
 * subclass that works here.
 */
public abstract class HomeActivityBase extends f.p_2 implements j2.a_2 {

	/**
	 * Only the first entry is consulted, both for back presses and for the app bar flag. Later
	 * entries are ignored.
	 */
	public final ArrayList<BackHandler> backHandlers = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityHome activity = (ActivityHome) this;
		activity.setContentView(R.layout.activity_home);
		l2.d_2 binding = (l2.d_2) androidx.databinding.b_2.b((ViewGroup) activity.getWindow().getDecorView()
				.findViewById(android.R.id.content), 0, R.layout.activity_home);
		activity.binding = binding;
		r(binding.x);

		AppBarLayout appBar = binding.v;
		// The app bar may be missing or may sit in a parent without w.e_2 params. In that case no
		// scroll callback is attached.
		if (appBar != null && appBar.getLayoutParams() instanceof w.e_2) {
			w.e_2 params = (w.e_2) appBar.getLayoutParams();
			AppBarLayoutBehavior behavior;
			// A behavior already present is reused, and a new one is installed otherwise. Either
			// way this activity becomes its scrollCallback.
			if (params.a instanceof AppBarLayoutBehavior) {
				behavior = (AppBarLayoutBehavior) params.a;
			} else {
				behavior = new AppBarLayoutBehavior();
				params.b(behavior);
			}
			behavior.scrollCallback = this;
		}

		// The root page is added only on a fresh start, so recreation does not add a second one.
		if (savedInstanceState == null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			// A missing key counts as a first run. The flag is cleared at once, so only the first
			// launch picks info_page_first_run.
			boolean isFirstRun = prefs.getBoolean("first_run", true);
			Resources resources = activity.getResources();
			int infoPageType = isFirstRun? R.integer.info_page_first_run : R.integer.info_page_home;
			if(isFirstRun) {
				prefs.edit().putBoolean("first_run", false).apply();
			}
			int rootPage = resources.getInteger(infoPageType);
			// Passes setAsRoot false, so transaction.c() is skipped for this first page.
			showRootPage(rootPage, false, false);
		}

		androidx.fragment.app.k0_2 fm = l();
		HostHolder listener = new HostHolder(this);
		// The listener list on fm can still be null here, so it is created before adding.
		if (fm.k == null) {
			fm.k = new ArrayList<>();
		}
		fm.k.add(listener);
	}

	@Override
	public final void onNavigateBack() {
		onBackPressed();
	}

	public final void updateAppBarExpanded() {
		ArrayList backStack = l().d;
		// A null back stack counts as empty.
		int backStackEntryCount = backStack != null ? backStack.size() : 0;
		// True when the back stack holds any entry or when the first back handler reports
		// canGoBack.
		boolean appBarExpanded = backStackEntryCount > 0;
		if (!backHandlers.isEmpty()) {
			appBarExpanded = appBarExpanded | backHandlers.get(0).canGoBack();
		}
		o().v(appBarExpanded);
	}

	public final void showFragment(BaseViewStateFragment fragment) {
		androidx.fragment.app.k0_2 fm = l();
		androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
		transaction.p = true;
		transaction.b = R.anim.bm_slide_in_right;
		transaction.c = R.anim.bm_slide_out_left;
		transaction.d = R.anim.bm_slide_in_left;
		transaction.e = R.anim.bm_slide_out_right;
		transaction.f(R.id.fragmentContainer, fragment, null, 2);
		transaction.c();
		transaction.e(false);
		AppBarLayout appBar = ((ActivityHome) this).binding.v;
		if(appBar != null) {
			appBar.c(true, true, true);
		}
	}

	public final void showRootPage(int pageType, boolean setAsRoot, boolean useAnimation) {
		PageNavigationFragment rootPage = new PageNavigationFragment();
		Bundle args = new Bundle();
		args.putInt("rootPage", pageType);
		rootPage.Y(args);
		androidx.fragment.app.k0_2 fm = l();
		androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
		transaction.p = true;
		if(useAnimation) {
			transaction.b = R.anim.bm_slide_in_right;
			transaction.c = R.anim.bm_slide_out_left;
			transaction.d = R.anim.bm_slide_in_left;
			transaction.e = R.anim.bm_slide_out_right;
		}
		transaction.f(R.id.fragmentContainer, rootPage, null, 2);
		if(setAsRoot) {
			transaction.c();
		}
		transaction.e(false);
	}

	@Override
	public final void onBackPressed() {
		// Default back handling runs when there is no handler or when the first one returns false.
		if(backHandlers.isEmpty() || !backHandlers.get(0).onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// onCreate skips showRootPage after recreation, so the flag is recomputed here from the
		// restored state.
		updateAppBarExpanded();
	}

}
