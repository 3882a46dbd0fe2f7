package com.belnotec.bracematecore;

import android.view.View;

import androidx.recyclerview.widget.i1_2;

import j0.j1_2;
import j0.x0_2;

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
					i1_2 holder = info.a;
					View view = holder.a;
					int deltaX = info.d - info.b;
					int deltaY = info.e - info.c;
					// Only axes with a nonzero delta are set to zero. MoveAnimatorListener gets
					// the same deltas to reset those axes.
					if(deltaX != 0) {
						x0_2.a(view).f(0.0F);
					}
					if(deltaY != 0) {
						x0_2.a(view).g(0.0F);
					}

					j1_2 animator = x0_2.a(view);
					// Tracked in owner.r before starting. MoveAnimatorListener.a removes it again.
					owner.r.add(holder);
					animator.c(owner.e);
					animator.d(new MoveAnimatorListener(owner, holder, deltaX, deltaY, animator));
					animator.e();
				}
				// After every animation in the batch is started, the list is emptied and dropped
				// from owner.o.
				moveInfos.clear();
				owner.o.remove(moveInfos);
				break;
			}
			case 1: {
				ArrayList<ChangeInfo> changeInfos = (ArrayList<ChangeInfo>) items;
				PickerItemAnimator owner = this.owner;
				for(ChangeInfo change : changeInfos) {
					View oldView = null;
					i1_2 oldHolder = change.a;
					// Either holder may be null, and each side is animated only when present.
					if(oldHolder != null) {
						oldView = oldHolder.a;
					}

					View newView = null;
					i1_2 newHolder = change.b;
					if(newHolder != null) {
						newView = newHolder.a;
					}

					ArrayList<i1_2> t = owner.t;
					long f = owner.f;

					if(oldView != null) {
						j1_2 oldViewAnim = x0_2.a(oldView);
						oldViewAnim.c(f);
						// Both holders join owner.t. ViewAnimatorListener with type 2 and
						// ChangeAnimatorListener remove them.
						t.add(change.a);
						oldViewAnim.f(change.e - change.c);
						oldViewAnim.g(change.f - change.d);
						oldViewAnim.a(0.0F);
						oldViewAnim.d(new ViewAnimatorListener(owner, change, oldViewAnim, 2));
						oldViewAnim.e();
					}
					if(newView != null) {
						j1_2 newViewAnim = x0_2.a(newView);
						t.add(change.b);
						newViewAnim.f(0.0F);
						newViewAnim.g(0.0F);
						newViewAnim.c(f);
						newViewAnim.a(1.0F);
						newViewAnim.d(new ChangeAnimatorListener(owner, change, newViewAnim, newView));
						newViewAnim.e();
					}
				}
				changeInfos.clear();
				owner.p.remove(changeInfos);
				break;
			}
			default: {
				ArrayList<i1_2> moveInfos = (ArrayList<i1_2>) items;
				PickerItemAnimator owner = this.owner;
				for(i1_2 holder : moveInfos) {
					View view = holder.a;
					j1_2 animator = x0_2.a(view);
					// Starts owner.h view widths to the side, then animates translationX to 0 and
					// alpha to 1.
					view.setTranslationX(owner.h * view.getMeasuredWidth());
					owner.q.add(holder);
					animator.a(1.0F);
					animator.f(0.0F);
					animator.c(owner.c);
					animator.d(new ViewAnimatorListener(owner, holder, animator, 1));
					animator.e();
				}
				moveInfos.clear();
				// The emptied batch is dropped from owner.n, matching owner.q, which
				// ViewAnimatorListener type 1 clears.
				owner.n.remove(moveInfos);
				break;
			}
		}
	}
}
