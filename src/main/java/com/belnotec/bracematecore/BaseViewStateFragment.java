/*
 * Keeps a fragment's view state in a Bundle that outlives its view. The subclass fills
 * savedViewState through saveViewState once per view: in onDestroyView, or earlier in
 * onSaveInstanceState if the state is saved while the view is still up. onActivityCreated clears
 * stateCaptured for each new view, and onCreate restores the bundle under the same key.
 */
package com.belnotec.bracematecore;

import android.os.Bundle;

public abstract class BaseViewStateFragment extends androidx.fragment.app.Fragment {
	public Bundle savedViewState;
	public boolean justCreated = false;
	public boolean stateCaptured = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null) {
			savedViewState = savedInstanceState.getBundle("BMFragmentViewState");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(!stateCaptured) {
			stateCaptured = true;
			if(savedViewState == null) {
				savedViewState = new Bundle();
			}
			saveViewState(savedViewState);
		}
		justCreated = false;
	}

	public abstract void saveViewState(Bundle viewState);

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		if(justCreated && !stateCaptured) {
			// the view state was not handed over yet when the state needs to be saved,
			// so it is handed over here as well
			stateCaptured = true;
			if(savedViewState == null) {
				savedViewState = new Bundle();
			}
			saveViewState(savedViewState);
		}
		// savedViewState may still be null here when no view was captured, and that null is stored
		// as is.
		outState.putBundle("BMFragmentViewState", savedViewState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		justCreated = true;
		stateCaptured = false;
	}
}
