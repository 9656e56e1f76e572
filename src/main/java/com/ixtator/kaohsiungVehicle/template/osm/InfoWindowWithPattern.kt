/*
 * InfoWindow whose layout and content come from a BaseInfoWindowAdapter: the layout id is read at
 * construction, opening casts the item and binds it into mView, and closing calls adapter.onClose.
 */
package com.ixtator.kaohsiungVehicle.template.osm

import com.ixtator.kaohsiungVehicle.business.map.view.KaohsiungMapView
import org.osmdroid.views.overlay.infowindow.InfoWindow

open class InfoWindowWithPattern<PATTERN_TYPE: MarkerWithData<*>>(
    private val customMapView: KaohsiungMapView,
    val adapter: BaseInfoWindowAdapter<PATTERN_TYPE>
) : InfoWindow(adapter.getLayoutId(), customMapView) {

    @Suppress("UNCHECKED_CAST")
    override fun onOpen(item: Any) {
        adapter.bindData(mView, item as PATTERN_TYPE, customMapView)
    }

    override fun onClose() {
        adapter.onClose()
    }


}
