package com.ixtator.kaohsiungVehicle.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixtator.kaohsiungVehicle.App
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.TimeZone

/**
 * Robolectric makes a new Application with empty SharedPreferences for each test, but the app's
 * SharePreferenceUtil object keeps the preferences (and the uid) it first saw for the life of the
 * JVM. This points it at this test's empty preferences and runs App.init again, as a fresh install
 * would start, with notifications allowed.
 */
fun freshAppState() {
    val app = RuntimeEnvironment.getApplication()
    val prefs = app.getSharedPreferences("user_data", Context.MODE_PRIVATE)
    prefs.edit().clear().commit()
    fun field(name: String) = SharePreferenceUtil::class.java.getDeclaredField(name).apply { isAccessible = true }
    fun setLazy(name: String, value: Any) = field(name).get(null).let { lazy ->
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, value)
    }
    setLazy("sharePreferences\$delegate", prefs)
    setLazy("editor\$delegate", prefs.edit())
    field("uId").set(null, "")
    (app as App).init()
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // the user allowed notifications
    // Frames come with the looper clock, as on a device. By default Robolectric runs all frames of
    // an animation inside idle(), which never returns once home's ticker restarts without end.
    ShadowChoreographer.setPostFrameCallbackDelay(16)
}

/** Changes keys of a data.json section ("APP", "FEATURES") for [block], then puts them back. */
fun <T> withData(section: String, vararg values: Pair<String, String>, block: () -> T): T {
    val obj = TestBackend.server.data().getAsJsonObject(section)
    val old = values.map { it.first to obj.get(it.first) }
    values.forEach { obj.addProperty(it.first, it.second) }
    try {
        return block()
    } finally {
        old.forEach { obj.add(it.first, it.second) }
    }
}

/** The content view of the app's popup (ToastPopWindow / ConfirmPopWindow) showing now, or null. */
fun shownPopup(): View? =
    shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView

fun awaitPopup(): View {
    TestBackend.idleUntil { shownPopup() != null }
    return checkNotNull(shownPopup()) { "no popup shown" }
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** Clicks a popup button; its listener runs 300 ms later on the main looper. */
fun View.press(id: Int) {
    findViewById<View>(id).performClick()
    idleFor(400)
}

/** Runs the main looper [ms] further. */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

fun Activity.awaitStarted(): Intent? {
    var intent: Intent? = null
    TestBackend.idleUntil(5_000) { shadowOf(this).nextStartedActivity.also { intent = it } != null }
    return intent
}

/** Runs [block] with the default time zone chosen so that the local time is [hour]:30 now. */
fun <T> atHour(hour: Int, block: () -> T): T {
    val old = TimeZone.getDefault()
    val nowMin = (System.currentTimeMillis() / 60_000 % 1440).toInt()
    var offset = (hour * 60 + 30 - nowMin).mod(1440)
    if (offset > 720) offset -= 1440
    val sign = if (offset < 0) "-" else "+"
    TimeZone.setDefault(TimeZone.getTimeZone("GMT%s%02d:%02d".format(sign, Math.abs(offset) / 60, Math.abs(offset) % 60)))
    try {
        return block()
    } finally {
        TimeZone.setDefault(old)
    }
}
