package com.ixtator.kaohsiungVehicle.template.listener

import android.animation.Animator

//Animator監聽器impl
open class AnimListenerImpl : Animator.AnimatorListener {

    /**
     * Empty overrides let subclasses implement only the animation callbacks they need.
     */
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
