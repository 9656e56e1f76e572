/*
 * Holds one push message with all of its fields as strings, in the form UserDataManager stores it.
 */
package com.ixtator.kaohsiungVehicle.model.local

data class MessageBean(
    val pushType: String,
    val newsId: String,
    val seq: String,
    val x: String,
    val y: String,
    val link: String,
    val title: String,
    val body: String
)
