/*
 * Slides RecyclerView items sideways by their own width. A removed item moves right, and an added
 * item comes in from the left. On a change, the old view moves left while the new one enters from
 * the right. The end hooks return translation to 0 so recycled views sit in place.
 */
package com.ixtator.kaohsiungVehicle.template.rv.anim

import android.view.View
import android.view.ViewPropertyAnimator

class DefaultItemAnim : BaseItemAnimator() {
    override fun onRemoveStart(animation: ViewPropertyAnimator, view: View) {
        animation.translationX(view.width.toFloat())
    }

    override fun onRemoveEnd(view: View) {
        view.translationX = 0f
    }

    override fun onAddStart(animation: ViewPropertyAnimator, view: View) {
        // The item starts one width to the left, for example -1080 for a 1080 px wide item, and
        // then animates to 0.
        view.translationX = -view.width.toFloat()
        animation.translationX(0f)
    }

    override fun onOldViewChangeStart(animation: ViewPropertyAnimator, view: View) {
        animation.translationX(-view.width.toFloat())
    }

    override fun onOldViewChangeEnd(view: View) {
        view.translationX = 0f
    }

    override fun onNewViewChangeStart(animation: ViewPropertyAnimator, newView: View) {
        newView.translationX = newView.width.toFloat()
        animation.translationX(0f)
    }

    override fun onNewViewChangeEnd(newView: View) {
        newView.alpha = 1f
        newView.translationX = 0f
        newView.translationY = 0f
    }
}
