package com.ixtator.kaohsiungVehicle.business.map.adapter

/**
 * Codes skip 1; each value must stay distinct from the others.
 */
const val WEEK_SCHEDULE = 0

const val CAR_LOCATION = 2

const val FAVOURITE = 3

const val ALL_ROUTE = 4
