package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

import java.util.LinkedList

/**
 * @description: 最新消息詳情data
 */
data class AllNewsData(
    @SerializedName("DATA")
    val dataList: LinkedList<NewsDetail>,
    @SerializedName("STATUS")
    override val status: String,
    @SerializedName("MSG")
    override val msg: String
) : BaseData(status, msg)
