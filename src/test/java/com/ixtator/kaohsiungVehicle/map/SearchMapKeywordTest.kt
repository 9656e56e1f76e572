/*
 * Robolectric tests of keyword search on the first tab of SearchMapActivity. Spinner choices for
 * area, time and task narrow the points that TestBackend returns. The search helper sets the three
 * spinners, waits, then types the keyword and taps search. The tests check the markers and their
 * icons, the prompts for no hits and for an empty keyword, and that the map frames the results.
 */
package com.ixtator.kaohsiungVehicle.map

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.business.map.ui.SearchMapActivity
import com.ixtator.kaohsiungVehicle.map.MapTestSupport.map
import com.ixtator.kaohsiungVehicle.map.MapTestSupport.point
import com.ixtator.kaohsiungVehicle.map.MapTestSupport.pointMarkers
import com.ixtator.kaohsiungVehicle.map.MapTestSupport.showsPoints
import com.ixtator.kaohsiungVehicle.template.widget.other.NormalSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.BoundingBox
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Keyword search (tab 0) with the area, time and task spinners. */
@RunWith(RobolectricTestRunner::class)
class SearchMapKeywordTest {
    /**
     * Each spinner value is a position in that spinner's adapter, and 0 is its first entry; for
     * the area spinner that is 苓雅區.
     */
    private fun SearchMapActivity.search(keyword: String, area: Int = 0, time: Int = 0, task: Int = 0) {
        findViewById<NormalSpinner>(R.id.spinnerArea).setSelection(area)
        findViewById<NormalSpinner>(R.id.spinnerTime).setSelection(time)
        findViewById<NormalSpinner>(R.id.spinnerAreaRange).setSelection(task)
        // The condition never holds, so this waits the full second and lets the spinners'
        // selection callbacks run before the keyword is submitted.
        TestBackend.idleUntil(1000) { false }
        findViewById<TextInputEditText>(R.id.keyWord).setText(keyword)
        findViewById<ImageView>(R.id.imgSearch).performClick()
    }

    @Test
    fun keywordSearchShowsTheFilteredPointsAsMarkersAndFitsTheMap() {
        val act = MapTestSupport.launch()
        val areas = act.findViewById<NormalSpinner>(R.id.spinnerArea).adapter
        // The area spinner lists the districts from the backend in this order, so area = 1 below
        // picks 前鎮區.
        assertEquals(listOf("苓雅區", "前鎮區", "三民區"), (0 until areas.count).map { areas.getItem(it) })

        // 前鎮區 (806), 18:00~24:00, all tasks: 1009 (沿街, 20:00) and 1010 (定點, 20:30).
        act.search("里", area = 1, time = 3)
        assertTrue(act.showsPoints("1009", "1010"))
        // The circlePolygon object belongs to the map, and it being absent from the overlays means
        // no radius circle is drawn.
        assertFalse(act.map.circlePolygon in act.map.overlays) // tab 0 draws no search circle
        // Maps each point id to Robolectric's description of its unselected bitmap. The
        // description names the resource the bitmap was decoded from, so the marker icon can be
        // checked by name.
        val icons = act.pointMarkers().associate {
            it.point.id to shadowOf((it.unSelectedIcon as BitmapDrawable).bitmap).description
        }
        assertTrue(icons["1009"]!!.contains("mipmap/location_street_g"))
        assertTrue(icons["1010"]!!.contains("mipmap/location_g"))
        // The map fits the markers: centred on them, all in view.
        val fit = BoundingBox.fromGeoPoints(act.pointMarkers().map { it.position })
        assertTrue(TestBackend.idleUntil {
            // The visible box is grown by 5%, so a marker lying right on the edge of the view
            // still counts as inside.
            val box = act.map.boundingBox.increaseByScale(1.05f)
            // The map centre must lie within 5 m of the centre of the markers' box, and every
            // marker must be in view.
            fit.centerWithDateLine.distanceToAsDouble(act.map.mapCenter) < 5 && act.pointMarkers().all { box.contains(it.position) }
        })
    }

    @Test
    fun noHitsAndEmptyKeywordPrompts() {
        val act = MapTestSupport.launch()
        act.search("不存在的地點")
        assertTrue(TestBackend.idleUntil { MapTestSupport.prompt() == "查無資料" })

        // An empty keyword with the default task gives the enter-a-keyword prompt instead of
        // running a search.
        act.search("")
        assertTrue(TestBackend.idleUntil { MapTestSupport.prompt() == "請輸入清運點關鍵字" })

        // With task 定點 an empty keyword searches: every 定點 point of 苓雅區.
        act.search("", task = 2)
        assertTrue(act.showsPoints("1005", "1006"))
    }
}
