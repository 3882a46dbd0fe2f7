package com.belnotec.bracematecore;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

/** Item animator that queues removals, moves, changes and additions and then runs them in that order. */
public final class PickerItemAnimator extends SimpleItemAnimator {
	/**
	 * Multiplied by a view's measured width: removeSlide is where a removed view slides to, addSlide
	 * where an added view slides in from.
	 */
	public float addSlide, removeSlide;
	
	/**
	 * Pending lists collect requests until runPendingAnimations runs. The *Lists hold scheduled
	 * batches, and the *Animations lists hold holders handed to an animation.
	 */
	public final ArrayList<ViewHolder> pendingRemovals = new ArrayList<ViewHolder>(), pendingAdditions = new ArrayList<ViewHolder>();
	public final ArrayList<MoveInfo> pendingMoves = new ArrayList<MoveInfo>();
	public final ArrayList<ChangeInfo> pendingChanges = new ArrayList<ChangeInfo>();
	public final ArrayList<ArrayList<ViewHolder>> additionLists = new ArrayList<ArrayList<ViewHolder>>();
	public final ArrayList<ArrayList<MoveInfo>> moveLists = new ArrayList<ArrayList<MoveInfo>>();
	public final ArrayList<ArrayList<ChangeInfo>> changeLists = new ArrayList<ArrayList<ChangeInfo>>();
	public final ArrayList<ViewHolder> addAnimations = new ArrayList<ViewHolder>(), moveAnimations = new ArrayList<ViewHolder>(),
		removeAnimations = new ArrayList<ViewHolder>(), changeAnimations = new ArrayList<ViewHolder>();
	
	public PickerItemAnimator() {}
	
	/** Cancels the running view animations of the given holders. */
	public final void cancelAll(ArrayList<ViewHolder> viewHolders) {
		for(int i=viewHolders.size()-1; i >= 0; i--) ViewCompat.animate(viewHolders.get(i).itemView).cancel();
	}
	
	/** Ends every pending or running animation of the given holder and resets its view. */
	@Override public final void endAnimation(final ViewHolder item) {
		final View view = item.itemView;
		
		ViewCompat.animate(view).cancel();
		
		// remove from the pending lists
		int i;
		// A move is undone by clearing the translation, so the view sits at its final place before
		// dispatchAnimationFinished is called.
		ArrayList<MoveInfo> moves = pendingMoves;
		for(i = moves.size()-1; i >= 0; i--) {
			if(moves.get(i).holder == item) {
				view.setTranslationY(0);
				view.setTranslationX(0);
				dispatchAnimationFinished(item);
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
			dispatchAnimationFinished(item);
		}
		
		if(pendingAdditions.remove(item)) {
			view.setAlpha(1);
			view.setTranslationY(0);
			dispatchAnimationFinished(item);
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
					dispatchAnimationFinished(item);
					moveList.remove(n);
					// An emptied batch is dropped at once, and the break leaves the outer index
					// valid for the downward walk.
					if(moveList.isEmpty()) moveLists.remove(i);
					break;
				}
			}
		}
		
		for(i = additionLists.size()-1; i >= 0; i--) {
			ArrayList<ViewHolder> list = additionLists.get(i);
			if(list.remove(item)) {
				view.setAlpha(1);
				view.setTranslationY(0);
				dispatchAnimationFinished(item);
				if(list.isEmpty()) additionLists.remove(i);
			}
		}
		
		removeAnimations.remove(item);
		addAnimations.remove(item);
		changeAnimations.remove(item);
		moveAnimations.remove(item);
		
		// Dispatches the end of all animations only when nothing is pending, scheduled or running.
		dispatchFinishedWhenDone();
	}
	
	/** Ends all pending and running animations at once. */
	@Override public final void endAnimations() {
		int i;
		for(i = pendingMoves.size()-1; i >= 0; i--) {
			MoveInfo item = pendingMoves.get(i);
			View view = item.holder.itemView;
			view.setTranslationY(0);
			view.setTranslationX(0);
			dispatchAnimationFinished(item.holder);
			pendingMoves.remove(i);
		}
		
		for(i = pendingRemovals.size()-1; i >= 0; i--) {
			ViewHolder item = pendingRemovals.get(i);
			dispatchAnimationFinished(item);
			pendingRemovals.remove(i);
		}
		
		for(i = pendingAdditions.size()-1; i >= 0; i--) {
			ViewHolder item = pendingAdditions.get(i);
			View view = item.itemView;
			view.setAlpha(1);
			view.setTranslationY(0);
			dispatchAnimationFinished(item);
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
		if(!isRunning()) return;
		
		for(i = moveLists.size()-1; i >= 0; i--) {
			ArrayList<MoveInfo> mv = moveLists.get(i);
			for(int n = mv.size()-1; n >= 0; n--) {
				MoveInfo item = mv.get(n);
				View view = item.holder.itemView;
				view.setTranslationY(0);
				view.setTranslationX(0);
				dispatchAnimationFinished(item.holder);
				mv.remove(n);
				// Removes by object because the batch index is not tracked here.
				if(mv.isEmpty()) moveLists.remove(mv);
			}
		}
		for(i = additionLists.size()-1; i >= 0; i--) {
			ArrayList<ViewHolder> added = additionLists.get(i);
			for(int n = added.size()-1; n >= 0; n--) {
				ViewHolder item = added.get(n);
				View view = item.itemView;
				view.setAlpha(1);
				view.setTranslationY(0);
				dispatchAnimationFinished(item);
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
		
		dispatchAnimationsFinished();
	}
	
	/** Tells whether any animation is pending or running. */
	@Override public final boolean isRunning() {
		return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty() || !pendingRemovals.isEmpty()
			|| !moveAnimations.isEmpty() || !removeAnimations.isEmpty() || !addAnimations.isEmpty()
			|| !changeAnimations.isEmpty() || !moveLists.isEmpty() || !additionLists.isEmpty() || !changeLists.isEmpty();
	}
	
	public final void dispatchFinishedWhenDone() {
		if(!isRunning()) dispatchAnimationsFinished();
	}
	
	/** Starts the queued animations. */
	@Override public final void runPendingAnimations() {
		boolean removalsPending = !pendingRemovals.isEmpty();
		boolean movesPending = !pendingMoves.isEmpty();
		boolean changesPending = !pendingChanges.isEmpty();
		boolean additionsPending = !pendingAdditions.isEmpty();
		
		// When nothing is queued, nothing starts and the lists stay untouched.
		if(!removalsPending && !movesPending && !additionsPending && !changesPending) return;
		// First, remove stuff
		for(final ViewHolder holder : pendingRemovals) {
			View view = holder.itemView;
			ViewPropertyAnimatorCompat anim = ViewCompat.animate(view);
			removeAnimations.add(holder);
			anim.setDuration(getRemoveDuration());
			anim.alpha(0);
			anim.translationX(removeSlide * view.getMeasuredWidth());
			anim.setListener(new ViewAnimatorListener(this,holder,anim,0));
			anim.start();
		}
		pendingRemovals.clear();
		// Next, move stuff
		if(movesPending) {
			final ArrayList<MoveInfo> moves = new ArrayList<MoveInfo>();
			moves.addAll(pendingMoves);
			moveLists.add(moves);
			pendingMoves.clear();
			AnimationRunnable r = new AnimationRunnable(this,moves,0);
			// While removals run, the move batch is posted on its first holder's view, delayed by
			// the remove duration; otherwise it starts at once.
			if(removalsPending) {
				View view = moves.get(0).holder.itemView;
				ViewCompat.postOnAnimationDelayed(view,r,getRemoveDuration());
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
				// oldHolder is never null here because animateChange reads its view before queuing.
				View view = changes.get(0).oldHolder.itemView;
				ViewCompat.postOnAnimationDelayed(view,r,getRemoveDuration());
			} else r.run();
		}
		// Next, add stuff
		if(additionsPending) {
			final ArrayList<ViewHolder> additions = new ArrayList<ViewHolder>();
			additions.addAll(pendingAdditions);
			additionLists.add(additions);
			pendingAdditions.clear();
			AnimationRunnable r = new AnimationRunnable(this,additions,2);
			if(removalsPending || movesPending || changesPending) {
				long removeDuration = removalsPending ? getRemoveDuration() : 0;
				long moveDuration = movesPending ? getMoveDuration() : 0;
				long changeDuration = changesPending ? getChangeDuration() : 0;
				// Additions wait for removals plus the longer of moves and changes, since those
				// two run together. For example, 120 + max(250, 250) gives 370.
				long totalDelay = removeDuration + Math.max(moveDuration,changeDuration);
				View view = additions.get(0).itemView;
				ViewCompat.postOnAnimationDelayed(view,r,totalDelay);
			} else r.run();
		}
	}
	
	/** Queues an addition; the view starts fully transparent. */
	@Override public final boolean animateAdd(final ViewHolder holder) {
		final View view = holder.itemView;
		view.clearAnimation();
		endAnimation(holder);
		// Alpha starts at 0 so the addition can fade in.
		view.setAlpha(0);
		pendingAdditions.add(holder);
		return true;
	}
	
	/** Queues a change from the old holder to the new one. */
	@Override public final boolean animateChange(ViewHolder oldHolder,ViewHolder newHolder,int fromX,int fromY,int toX,int toY) {
		if(oldHolder == newHolder) return animateMove(oldHolder,fromX,fromY,toX,toY); // Don't know how to run change animations when the same view holder is re-used.
		final float prevTranslationX = oldHolder.itemView.getTranslationX(), prevTranslationY = oldHolder.itemView.getTranslationY(),
				prevAlpha = oldHolder.itemView.getAlpha();
		oldHolder.itemView.clearAnimation();
		endAnimation(oldHolder);
		// The new view starts offset by the remaining distance. For example, going from 0 to 100
		// with an old translation of 20 gives a delta of 80 and a translationX of -80.
		int deltaX = (int)(toX - fromX - prevTranslationX), deltaY = (int)(toY - fromY - prevTranslationY);
		// recover prev translation/alpha
		oldHolder.itemView.setTranslationX(prevTranslationX);
		oldHolder.itemView.setTranslationY(prevTranslationY);
		oldHolder.itemView.setAlpha(prevAlpha);
		newHolder.itemView.clearAnimation();
		endAnimation(newHolder);
		newHolder.itemView.setTranslationX(-deltaX);
		newHolder.itemView.setTranslationY(-deltaY);
		newHolder.itemView.setAlpha(0);
		pendingChanges.add(new ChangeInfo(oldHolder,newHolder,fromX,fromY,toX,toY));
		return true;
	}
	
	/** Queues a move; returns false when the holder is already in place. */
	@Override public final boolean animateMove(ViewHolder holder,int fromX,int fromY,int toX,int toY) {
		final View view = holder.itemView;
		// Adding the current translation lets an interrupted move continue from where the view is
		// drawn. For example, from 0 with translation 30 to 100 gives a delta of 70.
		fromX += view.getTranslationX();
		fromY += view.getTranslationY();
		view.clearAnimation();
		endAnimation(holder);
		int deltaX = toX - fromX, deltaY = toY - fromY;
		// With no distance, nothing is queued; the animation is dispatched as finished and false is
		// returned.
		if(deltaX == 0 && deltaY == 0) {
			dispatchAnimationFinished(holder);
			return false;
		}
		if(deltaX != 0) view.setTranslationX(-deltaX);
		if(deltaY != 0) view.setTranslationY(-deltaY);
		pendingMoves.add(new MoveInfo(holder,fromX,fromY,toX,toY));
		return true;
	}
	
	/** Queues a removal. */
	@Override public final boolean animateRemove(final ViewHolder holder) {
		holder.itemView.clearAnimation();
		endAnimation(holder);
		pendingRemovals.add(holder);
		return true;
	}
	
	public final boolean endChangeAnimation(ChangeInfo changeInfo,ViewHolder item) {
		// Clears only the side that matches. A holder on neither side gives false and its view is
		// left unchanged.
		if(changeInfo.newHolder == item) changeInfo.newHolder = null;
		else if(changeInfo.oldHolder == item) changeInfo.oldHolder = null;
		else return false;
		View view = item.itemView;
		view.setAlpha(1);
		view.setTranslationX(0);
		view.setTranslationY(0);
		dispatchAnimationFinished(item);
		return true;
	}
	
	public final void endChangeAnimationsFor(ViewHolder holder,ArrayList<ChangeInfo> changes) {
		int i = changes.size();
		while(--i >= 0) {
			ChangeInfo change = changes.get(i);
			// An entry leaves the list only once both of its holders are cleared.
			if(endChangeAnimation(change,holder) && change.oldHolder == null && change.newHolder == null) changes.remove(change);
		}
	}
}
