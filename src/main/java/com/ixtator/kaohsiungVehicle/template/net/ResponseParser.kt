package com.ixtator.kaohsiungVehicle.template.net

import retrofit2.Response

/**
 * 解析Response 內容的擴充函數</br>
 * @param response 要解析的Response
 * @param errorCallBack 錯誤時的FUNCTION(返回errorBody的字串)
 * @param successCallBack 成功時的函數
 */
fun <RESULT> Response<RESULT>.parseResponse(
    errorCallBack:(String)->Unit = {},
    successCallBack: (result: RESULT?) -> Unit = {}
) {
    when {
        isSuccessful -> {
            // body() can be null even when the call succeeds, so successCallBack must handle a
            // null result.
            successCallBack.invoke(body())
        }
        else -> errorCallBack.invoke(errorBody()?.string().orEmpty())
    }
}
