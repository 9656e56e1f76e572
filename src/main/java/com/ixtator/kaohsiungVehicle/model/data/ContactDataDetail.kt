/*
 * Holds one contact record that Gson fills from the JSON keys AREA, TEL, TEL2, FAX, ADDR, X and Y,
 * each kept as a string.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

/**
 * Only tel2 is declared nullable, so it is the one field callers must check before use.
 */
data class ContactDataDetail(
    @SerializedName("AREA")
    val areaSate: String,
    @SerializedName("TEL")
    val tel: String,
    @SerializedName("TEL2")
    val tel2: String?,
    @SerializedName("FAX")
    val faxNumber: String,
    @SerializedName("ADDR")
    val address: String,
    @SerializedName("X")
    val x: String,
    @SerializedName("Y")
    val y: String
)
