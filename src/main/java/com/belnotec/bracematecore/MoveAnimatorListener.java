/*
 * Follows one move animation started by AnimationRunnable. Start reports the move to the owner,
 * and cancel zeroes only the axes that actually moved. End detaches the listener, reports the
 * holder finished, removes it from owner.moveAnimations, and asks the owner to check whether all
 * animations are done.
 */
package com.belnotec.bracematecore;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MoveAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

	public final PickerItemAnimator owner;
	public final ViewPropertyAnimatorCompat animator;
	public final ViewHolder item;
	public final int deltaX;
	public final int deltaY;

	public MoveAnimatorListener(PickerItemAnimator owner, ViewHolder holder, int deltaX, int deltaY, ViewPropertyAnimatorCompat animator) {
		super();
		this.owner = owner;
		this.item = holder;
		this.deltaX = deltaX;
		this.deltaY = deltaY;
		this.animator = animator;
	}

	@Override
	public void onAnimationEnd(View view) {
		ViewPropertyAnimatorCompat animator = this.animator;
		animator.setListener(null);
		PickerItemAnimator owner = this.owner;
		ViewHolder item = this.item;
		owner.dispatchAnimationFinished(item);
		// owner.moveAnimations is where AnimationRunnable added this holder.
		owner.moveAnimations.remove(item);
		owner.dispatchFinishedWhenDone();
	}

	@Override
	public void onAnimationCancel(View view) {
		// The deltas come from the MoveInfo, so cancelling a vertical-only move (deltaX 0) leaves
		// the X translation untouched.
		if (this.deltaX != 0) {
			view.setTranslationX(0.0F);
		}
		if (this.deltaY != 0) {
			view.setTranslationY(0.0F);
		}

	}

	@Override
	public void onAnimationStart(View view) {
		this.owner.dispatchMoveStarting(item);
	}

}
