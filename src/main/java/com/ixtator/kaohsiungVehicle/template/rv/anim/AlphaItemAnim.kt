/*
 * Fades RecyclerView items. Removed items and outgoing change views fade to transparent, while
 * added items and incoming change views fade in from transparent. Each start hook only sets an
 * alpha target on the animator it is handed, and the end hooks put alpha back to 1 so a reused
 * view is not left invisible.
 */
package com.ixtator.kaohsiungVehicle.template.rv.anim

import android.view.View
import android.view.ViewPropertyAnimator

class AlphaItemAnim : BaseItemAnimator() {
    override fun onRemoveStart(animation: ViewPropertyAnimator, view: View) {
        animation.alpha(0f)
    }

    override fun onRemoveEnd(view: View) {
        view.alpha = 1f
    }

    override fun onAddStart(animation: ViewPropertyAnimator, view: View) {
        // Set before the animation runs, or the item would appear fully opaque and then have
        // nothing to fade.
        view.alpha = 0f
        animation.alpha(1f)
    }

    override fun onOldViewChangeStart(animation: ViewPropertyAnimator, view: View) {
        animation.alpha(0f)
    }

    override fun onOldViewChangeEnd(view: View) {
       view.alpha = 1f
    }

    override fun onNewViewChangeStart(animation: ViewPropertyAnimator, newView: View) {
        newView.alpha = 0f
        animation.alpha(1f)
    }

    override fun onNewViewChangeEnd(newView: View) {
       newView.alpha = 1f
    }

}
