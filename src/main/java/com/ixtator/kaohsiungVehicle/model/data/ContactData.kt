/*
 * Gson-parsed contact unit response with a derived list of area states.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

/**
 * @description: 聯絡單位資料
 */

data class ContactData(
    @SerializedName("DATA")
    val dataList: List<ContactDataDetail>,
    @SerializedName("STATUS")
    override val status: String,
    @SerializedName("MSG")
    override val msg: String
) : BaseData(status, msg){
    /**
     * Rebuilt on each read from every entry's areaSate in dataList order, keeping duplicates;
     * changes to it don't reach dataList.
     */
    val areaStateList: MutableList<String> get() {
        val list = arrayListOf<String>()
        for(areaStateItem in dataList){
            list.add(areaStateItem.areaSate)
        }
        return list
    }
}
