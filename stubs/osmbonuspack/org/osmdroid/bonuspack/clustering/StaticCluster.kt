// Stand-in for osmbonuspack's StaticCluster, written for this app: one group of nearby markers.
package org.osmdroid.bonuspack.clustering

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

class StaticCluster(val position: GeoPoint) {
    private val items = ArrayList<Marker>()

    /** The marker drawn for this group: the single item itself, or the one buildClusterMarker made. */
    var marker: Marker? = null

    fun add(marker: Marker): Boolean = items.add(marker)

    fun getSize(): Int = items.size

    fun getItem(index: Int): Marker = items[index]
}
