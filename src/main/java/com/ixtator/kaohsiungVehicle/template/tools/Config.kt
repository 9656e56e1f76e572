/*
 * Holds app-wide helpers. They cover date strings from the current clock, the app version from
 * PackageManager, resource and drawable lookups, rendering a marker layout to a bitmap, a
 * day-based numeric code, Gson type tokens, an activity-result launcher, exception wrappers and a
 * blocking overlay warning. Several helpers load resources through BaseApplication.application, so
 * that must be set before they are used.
 */
package com.ixtator.kaohsiungVehicle.template.tools

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.toDrawable
import com.google.gson.reflect.TypeToken
import com.ixtator.kaohsiungVehicle.App
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.template.base.BaseApplication
import com.ixtator.kaohsiungVehicle.template.extension.toBitMap
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess

/**
 * Uses the device's default locale and a 24-hour clock, with year-month-day then
 * hour:minute:second.
 */
fun getTime(): String {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    return simpleDateFormat.format(Date(System.currentTimeMillis()))
}

/**
 * A getter, so each read gives the current date, not the date of first access.
 */
val today: String get() {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    return simpleDateFormat.format(Date(System.currentTimeMillis()))
}



/**
 * Queried from PackageManager on each access. PackageInfoCompat gives the version code as a long.
 */
val versionCode: Long get() {
    val packageManager = BaseApplication.application.packageManager
    val packageInfo = packageManager.getPackageInfo(BaseApplication.application.packageName, 0)
    return PackageInfoCompat.getLongVersionCode(packageInfo)
}

val versionName: String? get() {
    val packageManager = BaseApplication.application.packageManager
    return packageManager.getPackageInfo(BaseApplication.application.packageName, 0).versionName
}

const val AUTHORITY = "com.ronin.fileprovider"
const val INSTALL_APK = 0
const val PERMISSION = 1

const val USER_DATA = "user_data"

/**
 * A null argument is logged as the text "null".
 */
fun log(text: Any?) {
    Log.d("測試一下", text.toString())
}

/**
 * Converts the theme's actionBarSize attribute to pixels, or returns 0 if the theme does not
 * resolve it.
 */
fun Context.getActionBarHeight(): Int {
        val typedValue = TypedValue()

        //getting the actionbar height
        return if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        else 0
    }

/**
 * Inflates the layout, which must contain imgIcon and txtTime, fills in the icon and text, and
 * renders the view through toBitMap with size and App.density.
 */
fun Context.getViewDrawable(drawableRes: Int, disStr: String, layoutId: Int = R.layout.marker_location, size:Int = 420): BitmapDrawable {
    val view: View = LayoutInflater.from(this).inflate(layoutId, null)
    val imgIcon: ImageView = view.findViewById(R.id.imgIcon)
    val txtTime: TextView = view.findViewById(R.id.txtTime)
    imgIcon.setImageResource(drawableRes)
    txtTime.text = disStr
    val bitmap = view.toBitMap(size, App.density)
    return BitmapDrawable(resources, bitmap)
}

/**
 * A scale of -1 leaves both axes unscaled. Level 1 is needed because a ScaleDrawable at level 0
 * draws nothing.
 */
fun Int.getScaleDrawable(): Drawable {
    val drawable: Drawable = ContextCompat.getDrawable(BaseApplication.application,this)!!
    val monitorScaleDrawable = ScaleDrawable(drawable, Gravity.CENTER, -1f, -1f)
    monitorScaleDrawable.level = 1
    return monitorScaleDrawable
}

fun Int.getMyDrawable(): Drawable {
    return ContextCompat.getDrawable(BaseApplication.application,this)!!
}

/**
 * Width and height are in dp, so 24 at density 2.0 gives a 48 px bitmap. The drawable is loaded
 * with the application context, but the result is wrapped with this context's resources.
 */
fun Context.getCustomSizeDrawable(drawableId: Int, width: Int, height: Int): Drawable? {
    val drawable: Drawable? = ContextCompat.getDrawable(BaseApplication.application,drawableId)
    return drawable?.toBitmap((width * App.density).toInt(), (height * App.density).toInt())?.toDrawable(resources)
}

fun Context.getDimension(resId: Int) : Float {
    return resources.getDimension(resId)
}

fun getMyColor(colorId: Int): Int {
    return ContextCompat.getColor(BaseApplication.application,colorId)
}

/**
 * MMdd is parsed as an int, so any leading zero drops, and then multiplied by 2895. The smallest
 * product, 2895 × 101 = 292395, has six digits, so there are always five trailing digits to keep.
 */
val newAuthCode: String get() {
    val simpleDateFormat = SimpleDateFormat("MMdd", Locale.getDefault())
    val day = simpleDateFormat.format(Date(System.currentTimeMillis())).toInt()
    val authCode = (2895 * day).toString()
    return authCode.substring(authCode.length - 5)
}

/**
 * Looks up a resource ID by name at runtime and returns 0 when none has that name.
 */
fun String.getId(context: Context): Int {
    return context.resources.getIdentifier(this, "id", context.packageName)
}

fun String.getDrawableId(context: Context): Int {
    return context.resources.getIdentifier(this, "drawable", context.packageName)
}

/**
 * The reified parameter keeps the full generic type for Gson. For example, getType<List<String>>()
 * keeps String, which a class literal loses to erasure.
 */
inline fun <reified TYPE> getType(): Type = object : TypeToken<TYPE>() {}.type

/**
 * Must be called before the activity reaches STARTED, as registerForActivityResult requires. The
 * callback runs only for RESULT_OK, and other results are dropped.
 */
fun AppCompatActivity.getResultLauncher(function: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> {
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            function(result)
        }
    }
}

/**
 * Returns Unit when the action finishes and null when it threw an Exception. The exception itself
 * is swallowed, and Errors still propagate.
 */
fun ignoreException(action: () -> Unit): Unit? {
    return try {
        action()
    } catch (e: Exception) {
        Log.d("測試一下", "ignoreException: ")
        null
    }
}

/**
 * A null exception message reaches errorAction as the string "null".
 */
fun handleException(action: () -> Unit, errorAction: (String) -> Unit) {
    try {
        action()
    } catch (e: Exception) {
        errorAction(e.message.toString())
    }
}

/**
 * The dialog cannot be cancelled, and its only button closes every activity in the task and then
 * ends the process.
 */
fun showOverlayWarning(activity: Activity) {
    val exitStr = "警告!\n偵測到畫面有第三方程式覆蓋"
    val message = "偵測到螢幕覆蓋攻擊，考量資訊安全，若畫面被其他程式覆蓋，因有資料洩漏之風險，請先將覆蓋螢幕畫面之程式或功能關閉後，再繼續使用，謝謝。"
    AlertDialog.Builder(activity)
            .setTitle(exitStr)
            .setMessage(message)
            .setCancelable(false)
        .setPositiveButton("確定") { _, _ ->
            activity.finishAffinity()
            exitProcess(0)
        }
        .show()



}
