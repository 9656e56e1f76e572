/*
 * Fills the map info window for a selected vehicle marker with its id, address, update time and
 * the shift buttons its data enables. The bound view is kept in mInfoWindow for two uses: the open
 * and close callbacks toggle the button row through it, and the shift buttons forward clicks to
 * the replaceable BottomSheetListener. The route button reports ALL_ROUTE_INQUIRE through the
 * constructor callback.
 */
package com.ixtator.kaohsiungVehicle.business.map.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.map.view.KaohsiungMapView
import com.ixtator.kaohsiungVehicle.model.data.MapCarDetailData
import com.ixtator.kaohsiungVehicle.template.osm.BaseInfoWindowAdapter
import com.ixtator.kaohsiungVehicle.template.osm.MarkerWithData

/**
 * Action code passed to carDataInfoWindowListener when the route button is tapped.
 */
const val ALL_ROUTE_INQUIRE = 0

class CarDataInfoWindowAdapter(
    private val carDataInfoWindowListener: (View, Int, CarDataInfoWindowAdapter, MapCarDetailData) -> Unit,
    private var listener: BottomSheetListener? = null,
) :
    BaseInfoWindowAdapter<MarkerWithData<MapCarDetailData>>() {

    private var mInfoWindow: View? = null

    override fun getLayoutId(): Int {
        return R.layout.info_car_data2
    }

    override fun bindData(
        infoWindowView: View,
        patternType: MarkerWithData<MapCarDetailData>,
        mapView: KaohsiungMapView,
    ) {
        // Must be set before setListeners, which looks the buttons up through mInfoWindow.
        mInfoWindow = infoWindowView
        patternType.data?.let { setListeners(it) }
        patternType.data?.let { data ->
            infoWindowView.findViewById<TextView>(R.id.txtCarId).text = data.carId
            infoWindowView.findViewById<TextView>(R.id.txtAddr).text = data.area + data.addr
            infoWindowView.findViewById<TextView>(R.id.txtUpdateTime).text = data.updateTime
            // Only the string "1" shows a shift button; any other value, including an empty one,
            // hides it.
            infoWindowView.findViewById<MaterialButton>(R.id.btnMorning).visibility =
                if (data.morning == "1") View.VISIBLE else View.GONE
            infoWindowView.findViewById<MaterialButton>(R.id.btnAfternoon).visibility =
                if (data.afternoon == "1") View.VISIBLE else View.GONE
            infoWindowView.findViewById<MaterialButton>(R.id.btnEvening).visibility =
                if (data.night == "1") View.VISIBLE else View.GONE

            infoWindowView.findViewById<ImageView>(R.id.imgBack)
                .setOnClickListener {
                    // Closes the current selection first, then returns the map to the marker
                    // selected before it.
                    mapView.closeSelectMarker()
                    mapView.backToLastMarker()
                }

            infoWindowView.findViewById<LinearLayout>(R.id.btnRoute)
                .setOnClickListener {
                    // The listener gets the clicked view, this adapter and the data.
                    carDataInfoWindowListener.invoke(it, ALL_ROUTE_INQUIRE, this, data)
                }
        }
    }

    override fun onClose() {
        mInfoWindow?.findViewById<LinearLayout>(R.id.llBtn)?.visibility = View.GONE
    }

    override fun whenShowMarker() {
        mInfoWindow?.findViewById<LinearLayout>(R.id.llBtn)?.visibility = View.VISIBLE
    }

    /**
     * The button lambdas read this field at click time, so a listener set after binding still
     * receives clicks.
     */
    fun setListener(listener: BottomSheetListener) {
        this.listener = listener
    }

    /**
     * With no listener set, the shift buttons do nothing when clicked.
     */
    private fun setListeners(carData: MapCarDetailData) {
        mInfoWindow?.findViewById<MaterialButton>(R.id.btnMorning)?.setOnClickListener {
            listener?.onMorningButtonClick(carData)
        }

        mInfoWindow?.findViewById<MaterialButton>(R.id.btnAfternoon)?.setOnClickListener {
            listener?.onAfternoonButtonClick(carData)
        }

        mInfoWindow?.findViewById<MaterialButton>(R.id.btnEvening)?.setOnClickListener {
            listener?.onEveningButtonClick(carData)
        }
    }
}
