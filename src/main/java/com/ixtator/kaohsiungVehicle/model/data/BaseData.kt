/*
 * Parent of response types; carries status plus a message defaulting to empty.
 */
package com.ixtator.kaohsiungVehicle.model.data

abstract class BaseData(
    open val status: String,
    open val msg: String = ""
)
