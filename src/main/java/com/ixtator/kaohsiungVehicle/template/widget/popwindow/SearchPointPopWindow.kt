/*
 * Search popup where the user picks a type tab (all, street or fixed), then either enters a range
 * and presses inquire or taps an entry in a list. The chosen tab is held in taskTypeCode, and both
 * the inquire button and the list rows pass its value at tap time to their callbacks. Building the
 * window wires the tabs, selects the all tab and sets the range field's filter. The owner then
 * calls setInquireClickListener and setList, which both return this for chaining, and each action
 * that reaches its callback closes the window.
 */
package com.ixtator.kaohsiungVehicle.template.widget.popwindow

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView

import com.ixtator.kaohsiungVehicle.App
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.map.helper.AREA_RANGE_FIXED
import com.ixtator.kaohsiungVehicle.business.map.helper.AREA_RANGE_STREET
import com.ixtator.kaohsiungVehicle.template.base.BaseActivity
import com.ixtator.kaohsiungVehicle.template.extension.dp
import com.ixtator.kaohsiungVehicle.template.extension.setBackGroundWithAttr
import com.ixtator.kaohsiungVehicle.template.rv.BaseAdapter
import com.ixtator.kaohsiungVehicle.template.rv.setting.DefaultSetting
import com.ixtator.kaohsiungVehicle.template.tools.EditTextFilterMinMax

class SearchPointPopWindow(act: BaseActivity, container: ViewGroup) :
    BasePopWindow(act, container), LifecycleObserver {
    /**
     * Type filter sent with each search: empty for all, otherwise AREA_RANGE_STREET or
     * AREA_RANGE_FIXED; only the tab listeners write it.
     */
    private var taskTypeCode = ""

    init {
        // The base setup runs first; the tab and field setup after it look up views in
        // contentView.
        init()
        initTableView()
        initEditText()
    }


    override fun getView(): Int {
        return R.layout.custom_point_search_popup_window
    }

    override fun getAnimStyle(): Int {
        return R.style.pop_from_bottom
    }

    override fun getYLocation(): Int {
        // Half the screen height left after the action bar, raised by 150.dp; with height 1920
        // and bar 168 that is 876 px minus 150.dp.
        return (App.height.toInt() - actionBarHeight) / 2 - 150.dp.toInt()
    }

    private fun initTableView()
    {
        // Each tab sets taskTypeCode and passes itself first to setTableBackground, so it is drawn
        // selected and the other two are reset.
        contentView.findViewById<AppCompatTextView>(R.id.txtAll).setOnClickListener {
            taskTypeCode = ""
            setTableBackground(contentView.findViewById<AppCompatTextView>(R.id.txtAll),
                contentView.findViewById<AppCompatTextView>(R.id.txtStreet),
                contentView.findViewById<AppCompatTextView>(R.id.txtFixed))
        }

        contentView.findViewById<AppCompatTextView>(R.id.txtStreet).setOnClickListener {
            taskTypeCode = AREA_RANGE_STREET
            setTableBackground(contentView.findViewById<AppCompatTextView>(R.id.txtStreet),
                contentView.findViewById<AppCompatTextView>(R.id.txtAll),
                contentView.findViewById<AppCompatTextView>(R.id.txtFixed))
        }

        contentView.findViewById<AppCompatTextView>(R.id.txtFixed).setOnClickListener {
            taskTypeCode = AREA_RANGE_FIXED
            setTableBackground(contentView.findViewById<AppCompatTextView>(R.id.txtFixed),
                contentView.findViewById<AppCompatTextView>(R.id.txtAll),
                contentView.findViewById<AppCompatTextView>(R.id.txtStreet))
        }

        // Clicking all after every listener is attached gives the default state: taskTypeCode
        // empty and the all tab highlighted.
        contentView.findViewById<AppCompatTextView>(R.id.txtAll).performClick()
    }

    private fun initEditText()
    {
        // Assigning the array replaces any filters the layout gave the range field with this
        // single one.
        contentView.findViewById<AppCompatEditText>(R.id.edtRange).filters = arrayOf(EditTextFilterMinMax(1,500))
    }

    fun setInquireClickListener(listener: (range: String, taskTypeCode: String) -> Unit): SearchPointPopWindow {

        // Calling this again replaces the button's click listener, so only the last callback is
        // kept.
        contentView.findViewById<Button>(R.id.btnInquire).setOnClickListener {
            // Trimming makes an input of only spaces count as empty, so it shows the prompt
            // instead of searching.
            val range = contentView.findViewById<AppCompatEditText>(R.id.edtRange).text?.trim().toString()
            if(range.isEmpty())
            {
                act?.showPromptDialog("請輸入查詢範圍")
                return@setOnClickListener
            }
            listener(range, taskTypeCode)
            // The window closes only after the callback returns; an empty range returns earlier
            // and leaves it open.
            super.dismiss()
        }

        return this
    }

    private fun <DataType> setAdapter(adapter: BaseAdapter<DataType>): SearchPointPopWindow {
        val helper = DefaultSetting()
        val view = contentView.findViewById<RecyclerView>(R.id.rv)

        helper.set(view, adapter)

        return this
    }


    fun setList(
        list: List<Pair<String, String>>,
        resultCallBack: (value: String, taskTypeCode: String) -> Unit
    ): SearchPointPopWindow {
        setAdapter(object : BaseAdapter<Pair<String, String>>(list) {


            override fun getItemViewType(position: Int): Int {
                return R.layout.custom_list_popup_window_item
            }

            override fun bindData(
                itemView: View,
                data: Pair<String, String>,
                position: Int
            ) {
                // Each row shows the pair's first value; a tap passes the second value and the tab
                // selected at that moment, then closes the window.
                itemView.findViewById<TextView>(R.id.txt).text = data.first
                itemView.findViewById<TextView>(R.id.txt).setOnClickListener {
                    resultCallBack(data.second, taskTypeCode)
                    dismiss()
                }

                itemView.findViewById<TextView>(R.id.txt).setBackGroundWithAttr(android.R.attr.selectableItemBackground)
            }

        })

        return this
    }

    /**
     * Draws clickView as selected (dark gray, white text) and every other view as unselected
     * (white, black text).
     */
    private fun setTableBackground(clickView: TextView, vararg  views: TextView)
    {
        clickView.background = ContextCompat.getDrawable(contentView.context, android.R.color.darker_gray) //Set button choice color
        clickView.setTextColor(ContextCompat.getColor(contentView.context, android.R.color.white))

        for(view in views) {
            view.background = ContextCompat.getDrawable(contentView.context, android.R.color.white)
            view.setTextColor(ContextCompat.getColor(contentView.context, android.R.color.black))
        }
    }
}
