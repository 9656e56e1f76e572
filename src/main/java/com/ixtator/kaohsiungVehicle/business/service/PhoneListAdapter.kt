/*
 * Binds contact entries to rows and highlights the row last tapped. A tap records its position,
 * shows one shared IntentDialog for that entry and rebinds every row. refreshSelectPosition clears
 * the highlight and scrolls back to the top.
 */
package com.ixtator.kaohsiungVehicle.business.service

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.model.data.ContactDataDetail
import com.ixtator.kaohsiungVehicle.template.rv.BaseAdapter
import com.ixtator.kaohsiungVehicle.template.rv.setting.DefaultSetting
import com.ixtator.kaohsiungVehicle.template.tools.getMyColor

class PhoneListAdapter(dataList: List<ContactDataDetail>, private val recyclerView: RecyclerView): BaseAdapter<ContactDataDetail>(dataList) {

    private var intentDialog: IntentDialog? = null
    /**
     * A value of -1 means no row is highlighted. It holds a position, not an entry.
     */
    private var selectPosition = -1

    override fun getItemViewType(position: Int) = R.layout.item_contact

    /**
     * PhoneListActivity only constructs this adapter, so the recycler view is set up here through
     * DefaultSetting.
     */
    init {
        DefaultSetting().set(
            rv = recyclerView,
            adapter = this
        )
    }

    override fun bindData(itemView: View, data: ContactDataDetail, position: Int) {
        itemView.apply {
            findViewById<TextView>(R.id.txtAreaSate).text = data.areaSate
            findViewById<TextView>(R.id.txtAddr).text = data.address
            findViewById<TextView>(R.id.txtPhone).text = data.tel
            // Recycled views keep their last colour, so each bind sets white or gray explicitly.
            when(selectPosition) {
                position -> {
                    setBackgroundColor(getMyColor(R.color.trans_light_gray))
                }
                else -> {
                    setBackgroundColor(getMyColor(android.R.color.white))
                }
            }
        }
    }

    override fun onClick(view: View, position: Int) {
        selectPosition = position

        // Created on the first tap and reused for later taps.
        if (null == intentDialog) {
            intentDialog = IntentDialog(view.context)
        }
        intentDialog!!.setData(dataList[position] ?: return)
        notifyDataSetChanged()
    }

    fun refreshSelectPosition() {
        selectPosition = -1
        recyclerView.scrollToPosition(0)
        notifyDataSetChanged()
    }
}
