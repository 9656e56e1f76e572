// Stand-in for Firebase's FirebaseMessagingService, written for this app: a plain Service whose
// callbacks are called by whoever delivers a message or a token (no Google servers here).
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    open fun handleIntent(intent: Intent) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
