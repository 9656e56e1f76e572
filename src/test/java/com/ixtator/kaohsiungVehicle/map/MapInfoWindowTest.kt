/*
 * Tests a collection point's info window after a keyword search and a tap on its marker. It checks
 * the details and the countdown that fetches fresh estimates, and whether the recycling tab is
 * visible. It also covers the week schedule dialog, the favourite heart, and the car and route
 * buttons, each of which acts on the selected tab's truck. Backend data is changed only inside
 * withData blocks, which put the old value back afterwards. Several checks depend on fixed ids and
 * texts of the backend's data, such as 1001 being served by KEA-1021 and KEB-2031.
 */
package com.ixtator.kaohsiungVehicle.map

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend.idleUntil
import com.ixtator.kaohsiungVehicle.business.map.ui.SearchMapActivity
import com.ixtator.kaohsiungVehicle.business.map.view.ScheduleDialog
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.backend
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.favourites
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.ids
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.keywordSearch
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.launchMap
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.points
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.popupText
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.press
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.shown
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.tab
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.tap
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.text
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.trucks
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.withData
import com.ixtator.kaohsiungVehicle.template.osm.MarkerDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A point's info window and its buttons. */
@RunWith(RobolectricTestRunner::class)
class MapInfoWindowTest {
    /**
     * Throws if no drawn marker has that seq, which fails the test at the lookup.
     */
    private fun point(act: SearchMapActivity, seq: String) =
        points(act).first { it.data!!.id == seq }

    @Test
    fun tappingAPointShowsItsDetailsAndTheEstimateRefreshesEachCountdown() =
        // Pickups every day, so today's estimates are the schedule plus each truck's delay.
        withData("POINTS", "1001", "GDAYS", "1234567") { withData("POINTS", "1001", "RDAYS", "1234567") {
            val act = launchMap()
            keywordSearch(act, "林德里", 2)
            val m = point(act, "1001")
            tap(act, m)
            assertEquals("苓雅區林德里三多四路與林森路口", text(m, R.id.txtAreaDetail))
            assertEquals("KEA-1021", text(m, R.id.txtCarNum))
            assertEquals("清運方式：沿街", text(m, R.id.txtTask))
            assertEquals("回收日：一、二、三、四、五、六、日", text(m, R.id.txtRecyclerDay))
            assertEquals("表定時間：18:30", text(m, R.id.txtFormTime))
            // 18:35 is 18:30 plus KEA-1021's starting delay of five minutes.
            assertTrue(idleUntil { text(m, R.id.txtEstimatedTime).startsWith("預計時間 :\n18:35") })
            // The garbage truck runs late: the next round of the 15 s countdown fetches again,
            // and the refresh button fetches at once.
            withData("TRUCKS", "KEA-1021", "DELAY", "9") {
                // Waits until the countdown has moved on past the round in which the delay
                // changed; the next fetch then gives 18:30 + 9 = 18:39.
                assertTrue(idleUntil { text(m, R.id.txtReciprocalTime).toInt() < 14 })
                assertTrue(idleUntil { text(m, R.id.txtEstimatedTime).startsWith("預計時間 :\n18:39") })
            }
            withData("TRUCKS", "KEA-1021", "DELAY", "12") {
                // Below 10 the countdown still has time left, so an update within 3000 ms of
                // pressing must come from the refresh button; 18:30 + 12 = 18:42.
                assertTrue(idleUntil { text(m, R.id.txtReciprocalTime).toInt() < 10 })
                val pressed = SystemClock.uptimeMillis()
                press(m, R.id.btnRefreshList05)
                assertTrue(idleUntil { text(m, R.id.txtEstimatedTime).startsWith("預計時間 :\n18:42") })
                assertTrue(SystemClock.uptimeMillis() - pressed < 3000)
            }
            // Tab 1: the recycling truck, its schedule and its estimate.
            tab(m, 1).select()
            // The second tab switches the window to the recycling truck's number and estimate.
            assertEquals("KEB-2031", text(m, R.id.txtCarNum))
            assertTrue(idleUntil { text(m, R.id.txtEstimatedTime).startsWith("預計時間 :\n18:33") })
        } }

    @Test
    fun recyclingTabHiddenWhenTheRecyclingRunIsNoneOrEmpty() {
        val act = launchMap()
        keywordSearch(act, "五福", 2)
        // 1005 hides the recycling tab and 1003 shows it; seq is the assertion's message, so a
        // failure names the point.
        for ((seq, shown) in listOf("1005" to View.INVISIBLE, "1003" to View.VISIBLE)) {
            val m = point(act, seq)
            tap(act, m)
            assertEquals(seq, shown, tab(m, 1).view.visibility)
        }
        // 1006 comes from a separate search and hides the tab as well.
        keywordSearch(act, "區公所", 1)
        val m = point(act, "1006")
        tap(act, m)
        assertEquals(View.INVISIBLE, tab(m, 1).view.visibility)
    }

    @Test
    fun weekButtonShowsTheScheduleAndTheHeartAddsAFavourite() {
        val act = launchMap()
        keywordSearch(act, "林德里", 2)
        val m = point(act, "1001")
        tap(act, m)
        press(m, R.id.btnWeekSchedule)
        assertTrue(idleUntil { (ShadowDialog.getLatestDialog() as? ScheduleDialog)?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        val day = { id: Int -> dialog.findViewById<TextView>(id).text.toString() }
        // G1 to G7 are the garbage times for days one to seven and R1 to R7 the recycling times;
        // an empty text means no pickup that day.
        assertEquals(listOf("18:30", "18:30", "", "18:30", "18:30", "18:30", ""),
            listOf(R.id.G1, R.id.G2, R.id.G3, R.id.G4, R.id.G5, R.id.G6, R.id.G7).map(day))
        assertEquals(listOf("18:30", "", "", "18:30", "", "", ""),
            listOf(R.id.R1, R.id.R2, R.id.R3, R.id.R4, R.id.R5, R.id.R6, R.id.R7).map(day))
        dialog.dismiss()

        // Removes 1001 from the favourites first, so the heart adds it.
        backend("setFavorites", "CMD" to "DEL", "seq" to "1001", "time" to "-1")
        press(m, R.id.btnFavourite)
        assertTrue(idleUntil { popupText() == "加入成功\n預設到點前3分鐘提醒" })
        // The backend records the default of 3 minutes before arrival for 1001.
        assertEquals("3", favourites()["1001"])
    }

    @Test
    fun carButtonOpensTheTabsTruckOrSaysItIsOutOfRange() {
        val act = launchMap()
        keywordSearch(act, "林德里", 2)
        assertTrue(idleUntil { trucks(act).size == 2 })
        val m = point(act, "1001")
        tap(act, m)
        press(m, R.id.btnCarLocation)
        // On tab 0 the car button opens the garbage truck KEA-1021's window.
        assertTrue(idleUntil { shown(trucks(act).first { it.data!!.carId == "KEA-1021" }) })

        // 1008's recycling truck serves 苓雅區, not 前鎮區 where the map shows trucks.
        keywordSearch(act, "草衙二路", 1)
        // Only KEA-1022 is drawn after this search, so 1008's recycling truck cannot be opened.
        assertTrue(idleUntil { trucks(act).map { it.data!!.carId } == listOf("KEA-1022") })
        val other = point(act, "1008")
        tap(act, other)
        tab(other, 1).select()
        press(other, R.id.btnCarLocation)
        assertTrue(idleUntil { popupText() == "車輛目前不在服務範圍內" })
    }

    @Test
    fun routeButtonShowsTheTabsTruckRouteNumberedOrSaysThereIsNone() {
        val act = launchMap()
        keywordSearch(act, "林德里", 2)
        tap(act, point(act, "1001"))
        press(point(act, "1001"), R.id.btnRoute)
        // Tab 0: the garbage truck KEA-1021's points in schedule order, numbered markers.
        assertTrue(idleUntil { ids(act) == listOf("1005", "1006", "1001", "1002", "1003", "1004") })
        // Route markers are numbered icons, unlike the plain search markers.
        assertTrue(points(act).all { it.icon is MarkerDrawable })

        val m = point(act, "1001")
        tap(act, m)
        tab(m, 1).select()
        press(m, R.id.btnRoute)
        // Tab 1: the recycling truck KEB-2031's points.
        assertTrue(idleUntil { ids(act) == listOf("1011", "1007", "1008", "1001", "1002", "1003", "1004") })

        // With no licence on 1002, its route button has no truck to look up.
        withData("POINTS", "1002", "CAR_LICENCE", "") {
            keywordSearch(act, "林森二路", 1)
            val none = point(act, "1002")
            tap(act, none)
            press(none, R.id.btnRoute)
            assertTrue(idleUntil { popupText() == "查無此車輛路線" })
        }
    }
}
