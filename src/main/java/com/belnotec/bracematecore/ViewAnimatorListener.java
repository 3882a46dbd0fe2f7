package com.belnotec.bracematecore;

import android.view.View;

import androidx.recyclerview.widget.i1_2;

import j0.j1_2;

/**
 * Types 0 and 1 expect target to be a holder. Any other type treats it as a ChangeInfo and handles
 * its old holder.
 */
public final class ViewAnimatorListener extends r3.f_2 {
	
	public final PickerItemAnimator owner;
	public final j1_2 animator;
	public final Object target;
	public final int type;

	public ViewAnimatorListener(PickerItemAnimator owner, Object target, j1_2 animator, int type) {
		super();
		this.type = type;
		this.owner = owner;
		this.target = target;
		this.animator = animator;
	}

	@Override
	public void a(View view) {
		switch(type) {
			case 0: {
				j1_2 animator = this.animator;
				// Each branch clears this listener first and calls owner.o() last, after the
				// holder leaves its tracking list.
				animator.d(null);
				view.setAlpha(1.0F);
				view.setTranslationX(0.0F);
				i1_2 holder = (i1_2) target;
				owner.d(holder);
				owner.s.remove(holder);
				owner.o();
				break;
			}
			case 1: {
				j1_2 animator = this.animator;
				animator.d(null);
				i1_2 holder = (i1_2) target;
				owner.d(holder);
				// owner.q is the list AnimationRunnable's default kind adds to.
				owner.q.remove(holder);
				owner.o();
				break;
			}
			default: {
				j1_2 animator = this.animator;
				animator.d(null);
				view.setAlpha(1.0F);
				view.setTranslationX(0.0F);
				// The change animation moves the old view on both axes, so both are reset.
				view.setTranslationY(0.0F);
				ChangeInfo change = (ChangeInfo) target;
				owner.d(change.a);
				owner.t.remove(change.a);
				owner.o();
				break;
			}
		}
	}

	@Override
	public void b(View view) {
		switch(type) {
			// Only type 1 resets anything here.
			case 1: {
				view.setAlpha(1.0F);
				view.setTranslationX(0.0F);
				break;
			}
		}
	}

	@Override
	public void c() {
		switch(type) {
			case 0: {
				break;
			}
			case 1: {
				break;
			}
			default: {
				ChangeInfo changeInfo = (ChangeInfo) target;
				i1_2 holder = changeInfo.a;
				break;
			}
		}
	}


}
