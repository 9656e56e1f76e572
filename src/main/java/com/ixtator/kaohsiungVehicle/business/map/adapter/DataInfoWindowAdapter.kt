/*
 * Binds the info window of a collection-point marker. It shows the vehicle number or licence, the
 * address and schedule texts, two tabs for the cleaning and recycling vehicles, and a countdown
 * that refreshes the estimated arrival time. bindData stores the marker, map view and window view,
 * observes the view model's loading LiveData through the map view's lifecycle, wires the buttons
 * to dataInfoWindowListener with action codes, selects a tab and starts the refresh job. That job
 * lives in the view model's scope and repeatedly calls getAttrTime with the current tabPosition;
 * restart and the refresh button steer it through the reCountDown flag. onClose cancels the job
 * and removes the observer, and refreshTxtEstimatedTime writes each fetched time.
 */
package com.ixtator.kaohsiungVehicle.business.map.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.google.android.material.tabs.TabLayout
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.map.view.KaohsiungMapView
import com.ixtator.kaohsiungVehicle.business.map.viewmodel.SearchType
import com.ixtator.kaohsiungVehicle.databinding.InfoTablelayoutItemBinding
import com.ixtator.kaohsiungVehicle.model.data.MapPointDetailData
import com.ixtator.kaohsiungVehicle.template.anim.scaleAnim
import com.ixtator.kaohsiungVehicle.template.osm.BaseInfoWindowAdapter
import com.ixtator.kaohsiungVehicle.template.osm.MarkerWithData

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Action codes passed as the Int argument of dataInfoWindowListener; this adapter sends no code 1.
 */
const val WEEK_SCHEDULE = 0

const val CAR_LOCATION = 2

const val FAVOURITE = 3

const val ALL_ROUTE = 4

/**
 * The listener receives the tapped view, an action code, this adapter and the point data; every
 * button here calls it inside its scaleAnim callback.
 */
class DataInfoWindowAdapter(
    val dataInfoWindowListener: (View, Int, DataInfoWindowAdapter, MapPointDetailData) -> Unit
) : BaseInfoWindowAdapter<MarkerWithData<MapPointDetailData>>(), LifecycleOwner {
    /**
     * Replaced on every bindData; restart and the refresh loop read its data id, so they need a
     * bound marker.
     */
    lateinit var marker: MarkerWithData<MapPointDetailData>

    /**
     * True when the window shows a licence from rCarLicence or rReCarLicence instead of the car
     * number.
     */
    var isRCar = false

    /**
     * Only the first component is read. While loading, the observer shows an updating placeholder
     * and disables refresh; once loading ends it re-enables refresh, and the time itself arrives
     * through refreshTxtEstimatedTime.
     */
    private val observer =
        Observer<Pair<Boolean, String>> {
            val view = infoWindowView ?: return@Observer
            if (it.first) {
                view.findViewById<TextView>(R.id.txtEstimatedTime).text =
                    "預計時間 :\n更新中..."
                view.findViewById<ImageView>(R.id.btnRefreshList05).isEnabled = false
            } else {
                view.findViewById<ImageView>(R.id.btnRefreshList05).isEnabled = true
            }
        }
    private var infoWindowView: View? = null
    /**
     * Set by restart so the countdown starts again at 15 without an extra fetch; the loop clears
     * it after resetting.
     */
    private var reCountDown = false
    private lateinit var mapView: KaohsiungMapView
    override fun bindData(
        infoWindowView: View,
        patternType: MarkerWithData<MapPointDetailData>,
        mapView: KaohsiungMapView
    ) {
        this.marker = patternType
        // mapView must be assigned before observe, which calls getLifecycle and so reads this
        // lateinit field.
        this.mapView = mapView
        this.infoWindowView = infoWindowView
        // LiveData ignores a repeat observe with the same observer and owner, so rebinding does
        // not stack observers.
        mapView.viewModel.infoWindowLoadingLiveData.observe(this, observer)
        marker.data?.let { data ->
            infoWindowView.findViewById<TextView>(R.id.txtCarNum).text = data.carNum
            // A non-empty licence replaces the car number; the tab-0 branch of onTabSelected
            // repeats this same choice.
            if (data.rCarLicence.isNotEmpty()) {
                infoWindowView.findViewById<TextView>(R.id.txtRcar).visibility =
                    View.VISIBLE
                infoWindowView.findViewById<TextView>(R.id.txtCarNum).visibility = View.GONE
                infoWindowView.findViewById<TextView>(R.id.txtRcar).text =
                    data.rCarLicence
                isRCar = true
            } else {
                infoWindowView.findViewById<TextView>(R.id.txtRcar).visibility = View.GONE
                infoWindowView.findViewById<TextView>(R.id.txtCarNum).visibility =
                    View.VISIBLE
                isRCar = false
            }

            infoWindowView.findViewById<TextView>(R.id.txtAreaDetail).run {
                text = "${data.area}${data.village}${data.caption}"
                // Opens driving directions to the point's coordinates in the maps app only; if
                // that app is missing, startActivity throws and the toast shows instead.
                setOnClickListener {
                    try {
                        val gmmIntentUri =
                            Uri.parse("https://www.google.com/maps/dir/?api=1&destination=${data.latitude},${data.longitude}&travelmode=driving")
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                            setPackage("com.google.android.apps.maps") // 強制指定用 Google Maps
                        }
                        context.startActivity(mapIntent)
                    } catch (e: Exception) {
                        Toast.makeText(context, "無法開啟 Google 地圖", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
            infoWindowView.findViewById<TextView>(R.id.txtTask).text =
                "清運方式：${data.task}"
            infoWindowView.findViewById<TextView>(R.id.txtRecyclerDay).text =
                "回收日：${data.recyclerDay}"

            infoWindowView.findViewById<TextView>(R.id.txtFormTime).text =
                "表定時間：${data.formTime}"
            infoWindowView.findViewById<TextView>(R.id.txtEstimatedTime).text =
                "預計時間：\n"

            infoWindowView.findViewById<TextView>(R.id.txtReciprocalTime).run {
                visibility = View.VISIBLE
                // Starts at 15 to match the first value the countdown writes.
                text = "15"
            }
            infoWindowView.findViewById<ImageView>(R.id.btnWeekSchedule).setOnClickListener {
                it.scaleAnim {
                    dataInfoWindowListener.invoke(it, WEEK_SCHEDULE, this, data)
                }
            }
            infoWindowView.findViewById<ImageView>(R.id.btnRefreshList05).run {
                setOnClickListener {
                    // Blocks repeat taps until restart's fetch has returned inside the coroutine.
                    isClickable = false
                    it.scaleAnim {
                        mapView.viewModel.viewModelScope.launch {
                            restart()
                            isClickable = true
                        }
                    }
                }
            }
            infoWindowView.findViewById<LinearLayout>(R.id.btnCarLocation)
                .setOnClickListener {
                    it.scaleAnim {
                        dataInfoWindowListener.invoke(
                            it,
                            CAR_LOCATION,
                            this,
                            data
                        )
                    }
                }
            infoWindowView.findViewById<LinearLayout>(R.id.btnFavourite)
                .setOnClickListener {
                    it.scaleAnim {
                        dataInfoWindowListener.invoke(
                            it,
                            FAVOURITE,
                            this,
                            data
                        )
                    }
                }
            infoWindowView.findViewById<LinearLayout>(R.id.btnRoute)
                .setOnClickListener {
                    it.scaleAnim {
                        dataInfoWindowListener.invoke(
                            it,
                            ALL_ROUTE,
                            this,
                            data
                        )
                    }
                }
            // All-clear search mode is the only mode that restores the last chosen tab; other
            // modes reopen on tab 0.
            val isAllMode =
                mapView.viewModel.mapLiveData.value?.first == SearchType.AllClear

            infoWindowView.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)
                ?.let { tab ->
                    tab.customView?.let { view ->
                        InfoTablelayoutItemBinding.bind(view).run {
                            imgCar.setImageDrawable(
                                ContextCompat.getDrawable(
                                    view.context,
                                    R.drawable.ic_g07_svg
                                )
                            )
                            txtCar.text = "清潔車"
                            // Tab 0 is pre-coloured grey only when tab 1 is about to be restored,
                            // so the tab that ends up selected is the blue one.
                            if (isAllMode && tabPosition == 1) {
                                txtCar.setTextColor(
                                    ContextCompat.getColor(view.context, R.color.gray)
                                )
                            } else {
                                txtCar.setTextColor(
                                    ContextCompat.getColor(view.context, R.color.table_blue)
                                )
                            }
                        }
                    }
                }
            // Tab 1 is made invisible, keeping its space, when the recycling schedule is empty or
            // holds the fixed no-collection text.
            if (data.rFormTime == "無清運" || data.rFormTime.isEmpty()) {
                infoWindowView.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)?.view?.run {
                    visibility = View.INVISIBLE
                }
            } else {
                infoWindowView.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)?.view?.run {
                    visibility = View.VISIBLE
                }
                infoWindowView.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)
                    ?.let { tab ->
                        tab.customView?.let { view ->
                            InfoTablelayoutItemBinding.bind(view).run {
                                imgCar.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        view.context,
                                        R.drawable.recycle_truck
                                    )
                                )
                                txtCar.text = "資收車"
                                if (isAllMode && tabPosition == 1) {
                                    txtCar.setTextColor(
                                        ContextCompat.getColor(view.context, R.color.table_blue)
                                    )
                                } else {
                                    txtCar.setTextColor(
                                        ContextCompat.getColor(view.context, R.color.gray)
                                    )
                                }
                            }
                        }
                    }
            }
            // The same TabLayout can be rebound; clearing drops listeners that captured an earlier
            // point's data before adding one for this point.
            infoWindowView.findViewById<TabLayout>(R.id.tabLayout).clearOnTabSelectedListeners()
            infoWindowView.findViewById<TabLayout>(R.id.tabLayout)
                .addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Stored before fetching, so both this fetch and later countdown fetches
                        // ask for the selected tab's vehicle.
                        tabPosition = tab?.position ?: 0
                        tab?.customView?.let { view ->
                            InfoTablelayoutItemBinding.bind(view).run {
                                val drawable = if (tab.position == 0) {
                                    R.drawable.ic_g07_svg
                                } else {
                                    R.drawable.recycle_truck
                                }
                                val title = if (tab.position == 0) {
                                    "清潔車"
                                } else {
                                    "資收車"
                                }
                                imgCar.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        view.context,
                                        drawable
                                    )
                                )
                                txtCar.text = title
                                txtCar.setTextColor(
                                    ContextCompat.getColor(view.context, R.color.table_blue)
                                )
                            }
                        }
                        // Tab 0 shows the cleaning-vehicle fields; any other position shows the
                        // recycling fields, whose names start with r.
                        if (tab?.position == 0) {
                            infoWindowView.findViewById<TextView>(R.id.txtCarNum).text =
                                data.carNum
                            infoWindowView.findViewById<TextView>(R.id.txtFormTime).text =
                                "表定時間：${data.formTime}"
                            if (data.rCarLicence.isNotEmpty()) {
                                infoWindowView.findViewById<TextView>(R.id.txtRcar).visibility =
                                    View.VISIBLE
                                infoWindowView.findViewById<TextView>(R.id.txtCarNum).visibility =
                                    View.GONE
                                infoWindowView.findViewById<TextView>(R.id.txtRcar).text =
                                    data.rCarLicence
                                isRCar = true
                            } else {
                                infoWindowView.findViewById<TextView>(R.id.txtRcar).visibility =
                                    View.GONE
                                infoWindowView.findViewById<TextView>(R.id.txtCarNum).visibility =
                                    View.VISIBLE
                                isRCar = false
                            }
                        } else {
                            infoWindowView.findViewById<TextView>(R.id.txtCarNum).text =
                                data.rCarNum
                            infoWindowView.findViewById<TextView>(R.id.txtFormTime).text =
                                "表定時間：${data.rFormTime}"
                            if (data.rReCarLicence.isNotEmpty()) {
                                infoWindowView.findViewById<TextView>(R.id.txtRcar).visibility =
                                    View.VISIBLE
                                infoWindowView.findViewById<TextView>(R.id.txtCarNum).visibility =
                                    View.GONE
                                infoWindowView.findViewById<TextView>(R.id.txtRcar).text =
                                    data.rReCarLicence
                                isRCar = true
                            } else {
                                infoWindowView.findViewById<TextView>(R.id.txtRcar).visibility =
                                    View.GONE
                                infoWindowView.findViewById<TextView>(R.id.txtCarNum).visibility =
                                    View.VISIBLE
                                isRCar = false
                            }
                        }
                        // Fetches the estimated time for the new tab right away instead of waiting
                        // for the next countdown cycle.
                        mapView.viewModel.viewModelScope.launch {
                            mapView.viewModel.getAttrTime(marker.data!!.id, tabPosition)
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.customView?.let { view ->
                            InfoTablelayoutItemBinding.bind(view).run {
                                val drawable = if (tab.position == 0) {
                                    R.drawable.ic_g07_svg
                                } else {
                                    R.drawable.recycle_truck
                                }
                                val title = if (tab.position == 0) {
                                    "清潔車"
                                } else {
                                    "資收車"
                                }
                                imgCar.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        view.context,
                                        drawable
                                    )
                                )
                                txtCar.text = title
                                txtCar.setTextColor(
                                    ContextCompat.getColor(view.context, R.color.gray)
                                )
                            }
                        }
                    }

                    // Empty, so selecting an already selected tab below triggers no fetch; the
                    // first fetch in startRefreshTimeInterval covers that case.
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                })
            // Selecting through TabLayout fires onTabSelected, which sets the fields and fetches
            // for that tab. Example: in all-clear mode with tabPosition 1 left from an earlier
            // bind, tab 1 is selected again.
            if (mapView.viewModel.mapLiveData.value?.first == SearchType.AllClear) {
                infoWindowView.findViewById<TabLayout>(R.id.tabLayout)
                    .getTabAt(tabPosition)?.select()
            } else {
                infoWindowView.findViewById<TabLayout>(R.id.tabLayout)
                    .getTabAt(0)?.select()
            }

            startRefreshTimeInterval()


        }
    }


    override fun getLayoutId(): Int {
        return R.layout.info_position_data
    }

    /**
     * The running refresh job, or null when none; it runs in the view model's scope, so
     * cancelLaunchJob is what stops it while data is present.
     */
    private var launch: Job? = null
    /**
     * 0 is the cleaning vehicle and 1 the recycling vehicle; the value is kept across binds so
     * all-clear mode can restore it.
     */
    var tabPosition = 0
    private fun startRefreshTimeInterval() {
        // 已有倒數在執行時不重複啟動
        if (launch == null) {
            launch = mapView.viewModel.viewModelScope.launch {
                // Fetches once immediately, then once after each full countdown.
                mapView.viewModel.getAttrTime(marker.data!!.id, tabPosition)
                // Ends when the job is cancelled, since delay throws on cancellation, or when the
                // marker has no data at the start of a cycle.
                while (isActive && marker.data != null) {
                    // Each cycle shows 15 down to 0, one value per second: 16 writes and 16
                    // one-second delays, so about 16 s pass between fetches.
                    var reciprocalTime = 15
                    while (reciprocalTime > -1) {
                        infoWindowView!!.findViewById<TextView>(R.id.txtReciprocalTime).text =
                            reciprocalTime.toString()
                        delay(1000)
                        // restart has already fetched, so the loop resets the display, skips the
                        // fetch below and begins a new countdown.
                        if (reCountDown) {
                            infoWindowView!!.findViewById<TextView>(R.id.txtReciprocalTime).text =
                                "15"
                            break
                        }
                        --reciprocalTime
                    }
                    if (reCountDown) {
                        reCountDown = false
                        continue
                    }
                    mapView.viewModel.getAttrTime(marker.data!!.id, tabPosition)
                }
            }
        }
    }

    /**
     * Requires bindData to have run, since cancelLaunchJob reads the lateinit mapView.
     */
    override fun onClose() {
        cancelLaunchJob()
    }

    private fun cancelLaunchJob() {
        infoWindowView?.findViewById<ImageView>(R.id.btnRefreshList05)?.isEnabled = true
        mapView.viewModel.infoWindowLoadingLiveData.removeObserver(observer)
        // Clearing the reference lets the next startRefreshTimeInterval launch a new loop.
        if (launch != null && !launch!!.isCancelled) {
            launch!!.cancel()
            launch = null
        }
    }

    /**
     * Fetches first and only then raises reCountDown, so the countdown resets at the first tick
     * after the fetch returns.
     */
    suspend fun restart() {
        mapView.viewModel.getAttrTime(marker.data!!.id, tabPosition)
        reCountDown = true
    }


    /**
     * Borrows the map view's lifecycle so the loading observer is tied to it; this is valid only
     * after bindData has assigned mapView.
     */
    override fun getLifecycle(): Lifecycle {
        return mapView.lifecycle
    }

    /**
     * Called with the fetched time; does nothing when no window view has been bound.
     */
    fun refreshTxtEstimatedTime(time: String) {
        infoWindowView?.findViewById<TextView>(R.id.txtEstimatedTime)?.text = "預計時間 :\n${time}"
    }
}
