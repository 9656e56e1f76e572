/*
 * Gson reads a response's DATA array into car entries; STATUS and MSG also go to BaseData.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

data class MapCarData(
    @SerializedName("DATA")
    val dataList: List<MapCarDetailData>,
    @SerializedName("STATUS")
    override val status: String,
    @SerializedName("MSG")
    override val msg: String
) : BaseData(status, msg)
