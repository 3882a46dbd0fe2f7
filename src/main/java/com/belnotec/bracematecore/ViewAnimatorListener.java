/*
 * One listener class serves three kinds of PickerItemAnimator animation, chosen by type: 0 for
 * removals, 1 for additions, and any other value for the old holder of a change. Start sends the
 * matching dispatch-starting call. End restores the view where needed, reports the holder
 * finished, and removes it from removeAnimations, addAnimations or changeAnimations. Cancel
 * restores alpha and X translation only for additions.
 */
package com.belnotec.bracematecore;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ViewAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
	
	public final PickerItemAnimator owner;
	public final ViewPropertyAnimatorCompat animator;
	/**
	 * The target must match the type: a ViewHolder for 0 and 1, and a ChangeInfo otherwise. A
	 * mismatch fails at the cast.
	 */
	public final Object target;
	public final int type;

	public ViewAnimatorListener(PickerItemAnimator owner, Object target, ViewPropertyAnimatorCompat animator, int type) {
		super();
		this.type = type;
		this.owner = owner;
		this.target = target;
		this.animator = animator;
	}

	@Override
	public void onAnimationEnd(View view) {
		switch(type) {
			case 0: {
				ViewPropertyAnimatorCompat animator = this.animator;
				// Each branch clears this listener first and calls owner.dispatchFinishedWhenDone()
				// last, after the holder leaves its tracking list.
				animator.setListener(null);
				// A removal resets alpha and X translation but leaves Y as it is.
				view.setAlpha(1.0F);
				view.setTranslationX(0.0F);
				ViewHolder holder = (ViewHolder) target;
				owner.dispatchAnimationFinished(holder);
				owner.removeAnimations.remove(holder);
				owner.dispatchFinishedWhenDone();
				break;
			}
			case 1: {
				ViewPropertyAnimatorCompat animator = this.animator;
				animator.setListener(null);
				ViewHolder holder = (ViewHolder) target;
				owner.dispatchAnimationFinished(holder);
				// owner.addAnimations is the list AnimationRunnable's default kind adds to.
				owner.addAnimations.remove(holder);
				owner.dispatchFinishedWhenDone();
				break;
			}
			default: {
				ViewPropertyAnimatorCompat animator = this.animator;
				animator.setListener(null);
				// Undoes the fade to 0 and the slide that AnimationRunnable gave the old view.
				view.setAlpha(1.0F);
				view.setTranslationX(0.0F);
				view.setTranslationY(0.0F);
				ChangeInfo change = (ChangeInfo) target;
				owner.dispatchAnimationFinished(change.oldHolder);
				owner.changeAnimations.remove(change.oldHolder);
				owner.dispatchFinishedWhenDone();
				break;
			}
		}
	}

	@Override
	public void onAnimationCancel(View view) {
		switch(type) {
			case 1: {
				// Removal and change cancellations fall through with the view left as it is.
				view.setAlpha(1.0F);
				view.setTranslationX(0.0F);
				break;
			}
		}
	}

	@Override
	public void onAnimationStart(View view) {
		switch(type) {
			case 0: {
				owner.dispatchRemoveStarting((ViewHolder) target);
				break;
			}
			case 1: {
				owner.dispatchAddStarting((ViewHolder) target);
				break;
			}
			default: {
				ChangeInfo changeInfo = (ChangeInfo) target;
				ViewHolder holder = changeInfo.oldHolder;
				// true marks the old holder, matching the false that ChangeAnimatorListener passes
				// for the new one.
				owner.dispatchChangeStarting(holder, true);
				break;
			}
		}
	}


}
