package com.belnotec.bracematecore;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

/**
 * Starts one batch of pending animations. kind 0 casts items to moves, 1 to changes, and any other
 * value to plain holders.
 */
public final class AnimationRunnable implements Runnable {
	
	public final PickerItemAnimator owner;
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
					int deltaX = info.toX - info.fromX;
					int deltaY = info.toY - info.fromY;
					// Only axes with a nonzero delta are set to zero. MoveAnimatorListener gets
					// the same deltas to reset those axes.
					if(deltaX != 0) {
						ViewCompat.animate(view).translationX(0.0F);
					}
					if(deltaY != 0) {
						ViewCompat.animate(view).translationY(0.0F);
					}

					ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
					// Tracked in owner.r before starting. MoveAnimatorListener.a removes it again.
					owner.moveAnimations.add(holder);
					animator.setDuration(owner.getMoveDuration());
					animator.setListener(new MoveAnimatorListener(owner, holder, deltaX, deltaY, animator));
					animator.start();
				}
				// After every animation in the batch is started, the list is emptied and dropped
				// from owner.o.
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
					// Either holder may be null, and each side is animated only when present.
					if(oldHolder != null) {
						oldView = oldHolder.itemView;
					}

					View newView = null;
					ViewHolder newHolder = change.newHolder;
					if(newHolder != null) {
						newView = newHolder.itemView;
					}

					ArrayList<ViewHolder> t = owner.changeAnimations;
					long f = owner.getChangeDuration();

					if(oldView != null) {
						ViewPropertyAnimatorCompat oldViewAnim = ViewCompat.animate(oldView);
						oldViewAnim.setDuration(f);
						// Both holders join owner.t. ViewAnimatorListener with type 2 and
						// ChangeAnimatorListener remove them.
						t.add(change.oldHolder);
						oldViewAnim.translationX(change.toX - change.fromX);
						oldViewAnim.translationY(change.toY - change.fromY);
						oldViewAnim.alpha(0.0F);
						oldViewAnim.setListener(new ViewAnimatorListener(owner, change, oldViewAnim, 2));
						oldViewAnim.start();
					}
					if(newView != null) {
						ViewPropertyAnimatorCompat newViewAnim = ViewCompat.animate(newView);
						t.add(change.newHolder);
						newViewAnim.translationX(0.0F);
						newViewAnim.translationY(0.0F);
						newViewAnim.setDuration(f);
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
				ArrayList<ViewHolder> moveInfos = (ArrayList<ViewHolder>) items;
				PickerItemAnimator owner = this.owner;
				for(ViewHolder holder : moveInfos) {
					View view = holder.itemView;
					ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
					// Starts owner.h view widths to the side, then animates translationX to 0 and
					// alpha to 1.
					view.setTranslationX(owner.addSlide * view.getMeasuredWidth());
					owner.addAnimations.add(holder);
					animator.alpha(1.0F);
					animator.translationX(0.0F);
					animator.setDuration(owner.getAddDuration());
					animator.setListener(new ViewAnimatorListener(owner, holder, animator, 1));
					animator.start();
				}
				moveInfos.clear();
				// The emptied batch is dropped from owner.n, matching owner.q, which
				// ViewAnimatorListener type 1 clears.
				owner.additionLists.remove(moveInfos);
				break;
			}
		}
	}
}
