/*
 * Robolectric tests of NewsActivity against TestBackend. The top-level shownPopup helper finds the
 * popup window that is showing, if there is one. Tests launch the activity with an optional
 * news_id extra, then read the RecyclerView's bound rows. Group rows carry the titles, and an
 * expanded group adds one child row holding content and links. The tests cover expanding and
 * collapsing, leaving the app through a link after a confirm popup, and the search field's input
 * filter and keyword reload. They also cover the push switch, whose state comes from the server,
 * is saved under "receive_data", and rolls back when the request fails.
 */
package com.ixtator.kaohsiungVehicle.news

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.business.news.NewsActivity
import com.ixtator.kaohsiungVehicle.business.news.NewsViewModel
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil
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
import org.robolectric.annotation.Config
import java.net.URI

/** The content view of the popup (ConfirmPopWindow / ToastPopWindow) now showing, if any. */
fun shownPopup(): View? =
    shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView

/** NewsActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class NewsActivityTest {

    @Before
    fun setUp() {
        TestBackend.start()
    }

    private fun launch(newsId: String? = null): NewsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsActivity::class.java)
        if (newsId != null) intent.putExtra("news_id", newsId)
        // setup() creates, starts, resumes and shows the activity, so loading has begun by the
        // time this returns.
        return Robolectric.buildActivity(NewsActivity::class.java, intent).setup().get()
    }

    private fun NewsActivity.rows(): List<View> {
        val rv = findViewById<RecyclerView>(R.id.recyclerView)
        // Only holders that are already bound are returned, and mapNotNull drops positions that
        // have none. The tall h1200dp screen is relied on to keep every row of these short lists
        // bound.
        return (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** The group rows' titles, or the child rows' contents. */
    private fun NewsActivity.texts(id: Int) = rows().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    /**
     * The four titles in the backend's order, as the unfiltered list shows them.
     */
    private val allTitles = listOf("春節期間垃圾清運時間調整", "廚餘桶更換通知", "我的最愛新增週間提醒", "資源回收分類宣導")

    @Test
    fun listsNewsExpandsAnItemAndOpensItsLinkAfterConfirm() {
        val act = launch()
        // Collects title rows only: child rows exist only after expanding, and mapNotNull drops
        // rows that have no txtTitle.
        assertTrue(TestBackend.idleUntil { act.texts(R.id.txtTitle) == allTitles })
        assertEquals("2020-01-01", act.rows()[0].findViewById<TextView>(R.id.txtDate).text.toString())

        act.rows()[0].performClick()
        // Expanding a group inserts one child row after it, so the 4 rows become 5.
        TestBackend.idleUntil { act.rows().size == 5 }
        val child = act.rows()[1]
        assertEquals("春節期間各區垃圾車清運時間調整，請參閱附件時間表。", child.findViewById<TextView>(R.id.txtContentTv).text.toString())
        val links = child.findViewById<LinearLayout>(R.id.linkContainer)
        val kinds = (0 until links.childCount).map { links.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("附加檔案", "網站連結"), kinds)

        // The second link is the website one, and tapping it asks for confirmation before leaving
        // the app.
        links.getChildAt(1).findViewById<TextView>(R.id.link).performClick()
        assertTrue(TestBackend.idleUntil { shownPopup() != null })
        assertEquals("將會跳出目前APP\n確認是否繼續？", shownPopup()!!.findViewById<TextView>(R.id.txt_content).text.toString())
        shownPopup()!!.findViewById<View>(R.id.txt_confirm).performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is saved on the first
        // read that is not null.
        assertTrue(TestBackend.idleUntil { shadowOf(act).nextStartedActivity?.also { started = it } != null })
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        // This URL comes from the backend's data for this item.
        assertEquals(Uri.parse("https://epb.example/"), started!!.data)

        // Tapping the group again collapses it.
        act.rows()[0].performClick()
        assertTrue(TestBackend.idleUntil { act.rows().size == 4 })
    }

    @Test
    fun searchFieldFiltersInputAndTheEndIconReloadsByKeyword() {
        val act = launch()
        assertTrue(TestBackend.idleUntil { act.texts(R.id.txtTitle) == allTitles })
        val field = act.findViewById<TextInputEditText>(R.id.txtInputEditText)
        // The input filter rejects the whole change when it contains a character that is not
        // allowed, such as "!", so the field stays empty.
        field.setText("回收!")
        assertEquals("", field.text.toString())
        field.setText("回收(資源)-Ab1一二三四五六七八九十甲乙丙")
        // Allowed characters pass but the text is cut to 20 characters: 甲乙丙 would have been
        // characters 21 to 23.
        assertEquals("回收(資源)-Ab1一二三四五六七八九十", field.text.toString())

        field.setText("分類")
        // Typing alone does not reload the list; tapping the end icon reloads it by the keyword.
        act.findViewById<View>(R.id.text_input_end_icon).performClick()
        assertTrue(TestBackend.idleUntil { act.texts(R.id.txtTitle) == listOf("資源回收分類宣導") })

        // A keyword with no match keeps the list shown.
        field.setText("颱風")
        act.findViewById<View>(R.id.text_input_end_icon).performClick()
        // The condition never holds, so this waits the full 1.5 s before checking that the earlier
        // result is still listed.
        TestBackend.idleUntil(1_500) { false }
        assertEquals(listOf("資源回收分類宣導"), act.texts(R.id.txtTitle))
    }

    @Test
    fun openedWithNewsIdThatItemStartsExpanded() {
        val act = launch("N003")
        // news_id N003 starts its item expanded, so the list holds 4 groups plus one child.
        assertTrue(TestBackend.idleUntil { act.rows().size == 5 })
        // There is exactly one child row, and it holds item N003's content.
        assertEquals(listOf("可在我的最愛設定每週提醒的日子與提前分鐘數。"), act.texts(R.id.txtContentTv))
        // The expanded group is the third one, at index 2.
        assertEquals("我的最愛新增週間提醒", act.rows()[2].findViewById<TextView>(R.id.txtTitle).text.toString())
    }

    /** Launched, with the news listed and the stand-in's push flag applied. */
    private fun launchLoaded(): NewsActivity = launch().also { act ->
        val vm = ViewModelProvider(act)[NewsViewModel::class.java]
        // Waits for both the push state from the server and the news list, so the switch already
        // reflects the server's flag when a test reads it.
        assertTrue(TestBackend.idleUntil { vm.newPushStateLiveData.value != null && act.texts(R.id.txtTitle).isNotEmpty() })
    }

    /**
     * customSwitch is a wrapper view, and its inner Switch has the id custom_switch.
     */
    private fun NewsActivity.switchView() = findViewById<View>(R.id.customSwitch).findViewById<android.widget.Switch>(R.id.custom_switch)

    @Test
    fun pushSwitchShowsServerFlagAndSendsTheInvertedFlag() {
        val act = launchLoaded()
        // Set from getNewPUSH without sending anything back: no "設定成功".
        TestBackend.idleUntil(1_000) { shownPopup() != null }
        assertNull(shownPopup())
        val before = act.switchView().isChecked
        // The saved preference holds the switch state as the text "true" or "false".
        assertEquals(before.toString(), SharePreferenceUtil.fetchString("receive_data"))

        act.switchView().performClick()
        assertTrue(TestBackend.idleUntil { shownPopup() != null })
        assertEquals("設定成功", shownPopup()!!.findViewById<TextView>(R.id.txt_content).text.toString())
        // Once the server accepts the change, the preference follows the new state.
        assertEquals((!before).toString(), SharePreferenceUtil.fetchString("receive_data"))

        // A new screen reads back from the stand-in the flag that was sent ("0" on, "1" off).
        assertEquals(!before, launchLoaded().switchView().isChecked)
    }

    @Test
    fun pushSwitchTurnsBackWhenTheRequestFails() {
        val act = launchLoaded()
        val before = act.switchView().isChecked
        // The port is saved so the server can be restarted on the same base URL the app uses.
        val port = URI(System.getProperty(TestBackend.BASE_URL_PROPERTY)).port
        // Stopping the server makes the switch's request fail.
        TestBackend.server.stop()
        try {
            act.switchView().performClick()
            assertTrue(TestBackend.idleUntil { shownPopup() != null })
        } finally {
            // Restarting in finally leaves a running backend for later tests, even when the
            // assertion above fails.
            TestBackend.server.start(port)
        }
        // After the failure the switch returns to its earlier state and the preference stays as it
        // was.
        assertEquals(before, act.switchView().isChecked)
        assertEquals(before.toString(), SharePreferenceUtil.fetchString("receive_data"))
        assertFalse(shownPopup()!!.findViewById<TextView>(R.id.txt_content).text.contains("設定成功"))
    }
}
