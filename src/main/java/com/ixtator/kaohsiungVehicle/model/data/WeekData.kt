/*
 * Holds one day entry that Gson parses from DAY, VISIBLE and VAL, with every value kept as a
 * string.
 */
package com.ixtator.kaohsiungVehicle.model.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WeekData(@SerializedName("DAY")  val day : String, @SerializedName("VISIBLE")  val visible : String,
                        @SerializedName("VAL")  val valOn : String) : Parcelable
