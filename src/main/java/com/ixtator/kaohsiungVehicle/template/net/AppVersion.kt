package com.ixtator.kaohsiungVehicle.template.net

/** 新版本版本資訊的資料模型 */
data class AppVersion(
    val Result: Boolean,
    val ReturnMsg: String,
    val Rows: List<Row>
)
