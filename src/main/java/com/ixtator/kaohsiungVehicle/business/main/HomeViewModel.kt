package com.ixtator.kaohsiungVehicle.business.main

/**
 * Constant string key; changing its value changes the key everywhere it is used.
 */
const val IMPORTANT_MESSAGE_SHOW = "important_message_show"
