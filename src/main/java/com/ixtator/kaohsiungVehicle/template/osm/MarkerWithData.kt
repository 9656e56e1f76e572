/*
 * Wraps an osmdroid marker around an optional data item. The marker is centred on its point and
 * can join the map at once. On click it notifies a listener, shows the selected icon, opens its
 * info window and pans the map.
 */
package com.ixtator.kaohsiungVehicle.template.osm

import android.graphics.drawable.Drawable
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class MarkerWithData<DataType>(
    private val mapView: MapView,
    val markerInfoWindow: InfoWindowWithPattern<MarkerWithData<DataType>>,

    val unSelectedIcon: Drawable,
    val selectedIcon: Drawable,
    val center: GeoPoint,
    var mData: DataType? = null,
    haveInfoWindow: Boolean,
    autoAddToMap: Boolean,
): Marker(mapView) {
    var markerWithDataListener: (MarkerWithData<DataType>) -> Unit = {}
    val data: DataType?
        get() = mData

    init {
        icon = unSelectedIcon
        position = center
        setAnchor(0.5f, 0.5f)
        if (autoAddToMap) mapView.overlays.add(this)
        setOnMarkerClickListener { marker, mapView ->
            val marker = marker as MarkerWithData<DataType>
            markerWithDataListener.invoke(marker)

            //狀態切換
            marker.icon = selectedIcon
            marker.showInfoWindow()
            // Pans to a point 140 m due north of the marker at zoom 16.8, which leaves the marker
            // below the screen centre.
            mapView.controller.animateTo(
                position.destinationPoint(140.0, 0.0),
                16.8,
                null
            )
            true
        }

        //自定義 InfoWindow
        if (haveInfoWindow){
            this.infoWindow = markerInfoWindow
            infoWindow.close()
        } else {
            this.infoWindow = null
            // Replaces the click handler set above. Returning false leaves the click unconsumed,
            // so there is no icon change or panning.
            setOnMarkerClickListener { marker, mapView -> false }
        }
    }

}
