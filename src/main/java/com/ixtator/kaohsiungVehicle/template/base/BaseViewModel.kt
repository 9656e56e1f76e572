/*
 * Base view model that screens observe through two LiveData streams: one for loading state and one
 * for error messages. API results pass through status checks that post the server message to the
 * error stream unless told not to. checkUid reads the stored uid and, when it is empty, asks
 * ApiLauncher for one and persists the first entry returned. saveToSp turns a list into JSON and
 * writes it to shared preferences.
 */
package com.ixtator.kaohsiungVehicle.template.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.ixtator.kaohsiungVehicle.model.data.BaseData
import com.ixtator.kaohsiungVehicle.model.data.BaseMapPointData
import com.ixtator.kaohsiungVehicle.net.ApiLauncher
import com.ixtator.kaohsiungVehicle.net.UID
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil

open class BaseViewModel : ViewModel(), LifecycleObserver {
    val autoLoading = MutableLiveData<Boolean>()
    val autoError = MutableLiveData<String>()

    /**
     * This is open so subclasses can change error handling; the status filters route failures
     * through this method.
     */
    open fun autoError(str: String) {
        autoError.postValue(str)
    }

    /**
     * Only the exact status "OK" counts as success. Pass false to skip posting the message, as
     * checkUid does.
     */
    fun <DataType : BaseData> filterResult(data: DataType, autoError: Boolean = true): Boolean {
        return if (data.status == "OK") {
            true
        } else {
            if (autoError)
                autoError(data.msg)
            false
        }
    }

    /**
     * This is the same check for map-point results, which do not share the BaseData bound.
     */
    fun <DataType : BaseMapPointData> filterMapResult(
        data: DataType,
        autoError: Boolean = true
    ): Boolean {
        return if (data.status == "OK") {
            true
        } else {
            if (autoError)
                autoError(data.msg)
            false
        }
    }

    /**
     * postValue lets this be called from any thread, but several posts made before the main thread
     * runs may deliver only the last value.
     */
    fun startLoading() {
        autoLoading.postValue(true)
    }

    fun finishLoading() {
        autoLoading.postValue(false)
    }

    // Returns the stored uid, requesting and storing a new one when none is stored yet
    suspend fun checkUid(): String {
        var uid = SharePreferenceUtil.getStoredUid()
        if (uid.isEmpty()) {
            ApiLauncher.getUid(::autoError) { uidData ->
                filterResult(uidData, false).let {
                    if (it) {
                        // An empty list stores nothing, so the next call requests a uid again.
                        if (uidData.dataList.isNotEmpty()) {
                            uid = uidData.dataList[0].uId;
                            SharePreferenceUtil.storeString(
                                UID,
                                uid
                            )
                        }
                    }
                }
            }
        }
        return uid
    }

    /**
     * The whole list is saved as one JSON string under the key.
     */
    fun <TYPE> saveToSp(key: String, areaList: List<TYPE>) {
        Gson().toJson(areaList).let {
            SharePreferenceUtil.storeString(key, it)
        }
    }
}
