package com.ixtator.kaohsiungVehicle.map

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixtator.kaohsiungVehicle.App
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.TestBackend.idleUntil
import com.ixtator.kaohsiungVehicle.business.map.ui.SearchMapActivity
import com.ixtator.kaohsiungVehicle.business.map.view.KaohsiungMapView
import com.ixtator.kaohsiungVehicle.model.data.MapCarDetailData
import com.ixtator.kaohsiungVehicle.model.data.MapPointDetailData
import com.ixtator.kaohsiungVehicle.template.osm.MarkerWithData
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil
import com.ixtator.kaohsiungVehicle.template.tools.newAuthCode
import org.junit.Assert.assertTrue
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.views.overlay.Marker
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Shared steps of the MapInfo and PointList tests. */
object MapInfoTestSupport {
    /**
     * Launches the map with location granted but no GPS fix (so no location search runs), its data
     * connection off before anything draws it.
     */
    fun launchMap(): SearchMapActivity {
        TestBackend.start()
        App.savedLocation = null
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = Robolectric.buildActivity(SearchMapActivity::class.java).create()
        controller.get().findViewById<KaohsiungMapView>(R.id.map).setUseDataConnection(false)
        return controller.start().postCreate(null).resume().visible().get()
    }

    fun map(act: SearchMapActivity): KaohsiungMapView = act.findViewById(R.id.map)

    @Suppress("UNCHECKED_CAST")
    fun points(act: SearchMapActivity): List<MarkerWithData<MapPointDetailData>> =
        map(act).poiPointMarker?.takeIf { map(act).overlays.contains(it) }?.items
            ?.map { it as MarkerWithData<MapPointDetailData> } ?: emptyList()

    @Suppress("UNCHECKED_CAST")
    fun trucks(act: SearchMapActivity): List<MarkerWithData<MapCarDetailData>> =
        map(act).overlays.flatMap { (it as? RadiusMarkerClusterer)?.items ?: emptyList() }
            .filter { (it as? MarkerWithData<*>)?.data is MapCarDetailData }.map { it as MarkerWithData<MapCarDetailData> }

    fun ids(act: SearchMapActivity) = points(act).map { it.data!!.id }

    /** Keyword search on tab 0 through the search field and button; waits for that many markers. */
    fun keywordSearch(act: SearchMapActivity, keyword: String, count: Int) {
        act.findViewById<TextInputEditText>(R.id.keyWord).setText(keyword)
        act.findViewById<ImageView>(R.id.imgSearch).performClick()
        assertTrue(idleUntil { points(act).size == count && !map(act).isAnimating })
    }

    /**
     * Pans and zooms to the marker (past the clustering zoom, so no group icon covers it) and taps
     * it as a finger would, after a frame has placed the markers.
     */
    fun tap(act: SearchMapActivity, marker: Marker) {
        val m = map(act)
        idleUntil { !m.isAnimating }
        m.controller.setCenter(marker.position)
        m.controller.setZoom(16.0)
        m.draw(Canvas(Bitmap.createBitmap(m.width, m.height, Bitmap.Config.ARGB_8888)))
        val p = m.projection.toPixels(marker.position, null)
        val t = SystemClock.uptimeMillis()
        m.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x.toFloat(), p.y.toFloat(), 0))
        m.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x.toFloat(), p.y.toFloat(), 0))
        assertTrue(idleUntil { shown(marker) })
    }

    /** Whether the marker's own info window is open (markers of a kind share one window). */
    fun shown(marker: Marker) = marker.isInfoWindowShown && marker.infoWindow.relatedObject === marker

    fun text(marker: Marker, id: Int): String = marker.infoWindow.view.findViewById<TextView>(id).text.toString()

    fun tab(marker: Marker, index: Int): TabLayout.Tab =
        marker.infoWindow.view.findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!

    /** Clicks an info window button (they act after their scale animation). */
    fun press(marker: Marker, id: Int) {
        marker.infoWindow.view.findViewById<View>(id).performClick()
    }

    /** The text of the newest popup (prompt or confirm) still showing, or null. */
    fun popupText(): String? {
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        return if (popup?.isShowing == true) popup.contentView.findViewById<TextView>(R.id.txt_content).text.toString() else null
    }

    fun popupButton(id: Int) {
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(id).performClick()
    }

    /** Asks the stand-in directly, as the app's uid (got first when the app has none yet). */
    fun backend(method: String, vararg fields: Pair<String, String>): JsonObject {
        if (method != "getUid" && SharePreferenceUtil.getStoredUid().isEmpty())
            SharePreferenceUtil.storeString("uid", backend("getUid").getAsJsonArray("DATA")[0].asJsonObject["UID"].asString)
        val form = (fields.toList() + listOf("Sou" to "android", "uid" to SharePreferenceUtil.getStoredUid(), "CHKTOKEN" to newAuthCode))
            .joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        val con = URL(System.getProperty(TestBackend.BASE_URL_PROPERTY) + method).openConnection() as HttpURLConnection
        con.requestMethod = "POST"
        con.doOutput = true
        con.outputStream.use { it.write(form.toByteArray()) }
        return con.inputStream.use { JsonParser.parseString(it.readBytes().toString(Charsets.UTF_8)).asJsonObject }
    }

    /** The app user's favourites at the stand-in: seq to minutes-before. */
    fun favourites(): Map<String, String> =
        backend("getFavorites").getAsJsonArray("DATA").associate { it.asJsonObject["SEQ"].asString to it.asJsonObject["TIME"].asString }

    /** Changes one field of a point (SEQ) or truck (CARID) of the stand-in's data during [block]. */
    fun <T> withData(list: String, id: String, key: String, value: String, block: () -> T): T {
        val item = TestBackend.server.data().getAsJsonArray(list).map { it.asJsonObject }
            .first { it.entrySet().first().value.asString == id }
        val old = item[key]
        item.addProperty(key, value)
        try {
            return block()
        } finally {
            item.add(key, old)
        }
    }
}
