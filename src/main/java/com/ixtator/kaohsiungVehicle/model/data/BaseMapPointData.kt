/*
 * Open base for map point results; its var dataList stays reassignable.
 */
package com.ixtator.kaohsiungVehicle.model.data

open class BaseMapPointData (
    open var dataList: List<MapPointDetailData>,
    open val status: String,
    open val msg: String,
    open val carArea: String
)
