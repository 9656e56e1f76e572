/*
 * Shows Kaohsiung points, vehicles and the user's position as markers on an osmdroid map, driven
 * by a SearchMapViewModel. One of the init methods must run first: it binds the ViewModel, whose
 * LiveData pushes point lists into refreshMapData and car lists into refreshMapCarData. Points are
 * built on a background coroutine, while each marker is added on the main thread. The last point
 * then fits the camera and ends the loading state that refreshMapData started. The selected
 * marker, the last point marker left for a car, and the point and car clusterers are shared
 * between the search, selection and navigation methods.
 */
package com.ixtator.kaohsiungVehicle.business.map.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.map.adapter.BottomSheetListener
import com.ixtator.kaohsiungVehicle.business.map.adapter.CarDataInfoWindowAdapter
import com.ixtator.kaohsiungVehicle.business.map.adapter.DataInfoWindowAdapter
import com.ixtator.kaohsiungVehicle.business.map.adapter.UserInfoWindowAdapter
import com.ixtator.kaohsiungVehicle.business.map.viewmodel.SearchMapViewModel
import com.ixtator.kaohsiungVehicle.business.map.viewmodel.SearchType
import com.ixtator.kaohsiungVehicle.model.data.BaseMapPointData
import com.ixtator.kaohsiungVehicle.model.data.MapCarDetailData
import com.ixtator.kaohsiungVehicle.model.data.MapData
import com.ixtator.kaohsiungVehicle.model.data.MapPointDetailData
import com.ixtator.kaohsiungVehicle.template.base.BaseObserverActivity
import com.ixtator.kaohsiungVehicle.template.osm.CustomMapView
import com.ixtator.kaohsiungVehicle.template.osm.CustomRadiusMarkerClusterer
import com.ixtator.kaohsiungVehicle.template.osm.InfoWindowWithPattern
import com.ixtator.kaohsiungVehicle.template.osm.MarkerDrawable
import com.ixtator.kaohsiungVehicle.template.osm.MarkerWithData
import com.ixtator.kaohsiungVehicle.template.tools.LocationManager
import com.ixtator.kaohsiungVehicle.template.tools.getCustomSizeDrawable
import com.ixtator.kaohsiungVehicle.template.tools.getDrawableId
import com.ixtator.kaohsiungVehicle.template.tools.getMyDrawable
import com.ixtator.kaohsiungVehicle.template.tools.getScaleDrawable
import com.ixtator.kaohsiungVehicle.template.tools.getViewDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.osmdroid.tileprovider.MapTileProviderBase
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import kotlin.math.max
import kotlin.math.min

class KaohsiungMapView : CustomMapView {

    /**
     * 高雄市地圖中心經緯度
     */
    private val kaohsiungInitCenter = GeoPoint(22.649983700596135,120.3487376901638)

    /**
     * The view's context must be a BaseObserverActivity, or building the view throws
     * ClassCastException.
     */
    internal val act = context as BaseObserverActivity

    lateinit var viewModel: SearchMapViewModel

    /**
     * Cluster overlay holding the point markers of the latest refresh; findLocationMarker searches
     * it and removeAllData removes it.
     */
    internal var poiPointMarker: CustomRadiusMarkerClusterer? = null
    /**
     * Cluster overlay holding the car markers; it is replaced whole on every car list update and
     * searched by findMarkerCar.
     */
    private var poiCarMarker: CustomRadiusMarkerClusterer? = null
    // The coroutine adding the points of the last refresh; a new refresh cancels it.
    private var refreshJob: Job? = null

    // 使用者定位
    internal var userMarker: MarkerWithData<String>? = null
    /**
     * Pin marking the centre of a long-click or Tab search; it is replaced on each such search.
     */
    private var personIconMarker: MarkerWithData<String>? = null

    val km100 = "100公尺"
    val km300 = "300公尺"
    /**
     * Circle radius used for Tab searches when tabFlag equals TYPE_HAVE_CIRCLE.
     */
    var checkKm = 100
    var tabFlag = 0
    /**
     * Point marker that was open when findMarkerCar jumped to a car; backToLastMarker reopens it.
     */
    private var returnMarker: MarkerWithData<MapPointDetailData>? = null

    /** 外部點擊監聽 */
    var mapInfoListener: (infoView: View, code: Int, adapter: DataInfoWindowAdapter, mapData: MapPointDetailData) -> Unit = { _, _, _, _ -> }
    /**
     * Both listeners are read only when their lazy info window is first built, so they must be set
     * before the first marker of that kind is shown.
     */
    var carInfoListener: (infoView: View, code: Int, adapter: CarDataInfoWindowAdapter, carData: MapCarDetailData) -> Unit = { _, _, _, _ -> }

    /**
     * Called at the start of every refresh whose point list is not empty.
     */
    var whenRefreshData: () -> Unit = { }


    private val userMarkerInfoWindow: InfoWindowWithPattern<MarkerWithData<String>> by lazy {
        InfoWindowWithPattern<MarkerWithData<String>>(
            this@KaohsiungMapView,
            UserInfoWindowAdapter()
        )
    }

    /**
     * Info window shared by all point markers; it captures mapInfoListener on first access.
     */
    internal val locationInfo: InfoWindowWithPattern<MarkerWithData<MapPointDetailData>> by lazy {
        InfoWindowWithPattern<MarkerWithData<MapPointDetailData>>(
            this@KaohsiungMapView,
            DataInfoWindowAdapter(mapInfoListener)
        )
    }

    internal val carInfo: InfoWindowWithPattern<MarkerWithData<MapCarDetailData>> by lazy {
        // Each shift button asks the ViewModel for that car's route in that shift, clears the
        // current points and circle, and closes this window; the new points arrive through
        // mapLiveData.
        val adapter = CarDataInfoWindowAdapter(carInfoListener)
        adapter.setListener(object : BottomSheetListener {
            override fun onMorningButtonClick(carData: MapCarDetailData) {
                viewModel.carQueryMap(Shift.MORNING.code, carData.carId)
                removeAllData()
                carInfo.close()
            }

            override fun onAfternoonButtonClick(carData: MapCarDetailData) {
                viewModel.carQueryMap(Shift.AFTERNOON.code, carData.carId)
                removeAllData()
                carInfo.close()
            }

            override fun onEveningButtonClick(carData: MapCarDetailData) {
                viewModel.carQueryMap(Shift.EVENING.code, carData.carId)
                removeAllData()
                carInfo.close()
            }
        })
        InfoWindowWithPattern<MarkerWithData<MapCarDetailData>>(
            this@KaohsiungMapView,
            adapter
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : this(
        context = context,
        tileProvider = null,
        tileRequestCompleteHandler = null,
        attrs = attrs
    )

    constructor(
        context: Context,
        tileProvider: MapTileProviderBase?,
        tileRequestCompleteHandler: Handler?,
        attrs: AttributeSet?
    ) : this(
        context = context,
        tileProvider = tileProvider,
        tileRequestCompleteHandler = tileRequestCompleteHandler,
        attrs = attrs,
        hardwareAccelerated = false
    )

    constructor(
        context: Context,
        tileProvider: MapTileProviderBase?,
        attrs: AttributeSet?
    ) : this(
        context = context,
        tileProvider = tileProvider,
        tileRequestCompleteHandler = null,
        attrs = attrs
    )

    constructor(
        context: Context,
        tileProvider: MapTileProviderBase?,
        tileRequestCompleteHandler: Handler?,
        attrs: AttributeSet?,
        hardwareAccelerated: Boolean
    ) : super(
        context,
        tileProvider,
        tileRequestCompleteHandler,
        attrs,
        hardwareAccelerated
    ) {
        // Every constructor ends here, so the view always draws on a hardware layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /** 綁定 ViewModel 並訂閱其資料 */
    private fun initViewModelObserver(viewModel: SearchMapViewModel) {
        // The view itself is the lifecycle owner, so these observers stop when the view's
        // lifecycle ends; calling an init method twice registers them twice.
        this.viewModel = viewModel

        viewModel.refreshTimeLiveData.observe(this) {
            refreshSelectedMarkerTime(it)
        }

        // The pair holds the search type and the result; each result also triggers a one-off car
        // fetch for its area, whose reply arrives through mapCarLiveData.
        viewModel.mapLiveData.observe(this) {
            viewModel.getMapCarsOnce(it.second.carArea)
            refreshMapData(it.second, it.first)
        }

        viewModel.mapCarLiveData.observe(this) {
            refreshMapCarData(it.dataList)
        }

        // Only pairs whose flag is true are drawn, and then without opening any info window.
        viewModel.favouriteListLiveData.observe(this) {
            if (it.first) {
                viewModel.getMapCarsOnce(it.second.carArea)
                refreshMapData(it.second, SearchType.Favourite(false))
            }
        }
    }

    /**
     * Unlike initMap, this draws the given favourite at once and opens each marker's info window,
     * without asking for the user's location.
     */
    fun initMapWithFavourite(viewModel: SearchMapViewModel, data: BaseMapPointData) {
        super.init()
        initViewModelObserver(viewModel)

        controller.setCenter(kaohsiungInitCenter)

        refreshMapData(data, SearchType.Favourite(true))
        viewModel.getMapCarsOnce(data.carArea)
    }

    /** 初始化 */
    fun initMap(viewModel: SearchMapViewModel, getUserLocationSuccess: () -> Unit = {}) {
        // Base setup must come before the observers and the camera moves that use it.
        super.init()
        initViewModelObserver(viewModel)

        controller.setCenter(kaohsiungInitCenter)

        // The callback runs only when a location is obtained; it places the user pin, centres at
        // zoom 16 and then calls the caller's hook.
        LocationManager.getLocationBySuccess(act) {
            refreshUserMarker(
                userMarkerInfoWindow,
                GeoPoint(it.latitude, it.longitude),
                R.mipmap.bluepin.getScaleDrawable()
            )

            getUserLocationSuccess()
        }
    }

    /** 使用者定位座標更新 */
    fun refreshUserLocation() {
        // On success the user pin is redrawn and a point search around the new position is
        // requested; on failure a prompt is shown and, once closed, the map returns to the last
        // known user pin at zoom 16.
        LocationManager.getLocationWithCheckPermission(act) {
            if (it != null) {
                refreshUserMarker(
                    userMarkerInfoWindow,
                    GeoPoint(it.latitude, it.longitude),
                    R.mipmap.bluepin.getScaleDrawable()
                )
                viewModel.getMapDataType02(
                    it.latitude.toString(),
                    it.longitude.toString()
                )
            } else {
                act.showPromptDialog("目前無法更新您的位置") {
                    userMarker?.let { marker ->
                        controller.setCenter(GeoPoint(marker.position.latitude, marker.position.longitude))
                        controller.zoomTo(16.0, null)
                    }
                }
            }
        }
    }

    /** 刷新地圖資料(poi) */
    internal fun refreshMapData(mapData: BaseMapPointData, searchType: SearchType) {
        // A null or empty list changes nothing, with no loading state and no callback.
        if (!mapData.dataList.isNullOrEmpty()) {
            whenRefreshData()
            viewModel.startLoading()
            // MapData carries its own centre, with cY as latitude and cX as longitude; other
            // results centre on their first point.
            val mapCenter = if (mapData is MapData)
                GeoPoint(mapData.cY.toDouble(), mapData.cX.toDouble())
            else
                GeoPoint(mapData.dataList[0].latitude.toDouble(), mapData.dataList[0].longitude.toDouble())

            // The new clusterer goes on the map before any marker is added, so markers appear as
            // the coroutine adds them.
            poiPointMarker = getPoiMarker(act)

            overlays.add(poiPointMarker)

            // AllClear and Favourite results draw no centre pin or circle; long-click uses its own
            // range, and Tab uses checkKm only when tabFlag equals TYPE_HAVE_CIRCLE.
            if (searchType == SearchType.AllClear || searchType is SearchType.Favourite){
                // 不建立
            } else {
                when (searchType) {
                    is SearchType.MapLongClick -> {
                        personIconMarker = refreshPersonMarker(GeoPoint(mapCenter))
                        addCircleWithNoMarker(GeoPoint(mapCenter), searchType.range.toDouble())
                    }
                    SearchType.Tab -> {
                        if (tabFlag == TYPE_HAVE_CIRCLE) {
                            personIconMarker = refreshPersonMarker(GeoPoint(mapCenter))
                            addCircleWithNoMarker(GeoPoint(mapCenter), checkKm.toDouble())
                        }
                    }
                    else -> {}
                }
            }
            // Cancelling the previous job stops it adding markers to its own clusterer. That job
            // then never reaches checkLoopEnd, so finishLoading comes from the new job, which has
            // already called startLoading.
            refreshJob?.cancel()
            refreshJob = this@KaohsiungMapView.lifecycleScope.launch(Dispatchers.Default) {

                // The names do not match their contents: left and top hold the min and max
                // latitude, right and bottom the min and max longitude.
                var left = mapData.dataList[0].latitude.toFloat()
                var top = mapData.dataList[0].latitude.toFloat()
                var right = mapData.dataList[0].longitude.toFloat()
                var bottom = mapData.dataList[0].longitude.toFloat()

                val totalSize = mapData.dataList.size

                // Example: points (22.6, 120.3) and (22.7, 120.2) end with left 22.6, top 22.7,
                // right 120.2 and bottom 120.3.
                mapData.dataList.forEachIndexed { index, data ->

                    left = min(left, data.latitude.toFloat())
                    top = max(top, data.latitude.toFloat())
                    right = min(right, data.longitude.toFloat())
                    bottom = max(bottom, data.longitude.toFloat())

                    // AllClear markers are numbered from 1 in list order, blue when normal and red
                    // when selected. Other points pick their icon pair by whether task equals
                    // FIX_POINT, and each icon shows the point's showTime.
                    val drawable = when {
                        searchType == SearchType.AllClear -> {
                            val normalDrawable = MarkerDrawable(act).apply {
                                refresh(
                                    drawableId = R.mipmap.icon_blue,
                                    markerCount = (index + 1).toString(),
                                    title = data.showTime
                                )
                            }

                            val selectedDrawable = MarkerDrawable(act).apply {
                                refresh(
                                    drawableId = R.mipmap.icon_red,
                                    markerCount = (index + 1).toString(),
                                    title = data.showTime
                                )
                            }

                            Pair<Drawable, Drawable>(
                                normalDrawable, selectedDrawable
                            )
                        }
                        data.task == FIX_POINT -> {
                            Pair<Drawable, Drawable>(
                                context.getViewDrawable(
                                    drawableRes = R.mipmap.location_g,
                                    disStr = data.showTime
                                ),
                                context.getViewDrawable(
                                    drawableRes = R.mipmap.location_r,
                                    disStr = data.showTime
                                )
                            )
                        }
                        else -> {
                            Pair<Drawable, Drawable>(
                                context.getViewDrawable(
                                    drawableRes = R.mipmap.location_street_g,
                                    disStr = data.showTime
                                ),
                                context.getViewDrawable(
                                    drawableRes = R.mipmap.location_street_r,
                                    disStr = data.showTime
                                )
                            )
                        }
                    }

                    val position = GeoPoint(data.latitude.toDouble(), data.longitude.toDouble())

                    // Markers are created and added on the main thread, one point at a time; the
                    // drawables are built off it.
                    withContext(Dispatchers.Main) {
                        val multiPoiMarker = addMarker(
                            locationInfo,
                            position,
                            drawable.first,
                            drawable.second,
                            data
                        )

                        poiPointMarker!!.add(multiPoiMarker)

                        // 直接開啟Info顯示
                        if (searchType is SearchType.Favourite) {
                            // Each marker opened here becomes the selected one, so with several
                            // points the last one stays selected.
                            if (searchType.showMarkerInfo)
                                showMarker(multiPoiMarker)
                        }
                    }

                    // Runs for each point but acts only on the last index, once every marker has
                    // been added.
                    checkLoopEnd(
                        searchType,
                        index,
                        totalSize,
                        listOf(left, right, top, bottom),
                        mapCenter
                    )
                }
            }
        }
    }

    /** 刷新地圖車資料(poi car) */
    private fun refreshMapCarData(carData: List<MapCarDetailData>) {
        // The previous car overlay is dropped first, so only the latest car list is shown.
        removeOverlay(poiCarMarker)
        poiCarMarker = getPoiMarker(
            act,
            imgId = R.drawable.ic_circle_red
        )
        overlays.add(poiCarMarker)

        for (index in carData.indices) {
            try {
                // The icon pair comes from the car's type and arrow; see filterDrawable.
                val (normalDrawable, selectedDrawable) = filterDrawable(carData[index])

                poiCarMarker!!.add(
                    addMarker(
                        carInfo,
                        GeoPoint(carData[index].latitude.toDouble(), carData[index].longitude.toDouble()),
                        normalDrawable,
                        selectedDrawable,
                        carData[index]
                    )
                )
            } catch (e: Exception) {
                // A car that fails is left out; the others are still added.
                continue
            }
        }
    }

    private fun refreshSelectedMarkerTime(estimatedTime: String) {
        // Only a selected point marker is updated. Both its open info window text and its stored
        // data change, so reopening the window shows the new time.
        selectMarker?.let {
            if (it.data is MapPointDetailData) {
                (it.markerInfoWindow.adapter as DataInfoWindowAdapter).refreshTxtEstimatedTime(estimatedTime)
                (it.data as MapPointDetailData).let { mapData ->
                    mapData.estimatedTime = estimatedTime
                }
            }
        }
    }

    /** 刷新使用者位置資料 */
    private fun refreshUserMarker(
        infoWindow: InfoWindowWithPattern<MarkerWithData<String>>,
        position: GeoPoint,
        userDrawable: Drawable,
        data: String = "GPS定位"
    ): MarkerWithData<String> {
        // Any open selection is closed around replacing the pin. The map then centres on the new
        // pin at zoom 16, which both initMap and refreshUserLocation rely on.
        closeSelectMarker()
        removeOverlay(userMarker)

        val marker = addMarker(infoWindow, position, userDrawable, userDrawable, data, false, false, true)

        closeSelectMarker()

        userMarker = marker

        controller.setCenter(userMarker!!.center)
        controller.setZoom(16.0)
        return marker
    }

    private fun refreshPersonMarker(
        position: GeoPoint
    ): MarkerWithData<String> {
        // The caller stores the returned marker in personIconMarker, so the next search can remove
        // it; both states use the same icon.
        removeOverlay(personIconMarker)

        return addMarker(
            userMarkerInfoWindow, position, R.mipmap.icon_location.getScaleDrawable(),
            R.mipmap.icon_location.getScaleDrawable(), "", false, false, true
        )
    }

    /** 在地圖上找尋car Marker */
    fun findMarkerCar(adapter: DataInfoWindowAdapter) {
        // The plate is chosen by the adapter's isRCar flag and tab: tab 0 gives rCarLicence or
        // carNum, and tab 1 gives rReCarLicence or rCarNum. Any other tab falls back to carNum. It
        // is then matched against each car marker's carId.
        poiCarMarker?.let { marker ->
            var carNum =
                if (adapter.isRCar && adapter.tabPosition == 0) {
                    adapter.marker.data!!.rCarLicence
                } else if (adapter.isRCar && adapter.tabPosition == 1) {
                    adapter.marker.data!!.rReCarLicence
                } else if (!adapter.isRCar && adapter.tabPosition == 0) {
                    adapter.marker.data!!.carNum
                } else if (!adapter.isRCar && adapter.tabPosition == 1) {
                    adapter.marker.data!!.rCarNum
                } else {
                    adapter.marker.data!!.carNum
                }

            val item =
                marker.items.find { it is MarkerWithData<*> && it.data is MapCarDetailData && (it.data as MapCarDetailData).carId == carNum }

            // On a match, the point marker is remembered for backToLastMarker, closed, and the car
            // marker is opened at zoom 17; the return skips the prompt below.
            item?.let {
                val carMarker = it as MarkerWithData<MapCarDetailData>

                // 將原本的Marker關閉
                returnMarker = adapter.marker
                closeMarker(adapter.marker)
                // 點擊另外一個Marker
                showMarker(carMarker)
                // 顯示CAR詳細資料
                carMarker.markerInfoWindow.adapter.whenShowMarker()

                controller.zoomTo(17.0, null)
                return
            }

        } ?: act.showPromptDialog("車輛目前不在服務範圍內")
    }

    /**
     * Closing swaps the marker back to its normal icon and records no selection.
     */
    private fun closeMarker(marker: MarkerWithData<*>) {
        marker.apply {
            closeInfoWindow()
            setIcon(unSelectedIcon)
        }
    }

    fun showMarker(overlay: MarkerWithData<*>) {
        selectMarker = overlay

        // The camera centres 140 metres due north of the marker, at bearing 0, which leaves the
        // marker below the centre of the view.
        controller.setCenter(overlay.center.destinationPoint(140.0, 0.0))
        controller.zoomTo(16.0)
        overlay.setIcon(overlay.selectedIcon)
        overlay.showInfoWindow()
    }

    /** 清除既有所有紀錄點(Map) */
    fun removeAllData() {
        // Only the point markers and the search circle go; the user pin, centre pin and car
        // markers stay.
        removeOverlay(circlePolygon)
        removeOverlay(poiPointMarker)
        invalidate()
    }

    private fun filterDrawable(data: MapCarDetailData): Pair<Drawable, Drawable> {
        return try {
            // Example: carType "a" and arrow "1" give "ic_a1" for normal and "ic_a1_select" for
            // selected.
            val normalName = "ic_${data.carType}${data.arrow}"
            val selectedName = "${normalName}_select"
            val normalResId = normalName.getDrawableId(context)
            val selectedResId = selectedName.getDrawableId(context)
            // A 35 by 35 copy is used when it can be made, otherwise the resource as it is. Any
            // exception while resolving either name gives the fixed ic_g02 pair instead.
            val drawableNormal = context.getCustomSizeDrawable(normalResId, 35,35) ?: normalResId.getMyDrawable()
            val drawableSelected = context.getCustomSizeDrawable(selectedResId, 35,35) ?: selectedResId.getMyDrawable()
            Pair(drawableNormal, drawableSelected)
        } catch (e: Exception) {
            Pair(R.drawable.ic_g02_svg.getMyDrawable(), R.drawable.ic_g02_select_svg.getMyDrawable())
        }
    }

    fun findLocationMarker(seq: String): MarkerWithData<*>? {
        return if (null != poiPointMarker) {
            // Matches the point id against seq; returns null when there is no point overlay or no
            // match.
            poiPointMarker!!.items.find { (it as MarkerWithData<MapPointDetailData>).mData!!.id == seq } as? MarkerWithData<*>
        } else
            null
    }

    fun backToLastMarker() {
        // Reopens the point marker left by the last findMarkerCar; it does nothing before any
        // jump.
        if (returnMarker != null)
            showMarker(returnMarker!!)
    }

    /**
     * The range list is ordered left, right, top, bottom, which is min latitude, min longitude,
     * max latitude and max longitude.
     */
    internal suspend fun checkLoopEnd(
        searchType: SearchType,
        index: Int,
        totalSize: Int,
        range: List<Float>,
        mapCenter: GeoPoint
    ) {
        if (index == totalSize - 1) {
            withContext(Dispatchers.Main) {
                controller.setZoom(14.0)
                // BoundingBox takes north, east, south and west. For the example above it is north
                // 22.7, east 120.3, south 22.6, west 120.2.
                val boundingBox = BoundingBox(range[2].toDouble(), range[3].toDouble(), range[0].toDouble(), range[1].toDouble())
                // Favourites and single points keep zoom 14 with the same 140 metre northward
                // offset as showMarker; other results animate to fit every point, capped at zoom
                // 17.5.
                if(searchType is SearchType.Favourite || totalSize == 1) {
                    controller.setCenter(mapCenter.destinationPoint(140.0, 0.0))
                } else {
                    zoomToBoundingBox(boundingBox, true, 0, 17.5, null)
                }
                invalidate()
                // Ends the loading state begun in refreshMapData.
                viewModel.finishLoading()
            }
        }
    }

    /**
     * Shift codes are sent to carQueryMap by the car info window's three buttons.
     */
    enum class Shift(val code: String) {
        MORNING("1"),
        AFTERNOON("2"),
        EVENING("3")
    }
}

internal const val TYPE_NO_CIRCLE = 0
/**
 * Compared with tabFlag to decide whether a Tab search draws a centre pin and circle.
 */
internal const val TYPE_HAVE_CIRCLE = 1
internal const val TYPE_FAVOURITE = -1
internal const val TYPE_ALL_CLEAN = -2
/**
 * Compared with each point's task to choose the fixed-point icons instead of the street icons.
 */
internal const val FIX_POINT = "定點"
