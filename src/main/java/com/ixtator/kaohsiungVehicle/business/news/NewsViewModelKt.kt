@file:JvmName("NewsViewModelKt")

package com.ixtator.kaohsiungVehicle.business.news

/**
 * These are strings, so compare them with string values, not numbers.
 */
const val PUSH_STATE = "0"
const val NOT_PUSH_STATE = "1"
