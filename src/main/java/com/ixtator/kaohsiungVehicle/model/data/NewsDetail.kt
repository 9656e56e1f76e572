/*
 * Gson maps the LINK, N_ID, SUBJECT and TYPE keys of a news link record to read-only strings.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

data class NewsDetail(
    @SerializedName("LINK")
    val link: String,
    @SerializedName("N_ID")
    val id: String,
    @SerializedName("SUBJECT")
    val subject: String,
    @SerializedName("TYPE")
    val type: String
)
