/*
 * Exercises HomeActivity under Robolectric against the local test backend, whose data.json
 * sections APP and FEATURES supply the registration answer, the flags and the texts. Before each
 * test, freshAppState clears the app's preferences and reruns App.init. Tests then launch home,
 * wait for the registration answer, click buttons, and read popups or started intents. Flags are
 * varied with withData, which edits the server's live data only for its block and then restores
 * it; time-dependent behaviour is pinned with atHour. Expected texts come from that same live
 * data, so the asserts follow data.json.
 */
package com.ixtator.kaohsiungVehicle.main

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.firebase.messaging.FirebaseMessaging
import com.ixtator.kaohsiungVehicle.App
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.RECEIVE_DATA
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.business.favourite.ui.FavouriteActivity
import com.ixtator.kaohsiungVehicle.business.main.HomeActivity
import com.ixtator.kaohsiungVehicle.business.main.HomeViewModel
import com.ixtator.kaohsiungVehicle.business.map.ui.SearchMapActivity
import com.ixtator.kaohsiungVehicle.business.news.NewsActivity
import com.ixtator.kaohsiungVehicle.business.qa.QaActivity
import com.ixtator.kaohsiungVehicle.business.service.PhoneListActivity
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil
import com.ixtator.kaohsiungVehicle.template.widget.dialog.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * These are getters rather than stored values, so every read sees the live data, including
     * edits made by withData.
     */
    private val app get() = TestBackend.server.data().getAsJsonObject("APP")
    private val features get() = TestBackend.server.data().getAsJsonObject("FEATURES")

    @Before
    fun setUp() {
        TestBackend.start()
        // Resets the preferences that SharePreferenceUtil keeps across tests in this JVM and
        // reruns App.init, so each test starts like a first install.
        freshAppState()
    }

    private fun launch(): ActivityController<HomeActivity> = Robolectric.buildActivity(HomeActivity::class.java).setup()

    /** Launches home and waits until setUidReg's answer is on screen. */
    private fun registered(): HomeActivity = launch().get().also { home ->
        assertTrue(TestBackend.idleUntil { home.findViewById<TextView>(R.id.txtSystemTel).text.isNotEmpty() })
    }

    private fun HomeActivity.visibility(id: Int) = findViewById<View>(id).visibility

    private fun HomeActivity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun startRegistersAndShowsTheAppInfo() {
        // On a fresh install, App.init stores RECEIVE_DATA "true" and PUSH_MUSIC_STATE "0";
        // running init again must keep a value the user already chose ("1").
        assertEquals("true", SharePreferenceUtil.fetchString(RECEIVE_DATA))
        assertEquals("0", SharePreferenceUtil.fetchString("PUSH_MUSIC_STATE"))
        SharePreferenceUtil.storeString("PUSH_MUSIC_STATE", "1")
        (RuntimeEnvironment.getApplication() as App).init()
        assertEquals("1", SharePreferenceUtil.fetchString("PUSH_MUSIC_STATE"))

        val home = registered()
        assertEquals(app["TEL"].asString, home.findViewById<TextView>(R.id.txtSystemTel).text.toString())
        assertEquals(app["COPYRIGHT"].asString, home.findViewById<TextView>(R.id.txtSystem).text.toString())
        assertEquals("Ver : 1.0", home.findViewById<TextView>(R.id.txtVersion).text.toString())
        // Registration stores the Firebase messaging token under mobile_token.
        assertEquals(FirebaseMessaging.getInstance().token.result, SharePreferenceUtil.fetchString("mobile_token"))
        // data_area must hold the area list, checked here for both "802" and "苓雅區".
        assertTrue(SharePreferenceUtil.fetchString("data_area").let { it.contains("802") && it.contains("苓雅區") })
        assertEquals(View.GONE, home.visibility(R.id.importMessageView)) // IMPENABLE "0"
        // The loading dialog came up for the requests and is gone now; AND equals versionCode: no prompt.
        assertTrue(ShadowDialog.getShownDialogs().any { it is LoadingDialog })
        // getShownDialogs lists every dialog shown so far, dismissed ones included, which is why a
        // LoadingDialog is found above while none is still showing here.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertNull(shownPopup())

        assertEquals(View.VISIBLE, home.visibility(R.id.imageQuestion)) // VISIBLE1 "1"
        // The question icon asks before leaving the app; confirming opens LINK1.
        home.click(R.id.imageQuestion)
        val popup = awaitPopup()
        assertEquals("將會跳出目前APP\n確認是否繼續？", popup.text(R.id.txt_content))
        popup.press(R.id.txt_confirm)
        assertEquals(app["LINK1"].asString, home.awaitStarted()?.dataString)
    }

    @Test
    fun tickerShowsEachSubjectAndOpensTheShownNews() {
        val home = launch().get()
        val car = home.findViewById<ImageView>(R.id.carBg)
        val tv = home.findViewById<TextView>(R.id.tv)
        // The car first sits to the right, at a positive translationX, and slides in before the
        // first subject appears.
        assertTrue(TestBackend.idleUntil { car.translationX > 0f }) // starts off to the right
        // allNewsData is filled once the news request answers.
        assertTrue(TestBackend.idleUntil { home.carAnimHelper.allNewsData != null })
        val news = home.carAnimHelper.allNewsData!!.dataList
        assertTrue(news.size >= 2)
        assertTrue(TestBackend.idleUntil { tv.text == news[0].subject })
        // By the time the first subject is shown, the car has reached 0.
        assertEquals(0f, car.translationX)
        // Waits up to 20 s for the ticker to change to the second subject on its own.
        assertTrue(TestBackend.idleUntil(20_000) { tv.text == news[1].subject })

        // A click opens the news shown at that moment, here the second one, by its id.
        tv.performClick()
        val intent = home.awaitStarted()!!
        assertEquals(NewsActivity::class.java.name, intent.component?.className)
        assertEquals(news[1].id, intent.getStringExtra("news_id"))
    }

    @Test
    fun homeButtonsOpenTheirScreensWhenEnabled() {
        val home = registered()
        // With the default data, each button starts its screen; awaitStarted pops each intent, so
        // every round sees only its own start.
        mapOf(
            R.id.imgNews to NewsActivity::class.java, R.id.imgFavourite to FavouriteActivity::class.java,
            R.id.imgSearch to SearchMapActivity::class.java, R.id.imgService to PhoneListActivity::class.java,
            R.id.imageQA to QaActivity::class.java,
        ).forEach { (button, screen) ->
            home.click(button)
            assertEquals(screen.name, home.awaitStarted()?.component?.className)
        }
    }

    /**
     * "true" and "Y" are not "1", so the important message and the question icon stay hidden.
     * ENABLE02 "0" and ENABLE03 "true" turn off the two buttons tried below, which then show the
     * bulletin instead of their screens.
     */
    @Test
    fun onlyAFlagOfExactlyOneSwitchesOn() = withData("APP", "IMPENABLE" to "true", "VISIBLE1" to "Y") {
        withData("FEATURES", "ENABLE02" to "0", "ENABLE03" to "true") {
            val home = registered()
            assertEquals(View.GONE, home.visibility(R.id.importMessageView))
            assertEquals(View.GONE, home.visibility(R.id.imageQuestion))

            home.click(R.id.imgFavourite)
            var popup = awaitPopup()
            assertEquals("通知", popup.text(R.id.txt_title))
            assertEquals(features["BULLETIN"].asString, popup.text(R.id.txt_content))
            assertEquals(features["BTNTITLE"].asString, popup.text(R.id.txt_confirm))
            // Confirming the bulletin opens LINK with ACTION_VIEW.
            popup.press(R.id.txt_confirm)
            home.awaitStarted()!!.let {
                assertEquals(Intent.ACTION_VIEW, it.action)
                assertEquals(features["LINK"].asString, it.dataString)
            }

            home.click(R.id.imgSearch)
            popup = awaitPopup()
            assertEquals(features["BULLETIN"].asString, popup.text(R.id.txt_content))
            // Cancel only closes the bulletin and starts nothing.
            popup.press(R.id.txt_cancel)
            assertNull(shadowOf(home).nextStartedActivity)
        }
    }

    /**
     * 12:30 local time keeps the test away from midnight, so every launch sees the same day.
     */
    @Test
    fun importantMessageHiddenOnlyForTheDayItWasDismissed() = atHour(12) {
        withData("APP", "IMPENABLE" to "1") {
            SharePreferenceUtil.storeString("important_message_show", "2000-01-01")
            // Launches a fresh home, records whether the message showed, closes it with the
            // checkbox set as given, and destroys the activity so the next launch reads the stored
            // state again.
            fun closeMessage(notToday: Boolean): Int {
                val controller = launch()
                val home = controller.get()
                assertTrue(TestBackend.idleUntil { home.findViewById<TextView>(R.id.txtSystemTel).text.isNotEmpty() })
                val shown = home.visibility(R.id.importMessageView)
                home.findViewById<MaterialCheckBox>(R.id.checkNotShowToday).isChecked = notToday
                home.click(R.id.btnClose)
                if (shown == View.VISIBLE) assertEquals(View.GONE, home.visibility(R.id.importMessageView))
                controller.pause().stop().destroy()
                return shown
            }
            assertEquals(View.VISIBLE, closeMessage(notToday = false)) // dismissed on an earlier day
            assertEquals(View.VISIBLE, closeMessage(notToday = true)) // closed without "not today"
            assertEquals(View.GONE, closeMessage(notToday = false)) // "not today" was checked today
        }
    }

    /**
     * AND "2" is higher than the app's own version, so a popup offers the update; its cancel
     * button carries the update action and opens the store page built from ANDLINK.
     */
    @Test
    fun newerAndroidVersionPromptsAnUpdateThatOpensTheStore() = withData("APP", "AND" to "2") {
        val home = registered()
        val popup = awaitPopup()
        assertEquals("已有新版本", popup.text(R.id.txt_content))
        assertEquals("更新", popup.text(R.id.txt_cancel))
        popup.press(R.id.txt_cancel)
        home.awaitStarted()!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("http://play.google.com/store/apps/details?id=" + app["ANDLINK"].asString, it.dataString)
        }
    }

    @Test
    fun errorTextsArePromptedByBranch() {
        val home = registered()
        // Taken from home's own ViewModelStore, so this is the instance whose errors home
        // observes.
        val vm = ViewModelProvider(home)[HomeViewModel::class.java]

        vm.autoError("com.google.gson.JsonSyntaxException: APP")
        // Advances 300 ms so any popup would have had time to appear before asserting there is
        // none for a Gson syntax error.
        idleFor(300)
        assertNull(shownPopup())

        // A plain message is shown as-is with a 確認 button that only closes the popup.
        vm.autoError("查無資料")
        var popup = awaitPopup()
        assertEquals("查無資料", popup.text(R.id.txt_content))
        assertEquals("確認", popup.text(R.id.txt_cancel))
        popup.press(R.id.txt_cancel)
        assertNull(shadowOf(home).nextStartedActivity)
        assertFalse(home.isFinishing)

        // A connection failure shows the congestion text; its button opens the portal page and
        // finishes home.
        vm.autoError("java.net.ConnectException: Failed to connect (APP)")
        popup = awaitPopup()
        assertTrue(popup.text(R.id.txt_content).startsWith("目前APP網路服務壅塞中"))
        popup.press(R.id.txt_cancel)
        assertEquals("https://vehicle-portal.example/", home.awaitStarted()?.dataString)
        assertTrue(home.isFinishing)
    }

    @Test
    fun standInErrAnswerShowsItsMessage() {
        // A uid the server never issued makes registration answer ERR; the message is shown with a
        // button that opens the portal page and finishes home.
        SharePreferenceUtil.storeString("uid", "never-issued")
        val home = launch().get()
        val popup = awaitPopup()
        assertEquals("使用者代碼無效，請重新開啟APP", popup.text(R.id.txt_content))
        assertEquals("前往便民查詢網", popup.text(R.id.txt_cancel))
        popup.press(R.id.txt_cancel)
        assertEquals("https://vehicle-portal.example/", home.awaitStarted()?.dataString)
        assertTrue(home.isFinishing)
    }
}
