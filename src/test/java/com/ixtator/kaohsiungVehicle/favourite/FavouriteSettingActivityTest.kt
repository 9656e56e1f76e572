/*
 * Drives FavouriteSettingActivity, the weekly reminder screen for one favourite, against the local
 * test backend. Each test seeds favourites with Favs.reset and opens the screen with the exact
 * item Favs.list returns, as the list screen passes it. It then flips days, picks minutes or
 * toggles the switch, confirms, and reads what the server stored through Favs.week. ERR answers
 * are provoked by removing the favourite or by editing the server's live data, and the popup
 * carrying the message is awaited.
 */
package com.ixtator.kaohsiungVehicle.favourite

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.business.favourite.ui.FavouriteSettingActivity
import com.ixtator.kaohsiungVehicle.model.data.MapPointDetailData
import com.ixtator.kaohsiungVehicle.model.data.WeekData
import com.ixtator.kaohsiungVehicle.net.ApiLauncher
import com.ixtator.kaohsiungVehicle.template.tools.SimpleRecyclerview
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavouriteSettingActivityTest {

    @Before
    fun setUp() {
        TestBackend.start()
    }

    /** Opens the setting for favourite [seq] as FavouriteActivity does, with the item getFavorites gave. */
    private fun open(seq: String): FavouriteSettingActivity {
        // first throws when seq is not a current favourite, so the test must include it in
        // Favs.reset beforehand; a non-empty point name is taken as the sign that the week data
        // arrived.
        val act = start(Favs.list().first { it.id == seq })
        assertTrue(TestBackend.idleUntil { act.findViewById<TextView>(R.id.tvCleanPointName).text.isNotEmpty() })
        return act
    }

    private fun start(item: MapPointDetailData): FavouriteSettingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FavouriteSettingActivity::class.java)
            .putExtra("nowFavoritesItem", item)
        // Unlike open(), start() does not wait for data, which suits the case where loading is
        // expected to be refused.
        return Robolectric.buildActivity(FavouriteSettingActivity::class.java, intent).setup().get()
    }

    private fun FavouriteSettingActivity.days() = findViewById<RecyclerView>(R.id.rvWeek)

    /**
     * Minute buttons are found by tag inside llSettingContent, the tag being the minute text such
     * as "2", "3" or "10".
     */
    private fun FavouriteSettingActivity.minute(tag: String) =
        findViewById<View>(R.id.llSettingContent).findViewWithTag<TextView>(tag)

    private fun FavouriteSettingActivity.confirmAndClose() {
        // Confirm brings up the success popup; its cancel button closes it, and click advances the
        // looper 400 ms so the delayed listener runs before isFinishing is checked.
        findViewById<View>(R.id.btnConfirm).performClick()
        popup("設定成功").click(R.id.txt_cancel)
        assertTrue(isFinishing)
    }

    /** Name, date, visible weekdays, switch and minutes shown; a day flipped and a minute chosen are sent. */
    @Test
    fun showsWeekAndSendsChoice() {
        Favs.reset("1001" to "5")
        val act = open("1001")
        assertEquals("林德里三多四路與林森路口", act.findViewById<TextView>(R.id.tvCleanPointName).text.toString())
        // The time line lists only the weekdays this point is served, in 一..日 order, followed by
        // the pickup time.
        assertEquals("一、二、四、五、六 18:30", act.findViewById<TextView>(R.id.tvCleanTime).text.toString())
        val rv = act.days()
        // Days are laid out three per row.
        assertEquals(3, (rv.layoutManager as GridLayoutManager).spanCount)
        @Suppress("UNCHECKED_CAST")
        val days = (rv.adapter as SimpleRecyclerview.DefaultAdapter<WeekData>).currentList
        assertEquals(listOf("一", "二", "四", "五", "六"), days.map { it.day })
        assertEquals("二", rv.getChildAt(1).findViewById<TextView>(R.id.tv_title).text.toString())
        val icon = rv.getChildAt(1).findViewById<ImageView>(R.id.image)
        assertEquals(R.drawable.favorite_setting_shape_oval_on, shadowOf(icon.drawable).createdFromResId)
        assertEquals(R.mipmap.btn_switch_on, shadowOf(act.findViewById<ImageView>(R.id.btnPushSwitch).drawable).createdFromResId)

        // Child 1 is 二, and clicking it swaps its icon from the lit oval to the unlit one.
        rv.getChildAt(1).performClick() // 二 off
        advance(100)
        assertEquals(R.drawable.favorite_setting_shape_oval_off,
            shadowOf(act.days().getChildAt(1).findViewById<ImageView>(R.id.image).drawable).createdFromResId)
        act.minute("10").performClick()
        act.confirmAndClose()

        val week = Favs.week("1001")
        assertEquals("10", week.time)
        // The stored week holds d1..d7 for 一..日. 一 stays 1 and 二 was turned off. 三 and 日 are not
        // shown, so they are sent 0, and 四 五 六 stay 1.
        assertEquals(listOf("1", "0", "0", "1", "1", "1", "0"), week.weekData.map { it.valOn })
    }

    /** Rule: the button equal to the point's minutes is lit, else 3; the switch off greys minutes and days and sends "-1". */
    @Test
    fun switchAndHighlightedMinute() {
        // With minutes "2" the button tagged 2 is lit and the default 3 is not.
        Favs.reset("1007" to "2")
        var act = open("1007")
        assertEquals(R.drawable.favorite_setting_shape_rectangle_on, act.minute("2").bgRes)
        assertEquals(R.drawable.favorite_setting_shape_rectangle_off, act.minute("3").bgRes)
        // Switching off disables the minute buttons, draws them unlit and dims the days to alpha
        // 0.5; confirming then stores "-1".
        act.findViewById<ImageView>(R.id.btnPushSwitch).performClick()
        advance(100)
        assertFalse(act.minute("2").isEnabled)
        assertEquals(R.drawable.favorite_setting_shape_rectangle_off, act.minute("2").bgRes)
        assertEquals(0.5f, act.days().getChildAt(0).alpha)
        act.confirmAndClose()
        assertEquals("-1", Favs.week("1007").time)

        // Off ("-1") matches no button: the switch opens off and turning it on lights 3.
        act = open("1007")
        assertEquals(R.mipmap.btn_switch_off, shadowOf(act.findViewById<ImageView>(R.id.btnPushSwitch).drawable).createdFromResId)
        assertFalse(act.minute("3").isEnabled)
        // No looper advance is needed here, because the lit 3 is checked right after the click.
        act.findViewById<ImageView>(R.id.btnPushSwitch).performClick()
        assertEquals(R.drawable.favorite_setting_shape_rectangle_on, act.minute("3").bgRes)
        act.confirmAndClose()
        // Turning the switch back on with no minute to match stores the default 3.
        assertEquals("3", Favs.week("1007").time)
    }

    /** Rule: an ERR answer shows its message: no week for a point that is no favourite, no "設定成功" for a refused save. */
    @Test
    fun refusedAnswersShowTheirMessage() {
        // A valid item for 1001 is taken, then every favourite is removed, so the screen opens
        // with an item the server no longer lists and the week request is answered with ERR.
        Favs.reset("1001" to "5")
        val item = Favs.list().first()
        Favs.reset()
        start(item)
        popup("此清運點不在我的最愛中")

        Favs.reset("1001" to "5")
        val act = open("1001")
        // data() returns the server's live JSON, so renaming SEQ here changes what the next
        // request sees: the save then finds no such point.
        val point = TestBackend.server.data().getAsJsonArray("POINTS").map { it.asJsonObject }.first { it["SEQ"].asString == "1001" }
        point.addProperty("SEQ", "retired") // the city retired the point meanwhile
        // The finally restores SEQ even when the popup wait throws, so the altered data does not
        // reach later requests.
        try {
            act.findViewById<View>(R.id.btnConfirm).performClick()
            popup("查無此清運點")
        } finally {
            point.addProperty("SEQ", "1001")
        }
        // A refused save keeps the screen open.
        assertFalse(act.isFinishing)
    }

    /** Rule: d1..d7 follow 一..日 and a day the point has no pickup on is sent "0", whatever it held. */
    @Test
    fun invisibleDaysSentOff() {
        Favs.reset("1011" to "3")
        // Sets all seven days on through the API, including 日, which this point does not show, so
        // saving must visibly reset the hidden day to 0.
        runBlocking { ApiLauncher.setFavoritesByWeek("CHG", "1011", "3", "1", "1", "1", "1", "1", "1", "1") {} }
        val act = open("1011")
        assertEquals(6, act.days().adapter!!.itemCount) // 日 hidden
        // Child 2 is 三, since the six shown items run 一 to 六.
        act.days().getChildAt(2).performClick() // 三 off
        advance(100)
        act.confirmAndClose()
        // 三 is off because of the click and 日 because it is hidden; the other five remain 1.
        assertEquals(listOf("1", "1", "0", "1", "1", "1", "0"), Favs.week("1011").weekData.map { it.valOn })
    }
}
