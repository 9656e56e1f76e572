/*
 * A two-button confirmation popup centred on screen through centerY, set up by chained setters
 * that write into the inflated layout. Its dismiss() does nothing, so outside taps and other
 * dismiss() calls leave it open. The buttons close it through the base implementation. Then, after
 * animTime, they run the caller's callback on the main thread.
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

class ConfirmPopWindow(act: BaseActivity?, container: ViewGroup?) : BasePopWindow(act, container), LifecycleObserver {
    init {
        init()
    }

    override fun getView(): Int = R.layout.custom_confirm_popup_window

    override fun getAnimStyle(): Int = R.style.pop_from_bottom

    override fun getYLocation(): Int = centerY

    /**
     * Each setter returns this so calls can chain. All of them rely on init() having inflated
     * contentView.
     */
    fun setTitle(str: String): ConfirmPopWindow {
        contentView.findViewById<TextView>(R.id.txt_title).text = str
        return this
    }

    fun setContent(str: String): ConfirmPopWindow {
        contentView.findViewById<TextView>(R.id.txt_content).text = str
        return this
    }

    fun setBtnText(str: String): ConfirmPopWindow {
        contentView.findViewById<MaterialButton>(R.id.txt_confirm).text = str
        return this
    }

    fun setCancelText(str: String): ConfirmPopWindow {
        contentView.findViewById<MaterialButton>(R.id.txt_cancel).text = str
        return this
    }

    fun setBtnListener(
        confirmListener: () -> Unit, cancelListener: () -> Unit
    ): ConfirmPopWindow {
        // super.dismiss() bypasses the no-op override. The callback then waits animTime (300 ms)
        // after the window closes before it runs.
        contentView.findViewById<MaterialButton>(R.id.txt_cancel).setOnClickListener {
            super.dismiss()
            GlobalScope.launch(Dispatchers.Main) {
                delay(animTime)
                cancelListener()
            }
        }
        contentView.findViewById<MaterialButton>(R.id.txt_confirm).setOnClickListener {
            super.dismiss()
            GlobalScope.launch(Dispatchers.Main) {
                delay(animTime)
                confirmListener()
            }
        }
        return this
    }

    // Only the buttons close this window.
    override fun dismiss() = Unit
}
