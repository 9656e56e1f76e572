/*
 * Describes one favourite schedule item that Gson parses from JSON and that kotlinx.parcelize
 * makes Parcelable, so it can be passed through an Intent or Bundle.
 */
package com.ixtator.kaohsiungVehicle.model.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetFavoriteWeekItem(
    @SerializedName("SEQ")
    val seq: String,
    @SerializedName("AREA")
    val area: String,
    @SerializedName("TIME")
    val time: String,
    @SerializedName("TITLE")
    val title: String,
    @SerializedName("STIME")
    val sTime: String,
    @SerializedName("X")
    val x: String,
    @SerializedName("Y")
    val y: String,
    @SerializedName("CAR")
    val car: String,
    @SerializedName("VILLAGE")
    val village: String,
    @SerializedName("DATE")
    val date: String,
    @SerializedName("TASK")
    val task: String,
    @SerializedName("WEEKDATA")
    val weekData: List<WeekData>
) : Parcelable
