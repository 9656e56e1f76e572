/*
 * Context extensions that open screens outside the app: this app's system settings page, a store
 * listing, a map search and the phone dialer. Each one starts its activities inside
 * ignoreException or handleException blocks.
 */
package com.ixtator.kaohsiungVehicle.template.tools

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast

fun Context.goDetailSetting() {
    ignoreException {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }
}

fun Context.goGooglePlayStore(name: String) {
    handleException(
        action = {
            ignoreException {
                val uri: Uri = Uri.parse("http://play.google.com/store/apps/details?id=$name")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
                    ?: startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$name")))
        },
        errorAction = {
            Toast.makeText(this, "無法跳轉至googlePlay，請您手動更新，謝謝！", Toast.LENGTH_SHORT).show()
        }
    )
}

fun Context.startGoogleMap(address: String, x: String = "0", y: String = "0") {
    ignoreException {
        // The geo URI puts y before x, so y acts as latitude and x as longitude; with the "0"
        // defaults it becomes geo:0,0?q=address, a plain address search. The check runs on the
        // intent without a package, but the launch is pinned to Google Maps.
        if (Intent(Intent.ACTION_VIEW, Uri.parse("geo:$y,$x?q=$address"))
                .resolveActivity(packageManager) != null
        ) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("geo:$y,$x?q=$address")
                ).setPackage("com.google.android.apps.maps")
            )
        } else {
            Toast.makeText(this, "您無google地圖功能", Toast.LENGTH_SHORT).show()
        }
    }
}

fun Context.call(phoneNumber: String) {
    ignoreException {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }
}
