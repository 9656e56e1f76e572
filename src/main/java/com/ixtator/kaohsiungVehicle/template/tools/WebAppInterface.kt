/*
 * Methods marked @JavascriptInterface can be called from a WebView's JavaScript. clickLink asks
 * the user to confirm leaving the app before opening the URL through goWeb, and clickNews starts
 * NewsActivity with the id under the "news_id" extra.
 */
package com.ixtator.kaohsiungVehicle.template.tools

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import com.ixtator.kaohsiungVehicle.business.news.NewsActivity
import com.ixtator.kaohsiungVehicle.template.base.BaseActivity
import com.ixtator.kaohsiungVehicle.template.extension.goWeb

class WebAppInterface(private val mContext: Context) {
    @JavascriptInterface
    fun clickLink(url: String) {
        (mContext as BaseActivity).showConfirmDialog(
            "將會跳出目前APP\n確認是否繼續？",
        ) {
            goWeb(mContext, url)
        }
    }

    @JavascriptInterface
    fun clickNews(id: String) {
        val intent = Intent(mContext, NewsActivity::class.java)
        intent.putExtra("news_id", id)
        mContext.startActivity(intent)
    }
}
