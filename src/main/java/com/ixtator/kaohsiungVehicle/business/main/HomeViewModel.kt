/*
 * Prepares the home screen: on create it makes sure a push token is stored, fetching it from
 * Firebase Messaging when absent, then registers the device and loads the news list into LiveData.
 * Registration and news fetching run in viewModelScope, bracketed by startLoading and
 * finishLoading. Feature flags are fetched once and cached in featureControlData, which both
 * checkOpen variants read before going to the network. A stored date decides whether the
 * important-message dialog appears today.
 */
package com.ixtator.kaohsiungVehicle.business.main

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.ixtator.kaohsiungVehicle.model.data.AllNewsData
import com.ixtator.kaohsiungVehicle.model.data.FeatureControlData
import com.ixtator.kaohsiungVehicle.model.data.UidRegData
import com.ixtator.kaohsiungVehicle.net.ApiLauncher
import com.ixtator.kaohsiungVehicle.net.DATA_AREA
import com.ixtator.kaohsiungVehicle.net.MOBILE_TOKEN
import com.ixtator.kaohsiungVehicle.template.base.BaseViewModel
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil
import com.ixtator.kaohsiungVehicle.template.tools.log
import com.ixtator.kaohsiungVehicle.template.tools.today

import kotlinx.coroutines.launch

/**
 * Preference key holding the date on which the user chose to hide the important message; an empty
 * value means show it.
 */
const val IMPORTANT_MESSAGE_SHOW = "important_message_show"

class HomeViewModel : BaseViewModel() {
    val initLiveData = MutableLiveData<UidRegData>()
    val allNewsLiveData = MutableLiveData<AllNewsData>()

    /**
     * Runs on ON_CREATE of whatever lifecycle this view model is registered with as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun checkToken() {
        log(SharePreferenceUtil.fetchString(MOBILE_TOKEN))// 檢查本地是否已儲存mobile_token
        if (SharePreferenceUtil.fetchString(MOBILE_TOKEN).isEmpty()) {// 本地無mobile_token, 向firebase獲取
            startLoading()
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                if (!it.isSuccessful) {
                    autoError("獲取推播驗證碼失敗\n請確保網路通暢並嘗試重新進入APP")
                    finishLoading()
                    return@addOnCompleteListener
                }
                // Stored before registering so later launches skip the Firebase request and go
                // straight to getUidAndSetUidReg.
                SharePreferenceUtil.storeString(MOBILE_TOKEN, it.result)// 儲存mobile_token
                getUidAndSetUidReg()// 進行註冊初始化
            }.addOnFailureListener {
                autoError("獲取推播驗證碼失敗\n請確保網路通暢並嘗試重新進入APP")
            }.addOnCanceledListener {
                autoError("獲取推播驗證碼失敗\n請確保網路通暢並嘗試重新進入APP")
            }.addOnCompleteListener {
                finishLoading()
            }
        } else getUidAndSetUidReg()// 本地已儲存mobile_token, 直接進行註冊初始化
    }

    private fun getUidAndSetUidReg() {
        viewModelScope.launch {
            startLoading()
            val uid = checkUid()
            // Registration, and the news fetch that follows it, are skipped when checkUid yields
            // an empty string.
            if (uid.isNotEmpty()) {
                setUidReg()
            }
            finishLoading()
        }
    }

    private suspend fun setUidReg() {
        ApiLauncher.setUidReg(this::autoError) {
            if (filterResult(it)) {
                Log.e("stan-2", it.toString())
                initLiveData.postValue(it)
                // The area list is saved as JSON under DATA_AREA so it can be read back later
                // without this response.
                SharePreferenceUtil.storeString(DATA_AREA, Gson().toJson(it.data.areaList))
            }
        }
        // Runs after setUidReg returns, whether or not the registration result passed
        // filterResult.
        getMarNews()
    }

    fun getMarNews() {
        viewModelScope.launch {
            ApiLauncher.getAllNews {
                if (filterResult(it)) {
                    // Null or empty lists are never posted, so observers keep the previous news
                    // instead of receiving an empty one.
                    if (it.dataList.isNullOrEmpty()) return@getAllNews
                    allNewsLiveData.postValue(it)
                }
            }
        }
    }

    var featureControlData: FeatureControlData? = null
    /**
     * Uses the cached flags when present; otherwise it fetches and caches them. On an error the
     * callback is not invoked.
     */
    fun checkOpenFromRemote(callBack: (FeatureControlData) -> Unit) {
        val data = featureControlData
        if (null == data)
            viewModelScope.launch {
                ApiLauncher.getFeatureControl(
                    errorCallBack = this@HomeViewModel::autoError
                ) {
                    featureControlData = it
                    callBack.invoke(it)
                }
            }
        else callBack.invoke(data)
    }

    fun checkOpen(buttonType: ButtonType, callBack: (Boolean, FeatureControlData) -> Unit) {
        // With cached flags the callback runs at once on the calling thread; only an uncached call
        // shows a loading state while fetching.
        featureControlData?.let { handleByFeatureControlData(buttonType, it, callBack) }
            ?: viewModelScope.launch {
                startLoading()
                ApiLauncher.getFeatureControl(errorCallBack = {
                    autoError(it)
                    finishLoading()
                }) {
                    finishLoading()
                    featureControlData = it
                    handleByFeatureControlData(buttonType, it, callBack)
                }
            }
    }

    private fun handleByFeatureControlData(
        buttonType: ButtonType,
        data: FeatureControlData,
        callBack: (Boolean, FeatureControlData) -> Unit,
    ) {
        callBack.invoke(
            when (buttonType) {
                ButtonType.NEWS -> data.isNewsOpen()
                ButtonType.FAVOURITE -> data.isFavouriteOpen()
                ButtonType.SEARCH -> data.isSearchOpen()
                ButtonType.SERVICE -> data.isServiceOpen()
            },
            data
        )
    }

    val importantMessageShowState: Boolean
        get() = SharePreferenceUtil.fetchString(IMPORTANT_MESSAGE_SHOW) != today

    fun saveImportantMessageShow(notShow: Boolean) {
        if (notShow) SharePreferenceUtil.storeString(IMPORTANT_MESSAGE_SHOW, today)
        else SharePreferenceUtil.storeString(IMPORTANT_MESSAGE_SHOW, "")
    }

}
