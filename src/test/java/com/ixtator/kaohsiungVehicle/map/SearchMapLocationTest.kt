/*
 * Robolectric tests of location search on the second tab of SearchMapActivity: by typed address
 * and by GPS fix, each with a 100, 300 or 500 m range checkbox. Results are checked by which
 * points show, by the circle drawn around the centre, and by the person marker placed there. The
 * distances noted on the class decide which points each radius reaches. Changing the range after a
 * search repeats that search with the new radius, so checkbox clicks alone drive the later steps
 * of each test.
 */
package com.ixtator.kaohsiungVehicle.map

import android.os.Looper
import android.widget.CheckBox
import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.business.map.ui.SearchMapActivity
import com.ixtator.kaohsiungVehicle.map.MapTestSupport.at
import com.ixtator.kaohsiungVehicle.map.MapTestSupport.circleAround
import com.ixtator.kaohsiungVehicle.map.MapTestSupport.map
import com.ixtator.kaohsiungVehicle.map.MapTestSupport.personAt
import com.ixtator.kaohsiungVehicle.map.MapTestSupport.showsPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Address and my-location search (tab 1) with the 100/300/500 m boxes. Around 1003
 * (五福一路100號前): 1005 lies 252 m away, 1006 366 m, 1004 462 m.
 */
@RunWith(RobolectricTestRunner::class)
class SearchMapLocationTest {
    /**
     * performClick toggles the checkbox and fires its listener, just as a user's tap would.
     */
    private fun SearchMapActivity.box(id: Int) = findViewById<CheckBox>(id).performClick()

    @Test
    fun addressSearchWithEachRangeDrawsCircleAndPerson() {
        val act = MapTestSupport.launch()
        act.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // The 100 m box is already checked when the tab opens.
        assertTrue(act.findViewById<CheckBox>(R.id.chk100Km).isChecked)
        act.findViewById<ImageView>(R.id.imgSearch).performClick()
        assertTrue(TestBackend.idleUntil { MapTestSupport.prompt() == "請輸入完整門牌住址" })
        act.findViewById<TextInputEditText>(R.id.keyWord).setText("五福一路")
        act.findViewById<ImageView>(R.id.imgSearch).performClick()
        assertTrue(act.showsPoints("1003"))
        // at("1003") is the position of point 1003, and the address search centred its circle
        // there.
        assertTrue(act.circleAround(at("1003"), 100))
        assertTrue(act.personAt(at("1003")))

        // The panel is hidden after the search, so each range change repeats the address search.
        act.box(R.id.chk300Km)
        // A 300 m radius reaches 1005, which lies 252 m away, but not 1006 at 366 m.
        assertTrue(act.showsPoints("1003", "1005"))
        assertTrue(act.circleAround(at("1003"), 300))
        act.box(R.id.chk500Km)
        // A 500 m radius takes in all three listed points, the farthest being 1004 at 462 m.
        assertTrue(act.showsPoints("1003", "1004", "1005", "1006"))
        act.box(R.id.chk100Km)
        assertTrue(act.showsPoints("1003"))
        // The boxes behave as a single choice: checking 100 m again unchecks the other two.
        assertEquals(listOf(true, false, false), listOf(R.id.chk100Km, R.id.chk300Km, R.id.chk500Km).map { act.findViewById<CheckBox>(it).isChecked })
    }

    @Test
    fun myLocationSearchesAroundTheGpsFixAndRepeatsOnRangeChange() {
        val act = MapTestSupport.launch()
        // No fix within the 30 s the location request waits: the user is told.
        act.findViewById<ImageView>(R.id.fabImgLocation).performClick()
        // Moves the main looper's clock past the 30 s the location request waits, while no fix has
        // been set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(TestBackend.idleUntil { MapTestSupport.prompt() == "目前無法更新您的位置" })

        // A fix at point 1003 is set before the fab is pressed a second time.
        MapTestSupport.gps(at("1003"))
        act.findViewById<ImageView>(R.id.fabImgLocation).performClick()
        assertTrue(act.showsPoints("1003"))
        // A location search switches the map to tab 1.
        assertEquals(1, act.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
        assertTrue(act.map.userMarker!!.position.distanceToAsDouble(at("1003")) < 1)
        assertTrue(act.personAt(at("1003")))

        // The fix is set again before the range change, because the change repeats the location
        // search.
        MapTestSupport.gps(at("1003"))
        act.box(R.id.chk300Km)
        assertTrue(act.showsPoints("1003", "1005"))
        assertTrue(act.circleAround(at("1003"), 300))
    }
}
