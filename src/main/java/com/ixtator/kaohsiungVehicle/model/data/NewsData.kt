/*
 * Models a news response as a list of NewsDataDetail items plus the status and message that are
 * also passed to BaseData. The companion's test() builds a fixed one-item sample with status "OK"
 * and an empty message.
 */
package com.ixtator.kaohsiungVehicle.model.data

import com.google.gson.annotations.SerializedName

data class NewsData  (
    @SerializedName("DATA") val dataList: ArrayList<NewsDataDetail>,
    @SerializedName("STATUS") override val status: String,
    @SerializedName("MSG") override val msg: String
) : BaseData(status, msg) {

    companion object {
        fun test(): NewsData {
            return NewsData(
                arrayListOf(NewsDataDetail("newsId", "廣東佛山裡感受到復健科放得開了俊富代課老師給大家看了附件跟算法李靠接感受到了咖啡機克里斯減肥結果第三個水電費給對方供電所覆蓋單方事故單方事故第三方廣東省個", "startDate", "endDate", "看是否會更健康都是廢話公開發大水顧客收到貨感覺快刪掉後割髮代首", "top", "unit", listOf())),
                "OK",
                ""
            )
        }
    }
}
