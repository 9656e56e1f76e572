package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

/**
 * @description: 接口回傳一定要用 STATUS MSG 包住
 */
data class BaseResponse (
    @SerializedName("DATA")
    val data: String,
    @SerializedName("STATUS")
    override val status: String,
    @SerializedName("MSG")
    override val msg:String
) : BaseData(status, msg)
