/*
 * A popup with a title, a dismiss button and a RecyclerView, placed 60.dp above the container's
 * bottom edge. setList wraps plain strings in an adapter whose rows report the tapped string and
 * close the window, while setAdapter accepts any BaseAdapter. Setters return this and depend on
 * init() having inflated contentView.
 */
package com.ixtator.kaohsiungVehicle.template.widget.popwindow

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.template.base.BaseActivity
import com.ixtator.kaohsiungVehicle.template.extension.dp
import com.ixtator.kaohsiungVehicle.template.extension.setBackGroundWithAttr
import com.ixtator.kaohsiungVehicle.template.rv.BaseAdapter
import com.ixtator.kaohsiungVehicle.template.rv.setting.DefaultSetting
import com.ixtator.kaohsiungVehicle.template.rv.setting.ISettingHelper

class ListPopWindow(act: BaseActivity, container: ViewGroup) : BasePopWindow(act, container) {

    init {
        init()
    }

    override fun getAnimStyle(): Int = R.style.pop_from_bottom

    override fun getView(): Int = R.layout.custom_list_popup_window

    /**
     * With bottomY at 0, the window sits 60.dp above the container's bottom edge.
     */
    override fun getYLocation() = bottomY + 60.dp.toInt()

    fun setTitle(str: String): ListPopWindow {
        contentView.findViewById<TextView>(R.id.title).text = str
        return this
    }

    fun setDismissBtn(str: String = "取消", listener: () -> Unit = {}): ListPopWindow {
        val txtDismiss = contentView.findViewById<TextView>(R.id.txt_cancel)
        txtDismiss.text = str
        // Closes the window first, then posts the listener on the container animTime ms later. If
        // clear() has already nulled container, the listener never runs.
        txtDismiss.setOnClickListener { super.dismiss(); container?.postDelayed({ listener() }, animTime) }
        return this
    }

    fun <DataType> setAdapter(adapter: BaseAdapter<DataType>): ListPopWindow {
        // DefaultSetting does the RecyclerView wiring, and a fresh helper is created on each call.
        val helper: ISettingHelper = DefaultSetting()
        helper.set(contentView.findViewById<RecyclerView>(R.id.rv), adapter)
        return this
    }

    fun setList(list: List<String>, resultCallBack: (String) -> Unit): ListPopWindow {
        setAdapter(object : BaseAdapter<String>(list) {
            // The row layout id is returned as the view type.
            override fun getItemViewType(position: Int): Int =
                R.layout.custom_list_popup_window_item

            override fun bindData(itemView: View, data: String, position: Int) {
                itemView.findViewById<TextView>(R.id.txt).text = data
                // The callback gets the string before the window closes. This closes the window at
                // once, unlike the delayed dismiss button.
                itemView.findViewById<TextView>(R.id.txt).setOnClickListener {
                    resultCallBack.invoke(data)
                    this@ListPopWindow.dismiss()
                }
                itemView.findViewById<TextView>(R.id.txt).setBackGroundWithAttr(android.R.attr.selectableItemBackground)
            }
        })
        return this
    }

}
