package com.ixtator.kaohsiungVehicle.business.favourite.viewmodel

const val PUSH_MUSIC_STATE = "PUSH_MUSIC_STATE"
const val NOT_PUSH_MUSIC_STATE = "1"
const val OPEN_PUSH_MUSIC_STATE = "0"

const val FCM_CLOSE = "-1"

/**
 * Same value as CHANGE_FAV, so receivers cannot tell an add from a change.
 */
const val ADD_FAV = "CHG"
const val CHANGE_FAV = "CHG"
const val DEL_FAV = "DEL"
