/*
 * Holds one UID string that Gson reads from the JSON key UID.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

data class UidDataDetail(@SerializedName("UID") val uId : String)
