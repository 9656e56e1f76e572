/*
 * Wraps the list of favourite week items from a response, with STATUS and MSG overriding
 * BaseData's fields.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

/**
 * Unlike data, msg and status are vars.
 */
data class GetFavoriteWeekResponse(
    @SerializedName("DATA")
    val data: List<GetFavoriteWeekItem>,
    @SerializedName("MSG")
    override var msg: String,
    @SerializedName("STATUS")
    override var status: String
) : BaseData(status, msg)
