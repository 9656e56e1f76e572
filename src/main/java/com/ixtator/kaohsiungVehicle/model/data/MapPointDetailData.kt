/*
 * Holds one map point's detail record, filled from JSON keys such as SEQ, AREA, X and Y, and
 * passed between Android components as a Parcelable. writeToParcel writes all 18 strings in
 * declaration order, and the Parcel constructor reads them back in that same order, so the two
 * lists must change together. toBasePointData wraps a single record into a BaseMapPointData.
 */
package com.ixtator.kaohsiungVehicle.model.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Coordinates arrive as strings, with longitude from X and latitude from Y, and estimatedTime is
 * the only field that can be reassigned after creation.
 */
data class MapPointDetailData (
    @SerializedName("SEQ") val id: String,
    @SerializedName("AREA") val area: String,
    @SerializedName("VILLAGE") val village: String,
    @SerializedName("CAPTION") val caption: String,
    @SerializedName("TASK") val task: String,
    @SerializedName("R_DAY") val recyclerDay: String,
    @SerializedName("TODAY_G") val formTime: String,
    @SerializedName("ESTIMATEDTIME") var estimatedTime: String,
    @SerializedName("CAR_LICENCE") val carNum: String,
    @SerializedName("RCAR") val rCarNum: String,
    @SerializedName("MEMO") val memo: String,
    @SerializedName("RCAR_LICENCE") val rCarLicence: String,
    @SerializedName("RERCAR") val rReCarLicence: String,
    @SerializedName("TODAYSTART") val showTime: String,
    @SerializedName("TODAY_R") val rFormTime: String,
    @SerializedName("X") val longitude: String,
    @SerializedName("Y") val latitude: String,
    @SerializedName("TIME") val fcmEarlyTime: String = ""
): Parcelable {
    /**
     * Reads the fields positionally, so its order must match writeToParcel exactly; if any string
     * comes back null, the !! operator throws a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }


    /**
     * The write order here defines the parcel layout that the Parcel constructor expects, from id
     * first to fcmEarlyTime last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(area)
        parcel.writeString(village)
        parcel.writeString(caption)
        parcel.writeString(task)
        parcel.writeString(recyclerDay)
        parcel.writeString(formTime)
        parcel.writeString(estimatedTime)
        parcel.writeString(carNum)
        parcel.writeString(rCarNum)
        parcel.writeString(memo)
        parcel.writeString(rCarLicence)
        parcel.writeString(rReCarLicence)
        parcel.writeString(showTime)
        parcel.writeString(rFormTime)
        parcel.writeString(longitude)
        parcel.writeString(latitude)
        parcel.writeString(fcmEarlyTime)
    }

    /**
     * Returns 0 because the contents hold only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Puts this record as the only element of a one-item list, passing empty strings as the second
     * and third arguments and this record's area as the fourth.
     */
    fun toBasePointData(): BaseMapPointData {
        return BaseMapPointData(listOf(this), "", "", this.area)
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this named companion
     * object supplies.
     */
    companion object CREATOR : Parcelable.Creator<MapPointDetailData> {
        override fun createFromParcel(parcel: Parcel): MapPointDetailData {
            return MapPointDetailData(parcel)
        }

        override fun newArray(size: Int): Array<MapPointDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
