/*
 * Lets code register callbacks for runtime permission results. Each result goes to the callbacks
 * whose requestCode matches, and the list is emptied after every result and when the activity is
 * destroyed.
 */
package com.ixtator.kaohsiungVehicle.template.base

import com.ixtator.kaohsiungVehicle.template.interf.PermissionResultCallBack

abstract class BaseObserverActivity : BaseActivity() {

    private val permissionResultObservers = ArrayList<PermissionResultCallBack>()

    fun onPermissionDenied(deniedResult: String) {}

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionResultObservers.forEach {
            if (it.requestCode == requestCode) it.handle(permissions, grantResults)
        }
        // All observers are removed here, whether or not they matched, so a callback waiting on
        // another request code must register again.
        permissionResultObservers.clear()
    }

    /**
     * Add permission result observer
     * @param observer
     */
    fun addPermissionResultObserver(observer: PermissionResultCallBack) {
        permissionResultObservers.add(observer)
    }

    /**
     * Remove all permission result observers
     *
     */
    private fun removeAllPermissionResultObservers() = permissionResultObservers.clear()


    override fun onDestroy() {
        super.onDestroy()
        removeAllPermissionResultObservers()
    }
}
