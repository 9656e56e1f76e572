/*
 * Dialog for one contact entry. setData stores the entry and then shows the dialog. A tap on the
 * location text opens the map at that entry's address and coordinates. A tap on either the back or
 * the location view closes the dialog.
 */
package com.ixtator.kaohsiungVehicle.business.service

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.model.data.ContactDataDetail
import com.ixtator.kaohsiungVehicle.template.base.BaseDialog
import com.ixtator.kaohsiungVehicle.template.tools.startGoogleMap

class IntentDialog(context: Context): BaseDialog(context), View.OnClickListener {

    private var data: ContactDataDetail? = null

    override fun getDialogView() = R.layout.dialog_intent

    override fun isCancelable() = true

    override fun initView() {
        findViewById<TextView>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.txtLocation).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v) {
            findViewById<TextView>(R.id.txtLocation) -> {
                v.context.startGoogleMap(data!!.address, data!!.x, data!!.y)
            }
        }
        // This runs for both views, so back only closes the dialog.
        dismiss()
    }

    fun setData(contactDataDetail: ContactDataDetail) {
        this.data = contactDataDetail
        show()
    }

}
