/*
 * Gson fills these three strings from a JSON object's SUBJECT, LINK and FTYPE keys.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

data class LinkData(
    @SerializedName("SUBJECT") val subject: String,
    @SerializedName("LINK") val link: String,
    @SerializedName("FTYPE") val type: String
)
