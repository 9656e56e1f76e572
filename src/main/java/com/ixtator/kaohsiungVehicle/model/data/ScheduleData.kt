/*
 * Wraps a schedule response: Gson fills the DATA list of rows, while STATUS and MSG override the
 * BaseData fields.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

data class ScheduleData(
    @SerializedName("DATA")
    val dataList: List<ScheduleDetailData>,
    @SerializedName("STATUS")
    override val status: String,
    @SerializedName("MSG")
    override val msg: String
) : BaseData(status, msg)
