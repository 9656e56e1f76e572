/*
 * Carries the DATA payload: version strings and links for each platform, contact text, an AREA
 * list and two string flags that the helpers turn into booleans.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

data class UidRegDataList(@SerializedName("AND") val androidVersion : String, @SerializedName("ANDLINK") val androidLink : String,
                              @SerializedName("COPYRIGHT") val systemArea : String, @SerializedName("TEL") val systemTel : String,
                              @SerializedName("AREA") val areaList : List<AREA>,  @SerializedName("IOS") val ios: String,
                              @SerializedName("IOSLINK") val iosLink: String, @SerializedName("LINK1") val questionLink: String,
                              @SerializedName("VISIBLE1") val questionVisible: String, @SerializedName("IMPENABLE") val importantEnable: String,
                              @SerializedName("IMPURL") val importantUrl: String) {

    /**
     * Only the exact string "1" counts as enabled; "0", "true", "01" or an empty string all give
     * false.
     */
    fun isImportantShow() : Boolean {
        return importantEnable == "1"
    }

    /**
     * Same rule as isImportantShow, so any questionVisible other than "1" gives false.
     */
    fun isQuestionShow() : Boolean {
        return questionVisible == "1"
    }
}
