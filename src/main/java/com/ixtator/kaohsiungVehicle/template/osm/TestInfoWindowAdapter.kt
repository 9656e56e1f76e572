/*
 * Fills the info_test layout for a marker carrying a String by writing the marker's data into its
 * test TextView. If the marker has no data, the text is set to null.
 */
package com.ixtator.kaohsiungVehicle.template.osm

import android.view.View
import android.widget.TextView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.map.view.KaohsiungMapView

//自定義 InfoWindowAdapter 需繼承 BaseInfoWindowAdapter，設定 data class 作為泛型參數
class TestInfoWindowAdapter : BaseInfoWindowAdapter<MarkerWithData<String>>() {
    override fun getLayoutId() = R.layout.info_test

    override fun bindData(
        infoWindowView: View,
        patternType: MarkerWithData<String>,
        mapView: KaohsiungMapView
    ) {
        infoWindowView.apply {
            //設定進入的參數
            findViewById<TextView>(R.id.test).text = patternType.data
        }
    }
}
