/*
 * Checks runtime permissions and reports a single Boolean through resultFunction. check registers
 * a callback on the activity for the PERMISSION request code before requesting anything, because
 * the answer arrives later through that callback. Only permissions not yet granted are requested;
 * if none are missing, true is reported at once with no request.
 */
package com.ixtator.kaohsiungVehicle.template.tools

import android.content.pm.PackageManager
import com.ixtator.kaohsiungVehicle.template.base.BaseObserverActivity
import com.ixtator.kaohsiungVehicle.template.interf.PermissionResultCallBack

object PermissionManager {

    @JvmStatic
    fun check(
        baseObserverActivity: BaseObserverActivity,
        permissions : Array<String>,
        resultFunction : (result : Boolean) -> Unit
    ){

        // A new observer is added on each call, even when no request follows.
        baseObserverActivity.addPermissionResultObserver(object : PermissionResultCallBack {
            override val requestCode: Int? get() {
                return PERMISSION
            }

            override fun handle(
                permissions: Array<out String>,
                grantResults: IntArray
            ) {
                // An interrupted request gives no results, and any denied permission fails the
                // whole check.
                if (grantResults.isEmpty()) return resultFunction(false)
                // Results [GRANTED, DENIED] stop at the second entry and report false once; true
                // comes only when every entry is granted.
                for (i in grantResults){
                    if(i == PackageManager.PERMISSION_DENIED){
                        resultFunction(false)
                        return
                    }
                }
                resultFunction(true)
            }
        })

        val deniedPermissions = mutableListOf<String>()

        for ( p in permissions ){
            if (
                baseObserverActivity.checkSelfPermission(p) == PackageManager.PERMISSION_DENIED
            )
                deniedPermissions.add(p)
        }
        if (deniedPermissions.isNotEmpty()) {
            baseObserverActivity.requestPermissions(deniedPermissions.toTypedArray(), PERMISSION )
        }else{
            resultFunction(true)
        }

    }
}
