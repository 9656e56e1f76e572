package com.ixtator.kaohsiungVehicle.map

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.widget.TextView
import com.google.gson.Gson
import com.ixtator.kaohsiungVehicle.App
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.business.map.ui.SearchMapActivity
import com.ixtator.kaohsiungVehicle.business.map.view.KaohsiungMapView
import com.ixtator.kaohsiungVehicle.model.data.MapPointDetailData
import com.ixtator.kaohsiungVehicle.template.osm.MarkerWithData
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.util.GeoPoint
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

/** Map test support: SearchMapActivity launched as the app does, the GPS stand-in, what the map shows. */
object MapTestSupport {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Starts the stand-in, grants location, turns GPS on (with a fix at [fix]), stores the district
     * list as home's setUidReg does, and launches the map with its data connection off before it draws.
     */
    fun launch(intent: Intent? = null, fix: GeoPoint? = null): SearchMapActivity {
        TestBackend.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        App.savedLocation = null
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        fix?.let { gps(it) }
        SharePreferenceUtil.storeString("data_area", Gson().toJson(TestBackend.server.data()["AREAS"]))
        val controller = Robolectric.buildActivity(SearchMapActivity::class.java, intent ?: Intent(app, SearchMapActivity::class.java)).create()
        controller.get().map.setUseDataConnection(false)
        return controller.start().postCreate(null).resume().visible().get()
    }

    /** A fresh GPS fix on the shadow LocationManager. */
    fun gps(p: GeoPoint) {
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = p.latitude; longitude = p.longitude; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
    }

    /** A point of data.json. */
    fun at(seq: String): GeoPoint = TestBackend.server.data()["POINTS"].asJsonArray.map { it.asJsonObject }
        .first { it["SEQ"].asString == seq }.let { GeoPoint(it["Y"].asString.toDouble(), it["X"].asString.toDouble()) }

    val SearchMapActivity.map: KaohsiungMapView get() = findViewById(R.id.map)

    /** The point markers in the map's clusterers. */
    fun SearchMapActivity.pointMarkers(): List<MarkerWithData<*>> =
        map.overlays.filterIsInstance<RadiusMarkerClusterer>().flatMap { it.items }
            .filterIsInstance<MarkerWithData<*>>().filter { it.data is MapPointDetailData }

    val MarkerWithData<*>.point get() = data as MapPointDetailData

    fun SearchMapActivity.ids() = pointMarkers().map { it.point.id }.toSet()

    /** Waits until the map shows exactly these points. */
    fun SearchMapActivity.showsPoints(vararg seq: String) = TestBackend.idleUntil { ids() == seq.toSet() }

    /** The search circle is drawn around [c] with radius [r] (the app adds 30 m). */
    fun SearchMapActivity.circleAround(c: GeoPoint, r: Int) =
        map.circlePolygon?.takeIf { it in map.overlays }?.actualPoints?.all { abs(c.distanceToAsDouble(it) - r - 30) < 3 } == true

    /** The person marker (the centre of a tab 1 or long-press search) stands at [c]. */
    fun SearchMapActivity.personAt(c: GeoPoint) =
        map.overlays.filterIsInstance<MarkerWithData<*>>().any { it.data == "" && it.position.distanceToAsDouble(c) < 1 }

    /** The text of the prompt (ToastPopWindow) now showing, or null. */
    fun prompt(): String? = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }
        ?.contentView?.findViewById<TextView>(R.id.txt_content)?.text?.toString()
}
