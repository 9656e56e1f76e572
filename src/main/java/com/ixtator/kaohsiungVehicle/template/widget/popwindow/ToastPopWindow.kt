/*
 * Message popup with a title and content that stays open until its single button is pressed.
 * setTitle, setContent and setDismissBtn fill the layout and return this, so the calls chain.
 * dismiss is overridden to do nothing, so the button's direct call to the base dismiss is the only
 * path here that closes the window.
 */
package com.ixtator.kaohsiungVehicle.template.widget.popwindow

import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LifecycleObserver

import com.google.android.material.button.MaterialButton
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.template.base.BaseActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToastPopWindow(act: BaseActivity, container: ViewGroup) :
    BasePopWindow(act, container),
    LifecycleObserver {

    init {
        init()
    }

    override fun getAnimStyle(): Int {
        return R.style.pop_from_bottom
    }

    override fun getView(): Int {
        return R.layout.custom_toast_popup_window
    }

    override fun getYLocation(): Int {
        return centerY
    }

    fun setTitle(str : String): ToastPopWindow
    {
        contentView.findViewById<TextView>(R.id.txt_title).text = str
        return this
    }

    fun setContent(str : String): ToastPopWindow
    {
        contentView.findViewById<TextView>(R.id.txt_content).text = str
        return this
    }

    /**
     * The label defaults to the confirm text and the listener to a no-op; calling this again
     * replaces the earlier click handler.
     */
    fun setDismissBtn(str: String = "確認", listener : () -> Unit = {}): ToastPopWindow
    {
        contentView.findViewById<MaterialButton>(R.id.txt_cancel).let {
            it.text = str
            it.setOnClickListener {
                // Calls the base dismiss directly because this class's own dismiss ignores calls.
                super.dismiss()

                // After closing, replaces the dismiss listener with an empty one.
                this.setOnDismissListener {  }

                // Waits animTime so the exit animation ends first; listener then runs on the main
                // thread, so it may touch views.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(animTime)
                    listener()
                }
            }
        }
        return this
    }

    // Only the dismiss button closes this window
    override fun dismiss() {
    }

}
