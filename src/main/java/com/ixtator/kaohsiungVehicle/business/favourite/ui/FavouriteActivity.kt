/*
 * Shows the user's saved map points as a list where each can be opened on the map, removed by
 * tapping or swiping left, or opened in its settings screen. Each resume asks FavouriteViewModel
 * to reload, and the list LiveData builds the adapter once, then refreshes it. Deletions and
 * setting changes share a handshake: the handler stores selectView, selectPos, typeDelete and
 * deleteFromSwipe before calling setFavourites, and the setFavouriteLiveData observer reads them
 * to pick the delete or setting animation. When a delete empties the list, a delayed runnable
 * swaps the list for the empty image.
 */
package com.ixtator.kaohsiungVehicle.business.favourite.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ixtator.kaohsiungVehicle.App
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.favourite.adapter.FavouriteListAdapter
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.DEL_FAV
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.FCM_CLOSE
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.FavouriteViewModel
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.OPEN_PUSH_MUSIC_STATE
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.PUSH_MUSIC_STATE
import com.ixtator.kaohsiungVehicle.business.map.ui.SearchMapActivity
import com.ixtator.kaohsiungVehicle.model.data.FavouriteData
import com.ixtator.kaohsiungVehicle.model.data.MapPointDetailData
import com.ixtator.kaohsiungVehicle.template.anim.changeByAlpha
import com.ixtator.kaohsiungVehicle.template.anim.scaleAnim
import com.ixtator.kaohsiungVehicle.template.anim.startBounceDownAnim
import com.ixtator.kaohsiungVehicle.template.base.BaseActivity
import com.ixtator.kaohsiungVehicle.template.base.BaseViewModel
import com.ixtator.kaohsiungVehicle.template.extension.dp
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil
import com.ixtator.kaohsiungVehicle.template.widget.other.CustomSwitch

class FavouriteActivity : BaseActivity() {

    /**
     * Measured after layout in initView; until then it stays 0, and while it is 0 no empty-image
     * runnable is scheduled after a delete.
     */
    private var emptyImgHeight = 0
    private val favouriteViewModel : FavouriteViewModel by viewModels()
    var dataList : MutableList<MapPointDetailData>? = null
    private var adapter : FavouriteListAdapter? = null
    /**
     * Must be assigned before setFavouriteLiveData emits, because the observer reads it as the row
     * to animate.
     */
    lateinit var selectView : View
    var selectPos = 0
    private var settingDialog : SettingDialog? = null
    /**
     * Chooses the observer branch: true runs the delete animation, false the setting animation.
     */
    var typeDelete = false
    var deleteFromSwipe = false
    private var carArea = ""

    // txtTitle is in the action bar layout, the other views in activity_favourite.
    private val txtTitle get() = findViewById<TextView>(R.id.txtTitle)
    private val emptyImg get() = findViewById<View>(R.id.emptyImg)
    private val goMapBtn get() = findViewById<View>(R.id.goMapBtn)
    private val customSwitchMusic get() = findViewById<CustomSwitch>(R.id.customSwitchMusic)
    private val recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)

    override fun getContentView() = R.layout.activity_favourite

    override fun initActionBar() {
        txtTitle.text = "我的最愛"
    }

    override fun getViewModel(): BaseViewModel? {
        return favouriteViewModel
    }

    override fun initViewModel() {
        super.initViewModel()
        // Only a result whose first value is true updates the list; second carries the
        // FavouriteData.
        favouriteViewModel.favouriteListLiveData.observe(this){
            if (it.first){
                refreshFavouriteList(it.second)
            }
        }
        favouriteViewModel.emptyAnimLiveData.observe(this){
            // The first offset depends on screen and image height: with App.height 2000 and
            // emptyImgHeight 400 it is -1000 - 200 = -1200.
            emptyImg.startBounceDownAnim(-App.height/2 - emptyImgHeight/2, (-15).dp)
        }
        favouriteViewModel.setFavouriteLiveData.observe(this){
            when (typeDelete){
                true  -> startDeleteAnim(selectView, selectPos, deleteFromSwipe)
                false -> startSettingAnim(selectView, selectPos)
            }
        }
    }

    override fun initView() {
        // post runs after layout, so the height read here is the measured one rather than 0.
        emptyImg.post {
            emptyImgHeight = emptyImg.height
        }
        goMapBtn.setOnClickListener {
            startActivity(Intent(this, SearchMapActivity::class.java))
            // Finishing means going back from the map does not return to this screen.
            finish()
        }
        customSwitchMusic.setCheck(SharePreferenceUtil.fetchString(PUSH_MUSIC_STATE) == OPEN_PUSH_MUSIC_STATE)
        customSwitchMusic.setOnCheckChangeListener { _, isChecked ->
            favouriteViewModel.setPushMusicState(isChecked)
        }
        // Enables the swipe-left delete handled by itemTouchHelper below.
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume shows changes made in FavouriteSettingActivity once the user
        // returns.
        favouriteViewModel.getFavourite()
    }

    private fun refreshFavouriteList(data : FavouriteData){
        recyclerView.visibility = View.VISIBLE
        emptyImg.visibility = View.GONE
        carArea = data.carArea
        // A mutable copy is kept so startDeleteAnim can remove rows by position.
        dataList = data.dataList.toMutableList()
        // The adapter is built on the first load only; later loads hand the new list to refresh.
        when (adapter){
            null -> {
                adapter = FavouriteListAdapter(dataList!!, recyclerView).apply {
                    setOnClickListener { view, pos ->
                        goToMapPage(view, pos)
                    }
                    mDeleteFavouriteListener = { view, pos ->
                        showConfirmDialog("確認是否移除我的最愛"){
                            selectView = view
                            selectPos = pos
                            typeDelete = true
                            deleteFromSwipe = false
                            // Deletion sends DEL_FAV with FCM_CLOSE as the push setting; the
                            // animation waits for setFavouriteLiveData.
                            favouriteViewModel.setFavourites(DEL_FAV, dataList!![pos].id, FCM_CLOSE)
                        }
                    }
                    // Only the position is used, to pass the tapped item to the settings screen.
                    mSettingListener = { _, pos, _ ->
                        val intent = Intent(this@FavouriteActivity, FavouriteSettingActivity::class.java)
                        intent.putExtra("nowFavoritesItem", dataList!![pos])
                        startActivity(intent)
                    }
                }
            }
            else -> {
                adapter!!.refresh(dataList!!)
            }
        }
    }

    private fun goToMapPage(view: View, pos : Int){
        view.scaleAnim {
            val intent = Intent(this@FavouriteActivity, SearchMapActivity::class.java)
            intent.putExtra("data", dataList!![pos])
            startActivity(intent)
            finish()
        }
    }

    private fun startDeleteAnim(deleteView : View, position : Int,  deleteFromSweip : Boolean){
        // A swiped row is already off screen, so it is removed at once; a tapped row first plays
        // the icon animation.
        when (deleteFromSweip) {
            true -> {
                dataList?.removeAt(position)
                adapter?.notifyItemRemoved(position)
                // The 300 ms delay lets the removal animation finish before the list is hidden.
                if (dataList.isNullOrEmpty() && emptyImgHeight != 0) emptyImg.postDelayed(showEmptyImg, 300)
            }
            else -> {
                deleteView.scaleAnim(R.mipmap.bt_favourite_off, 1.5f, 400) {
                    dataList?.removeAt(position)
                    adapter?.notifyItemRemoved(position)
                    if (dataList.isNullOrEmpty() && emptyImgHeight != 0) emptyImg.postDelayed(showEmptyImg, 300)
                }
            }
        }
    }

    private fun startSettingAnim(settingView : View, position : Int){
        // FCM_CLOSE selects the off icon and the "push disabled" text; any other value is shown as
        // minutes, so 30 gives "推播時間修改為30分鐘前".
        settingView.scaleAnim(if (favouriteViewModel.setSettingType == FCM_CLOSE) R.mipmap.bt_message_off else R.mipmap.bt_message_on, 1.5f, 400){
            val s = when (favouriteViewModel.setSettingType == FCM_CLOSE) {
                true -> "修改成功！\n推播功能已關閉"
                else -> "修改成功！\n推播時間修改為${favouriteViewModel.setSettingType}分鐘前"
            }
            showPromptDialog(s)
        }
    }

    // Hides the list and fades in the empty placeholder once the last item is gone
    private val showEmptyImg = Runnable {
        recyclerView.visibility = View.GONE
        emptyImg.changeByAlpha(0)
    }

    /**
     * Drag directions are 0 and onMove returns false, so rows can only be swiped left, not
     * reordered.
     */
    val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT){
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Cancelling rebinds the row with notifyItemChanged, bringing the swiped row back into
            // view.
            showConfirmDialog("確認是否移除我的最愛", cancelListener = {
                adapter!!.notifyItemChanged(viewHolder.adapterPosition)
            }){
                selectView = viewHolder.itemView
                selectPos = viewHolder.adapterPosition
                typeDelete = true
                deleteFromSwipe = true
                // Same request as the tap path, but deleteFromSwipe true skips the icon animation.
                favouriteViewModel.setFavourites(DEL_FAV, dataList!![viewHolder.adapterPosition].id, FCM_CLOSE)
            }
        }
    })
}
