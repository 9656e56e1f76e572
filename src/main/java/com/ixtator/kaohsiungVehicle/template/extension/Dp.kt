package com.ixtator.kaohsiungVehicle.template.extension

import android.content.Context
import android.content.res.Resources

/** dp → px helpers. */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/** 例：密度 3 時 70.dp 為 210f */
val Int.dp: Float
    get() = this * density

/** 以 context 的螢幕密度換算，例：密度 3 時 floatToDp(11f) 為 33f */
fun Context.floatToDp(value: Float): Float = value * resources.displayMetrics.density
