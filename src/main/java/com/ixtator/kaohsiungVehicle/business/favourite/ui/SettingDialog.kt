/*
 * A dialog that offers 10, 5, 3 or 2 minutes, or off, for the favourite identified by seq. Tapping
 * an option stores the value on the view model, calls setFavourites with CHANGE_FAV, and closes
 * the dialog. With hideCloseBtn, the off option and the view beside it are hidden.
 */
package com.ixtator.kaohsiungVehicle.business.favourite.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.CHANGE_FAV
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.FCM_CLOSE
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.FavouriteViewModel
import com.ixtator.kaohsiungVehicle.template.base.BaseDialog

class SettingDialog(context: Context, private val viewModel: FavouriteViewModel, private val seq:String,
                    private val hideCloseBtn: Boolean = false) :
    BaseDialog(context), View.OnClickListener {
    /**
     * Starts at "3" and afterwards holds the last value chosen in onClick.
     */
    var type = "3"

    override fun initView() {
        if (hideCloseBtn) {
            findViewById<TextView>(R.id.timeClose).visibility = View.GONE
            findViewById<View>(R.id.view).visibility = View.GONE
        }
        // Back only closes the dialog and saves nothing.
        findViewById<TextView>(R.id.back).setOnClickListener { dismiss() }
        // All five options share onClick.
        findViewById<TextView>(R.id.time10).setOnClickListener(this)
        findViewById<TextView>(R.id.time05).setOnClickListener(this)
        findViewById<TextView>(R.id.time03).setOnClickListener(this)
        findViewById<TextView>(R.id.time02).setOnClickListener(this)
        findViewById<TextView>(R.id.timeClose).setOnClickListener(this)
    }

    override fun getDialogView(): Int {
        return R.layout.dialog_setting
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        // The clicked view is compared with each option in turn. Any view that matches none of the
        // four times, timeClose included, maps to FCM_CLOSE.
        type = if (v == findViewById<TextView>(R.id.time10)){
            "10"
        }else if (v == findViewById<TextView>(R.id.time05)){
            "5"
        }else if (v == findViewById<TextView>(R.id.time03)){
            "3"
        }else if (v == findViewById<TextView>(R.id.time02)){
            "2"
        }else{
            FCM_CLOSE
        }
        // setSettingType is assigned before the request is sent.
        viewModel.setSettingType = type
        viewModel.setFavourites(CHANGE_FAV, seq, type)
        dismiss()
    }
}
