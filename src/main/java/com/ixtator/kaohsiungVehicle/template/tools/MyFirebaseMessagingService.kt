/*
 * Handles incoming Firebase Cloud Messaging pushes and token refreshes. onMessageReceived drops
 * any message outside the allowed hours. It then passes the data payload to handleData, which may
 * play a bundled sound and stores the message, and finally posts a notification through
 * showNotify. Title and body come from the data payload first and fall back to the notification
 * payload.
 */
package com.ixtator.kaohsiungVehicle.template.tools

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.OPEN_PUSH_MUSIC_STATE
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.PUSH_MUSIC_STATE
import com.ixtator.kaohsiungVehicle.business.main.HomeActivity
import com.ixtator.kaohsiungVehicle.model.local.MessageBean
import com.ixtator.kaohsiungVehicle.model.local.UserDataManager
import com.ixtator.kaohsiungVehicle.net.MOBILE_TOKEN
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        log("onMessageReceived")
        // Only the hour, 00 to 23, is formatted, so toInt cannot fail; a message at 21:40 gives 21
        // and passes, one at 23:05 gives 23 and is dropped before anything is stored.
        val currentTime: String = SimpleDateFormat("HH", Locale.TAIWAN).format(Date())
        if (!checkHour(currentTime.toInt())) return
        // Runs before the title and body checks, so a message with no displayable text is still
        // saved and can still play the sound.
        remoteMessage.data.let {
            handleData(it)
        }

        var title: String? = remoteMessage.data["title"]
        var msg: String? = remoteMessage.data["body"]
        // Each field falls back on its own, so a data title can pair with a notification body; if
        // either is still null, nothing is shown.
        if (title == null) title = remoteMessage.notification?.title
        if (msg == null) msg = remoteMessage.notification?.body
        if (title == null) return
        if (msg == null) return
        showNotify(title, msg)
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
    }

    private fun handleData(data: Map<String, String>) {
        // Missing keys become empty strings, so the bean is always built, even for a message with
        // no data at all.
        val messageBean = MessageBean(
            data["push_type"] ?: "",
            data["news_id"] ?: "",
            data["seq"] ?: "",
            data["x"] ?: "",
            data["y"] ?: "",
            data["link"] ?: "",
            data["title"] ?: "",
            data["body"] ?: ""
        )
        // push music
        if (SharePreferenceUtil.fetchString(PUSH_MUSIC_STATE) == OPEN_PUSH_MUSIC_STATE) playMusic()
        // save push data
        UserDataManager.saveFcmMessage(messageBean)
    }

    /**
     * Failures while loading, preparing or starting are swallowed after releasing the player, so
     * handleData still goes on to save the message. A successful playback is cut off by the
     * six-second timer if the clip is longer.
     */
    private fun playMusic() {
        val mp = MediaPlayer()
        try {
            val path = Uri.parse("android.resource://" + this.packageName + "/raw/music")
            mp.setDataSource(this, path)
            mp.prepare()
            mp.start()
            GlobalScope.launch {
                delay(6000)// 6s
                mp.release()
            }
            mp.setOnCompletionListener {
                mp.release()
            }
        } catch (e: Exception) {
            try {
                mp.release()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Each refresh overwrites the token stored under MOBILE_TOKEN.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        SharePreferenceUtil.storeString(MOBILE_TOKEN, token)
    }

    /**
     * The id CHANNEL_ID must match the one given to the builder in showNotify, or the notification
     * has no channel to post to on Android 8 and later.
     */
    private fun createNotificationChannel(mCtx: Context) {
        val channelId = "CHANNEL_ID"
        val description = "myChannel"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(channelId, "myID", importance)
        mChannel.description = description
        mChannel.setShowBadge(true)
        mChannel.enableLights(true)
        val mNotificationManager = mCtx.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.createNotificationChannel(mChannel)
    }

    companion object {
        const val INTENT_FCM = "com.google.android.c2dm.intent.RECEIVE"
        const val INTENT_FCM_DIRECT_BOOT = "com.google.android.c2dm.intent.RECEIVE_DIRECT_BOOT"
    }

    /**
     * Builds a self-cancelling notification that opens HomeActivity; BigTextStyle shows the full
     * body when expanded.
     */
    private fun showNotify(title: String, msg: String) {
        val style = NotificationCompat.BigTextStyle()
        style.bigText(msg)
        val context: Context = this
        val builder = NotificationCompat.Builder(context, "CHANNEL_ID")
            .setContentTitle(title)
            .setContentText(msg)
            .setTicker(msg)
            .setWhen(System.currentTimeMillis())
            .setDefaults(Notification.DEFAULT_SOUND)
            .setAutoCancel(true)
            .setPriority(Notification.PRIORITY_HIGH)
            .setVibrate(longArrayOf(1000, 500, 1000, 400, 1000, 300, 1000, 200, 1000, 100))
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_foreground))
            .setSmallIcon(R.mipmap.ic_launcher_foreground)
            .setColor(R.mipmap.ic_launcher_foreground)
            .setStyle(style)
            .setLights(Color.BLACK, 10, 10)
        val resultIntent = Intent(context, HomeActivity::class.java)
        // Both branches are immutable, which Android 12 (S) and later require; only older versions
        // add FLAG_ONE_SHOT.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        builder.setContentIntent(pendingIntent)
        createNotificationChannel(context)
        val manager = NotificationManagerCompat.from(context)
        // The millisecond clock truncated to Int keeps notifications from different milliseconds
        // from replacing each other.
        val notificationId = System.currentTimeMillis().toInt()
        // notificationId is a unique int for each notification that you must define
        manager.notify(notificationId, builder.build())
    }

    /**
     * Rejects hours 0 to 7 and 22 onward, so pushes are handled from 08:00 to 21:59; for example 7
     * fails and 8 passes.
     */
    private fun checkHour(currentTime: Int): Boolean {
        var isPass = true
        when (currentTime) {
            in 0..7 -> {
                isPass = false
            }
            in 22..24 -> {
                isPass = false
            }
        }
        return isPass
    }
}
