/*
 * Carries nine map query parameters as strings. Each defaults to empty, so callers set only the
 * ones they need.
 */
package com.ixtator.kaohsiungVehicle.model.request

data class RequestMapQuery(
    val _type: String = "",
    val _x_longitude: String = "",
    val _y_latitude: String = "",
    val _area: String = "",
    val _keyword_addr: String = "",
    val _range: String = "",
    val _time: String = "",
    val _keyword_key: String = "",
    val _taskType: String = ""
)
