package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

// Field names without @SerializedName are matched by Gson as JSON keys
data class ScheduleDetailData(
    @SerializedName("SEQ")
    val seq: String,
    val G1: String,
    val G2: String,
    val G3: String,
    val G4: String,
    val G5: String,
    val G6: String,
    val G7: String,
    val R1: String,
    val R2: String,
    val R3: String,
    val R4: String,
    val R5: String,
    val R6: String,
    val R7: String
)
