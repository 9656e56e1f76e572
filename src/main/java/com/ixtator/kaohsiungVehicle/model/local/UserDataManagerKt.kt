@file:JvmName("UserDataManagerKt")

package com.ixtator.kaohsiungVehicle.model.local

/**
 * Preference key shared by saveFcmMessage and getFcmMessage; renaming it orphans a stored message.
 */
internal const val FCM_MESSAGE = "fcm_message"
