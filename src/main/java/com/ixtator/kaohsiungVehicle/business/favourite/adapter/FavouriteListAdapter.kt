/*
 * Shows favourite map points as rows of a RecyclerView and passes row taps back to its owner
 * through two optional callbacks. Building the adapter also applies an alpha layout animation to
 * the given list. Each bound row shows time, area, licence number and the village joined to the
 * caption. It also shows a favourite icon that is always on, and a calendar icon that is greyed
 * when fcmEarlyTime equals FCM_CLOSE. Taps on the favourite icon go to mDeleteFavouriteListener,
 * and taps on the calendar icon go to mSettingListener.
 */
package com.ixtator.kaohsiungVehicle.business.favourite.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.FCM_CLOSE
import com.ixtator.kaohsiungVehicle.model.data.MapPointDetailData
import com.ixtator.kaohsiungVehicle.template.rv.BaseListAdapter
import com.ixtator.kaohsiungVehicle.template.rv.setting.AlphaLayoutAnimSetting

class FavouriteListAdapter(
    override var dataList: List<MapPointDetailData>,
    rv: RecyclerView
) : BaseListAdapter<MapPointDetailData>(dataList, FavouriteCallBack()) {

    /**
     * Set by the owner and called with the tapped calendar view, its current layout position and
     * that row's data; while it is null, taps do nothing.
     */
    var mSettingListener: ((
        View, // view
        Int, // position
        MapPointDetailData // data
    ) -> Unit)? = null
    /**
     * Gets the tapped favourite view and its layout position, but not the row's data.
     */
    var mDeleteFavouriteListener: ((View, Int) -> Unit)? = null

    init {
        AlphaLayoutAnimSetting().set(rv, this, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_favourite
    }

    override fun bindData(holder: ListViewHolder, position: Int) {
        with(holder.itemView) {
            dataList[position].apply {

                findViewById<TextView>(R.id.txtShowTime).text = showTime
                findViewById<TextView>(R.id.txtArea).text = area
                findViewById<TextView>(R.id.txtCarLicence).text = carNum
                findViewById<TextView>(R.id.txtAddr).text = "${village}${caption}"

                var resId = R.mipmap.bt_favourite_on
                findViewById<ImageView>(R.id.imgFavourite).setBackgroundResource(resId)

                // Any value other than FCM_CLOSE shows the coloured calendar icon.
                if (fcmEarlyTime == FCM_CLOSE) {
                    resId = R.mipmap.calendar_gy
                } else {
                    resId = R.mipmap.calendar
                }
                findViewById<ImageView>(R.id.imgSetting).setBackgroundResource(resId)

                findViewById<ImageView>(R.id.imgFavourite).setOnClickListener {
                    mDeleteFavouriteListener?.invoke(
                        it,
                        holder.layoutPosition
                    )
                }

                // The position and the data passed here are both read at tap time, as rows removed
                // above this one move it without binding it again.
                findViewById<ImageView>(R.id.imgSetting).setOnClickListener {
                    mSettingListener?.invoke(
                        it,
                        holder.layoutPosition,
                        dataList[holder.layoutPosition]
                    )
                }
            }
        }
    }

}
