/*
 * Shows a list of map points passed in as JSON under the "data" intent extra. Each row marks
 * whether the point is a favourite, and tapping a row returns that point's id to the caller.
 * initView parses the extra, asks the view model for favourites and builds the adapter with no
 * favourite data. When favouriteListLiveData reports success, the adapter is rebuilt with the
 * favourites. A favourite-icon tap either confirms removal or opens SettingDialog, and records
 * setFavType so that the later setFavouriteLiveData emission tells the adapter whether to remove
 * or add.
 */
package com.ixtator.kaohsiungVehicle.business.list

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.favourite.ui.SettingDialog
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.CHANGE_FAV
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.DEL_FAV
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.FCM_CLOSE
import com.ixtator.kaohsiungVehicle.model.data.FavouriteData
import com.ixtator.kaohsiungVehicle.model.data.MapPointDetailData
import com.ixtator.kaohsiungVehicle.template.anim.scaleAnim
import com.ixtator.kaohsiungVehicle.template.base.BaseActivity
import com.ixtator.kaohsiungVehicle.template.base.BaseViewModel

class ListActivity : BaseActivity() {

    lateinit var mapData: List<MapPointDetailData>

    override fun getViewModel(): BaseViewModel = listViewModel
    private val listViewModel: ListViewModel by viewModels()
    private lateinit var adapter: MapListAdapter
    private lateinit var setFavType: String

    override fun getContentView(): Int = R.layout.activity_favourite

    override fun initActionBar() {
        findViewById<TextView>(R.id.txtTitle).text = "清運列表"
    }

    override fun initViewModel() {
        super.initViewModel()
        listViewModel.favouriteListLiveData.observe(this) {
            // Only a true first value rebuilds the list, using the favourite data in second;
            // otherwise the rows keep their current favourite marks.
            if (it.first) refreshMapDataList(it.second)
        }

        listViewModel.setFavouriteLiveData.observe(this) {
            // setFavType is lateinit and is assigned only in the icon listener, so this relies on
            // a tap having happened before any emission.
            adapter.refreshFav(setFavType)
        }
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.emptyImg).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE

        try {
            val gson = Gson()
            val intentData = intent.getStringExtra("data")
            val listType = object : TypeToken<List<MapPointDetailData>>() {}.type
            mapData = gson.fromJson(intentData, listType)
        } catch (e: Exception) {
            showPromptDialog("搜尋失敗，請稍後再試")
            return
        }

        listViewModel.getFavourite()
        // Builds the rows right away with no favourites, so the list appears before the favourite
        // request answers.
        refreshMapDataList()
    }

    private fun refreshMapDataList(fvData: FavouriteData? = null) {
        adapter = MapListAdapter(mapData, fvData, findViewById(R.id.recyclerView)).apply {
            setOnClickListener { v, position ->
                v.scaleAnim {
                    val intent = Intent()
                    intent.putExtra(
                        "data",
                        arrayOf(mapData[position].id)
                    )
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

            mFavIconListener = { _, position, isFavourite ->
                if (isFavourite) {
                    showConfirmDialog("確認是否移除我的最愛") {
                        listViewModel.setFavourites(
                            operateType = DEL_FAV,
                            seq = mapData[position].id,
                            fcmEarlyTime = FCM_CLOSE
                        )
                    }
                    // This is set as soon as the dialog is shown, not on confirmation, so it is
                    // already in place when the setFavourites result arrives.
                    setFavType = DEL_FAV
                } else {
                    SettingDialog(
                        this@ListActivity,
                        listViewModel, mapData[position].id, true
                    ).show()
                    setFavType = CHANGE_FAV
                }
            }
        }
    }
}
