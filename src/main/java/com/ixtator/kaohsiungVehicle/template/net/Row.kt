package com.ixtator.kaohsiungVehicle.template.net

/**新版本版本資訊的資料的模型*/
data class Row(
    val app_id: String,
    val app_name: String,
    val id: Int,
    val mobile_sys: String,
    val modify_date: String,
    val version_code: Int,
    val version_name: String,
    val version_url: String
)
