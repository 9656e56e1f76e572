/*
 * Turns a stored push message into a confirm dialog on HomeActivity. The dialog's confirm button
 * opens either the collection-point map or the news screen, passing the message's identifier as an
 * extra.
 */
package com.ixtator.kaohsiungVehicle.business.main

import android.content.Intent
import com.ixtator.kaohsiungVehicle.business.map.ui.SearchMapActivity
import com.ixtator.kaohsiungVehicle.business.news.NewsActivity
import com.ixtator.kaohsiungVehicle.model.local.UserDataManager

object FcmIntentHelper {

    /**
     * 檢查是否有PUSH消息 有的話顯示確認對話框
     */
    @JvmStatic
    fun checkMessage(act: HomeActivity) {
        // Does nothing when no push message is stored.
        UserDataManager.getFcmMessage()?.let { message ->
            if (message.pushType == "map") {
                act.showConfirmDialog(message.body, "清運點推播通知", "前往地圖", "確認", confirmListener = {
                    act.startActivity(Intent(act, SearchMapActivity::class.java).apply {
                        putExtra("seq", message.seq)
                    })
                })
            } else {
                act.showConfirmDialog(message.body, "最新消息發佈", "訊息內容", "確認", confirmListener = {
                    act.startActivity(Intent(act, NewsActivity::class.java).apply {
                        putExtra("news_id", message.newsId)
                    })
                })
            }
        }
    }
}
