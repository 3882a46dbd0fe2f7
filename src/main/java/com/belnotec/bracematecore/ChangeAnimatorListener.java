/*
 * Handles the new-holder half of a change animation that AnimationRunnable starts. On start, it
 * reports the change as starting with false, which marks the new holder. On end, it detaches
 * itself, resets the view's alpha and translation, reports the holder finished, removes it from
 * owner.changeAnimations, and then lets the owner check whether every animation is done.
 */
package com.belnotec.bracematecore;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ChangeAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

	public final PickerItemAnimator owner;
	/**
	 * This is the new holder's item view. onAnimationEnd resets this stored view rather than the
	 * view passed to the callback.
	 */
	public final View view;

	public final ChangeInfo change;
	public final ViewPropertyAnimatorCompat animator;


	public ChangeAnimatorListener(PickerItemAnimator owner, ChangeInfo changeInfo, ViewPropertyAnimatorCompat animator, View view) {
		super();
		this.owner = owner;
		this.change = changeInfo;
		this.animator = animator;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(View view) {
		// The listener is detached first, so this finished change gets no further callbacks from
		// the same animator.
		this.animator.setListener(null);
		View newView = this.view;
		newView.setAlpha(1.0F);
		newView.setTranslationX(0.0F);
		newView.setTranslationY(0.0F);
		ChangeInfo change = this.change;
		ViewHolder holder = change.newHolder;
		PickerItemAnimator owner = this.owner;
		owner.dispatchAnimationFinished(holder);
		// owner.changeAnimations is where AnimationRunnable added change.newHolder.
		owner.changeAnimations.remove(change.newHolder);
		owner.dispatchFinishedWhenDone();
	}

	@Override
	public void onAnimationStart(View view) {
		ChangeInfo changeInfo = this.change;
		ViewHolder holder = changeInfo.newHolder;
		this.owner.dispatchChangeStarting(holder, false);
	}

}
