/*
 * Backs the favourites screens. Each public call starts a coroutine in viewModelScope and wraps
 * its work between startLoading and finishLoading. Server calls go on only when checkUid returns a
 * non-empty id. Requests go through ApiLauncher with two callbacks: errors go to autoError, and
 * answers that pass a filter check are posted to LiveData for the views to observe. The push sound
 * choice is kept locally through SharePreferenceUtil instead of being sent to the server.
 */
package com.ixtator.kaohsiungVehicle.business.favourite.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixtator.kaohsiungVehicle.model.data.BaseResponse
import com.ixtator.kaohsiungVehicle.model.data.FavouriteData
import com.ixtator.kaohsiungVehicle.model.data.GetFavoriteWeekItem
import com.ixtator.kaohsiungVehicle.net.ApiLauncher
import com.ixtator.kaohsiungVehicle.template.base.BaseViewModel
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil
import kotlinx.coroutines.launch

open class FavouriteViewModel : BaseViewModel() {

    /**
     * Starts at FCM_CLOSE, "-1", and callers may reassign it.
     */
    var setSettingType: String = FCM_CLOSE
    /**
     * The Boolean in the pair tells observers which refreshMap mode produced the data.
     */
    val favouriteListLiveData = MutableLiveData<Pair<Boolean, FavouriteData>>()
    val setFavouriteLiveData = MutableLiveData<BaseResponse?>()
    val emptyAnimLiveData = MutableLiveData<Boolean>()


    val getFavoritesWeekData = MutableLiveData<List<GetFavoriteWeekItem>>()
    val setFavoritesByWeekData = MutableLiveData<BaseResponse>()


    /**
     * With refreshMap true, a list with items posts (true, data), and an empty or null list only
     * sets emptyAnimLiveData. With false, the data posts as (false, data) whether or not it is
     * empty. For example, refreshMap true with a dataList of size 0 posts nothing to
     * favouriteListLiveData.
     */
    fun getFavourite(refreshMap: Boolean = true) {
        viewModelScope.launch {
            startLoading()
            // With no user id the request is skipped, but finishLoading below still runs, so the
            // loading state is always closed.
            if (checkUid().isNotEmpty()) {
                ApiLauncher.getFavourites({ autoError(it) }, {
                    // 檢查返回的結果
                    if (filterMapResult(it)) {
                        when (refreshMap) {
                            true -> {
                                if (!it.dataList.isNullOrEmpty())
                                    favouriteListLiveData.postValue(Pair(true, it))
                                else
                                    emptyAnimLiveData.postValue(true)
                            }
                            else -> {
                                favouriteListLiveData.postValue(Pair(false, it))
                            }
                        }
                    }
                })
            }
            finishLoading()
        }
    }

    fun setFavourites(operateType: String, seq: String, fcmEarlyTime: String) {
        viewModelScope.launch {
            startLoading()
            if (checkUid().isNotEmpty()) {
                ApiLauncher.setFavorites(
                    operateType,
                    seq,
                    fcmEarlyTime,
                    { autoError(it) },
                    {
                        // Only answers that pass filterResult reach setFavouriteLiveData, so
                        // failed answers post nothing.
                        if (filterResult(it)) {
                            setFavouriteLiveData.postValue(it)
                        }
                    })
            }
            finishLoading()
        }
    }

    /**
     * Only writes a preference and makes no request, yet it still brackets the write with the
     * loading calls.
     */
    fun setPushMusicState(check: Boolean) {
        viewModelScope.launch {
            startLoading()
            when (check) {
                true -> {
                    // 正常收播放音效為0
                    SharePreferenceUtil.storeString(
                        PUSH_MUSIC_STATE,
                        OPEN_PUSH_MUSIC_STATE
                    )
                }
                false -> {
                    // 靜音為1
                    SharePreferenceUtil.storeString(
                        PUSH_MUSIC_STATE,
                        NOT_PUSH_MUSIC_STATE
                    )
                }
            }
            finishLoading()
        }
    }

    fun getFavoriteWeek(seq: String) {
        viewModelScope.launch {
            startLoading()
            if (checkUid().isNotEmpty()) {
                ApiLauncher.getFavoriteWeek(
                    seq,
                    { autoError(it) },
                    {
                        // Only an OK answer with at least one item reaches observers, which read
                        // item 0. An ERR answer has no DATA and shows its message.
                        if (filterResult(it) && !it.data.isNullOrEmpty())
                            getFavoritesWeekData.postValue(it.data)
                    })
            }
            finishLoading()
        }
    }

    /**
     * The time and the seven day values are handed to ApiLauncher by name without change, and cmd
     * defaults to CHANGE_FAV.
     */
    fun setFavoritesByWeek(
        cmd: String = CHANGE_FAV,
        seq: String,
        time: String,
        day1: String,
        day2: String,
        day3: String,
        day4: String,
        day5: String,
        day6: String,
        day7: String
    ) {
        viewModelScope.launch {
            startLoading()
            if (checkUid().isNotEmpty()) {
                ApiLauncher.setFavoritesByWeek(
                    cmd = cmd,
                    seq = seq,
                    time = time,
                    day1 = day1,
                    day2 = day2,
                    day3 = day3,
                    day4 = day4,
                    day5 = day5,
                    day6 = day6,
                    day7 = day7,
                    { autoError(it) },
                    {
                        // An ERR answer shows its message instead of the success prompt.
                        if (filterResult(it)) setFavoritesByWeekData.postValue(it)
                    })
            }
            finishLoading()
        }
    }

}

/**
 * Key under which setPushMusicState stores "0" for sound on or "1" for muted.
 */
const val PUSH_MUSIC_STATE = "PUSH_MUSIC_STATE"
const val NOT_PUSH_MUSIC_STATE = "1"
const val OPEN_PUSH_MUSIC_STATE = "0"

const val FCM_CLOSE = "-1"

/**
 * ADD_FAV and CHANGE_FAV hold the same value, so both send "CHG" as the command.
 */
const val ADD_FAV = "CHG"
const val CHANGE_FAV = "CHG"
const val DEL_FAV = "DEL"
