package com.ixtator.kaohsiungVehicle.business.map.view

/**
 * Negative values mark special modes, apart from the non-negative circle types.
 */
internal const val TYPE_NO_CIRCLE = 0
internal const val TYPE_HAVE_CIRCLE = 1
internal const val TYPE_FAVOURITE = -1
internal const val TYPE_ALL_CLEAN = -2
internal const val FIX_POINT = "定點"
