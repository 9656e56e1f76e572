/*
 * Sends map, arrival-time, schedule and vehicle queries through ApiLauncher in viewModelScope and
 * posts the results to LiveData for the map screen to observe. Most query methods share one
 * pattern: call startLoading, make the request only if checkUid returns a non-empty string, route
 * errors to autoError, filter the response, post either a no-data message or the data paired with
 * a SearchType, then call finishLoading. The area, time, task-type and range fields set by the
 * screen feed the type 1 and type 2 searches. carArea feeds the vehicle polling loop, and mMapData
 * keeps the last non-empty map result.
 */
package com.ixtator.kaohsiungVehicle.business.map.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.FavouriteViewModel
import com.ixtator.kaohsiungVehicle.model.data.BaseMapPointData
import com.ixtator.kaohsiungVehicle.model.data.MapCarData
import com.ixtator.kaohsiungVehicle.model.data.MapData
import com.ixtator.kaohsiungVehicle.model.data.ScheduleData
import com.ixtator.kaohsiungVehicle.model.request.RequestMapQuery
import com.ixtator.kaohsiungVehicle.net.ApiLauncher

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The polling period for getMapCars is 20 * 1000 ms, which is 20 seconds between vehicle requests.
 */
private const val UPDATE_TIME = 20 * 1000L
/**
 * Tag paired with the loading flag that getAttrTime posts.
 */
private const val GET_ATTR_TIME = "getAttrTime"

class SearchMapViewModel : FavouriteViewModel() {
    var selectAreaCode = "" //選取行車地圖 -> 車行點查看清單 選取區域
    var selectTimeCode = "" //選取行車地圖 -> 車行查看清單 選取時間
    var selectTaskTypeCode = "" //選取行車地圖 -> 車行查看清單 選取任務種類

    /**
     * The SearchType records how a result was requested. Tab marks the type 1 and type 2 searches,
     * MapLongClick carries the range of getMapSearchPoint, and AllClear marks getFullRoute and
     * carQueryMap.
     */
    val mapLiveData: MutableLiveData<Pair<SearchType, MapData>> = MutableLiveData()
    val mapCarLiveData: MutableLiveData<MapCarData> = MutableLiveData()
    val refreshTimeLiveData: MutableLiveData<String> = MutableLiveData()
    val scheduleLiveData: MutableLiveData<ScheduleData> = MutableLiveData()
    /**
     * Holds a pair of (loading, tag). getAttrTime posts true before its request and false after
     * it.
     */
    val infoWindowLoadingLiveData: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()
    /**
     * Holds the last map response that passed filtering and had a non-empty dataList, from any of
     * the map queries.
     */
    var mMapData: BaseMapPointData? = null
    /**
     * An empty value pauses the request in the getMapCars loop. getMapCarsOnce sets it.
     */
    var carArea = ""
    /**
     * Only getMapDataType02 reads this field. getMapSearchPoint uses its own range parameter
     * instead.
     */
    var range = "100"

    //keyword_key: 關鍵字
    //查詢類型1(關鍵字)
    fun getMapDataType01(keyword_key: String = "") {
        viewModelScope.launch {
            startLoading()
            // No request is made when checkUid returns an empty string, but finishLoading still
            // runs.
            if (checkUid().isNotEmpty()) {
                ApiLauncher.queryMap(
                    RequestMapQuery(
                        _type = "1"
                        , _area = selectAreaCode
                        , _time = selectTimeCode
                        , _keyword_key = keyword_key
                        , _taskType = selectTaskTypeCode
                    ),
                    { autoError(it) },
                    {
                        // When filterMapResult returns false, this callback posts nothing.
                        if (filterMapResult(it)) {
                            if (it.dataList.isNullOrEmpty()) {
                                // A response that passes filtering but has a null or empty
                                // dataList reports the no-data message through autoError and
                                // leaves mMapData unchanged.
                                autoError.postValue("查無資料")
                            } else {
                                // The same Pair.first tag is used for type 1 and type 2, so
                                // observers can't tell the two apart by it.
                                mapLiveData.postValue(Pair(SearchType.Tab, it))
                                mMapData = it

                            }
                        }
                    }
                )
            }
            finishLoading()
        }
    }

    //查詢類型2(經緯度)
    fun getMapDataType02(
        y_latitude: String = "", x_longitude: String = "", keyword_addr: String = ""
    ) {
        viewModelScope.launch {
            startLoading()
            if (checkUid().isNotEmpty()) {
                // Type 2 sends the coordinates, the address keyword and the range field, along
                // with the current area, time and task-type selections.
                ApiLauncher.queryMap(
                    RequestMapQuery(
                        _type = "2"
                        , _area = selectAreaCode
                        , _x_longitude = x_longitude
                        , _y_latitude = y_latitude
                        , _keyword_addr = keyword_addr
                        , _range = range
                        , _time = selectTimeCode
                        , _taskType = selectTaskTypeCode
                    ),
                    { autoError(it) },
                    {
                        if (filterMapResult(it)) {
                            if (it.dataList.isNullOrEmpty()) {
                                autoError.postValue("查無資料")
                            } else {
                                mapLiveData.postValue(Pair(SearchType.Tab, it))
                                mMapData = it
                            }
                        }
                    }
                )
            }
            finishLoading()
        }
    }

    /**
     * Type 2 query that leaves out the area, time and keyword selections and the range field. It
     * sends only the given coordinates, range and task type, and echoes the range back in
     * SearchType.MapLongClick.
     */
    fun getMapSearchPoint(
        y_latitude: String = "",
        x_longitude: String = "",
        range: String = "",
        taskTypeCode: String = ""
    ) {
        viewModelScope.launch {
            startLoading()
            if (checkUid().isNotEmpty()) {
                ApiLauncher.queryMap(
                    RequestMapQuery(
                        _type = "2",
                        _range = range,
                        _x_longitude = x_longitude,
                        _y_latitude = y_latitude,
                        _taskType = taskTypeCode
                    ),
                    { autoError(it) },
                    {
                        if (filterMapResult(it)) {
                            if (it.dataList.isNullOrEmpty()) {
                                autoError.postValue("查無資料")
                            } else {
                                mapLiveData.postValue(Pair(SearchType.MapLongClick(range), it))
                                mMapData = it
                            }
                        }
                    }
                )
            }
            finishLoading()
        }
    }

    //取得未篩選符合條件道路(全部)
    fun getFullRoute(keyword: String) {
        viewModelScope.launch {
            startLoading()
            if (checkUid().isNotEmpty()) {
                // Only the type and keyword are sent, so the stored area, time and task-type
                // selections don't narrow this result.
                ApiLauncher.queryMap(
                    RequestMapQuery(
                        _type = "1", _keyword_key = keyword
                    ),
                    { autoError(it) },
                    {
                        if (filterMapResult(it)) {
                            if (it.dataList.isNullOrEmpty()) {
                                autoError.postValue("查無資料")
                            } else {
                                mapLiveData.postValue(Pair(SearchType.AllClear, it))
                                mMapData = it
                            }
                        }
                    }
                )
            }
            finishLoading()
        }
    }

    /*
     * seq: 點位代碼
     * tabPosition: 0:時間、其他:預估時間
     */
    suspend fun getAttrTime(seq: String, tabPosition: Int) {
        // This is a suspend function with no launch of its own, so it runs in the caller's
        // coroutine. It reports progress through infoWindowLoadingLiveData rather than
        // startLoading.
        infoWindowLoadingLiveData.postValue(Pair(true, GET_ATTR_TIME))
        if (checkUid().isNotEmpty()) {
            ApiLauncher.getArrTime(seq,
                { autoError(it) },
                {
                    if (filterResult(it)) {
                        refreshTimeLiveData.postValue(
                            when (tabPosition) {
                                0 -> {
                                    it.time
                                }
                                else -> {
                                    it.rTime
                                }
                            }
                        )
                    }
                }
            )
        }
        // Posted whether or not the request was made, which clears the flag set above.
        infoWindowLoadingLiveData.postValue(Pair(false, GET_ATTR_TIME))
    }


    //取得地圖全部車輛
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getMapCars() {
        // Annotated to run on ON_CREATE when this object is registered as a lifecycle observer.
        // The loop never exits on its own and stops only when viewModelScope is cancelled.
        viewModelScope.launch {
            //僅有主動設定
            while (true) {
                if (carArea.isNotEmpty()) {
                    // Unlike the other requests, this one skips checkUid and passes no error
                    // callback. Only non-empty lists are posted, so an empty response leaves the
                    // previous vehicles on screen.
                    ApiLauncher.getMapCars(
                        carArea
                    ) {
                        if (!it.dataList.isNullOrEmpty()) mapCarLiveData.postValue(it)
                    }
                }
                // Waits 20 s on every round, including rounds where carArea is empty.
                delay(UPDATE_TIME)
            }
        }
    }

    fun getMapCarsOnce(carArea: String) {
        // Storing the area first lets the getMapCars loop use it in its later rounds.
        this.carArea = carArea
        viewModelScope.launch {
            // Unlike the polling loop, this one-off request is guarded by checkUid.
            if (checkUid().isNotEmpty()) {
                ApiLauncher.getMapCars(
                    carArea
                ) {
                    if (!it.dataList.isNullOrEmpty()) mapCarLiveData.postValue(it)
                }
            }
        }
    }

    fun getNodeSch(seq: String) {
        viewModelScope.launch {
            startLoading()
            if (checkUid().isNotEmpty()) {
                ApiLauncher.getNodeSch(seq,
                    { autoError(it) },
                    {
                        // The schedule is posted whenever filterResult accepts it, with no
                        // empty-list check.
                        if (filterResult(it)) {
                            scheduleLiveData.postValue(it)
                        }
                    }
                )
            }
            finishLoading()
        }
    }

    /*
    * time: 時間
    * carLicence: 車牌
    * */
    fun carQueryMap(time: String, carLicence: String) {
        viewModelScope.launch {
            startLoading()
            if (checkUid().isNotEmpty()) {
                // Queries by time and licence plate. The result replaces the map the same way as
                // getFullRoute, tagged AllClear.
                ApiLauncher.carQueryMap(time, carLicence,
                    { autoError(it) },
                    {
                        if (filterMapResult(it)) {
                            if (it.dataList.isNullOrEmpty()) {
                                autoError.postValue("查無資料")
                            } else {
                                mapLiveData.postValue(Pair(SearchType.AllClear, it))
                                mMapData = it
                            }
                        }
                    }
                )
            }
            finishLoading()
        }
    }
}
