/*
 * This subclass adds nothing, for screens that need only the base loading and error streams.
 */
package com.ixtator.kaohsiungVehicle.template.base

class NoneViewModel : BaseViewModel()
