/*
 * Gives ListAdapter subclasses a single layout for every row and leaves binding to bindData. Row
 * clicks are sent with their position to listener; while listener is unset, clicks are ignored.
 */
package com.ixtator.kaohsiungVehicle.template.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<DataType>(
    open var dataList: List<DataType>,
    diffCallBack: DiffUtil.ItemCallback<DataType?>,
) : ListAdapter<DataType?, BaseListAdapter<DataType>.ListViewHolder>(diffCallBack) {

    var listener: ((View, Int) -> Unit)? = null

    /**
     * Receives only the holder and position, so the subclass reads the item itself from dataList
     * or getItem.
     */
    abstract fun bindData(holder: ListViewHolder, position: Int)

    abstract fun getLayoutId(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        return ListViewHolder(view)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        bindData(holder, position)
    }

    fun setOnClickListener(callBack: (view: View, position: Int) -> Unit) {
        this.listener = callBack
    }

    override fun getItemCount(): Int {
        // Counts dataList rather than the list given to submitList, so the row count changes only
        // when dataList is replaced, as refresh does before redrawing everything.
        return dataList.size
    }

    fun refresh(dataList: List<DataType>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }

    inner class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                if (listener != null) {
                    listener!!.invoke(it, layoutPosition)
                }
            }
        }
    }

}
