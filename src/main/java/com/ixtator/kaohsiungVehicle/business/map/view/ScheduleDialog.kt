/*
 * Shows a cancelable dialog from the dialog_schedule layout and fills fourteen text views, G1 to
 * G7 and R1 to R7, by reflection from the fields of the same names in a ScheduleDetailData. The
 * loop runs inside ignoreException, so an exception at any index leaves that view and all later
 * ones unfilled.
 */
package com.ixtator.kaohsiungVehicle.business.map.view

import android.content.Context
import android.widget.TextView

import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.model.data.ScheduleDetailData
import com.ixtator.kaohsiungVehicle.template.base.BaseDialog
import com.ixtator.kaohsiungVehicle.template.tools.getId
import com.ixtator.kaohsiungVehicle.template.tools.ignoreException

class ScheduleDialog(context: Context, val data:ScheduleDetailData): BaseDialog(context){
    override fun getDialogView() = R.layout.dialog_schedule
    override fun isCancelable() = true

    override fun initView() {
        ignoreException {
            // Fill the views G1..G7 and R1..R7 from the fields of the same name in data
            for (i in 1 until 8) {
                // getDeclaredField only finds fields declared on the runtime class of data itself,
                // and it throws NoSuchFieldException for a name that class lacks.
                val g = data::class.java.getDeclaredField("G$i")
                val r = data::class.java.getDeclaredField("R$i")
                // Lets get read the field even when the property's backing field is private.
                g.isAccessible = true
                r.isAccessible = true

                // The cast throws if the field holds null or a non-String, which ends the loop at
                // this index.
                findViewById<TextView>("G$i".getId(context)).text = g.get(data) as String
                findViewById<TextView>("R$i".getId(context)).text = r.get(data) as String
            }
        }
    }
}
