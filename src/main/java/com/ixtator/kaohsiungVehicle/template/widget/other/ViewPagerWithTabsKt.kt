@file:JvmName("ViewPagerWithTabsKt")

package com.ixtator.kaohsiungVehicle.template.widget.other

/**
 * MIN_SCALE2 is for DepthPageTransformer; MIN_SCALE and MIN_ALPHA are for ZoomOutPageTransformer.
 */
internal const val MIN_SCALE2 = 0.75f
internal const val MIN_SCALE = 0.85f
internal const val MIN_ALPHA = 0.5f
