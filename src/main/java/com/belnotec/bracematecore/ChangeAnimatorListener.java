package com.belnotec.bracematecore;

import android.view.View;

import androidx.recyclerview.widget.i1_2;

import j0.j1_2;

/**
 * Handles the new view of a change. The old view is handled by ViewAnimatorListener's default
 * type.
 */
public final class ChangeAnimatorListener extends r3.f_2 {

	public final PickerItemAnimator owner;
	public final View view;

	public final ChangeInfo change;
	public final j1_2 animator;


	public ChangeAnimatorListener(PickerItemAnimator owner, ChangeInfo changeInfo, j1_2 animator, View view) {
		super();
		this.owner = owner;
		this.change = changeInfo;
		this.animator = animator;
		this.view = view;
	}

	@Override
	public void a(View view) {
		this.animator.d(null);
		// Resets the stored new view, not the view passed to the callback.
		View newView = this.view;
		newView.setAlpha(1.0F);
		newView.setTranslationX(0.0F);
		newView.setTranslationY(0.0F);
		ChangeInfo change = this.change;
		i1_2 holder = change.b;
		PickerItemAnimator owner = this.owner;
		owner.d(holder);
		// owner.t is where AnimationRunnable added change.b.
		owner.t.remove(change.b);
		owner.o();
	}

	@Override
	public void c() {
		ChangeInfo changeInfo = this.change;
		i1_2 holder = changeInfo.b;
		this.owner.getClass();
	}

}
