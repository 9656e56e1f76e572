/*
 * Robolectric tests of the favourites features of SearchMapActivity: the heart fab, and launching
 * the map with a `data` point or a `seq` extra. Favourites are read and changed through
 * FavouriteViewModel against TestBackend. Each helper call waits until its LiveData observer
 * fires, so the helpers behave synchronously. Every test starts with no favourites and clears them
 * again afterwards, so only the points a test adds decide what the map shows. The map is inspected
 * through MapTestSupport's launch, showsPoints and pointMarkers.
 */
package com.ixtator.kaohsiungVehicle.map

import android.content.Intent
import android.widget.ImageView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.FavouriteViewModel
import com.ixtator.kaohsiungVehicle.business.map.ui.SearchMapActivity
import com.ixtator.kaohsiungVehicle.map.MapTestSupport.map
import com.ixtator.kaohsiungVehicle.map.MapTestSupport.pointMarkers
import com.ixtator.kaohsiungVehicle.map.MapTestSupport.showsPoints
import com.ixtator.kaohsiungVehicle.model.data.MapCarDetailData
import com.ixtator.kaohsiungVehicle.model.data.MapPointDetailData
import com.ixtator.kaohsiungVehicle.template.osm.MarkerWithData
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Favourites on the map (the heart fab, and the map opened with `data` or `seq`). */
@RunWith(RobolectricTestRunner::class)
class SearchMapFavouriteTest {
    /** The app uid's favourites, through the app's own view model. */
    private fun favourites(): List<MapPointDetailData> {
        // Stays null until the observer fires, so the idle loop below can tell a delivered list,
        // even an empty one, from no answer yet.
        var list: List<MapPointDetailData>? = null
        // The observer is attached inside apply, before getFavourite(false) runs, so the answer
        // cannot slip past it. The favourite points are in the dataList of the pair's second
        // element.
        FavouriteViewModel().apply { favouriteListLiveData.observeForever { list = it.second.dataList } }.getFavourite(false)
        TestBackend.idleUntil { list != null }
        return list!!
    }

    private fun favourite(cmd: String, seq: String) {
        var done = false
        // The observer sets done on any result of setFavourites, so this waits only for the call
        // to finish, not for it to succeed. In these tests "CHG" adds a point and "DEL" removes
        // one, and the third argument is passed unchanged.
        FavouriteViewModel().apply { setFavouriteLiveData.observeForever { done = true } }.setFavourites(cmd, seq, "3")
        TestBackend.idleUntil { done }
    }

    @Before
    fun noFavourites() {
        TestBackend.start()
        // Deletes each favourite by its id, so the backend holds none before a test starts. The
        // @After method reuses this, so no favourites carry over into the next test.
        favourites().forEach { favourite("DEL", it.id) }
    }

    @After
    fun removeFavourites() = noFavourites()

    @Test
    fun heartFabShowsTheFavouritesOrSaysThereAreNone() {
        val act = MapTestSupport.launch()
        act.findViewById<ImageView>(R.id.fabImgFavourite).performClick()
        // With no favourites, the fab shows the no-favourites prompt and places no markers.
        assertTrue(TestBackend.idleUntil { MapTestSupport.prompt() == "尚無我的最愛站點" })

        // These points are added after the activity is already up, so the next fab click has to
        // fetch the list again to show both of them.
        favourite("CHG", "1005")
        favourite("CHG", "1011")
        act.findViewById<ImageView>(R.id.fabImgFavourite).performClick()
        assertTrue(act.showsPoints("1005", "1011"))
    }

    @Test
    fun openedWithAPointOrAFavouriteSeqShowsThatPointAloneWithItsWindowOpen() {
        favourite("CHG", "1011")
        favourite("CHG", "1005")
        val app = RuntimeEnvironment.getApplication()
        // Index 1 holds point 1005 here, as the next assertion checks; the index follows the order
        // of the backend's list, not the order the points were added.
        val withData = MapTestSupport.launch(Intent(app, SearchMapActivity::class.java).putExtra("data", favourites()[1]))
        assertTrue(withData.showsPoints("1005"))
        // single() also fails unless exactly one point marker is on the map.
        assertTrue(withData.pointMarkers().single().isInfoWindowOpen)
        // ... with the trucks of its district (the point's AREA is the district's name).
        assertTrue(TestBackend.idleUntil {
            // The trucks are markers inside the clusterers, each carrying a MapCarDetailData.
            // Their carIds are compared as a set, so the order of the markers and any repeats do
            // not matter.
            withData.map.overlays.filterIsInstance<RadiusMarkerClusterer>().flatMap { it.items }
                .mapNotNull { ((it as MarkerWithData<*>).data as? MapCarDetailData)?.carId }.toSet() == setOf("KEA-1021", "KEB-2031")
        })

        val withSeq = MapTestSupport.launch(Intent(app, SearchMapActivity::class.java).putExtra("seq", "1005"))
        assertTrue(withSeq.showsPoints("1005"))
        assertTrue(withSeq.pointMarkers().single().isInfoWindowOpen)

        // A seq that is no favourite builds the normal map, whose heart fab then works.
        val unknown = MapTestSupport.launch(Intent(app, SearchMapActivity::class.java).putExtra("seq", "1001"))
        // The condition never holds, so this waits the full second and lets any late load finish
        // before the map is checked for having no points.
        TestBackend.idleUntil(1000) { false }
        assertTrue(unknown.pointMarkers().isEmpty())
        unknown.findViewById<ImageView>(R.id.fabImgFavourite).performClick()
        // Both favourites from before still exist, so the fab still shows them on this map.
        assertTrue(unknown.showsPoints("1005", "1011"))
    }
}
