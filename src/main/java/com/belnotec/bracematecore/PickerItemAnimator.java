package com.belnotec.bracematecore;

import android.view.View;

import androidx.recyclerview.widget.i1_2;
import androidx.recyclerview.widget.l1_2;

import j0.j1_2;
import j0.x0_2;

import java.util.ArrayList;

/** Item animator that queues removals, moves, changes and additions and then runs them in that order. */
public final class PickerItemAnimator extends l1_2 {
	/**
	 * verticalSlide is multiplied by a removed view's measured width and passed to its animation.
	 */
	public float horizontalSlide, verticalSlide;
	
	/**
	 * Pending lists collect requests until i() runs. The *Lists hold scheduled batches, and the
	 * *Animations lists hold holders handed to an animation.
	 */
	public final ArrayList<i1_2> pendingRemovals = new ArrayList<i1_2>(), pendingAdditions = new ArrayList<i1_2>();
	public final ArrayList<MoveInfo> pendingMoves = new ArrayList<MoveInfo>();
	public final ArrayList<ChangeInfo> pendingChanges = new ArrayList<ChangeInfo>();
	public final ArrayList<ArrayList<i1_2>> additionLists = new ArrayList<ArrayList<i1_2>>();
	public final ArrayList<ArrayList<MoveInfo>> moveLists = new ArrayList<ArrayList<MoveInfo>>();
	public final ArrayList<ArrayList<ChangeInfo>> changeLists = new ArrayList<ArrayList<ChangeInfo>>();
	public final ArrayList<i1_2> addAnimations = new ArrayList<i1_2>(), moveAnimations = new ArrayList<i1_2>(),
		removeAnimations = new ArrayList<i1_2>(), changeAnimations = new ArrayList<i1_2>();
	
	public PickerItemAnimator() {}
	
	/** Cancels the running view animations of the given holders. */
	public final void cancelAll(ArrayList<i1_2> viewHolders) {
		for(int i=viewHolders.size()-1; i >= 0; i--) x0_2.a(viewHolders.get(i).a).b();
	}
	
	/** Ends every pending or running animation of the given holder and resets its view. */
	@Override public final void f(final i1_2 item) {
		final View view = item.a;
		
		x0_2.a(view).b();
		
		// remove from the pending lists
		int i;
		// A move is undone by clearing the translation, so the view sits at its final place before
		// d is called.
		ArrayList<MoveInfo> moves = pendingMoves;
		for(i = moves.size()-1; i >= 0; i--) {
			if(moves.get(i).holder == item) {
				view.setTranslationY(0);
				view.setTranslationX(0);
				d(item);
				moves.remove(i);
			}
		}
		
		ArrayList<ChangeInfo> changes = pendingChanges;
		endChangeAnimationsFor(item,changes);
		
		// Restores full alpha and zero translation so that a reused holder is not left faded or
		// offset.
		if(pendingRemovals.remove(item)) {
			view.setAlpha(1);
			view.setTranslationY(0);
			d(item);
		}
		
		if(pendingAdditions.remove(item)) {
			view.setAlpha(1);
			view.setTranslationY(0);
			d(item);
		}
		
		// The loop walks backwards, so dropping an emptied batch never shifts batches not yet
		// visited.
		i = changeLists.size();
		while(--i >= 0) {
			ArrayList<ChangeInfo> list = changeLists.get(i);
			endChangeAnimationsFor(item,list);
			if(list.isEmpty()) changeLists.remove(i);
		}
		
		for(i = moveLists.size()-1; i >= 0; i--) {
			ArrayList<MoveInfo> moveList = moveLists.get(i);
			for(int n = moveList.size()-1; n >= 0; n--) {
				if(moveList.get(n).holder == item) {
					view.setTranslationY(0);
					view.setTranslationX(0);
					d(item);
					moveList.remove(n);
					// An emptied batch is dropped at once, and the break leaves the outer index
					// valid for the downward walk.
					if(moveList.isEmpty()) moveLists.remove(i);
					break;
				}
			}
		}
		
		for(i = additionLists.size()-1; i >= 0; i--) {
			ArrayList<i1_2> list = additionLists.get(i);
			if(list.remove(item)) {
				view.setAlpha(1);
				view.setTranslationY(0);
				d(item);
				if(list.isEmpty()) additionLists.remove(i);
			}
		}
		
		removeAnimations.remove(item);
		addAnimations.remove(item);
		changeAnimations.remove(item);
		moveAnimations.remove(item);
		
		// Calls e only when nothing is pending, scheduled or running.
		dispatchFinishedWhenDone();
	}
	
	/** Ends all pending and running animations at once. */
	@Override public final void g() {
		int i;
		for(i = pendingMoves.size()-1; i >= 0; i--) {
			MoveInfo item = pendingMoves.get(i);
			View view = item.holder.a;
			view.setTranslationY(0);
			view.setTranslationX(0);
			d(item.holder);
			pendingMoves.remove(i);
		}
		
		for(i = pendingRemovals.size()-1; i >= 0; i--) {
			i1_2 item = pendingRemovals.get(i);
			d(item);
			pendingRemovals.remove(i);
		}
		
		for(i = pendingAdditions.size()-1; i >= 0; i--) {
			i1_2 item = pendingAdditions.get(i);
			View view = item.a;
			view.setAlpha(1);
			view.setTranslationY(0);
			d(item);
			pendingAdditions.remove(i);
		}
		
		// Each change is ended on both sides. The list is cleared afterwards rather than entry by
		// entry.
		for(i = pendingChanges.size()-1; i >= 0; i--) {
			ChangeInfo change = pendingChanges.get(i);
			if(change.oldHolder != null) endChangeAnimation(change,change.oldHolder);
			if(change.newHolder != null) endChangeAnimation(change,change.newHolder);
		}
		pendingChanges.clear();
		
		// Animations should already be ended if there are no items in the respective lists.
		if(!h()) return;
		
		for(i = moveLists.size()-1; i >= 0; i--) {
			ArrayList<MoveInfo> mv = moveLists.get(i);
			for(int n = mv.size()-1; n >= 0; n--) {
				MoveInfo item = mv.get(n);
				View view = item.holder.a;
				view.setTranslationY(0);
				view.setTranslationX(0);
				d(item.holder);
				mv.remove(n);
				// Removes by object because the batch index is not tracked here.
				if(mv.isEmpty()) moveLists.remove(mv);
			}
		}
		for(i = additionLists.size()-1; i >= 0; i--) {
			ArrayList<i1_2> added = additionLists.get(i);
			for(int n = added.size()-1; n >= 0; n--) {
				i1_2 item = added.get(n);
				View view = item.a;
				view.setAlpha(1);
				view.setTranslationY(0);
				d(item);
				added.remove(n);
				if(added.isEmpty()) additionLists.remove(added);
			}
		}
		for(i = changeLists.size()-1; i >= 0; i--) {
			ArrayList<ChangeInfo> list = changeLists.get(i);
			for(int n = list.size()-1; n >= 0; n--) {
				ChangeInfo change = list.get(n);
				if(change.oldHolder != null) endChangeAnimation(change,change.oldHolder);
				if(change.newHolder != null) endChangeAnimation(change,change.newHolder);
				if(list.isEmpty()) changeLists.remove(list);
			}
		}
		
		// Holders that are already animating are cancelled last, after every queued batch has been
		// reset.
		cancelAll(removeAnimations);
		cancelAll(moveAnimations);
		cancelAll(addAnimations);
		cancelAll(changeAnimations);
		
		e();
	}
	
	/** Tells whether any animation is pending or running. */
	@Override public final boolean h() {
		return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty() || !pendingRemovals.isEmpty()
			|| !moveAnimations.isEmpty() || !removeAnimations.isEmpty() || !addAnimations.isEmpty()
			|| !changeAnimations.isEmpty() || !moveLists.isEmpty() || !additionLists.isEmpty() || !changeLists.isEmpty();
	}
	
	public final void dispatchFinishedWhenDone() {
		if(!h()) e();
	}
	
	/** Starts the queued animations. */
	@Override public final void i() {
		boolean removalsPending = !pendingRemovals.isEmpty();
		boolean movesPending = !pendingMoves.isEmpty();
		boolean changesPending = !pendingChanges.isEmpty();
		boolean additionsPending = !pendingAdditions.isEmpty();
		
		// When nothing is queued, i() starts nothing and leaves the lists untouched.
		if(!removalsPending && !movesPending && !additionsPending && !changesPending) return;
		// First, remove stuff
		for(final i1_2 holder : pendingRemovals) {
			View view = holder.a;
			j1_2 anim = x0_2.a(view);
			removeAnimations.add(holder);
			anim.c(d);
			anim.a(0);
			anim.f(verticalSlide * view.getMeasuredWidth());
			anim.d(new ViewAnimatorListener(this,holder,anim,0));
			anim.e();
		}
		pendingRemovals.clear();
		// Next, move stuff
		if(movesPending) {
			final ArrayList<MoveInfo> moves = new ArrayList<MoveInfo>();
			moves.addAll(pendingMoves);
			moveLists.add(moves);
			pendingMoves.clear();
			AnimationRunnable r = new AnimationRunnable(this,moves,0);
			// While removals run, the move batch is posted on its first holder's view with delay
			// d; otherwise it starts at once.
			if(removalsPending) {
				View view = moves.get(0).holder.a;
				j0.g0_2.n(view,r,d);
			} else r.run();
		}
		// Next, change stuff, to run in parallel with move animations
		if(changesPending) {
			final ArrayList<ChangeInfo> changes = new ArrayList<ChangeInfo>();
			changes.addAll(pendingChanges);
			changeLists.add(changes);
			pendingChanges.clear();
			AnimationRunnable r = new AnimationRunnable(this,changes,1);
			if(removalsPending) {
				// oldHolder is never null here because k() reads its view before queuing.
				View view = changes.get(0).oldHolder.a;
				j0.g0_2.n(view,r,d);
			} else r.run();
		}
		// Next, add stuff
		if(additionsPending) {
			final ArrayList<i1_2> additions = new ArrayList<i1_2>();
			additions.addAll(pendingAdditions);
			additionLists.add(additions);
			pendingAdditions.clear();
			AnimationRunnable r = new AnimationRunnable(this,additions,2);
			if(removalsPending || movesPending || changesPending) {
				long removeDuration = removalsPending ? d : 0;
				long moveDuration = movesPending ? e : 0;
				long changeDuration = changesPending ? f : 0;
				// Additions wait for removals plus the longer of moves and changes, since those
				// two run together. For example, 120 + max(250, 250) gives 370.
				long totalDelay = removeDuration + Math.max(moveDuration,changeDuration);
				View view = additions.get(0).a;
				j0.g0_2.n(view,r,totalDelay);
			} else r.run();
		}
	}
	
	/** Queues an addition; the view starts fully transparent. */
	@Override public final void j(final i1_2 holder) {
		final View view = holder.a;
		view.clearAnimation();
		f(holder);
		// Alpha starts at 0 so the addition can fade in.
		view.setAlpha(0);
		pendingAdditions.add(holder);
	}
	
	/** Queues a change from the old holder to the new one. */
	@Override public final boolean k(i1_2 oldHolder,i1_2 newHolder,int fromX,int fromY,int toX,int toY) {
		if(oldHolder == newHolder) return l(oldHolder,fromX,fromY,toX,toY); // Don't know how to run change animations when the same view holder is re-used.
		final float prevTranslationX = oldHolder.a.getTranslationX(), prevTranslationY = oldHolder.a.getTranslationY(),
				prevAlpha = oldHolder.a.getAlpha();
		oldHolder.a.clearAnimation();
		f(oldHolder);
		// The new view starts offset by the remaining distance. For example, going from 0 to 100
		// with an old translation of 20 gives a delta of 80 and a translationX of -80.
		int deltaX = (int)(toX - fromX - prevTranslationX), deltaY = (int)(toY - fromY - prevTranslationY);
		// recover prev translation/alpha
		oldHolder.a.setTranslationX(prevTranslationX);
		oldHolder.a.setTranslationY(prevTranslationY);
		oldHolder.a.setAlpha(prevAlpha);
		newHolder.a.clearAnimation();
		f(newHolder);
		newHolder.a.setTranslationX(-deltaX);
		newHolder.a.setTranslationY(-deltaY);
		newHolder.a.setAlpha(0);
		pendingChanges.add(new ChangeInfo(oldHolder,newHolder,fromX,fromY,toX,toY));
		return true;
	}
	
	/** Queues a move; returns false when the holder is already in place. */
	@Override public final boolean l(i1_2 holder,int fromX,int fromY,int toX,int toY) {
		final View view = holder.a;
		// Adding the current translation lets an interrupted move continue from where the view is
		// drawn. For example, from 0 with translation 30 to 100 gives a delta of 70.
		fromX += view.getTranslationX();
		fromY += view.getTranslationY();
		view.clearAnimation();
		f(holder);
		int deltaX = toX - fromX, deltaY = toY - fromY;
		// With no distance, nothing is queued; d is called and false is returned.
		if(deltaX == 0 && deltaY == 0) {
			d(holder);
			return false;
		}
		if(deltaX != 0) view.setTranslationX(-deltaX);
		if(deltaY != 0) view.setTranslationY(-deltaY);
		pendingMoves.add(new MoveInfo(holder,fromX,fromY,toX,toY));
		return true;
	}
	
	/** Queues a removal. */
	@Override public final void m(final i1_2 holder) {
		holder.a.clearAnimation();
		f(holder);
		pendingRemovals.add(holder);
	}
	
	public final boolean endChangeAnimation(ChangeInfo changeInfo,i1_2 item) {
		// Clears only the side that matches. A holder on neither side gives false and its view is
		// left unchanged.
		if(changeInfo.newHolder == item) changeInfo.newHolder = null;
		else if(changeInfo.oldHolder == item) changeInfo.oldHolder = null;
		else return false;
		View view = item.a;
		view.setAlpha(1);
		view.setTranslationX(0);
		view.setTranslationY(0);
		d(item);
		return true;
	}
	
	public final void endChangeAnimationsFor(i1_2 holder,ArrayList<ChangeInfo> changes) {
		int i = changes.size();
		while(--i >= 0) {
			ChangeInfo change = changes.get(i);
			// An entry leaves the list only once both of its holders are cleared.
			if(endChangeAnimation(change,holder) && change.oldHolder == null && change.newHolder == null) changes.remove(change);
		}
	}
}
