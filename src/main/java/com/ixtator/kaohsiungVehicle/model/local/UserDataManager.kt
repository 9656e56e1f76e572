/*
 * Keeps at most one push message in shared preferences, as Gson JSON under one key. Saving
 * overwrites any earlier message, and reading hands it back only once.
 */
package com.ixtator.kaohsiungVehicle.model.local

import com.google.gson.Gson
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil

internal const val FCM_MESSAGE = "fcm_message"

class UserDataManager {
    companion object {
        fun saveFcmMessage(message: MessageBean) {
            SharePreferenceUtil.storeString(FCM_MESSAGE, Gson().toJson(message))
        }

        // Returns the stored message once and clears it
        fun getFcmMessage(): MessageBean? {
            return SharePreferenceUtil.fetchString(FCM_MESSAGE).let {
                if (it.isNotEmpty()) {
                    // An empty string means nothing is stored, so the next call returns null. The
                    // clear happens before parsing, so the text is gone even if fromJson throws.
                    SharePreferenceUtil.storeString(FCM_MESSAGE, "")
                    Gson().fromJson(it, MessageBean::class.java)
                } else null
            }
        }
    }
}
