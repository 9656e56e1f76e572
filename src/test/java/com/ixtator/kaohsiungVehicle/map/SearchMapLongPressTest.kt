/*
 * Robolectric tests of the long-press popup on SearchMapActivity's map. The longPress helper
 * centres the map on a point and sends a touch-down to the middle of the view. It holds the touch
 * for a second of looper time, releases it, and returns the popup Robolectric recorded last. Each
 * test then picks a radius, from the list or by typing it, along with a task filter. It checks the
 * points, the circle and the person marker around the pressed location.
 */
package com.ixtator.kaohsiungVehicle.map

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.osmdroid.util.GeoPoint
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A long press on the map opens the radius popup, whose choice searches around the pressed point. */
@RunWith(RobolectricTestRunner::class)
class SearchMapLongPressTest {
    /** Long-presses the map's middle with [p] there; returns the popup. */
    private fun SearchMapActivity.longPress(p: GeoPoint): PopupWindow {
        // Centring the map first makes the view's middle pixel fall on the given point, so the
        // press lands on it.
        map.controller.setCenter(p)
        val x = map.width / 2f
        val y = map.height / 2f
        val t = SystemClock.uptimeMillis()
        // The down and up events share the down time t. The one-second idle between them outlasts
        // the platform's long-press timeout.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        map.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        // Waits until a popup is showing. If none appears, the return below can still be null or
        // be an older popup.
        TestBackend.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
    }

    @Test
    fun rangeFromTheListWithTaskTabSearchesAroundThePressedPoint() {
        val act = MapTestSupport.launch()
        val popup = act.longPress(at("1003"))
        // The map centre is read back after the press and used as the pressed point, so the circle
        // and the person marker are checked around this exact position.
        val pressed = act.map.mapCenter as GeoPoint
        val list = popup.contentView.findViewById<RecyclerView>(R.id.rv)
        // The popup's RecyclerView is not laid out on its own here. Measuring it and laying it out
        // creates the view holders that findViewHolderForAdapterPosition needs.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Position 1 is the 300 m entry, as the text check below confirms.
        val item = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.txt)
        assertEquals("查詢300公尺內清運點", item.text)
        // txtFixed picks the fixed-point task filter before the range item is tapped. With that
        // filter, only 1005 shows among the points within 300 m.
        popup.contentView.findViewById<TextView>(R.id.txtFixed).performClick()
        item.performClick()
        assertTrue(act.showsPoints("1005"))
        assertTrue(act.circleAround(pressed, 300))
        assertTrue(act.personAt(pressed))
    }

    @Test
    fun typedRangeIsRequiredAndBounded() {
        val act = MapTestSupport.launch()
        val popup = act.longPress(at("1003"))
        val pressed = act.map.mapCenter as GeoPoint
        val range = popup.contentView.findViewById<EditText>(R.id.edtRange)
        val inquire = popup.contentView.findViewById<Button>(R.id.btnInquire)
        // 501 is refused outright and the field stays empty, so a typed range cannot go above 500.
        range.setText("501")
        assertEquals("", range.text.toString())
        range.setText("50")
        // Replacing both digits with "3" mimics typing over a selection, and the filter accepts
        // the result.
        range.text.replace(0, 2, "3") // the digits selected and typed over
        assertEquals("3", range.text.toString())
        range.setText("")
        // Pressing inquire with an empty range gives the enter-a-range prompt instead of
        // searching.
        inquire.performClick()
        assertTrue(TestBackend.idleUntil { MapTestSupport.prompt() == "請輸入查詢範圍" })

        range.setText("500")
        // txtAll selects all tasks, so a 500 m radius shows all four points.
        popup.contentView.findViewById<TextView>(R.id.txtAll).performClick()
        inquire.performClick()
        assertTrue(act.showsPoints("1003", "1004", "1005", "1006"))
        assertTrue(act.circleAround(pressed, 500))
    }
}
