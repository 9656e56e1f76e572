/*
 * Runs the app's home screen, which the view model drives through two LiveData streams. One stream
 * fills the system contact area, an optional web-based notice, a question link and an update
 * prompt. The other stream feeds news into the car banner animation. Every navigation button first
 * asks the view model whether its feature is open. If it is, the matching screen starts; if not, a
 * dialog built from the returned feature data appears. The animation helper is created in
 * initView, and the news observer, click handlers and lifecycle callbacks all depend on it
 * existing by then.
 */
package com.ixtator.kaohsiungVehicle.business.main

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import com.google.android.material.checkbox.MaterialCheckBox
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.business.favourite.ui.FavouriteActivity
import com.ixtator.kaohsiungVehicle.business.map.ui.SearchMapActivity
import com.ixtator.kaohsiungVehicle.business.news.NewsActivity
import com.ixtator.kaohsiungVehicle.business.qa.QaActivity
import com.ixtator.kaohsiungVehicle.business.service.PhoneListActivity
import com.ixtator.kaohsiungVehicle.model.data.FeatureControlData
import com.ixtator.kaohsiungVehicle.template.base.BaseObserverActivity
import com.ixtator.kaohsiungVehicle.template.base.BaseViewModel
import com.ixtator.kaohsiungVehicle.template.extension.goWeb
import com.ixtator.kaohsiungVehicle.template.tools.PermissionManager
import com.ixtator.kaohsiungVehicle.template.tools.WebAppInterface
import com.ixtator.kaohsiungVehicle.template.tools.goDetailSetting
import com.ixtator.kaohsiungVehicle.template.tools.goGooglePlayStore
import com.ixtator.kaohsiungVehicle.template.tools.versionCode
import com.ixtator.kaohsiungVehicle.template.tools.versionName
import com.ixtator.kaohsiungVehicle.template.widget.other.CustomScaleImageView

class HomeActivity : BaseObserverActivity() {
    private val homeViewModel: HomeViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = homeViewModel
    override fun getContentView() = R.layout.activity_home

    override fun hideActionBar(): Boolean = true

    /**
     * Assigned in initView. The news observer, the banner click handler, onResume and onPause all
     * use it, and reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var carAnimHelper: CarAnimHelper

    override fun initViewModel() {
        super.initViewModel()
        homeViewModel.allNewsLiveData.observe(this){
            carAnimHelper.startAnim(it)
        }

        homeViewModel.initLiveData.observe(this) {
            Log.e("stan-3",it.toString())
            findViewById<Group>(R.id.groupSystem).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtSystemTel).text = it.data.systemTel
            findViewById<TextView>(R.id.txtSystem).text = it.data.systemArea
            findViewById<TextView>(R.id.txtVersion).text = "Ver : ${versionName}"

            // The notice shows only when the data enables it and the view model's saved state
            // still allows it. The close button writes that saved state.
            val importantMessageShow = it.data.isImportantShow() && homeViewModel.importantMessageShowState
            if (importantMessageShow) {
                importantMessageViewSetting(it.data.importantUrl)
            }

            findViewById<View>(R.id.importMessageView).visibility =
                if (importantMessageShow) View.VISIBLE else View.GONE

            findViewById<ImageView>(R.id.imageQuestion).visibility =
                if (it.data.isQuestionShow()) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.imageQuestion).setOnClickListener { _ ->
                showConfirmDialog(
                    "將會跳出目前APP\n確認是否繼續？"
                ) { goWeb(this, it.data.questionLink) }
            }

            // androidVersion arrives as a string and toInt throws on non-numeric text. For
            // example, a local versionCode of 12 against "13" shows the update prompt, while "12"
            // shows nothing.
            if (versionCode < it.data.androidVersion.toInt()) {
                showPromptDialog(
                    "已有新版本",
                    btnStr = "更新",
                    listener = {
                        goGooglePlayStore(it.data.androidLink)
                    },
                )
            }
        }
    }

    override fun initView() {
        checkPermission()

        // Returning true consumes every touch, so the user cannot drag the strip.
        findViewById<HorizontalScrollView>(R.id.scrollView).setOnTouchListener { _, _ -> true }
        carAnimHelper = CarAnimHelper(findViewById(R.id.carBg), findViewById(R.id.tv))

        // The callback is empty, so this screen ignores the check's result.
        homeViewModel.checkOpenFromRemote { }
    }

    override fun initListener() {
        setListener(
            transferPageListener,
            findViewById<CustomScaleImageView>(R.id.imgNews),
            findViewById<CustomScaleImageView>(R.id.imgFavourite),
            findViewById<CustomScaleImageView>(R.id.imgSearch),
            findViewById<CustomScaleImageView>(R.id.imgService)
        )
        setListener(
            goToNewsPageWithNowSeq,
            findViewById<ImageView>(R.id.carBg),
            findViewById<HorizontalScrollView>(R.id.scrollView),
            findViewById<TextView>(R.id.tv),
        )
        findViewById<ImageView>(R.id.imageQA).setOnClickListener {
            startActivity(Intent(this, QaActivity::class.java))
        }
    }

    private val transferPageListener =
        View.OnClickListener {
            val buttonTypeAndClass =
                when (it) {
                    // The when compares the clicked view with each looked-up view. Any view not
                    // matched above, which here is imgService, falls to the else branch.
                    findViewById<CustomScaleImageView>(R.id.imgNews) ->
                        Pair(ButtonType.NEWS, NewsActivity::class.java)

                    findViewById<CustomScaleImageView>(R.id.imgFavourite) ->
                        Pair(ButtonType.FAVOURITE, FavouriteActivity::class.java)

                    findViewById<CustomScaleImageView>(R.id.imgSearch) ->
                        Pair(ButtonType.SEARCH, SearchMapActivity::class.java)

                    else ->
                        Pair(ButtonType.SERVICE, PhoneListActivity::class.java)
                }

            // The view model decides per ButtonType whether the feature is open. When it is
            // closed, featureControlData supplies the dialog's text and link.
            homeViewModel.checkOpen(buttonTypeAndClass.first) { ok, featureControlData ->
                if (ok) {
                    startActivity(Intent(this, buttonTypeAndClass.second))
                } else {
                    showPromptDialog(featureControlData)
                }
            }
        }

    private val goToNewsPageWithNowSeq =
        View.OnClickListener {
            homeViewModel.checkOpen(ButtonType.NEWS) { ok, featureControlData ->
                if (ok) {
                    val intent = Intent(this, NewsActivity::class.java)
                    // If the helper already holds news, the item at the current messageNum is
                    // passed as "news_id" so NewsActivity can open on the headline being shown.
                    // That index must lie inside dataList. When there is no news yet, the screen
                    // opens without the extra.
                    carAnimHelper.allNewsData?.let { allNewsData ->
                        intent.putExtra(
                            "news_id",
                            allNewsData.dataList[carAnimHelper.messageNum].id
                        )
                    }
                    startActivity(intent)
                } else {
                    showPromptDialog(featureControlData)
                }
            }
        }

    private fun checkPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionManager.check(
                this,
                arrayOf(
                    android.Manifest.permission.POST_NOTIFICATIONS,
                )
            ) {
                // The callback receives false when the permission is not granted. Confirming the
                // prompt opens this app's detail settings.
                if (!it) {
                    showPromptDialog(
                        "為了通知服務功能\n請您至APP應用程式權限處允許權限!",
                        listener = {
                            goDetailSetting()
                        }
                    )
                }
            }
        }
    }

    /**
     * Shows the dialog for a closed feature, with the message and first button text taken from
     * featureControlData. Confirming tries to open navLink with ACTION_VIEW.
     */
    fun showPromptDialog(featureControlData: FeatureControlData) {
        this.showConfirmDialog(
            featureControlData.txtContent,
            "通知",
            featureControlData.btnContent,
            "確定",
            confirmListener = {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(featureControlData.navLink)
                        )
                    )
                } catch (_: Exception) {
                    // Opening the link can throw, for example when no installed app handles it, so
                    // a short toast replaces the crash.
                    Toast.makeText(this, "您的設備不支援此外部連接", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    /**
     * Attaches the same listener to each given view, so one handler can decide its action by which
     * view was clicked.
     */
    private fun setListener(listener: View.OnClickListener, vararg views: View) {
        views.forEach {
            it.setOnClickListener(listener)
        }
    }

    /**
     * Configures the notice WebView and its close button. A null uri skips loading, but the
     * JavaScript bridge and close handler are still set up.
     */
    private fun importantMessageViewSetting(uri: String?) {

        val webView: WebView =
            findViewById<View>(R.id.importMessageView).findViewById(R.id.importWebView)
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.loadsImagesAutomatically = true
        webView.settings.useWideViewPort = true

        uri?.let { webView.loadUrl(it) }

        // Page scripts can call the WebAppInterface methods through the global name "clickObj".
        webView.addJavascriptInterface(WebAppInterface(this), "clickObj")

        findViewById<View>(R.id.importMessageView).findViewById<ImageView>(R.id.btnClose)
            .setOnClickListener {
                // The "not today" checkbox state goes to the view model, which decides whether the
                // notice appears again.
                homeViewModel.saveImportantMessageShow(
                    findViewById<View>(R.id.importMessageView).findViewById<MaterialCheckBox>(
                        R.id.checkNotShowToday
                    ).isChecked
                )
                findViewById<View>(R.id.importMessageView).visibility = View.GONE
            }
    }

    override fun onResume() {
        super.onResume()
        // Checks for a pending push message every time the screen returns to the foreground.
        FcmIntentHelper.checkMessage(this)
        // Restarts the banner and hands the helper a callback that calls getMarNews on the view
        // model.
        carAnimHelper.resumeAnim { homeViewModel.getMarNews() }
    }

    override fun onPause() {
        super.onPause()
        // Stops the banner while the screen is hidden; it is paired with resumeAnim in onResume.
        carAnimHelper.pauseAnim()
    }

}
