// Stand-in for Firebase's RemoteMessage, written for this app: a push message's data and its
// optional notification part, built by whoever hands the message to the service.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val notification: Notification? = null) {

    class Notification(val title: String?, val body: String?)
}
