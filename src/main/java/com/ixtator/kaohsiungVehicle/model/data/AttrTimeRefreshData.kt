/*
 * Holds two time strings, DATA and RDATA, from a Gson-parsed response.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

/**
 * Status and message pass up to BaseData.
 */
data class AttrTimeRefreshData(
    @SerializedName("DATA")
    val time:String,
    @SerializedName("RDATA")
    val rTime:String,
    @SerializedName("STATUS")
    override val status: String,
    @SerializedName("MSG")
    override val msg: String
) : BaseData(status, msg)
