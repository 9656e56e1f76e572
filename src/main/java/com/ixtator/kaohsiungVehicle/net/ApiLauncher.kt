/*
 * ApiLauncher wraps each server endpoint in a suspend function that reports its outcome through
 * two callbacks rather than a return value. Each function builds the request arguments and awaits
 * the lazily created Retrofit service. It then hands the Response to the private parseResponse,
 * which passes a non-null body to callBack and anything else to errorCallBack. Every request
 * carries DEVICE and the auth code, and all except getUid also send the stored uid; both of these
 * are read again for each request. A thrown exception becomes errorCallBack(e.toString()), except
 * coroutine cancellation, which ends the call with neither callback invoked.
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
import com.ixtator.kaohsiungVehicle.model.request.RequestMapQuery
import com.ixtator.kaohsiungVehicle.template.net.parseResponse
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil
import com.ixtator.kaohsiungVehicle.template.tools.log
import com.ixtator.kaohsiungVehicle.template.tools.newAuthCode
import retrofit2.Response

/**
 * Sent as the "Sou" form field in the map-based calls, and as a positional argument in getUid,
 * setUidReg, getNews and getContact.
 */
internal const val DEVICE = "android"
internal const val UID = "uid"
internal const val DATA_AREA = "data_area"
/**
 * Preference key that setUidReg reads the mobile token from.
 */
internal const val MOBILE_TOKEN = "mobile_token"

object ApiLauncher {

    /**
     * Built on first access from the shared RetrofitFactory instance, so that Retrofit object must
     * be usable before any call here runs; the same proxy then serves every later request.
     */
    private val service: AppService by lazy {
        RetrofitFactory.retrofit.create(AppService::class.java)
    }

    /**
     * A getter rather than a stored value, so each request reads newAuthCode at the moment it
     * builds its arguments.
     */
    private val authCode
        get() = newAuthCode

    /**
     * Read from preferences on every access; two reads within one call, as in getFeatureControl,
     * are separate lookups.
     */
    private val uid
        get() = SharePreferenceUtil.getStoredUid()

    /**
     * Does the same work that each public function below writes inline: it runs the request
     * lambda, routes the Response through parseResponse, and turns any thrown exception into an
     * error message.
     */
    private fun <T> handleError(
        errorCallBack: (errorMsg: String) -> Unit,
        callBack: (data: T) -> Unit,
        request: () -> Response<T>
    ) {
        try {
            parseResponse(request(), errorCallBack, callBack)
        } catch (e: Exception) {
            // A cancelled coroutine shows up here as an exception whose string names
            // JobCancellationException; returning at this point means neither callback fires, so a
            // cancelled caller sees no error. Any other exception reaches the caller only as its
            // toString() text.
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /** An empty body goes to errorCallBack, so callBack always gets data. */
    private fun <T> parseResponse(response: Response<T>, errorCallBack: (String) -> Unit, callBack: (T) -> Unit) =
        response.parseResponse(errorCallBack) { body -> if (body != null) callBack(body) else errorCallBack("empty body") }

    /**
     * Fetches a UidData for this device; the request holds no uid, only the device tag and the
     * auth code.
     */
    suspend fun getUid(
        errorCallBack: (errorMsg: String) -> Unit,
        callBack: (data: UidData) -> Unit
    ) {
        try {
            val response = service.getUid(DEVICE, authCode)
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            // Same rule as in every function below: when the exception string names
            // JobCancellationException, the function returns silently, and every other failure is
            // passed to errorCallBack as text.
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /**
     * register the stored uid together with the stored mobile token
     */
    suspend fun setUidReg(
        errorCallBack: (errorMsg: String) -> Unit,
        callBack: (data: UidRegData) -> Unit
    ) {
        try {
            // The token is taken from preferences at call time, so whatever value is stored under
            // MOBILE_TOKEN right then is the one registered with the stored uid.
            val mobileToken = SharePreferenceUtil.fetchString(MOBILE_TOKEN)
            // The arguments are positional, so their order must match the parameter order of
            // AppService.setUidReg; if those parameters share a type, swapping two of them would
            // still compile.
            val response = service.setUidReg(uid, mobileToken, DEVICE, authCode)
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /**
     * Searches news by keyword and passes the result to callBack as NewsData.
     */
    suspend fun getNews(
        keyword: String,
        errorCallBack: (errorMsg: String) -> Unit,
        callBack: (data: NewsData) -> Unit
    ) {
        try {
            // The arguments are positional here too: keyword, then device tag, uid and auth code,
            // in the order AppService.getNews declares them.
            val response = service.getNews(keyword, DEVICE, uid, authCode)
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /**
     * get contact detail
     */
    suspend fun getContact(
        errorCallBack: (errorMsg: String) -> Unit,
        callBack: (data: ContactData) -> Unit
    ) {
        try {
            // Unlike the map-based calls, the device tag, uid and auth code are passed as separate
            // arguments, not as named form fields.
            val response = service.getContact(DEVICE, uid, authCode)
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /**
     * query map data with the fields of requestData
     */
    suspend fun queryMap(
        requestData: RequestMapQuery,
        errorCallBack: (errorMsg: String) -> Unit,
        callBack: (data: MapData) -> Unit
    ) {
        try {
            // The underscore-prefixed fields of RequestMapQuery are sent under the server's short
            // keys. For example, _x_longitude goes out as "x" and _y_latitude as "y", while the
            // two keyword fields are split between "addr" and "keyword".
            val response = service.queryMap(
                mapOf(
                    "qtype" to requestData._type,
                    "x" to requestData._x_longitude,
                    "y" to requestData._y_latitude,
                    "area" to requestData._area,
                    "addr" to requestData._keyword_addr,
                    "range" to requestData._range,
                    "time" to requestData._time,
                    "keyword" to requestData._keyword_key,
                    "task_type" to requestData._taskType,
                    "Sou" to DEVICE,
                    "uid" to uid,
                    "CHKTOKEN" to authCode
                )
            )
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /**
     * get arrival time
     */
    suspend fun getArrTime(
        seq: String,
        errorCallBack: (errorMsg: String) -> Unit,
        callBack: (data: AttrTimeRefreshData) -> Unit
    ) {
        try {
            // Only the caller's seq is request-specific; the last three entries are the common
            // device, uid and auth-code fields that each map-based call appends.
            val response = service.getArrTime(
                mapOf(
                    "seq" to seq,
                    "Sou" to DEVICE,
                    "uid" to uid,
                    "CHKTOKEN" to authCode
                )
            )
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /**
     * get map cars
     */
    suspend fun getMapCars(
        area: String,
        errorCallBack: (errorMsg: String) -> Unit = { },
        callBack: (data: MapCarData) -> Unit
    ) {
        try {
            // Because errorCallBack defaults to an empty lambda, a caller that leaves it out gets
            // no signal when this request fails; callBack then simply never runs.
            val response = service.getMapCars(
                mapOf(
                    "area" to area,
                    "Sou" to DEVICE,
                    "uid" to uid,
                    "CHKTOKEN" to authCode
                )
            )
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /**
     * get user favourites
     */
    suspend fun getFavourites(
        errorCallBack: (errorMsg: String) -> Unit = { },
        callBack: (data: FavouriteData) -> Unit
    ) {
        try {
            // Sends only the common fields, so the favourites returned depend entirely on the
            // stored uid.
            val response = service.getFavorites(
                mapOf(
                    "Sou" to DEVICE,
                    "uid" to uid,
                    "CHKTOKEN" to authCode
                )
            )
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /**
     * update user favourites
     */
    suspend fun setFavorites(
        cmd: String,
        seq: String,
        fcmEarlyTime: String,
        errorCallBack: (errorMsg: String) -> Unit = { },
        callBack: (data: BaseResponse) -> Unit
    ) {
        try {
            // The caller's fcmEarlyTime is sent under the generic "time" key, and cmd under "CMD".
            val response = service.setFavorites(
                mapOf(
                    "CMD" to cmd,
                    "seq" to seq,
                    "time" to fcmEarlyTime,
                    "Sou" to DEVICE,
                    "uid" to uid,
                    "CHKTOKEN" to authCode
                )
            )
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /**
     * update favourites week
     */
    suspend fun setFavoritesByWeek(
        cmd: String,
        seq: String,
        time: String,
        day1: String,
        day2: String,
        day3: String,
        day4: String,
        day5: String,
        day6: String,
        day7: String,
        errorCallBack: (errorMsg: String) -> Unit = { },
        callBack: (data: BaseResponse) -> Unit
    ) {
        try {
            // Each of the seven day values is sent unchanged as d1 to d7, in parameter order, with
            // no check that they are set.
            val response = service.setFavoritesByWeek(
                mapOf(
                    "CMD" to cmd,
                    "seq" to seq,
                    "time" to time,
                    "d1" to day1,
                    "d2" to day2,
                    "d3" to day3,
                    "d4" to day4,
                    "d5" to day5,
                    "d6" to day6,
                    "d7" to day7,
                    "Sou" to DEVICE,
                    "uid" to uid,
                    "CHKTOKEN" to authCode
                )
            )
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /**
     * get favourites week
     */
    suspend fun getFavoriteWeek(
        seq: String,
        errorCallBack: (errorMsg: String) -> Unit = { },
        callBack: (data: GetFavoriteWeekResponse) -> Unit
    ) {
        try {
            // Queried by seq alone plus the common fields; the reply is delivered to callBack as
            // GetFavoriteWeekResponse.
            val response = service.getFavoriteWeek(
                mapOf(
                    "seq" to seq,
                    "Sou" to DEVICE,
                    "uid" to uid,
                    "CHKTOKEN" to authCode
                )
            )
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /**
     * get node schedule
     */
    suspend fun getNodeSch(
        seq: String,
        errorCallBack: (errorMsg: String) -> Unit = { },
        callBack: (data: ScheduleData) -> Unit
    ) {
        try {
            // The Kotlin name getNodeSch differs from the service method getNodeSchedule it calls,
            // which matters when searching for uses.
            val response = service.getNodeSchedule(
                mapOf(
                    "seq" to seq,
                    "Sou" to DEVICE,
                    "uid" to uid,
                    "CHKTOKEN" to authCode
                )
            )
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /**
     * Requests the current push setting for the stored uid; only the common fields are sent.
     */
    suspend fun getNewPush(
        errorCallBack: (errorMsg: String) -> Unit = { },
        callBack: (data: BaseResponse) -> Unit
    ) {
        try {
            val response = service.getNewPush(
                mapOf(
                    "Sou" to DEVICE,
                    "uid" to uid,
                    "CHKTOKEN" to authCode
                )
            )
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /**
     *  @param needPush - set user new push enable or not ("0" when enabled, "1" otherwise)
     */
    suspend fun setNewPush(
        needPush: Boolean,
        errorCallBack: (errorMsg: String) -> Unit = { },
        callBack: (data: BaseResponse) -> Unit
    ) {
        // The value is inverted relative to needPush, so setNewPush(false) sends FLAG "1". It is
        // computed before the try because it cannot throw.
        val flagValue = if (needPush) "0" else "1"
        try {
            val response = service.setNewPush(
                mapOf(
                    "FLAG" to flagValue,
                    "Sou" to DEVICE,
                    "uid" to uid,
                    "CHKTOKEN" to authCode
                )
            )
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /**
     * Fetches every news item for the stored uid as AllNewsData, with no keyword filter, unlike
     * getNews.
     */
    suspend fun getAllNews(
        errorCallBack: (errorMsg: String) -> Unit = { },
        callBack: (data: AllNewsData) -> Unit
    ) {
        try {
            val response = service.getAllNews(
                mapOf(
                    "Sou" to DEVICE,
                    "uid" to uid,
                    "CHKTOKEN" to authCode
                )
            )
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    suspend fun getFeatureControl(
        errorCallBack: (errorMsg: String) -> Unit = { },
        callBack: (data: FeatureControlData) -> Unit
    ) {
        try {
            // The uid logged here comes from a separate preference read from the one put into the
            // request map, so the two values are not taken at the same instant.
            log("sou -- android" )
            log("uid -- $uid" )
            val response = service.getFeatureControl(
                mapOf(
                    "Sou" to DEVICE,
                    "uid" to uid,
                    "CHKTOKEN" to authCode
                )
            );
            // body() is read only for logging before parsing; it is null for a non-successful
            // Retrofit response, so the logged value can be null even when errorCallBack is about
            // to run.
            log("data -- ${response.body()}")
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }

    /**
     * Queries map data by car licence and time instead of by location; it returns the same MapData
     * type as queryMap, so both results can be handled alike.
     */
    suspend fun carQueryMap(
        time: String,
        car_licence: String,
        errorCallBack: (errorMsg: String) -> Unit = { },
        callBack: (data: MapData) -> Unit
    ) {
        try {
            // The key "car_licence" matches the parameter name exactly, unlike the abbreviated
            // keys used in queryMap.
            val response = service.carQueryMap(
                mapOf(
                    "time" to time,
                    "car_licence" to car_licence,
                    "Sou" to DEVICE,
                    "uid" to uid,
                    "CHKTOKEN" to authCode
                )
            )
            parseResponse(response, errorCallBack, callBack)
        } catch (e: Exception) {
            if (e.toString().contains("JobCancellationException")) {
                return
            } else {
                errorCallBack(e.toString())
            }
        }
    }
}
