// Stand-in for osmbonuspack's RadiusMarkerClusterer, written for this app: an overlay that groups
// markers lying within a pixel radius of each other (up to a zoom level) and hands taps to them.
package org.osmdroid.bonuspack.clustering

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Overlay

open class RadiusMarkerClusterer(ctx: Context) : Overlay() {
    private val resources = ctx.resources

    /** The markers added, in order. */
    val items = ArrayList<Marker>()

    var mAnchorU: Float = Marker.ANCHOR_CENTER
    var mAnchorV: Float = Marker.ANCHOR_CENTER

    private var radius = 100
    private var maxClusteringZoomLevel = 17
    private var icon: Bitmap? = null

    /** The groups last drawn; kept so taps reach the same cluster markers that were drawn. */
    private var clusters = listOf<StaticCluster>()
    private var lastZoom = Double.NaN
    private var dirty = true

    fun add(marker: Marker) {
        items.add(marker)
        dirty = true
    }

    /** Markers closer than this many screen pixels are grouped. */
    fun setRadius(radius: Int) {
        this.radius = radius
        dirty = true
    }

    /** Above this zoom level every marker is drawn by itself. */
    fun setMaxClusteringZoomLevel(zoom: Int) {
        maxClusteringZoomLevel = zoom
        dirty = true
    }

    /** The icon of the cluster markers. */
    fun setIcon(icon: Bitmap) {
        this.icon = icon
        dirty = true
    }

    /** Makes the marker drawn for a group of two or more: the icon with the count on it. */
    open fun buildClusterMarker(cluster: StaticCluster?, mapView: MapView?): Marker {
        val marker = Marker(mapView)
        marker.setInfoWindow(null)
        if (cluster == null) return marker
        marker.position = cluster.position
        marker.setAnchor(mAnchorU, mAnchorV)
        val count = cluster.getSize().toString()
        marker.title = count
        icon?.let {
            val bitmap = it.copy(Bitmap.Config.ARGB_8888, true)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textSize = bitmap.height * 0.4f
                textAlign = Paint.Align.CENTER
            }
            val y = bitmap.height / 2f - (paint.descent() + paint.ascent()) / 2f
            Canvas(bitmap).drawText(count, bitmap.width / 2f, y, paint)
            marker.icon = BitmapDrawable(resources, bitmap)
        }
        return marker
    }

    /** Greedy grouping: each marker joins the first group whose first marker is within the radius. */
    private fun cluster(mapView: MapView): List<StaticCluster> {
        val clustering = mapView.zoomLevelDouble <= maxClusteringZoomLevel
        val projection = mapView.projection
        val result = ArrayList<StaticCluster>()
        val centers = ArrayList<Point>()
        val r2 = radius.toLong() * radius
        for (marker in items) {
            val p = projection.toPixels(marker.position, null)
            var index = -1
            if (clustering) {
                index = centers.indexOfFirst {
                    val dx = (it.x - p.x).toLong()
                    val dy = (it.y - p.y).toLong()
                    dx * dx + dy * dy <= r2
                }
            }
            if (index == -1) {
                result.add(StaticCluster(marker.position).apply { add(marker) })
                centers.add(p)
            } else {
                result[index].add(marker)
            }
        }
        for (c in result) {
            c.marker = if (c.getSize() == 1) c.getItem(0) else buildClusterMarker(c, mapView)
        }
        return result
    }

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        if (shadow) return
        val zoom = mapView.zoomLevelDouble
        // Regrouped when markers or settings change, or when a zoom has settled.
        if (dirty || (zoom != lastZoom && !mapView.isAnimating)) {
            clusters = cluster(mapView)
            lastZoom = zoom
            dirty = false
        }
        for (c in clusters) c.marker?.draw(canvas, mapView, false)
    }

    override fun onSingleTapConfirmed(event: MotionEvent, mapView: MapView): Boolean {
        // The last drawn is on top, so it is asked first.
        for (c in clusters.asReversed()) {
            if (c.marker?.onSingleTapConfirmed(event, mapView) == true) return true
        }
        return false
    }
}
