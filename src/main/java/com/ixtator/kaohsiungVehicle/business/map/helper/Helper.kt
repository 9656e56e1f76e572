/*
 * Supplies the label-to-value choices for the map search filters: search radii, areas loaded from
 * saved preferences, time periods and area range types.
 */
package com.ixtator.kaohsiungVehicle.business.map.helper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixtator.kaohsiungVehicle.model.data.AREA
import com.ixtator.kaohsiungVehicle.net.DATA_AREA
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil

const val AREA_RANGE_STREET = "沿街"
const val AREA_RANGE_FIXED = "定點"
const val AREA_RANGE_ALL = "全部"

/**
 * Rebuilt on every access; the second value of each pair is the radius in metres, as a string.
 */
val searchRangeMap: List<Pair<String, String>> get() {
    return listOf(
        "查詢100公尺內清運點" to "100",
        "查詢300公尺內清運點" to "300",
        "查詢500公尺內清運點" to "500"
    )
}

// 取得區域
val areaMap: LinkedHashMap<String, String> get() {
    // Parses the area list saved under DATA_AREA as JSON. If this yields null or an empty list,
    // the map is empty. Keys keep list order, and a repeated name keeps its last code.
    val areas = Gson().fromJson<List<AREA>>(
        SharePreferenceUtil.fetchString(DATA_AREA),
        object : TypeToken<List<AREA>>() {}.type
    )
    return linkedMapOf<String, String>().apply {
        if (!areas.isNullOrEmpty()) {
            areas.forEach {
                this[it.areaName] = it.areaCode
            }
        }
    }
}

// 取得時段
val timeMap: LinkedHashMap<String, String> get() {
    return linkedMapOf<String, String>().apply {
        // The all-periods entry maps to an empty value, and the three six-hour windows map to
        // codes 1 to 3.
        this["全部時段"] = ""
        this["06:00~12:00"] = "1"
        this["12:00~18:00"] = "2"
        this["18:00~24:00"] = "3"
    }
}

val areaRangeMap: LinkedHashMap<String, String> get() {
    return linkedMapOf<String, String>().apply {
        // The all entry maps to an empty value, and the street and fixed entries each map to their
        // own label.
        this[AREA_RANGE_ALL] = ""
        this[AREA_RANGE_STREET] = AREA_RANGE_STREET
        this[AREA_RANGE_FIXED] = AREA_RANGE_FIXED
    }
}
