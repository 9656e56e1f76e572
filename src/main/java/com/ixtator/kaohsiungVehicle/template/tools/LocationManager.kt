package com.ixtator.kaohsiungVehicle.template.tools

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.provider.Settings
import androidx.core.location.LocationManagerCompat
import com.ixtator.kaohsiungVehicle.App
import com.ixtator.kaohsiungVehicle.template.base.BaseObserverActivity
import android.location.LocationManager as SystemLocationManager

/**
 * 使用者定位：經由 Android 的定位服務取得目前位置，最後一次取得的位置存於 App.savedLocation。
 */
object LocationManager {

    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    private fun Context.locationService() =
        getSystemService(Context.LOCATION_SERVICE) as SystemLocationManager

    /** GPS first, then network; null when location is off. */
    private fun enabledProvider(act: BaseObserverActivity): String? {
        val service = act.locationService()
        return listOf(SystemLocationManager.GPS_PROVIDER, SystemLocationManager.NETWORK_PROVIDER)
            .firstOrNull { service.isProviderEnabled(it) }
    }

    /** 沒有開啟任何定位來源時，詢問使用者是否前往設定開啟 */
    fun checkGpsOpen(act: BaseObserverActivity): Boolean {
        val isOpen = enabledProvider(act) != null
        if (!isOpen) {
            act.showConfirmDialog("目前未開啟定位服務\n是否前往設定開啟？", btnText = "前往設定") {
                ignoreException {
                    act.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }
        }
        return isOpen
    }

    /**
     * Calls success only with a location: the current one, or else the last saved one. Without
     * permission, or with no location at all, nothing is called.
     */
    fun getLocationBySuccess(act: BaseObserverActivity, success: (Location) -> Unit) {
        PermissionManager.check(act, permissions) { granted ->
            if (granted) getCurrentLocation(act) { (it ?: App.savedLocation)?.let(success) }
        }
    }

    /**
     * Asks for the location permissions, then for the current location. result gets null when
     * permission is denied, location is off or no fix comes, so the caller can say so.
     */
    fun getLocationWithCheckPermission(act: BaseObserverActivity, result: (Location?) -> Unit) {
        PermissionManager.check(act, permissions) { granted ->
            if (granted) getCurrentLocation(act, result) else result(null)
        }
    }

    @Suppress("MissingPermission")
    private fun getCurrentLocation(act: BaseObserverActivity, result: (Location?) -> Unit) {
        val provider = enabledProvider(act) ?: return result(null)
        // The compat call is the platform getCurrentLocation on API 30+ and a single update with
        // the same 30 s limit below it; either way it answers on the main thread through
        // App.mainExecutor, with null when no fix comes in time.
        LocationManagerCompat.getCurrentLocation(act.locationService(), provider, null, App.mainExecutor) {
            if (it != null) App.savedLocation = it
            result(it)
        }
    }
}
