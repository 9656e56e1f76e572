/*
 * Declares the server's endpoints for Retrofit. Each one is a form-encoded POST, run as a suspend
 * call, with its path resolved against baseUrl. Some calls take fixed named fields such as Sou,
 * uid and CHKTOKEN, and the rest take a field map built by the caller. Replies come back wrapped
 * in Response, and the converter set up in RetrofitFactory parses their bodies.
 */
package com.ixtator.kaohsiungVehicle.net

import com.ixtator.kaohsiungVehicle.model.data.AllNewsData
import com.ixtator.kaohsiungVehicle.model.data.AttrTimeRefreshData
import com.ixtator.kaohsiungVehicle.model.data.BaseResponse
import com.ixtator.kaohsiungVehicle.model.data.ContactData
import com.ixtator.kaohsiungVehicle.model.data.FavouriteData
import com.ixtator.kaohsiungVehicle.model.data.FeatureControlData
import com.ixtator.kaohsiungVehicle.model.data.GetFavoriteWeekResponse
import com.ixtator.kaohsiungVehicle.model.data.MapCarData
import com.ixtator.kaohsiungVehicle.model.data.MapData
import com.ixtator.kaohsiungVehicle.model.data.NewsData
import com.ixtator.kaohsiungVehicle.model.data.ScheduleData
import com.ixtator.kaohsiungVehicle.model.data.UidData
import com.ixtator.kaohsiungVehicle.model.data.UidRegData

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Because replies are wrapped in Response, a non-2xx status does not throw, so callers must check
 * isSuccessful and the body. Network failures still surface as IOException from the suspend call.
 */
interface AppService {

    /**
     * Sends device as the form field Sou and authCode as CHKTOKEN. The same pair appears in every
     * other call here that uses fixed fields.
     */
    @POST("getUid")
    @FormUrlEncoded
    suspend fun getUid(@Field("Sou") device: String, @Field("CHKTOKEN") authCode: String): Response<UidData>

    /**
     * With FieldMap, the field names and values come from the caller's map. A missing or
     * misspelled key is caught only by the server.
     */
    @POST("getNewPUSH")
    @FormUrlEncoded
    suspend fun getNewPush(@FieldMap queryConditionMap: Map<String, String>): Response<BaseResponse>

    @POST("setNewPUSH")
    @FormUrlEncoded
    suspend fun setNewPush(@FieldMap queryConditionMap: Map<String, String>): Response<BaseResponse>

    /**
     * Posts the uid under the uppercase name UID and the mobile token under REG, together with the
     * usual Sou and CHKTOKEN.
     */
    @POST("setUidReg")
    @FormUrlEncoded
    suspend fun setUidReg(
        @Field("UID") uId: String,
        @Field("REG") mobileToken: String,
        @Field("Sou") device: String,
        @Field("CHKTOKEN") authCode: String
    ): Response<UidRegData>

    /**
     * The Kotlin name differs from the path, so the request goes to getMarqueeNewsSou.
     */
    @POST("getMarqueeNewsSou")
    @FormUrlEncoded
    suspend fun getAllNews(@FieldMap queryConditionMap: Map<String, String>): Response<AllNewsData>

    @POST("getMapCarsByAreaRec")
    @FormUrlEncoded
    suspend fun getMapCars(@FieldMap queryConditionMap: Map<String, String>): Response<MapCarData>

    @POST("carQueryMap")
    @FormUrlEncoded
    suspend fun carQueryMap(@FieldMap queryConditionMap: Map<String, String>): Response<MapData>

    @POST("queryMap")
    @FormUrlEncoded
    suspend fun queryMap(@FieldMap queryConditionMap: Map<String, String>): Response<MapData>

    /**
     * Field names are sent exactly as written, so this call posts a lowercase uid while setUidReg
     * posts UID.
     */
    @POST("getNews")
    @FormUrlEncoded
    suspend fun getNews(
        @Field("Keyword") keyWord: String,
        @Field("Sou") device: String,
        @Field("uid") uId: String,
        @Field("CHKTOKEN") authCode: String
    ): Response<NewsData>

    @POST("getNodeSch")
    @FormUrlEncoded
    suspend fun getNodeSchedule(@FieldMap queryConditionMap: Map<String, String>): Response<ScheduleData>

    @POST("getFavorites")
    @FormUrlEncoded
    suspend fun getFavorites(@FieldMap queryConditionMap: Map<String, String>): Response<FavouriteData>

    @POST("setFavorites")
    @FormUrlEncoded
    suspend fun setFavorites(@FieldMap queryConditionMap: Map<String, String>): Response<BaseResponse>

    @POST("getArrTime")
    @FormUrlEncoded
    suspend fun getArrTime(@FieldMap queryConditionMap: Map<String, String>): Response<AttrTimeRefreshData>

    @POST("getFavoriteWeek")
    @FormUrlEncoded
    suspend fun getFavoriteWeek(@FieldMap queryConditionMap: Map<String, String>): Response<GetFavoriteWeekResponse>

    @POST("setFavoritesByWeek")
    @FormUrlEncoded
    suspend fun setFavoritesByWeek(@FieldMap queryConditionMap: Map<String, String>): Response<BaseResponse>

    /**
     * Like getNews, this call sends the lowercase uid field, but it sends no keyword.
     */
    @POST("getContact")
    @FormUrlEncoded
    suspend fun getContact(
        @Field("Sou") device: String,
        @Field("uid") uId: String,
        @Field("CHKTOKEN") authCode: String
    ): Response<ContactData>

    @POST("getFeaturesCtrl")
    @FormUrlEncoded
    suspend fun getFeatureControl(@FieldMap queryConditionMap: Map<String, String>): Response<FeatureControlData>

    companion object {

        // The trailing slash is needed because Retrofit appends a relative path such as getUid
        // after it, giving .../PeoSrv.asmx/getUid.
        private val official get() = "https://gps.example/KGservice/PeoSrv.asmx/"
        private val test get() = "http://203.0.113.10:888/KGService/PeoSrv.asmx/"
        // The system property "kaohsiungVehicle.baseUrl" (set by tests) replaces the official URL.
        // Read only once, when RetrofitFactory first builds its Retrofit instance; changing it
        // later does not affect that instance.
        val baseUrl get() = System.getProperty("kaohsiungVehicle.baseUrl") ?: official
    }

}
