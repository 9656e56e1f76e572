/*
 * Carries feature switches and bulletin text parsed from JSON; each ENABLE flag arrives as a
 * string, and a function of the same name turns it into a Boolean.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

class FeatureControlData(
    @SerializedName("ENABLE01")
    val isNewsOpen: String,
    @SerializedName("ENABLE02")
    val isFavouriteOpen: String,
    @SerializedName("ENABLE03")
    val isSearchOpen: String,
    @SerializedName("ENABLE04")
    val isServiceOpen: String,
    @SerializedName("ENABLE05")
    val needAlert: String,
    @SerializedName("BTNTITLE")
    val btnContent: String,
    @SerializedName("LINK")
    val navLink: String,
    @SerializedName("BULLETIN")
    val txtContent: String,
    @SerializedName("STATUS")
    override val status: String,
    @SerializedName("MSG")
    override val msg: String
) : BaseData(status, msg) {

    /**
     * The property and the function share a name: without parentheses you get the raw string, and
     * with them you get true only for exactly "1" ("0" or "true" give false).
     */
    fun isNewsOpen() = isNewsOpen == "1"

    fun isFavouriteOpen() = isFavouriteOpen == "1"

    fun isSearchOpen() = isSearchOpen == "1"

    fun isServiceOpen() = isServiceOpen == "1"

    /**
     * Uses the same exact "1" test as the other switches.
     */
    fun needAlert() = needAlert == "1"
}
