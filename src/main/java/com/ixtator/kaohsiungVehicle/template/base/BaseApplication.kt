/*
 * Keeps the running Application in a static field that is set in onCreate before the subclass
 * init() runs. Reading application earlier throws, because the lateinit field is still unset.
 */
package com.ixtator.kaohsiungVehicle.template.base

import android.app.Application

abstract class BaseApplication : Application() {

        override fun onCreate() {
            super.onCreate()
            me=this
            init()
        }
        companion object {
            private lateinit var me: Application

            @JvmStatic
            val application: Application get() {
                return me
            }
        }
        abstract fun init()
}
