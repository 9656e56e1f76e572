/*
 * Drives FavouriteActivity under Robolectric against the local test backend. Each test first sets
 * the uid's favourites with Favs.reset and launches the list with open. It then clicks, swipes or
 * answers popups, and checks both the rows on screen and what Favs.list reads back from the
 * server. Answers arrive on other threads, so each wait goes through TestBackend.idleUntil, which
 * advances the main looper until a condition holds. The controller field keeps the last launched
 * activity, so a test can pause and resume that same instance to force a reload.
 */
package com.ixtator.kaohsiungVehicle.favourite

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.business.favourite.ui.FavouriteActivity
import com.ixtator.kaohsiungVehicle.business.favourite.ui.FavouriteSettingActivity
import com.ixtator.kaohsiungVehicle.business.map.ui.SearchMapActivity
import com.ixtator.kaohsiungVehicle.model.data.MapPointDetailData
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class FavouriteActivityTest {

    @Before
    fun setUp() {
        // Must run before any Favs call or launch, because it starts the server and sets the base
        // URL property those requests use.
        TestBackend.start()
    }

    private lateinit var controller: ActivityController<FavouriteActivity>

    /** Launches the list and waits for [rows] rows. */
    private fun open(rows: Int): FavouriteActivity {
        // setup() takes the activity through create, start and resume; the kept controller is what
        // lets a test pause and resume this instance later.
        controller = Robolectric.buildActivity(FavouriteActivity::class.java).setup()
        val act = controller.get()
        // With rows == 0 nothing is awaited, since an empty list has no child count to reach;
        // callers then wait on the empty image instead.
        if (rows > 0) assertTrue(TestBackend.idleUntil { act.rv().childCount == rows })
        return act
    }

    private fun FavouriteActivity.rv() = findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * getChildAt indexes laid-out children, not adapter positions; it is only used after a wait
     * has confirmed that childCount equals the expected number of rows.
     */
    private fun FavouriteActivity.row(i: Int) = rv().getChildAt(i)
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun FavouriteActivity.shown() = (0 until rv().childCount).map { row(it).text(R.id.txtAddr) }

    /** Draws the list once: ItemTouchHelper moves a swiped row only while the list draws. */
    private fun FavouriteActivity.frame() = rv().draw(Canvas(Bitmap.createBitmap(rv().width, rv().height, Bitmap.Config.ARGB_8888)))

    /** Drags a row to the left past half the list's width, as a finger would. */
    private fun FavouriteActivity.swipeLeft(i: Int) {
        val rv = rv()
        val y = row(i).top + row(i).height / 2f
        val x = rv.width - 10f
        val t = SystemClock.uptimeMillis()
        // The events share one downTime and are stamped 100 ms apart: a short 40 px move, then a
        // move to 0.8 of the width. With a 1000 px list the finger goes 990, 950, 190, 190, a drag
        // of 800 px, well past half the width.
        listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to x - 40, MotionEvent.ACTION_MOVE to x - rv.width * 0.8f,
            MotionEvent.ACTION_UP to x - rv.width * 0.8f).forEachIndexed { n, (action, ex) ->
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + n * 100L, action, ex, y, 0))
        }
    }

    /** The list shows each favourite; the heart, confirmed, sends DEL and the row goes; resume reloads. */
    @Test
    fun listsAndRemovesByHeart() {
        // The second value of each pair decides the calendar icon: a set time ("3") draws
        // calendar, and "-1" draws calendar_gy, as the asserts below check.
        Favs.reset("1001" to "3", "1007" to "-1")
        val act = open(2)
        val row = act.row(0)
        assertEquals("18:30", row.text(R.id.txtShowTime))
        assertEquals("苓雅區", row.text(R.id.txtArea))
        assertEquals("KEA-1021", row.text(R.id.txtCarLicence))
        assertEquals("林德里三多四路與林森路口", row.text(R.id.txtAddr))
        assertEquals(R.mipmap.calendar, row.findViewById<View>(R.id.imgSetting).bgRes)
        assertEquals(R.mipmap.calendar_gy, act.row(1).findViewById<View>(R.id.imgSetting).bgRes)

        row.findViewById<View>(R.id.imgFavourite).performClick()
        popup("確認是否移除我的最愛").click(R.id.txt_confirm)
        // The row count falling to 1 shows the adapter dropped the row after DEL answered;
        // Favs.list then confirms the server agrees.
        assertTrue(TestBackend.idleUntil { act.rv().childCount == 1 })
        assertEquals(listOf("草衙里中華五路夢時代後方"), act.shown())
        assertEquals(listOf("1007"), Favs.list().map { it.id })
        // The row that moved up opens its own setting.
        act.row(0).findViewById<View>(R.id.imgSetting).performClick()
        // nextStartedActivity pops the intent from Robolectric's queue, so a later call sees only
        // newer starts.
        assertEquals("1007", shadowOf(act).nextStartedActivity.getParcelableExtra<MapPointDetailData>("nowFavoritesItem")!!.id)

        // The server now holds a different set while the activity stays open; only a reload on
        // resume can bring the list back to two rows, since nothing else is clicked.
        Favs.reset("1007" to "-1", "1011" to "3")
        controller.pause().resume()
        assertTrue(TestBackend.idleUntil { act.rv().childCount == 2 })
    }

    /** Rule: cancel keeps the favourite (heart or swipe, the swiped row comes back); confirmed, either removes it. */
    @Test
    fun deleteVersusCancel() {
        Favs.reset("1001" to "3", "1002" to "5")
        val act = open(2)
        act.row(0).findViewById<View>(R.id.imgFavourite).performClick()
        popup("確認是否移除我的最愛").click(R.id.txt_cancel)
        // Cancelling the heart leaves the row. The swipe must then carry row 0 fully off to the
        // left, to translationX equal to minus the list width, before its popup appears; frame()
        // is called each round because the swiped row only moves while the list draws.
        act.swipeLeft(0)
        assertTrue(TestBackend.idleUntil { act.frame(); act.row(0).translationX == -act.rv().width.toFloat() })
        popup("確認是否移除我的最愛").click(R.id.txt_cancel)
        // After cancel the row animates back, and waiting for translationX 0 proves it returned
        // rather than stayed off-screen.
        assertTrue(TestBackend.idleUntil { act.frame(); act.row(0).translationX == 0f })
        assertEquals(2, act.rv().childCount)
        assertEquals(2, Favs.list().size)

        // Swiping row 1 (1002) and confirming removes that favourite, so only 1001 remains on
        // screen and on the server.
        act.swipeLeft(1)
        popup("確認是否移除我的最愛").click(R.id.txt_confirm)
        assertTrue(TestBackend.idleUntil { act.rv().childCount == 1 })
        assertEquals(listOf("林德里三多四路與林森路口"), act.shown())
        assertEquals(listOf("1001"), Favs.list().map { it.id })

        // The last one gone, the empty image comes in.
        act.row(0).findViewById<View>(R.id.imgFavourite).performClick()
        popup("確認是否移除我的最愛").click(R.id.txt_confirm)
        assertTrue(TestBackend.idleUntil { act.findViewById<View>(R.id.emptyImg).visibility == View.VISIBLE })
        // Besides the empty image appearing, the list itself goes GONE.
        assertEquals(View.GONE, act.rv().visibility)
    }

    /** The calendar opens the weekly setting with that favourite; a row opens the map on it. */
    @Test
    fun rowOpensMapCalendarOpensSetting() {
        Favs.reset("1001" to "3", "1007" to "-1")
        val act = open(2)
        act.row(1).findViewById<View>(R.id.imgSetting).performClick()
        var started = shadowOf(act).nextStartedActivity
        assertEquals(FavouriteSettingActivity::class.java.name, started.component!!.className)
        assertEquals("1007", started.getParcelableExtra<MapPointDetailData>("nowFavoritesItem")!!.id)

        act.row(1).performClick()
        // The row click ends with the activity finishing; the wait lets posted work run before the
        // started intent is read, and isFinishing is asserted at the end.
        TestBackend.idleUntil { act.isFinishing }
        started = shadowOf(act).nextStartedActivity
        assertEquals(SearchMapActivity::class.java.name, started.component!!.className)
        // The map receives the favourite under the key "data", unlike the setting screen, which
        // uses "nowFavoritesItem".
        assertEquals("1007", started.getParcelableExtra<MapPointDetailData>("data")!!.id)
        assertTrue(act.isFinishing)
    }

    /** With no favourites the empty image drops in and "go to map" leaves for the map; the sound switch is stored. */
    @Test
    fun emptyListAndSoundSwitch() {
        // With no pairs, reset deletes every favourite, so open(0) waits for nothing.
        Favs.reset()
        val act = open(0)
        val empty = act.findViewById<View>(R.id.emptyImg)
        assertTrue(TestBackend.idleUntil { empty.visibility == View.VISIBLE })

        val switch = act.findViewById<View>(R.id.customSwitchMusic).findViewById<View>(R.id.custom_switch)
        // The stored value is read first and the expectation derived from it: a "0" must become
        // "1" and any other value "0". The second click must bring back the value that was read
        // first.
        val before = SharePreferenceUtil.fetchString("PUSH_MUSIC_STATE")
        switch.performClick()
        advance(100)
        assertEquals(if (before == "0") "1" else "0", SharePreferenceUtil.fetchString("PUSH_MUSIC_STATE"))
        switch.performClick()
        advance(100)
        assertEquals(before, SharePreferenceUtil.fetchString("PUSH_MUSIC_STATE"))

        // goMapBtn both starts the map screen and finishes the list.
        act.findViewById<View>(R.id.goMapBtn).performClick()
        assertEquals(SearchMapActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
    }
}
