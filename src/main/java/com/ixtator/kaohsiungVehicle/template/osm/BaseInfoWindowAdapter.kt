/*
 * Adapter contract for marker info windows: InfoWindowWithPattern reads getLayoutId once at
 * construction, calls bindData with the inflated view each time it opens, and forwards its close
 * to onClose.
 */
package com.ixtator.kaohsiungVehicle.template.osm

import android.view.View
import androidx.annotation.LayoutRes
import com.ixtator.kaohsiungVehicle.business.map.view.KaohsiungMapView

/**InfoWindow佔位*/
abstract class BaseInfoWindowAdapter<PATTERN_TYPE: MarkerWithData<*>> {

    abstract fun bindData(infoWindowView: View, patternType: PATTERN_TYPE, mapView: KaohsiungMapView)

    @LayoutRes
    abstract fun getLayoutId(): Int

    /** 關閉InfoWindow 時會執行的FUNCTION*/
    open fun onClose() {

    }

    /** 顯示Marker時會執行的FUNCTION*/
    open fun whenShowMarker() {}
}
