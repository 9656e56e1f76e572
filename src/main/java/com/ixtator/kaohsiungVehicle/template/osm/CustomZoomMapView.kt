package com.ixtator.kaohsiungVehicle.template.osm

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import org.osmdroid.tileprovider.MapTileProviderBase
import org.osmdroid.views.MapView

/**
 * osmdroid MapView base of CustomMapView. A null tileProvider or handler makes MapView create its
 * own defaults.
 */
abstract class CustomZoomMapView(
    context: Context,
    tileProvider: MapTileProviderBase?,
    tileRequestCompleteHandler: Handler?,
    attrs: AttributeSet?,
    hardwareAccelerated: Boolean,
) : MapView(context, tileProvider, tileRequestCompleteHandler, attrs, hardwareAccelerated)
