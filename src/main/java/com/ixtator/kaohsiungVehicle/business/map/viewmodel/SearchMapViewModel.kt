package com.ixtator.kaohsiungVehicle.business.map.viewmodel

/**
 * 20 seconds in milliseconds: 20 * 1000L = 20000.
 */
private const val UPDATE_TIME = 20 * 1000L
private const val GET_ATTR_TIME = "getAttrTime"
