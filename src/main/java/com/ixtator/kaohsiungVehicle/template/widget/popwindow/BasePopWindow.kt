/*
 * Base class for popup windows anchored to the bottom of the screen. A subclass supplies a layout,
 * an animation style and a y offset, then calls init() from its own init block to inflate the
 * content and set size and focus. After that, show() places the window over the container. The
 * window holds the activity and container, and clear() drops both and closes the window.
 */
package com.ixtator.kaohsiungVehicle.template.widget.popwindow

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixtator.kaohsiungVehicle.App
import com.ixtator.kaohsiungVehicle.template.base.BaseActivity
import com.ixtator.kaohsiungVehicle.template.extension.dp
import com.ixtator.kaohsiungVehicle.template.tools.getActionBarHeight

abstract class BasePopWindow(
    var act: BaseActivity?,
    var container: ViewGroup?
) : PopupWindow(), LifecycleObserver {

    val animTime = 300L
    /**
     * Read once at construction. A null act gives 0.
     */
    val actionBarHeight = act?.getActionBarHeight() ?: 0
    /**
     * Worked example: with App.height 1920 and an action bar of 168, (1920 - 168) / 2 = 876, then
     * minus 100.dp.
     */
    open val centerY = (App.height.toInt() - actionBarHeight) / 2 - 100.dp.toInt()
    open val bottomY = 0
    abstract fun getView(): Int
    abstract fun getAnimStyle(): Int
    abstract fun getYLocation(): Int

    /**
     * Must run before any setter that looks up views, because contentView is only set here.
     * Subclass init blocks call it, so the base fields are already initialized by then.
     */
    fun init() {
        contentView = LayoutInflater.from(act).inflate(getView(), null, false)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = getAnimStyle()
        setOnDismissListener { }
        afterInit()
    }

    fun afterInit() {}


    fun show() {
        container?.let { showAtLocation(it, Gravity.BOTTOM, App.width.toInt() / 2, getYLocation()) }
    }

    private fun animBackGroundAlpha(newAlpha: Float) {
        act?.let { it.window.decorView.animate().setDuration(animTime).alpha(newAlpha).start() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        super.dismiss()
        act = null
        container = null
    }
}
