/*
 * Shows the service phone list and lets the user narrow it to one area through a spinner. When the
 * view model publishes ContactData, refreshList fills the spinner with an all-areas label plus the
 * area names and builds the adapter. Picking an area shows a single detail card in place of the
 * list and moves that entry to the top of the list. Picking the all-areas label shows the list
 * again. Touching the spinner clears the adapter's highlight first.
 */
package com.ixtator.kaohsiungVehicle.business.service

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.model.data.ContactData
import com.ixtator.kaohsiungVehicle.model.data.ContactDataDetail
import com.ixtator.kaohsiungVehicle.template.base.BaseActivity
import com.ixtator.kaohsiungVehicle.template.base.BaseViewModel
import com.ixtator.kaohsiungVehicle.template.tools.getMyColor
import com.ixtator.kaohsiungVehicle.template.widget.other.NormalSpinner

class PhoneListActivity: BaseActivity() {

    private val phoneListViewModel by viewModels<PhoneListViewModel>()
    private var mDataList: MutableList<ContactDataDetail> = mutableListOf()
    private lateinit var adapter: PhoneListAdapter

    override fun getContentView() = R.layout.activity_phone_list

    override fun initActionBar() {
        findViewById<TextView>(R.id.txtTitle).text = "服務電話"
    }

    override fun getViewModel(): BaseViewModel = phoneListViewModel

    override fun initViewModel() {
        super.initViewModel()
        phoneListViewModel.contactLiveData.observe(this) {
            refreshList(it)
        }
    }

    override fun initListener() {
        findViewById<NormalSpinner>(R.id.areaSpinner).apply {
            // Returning false leaves the touch to the spinner. The non-empty check also guards the
            // lateinit adapter, because mDataList only gains entries in refreshList, which sets
            // the adapter right after. The highlight is cleared because it is held as a row
            // position, which points at another entry once the list is reordered.
            setOnTouchListener { _, _ ->
                if (mDataList.isNotEmpty()) {
                    this@PhoneListActivity.adapter.refreshSelectPosition()
                }
                false
            }
        }
    }

    private fun refreshList(contactData: ContactData) {
        var labelList = contactData.areaStateList
        // "全區" at index 0 is the all-areas label that checkShowAllData compares against.
        // areaStateList builds a new list on each read, so ContactData itself is left as it is.
        labelList.add(0, "全區")

        findViewById<NormalSpinner>(R.id.areaSpinner).apply {
            setContentList(
                list = labelList,
                callBack = {
                    setLabelListener(it)
                    checkShowAllData(it)
                    val findLocation = findLocation(mDataList, it)
                    if (findLocation != -1 && findLocation != 0) {
                        // A result of -1 means no entry has that area, as with the all-areas
                        // label. A result of 0 means the entry is already first. Both cases skip
                        // the move.
                        moveIndexItemToPosition(findLocation, 0)
                    }
                }
            )
        }
        // mDataList is a separate copy that reordering works on; the adapter is built from
        // contactData.dataList.
        mDataList = contactData.dataList.toMutableList()
        adapter = PhoneListAdapter(contactData.dataList, findViewById(R.id.recyclerView))
    }

    private fun setLabelListener(selectString: String) {

        findViewById<LinearLayout>(R.id.llLabel).setBackgroundColor(
            getMyColor(android.R.color.white))

        // Only the first entry with the chosen area is shown. With no match, the card keeps its
        // old text and its old click handler.
        mDataList.firstOrNull {
            it.areaSate == selectString
        }?.let { detail ->
            findViewById<LinearLayout>(R.id.llLabel).apply {
                findViewById<TextView>(R.id.area).text = detail.areaSate
                findViewById<TextView>(R.id.addr).text = detail.address
                findViewById<TextView>(R.id.phone).text = detail.tel
                // Each selection replaces this handler, so the dialog gets the detail of the
                // latest chosen area. A new IntentDialog is created on every tap.
                setOnClickListener {
                    findViewById<LinearLayout>(R.id.llLabel).setBackgroundColor(
                        getMyColor(R.color.trans_light_gray)
                    )
                    IntentDialog(this@PhoneListActivity).setData(detail)
                }
            }
        }
    }

    private fun checkShowAllData(selectString: String) {
        if (selectString == "全區") {
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llLabel).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llLabel).visibility = View.VISIBLE
        }
    }

    private fun findLocation(dataList: List<ContactDataDetail>, key: String): Int {
        return dataList.indexOfFirst { it.areaSate == key }
    }

    private fun moveIndexItemToPosition(index: Int, toIndex: Int) {
        // Rebuilds the list with the chosen entry first and the rest in their old order, so
        // toIndex only steers the move animation and the scroll. For example, [A, B, C] with index
        // 2 becomes [C, A, B]. Later searches run on this reordered list.
        val indexList = mutableListOf(mDataList[index])

        mDataList.removeAt(index)
        indexList.addAll(mDataList)
        mDataList = indexList
        adapter.refreshList(mDataList)
        adapter.notifyItemMoved(index, toIndex)
        findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(toIndex)
    }

}
