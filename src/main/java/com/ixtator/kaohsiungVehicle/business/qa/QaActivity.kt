/*
 * Loads a remote question-and-answer page into the layout's WebView and keeps navigation from its
 * links inside that view. The overrides give BaseActivity the layout, the title text, a view model
 * without state and the WebView setup.
 */
package com.ixtator.kaohsiungVehicle.business.qa

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.activity.viewModels
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.template.base.BaseActivity
import com.ixtator.kaohsiungVehicle.template.base.BaseViewModel

class QaActivity : BaseActivity(){

    private val qaViewModel by viewModels<QaViewModel>()

    override fun getContentView(): Int = R.layout.activity_qa

    override fun initActionBar() {
        findViewById<TextView>(R.id.txtTitle).text = "常見問題"
    }

    override fun getViewModel(): BaseViewModel = qaViewModel

    override fun initView() {
        findViewById<WebView>(R.id.webView).apply {
            settings.javaScriptEnabled = true
            // Together with the wide viewport, this makes pages open zoomed out to fit the screen
            // width.
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            // Pinch zoom stays on while the on-screen zoom buttons are hidden.
            settings.displayZoomControls = false
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Loading the target here and returning true keeps every tapped link inside
                    // this WebView instead of handing it to another app.
                    view?.loadUrl(request?.url.toString())
                    return true
                }
            }
            loadUrl("https://kepbgps.kcg.gov.tw/app/qa/qa.html")
        }
    }

}
