/*
 * Gson maps each area's DEPT code and DNAME name into this pair.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

data class AREA(
    @SerializedName("DEPT")
    val areaCode:String,
    @SerializedName("DNAME")
    val areaName:String
)
