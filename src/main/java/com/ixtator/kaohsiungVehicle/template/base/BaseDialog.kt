package com.ixtator.kaohsiungVehicle.template.base

import android.app.Dialog
import android.content.Context
import com.ixtator.kaohsiungVehicle.R

/**
 * Base dialog
 * abstract class,當繼承此class則就是為一個dialog
 * @property dialogView dialog的layout
 * @property isCancelable dialog的outside是否可點擊 預設false
 * @property style :提供ios dialog樣式｜iosDialog
 */
abstract class BaseDialog(context: Context, style: Int = R.style.iosDialog) :
    Dialog(context, style) {
    abstract fun getDialogView(): Int
    open fun isCancelable(): Boolean {
        return false
    }

    abstract fun initView()

    /**
     * Content and views are set up only when the dialog is attached to a window, not in the
     * constructor. Views from initView are not ready before show().
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        init()
    }

    private fun init() {
        setContentView(getDialogView())
        initView()
        setCancelable(isCancelable())
    }
}
