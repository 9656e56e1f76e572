/*
 * View extension helpers for UI feedback: a styled Snackbar with one action, a fade via
 * AlphaAnimation, a drop-and-bounce along translationY, a scale pulse and a height change through
 * layoutParams. Each helper starts its animation at once and passes caller callbacks through as
 * lambdas. The bounce is built from five animators made by the private getAnim, which writes
 * translationY itself from an update listener.
 */
package com.ixtator.kaohsiungVehicle.template.anim

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.template.extension.dp

/**
 * Snackbar
 */
fun View.showSnackBar(
    contentStr: String, confirmStr: String = "確認", clickListener: () -> Unit = {},
    time: Int = Snackbar.LENGTH_INDEFINITE, confirmColor: Int = ContextCompat.getColor(context, R.color.colorAccent),
    textColor: Int = Color.WHITE, backGroundColor: Int = Color.BLACK
) {
    // time defaults to LENGTH_INDEFINITE, so the bar stays until the action is tapped or it is
    // dismissed in another way.
    Snackbar.make(this, contentStr, time).setActionTextColor(confirmColor).setTextColor(textColor)
        .setBackgroundTint(backGroundColor)
        .setAction(confirmStr) {
            clickListener()
        }.show()
}

//透明度動畫
fun View.changeByAlpha(
    visibility: Int, animationListener:
        Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationStart(animation: Animation?) {
            // Visibility is applied as the fade begins. A caller-supplied listener replaces this
            // default, so it must set visibility itself.
            this@changeByAlpha.visibility = visibility
        }
    }
) {
    // A view already at the target visibility is left alone, so repeated calls do not restart the
    // fade.
    if (this.visibility == visibility) return

    var fromAlpha = 0F
    var toAlpha = 1F
    // INVISIBLE or GONE fades 1→0; VISIBLE, or any other value, fades 0→1.
    if (visibility == View.INVISIBLE || visibility == View.GONE) {
        fromAlpha = 1F
        toAlpha = 0F
    }

    val animation = AlphaAnimation(fromAlpha, toAlpha)

    animation.setAnimationListener(animationListener)
    animation.duration = 300
    startAnimation(animation)
}

/**
 * 位移
 */
fun View.startBounceDownAnim(startY: Float, endY: Float) {
    // The view is shown and placed at startY before the set runs, so the first frame does not
    // jump.
    visibility = View.VISIBLE
    translationY = startY

    //下落
    val dropAnim = getAnim(startY, endY, AccelerateInterpolator(), 400, this@startBounceDownAnim)
    //上升
    val riseAnim = getAnim(endY, endY + (-(70.dp)), DecelerateInterpolator(), 200, this@startBounceDownAnim)
    //下落
    val fallAnim = getAnim(endY + (-(70.dp)), endY, AccelerateInterpolator(), 150, this@startBounceDownAnim)

    //上升
    val smallRiseAnim = getAnim(endY, endY + (-(20.dp)), DecelerateInterpolator(), 100, this@startBounceDownAnim)

    //下落
    val smallFallAnim = getAnim(endY + (-(20.dp)), endY, AccelerateInterpolator(), 50, this@startBounceDownAnim)

    // The steps play in order: drop to endY (400 ms), rise to endY−70dp (200), fall back (150),
    // rise to endY−20dp (100), fall back (50), 900 ms in all. For example, with endY=0 the peaks
    // are at −70dp and −20dp.
    AnimatorSet().apply {
        playSequentially(dropAnim, riseAnim, fallAnim, smallRiseAnim, smallFallAnim)
    }.start()
}

private fun getAnim(
    startY: Float, endY: Float, interpolator: TimeInterpolator, duration: Int, view: View
): ObjectAnimator {
    // With no target or property, the animator only produces values, and the update listener
    // copies each one to view.translationY.
    return ObjectAnimator.ofFloat(null, null, startY, endY).setDuration(duration.toLong()).apply {
        this.interpolator = interpolator
        addUpdateListener {
            view.translationY = it.animatedValue as Float
        }
    }
}

/**
 * 縮放動畫
 */
fun View.scaleAnim(
    newRes: Int = 0, scaleF: Float = 1.2f, duration: Long = 300,
    doOnStart: () -> Unit = {}, doOnEnd: () -> Unit = {}
) {
    // Values run 1 → scaleF → 1, so the default 1.2 grows the view by 20% and returns it to its
    // original size within duration.
    val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, scaleF, 1f).setDuration(duration)
    val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, scaleF, 1f).setDuration(duration)
    AnimatorSet().apply {
        playTogether(scaleXAnimator, scaleYAnimator)
        // A nonzero newRes swaps the background as the set is built, before it starts; 0 keeps the
        // current background.
        if (newRes != 0) this@scaleAnim.setBackgroundResource(newRes)
    }.run {
        // The listeners go on before start(), which reports the start at once.
        this.doOnStart {
            doOnStart()
        }

        this.doOnEnd {
            doOnEnd()
        }

        this.start()
    }
}

/**
 * 高度漸變動畫
 */
fun View.heightAnim(
    startHeight: Int, endHeight: Int,
    doOnStart: () -> Unit = {}, doOnCancel: () -> Unit = {}, doOnEnd: () -> Unit = {}
) {

    ObjectAnimator.ofInt(startHeight, endHeight).apply {
        // Each frame writes the new height and reassigns layoutParams so the view lays out again;
        // layoutParams must already be non-null.
        addUpdateListener {
            val params = layoutParams
            params.height = it.animatedValue as Int
            layoutParams = params
        }
        this.doOnStart {
            doOnStart()
        }
        this.doOnCancel {
            doOnCancel()
        }
        this.doOnEnd {
            doOnEnd()
        }
        this.duration = 300
    }.start()
}
