@file:JvmName("ApiLauncherKt")

package com.ixtator.kaohsiungVehicle.net

/**
 * Internal, so these constants are visible only within this module.
 */
internal const val DEVICE = "android"
internal const val UID = "uid"
internal const val DATA_AREA = "data_area"
internal const val MOBILE_TOKEN = "mobile_token"
