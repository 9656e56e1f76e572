/*
 * Robolectric tests of PhoneListActivity, which lists contact rows from TestBackend and offers an
 * area spinner. setUp launches the activity and waits until all five rows are shown. The getters
 * look up the views again on each use. A row, or the card shown for a single area, opens a dialog.
 * The dialog's location item starts a geo: VIEW intent for a map app, or shows a toast when no app
 * can take it. installMapApp registers such an app with the shadow package manager, and
 * highlighting is checked through a view's background colour.
 */
package com.ixtator.kaohsiungVehicle.service

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.business.service.PhoneListActivity
import com.ixtator.kaohsiungVehicle.template.widget.other.NormalSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** PhoneListActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PhoneListActivityTest {

    private lateinit var act: PhoneListActivity

    @Before
    fun setUp() {
        TestBackend.start()
        act = Robolectric.buildActivity(PhoneListActivity::class.java).setup().get()
        // Five area texts mean the backend's list has loaded and every row is bound, with the
        // tall-screen qualifier keeping them all on screen.
        assertTrue(TestBackend.idleUntil { areas().size == 5 })
    }

    private val list get() = act.findViewById<RecyclerView>(R.id.recyclerView)
    private val card get() = act.findViewById<View>(R.id.llLabel)
    private val spinner get() = act.findViewById<NormalSpinner>(R.id.areaSpinner)

    /**
     * Returns only holders that are bound, and mapNotNull drops positions that have none.
     */
    private fun rows() = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    private fun areas() = rows().map { it.findViewById<TextView>(R.id.txtAreaSate).text.toString() }
    /**
     * A view counts as highlighted when its background is the trans_light_gray colour. The cast
     * assumes the background is a ColorDrawable.
     */
    private fun View.highlighted() = (background as ColorDrawable).color == act.getColor(R.color.trans_light_gray)
    /**
     * Returns the latest dialog only while it is showing, so a dismissed dialog reads as null.
     */
    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** A map app that takes geo: VIEW intents. */
    private fun installMapApp() {
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        // Registering the activity with a geo VIEW filter in the default category lets the package
        // manager resolve such intents to it.
        shadowOf(act.packageManager).addActivityIfNotPresent(maps)
        shadowOf(act.packageManager).addIntentFilterForActivity(
            maps, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("geo"); addCategory(Intent.CATEGORY_DEFAULT) })
    }

    @Test
    fun listsContactsAndARowOpensTheMapAtItsAddress() {
        assertEquals(listOf("苓雅區", "前鎮區", "三民區", "資源回收專線", "環境保護局"), areas())
        assertEquals("高雄市三民區示範路3號", rows()[2].findViewById<TextView>(R.id.txtAddr).text.toString())
        assertEquals("07-0000-0807", rows()[2].findViewById<TextView>(R.id.txtPhone).text.toString())
        // The spinner puts an all-areas entry first, before the five contact names.
        assertEquals(listOf("全區", "苓雅區", "前鎮區", "三民區", "資源回收專線", "環境保護局"),
            (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() })
        installMapApp()

        rows()[2].performClick()
        // Clicking a row both opens the dialog and highlights that row, and only that row.
        assertTrue(TestBackend.idleUntil { shownDialog() != null && rows()[2].highlighted() })
        assertFalse(rows()[0].highlighted())
        shownDialog()!!.findViewById<View>(R.id.txtLocation).performClick()
        val intent = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The geo URI carries the row's coordinates, with its address as the query.
        assertEquals(Uri.parse("geo:22.6400,120.3200?q=高雄市三民區示範路3號"), intent.data)
        // The intent is bound to the package that installMapApp registered.
        assertEquals("com.google.android.apps.maps", intent.`package`)
        // Choosing the location item closes the dialog.
        assertNull(shownDialog())
    }

    @Test
    fun anAreaShowsItsCardAndMovesItsRowToTheTop() {
        rows()[1].performClick()
        assertTrue(TestBackend.idleUntil { shownDialog() != null && rows()[1].highlighted() })
        shownDialog()!!.findViewById<View>(R.id.back).performClick()
        assertNull(shownDialog())
        // back closes the dialog without starting any activity.
        assertNull(shadowOf(act).nextStartedActivity)
        // Touching the spinner clears the row highlight.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue(TestBackend.idleUntil { rows().none { it.highlighted() } })

        // Position 4 is the fourth contact, 資源回收專線, because position 0 is the all-areas entry.
        spinner.setSelection(4)
        // Choosing a single area hides the list and shows the card instead.
        assertTrue(TestBackend.idleUntil { card.visibility == View.VISIBLE })
        assertEquals(View.GONE, list.visibility)
        assertEquals("資源回收專線", act.findViewById<TextView>(R.id.area).text.toString())
        assertEquals("高雄市苓雅區示範路5號", act.findViewById<TextView>(R.id.addr).text.toString())
        assertEquals("07-0000-0100", act.findViewById<TextView>(R.id.phone).text.toString())

        // The card opens the same dialog; without a map app the location item says so.
        card.performClick()
        assertTrue(TestBackend.idleUntil { shownDialog() != null })
        assertTrue(card.highlighted())
        shownDialog()!!.findViewById<View>(R.id.txtLocation).performClick()
        // No map app was registered in this test, so a toast appears instead of an intent being
        // started.
        assertEquals("您無google地圖功能", ShadowToast.getTextOfLatestToast())

        spinner.setSelection(0)
        // Going back to all areas shows the list again with its five rows.
        assertTrue(TestBackend.idleUntil { list.visibility == View.VISIBLE && areas().size == 5 })
        assertEquals(View.GONE, card.visibility)
        // The area chosen before now leads the list, and the other rows keep their order.
        assertEquals(listOf("資源回收專線", "苓雅區", "前鎮區", "三民區", "環境保護局"), areas())
    }
}
