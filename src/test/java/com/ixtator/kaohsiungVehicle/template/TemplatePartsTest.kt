/*
 * Robolectric tests of reusable template widgets and of FileManager, hosted in a QaActivity
 * created before each test. ViewPagerWithTabs is checked building one titled tab per fragment page
 * and swapping page transformers. ListPopWindow is checked returning the picked string, or calling
 * its cancel callback. FileManager is checked creating, listing and deleting files under an
 * app-specific external directory.
 */
package com.ixtator.kaohsiungVehicle.template

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.business.qa.QaActivity
import com.ixtator.kaohsiungVehicle.template.tools.FileManager
import com.ixtator.kaohsiungVehicle.template.widget.other.DepthPageTransformer
import com.ixtator.kaohsiungVehicle.template.widget.other.ViewPagerWithTabs
import com.ixtator.kaohsiungVehicle.template.widget.popwindow.ListPopWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The template parts as a caller uses them, hosted by an activity of the app. */
@RunWith(RobolectricTestRunner::class)
class TemplatePartsTest {

    private lateinit var act: QaActivity

    @Before
    fun setUp() {
        TestBackend.start()
        // The activity serves only as a host: it supplies the context, the fragment manager and
        // the containers for the widgets.
        act = Robolectric.buildActivity(QaActivity::class.java).setup().get()
    }

    @Test
    fun viewPagerWithTabsShowsOneTitledTabPerFragmentAndTakesTransformers() {
        val pager = ViewPagerWithTabs(act)
        act.findViewById<ViewGroup>(R.id.content_container).addView(pager)
        // setPageTransformer with no argument installs the default transformer checked below.
        pager.setFragments(listOf(Fragment(), Fragment())).setPageTransformer()
        pager.attach(listOf("垃圾車", "資收車"))
        val vp = pager.findViewById<ViewPager2>(R.id.view_pager)
        // Keeping one page off screen makes page 1 exist as a view, so its transform can be read.
        vp.offscreenPageLimit = 1
        // The condition never holds, so this waits the full half second for the fragments to
        // attach and the pages to lay out.
        TestBackend.idleUntil(500) { false }
        val tabs = pager.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("垃圾車", "資收車"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // One fragment per page is added to the activity's fragment manager.
        assertEquals(2, act.supportFragmentManager.fragments.size)

        // ViewPager2's first child is its internal RecyclerView, whose layout manager gives the
        // view for page 1.
        val secondPage = (vp.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(1)!!
        vp.requestTransform()
        // requestTransform runs the transformer again on the laid-out pages. 0.85 is the scale it
        // gives the page one position away from the current one.
        assertEquals(0.85f, secondPage.scaleX) // ZoomOutPageTransformer, the default
        pager.setPageTransformer(DepthPageTransformer())
        vp.requestTransform()
        // After the transformer is swapped, the same page is scaled to 0.75.
        assertEquals(0.75f, secondPage.scaleX)

        tabs.getTabAt(1)!!.select()
        assertTrue(TestBackend.idleUntil { vp.currentItem == 1 })

        // Built on the application context instead of an activity.
        val plain = ViewPagerWithTabs(RuntimeEnvironment.getApplication())
        // setFragments throws when the widget's context is not an activity.
        assertThrows(Exception::class.java) { plain.setFragments(listOf(Fragment())) }
    }

    @Test
    fun listPopWindowHandsBackThePickedStringAndCancelCloses() {
        val container = act.findViewById<ViewGroup>(R.id.container)
        var picked = ""
        // The callback receives the string of the item that was tapped.
        val pop = ListPopWindow(act, container).setTitle("選擇區域").setList(listOf("苓雅區", "三民區")) { picked = it }
        pop.show()
        // The condition never holds, so this waits the full half second for the popup to show and
        // its list to lay out before the rows are read.
        TestBackend.idleUntil(500) { false }
        assertTrue(pop.isShowing)
        assertEquals("選擇區域", pop.contentView.findViewById<TextView>(R.id.title).text.toString())
        val rv = pop.contentView.findViewById<RecyclerView>(R.id.rv)
        // childCount counts only laid-out rows, and with two items both are laid out here.
        val items = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.txt) }
        assertEquals(listOf("苓雅區", "三民區"), items.map { it.text.toString() })
        items[1].performClick()
        assertEquals("三民區", picked)
        // Picking an item also dismisses the popup.
        assertFalse(pop.isShowing)

        var cancelled = false
        val cancel = ListPopWindow(act, container).setDismissBtn { cancelled = true }
        cancel.show()
        TestBackend.idleUntil(500) { false }
        cancel.contentView.findViewById<View>(R.id.txt_cancel).performClick()
        assertFalse(cancel.isShowing)
        // The cancel callback is waited on for up to a second, instead of being checked at once
        // after the click.
        assertTrue(TestBackend.idleUntil(1000) { cancelled })
    }

    @Test
    fun fileManagerCreatesListsAndDeletesThroughTheFileProvider() {
        val dir = act.getExternalFilesDir("exports")!!
        // Each call creates a file with the given suffix under the external files directory named
        // by the first argument.
        val first = FileManager.createFile("exports", ".txt")!!
        val second = FileManager.createFile("exports", ".txt")!!
        assertEquals(dir, first.parentFile)
        // Compared as sets, so the order of the listing does not matter.
        assertEquals(setOf(first.absolutePath, second.absolutePath), FileManager.getAllFileUrl("exports").toSet())

        // deleteFileByPath returns true once the file is removed.
        assertTrue(FileManager.deleteFileByPath(first.absolutePath))
        assertFalse(first.exists())
        assertEquals(listOf(second.absolutePath), FileManager.getAllFileUrl("exports"))
        FileManager.createFile("exports", ".txt")
        // Removes every file in the directory, including the one just created.
        FileManager.deleteAllFile("exports")
        assertEquals(emptyList<String>(), FileManager.getAllFileUrl("exports"))
    }
}
