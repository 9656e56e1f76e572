/*
 * Drives the home-screen banner: a car image slides in from the right edge, then a text view
 * scrolls news subjects leftward one at a time, in a loop. startAnim stores the news and starts
 * the slide. The slide's end listener shows the first subject and starts the reused text animator.
 * That animator's own end listener advances messageNum, wrapping to 0, and reposts reStartRunnable
 * after 500 ms. pauseAnim and resumeAnim share isStop and messageNum with these listeners.
 */
package com.ixtator.kaohsiungVehicle.business.main

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.ixtator.kaohsiungVehicle.App
import com.ixtator.kaohsiungVehicle.model.data.AllNewsData
import com.ixtator.kaohsiungVehicle.template.listener.AnimListenerImpl

class CarAnimHelper(private val carBg: ImageView, val tv: TextView) {
    private var tvAnim: ViewPropertyAnimator? = null
    private val speed = 0.25

    init {
        // Posted so it runs once the view is laid out, parking the car just beyond the right edge
        // for the slide in startAnim.
        carBg.post {
            carBg.translationX = App.width.toFloat()
        }
    }
    private val mAnim = object : AnimListenerImpl() {
        override fun onAnimationEnd(animation: Animator) {
            if (allNewsData != null && !allNewsData!!.dataList.isNullOrEmpty()) {
                messageNum = 0
                tv.text = allNewsData!!.dataList[messageNum].subject
                tv.post {
                    tv.visibility = View.VISIBLE
                    initTextAnim(tv.width)
                        .setListener(object : AnimListenerImpl() {
                            override fun onAnimationEnd(animation: Animator) {
                                // A pause cancels the scroll from the update listener, and a
                                // cancelled animation still ends, so this return keeps it from
                                // advancing or rescheduling.
                                if (isStop) return
                                messageNum = if (messageNum == allNewsData!!.dataList.size - 1) {
                                    0
                                } else {
                                    messageNum + 1
                                }
                                tv.visibility = View.INVISIBLE
                                tv.text = allNewsData!!.dataList[messageNum].subject
                                tv.postDelayed(reStartRunnable, 500)
                            }
                        })
                        .setUpdateListener {
                            if (isStop) it.cancel()
                        }
                        .start()
                }
            }
        }
    }

    /**
     * Sets only an update listener; the end listener attached in mAnim stays on the reused tvAnim,
     * so each rerun continues the cycle.
     */
    val reStartRunnable = Runnable {
        tv.visibility = View.VISIBLE
        initTextAnim(tv.width).setUpdateListener {
            if (isStop) it.cancel()
        }.start()
    }

    var messageNum = 0
    var allNewsData: AllNewsData? = null

    var isStop = false

    fun startAnim(data: AllNewsData) {
        carBg.animate().translationX(0f).setDuration(1000)
            .setInterpolator(DecelerateInterpolator())
            .setListener(mAnim)
        allNewsData = data
    }

    private fun initTextAnim(width: Int): ViewPropertyAnimator {
        // Distance from the start at 73% of the screen width to fully off the left edge. Example:
        // width 1080, text 400 and density 2.75 give 1188.4 px, and 1188.4 / 0.25 × 1 ≈ 4753 ms.
        val wayLength = App.width * 0.73f + width
        tv.translationX = App.width * 0.73f
        if (tvAnim == null)
            tvAnim = tv.animate().translationX((-width).toFloat())
                .setDuration((wayLength / speed * (2.75 / App.density)).toLong())
                .setInterpolator(LinearInterpolator()).withLayer()
        else
            tvAnim?.translationX((-width).toFloat())
                ?.setDuration((wayLength / speed * (2.75 / App.density)).toLong())

        return tvAnim!!
    }

    fun resumeAnim(dataEmpty: () -> Unit) {
        if (isStop) {
            isStop = false
            tv.post {
                if (allNewsData == null) {
                    dataEmpty()
                    return@post
                }
                tv.text = allNewsData!!.dataList[messageNum].subject
                tv.post(reStartRunnable)
            }
        }
    }

    fun pauseAnim() {
        isStop = true
        // Reset so resumeAnim starts again from the first subject.
        messageNum = 0
    }
}
