package com.ixtator.kaohsiungVehicle.model.request

/**
 * Every field defaults to an empty string, so callers set only the conditions they need.
 */
data class RequestMapQuery(
    val type: String = "",
    val x: String = "",
    val y: String = "",
    val area: String = "",
    val addr: String = "",
    val range: String = "",
    val time: String = "",
    val keyword: String = "",
    val taskType: String = ""
)
