package com.ixtator.kaohsiungVehicle.template.rv.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Item animator that runs add, remove, change and move with each view's ViewPropertyAnimator.
 * Subclasses only say what an animation does through the hooks: a start hook adds properties to
 * the animation (and may set the view's starting state), an end hook resets the view.
 * Removals run first, then moves and changes, then additions, as in DefaultItemAnimator.
 */
abstract class BaseItemAnimator : SimpleItemAnimator() {

    abstract fun onRemoveStart(animation: ViewPropertyAnimator, view: View)
    abstract fun onRemoveEnd(view: View)
    abstract fun onAddStart(animation: ViewPropertyAnimator, view: View)
    abstract fun onOldViewChangeStart(animation: ViewPropertyAnimator, view: View)
    abstract fun onOldViewChangeEnd(view: View)
    abstract fun onNewViewChangeStart(animation: ViewPropertyAnimator, newView: View)
    abstract fun onNewViewChangeEnd(newView: View)

    private val pendingRemovals = mutableListOf<ViewHolder>()
    private val pendingMoves = mutableListOf<ViewHolder>()
    private val pendingOldChanges = mutableListOf<ViewHolder>()
    private val pendingNewChanges = mutableListOf<ViewHolder>()
    private val pendingAdds = mutableListOf<ViewHolder>()
    private val pending = listOf(pendingRemovals, pendingMoves, pendingOldChanges, pendingNewChanges, pendingAdds)
    private val running = mutableListOf<ViewHolder>()

    override fun animateRemove(holder: ViewHolder): Boolean {
        endAnimation(holder)
        pendingRemovals.add(holder)
        return true
    }

    override fun animateAdd(holder: ViewHolder): Boolean {
        endAnimation(holder)
        pendingAdds.add(holder)
        return true
    }

    override fun animateMove(holder: ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        val view = holder.itemView
        // A move that interrupts another starts from where the view is drawn now.
        val dx = toX - (fromX + view.translationX.toInt())
        val dy = toY - (fromY + view.translationY.toInt())
        endAnimation(holder)
        if (dx == 0 && dy == 0) {
            dispatchMoveFinished(holder)
            return false
        }
        // The view is already laid out at its new place; it is drawn back at the old one and
        // slides to translation 0.
        view.translationX = -dx.toFloat()
        view.translationY = -dy.toFloat()
        pendingMoves.add(holder)
        return true
    }

    override fun animateChange(
        oldHolder: ViewHolder,
        newHolder: ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        // One holder reused for both states has no second view to cross over to; only its
        // position can change.
        if (oldHolder === newHolder) return animateMove(oldHolder, fromX, fromY, toX, toY)
        endAnimation(oldHolder)
        endAnimation(newHolder)
        pendingOldChanges.add(oldHolder)
        pendingNewChanges.add(newHolder)
        return true
    }

    override fun runPendingAnimations() {
        val moveDelay = if (pendingRemovals.isEmpty()) 0L else removeDuration
        val addDelay = moveDelay + maxOf(
            if (pendingMoves.isEmpty()) 0L else moveDuration,
            if (pendingOldChanges.isEmpty()) 0L else changeDuration
        )
        val (removals, moves, oldChanges, newChanges, adds) = pending.map { it.toList() }
        pending.forEach { it.clear() }

        removals.forEach { h ->
            start(h, 0L, removeDuration, { onRemoveStart(it, h.itemView) }, { dispatchRemoveStarting(h) }) {
                onRemoveEnd(h.itemView)
                dispatchRemoveFinished(h)
            }
        }
        moves.forEach { h ->
            start(h, moveDelay, moveDuration, { it.translationX(0f).translationY(0f) }, { dispatchMoveStarting(h) }) {
                // Also after a cancel, so the view is never left offset.
                h.itemView.translationX = 0f
                h.itemView.translationY = 0f
                dispatchMoveFinished(h)
            }
        }
        oldChanges.forEach { h ->
            start(h, moveDelay, changeDuration, { onOldViewChangeStart(it, h.itemView) }, { dispatchChangeStarting(h, true) }) {
                onOldViewChangeEnd(h.itemView)
                dispatchChangeFinished(h, true)
            }
        }
        newChanges.forEach { h ->
            start(h, moveDelay, changeDuration, { onNewViewChangeStart(it, h.itemView) }, { dispatchChangeStarting(h, false) }) {
                onNewViewChangeEnd(h.itemView)
                dispatchChangeFinished(h, false)
            }
        }
        adds.forEach { h ->
            start(h, addDelay, addDuration, { onAddStart(it, h.itemView) }, { dispatchAddStarting(h) }) {
                // There is no add end hook: an added view ends in its plain state, which is also
                // where a cancelled add is left.
                h.itemView.alpha = 1f
                h.itemView.translationX = 0f
                dispatchAddFinished(h)
            }
        }
    }

    /**
     * setUp adds the properties; delay and duration are set on every use because a view's
     * ViewPropertyAnimator keeps them. start() runs it at once, so a later cancel() always reaches
     * the listener and finished runs exactly once, whether the animation ends or is cancelled.
     */
    private fun start(
        holder: ViewHolder,
        delay: Long,
        duration: Long,
        setUp: (ViewPropertyAnimator) -> Unit,
        starting: () -> Unit,
        finished: () -> Unit
    ) {
        val animation = holder.itemView.animate()
        setUp(animation)
        running.add(holder)
        animation.setStartDelay(delay).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                starting()
            }

            override fun onAnimationEnd(animator: Animator) {
                animation.setListener(null)
                running.remove(holder)
                finished()
                if (!isRunning()) dispatchAnimationsFinished()
            }
        }).start()
    }

    override fun endAnimation(item: ViewHolder) {
        val view = item.itemView
        // A running animation finishes through its listener.
        view.animate().cancel()
        // Pending ones never started: jump straight to their end state.
        if (pendingRemovals.remove(item)) {
            onRemoveEnd(view)
            dispatchRemoveFinished(item)
        }
        if (pendingMoves.remove(item)) {
            view.translationX = 0f
            view.translationY = 0f
            dispatchMoveFinished(item)
        }
        if (pendingOldChanges.remove(item)) {
            onOldViewChangeEnd(view)
            dispatchChangeFinished(item, true)
        }
        if (pendingNewChanges.remove(item)) {
            onNewViewChangeEnd(view)
            dispatchChangeFinished(item, false)
        }
        if (pendingAdds.remove(item)) dispatchAddFinished(item)
        if (!isRunning()) dispatchAnimationsFinished()
    }

    override fun endAnimations() {
        (pending.flatten() + running).forEach { endAnimation(it) }
    }

    override fun isRunning(): Boolean = running.isNotEmpty() || pending.any { it.isNotEmpty() }
}
