/*
 * Receives clicks on a car info window's morning, afternoon and evening buttons, with that car's
 * data.
 */
package com.ixtator.kaohsiungVehicle.business.map.adapter

import com.ixtator.kaohsiungVehicle.model.data.MapCarDetailData

interface BottomSheetListener {
    fun onMorningButtonClick(carData: MapCarDetailData)
    fun onAfternoonButtonClick(carData: MapCarDetailData)
    fun onEveningButtonClick(carData: MapCarDetailData)
}
