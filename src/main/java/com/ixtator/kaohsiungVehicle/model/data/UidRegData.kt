/*
 * Gson maps a response's DATA object, STATUS and MSG here; STATUS and MSG are also passed up to
 * BaseData.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

data class UidRegData(@SerializedName("DATA") val data : UidRegDataList, @SerializedName("STATUS") override val status : String, @SerializedName("MSG") override val msg: String) : BaseData(status, msg)
