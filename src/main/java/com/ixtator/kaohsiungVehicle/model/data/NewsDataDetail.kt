/*
 * Maps one news entry from JSON, with Gson binding each upper-case key such as N_ID or LINKDATA to
 * a property; the link list may be null.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * openFlag and openHeight are mutable and default to false and 0.
 */
data class NewsDataDetail(
    @SerializedName("N_ID")
    val newsId: String,
    @SerializedName("CONTENT")
    val content: String,
    @SerializedName("SDATE")
    val startDate: String,
    @SerializedName("EDATE")
    val endDate: String,
    @SerializedName("SUBJECT")
    val title: String,
    @SerializedName("TOP")
    val top: String,
    @SerializedName("UNIT")
    val unit: String,
    @SerializedName("LINKDATA")
    val linkDataList: List<LinkData>?,
    @Expose
    var openFlag: Boolean = false,
    @Expose
    var openHeight: Int = 0
)
