/*
 * An abstract osmdroid map view that sets up a fixed online tile source in init and routes map
 * events to hooks that callers can replace. Scroll, zoom, tap and long-press events all go through
 * mCustomMapListener. The default listener forwards them to the whenX lambda properties. Markers
 * made by addMarker share the selectMarker state: a tapped marker first restores the previous one,
 * then records itself. A single tap on the empty map also restores it. The host context must be an
 * AppCompatActivity for the lifecycle, and a BaseObserverActivity once init's posted block runs.
 */
package com.ixtator.kaohsiungVehicle.template.osm

import android.Manifest
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.template.base.BaseObserverActivity
import com.ixtator.kaohsiungVehicle.template.extension.dp
import com.ixtator.kaohsiungVehicle.template.tools.LocationManager
import com.ixtator.kaohsiungVehicle.template.tools.PermissionManager
import com.ixtator.kaohsiungVehicle.template.tools.getMyColor
import com.ixtator.kaohsiungVehicle.template.tools.getMyDrawable
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.tileprovider.MapTileProviderBase
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Overlay
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline

@Suppress("LocalVariableName")
abstract class CustomMapView @JvmOverloads constructor(
    context: Context,
    tileProvider: MapTileProviderBase?,
    tileRequestCompleteHandler: Handler?,
    attrs: AttributeSet?,
    hardwareAccelerated: Boolean = Configuration.getInstance().isMapViewHardwareAccelerated,
) : CustomZoomMapView(context, tileProvider, tileRequestCompleteHandler, attrs, hardwareAccelerated),
    LifecycleOwner {
    /** 圖資連線與取得 */
    private val ixtatorMapTile = object : OnlineTileSourceBase(
        "IxtatorMapTile", 7, 17,
        256,
        "",
        arrayOf("https://map.tileserver.example/EasyMap6/")
    ) {
        // Each URL is the base URL plus zoom/x/ and a file name built from all three indices, so
        // zoom 15, x 27400, y 14000 gives "15/27400/z15x27400y14000.png". Zoom is limited to 7–17
        // and tiles are 256 px.
        override fun getTileURLString(pMapTileIndex: Long): String {
            return "$baseUrl${MapTileIndex.getZoom(pMapTileIndex)}/${MapTileIndex.getX(pMapTileIndex)}/z${MapTileIndex.getZoom(pMapTileIndex)}x${MapTileIndex.getX(pMapTileIndex)}y${MapTileIndex.getY(pMapTileIndex)}.png"
        }
    }
    private val testMapTile = object : OnlineTileSourceBase(
        "IxtatorMapTile", 7, 17,
        256,
        "",
        arrayOf("https://tile.openstreetmap.org/")
    ) {
        // Uses the same path layout as ixtatorMapTile, but with the host written into the string
        // instead of taken from baseUrl.
        override fun getTileURLString(pMapTileIndex: Long): String {
            return "https://tile.openstreetmap.org/${MapTileIndex.getZoom(pMapTileIndex)}/${MapTileIndex.getX(pMapTileIndex)}/z${MapTileIndex.getZoom(pMapTileIndex)}x${MapTileIndex.getX(pMapTileIndex)}y${MapTileIndex.getY(pMapTileIndex)}.png"
        }
    }

    open fun init() {
        setTileSource(ixtatorMapTile)
        setMultiTouchControls(true)
        setTilesScaledToDpi(true)
        // The wrapper reads mCustomMapListener on every event, so a listener assigned after init
        // still takes effect without registering it again.
        addMapListener(object : MapListener {
            override fun onScroll(event: ScrollEvent?): Boolean {
                return mCustomMapListener.onScroll(event)
            }

            override fun onZoom(event: ZoomEvent?): Boolean {
                return mCustomMapListener.onZoom(event)
            }
        })

        // Built-in zoom buttons are hidden, so zooming relies on the multi-touch pinch enabled
        // above. The start zoom of 17 equals the tile source's maximum.
        zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        controller.setZoom(17.0)
        // mapEventsOverlay is declared below init, but property initializers run during
        // construction, so it is already built whenever init is called after the constructor.
        overlayManager.add(mapEventsOverlay)
        // post waits until after layout, so height and width hold measured values. Writing
        // layoutParams back fixes the view at those pixel sizes and requests a new layout.
        post {
            LocationManager.checkGpsOpen(context as BaseObserverActivity)
            layoutParams.apply {
                height = (this@CustomMapView.height + 0.dp).toInt()
                width = (this@CustomMapView.width + 0.dp).toInt()
                this@CustomMapView.layoutParams = this
            }
        }
    }

    /**
     * Tap and long-press positions arrive here as GeoPoints and are passed to whichever listener
     * is current at that moment.
     */
    private val mapEventsOverlay = MapEventsOverlay(object : MapEventsReceiver {
        override fun singleTapConfirmedHelper(p: GeoPoint?): Boolean {
            return mCustomMapListener.singleTapConfirmedHelper(p)
        }

        override fun longPressHelper(p: GeoPoint?): Boolean {
            return mCustomMapListener.longPressHelper(p)
        }
    })

    /**
     * Holds the marker whose listener fired last. closeSelectMarker resets its icon but does not
     * clear this field.
     */
    var selectMarker: MarkerWithData<*>? = null

    fun addLinesWithNoMarker(
        geoPointList: List<GeoPoint>,
        color: Int,
    ) {
        // A null infoWindow means taps show no popup. The click listener returns false, so the tap
        // is not consumed here.
        Polyline(this).apply {
            infoWindow = null
            outlinePaint.color = getMyColor(color)
            geoPointList.apply {
                forEach {
                    addPoint(it)
                }
            }
            setOnClickListener { _, _, _ ->
                return@setOnClickListener false
            }
            overlays.add(this)
        }
    }

    /**
     * Tracks only the newest circle. Calling with removeBefore = false leaves older circles on the
     * map that can no longer be removed through this field.
     */
    var circlePolygon: Polygon? = null
    fun addCircleWithNoMarker(centerPoint: GeoPoint, checkKm: Double, removeBefore: Boolean = true) {
        if (removeBefore)
            removeOverlay(circlePolygon)
        Polygon(this).apply {
            // The fill uses the outline's RGB with alpha 0x26 out of 0xFF, so the area stays
            // mostly see-through.
            outlinePaint.color = 0XFFF0FF00.toInt()
            fillPaint.color = 0X26F0FF00
            outlinePaint.strokeWidth = 3f
            // pointsAsCircle takes a radius in metres, so checkKm = 500.0 draws a 530 m circle.
            points = Polygon.pointsAsCircle(centerPoint, checkKm + 30)
            infoWindow = null
            circlePolygon = this
            // Inserting at index 0 draws the circle first, underneath the lines and markers added
            // after it.
            overlays.add(0, this)
        }
    }

    fun checkPermission(baseObserverActivity: BaseObserverActivity, resultFunction: (Boolean) -> Unit) {
        PermissionManager.check(
            baseObserverActivity,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
        ) {
            resultFunction.invoke(it)
        }
    }


    /**
     * Passing null, or an overlay that is already gone, does nothing, so a circlePolygon that was
     * never set can be passed directly.
     */
    fun removeOverlay(overlay: Overlay?) {
        if (overlay != null && overlays.contains(overlay))
            overlays.remove(overlay)
    }

    fun <DataType> addMarker(
        infoWindow: InfoWindowWithPattern<MarkerWithData<DataType>>,
        geoPoint: GeoPoint,
        unselectedIcon: Drawable,
        selectedIcon: Drawable,
        data: DataType,
        needListener: Boolean = true,
        haveInfoWindow: Boolean = true,
        autoAddToMap: Boolean = false,
        extendListener: (MarkerWithData<DataType>) -> Unit = {},
    ): MarkerWithData<DataType> {
        // Whether the marker is placed on the map is decided by MarkerWithData through
        // autoAddToMap. Because that defaults to false, callers normally add the marker
        // themselves.
        return MarkerWithData(
            this,
            infoWindow,
            unselectedIcon,
            selectedIcon,
            geoPoint,
            data,
            haveInfoWindow,
            autoAddToMap
        ).apply {
            // The previous selection is closed before selectMarker is replaced. whenShowInfo
            // receives the listener's argument, and extendListener runs last with the marker built
            // here.
            if (needListener) {
                markerWithDataListener = {
                    closeSelectMarker()
                    selectMarker = it
                    whenShowInfo(it)
                    extendListener(this)
                }
            }
        }
    }

    fun closeSelectMarker() {
        // Restores the unselected icon and closes the popup if it is open. Nothing happens when no
        // marker has been selected.
        selectMarker?.apply {
            icon = unSelectedIcon
            if (isInfoWindowOpen)
                closeInfoWindow()
        }
    }

    fun getPoiMarker(
        act: BaseObserverActivity,
        radius: Int = 300,
        maxZoomLevel: Int = 14,
        imgId: Int = R.drawable.ic_circle
    ): CustomRadiusMarkerClusterer =
        CustomRadiusMarkerClusterer(act, maxZoomLevel).apply {
            setRadius(radius)
            this.mAnchorU = 0.5f
            this.mAnchorV = 0.5f
            setIcon(imgId.getMyDrawable().toBitmap())
            setMaxClusteringZoomLevel(maxZoomLevel)
        }

    /**
     * The default closes the selected marker before a single tap reaches whenMapSingleTag. A
     * replacement listener loses this unless it calls closeSelectMarker itself.
     */
    var mCustomMapListener: CustomMapListener = object : CustomMapListener {
        override fun singleTapConfirmedHelper(p: GeoPoint?): Boolean {
            closeSelectMarker()
            return whenMapSingleTag.invoke(p)
        }

        override fun onScroll(event: ScrollEvent?): Boolean {
            return whenScroll.invoke(event)
        }

        override fun onZoom(event: ZoomEvent?): Boolean {
            return whenZoom.invoke(event)
        }

        override fun longPressHelper(p: GeoPoint?): Boolean {
            return whenLongPress.invoke(p)
        }
    }
    /**
     * Every default returns false, reporting the event as not consumed.
     */
    var whenMapSingleTag: ((GeoPoint?) -> Boolean) = { false }
    var whenScroll: ((ScrollEvent?) -> Boolean) = { false }
    var whenZoom: ((ZoomEvent?) -> Boolean) = { false }
    var whenLongPress: ((GeoPoint?) -> Boolean) = { false }
    var whenShowInfo: (MarkerWithData<*>) -> Unit = {}

    interface CustomMapListener {
        /**
         * Default bodies let implementers override only the events they need.
         */
        fun singleTapConfirmedHelper(p: GeoPoint?): Boolean = false
        fun onScroll(event: ScrollEvent?): Boolean = false
        fun onZoom(event: ZoomEvent?): Boolean = false
        fun longPressHelper(p: GeoPoint?): Boolean = false
    }

    /**
     * Lifecycle is borrowed from the hosting activity. Any other kind of context fails this cast.
     */
    override fun getLifecycle(): Lifecycle {
        return (context as AppCompatActivity).lifecycle
    }
}
