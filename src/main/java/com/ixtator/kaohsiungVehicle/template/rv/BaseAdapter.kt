/*
 * Provides a RecyclerView adapter base over a nullable list. It inflates each row from its view
 * type, skips null entries and passes the rest to the subclass's bindData. Clicks go to the
 * registered callback when one is set, otherwise to onClick. The list can be swapped with or
 * without notifying the view.
 */
package com.ixtator.kaohsiungVehicle.template.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<DataType>(
    var dataList : List<DataType?>
) : RecyclerView.Adapter<BaseAdapter<DataType>.MyViewHolder>() {
    private var mCallBack: ((View, Int) -> Unit)? = null

    abstract fun bindData(itemView : View, data : DataType, position : Int)

    /**
     * Left empty because binding happens in the payload overload, which RecyclerView calls.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {}

    override fun onBindViewHolder(holder: MyViewHolder, position: Int, payloads: MutableList<Any>) {
        if (dataList[position] == null || dataList.isEmpty()) return
        if (payloads.isNotEmpty()) {
            // 重新设置item的动画
            setCustomItemViewAnim()
        }
        bindData(holder.itemView, dataList[holder.layoutPosition] ?: return, position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // viewType is used directly as the layout resource id, so subclasses must return a layout
        // id from getItemViewType.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return MyViewHolder(view)
    }

    inner class MyViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        init {
            itemView.setOnClickListener {
                //如果沒有設定 call back 則執行 onClick
                if (mCallBack != null) {
                    mCallBack?.invoke(it, layoutPosition)
                } else {
                    onClick(it, layoutPosition)
                }
            }
        }
    }

    //item 被點擊時執行的方法
    open fun onClick(view : View, position: Int){
    }

    fun setOnClickListener(callBack : (view: View, position: Int) -> Unit){
        this.mCallBack = callBack
    }

    fun refresh(dataList: List<DataType?>){
        this.dataList = dataList
        notifyDataSetChanged()
    }

    /**
     * Swaps the list without notifying, so the caller must notify the adapter before the view
     * reads the new size.
     */
    fun refreshList(dataList: List<DataType?>){
        this.dataList = dataList
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    // item 動畫
    protected fun setCustomItemViewAnim() {
    }

}
