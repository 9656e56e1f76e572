/*
 * Opens a URL by giving the system an ACTION_VIEW intent for the parsed Uri, and the system picks
 * the app that shows it.
 */
package com.ixtator.kaohsiungVehicle.template.extension

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixtator.kaohsiungVehicle.template.tools.ignoreException

/** 以外部瀏覽器開啟網址；沒有可開啟的 app 時不做事 */
fun goWeb(context: Context, url: String) {
    ignoreException {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
