/*
 * Drives the floating action button on the search map screen: each accepted tap spins the button
 * half a turn and animates the height of the button list between its measured height and 60.dp.
 * The constructor wires the tap, which toggles the open or closed state in listOpenFlag.
 * fabClickable ignores taps until the spin ends. openFabList and closeFabList replay the same tap,
 * so they share its gate and side effects. While the list animates, its three image buttons are
 * disabled for 300 ms.
 */
package com.ixtator.kaohsiungVehicle.business.map.helper

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.map.ui.SearchMapActivity
import com.ixtator.kaohsiungVehicle.template.extension.dp
import com.ixtator.kaohsiungVehicle.template.listener.AnimListenerImpl
import com.ixtator.kaohsiungVehicle.template.tools.log
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FabListAnimHelper(private val act: SearchMapActivity) {
    /**
     * Cleared when the button rotation starts and set again when it ends, so taps during the 300
     * ms spin are ignored.
     */
    private var fabClickable = true
    /**
     * Starts closed; only startFabListAnimator flips it, once per accepted tap.
     */
    private var listOpenFlag = false//true為展開狀態，false為收合
    private lateinit var fabAnim: ObjectAnimator
    private lateinit var fabCircleAnim: ViewPropertyAnimator
    /**
     * Height of the list when the animators were built; it stays 0 if the layout was not measured
     * yet, and that makes the next tap rebuild the animators.
     */
    private var llFabListHeight = 0f

    init {
        initFabListAnim()
        act.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            if (fabClickable) {
                act.hideSelectInfoWindow()
                startFabListAnimator()
            }
        }
    }

    private fun initFabListAnim() {
        fabCircleAnim = act.findViewById<FloatingActionButton>(R.id.fab).animate()

        fabCircleAnim.setListener(object : AnimListenerImpl() {
            override fun onAnimationStart(animation: Animator) {
                fabClickable = false
            }

            override fun onAnimationEnd(animation: Animator) {
                fabClickable = true
            }
        })

        // This params object is captured once and is written by every animation frame below.
        val layoutParams = act.findViewById<LinearLayout>(R.id.llFabList).layoutParams
        llFabListHeight =
            act.findViewById<LinearLayout>(R.id.llFabList).height.toFloat()//取得LinearLayout的高度
        // Calling start() runs from the full height down to 60.dp, and reverse() runs from 60.dp
        // back up to the full height.
        fabAnim =
            ObjectAnimator.ofFloat(
                act.findViewById<LinearLayout>(R.id.llFabList),
                "height",
                llFabListHeight,
                60.dp
            )

        fabAnim.addUpdateListener {
            var mLp = act.findViewById<LinearLayout>(R.id.llFabList).layoutParams
            layoutParams.height = (it.animatedValue as Float).toInt()
            act.findViewById<LinearLayout>(R.id.llFabList).layoutParams = mLp
        }

        fabAnim.addListener(object : AnimListenerImpl() {
            override fun onAnimationStart(animation: Animator) {
                log("onAnimationStart")
                act.findViewById<LinearLayout>(R.id.llFabList).visibility = View.VISIBLE
                setFabListEnabled(false)
                // Re-enables the buttons 300 ms after the start, matching the spin duration; the
                // coroutine belongs to the activity lifecycle, so it is cancelled with the
                // activity.
                act.lifecycleScope.launch {
                    delay(300)
                    setFabListEnabled(true)
                }
            }
        })
    }

    private fun startFabListAnimator() {
        // Rebuilds when the height was 0 at construction, such as before the first layout, so the
        // animation gets a real start value.
        if (llFabListHeight == 0f) {
            initFabListAnim()
        }
        fabCircleAnim.rotationBy(180f).setDuration(300).start()
        // If the list is open, start() collapses it to 60.dp and marks it closed; if it is closed,
        // reverse() expands it to the measured height and marks it open.
        if (listOpenFlag) {
            fabAnim.start()
            listOpenFlag = false
        } else {
            fabAnim.reverse()
            listOpenFlag = true
        }
    }

    fun closeFabList() {
        if (listOpenFlag) //展開
        {
            // Goes through the click listener, so it does nothing while the spin is running, and
            // it also hides the selected info window.
            act.findViewById<FloatingActionButton>(R.id.fab)
                .performClick()
        }
    }

    fun openFabList() {
        if (!listOpenFlag) //收合
        {
            act.findViewById<FloatingActionButton>(R.id.fab)
                .performClick()
        }
    }

    /**
     * Sets the enabled state of the three image buttons inside the list, all to the same value.
     */
    internal fun setFabListEnabled(enabled: Boolean) {
        listOf<ImageView>(
            act.findViewById<LinearLayout>(R.id.llFabList)
                .findViewById(R.id.fabImgFavourite),
            act.findViewById<LinearLayout>(R.id.llFabList)
                .findViewById(R.id.fabImgList),
            act.findViewById<LinearLayout>(R.id.llFabList)
                .findViewById(R.id.fabImgLocation)
        ).forEach { it.isEnabled = enabled }
    }
}
