/*
 * Keeps screen size, density and a saved location in companion fields for app-wide reads, and
 * gives two preference keys their defaults at startup. init stores RECEIVE_DATA as "true" and
 * PUSH_MUSIC_STATE as OPEN_PUSH_MUSIC_STATE only when the stored string is empty, so values
 * already saved are kept.
 */
package com.ixtator.kaohsiungVehicle

import android.location.Location
import android.os.Handler
import android.os.Looper

import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.OPEN_PUSH_MUSIC_STATE
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.PUSH_MUSIC_STATE
import com.ixtator.kaohsiungVehicle.template.base.BaseApplication
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil

import java.util.concurrent.Executor

const val RECEIVE_DATA = "receive_data"

class App : BaseApplication() {
    companion object {
        const val isTest = true
        var width = 0f
        var height = 0f
        var density = 0f
        var savedLocation : Location? = null

        private val handler = Handler(Looper.getMainLooper())
        /**
         * Posts each command to the main-thread handler, so submitted work runs later on the UI
         * thread rather than inline.
         */
        val mainExecutor = Executor { command -> handler.post(command) }
    }

    override fun init() {
        val dm = resources.displayMetrics

        width = dm.widthPixels.toFloat()
        height = dm.heightPixels.toFloat()
        density = dm.density

        if (SharePreferenceUtil.fetchString(RECEIVE_DATA).isEmpty()) {
            SharePreferenceUtil.storeString(RECEIVE_DATA, "true")
        }

        if (SharePreferenceUtil.fetchString(PUSH_MUSIC_STATE).isEmpty()) {
            SharePreferenceUtil.storeString(PUSH_MUSIC_STATE, OPEN_PUSH_MUSIC_STATE)
        }

    }
}
