/*
 * Starts one pending batch of item animations for PickerItemAnimator, with the kind of batch
 * chosen by kind: 0 for moves, 1 for changes, and any other value for additions. Before each
 * animator starts, its holder joins the owner's matching running list, and a listener object takes
 * it out when the animation ends. After the loop, the batch list is emptied and removed from the
 * owner's pending list for that kind. The owner checks these running lists to tell when every
 * animation is finished.
 */
package com.belnotec.bracematecore;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

public final class AnimationRunnable implements Runnable {
	
	public final PickerItemAnimator owner;
	/**
	 * The element type depends on kind: MoveInfo for 0, ChangeInfo for 1 and ViewHolder otherwise.
	 * A mismatched list fails with a ClassCastException while iterating.
	 */
	public final ArrayList items;
	public final int kind;

	public AnimationRunnable(PickerItemAnimator owner, ArrayList animations, int kind) {
		super();
		this.kind = kind;
		this.owner = owner;
		this.items = animations;
	}

	public void run() {
		switch(kind) {
			case 0: {
				ArrayList<MoveInfo> moveInfos = (ArrayList<MoveInfo>) items;
				PickerItemAnimator owner = this.owner;
				for(MoveInfo info : moveInfos) {
					ViewHolder holder = info.holder;
					View view = holder.itemView;
					// The deltas come from the stored coordinates. For example, fromX 40 and toX
					// 100 give deltaX 60, which the listener later uses to decide which axes to
					// reset on cancel.
					int deltaX = info.toX - info.fromX;
					int deltaY = info.toY - info.fromY;
					// Only an axis with a nonzero delta gets a translation target of 0, so a
					// purely vertical move leaves the X translation alone.
					if(deltaX != 0) {
						ViewCompat.animate(view).translationX(0.0F);
					}
					if(deltaY != 0) {
						ViewCompat.animate(view).translationY(0.0F);
					}

					ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
					// Tracked in owner.moveAnimations before starting. MoveAnimatorListener.onAnimationEnd
					// removes it again.
					owner.moveAnimations.add(holder);
					animator.setDuration(owner.getMoveDuration());
					animator.setListener(new MoveAnimatorListener(owner, holder, deltaX, deltaY, animator));
					animator.start();
				}
				// After every animation in the batch is started, the list is emptied and dropped
				// from owner.moveLists.
				moveInfos.clear();
				owner.moveLists.remove(moveInfos);
				break;
			}
			case 1: {
				ArrayList<ChangeInfo> changeInfos = (ArrayList<ChangeInfo>) items;
				PickerItemAnimator owner = this.owner;
				for(ChangeInfo change : changeInfos) {
					View oldView = null;
					ViewHolder oldHolder = change.oldHolder;
					if(oldHolder != null) {
						oldView = oldHolder.itemView;
					}

					View newView = null;
					ViewHolder newHolder = change.newHolder;
					if(newHolder != null) {
						newView = newHolder.itemView;
					}

					ArrayList<ViewHolder> changeAnimations = owner.changeAnimations;
					long duration = owner.getChangeDuration();

					if(oldView != null) {
						ViewPropertyAnimatorCompat oldViewAnim = ViewCompat.animate(oldView);
						oldViewAnim.setDuration(duration);
						// Both holders join owner.changeAnimations. ViewAnimatorListener with type 2
						// and ChangeAnimatorListener remove them.
						changeAnimations.add(change.oldHolder);
						// The old view slides by the change's offset while fading out. For
						// example, fromX 0 and toX 50 move it 50 px along X.
						oldViewAnim.translationX(change.toX - change.fromX);
						oldViewAnim.translationY(change.toY - change.fromY);
						oldViewAnim.alpha(0.0F);
						oldViewAnim.setListener(new ViewAnimatorListener(owner, change, oldViewAnim, 2));
						oldViewAnim.start();
					}
					if(newView != null) {
						ViewPropertyAnimatorCompat newViewAnim = ViewCompat.animate(newView);
						changeAnimations.add(change.newHolder);
						// The new view is brought to zero translation and full alpha, which puts
						// it at its laid-out place, fully visible.
						newViewAnim.translationX(0.0F);
						newViewAnim.translationY(0.0F);
						newViewAnim.setDuration(duration);
						newViewAnim.alpha(1.0F);
						newViewAnim.setListener(new ChangeAnimatorListener(owner, change, newViewAnim, newView));
						newViewAnim.start();
					}
				}
				changeInfos.clear();
				owner.changeLists.remove(changeInfos);
				break;
			}
			default: {
				ArrayList<ViewHolder> additions = (ArrayList<ViewHolder>) items;
				PickerItemAnimator owner = this.owner;
				for(ViewHolder holder : additions) {
					View view = holder.itemView;
					ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
					// Starts owner.addSlide view widths to the side, then animates translationX to 0
					// and alpha to 1.
					view.setTranslationX(owner.addSlide * view.getMeasuredWidth());
					owner.addAnimations.add(holder);
					animator.alpha(1.0F);
					animator.translationX(0.0F);
					animator.setDuration(owner.getAddDuration());
					animator.setListener(new ViewAnimatorListener(owner, holder, animator, 1));
					animator.start();
				}
				additions.clear();
				// The emptied batch is dropped from owner.additionLists, matching
				// owner.addAnimations, which ViewAnimatorListener type 1 clears.
				owner.additionLists.remove(additions);
				break;
			}
		}
	}
}
