/*
 * Keeps strings in the private USER_DATA preferences, opened lazily from BaseApplication on first
 * use. Writes share one editor and apply asynchronously; missing keys read as an empty string.
 */
package com.ixtator.kaohsiungVehicle.template.tools

import android.content.Context
import android.content.SharedPreferences
import com.ixtator.kaohsiungVehicle.net.UID
import com.ixtator.kaohsiungVehicle.template.base.BaseApplication

object SharePreferenceUtil {

    private val sharePreferences: SharedPreferences by lazy {
        BaseApplication.application.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE)
    }
    private val editor: SharedPreferences.Editor by lazy { sharePreferences.edit() }


    fun storeString(key: String, value: String){
        editor.putString(key, value).apply()
    }

    fun fetchString(key: String) : String = sharePreferences.getString(key, "") ?: ""


    private var uId : String = ""
    /**
     * Caches the first non-empty read, so later changes to UID are not seen.
     */
    fun getStoredUid() : String{
        if (uId.isEmpty()){
            uId = sharePreferences.getString(UID, "") ?: ""
        }
        return uId
    }
}
