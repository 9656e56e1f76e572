/*
 * This is a callback contract with an optional request code that receives the requested
 * permissions and their grant results.
 */
package com.ixtator.kaohsiungVehicle.template.interf

interface PermissionResultCallBack {
    val requestCode: Int?
    fun handle(permissions: Array<out String>, grantResults: IntArray)
}
