@file:JvmName("DpKt")

package com.ixtator.kaohsiungVehicle.template.extension

import android.content.Context
import android.content.res.Resources

/**
 * dp → px helpers. The three Int forms would all compile to getDp(I)F, so two of them carry
 * their own JVM names.
 */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/** 例：密度 3 時 70.dp 為 210f */
val Int.dp: Float
    get() = this * density

@JvmName("getDpOf")
fun getDp(value: Int): Float = value * density

@JvmName("intGetDp")
fun Int.getDp(): Float = this * density

/** 以 context 的螢幕密度換算，例：密度 3 時 floatToDp(11f) 為 33f */
fun Context.floatToDp(value: Float): Float = value * resources.displayMetrics.density
