/*
 * Wraps a response whose DATA key holds UidDataDetail entries, with STATUS and MSG also passed to
 * BaseData.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

data class UidData(
    @SerializedName("DATA")
    val dataList: List<UidDataDetail>,
    @SerializedName("STATUS")
    override val status: String,
    @SerializedName("MSG")
    override val msg: String
) : BaseData(status, msg)
