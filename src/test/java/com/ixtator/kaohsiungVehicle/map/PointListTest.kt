/*
 * Tests ListActivity, the list of the map's points. The map's list button hands the points to it
 * as a JSON "data" extra. Before each test the favourites at TestBackend are 1002 at five minutes
 * and not 1001. So row 0 is point 1001 with an empty heart and row 1 is point 1002 with a filled
 * one. Tapping a row finishes the list with a result that, fed back to the map, opens that point's
 * window. The hearts add or remove favourites at the backend, and the tests confirm the result by
 * asking the backend again.
 */
package com.ixtator.kaohsiungVehicle.map

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.TestBackend.idleUntil
import com.ixtator.kaohsiungVehicle.business.favourite.ui.SettingDialog
import com.ixtator.kaohsiungVehicle.business.list.ListActivity
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.backend
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.favourites
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.keywordSearch
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.launchMap
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.points
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.popupButton
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.popupText
import com.ixtator.kaohsiungVehicle.map.MapInfoTestSupport.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The point list opened from the map, its favourite hearts, a row back to the map. */
@RunWith(RobolectricTestRunner::class)
class PointListTest {
    @Before
    fun favourites1002Only() {
        TestBackend.start()
        // Deletes 1001 (time -1) and sets 1002 to 5 minutes, so each test starts from the same
        // hearts.
        backend("setFavorites", "CMD" to "DEL", "seq" to "1001", "time" to "-1")
        backend("setFavorites", "CMD" to "CHG", "seq" to "1002", "time" to "5")
    }

    private fun heart(list: ListActivity, row: Int): ImageView =
        list.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.imgFavourite)

    private fun filled(list: ListActivity, row: Int) =
        shadowOf(heart(list, row).background).createdFromResId == R.mipmap.bt_favourite_on

    private fun openList(extra: String): ListActivity {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), ListActivity::class.java).putExtra("data", extra)
        val list = Robolectric.buildActivity(ListActivity::class.java, intent).setup().get()
        // Waits for both rows and row 1's filled heart, which only fills once the favourites have
        // been applied, so later heart checks see final states.
        assertTrue(idleUntil { list.findViewById<RecyclerView>(R.id.recyclerView).childCount == 2 && filled(list, 1) })
        return list
    }

    @Test
    fun listFabListsTheMapsPointsWithHeartsAndARowOpensItsMarker() {
        val act = launchMap()
        act.findViewById<ImageView>(R.id.fabImgList).performClick()
        // With no points drawn the button prompts and starts no list.
        assertTrue(idleUntil { popupText() == "地圖上尚無點位" })
        assertNull(shadowOf(act).nextStartedActivity)

        keywordSearch(act, "林德里", 2)
        act.findViewById<ImageView>(R.id.fabImgList).performClick()
        val started = shadowOf(act).nextStartedActivityForResult
        assertEquals(ListActivity::class.java.name, started.intent.component!!.className)
        val list = openList(started.intent.getStringExtra("data")!!)
        assertEquals(listOf(false, true), listOf(filled(list, 0), filled(list, 1)))

        list.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(idleUntil { list.isFinishing })
        // Robolectric does not pass results between separately built activities, so the list's
        // result intent is handed to the map by hand.
        shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(list).resultIntent)
        assertTrue(idleUntil { shown(points(act).first { it.data!!.id == "1001" }) })
    }

    @Test
    fun filledHeartRemovesAfterConfirmingAndEmptyHeartAddsWithTheChosenMinutes() {
        // Builds the list's data straight from the backend's queryMap with the same keyword,
        // without going through the map.
        val data = backend("queryMap", "qtype" to "1", "keyword" to "林德里", "x" to "", "y" to "", "area" to "",
            "addr" to "", "range" to "", "time" to "", "task_type" to "")["DATA"].toString()
        val list = openList(data)

        heart(list, 1).performClick()
        // A filled heart asks first and only removes after the confirm button.
        assertTrue(idleUntil { popupText() == "確認是否移除我的最愛" })
        popupButton(R.id.txt_confirm)
        assertTrue(idleUntil { !filled(list, 1) })
        // 1002 is gone from the backend's favourites.
        assertEquals(null, favourites()["1002"])

        heart(list, 0).performClick()
        assertTrue(idleUntil { (ShadowDialog.getLatestDialog() as? SettingDialog)?.isShowing == true })
        // time05 picks five minutes, which the backend then stores for 1001.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.time05).performClick()
        assertTrue(idleUntil { filled(list, 0) })
        assertEquals("5", favourites()["1001"])
    }
}
