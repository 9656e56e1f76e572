/*
 * Gson fills this map response; DATA, STATUS, MSG and CARAREA are also handed to BaseMapPointData,
 * and Serializable allows Java serialization of the whole object.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MapData(
    @SerializedName("CX") val cX: String,
    @SerializedName("CY") val cY: String,
    @SerializedName("DATA") override var dataList: List<MapPointDetailData>,
    @SerializedName("STATUS") override val status: String,
    @SerializedName("MSG") override val msg: String,
    @SerializedName("CARAREA") override val carArea: String
) : BaseMapPointData(dataList, status, msg, carArea), Serializable
