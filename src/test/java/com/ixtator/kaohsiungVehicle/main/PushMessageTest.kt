/*
 * Drives the app's Firebase messaging service under Robolectric. Each test hands a RemoteMessage
 * to a freshly created service, then reads what NotificationManager posted, which MediaPlayer
 * shadows were made, and what HomeActivity shows in its popup afterwards. setUp starts
 * TestBackend, resets the app and records every created player in players, so tests can count
 * sounds. notified() both reads and cancels the posted notifications, so each delivery should be
 * followed by one notified() call before the next delivery. The home tests rely on the service
 * having saved the message before HomeActivity starts, since home finds it on resume.
 */
package com.ixtator.kaohsiungVehicle.main

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import com.google.firebase.messaging.RemoteMessage
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.business.main.HomeActivity
import com.ixtator.kaohsiungVehicle.business.map.ui.SearchMapActivity
import com.ixtator.kaohsiungVehicle.business.news.NewsActivity
import com.ixtator.kaohsiungVehicle.model.local.UserDataManager
import com.ixtator.kaohsiungVehicle.template.tools.MyFirebaseMessagingService
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    /**
     * A getter, so each access reads the current Robolectric application rather than one captured
     * when the field was made.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val notificationManager get() = app.getSystemService(NotificationManager::class.java)
    /**
     * Filled by the create listener in setUp; JUnit builds a new test instance per test, so the
     * count starts at zero each time.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun setUp() {
        TestBackend.start()
        freshAppState()
        // Duration 1000 ms and no preparation delay for any data source, so the service's player
        // can be set up and started without a registered file.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
    }

    /**
     * A new service per delivery, with onCreate run, so no state carries over between deliveries.
     */
    private fun service() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    /** Hands a push to the app's service while the local time is [hour]:30. */
    private fun deliver(data: Map<String, String>, notification: RemoteMessage.Notification? = null, hour: Int = 12) =
        atHour(hour) { service().onMessageReceived(RemoteMessage(data, notification)) }

    /** The one notification posted since the last call, as title to text. */
    private fun notified(): Pair<String, String>? = shadowOf(notificationManager).allNotifications.singleOrNull()?.let {
        // The title is read with !!, so a notification posted without a title fails the test here
        // rather than returning null.
        it.extras.getString(Notification.EXTRA_TITLE)!! to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
    }.also { notificationManager.cancelAll() }

    @Test
    fun pushIsNotifiedAndHomeOffersItsPoint() {
        // Resolves the manifest's MESSAGING_EVENT services in this package; single() fails if none
        // or several are registered.
        val services = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0
        )
        assertEquals(MyFirebaseMessagingService::class.java.name, services.single().serviceInfo.name)
        // A new token must land in preferences under "mobile_token".
        service().onNewToken("token-2")
        assertEquals("token-2", SharePreferenceUtil.fetchString("mobile_token"))

        deliver(mapOf("push_type" to "map", "seq" to "1003", "title" to "清運提醒", "body" to "垃圾車即將抵達"))
        // Read before notified(), which cancels every notification as it returns.
        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals("CHANNEL_ID", notification.channelId)
        assertEquals("清運提醒" to "垃圾車即將抵達", notified())
        // The PendingIntent's saved intent shows which screen a tap on the notification opens.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opens.component?.className)

        // setup() runs create, start, postCreate, resume and visible, and home then shows the
        // saved map push.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val popup = awaitPopup()
        assertEquals("清運點推播通知", popup.text(R.id.txt_title))
        assertEquals("垃圾車即將抵達", popup.text(R.id.txt_content))
        assertEquals("前往地圖", popup.text(R.id.txt_confirm))
        popup.press(R.id.txt_confirm)
        val intent = home.awaitStarted()!!
        assertEquals(SearchMapActivity::class.java.name, intent.component?.className)
        // The point's seq travels from the push data to the map screen's extras.
        assertEquals("1003", intent.getStringExtra("seq"))
    }

    @Test
    fun quietHoursDropTheMessage() {
        // The hours are 7, 8, 21 and 22, each at :30; the filter keeps those where the message was
        // saved.
        val passed = listOf(7, 8, 21, 22).filter { hour ->
            deliver(mapOf("push_type" to "news", "news_id" to "N001", "title" to "t", "body" to "b"), hour = hour)
            val saved = UserDataManager.getFcmMessage() != null
            // A saved message and a posted notification must go together: neither or both.
            assertEquals(saved, notified() != null)
            saved
        }
        // 07:30 and 22:30 are dropped; 08:30 and 21:30 get through.
        assertEquals(listOf(8, 21), passed)
        assertEquals(2, players.size) // the sound only for the delivered ones
    }

    @Test
    fun soundPlaysOnlyWhenSwitchedOn() {
        val message = mapOf("push_type" to "news", "title" to "t", "body" to "b")
        deliver(message) // PUSH_MUSIC_STATE "0", App's default
        // Builds the same DataSource key the shadow records, from the raw resource "music".
        val music = DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/raw/music"))
        assertEquals(music, players.single().dataSource)
        // STARTED, not just prepared, so the sound actually plays.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        assertTrue(app.resources.getIdentifier("music", "raw", app.packageName) == R.raw.music)

        // "1" switches the sound off; the count staying at one shows the second delivery created
        // no player.
        SharePreferenceUtil.storeString("PUSH_MUSIC_STATE", "1")
        deliver(message)
        assertEquals(1, players.size)
    }

    @Test
    fun dataFieldsComeBeforeNotificationFields() {
        val notification = RemoteMessage.Notification("通知標題", "通知內容")
        deliver(mapOf("title" to "資料標題", "body" to "資料內容"), notification)
        assertEquals("資料標題" to "資料內容", notified())
        deliver(mapOf("push_type" to "news"), notification)
        assertEquals("通知標題" to "通知內容", notified())
        // A title with no body and no notification part posts nothing.
        deliver(mapOf("title" to "只有標題"))
        assertNull(notified())
    }

    /** Pauses home, lets a frame pass (the ticker stops on it, as on a device), resumes it. */
    private fun leaveAndReturn(controller: ActivityController<HomeActivity>) {
        controller.pause()
        idleFor(100)
        controller.resume()
        idleFor(100)
    }

    /**
     * The first news push is saved before home exists, so the popup appears at launch; pressing
     * its close button starts nothing.
     */
    @Test
    fun savedMessageIsShownOnceAndItsButtonOpensTheNews() {
        deliver(mapOf("push_type" to "news", "news_id" to "N001", "body" to "第一則"))
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        var popup = awaitPopup()
        assertEquals("最新消息發佈", popup.text(R.id.txt_title))
        assertEquals("第一則", popup.text(R.id.txt_content))
        assertEquals("確認", popup.text(R.id.txt_cancel))
        popup.press(R.id.txt_cancel) // "確認" only closes
        assertNull(shownPopup())
        assertNull(shadowOf(home).nextStartedActivity)

        // After a pause and resume the already-read message must not return.
        leaveAndReturn(controller)
        assertNull(shownPopup()) // consumed

        // Delivered while home is open; the following pause and resume is what brings it up.
        deliver(mapOf("push_type" to "news", "news_id" to "N002", "body" to "第二則"))
        leaveAndReturn(controller)
        popup = awaitPopup()
        assertEquals("第二則", popup.text(R.id.txt_content))
        // Unlike the first popup, this one's confirm button is labelled and leads to the news page
        // for N002.
        assertEquals("訊息內容", popup.text(R.id.txt_confirm))
        popup.press(R.id.txt_confirm)
        val intent = home.awaitStarted()!!
        assertEquals(NewsActivity::class.java.name, intent.component?.className)
        assertEquals("N002", intent.getStringExtra("news_id"))
    }
}
