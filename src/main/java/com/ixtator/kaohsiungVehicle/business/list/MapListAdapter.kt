/*
 * Binds map points into rows and tracks favourite state in favMap, keyed by point id. A
 * favourite-icon tap reports the row position and its current state to mFavIconListener, and saves
 * that position and view. refreshFav later uses the saved pair to update favMap and animate that
 * icon. init attaches the adapter to the RecyclerView through DefaultSetting.
 */
package com.ixtator.kaohsiungVehicle.business.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.DEL_FAV
import com.ixtator.kaohsiungVehicle.model.data.FavouriteData
import com.ixtator.kaohsiungVehicle.model.data.MapPointDetailData
import com.ixtator.kaohsiungVehicle.template.anim.scaleAnim
import com.ixtator.kaohsiungVehicle.template.rv.BaseListAdapter
import com.ixtator.kaohsiungVehicle.template.rv.setting.DefaultSetting

class MapListAdapter(
    dataList: List<MapPointDetailData>,
    fvData: FavouriteData?,
    rv: RecyclerView
) : BaseListAdapter<MapPointDetailData>(dataList = dataList, MapLocationDataCallBack()) {

    override var dataList: List<MapPointDetailData> = dataList

    override fun getLayoutId(): Int = R.layout.item_favourite

    /**
     * Only key presence matters; the stored 0 is never read.
     */
    private val favMap = hashMapOf<String, Int>()

    init {
        DefaultSetting().set(rv, this)

        fvData?.dataList?.forEach {
            favMap[it.id] = 0
        }
    }

    override fun bindData(holder: ListViewHolder, position: Int) {
        holder.itemView.apply {
            val data = dataList[position]
            findViewById<TextView>(R.id.txtShowTime).text = data.showTime
            findViewById<TextView>(R.id.txtArea).text = data.area
            findViewById<TextView>(R.id.txtCarLicence).text = data.carNum
            // The village and caption are joined with no separator.
            findViewById<TextView>(R.id.txtAddr).text = data.village + data.caption

            if (dataList[position].id in favMap) {
                findViewById<ImageView>(R.id.imgFavourite).setBackgroundResource(R.mipmap.bt_favourite_on)
            } else {
                findViewById<ImageView>(R.id.imgFavourite).setBackgroundResource(R.mipmap.bt_favourite_off)
            }

            findViewById<ImageView>(R.id.imgFavourite).setOnClickListener {
                mFavIconListener?.let { listener ->
                    listener.invoke(
                        it,
                        holder.layoutPosition,
                        dataList[position].id in favMap
                    )
                    // Saved after the listener runs. refreshFav acts on the most recent tap, so a
                    // second tap before the first result arrives points the update at the newer
                    // row.
                    selectPos = holder.layoutPosition
                    selectView = it
                }
            }

            findViewById<ImageView>(R.id.imgSetting).visibility = View.GONE
        }
    }

    private var selectPos = 0
    private var selectView: View? = null
    var mFavIconListener: ((View, position: Int, isFavourite: Boolean) -> Unit)? = null

    /**
     * Any type other than DEL_FAV, such as CHANGE_FAV, adds the row as a favourite.
     */
    fun refreshFav(favType: String) {
        if (favType == DEL_FAV) removeFavourite() else addFavourite()
    }

    private fun removeFavourite() {
        // Updates only favMap and the saved view without notifying the adapter, so the other rows
        // are not rebound.
        favMap.remove(dataList[selectPos].id)
        selectView?.scaleAnim(R.mipmap.bt_favourite_off)
    }

    private fun addFavourite() {
        favMap[dataList[selectPos].id] = 0
        selectView?.scaleAnim(R.mipmap.bt_favourite_on)
    }
}
