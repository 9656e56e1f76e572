package com.ixtator.kaohsiungVehicle.favourite

import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.TestBackend
import com.ixtator.kaohsiungVehicle.business.favourite.viewmodel.FavouriteViewModel
import com.ixtator.kaohsiungVehicle.model.data.GetFavoriteWeekItem
import com.ixtator.kaohsiungVehicle.model.data.MapPointDetailData
import com.ixtator.kaohsiungVehicle.net.ApiLauncher
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Favourites of the app's uid, stored and read through the app's own calls (ApiLauncher). */
object Favs {
    /** Makes the uid's favourites exactly [favs] (seq to minutes-before), in that order. */
    fun reset(vararg favs: Pair<String, String>) = runBlocking {
        FavouriteViewModel().checkUid()
        list().forEach { ApiLauncher.setFavorites("DEL", it.id, "-1") {} }
        favs.forEach { (seq, time) -> ApiLauncher.setFavorites("CHG", seq, time) {} }
    }

    fun list(): List<MapPointDetailData> = runBlocking {
        var out: List<MapPointDetailData> = emptyList()
        ApiLauncher.getFavourites { out = it.dataList }
        out
    }

    fun week(seq: String): GetFavoriteWeekItem = runBlocking {
        var out: GetFavoriteWeekItem? = null
        ApiLauncher.getFavoriteWeek(seq) { out = it.data[0] }
        out!!
    }
}

/** The popup (ConfirmPopWindow / ToastPopWindow) showing now, once its text holds [text]. */
fun popup(text: String): PopupWindow {
    var shown: PopupWindow? = null
    TestBackend.idleUntil {
        shown = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            ?.takeIf { it.isShowing && it.contentView.findViewById<TextView>(R.id.txt_content).text.toString() == text }
        shown != null
    }
    return shown ?: error("no popup \"$text\"")
}

/** Clicks a popup button (R.id.txt_confirm / R.id.txt_cancel) and lets its delayed listener run. */
fun PopupWindow.click(id: Int) {
    contentView.findViewById<View>(id).performClick()
    advance(400)
}

/** Runs the main looper with its clock [ms] further (animations, posted work, a new layout). */
fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

val View.bgRes get() = shadowOf(background).createdFromResId
