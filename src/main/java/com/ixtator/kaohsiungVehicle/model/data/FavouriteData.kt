/*
 * Maps a response with DATA, STATUS, MSG and CARAREA keys onto the fields it overrides from
 * BaseMapPointData, passing the same values up through its constructor.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

/**
 * dataList is a var, so the parsed list can be replaced later.
 */
data class FavouriteData(
    @SerializedName("DATA")
    override var dataList: List<MapPointDetailData>,
    @SerializedName("STATUS")
    override val status: String,
    @SerializedName("MSG")
    override val msg: String,
    @SerializedName("CARAREA")
    override val carArea: String
) : BaseMapPointData(dataList, status, msg, carArea)
