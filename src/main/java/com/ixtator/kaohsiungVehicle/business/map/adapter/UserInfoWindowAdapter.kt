/*
 * Info window for a marker carrying a plain string: it inflates the info_user layout and puts the
 * marker's string into its one text view.
 */
package com.ixtator.kaohsiungVehicle.business.map.adapter

import android.view.View
import android.widget.TextView

import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.map.view.KaohsiungMapView
import com.ixtator.kaohsiungVehicle.template.osm.BaseInfoWindowAdapter
import com.ixtator.kaohsiungVehicle.template.osm.MarkerWithData

class UserInfoWindowAdapter : BaseInfoWindowAdapter<MarkerWithData<String>>() {

    override fun getLayoutId(): Int {
        return R.layout.info_user
    }

    override fun bindData(
        infoWindowView: View,
        patternType: MarkerWithData<String>,
        mapView: KaohsiungMapView,
    ) {
        // A null data string leaves the text empty, since TextView shows null as empty.
        infoWindowView.findViewById<TextView>(R.id.test).text = patternType.data
    }
}
