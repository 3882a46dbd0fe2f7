package com.belnotec.bracematecore;

import android.view.View;

import androidx.recyclerview.widget.i1_2;

import j0.j1_2;

/**
 * Listener created by AnimationRunnable kind 0. The deltas match the axes that were animated.
 */
public final class MoveAnimatorListener extends r3.f_2 {

	public final PickerItemAnimator owner;
	public final j1_2 animator;
	public final i1_2 item;
	public final int deltaX;
	public final int deltaY;

	public MoveAnimatorListener(PickerItemAnimator owner, i1_2 holder, int deltaX, int deltaY, j1_2 animator) {
		super();
		this.owner = owner;
		this.item = holder;
		this.deltaX = deltaX;
		this.deltaY = deltaY;
		this.animator = animator;
	}

	@Override
	public void a(View view) {
		j1_2 animator = this.animator;
		animator.d(null);
		PickerItemAnimator owner = this.owner;
		i1_2 item = this.item;
		owner.d(item);
		// owner.r is where AnimationRunnable added this holder.
		owner.r.remove(item);
		owner.o();
	}

	@Override
	public void b(View view) {
		// Only axes with a nonzero delta are reset, leaving the other translation untouched.
		if (this.deltaX != 0) {
			view.setTranslationX(0.0F);
		}
		if (this.deltaY != 0) {
			view.setTranslationY(0.0F);
		}

	}

	@Override
	public void c() {
		this.owner.getClass();
	}

}
