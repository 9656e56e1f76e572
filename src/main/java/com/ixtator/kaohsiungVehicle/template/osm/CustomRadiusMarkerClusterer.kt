/*
 * Radius clusterer whose cluster markers, when tapped, animate the map to the cluster at one zoom
 * level past the pZoom given at construction.
 */
package com.ixtator.kaohsiungVehicle.template.osm

import android.content.Context
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.bonuspack.clustering.StaticCluster
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class CustomRadiusMarkerClusterer(ctx: Context, private val pZoom: Int): RadiusMarkerClusterer(ctx) {

    /**生成聚合Marker*/
    override fun buildClusterMarker(cluster: StaticCluster?, mapView: MapView?): Marker {
        val marker = super.buildClusterMarker(cluster, mapView)
        // Replaces the default cluster click handling and returns true to consume the tap; for
        // example, pZoom 15 animates to zoom 16.0.
        marker.setOnMarkerClickListener { clickedMarker, _ ->
            mapView?.let {
                mapView.controller?.animateTo(clickedMarker.position, pZoom + 1.0, null)
            }
            true
        }
        return marker
    }

}
