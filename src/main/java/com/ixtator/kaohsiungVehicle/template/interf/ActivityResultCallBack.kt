/*
 * This is a callback contract with an optional request code that receives an activity's result
 * code and returned Intent.
 */
package com.ixtator.kaohsiungVehicle.template.interf

import android.content.Intent

interface ActivityResultCallBack {
    val requestCode: Int?
    fun handle(resultCode: Int, data: Intent?)
}
