/*
 * Checks the garbage and recycling trucks on the map. A keyword search for 林德里 draws the area's
 * two trucks, and a change in TestBackend's truck data shows up on a later redraw. The truck's
 * window is reached from a point's car button rather than by tapping. It shows which shifts the
 * truck runs, goes back to the point, and draws one shift's route. withData restores each changed
 * field when its block ends, so the tests leave the shared data as they found it.
 */
package com.ixtator.kaohsiungVehicle.map

import android.view.View
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend.idleUntil
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.ids
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.keywordSearch
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.launchMap
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.points
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.press
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.shown
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.tap
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.text
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.trucks
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.withData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The trucks on the map, a truck's window, its shift routes and the way back. */
@RunWith(RobolectricTestRunner::class)
class MapInfoTruckTest {
    @Test
    fun searchDrawsTheAreasTrucksAndRedrawsThemEvery20Seconds() {
        val act = launchMap()
        keywordSearch(act, "林德里", 2)
        // The trucks arrive after the points, so the test waits for both car ids, sorted so their
        // order does not matter.
        assertTrue(idleUntil { trucks(act).map { it.data!!.carId }.sorted() == listOf("KEA-1021", "KEB-2031") })
        // Moves KEA-1021 to longitude 120.3111 at the backend; the map only shows it after it
        // fetches the trucks again.
        withData("TRUCKS", "KEA-1021", "X", "120.3111") {
            assertTrue(idleUntil(40_000) { trucks(act).any { it.data!!.carId == "KEA-1021" && it.position.longitude == 120.3111 } })
        }
    }

    @Test
    fun truckWindowShowsItsShiftsAShiftShowsThatRouteAndBackReturnsToThePoint() {
        val act = launchMap()
        keywordSearch(act, "林德里", 2)
        assertTrue(idleUntil { trucks(act).size == 2 })
        // Point 1001's first tab is served by KEA-1021, so its car button opens that truck's
        // window.
        val point = points(act).first { it.data!!.id == "1001" }
        tap(act, point)
        press(point, R.id.btnCarLocation)
        val truck = trucks(act).first { it.data!!.carId == "KEA-1021" }
        assertTrue(idleUntil { shown(truck) })
        assertEquals("KEA-1021", text(truck, R.id.txtCarId))
        assertEquals("苓雅區三多四路", text(truck, R.id.txtAddr))
        assertTrue(text(truck, R.id.txtUpdateTime).isNotEmpty())
        // KEA-1021 runs a morning and an evening shift.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE),
            listOf(R.id.btnMorning, R.id.btnAfternoon, R.id.btnEvening).map { truck.infoWindow.view.findViewById<View>(it).visibility })

        press(truck, R.id.imgBack)
        assertTrue(idleUntil { shown(point) })

        press(point, R.id.btnCarLocation)
        assertTrue(idleUntil { shown(truck) })
        press(truck, R.id.btnMorning)
        // ids keeps marker order, so the morning shift must draw exactly 1005 then 1006.
        assertTrue(idleUntil { ids(act) == listOf("1005", "1006") })
    }
}
