/*
 * Adds a scale animation to an item added at adapter position 0, on top of DefaultItemAnimator's
 * own add animation, and delays it until the remove, move and change phases of the same pass have
 * run. The animate overrides record holders in pending lists as RecyclerView reports them.
 * runPendingAnimations reads those lists to compute the delay and posts the scale dispatch. The
 * finish callbacks, endAnimation and endAnimations drop holders again. The animators map holds the
 * scale animators that have not yet ended, and isRunning consults it so RecyclerView treats the
 * animator as busy until they finish.
 */
package app.locations;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.core.optional.ViewUtilsKt;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class FadeItemAnimator extends DefaultItemAnimator {
    /**
     * Maps each holder to its scale animator. An entry is removed when the animator ends or when
     * endAnimation or endAnimations cancels it, and the weak keys let a collected holder drop out.
     */
    public final WeakHashMap<RecyclerView.ViewHolder, Animator> animators = new WeakHashMap<>();
    /**
     * Position-0 holders that wait for the next runPendingAnimations, where they are moved into
     * delayedAdditions.
     */
    public final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList();
    /**
     * Holds both holders of every change whose old and new holders differ; the delay computation
     * only checks whether it is empty.
     */
    public final List<RecyclerView.ViewHolder> pendingChanges = new ArrayList();
    /**
     * Holders of started moves, kept until onMoveFinished; only its emptiness feeds the add delay.
     */
    public final List<RecyclerView.ViewHolder> pendingMoves = new ArrayList();
    /**
     * Holders of started removals, kept until onRemoveFinished; only its emptiness feeds the add
     * delay.
     */
    public final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList();
    /**
     * Holders whose scale has been posted but not dispatched yet; removing a holder here keeps the
     * posted runnable from animating it.
     */
    private final List<RecyclerView.ViewHolder> delayedAdditions = new ArrayList<>();

    /**
     * Creates a scale animator for each holder with the arguments 250 ms and 1.1f, and registers
     * it in animators. The end listener deletes the entry so that isRunning can turn false.
     */
    public static final void dispatchAddAnimations(final List<? extends RecyclerView.ViewHolder> list, final FadeItemAnimator fadeItemAnimator) {
        for (final RecyclerView.ViewHolder holder : list) {
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            Animator addAnimator = ViewUtilsKt.animateScale(itemView, 250L, 1.1f);
            addAnimator.addListener(new Animator.AnimatorListener() { 
                @Override 
                public void onAnimationCancel(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                }

                @Override 
                public void onAnimationEnd(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                    fadeItemAnimator.animators.remove(holder);
                }

                @Override 
                public void onAnimationRepeat(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                }

                @Override 
                public void onAnimationStart(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                }
            });
            fadeItemAnimator.animators.put(holder, addAnimator);
        }
    }

    @Override 
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only the item at absolute adapter position 0 gets the extra scale; every other add takes
        // the default path unchanged.
        if (!(holder.getAbsoluteAdapterPosition() == 0)) {
            return super.animateAdd(holder);
        }
        // The default add animation is still queued and its result is ignored. ArrayList.add
        // returns true, so this always answers true and RecyclerView will call
        // runPendingAnimations.
        super.animateAdd(holder);
        return !(!this.pendingAdditions.add(holder));
    }

    @Override 
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        Intrinsics.checkNotNullParameter(oldHolder, "oldHolder");
        Intrinsics.checkNotNullParameter(newHolder, "newHolder");
        Intrinsics.checkNotNullParameter(preInfo, "preInfo");
        Intrinsics.checkNotNullParameter(postInfo, "postInfo");
        boolean changeResult = super.animateChange(oldHolder, newHolder, preInfo, postInfo);
        // A change that reuses one holder for old and new is not recorded, so it does not lengthen
        // the add delay.
        if (oldHolder != newHolder) {
            this.pendingChanges.add(oldHolder);
            this.pendingChanges.add(newHolder);
        }
        return changeResult;
    }

    @Override 
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        this.pendingMoves.add(holder);
        boolean moveResult = super.animateMove(holder, fromX, fromY, toX, toY);
        return moveResult;
    }

    @Override 
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        boolean removeResult = super.animateRemove(holder);
        this.pendingRemovals.add(holder);
        return removeResult;
    }

    @Override 
    public void endAnimation(RecyclerView.ViewHolder item) {
        // Drops the holder from every list and from the map and cancels its scale. It resets the
        // scale to 1 so a recycled view does not keep a partial scale, then lets the base class
        // end the default animations.
        Intrinsics.checkNotNullParameter(item, "item");
        this.pendingAdditions.remove(item);
        this.delayedAdditions.remove(item);
        Animator animator = this.animators.remove(item);
        if (animator != null) {
            animator.cancel();
        }
        item.itemView.setScaleX(1.0f);
        item.itemView.setScaleY(1.0f);
        this.pendingChanges.remove(item);
        this.pendingMoves.remove(item);
        this.pendingRemovals.remove(item);
        super.endAnimation(item);
    }

    @Override 
    public void endAnimations() {
        this.pendingAdditions.clear();
        this.pendingChanges.clear();
        this.pendingMoves.clear();
        this.pendingRemovals.clear();
        this.delayedAdditions.clear();
        // Iterates over a copy because the end listener removes entries from animators, so
        // cancelling while walking the live map could modify it mid-iteration.
        for (Map.Entry<RecyclerView.ViewHolder, Animator> entry : new HashMap<>(this.animators).entrySet()) {
            RecyclerView.ViewHolder key = entry.getKey();
            entry.getValue().cancel();
            // Resets the scale so that views cut off mid-animation return to normal size.
            key.itemView.setScaleX(1.0f);
            key.itemView.setScaleY(1.0f);
        }
        this.animators.clear();
        super.endAnimations();
    }

    @Override 
    public void onChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
        Intrinsics.checkNotNullParameter(item, "item");
        super.onChangeFinished(item, oldItem);
        // Drops the finished holder after the base class has handled the change end.
        this.pendingChanges.remove(item);
    }

    @Override 
    public void onMoveFinished(RecyclerView.ViewHolder item) {
        Intrinsics.checkNotNullParameter(item, "item");
        super.onMoveFinished(item);
        this.pendingMoves.remove(item);
    }

    @Override 
    public void onRemoveFinished(RecyclerView.ViewHolder item) {
        Intrinsics.checkNotNullParameter(item, "item");
        super.onRemoveFinished(item);
        this.pendingRemovals.remove(item);
    }

    @Override 
    public boolean isRunning() {
        // Busy while base animations run, while position-0 adds wait for runPendingAnimations, or
        // while any scale animator is still registered.
        return super.isRunning() || !this.pendingAdditions.isEmpty() || !this.animators.isEmpty();
    }

    @Override 
    public void runPendingAnimations() {
        // Starts the default animations first; the pending lists still hold this pass's holders
        // afterwards, because they are only emptied by the finish callbacks.
        super.runPendingAnimations();
        // Takes a snapshot and clears the list, so adds reported during the delay belong to the
        // next pass.
        final List<RecyclerView.ViewHolder> copy = CollectionsKt.toList(this.pendingAdditions);
        this.pendingAdditions.clear();
        // With no position-0 add, nothing is posted. As an example of the delay, with removals
        // pending, a remove duration of 120, moves pending with 250 and no changes, the delay is
        // 120 + max(250, 0) = 370 ms; with nothing pending it is 0.
        if (!copy.isEmpty()) {
            // The first holder's view is only used as the target for posting the runnable.
            View itemView = copy.get(0).itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "copy[0].itemView");
            this.delayedAdditions.addAll(copy);
            final FadeItemAnimator self = this;
            // Additions start after the removals and the longer of the moves and changes.
            ViewCompat.postOnAnimationDelayed(itemView, new Runnable() { 
                @Override 
                public final void run() {
                    // Keeps only holders still in delayedAdditions, since endAnimation or
                    // endAnimations may have dropped them during the delay. It then removes them
                    // so that none is dispatched twice.
                    List<RecyclerView.ViewHolder> ready = new ArrayList<>(copy);
                    ready.retainAll(self.delayedAdditions);
                    self.delayedAdditions.removeAll(ready);
                    dispatchAddAnimations(ready, self);
                }
            }, (!this.pendingRemovals.isEmpty() ? getRemoveDuration() : 0L) + Math.max(!this.pendingMoves.isEmpty() ? getMoveDuration() : 0L, !this.pendingChanges.isEmpty() ? getChangeDuration() : 0L));
        }
    }
}
