/*
 * Runs the map search screen, where two tabs switch between keyword search and address search, and
 * a search panel, floating buttons and radius checkboxes send queries to SearchMapViewModel, whose
 * results go to the map view. Map callbacks for info windows, car windows, taps, long presses and
 * refreshes are wired only after the location permission check passes. Launch extras are checked
 * in order: a point ("data"), then a favourite id ("seq"), else the default map setup. The
 * function references searchMethod and changeRangeMethod are swapped by tab and location actions,
 * so the search button and radius checkboxes re-run whichever query is current.
 */
package com.ixtator.kaohsiungVehicle.business.map.ui

import android.animation.Animator
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.CHANGE_FAV
import com.ixtator.kaohsiungVehicle.business.list.ListActivity
import com.ixtator.kaohsiungVehicle.business.map.adapter.ALL_ROUTE
import com.ixtator.kaohsiungVehicle.business.map.adapter.ALL_ROUTE_INQUIRE
import com.ixtator.kaohsiungVehicle.business.map.adapter.CAR_LOCATION
import com.ixtator.kaohsiungVehicle.business.map.adapter.DataInfoWindowAdapter
import com.ixtator.kaohsiungVehicle.business.map.adapter.FAVOURITE
import com.ixtator.kaohsiungVehicle.business.map.adapter.WEEK_SCHEDULE
import com.ixtator.kaohsiungVehicle.business.map.helper.AREA_RANGE_FIXED
import com.ixtator.kaohsiungVehicle.business.map.helper.FabListAnimHelper
import com.ixtator.kaohsiungVehicle.business.map.helper.areaMap
import com.ixtator.kaohsiungVehicle.business.map.helper.areaRangeMap
import com.ixtator.kaohsiungVehicle.business.map.helper.searchRangeMap
import com.ixtator.kaohsiungVehicle.business.map.helper.timeMap
import com.ixtator.kaohsiungVehicle.business.map.view.KaohsiungMapView
import com.ixtator.kaohsiungVehicle.business.map.view.ScheduleDialog
import com.ixtator.kaohsiungVehicle.business.map.viewmodel.SearchMapViewModel
import com.ixtator.kaohsiungVehicle.model.data.FavouriteData
import com.ixtator.kaohsiungVehicle.model.data.MapCarDetailData
import com.ixtator.kaohsiungVehicle.model.data.MapPointDetailData
import com.ixtator.kaohsiungVehicle.template.anim.changeByAlpha
import com.ixtator.kaohsiungVehicle.template.base.BaseObserverActivity
import com.ixtator.kaohsiungVehicle.template.base.BaseViewModel
import com.ixtator.kaohsiungVehicle.template.listener.AnimListenerImpl
import com.ixtator.kaohsiungVehicle.template.listener.TabListenerImpl
import com.ixtator.kaohsiungVehicle.template.tools.EditTextFilter
import com.ixtator.kaohsiungVehicle.template.tools.getMyColor
import com.ixtator.kaohsiungVehicle.template.tools.getResultLauncher
import com.ixtator.kaohsiungVehicle.template.tools.goDetailSetting
import com.ixtator.kaohsiungVehicle.template.widget.other.NormalSpinner
import com.ixtator.kaohsiungVehicle.template.widget.popwindow.SearchPointPopWindow

class SearchMapActivity : BaseObserverActivity() {

    /**
     * Handed to the base class through getViewModel; the same instance holds the selected codes,
     * the range and mMapData for the whole screen.
     */
    internal val searchViewModel: SearchMapViewModel by viewModels()

    //動畫選到哪個checkbox
    internal lateinit var selectCheckBox: CheckBox
    /**
     * Built on first use, so findViewById runs after the layout exists; the one animator is
     * reused, and its start callback reads selectCheckBox, so that field must be assigned before
     * start().
     */
    private val viewMoveAnim by lazy {
        findViewById<View>(R.id.viewMove).animate().withLayer().setDuration(300L).setListener(object : AnimListenerImpl() {
            override fun onAnimationStart(animation: Animator) {
                selectCheckBox.setTextColor(getMyColor(android.R.color.white))
            }
        })
    }

    override fun getViewModel(): BaseViewModel? {
        return searchViewModel
    }

    override fun getContentView(): Int = R.layout.activity_map_search

    override fun getActionBarView(): Int = R.layout.layout_action_bar_tabs

    override fun initViewModel() {
        super.initViewModel()

        searchViewModel.setFavouriteLiveData.observe(this) {
            showPromptDialog("加入成功\n預設到點前3分鐘提醒")
        }

        // The dialog is built from the first element of dataList and cached, so WEEK_SCHEDULE
        // shows it again without a new request until whenShowInfo clears it.
        searchViewModel.scheduleLiveData.observe(this) { data ->
            scheduleDialog = ScheduleDialog(this, data.dataList[0])
            scheduleDialog?.show()
        }

        // The pair is (isRefresh, data): a refresh replaces mMapData, while the non-refresh path
        // comes from the "seq" launch and looks that id up in the favourites.
        searchViewModel.favouriteListLiveData.observe(this) { (isRefresh, data) ->
            if (isRefresh) {
                searchViewModel.mMapData = data
            } else {
                findAndShowPointBySeq(showPointSeq, data)
            }
        }

        searchViewModel.emptyAnimLiveData.observe(this) {
            showPromptDialog("尚無我的最愛站點")
        }
    }

    override fun initView() {
        //設定keyword專用edittext
        EditTextFilter.initEditTextFilter(findViewById<TextInputEditText>(R.id.keyWord))

        //檢查權限
        findViewById<KaohsiungMapView>(R.id.map).checkPermission(this) { isOpen ->
            if (isOpen) {
                initMap()
                fabListAnimHelper.openFabList()
            } else {
                // The activity finishes after opening settings, so a later start runs the
                // permission check again.
                showPromptDialog("為了地圖服務功能\n請您至APP應用程式權限處允許權限!") {
                    goDetailSetting()
                    finish()
                }
            }
        }
        // Runs whether or not permission was granted, so spinner selections reach the view model
        // either way.
        initSpinner()
    }

    private fun initMap() {
        val mapView = findViewById<KaohsiungMapView>(R.id.map)
        // Dispatches by the button code from a point info window; the data argument is the tapped
        // point's details.
        mapView.mapInfoListener = { _, code, adapter: DataInfoWindowAdapter, data: MapPointDetailData ->
            when(code) {
                //查看班表
                WEEK_SCHEDULE -> {
                    //如果曾經跳窗過了，直接用原窗口
                    if(scheduleDialog != null) scheduleDialog?.show()
                    else searchViewModel.getNodeSch(adapter.marker.data!!.id)
                }
                //前往car marker
                CAR_LOCATION -> {
                    findViewById<KaohsiungMapView>(R.id.map).findMarkerCar(adapter)
                }
                //加入最愛
                FAVOURITE -> {
                    searchViewModel.setFavourites(CHANGE_FAV, adapter.marker.data!!.id, "3")
                }
                //完整路線
                ALL_ROUTE -> {
                    // Tab 0 prefers rCarLicence and falls back to carNum; other tabs prefer
                    // rReCarLicence and fall back to rCarNum. For example, an empty rCarLicence
                    // with carNum "ABC" on tab 0 gives "ABC".
                    val carCode = if (adapter.tabPosition == 0) {
                        data.rCarLicence.ifEmpty { data.carNum }
                    } else {
                        data.rReCarLicence.ifEmpty { data.rCarNum }
                    }
                    // When both fields are empty the map is left as it is and only a prompt is
                    // shown.
                    if (carCode.isEmpty()) showPromptDialog("查無此車輛路線")
                    else {
                        //關閉車和資料
                        mapView.closeSelectMarker()
                        // The current markers and mMapData are cleared first, so the route result
                        // is not mixed with the earlier points.
                        removeAllData()
                        //搜尋完整路線
                        searchViewModel.getFullRoute(carCode)
                    }
                }
            }
        }
        // Only ALL_ROUTE_INQUIRE is handled; any other code from a car window is ignored.
        mapView.carInfoListener = { _, code, _, data: MapCarDetailData ->
            if (code == ALL_ROUTE_INQUIRE) {
                //關閉車和資料
                mapView.closeSelectMarker()
                removeAllData()
                //搜尋完整路線
                searchViewModel.getFullRoute(data.carId)
            }
        }

        // A single tap toggles the search panel and closes the open marker and the fab list; the
        // lambda returns true.
        mapView.whenMapSingleTag = {
            changeSearchView(!isSearchViewShow)
            mapView.closeSelectMarker()
            //關閉fab
            fabListAnimHelper.closeFabList()
            true
        }

        // A long press hides the panel and opens the radius popup for the pressed coordinates,
        // with the options from searchRangeMap.
        findViewById<KaohsiungMapView>(R.id.map).whenLongPress = { location ->
            changeSearchView(false)
            //關閉車和資料
            mapView.closeSelectMarker()
            //關閉fab
            fabListAnimHelper.closeFabList()

            //搜尋半徑選點
            showSearchPointDialog(searchRangeMap, location?.latitude, location?.longitude)
            true
        }

        // A newly shown info window drops the cached schedule dialog, so the next WEEK_SCHEDULE
        // fetches the schedule for this marker.
        mapView.whenShowInfo = {
            scheduleDialog = null
            changeSearchView(false)
        }

        findViewById<KaohsiungMapView>(R.id.map).whenRefreshData = {
            fabListAnimHelper.openFabList()
        }

        //檢查是否傳入站點資料
        val stationData = intent.getParcelableExtra<MapPointDetailData>("data")
        // A point passed in the intent shows only that point; the return skips the seq path and
        // the default setup.
        if (stationData != null) {
            initMapWithSinglePoint(stationData)
            return
        }

        //檢查是否傳入站點seq
        val stationSeq = intent.getStringExtra("seq")
        if (stationSeq != null) {
            // The seq is kept for the favouriteListLiveData observer, and false sends its result
            // down the non-refresh path.
            showPointSeq = stationSeq
            searchViewModel.getFavourite(false)

            return
        }
        //設定initMap
        mapView.initMap(searchViewModel) {
            // Once the default setup finishes, clicking the location fab runs the whole
            // my-location flow.
            findViewById<ImageView>(R.id.fabImgLocation).performClick()
        }
    }

    override fun initListener() {
        /*監聽*/
        //tabLayout 監聽
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(tabLayoutListener)
        //查詢按鈕
        findViewById<ImageView>(R.id.imgSearch).setOnClickListener {
            //關閉車和資料
            findViewById<KaohsiungMapView>(R.id.map).closeSelectMarker()
            // Clear, then search with the function the current tab chose, then hide the panel.
            removeAllData()
            searchMethod()
            changeSearchView(false)
        }
        //我的最愛
        findViewById<ImageView>(R.id.fabImgFavourite).setOnClickListener {
            //關閉車和資料
            removeAllData()
            findViewById<KaohsiungMapView>(R.id.map).closeSelectMarker()
            searchViewModel.getFavourite()
        }
        //清單
        findViewById<ImageView>(R.id.fabImgList).setOnClickListener {
            //關閉車和資料
            findViewById<KaohsiungMapView>(R.id.map).closeSelectMarker()
            val mData = searchViewModel.mMapData
            //檢查有沒有資料
            if (mData?.dataList.isNullOrEmpty()) {
                showPromptDialog("地圖上尚無點位")
                return@setOnClickListener
            }
            val intent = Intent(this, ListActivity::class.java)
            // The list is passed as a Gson JSON string, and the chosen item returns through
            // goListLauncher.
            intent.putExtra("data", Gson().toJson(mData?.dataList))
            goListLauncher.launch(intent)
        }
        //我的位置
        findViewById<ImageView>(R.id.fabImgLocation).setOnClickListener {
            //關閉車和資料
            removeAllData()
            findViewById<KaohsiungMapView>(R.id.map).closeSelectMarker()
            //在第一個分頁時切換到第二個分頁
            if (findViewById<KaohsiungMapView>(R.id.map).tabFlag == 0) findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)
                ?.select()
            findViewById<KaohsiungMapView>(R.id.map).refreshUserLocation()
            changeSearchView(false)
            // From now on a radius change repeats this location refresh.
            changeRangeMethod = this::userRealTimeLocationMethod
        }
        //距離選項
        findViewById<CheckBox>(R.id.chk100Km).setOnClickListener(chkBoxListener)
        findViewById<CheckBox>(R.id.chk300Km).setOnClickListener(chkBoxListener)
        findViewById<CheckBox>(R.id.chk500Km).setOnClickListener(chkBoxListener)
        // Setting isChecked in code fires no click listener, so searchViewModel.range is not set
        // here.
        findViewById<CheckBox>(R.id.chk100Km).isChecked = true

        //Tip提醒
        findViewById<ImageView>(R.id.fabTip).setOnClickListener {
            val view = layoutInflater.inflate(R.layout.layout_tip, null)

            val dialog = AlertDialog.Builder(this).setView(view).create()
            dialog.show()
            // Clears the dialog window's default background.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Clears both the markers on the map and the view model's mMapData, which the list fab checks.
     */
    internal fun removeAllData() {
        findViewById<KaohsiungMapView>(R.id.map).removeAllData()
        searchViewModel.mMapData = null
    }

    //初始化spinner 並依選項設定查詢條件
    private fun initSpinner() {
        // Each spinner writes its selected code to the view model, where the later searches read
        // it.
        findViewById<NormalSpinner>(R.id.spinnerArea).setContent(areaMap) {
            searchViewModel.selectAreaCode = it
        }
        findViewById<NormalSpinner>(R.id.spinnerTime).setContent(timeMap) {
            searchViewModel.selectTimeCode = it
        }
        findViewById<NormalSpinner>(R.id.spinnerAreaRange).setContent(areaRangeMap) {
            searchViewModel.selectTaskTypeCode = it
        }
    }

    private fun resetCheckBox(vararg cbs: CheckBox) {
        cbs.forEach {
            it.isChecked = false
            it.setTextColor(getMyColor(android.R.color.black))
        }
    }

    //關鍵字搜尋
    internal fun searchKey() {
        //關閉車和資料
        removeAllData()
        // An empty keyword is refused unless isTest is set or the task type is AREA_RANGE_FIXED;
        // the refusal happens after the map has already been cleared.
        if (findViewById<TextInputEditText>(R.id.keyWord).text.toString().isEmpty() && !isTest && searchViewModel.selectTaskTypeCode != AREA_RANGE_FIXED) {
            showPromptDialog("請輸入清運點關鍵字")
            return
        }

        searchViewModel.getMapDataType01(findViewById<TextInputEditText>(R.id.keyWord).text.toString())
    }

    //地址搜尋
    internal fun searchLocation() {
        //關閉車和資料
        removeAllData()
        if (findViewById<TextInputEditText>(R.id.keyWord).text.toString().isEmpty() && !isTest) {
            showPromptDialog("請輸入完整門牌住址")
            return
        }

        searchViewModel.getMapDataType02(
            keyword_addr = findViewById<TextInputEditText>(R.id.keyWord).text.toString()
        )
        // Once an address search runs, radius changes repeat the address search instead of the
        // location refresh.
        changeRangeMethod = this::normalLocationMethod
    }

    /*結果返回*/
    private val goListLauncher = getResultLauncher {
        val data = it.data
        // A result without data, such as a cancelled list, changes nothing.
        if (data == null) return@getResultLauncher
        changeSearchView(false)
        val result = data.getStringArrayExtra("data")
        val mapView = findViewById<KaohsiungMapView>(R.id.map)
        // The first string in the returned array is the key used to find the marker; no matching
        // marker means nothing is shown.
        val point = mapView.findLocationMarker(result!![0])
        if (point != null) findViewById<KaohsiungMapView>(R.id.map).showMarker(point)
    }

    private var showPointSeq = ""

    /**
     * Linear search by id; the first match shows just that point, and no match falls back to the
     * default setup without the location-click callback.
     */
    private fun findAndShowPointBySeq(seq: String, data: FavouriteData) {
        for (i in data.dataList) {
            if (i.id == seq) {
                initMapWithSinglePoint(i)
                return
            }
        }
        findViewById<KaohsiungMapView>(R.id.map).initMap(searchViewModel)
    }

    private fun initMapWithSinglePoint(data: MapPointDetailData) {
        val stationData = data.toBasePointData()
        // Storing the single point as mMapData lets the list fab open with it.
        findViewById<KaohsiungMapView>(R.id.map).initMapWithFavourite(searchViewModel, stationData)
        searchViewModel.mMapData = stationData
        changeSearchView(false)
    }

    //fab list 動畫輔助類別 和 fab 動畫
    private val fabListAnimHelper by lazy { FabListAnimHelper(this) }

    //tabLayout監聽
    private val tabLayoutListener = object : TabListenerImpl() {
        // Tapping the current tab again toggles the panel instead of switching mode.
        override fun onTabReselected(tab: TabLayout.Tab) {
            //關閉車和資料
            findViewById<KaohsiungMapView>(R.id.map).closeSelectMarker()
            changeSearchView(!isSearchViewShow)
            //關閉fab
            fabListAnimHelper.closeFabList()
        }

        // The map's tabFlag follows the tab position, and the panel always opens on a switch.
        override fun onTabSelected(tab: TabLayout.Tab) {
            //關閉車和資料
            findViewById<KaohsiungMapView>(R.id.map).closeSelectMarker()
            //更換tabFlag
            findViewById<KaohsiungMapView>(R.id.map).tabFlag = tab.position
            changeSearchView(true)

            when (tab.position) {
                // Keyword mode: the search button runs searchKey and the distance row is hidden.
                0 -> {
                    //自動輸入標題文字
                    searchMethod = this@SearchMapActivity::searchKey
                    findViewById<TextInputLayout>(R.id.textInputLayout).hint =
                        getString(R.string.edt_map_input01)

                    findViewById<LinearLayout>(R.id.llDistance).changeByAlpha(View.GONE)
                }
                // Address mode: the search button runs searchLocation and the distance row is
                // shown.
                1 -> {
                    //自動輸入標題文字
                    searchMethod = this@SearchMapActivity::searchLocation
                    findViewById<TextInputLayout>(R.id.textInputLayout).hint =
                        getString(R.string.edt_map_input02)

                    findViewById<LinearLayout>(R.id.llDistance).changeByAlpha(View.VISIBLE)
                }
            }
            //關閉fab
            fabListAnimHelper.closeFabList()
        }
    }

    //班表視窗
    private var scheduleDialog: ScheduleDialog? = null

    //checkBox監聽器
    private val chkBoxListener = View.OnClickListener {
        val chk100 = findViewById<CheckBox>(R.id.chk100Km)
        val chk300 = findViewById<CheckBox>(R.id.chk300Km)
        val chk500 = findViewById<CheckBox>(R.id.chk500Km)
        // All three are unchecked first, then the clicked one is checked, so exactly one stays
        // selected, as in a radio group.
        resetCheckBox(chk100, chk300, chk500)

        val cb = it as CheckBox
        cb.isChecked = true

        // Assigned before start() because the animator's start callback colours this checkbox
        // white.
        selectCheckBox = cb
        // Slides the highlight view to the clicked checkbox's x position.
        viewMoveAnim.translationX(cb.x).start()

        // The label is compared with the map's km100 and km300 strings, and any other label counts
        // as 500; for example, a label equal to km300 gives 300.
        val number: Int = selectCheckBox.text.toString().let { str ->
            if (str == findViewById<KaohsiungMapView>(R.id.map).km100) return@let 100
            if (str == findViewById<KaohsiungMapView>(R.id.map).km300) return@let 300
            500
        }

        // Stored as text, for example "300".
        searchViewModel.range = number.toString()

        // Only with the panel hidden does a radius change re-run the current location or address
        // query at once.
        if (!isSearchViewShow) changeRangeMethod()

        // The map gets the same number as an Int.
        findViewById<KaohsiungMapView>(R.id.map).checkKm = number
    }

    /**
     * Written only by changeSearchView, so it tracks the visibility of constraintBg.
     */
    private var isSearchViewShow = false

    /**
     * The default matches tab 0 (keyword search).
     */
    private var searchMethod: () -> Unit = this::searchKey

    /**
     * The default is the my-location refresh until an address search replaces it.
     */
    private var changeRangeMethod: () -> Unit = this::userRealTimeLocationMethod

    private val searchPointPopWindow by lazy {
        SearchPointPopWindow(
            this,
            findViewById<LinearLayout>(R.id.container)
        )
    }

    /**
     * Keeps the flag and the panel visibility in step.
     */
    private fun changeSearchView(isShowSearchView: Boolean) {
        isSearchViewShow = isShowSearchView
        findViewById<ConstraintLayout>(R.id.constraintBg).changeByAlpha(if (isShowSearchView) View.VISIBLE else View.GONE)
    }

    private var isTest = false

    internal fun userRealTimeLocationMethod() {
        // Re-runs the whole location fab handler, which clears data, may switch to tab 1,
        // refreshes the location and sets itself as changeRangeMethod again.
        findViewById<ImageView>(R.id.fabImgLocation).performClick()
    }

    /**
     * Same check and query as searchLocation but leaves changeRangeMethod unchanged, since it runs
     * as that method.
     */
    internal fun normalLocationMethod() {
        if (findViewById<TextInputEditText>(R.id.keyWord).text.toString().isEmpty() && !isTest) {
            showPromptDialog("請輸入完整門牌住址")
            return
        }
        removeAllData()
        searchViewModel.getMapDataType02(
            keyword_addr = findViewById<TextInputEditText>(R.id.keyWord).text.toString()
        )
    }

    //顯示search point
    private fun showSearchPointDialog(list: List<Pair<String, String>>, y: Double?, x: Double?) {
        // Posted to the container, so the popup is shown from the container's message queue rather
        // than inside the long-press callback.
        findViewById<LinearLayout>(R.id.container).post {
            // Picking from the list and pressing inquire both clear the map and run the same point
            // search with the chosen range and task type code.
            searchPointPopWindow.setList(list) { range, taskTypeCode ->
                removeAllData()
                searchViewModel.getMapSearchPoint(y.toString(), x.toString(), range, taskTypeCode)
            }.setInquireClickListener { range, taskTypeCode ->
                removeAllData()
                searchViewModel.getMapSearchPoint(y.toString(), x.toString(), range, taskTypeCode)
            }.show()
        }
    }

    /**
     * Public entry point for closing the selected marker's info window from outside the activity.
     */
    fun hideSelectInfoWindow() {
        //取消選中marker
        findViewById<KaohsiungMapView>(R.id.map).closeSelectMarker()
    }
}
