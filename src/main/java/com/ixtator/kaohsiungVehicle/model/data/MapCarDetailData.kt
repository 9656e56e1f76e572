/*
 * Gson maps one car's JSON object onto these string fields under renamed keys; X, Y and TIME
 * arrive as strings, so any numeric use needs parsing.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

data class MapCarDetailData(
    @SerializedName("CARID")
    val carId: String,
    @SerializedName("STATUS")
    val carType: String,
    @SerializedName("ARROW")
    val arrow: String,
    @SerializedName("ADDR")
    val addr: String,
    @SerializedName("AREA")
    val area: String,
    @SerializedName("TIME")
    val updateTime: String,
    @SerializedName("X")
    val longitude: String,//經度
    @SerializedName("Y")
    val latitude: String,//緯度
    @SerializedName("MT")
    val morning: String,
    @SerializedName("AT")
    val afternoon: String,
    @SerializedName("NT")
    val night: String
)
