/*
 * One Robolectric test checks that QaActivity titles itself and loads its question page in a
 * WebView with JavaScript and zoom enabled. It also checks that the WebViewClient keeps followed
 * links inside that WebView. A dynamic Proxy implements WebResourceRequest, answering getUrl and
 * returning null for every other method.
 */
package com.ixtator.kaohsiungVehicle.qa

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.business.qa.QaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** QaActivity's WebView (Robolectric's WebView loads nothing over the network). */
@RunWith(RobolectricTestRunner::class)
class QaActivityTest {

    @Test
    fun loadsTheQaPageWithJavaScriptAndZoomAndKeepsFollowedLinks() {
        TestBackend.start()
        val act = Robolectric.buildActivity(QaActivity::class.java).setup().get()
        assertEquals("常見問題", act.findViewById<TextView>(R.id.txtTitle).text.toString())
        val web = act.findViewById<WebView>(R.id.webView)
        assertEquals("https://kepbgps.kcg.gov.tw/app/qa/qa.html", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        assertTrue(web.settings.supportZoom() && web.settings.builtInZoomControls)

        val link = "https://kepbgps.kcg.gov.tw/app/qa/a1.html"
        // A null return for a method with a primitive return type makes the proxy throw. So this
        // works only while the client calls nothing on the request except getUrl and methods that
        // return objects.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, m, _ ->
            if (m.name == "getUrl") Uri.parse(link) else null
        } as WebResourceRequest
        // true means the client handled the link itself by loading it into this WebView, which the
        // next line checks.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
        assertEquals(link, shadowOf(web).lastLoadedUrl)
    }
}
