/*
 * Lets the user choose on which weekdays, and how many minutes early, a saved point should notify,
 * then sends that choice through FavouriteViewModel. initView reads the point from the intent and
 * asks the view model for its week data. The getFavoritesWeekData observer then fills the header,
 * sets the switch from whether time equals FCM_CLOSE, highlights a time button, and builds or
 * refreshes a grid of the visible weekdays. Taps on the grid come back through
 * onFavoriteSettingClickListener, which toggles valOn in filteredWeekDataList. The confirm button
 * turns that list into seven day flags, and the activity finishes once setFavoritesByWeekData
 * emits.
 */
package com.ixtator.kaohsiungVehicle.business.favourite.ui

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.FCM_CLOSE
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.FavouriteViewModel
import com.ixtator.kaohsiungVehicle.model.data.MapPointDetailData
import com.ixtator.kaohsiungVehicle.model.data.WeekData
import com.ixtator.kaohsiungVehicle.template.base.BaseActivity
import com.ixtator.kaohsiungVehicle.template.base.BaseViewModel
import com.ixtator.kaohsiungVehicle.template.tools.SimpleRecyclerview

class FavouriteSettingActivity : BaseActivity(), FavoriteSettingClickListener {
    override fun getContentView(): Int {
        return R.layout.activity_favourite_setting
    }

    override fun initActionBar() {
        findViewById<TextView>(R.id.txtTitle).text = "週間日設定"
    }

    /**
     * The same instance is returned from getViewModel, so BaseActivity and this activity share one
     * view model.
     */
    private val favouriteViewModel:FavouriteViewModel by viewModels<FavouriteViewModel>()

    override fun getViewModel(): BaseViewModel {
        return favouriteViewModel
    }

    /**
     * Holds only items whose visible is "1". Each tap replaces the whole list rather than changing
     * it in place, and confirm reads it.
     */
    private var filteredWeekDataList: List<WeekData> = emptyList()     // 星期列表
    private lateinit var timeButtons: List<TextView>      // 清運時間選擇按鈕
    private lateinit var selectedTextView: TextView       // 當前選中的時間
    /**
     * The observer overwrites this from data[0].time before anything reads it.
     */
    private var btnSwitchStatus = true                    // 開關初始狀態為true
    private var favoriteItem: MapPointDetailData? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * Created once, on the first emission, and returned for every row of the adapter.
     * updateSwitchStatus writes its switchStatus.
     */
    var favoriteSettingViewBindRule: FavoriteSettingViewBindRule? = null
    private var favoriteSettingAdapter: SimpleRecyclerview.DefaultAdapter<WeekData>? =
        null


    override fun initView() {
        // 取得 nowFavoritesItem
        favoriteItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above the typed overload is used, and older versions use the untyped
            // one. If the extra is missing, favoriteItem stays null, no week data is requested and
            // the observer never runs.
            intent.getParcelableExtra("nowFavoritesItem", MapPointDetailData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("nowFavoritesItem")
        }

        // 呼叫 ViewModel
        favoriteItem?.let {
            favouriteViewModel.getFavoriteWeek(it.id)
        }

        // 綁定元件
        recyclerView = findViewById(R.id.rvWeek)

        // The tag of each of these views is compared with fcmEarlyTime, and the selected one's tag
        // is sent as the early time.
        timeButtons = listOf<TextView>(
            findViewById(R.id.tv2Minuites),
            findViewById(R.id.tv3Minuites),
            findViewById(R.id.tv5Minuites),
            findViewById(R.id.tv10Minuites)


        )

    }

    override fun initViewModel() {
        super.initViewModel()
        favouriteViewModel.apply {
            // Only data[0] is read, so an empty list would throw here. Each emission runs the
            // whole block again, and setOnClickListener replaces the earlier listeners rather than
            // adding to them.
            getFavoritesWeekData.observe(this@FavouriteSettingActivity) { data ->
                findViewById<TextView>(R.id.tvCleanPointName).text = data[0].title
                findViewById<TextView>(R.id.tvCleanTime).text     = data[0].date

                val switchButton = findViewById<ImageView>(R.id.btnPushSwitch)

                // The switch is on unless the stored time equals FCM_CLOSE.
                btnSwitchStatus = data[0].time != FCM_CLOSE
                switchButton.setImageResource(
                    if (data[0].time == FCM_CLOSE) R.mipmap.btn_switch_off
                    else R.mipmap.btn_switch_on
                )

                // The switch only changes local state and the look of the buttons. Nothing is
                // saved until confirm.
                switchButton.setOnClickListener {
                    btnSwitchStatus = !btnSwitchStatus
                    switchButton.setImageResource(
                        if (btnSwitchStatus) R.mipmap.btn_switch_on
                        else R.mipmap.btn_switch_off
                    )

                    if (btnSwitchStatus) doSwitchOnLogic() else doSwitchOffLogic()
                }

                // Highlights the button whose tag equals the item's fcmEarlyTime. If no tag
                // matches, or there is no item, the 3-minute button is used. doSwitchOnLogic further
                // down reads this lateinit field, so it must be assigned before that call.
                selectedTextView = timeButtons.find {
                    it.tag == (favoriteItem?.fcmEarlyTime ?: FCM_CLOSE)
                } ?: findViewById(R.id.tv3Minuites)
                selectedTextView.setBackgroundResource(R.drawable.favorite_setting_shape_rectangle_on)

                timeButtons.forEach { button ->
                    button.setOnClickListener {
                        // All four backgrounds are cleared before the tapped one is highlighted,
                        // so only one button ever looks selected. selectedTextView keeps the
                        // choice for confirm and for doSwitchOnLogic.
                        timeButtons.forEach {
                            it.setBackgroundResource(R.drawable.favorite_setting_shape_rectangle_off)
                        }
                        button.setBackgroundResource(R.drawable.favorite_setting_shape_rectangle_on)
                        selectedTextView = button
                        Log.d("選中的時間", button.tag.toString())
                    }
                }

                // 更新 RecyclerView
                filteredWeekDataList = data[0].weekData.filter { it.visible == "1" }
                // The adapter is built only on the first emission. Later emissions refresh its
                // list, so the bind rule keeps the same identity.
                if (favoriteSettingAdapter == null){
                    favoriteSettingViewBindRule =    FavoriteSettingViewBindRule(
                        this@FavouriteSettingActivity
                    )
                    // The grid has three columns. The lambda returns the same bind rule for every
                    // row.
                    favoriteSettingAdapter =    SimpleRecyclerview.getDefaultAdapter(
                        filteredWeekDataList,
                        recyclerView,
                        GridLayoutManager(this@FavouriteSettingActivity, 3)
                    ) {
                        favoriteSettingViewBindRule!!
                    }
                } else {
                    favoriteSettingAdapter!!.run {
                        refreshList(filteredWeekDataList)
                    }
                }

                // This runs after the adapter exists, so updateSwitchStatus can pass the switch
                // state into the bind rule and redraw the grid.
                if (btnSwitchStatus) doSwitchOnLogic() else doSwitchOffLogic()

                // 按下"確定"的監聽
                findViewById<MaterialButton>(R.id.btnConfirm).setOnClickListener {
                    // Every day starts at "0", and only days in filteredWeekDataList overwrite it,
                    // so hidden days are sent as "0". For example, if only 一 (valOn "1") and 三
                    // (valOn "0") are visible, day1 is "1" and all the others are "0".
                    var weekMap = mutableMapOf(
                        "一" to "0",
                        "二" to "0",
                        "三" to "0",
                        "四" to "0",
                        "五" to "0",
                        "六" to "0",
                        "日" to "0"
                    )
                    filteredWeekDataList.forEach {
                        Log.e("7878", "${it.valOn}")

                        weekMap[it.day] = it.valOn

                        Log.e("7878-2", "${weekMap[it.day]}")
                    }
                    weekMap.forEach { (day, state) ->
                        Log.e("最後要送出的 weekMap", "day$day = $state")
                    }
                    // When the switch is off, FCM_CLOSE is sent whatever button is highlighted.
                    // Otherwise the selected button's tag is sent.
                    val earlyTime = if (btnSwitchStatus) selectedTextView.tag.toString() else FCM_CLOSE
                    favouriteViewModel.setFavoritesByWeek(
                        seq = data[0].seq,
                        time = earlyTime,
                        day1 = weekMap["一"] ?: "0",
                        day2 = weekMap["二"] ?: "0",
                        day3 = weekMap["三"] ?: "0",
                        day4 = weekMap["四"] ?: "0",
                        day5 = weekMap["五"] ?: "0",
                        day6 = weekMap["六"] ?: "0",
                        day7 = weekMap["日"] ?: "0"
                    )
                }
            }
            // Any emission counts as success. finish is handed to showPromptDialog as its
            // callback.
            setFavoritesByWeekData.observe(this@FavouriteSettingActivity){
                showPromptDialog("設定成功"){
                    finish()
                }


            }
        }
    }

    /**
     * RecyclerView 監聽
     */
    override fun onFavoriteSettingClickListener(position: Int) {
        // The list is copied, the item at position is replaced by a copy whose valOn flips ("1"
        // becomes "0", any other value becomes "1"), and the new list is stored and shown.
        // position must index the list the adapter is showing.
        with(filteredWeekDataList.toMutableList()) {
            this[position] = this[position].copy(valOn = if (this[position].valOn == "1") "0" else "1")
            filteredWeekDataList = this
            favoriteSettingAdapter?.refreshList(this)
        }
    }
    /**
     * 開關 on 的邏輯
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun doSwitchOnLogic() {
        // Only selectedTextView gets its highlight back. The other buttons keep the off background
        // set by doSwitchOffLogic.
        timeButtons.forEach { button ->
            button.isEnabled = true
        }
        selectedTextView.setBackgroundResource(R.drawable.favorite_setting_shape_rectangle_on)
        updateSwitchStatus(true)
    }

    /**
     * 開關 off 的邏輯
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun doSwitchOffLogic() {
        // selectedTextView is left as it is, so switching back on restores the same choice.
        timeButtons.forEach { button ->
            button.isEnabled = false
            button.setBackgroundResource(R.drawable.favorite_setting_shape_rectangle_off)
        }
        updateSwitchStatus(false)
    }

    /**
     * 用來更新 ViewBindRule 裡的開關狀態
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateSwitchStatus(newStatus: Boolean) {
        // Both calls do nothing until the adapter and bind rule exist. notifyDataSetChanged
        // redraws every cell so the new status shows.
        favoriteSettingViewBindRule?.switchStatus = newStatus
        favoriteSettingAdapter?.notifyDataSetChanged()

    }
}
