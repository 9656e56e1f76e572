package com.ixtator.kaohsiungVehicle.template.widget.other

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class DepthPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        when {
            position < -1.0f -> { // [-Infinity, -1)
                // This page is way off-screen to the left.
                view.alpha = 0f
            }
            // Pages are recycled, so values from the (0,1] branch must be reset here.
            position <= 0.0f -> {
                // Use the default slide transition when moving to the left page
                view.apply {
                    alpha = 1f
                    translationX = 0f
                    translationZ = 0f
                    scaleX = 1f
                    scaleY = 1f
                }
            }
            position <= 1.0f -> {
                // Fade the page out.
                view.apply {
                    // Position 0 is centered and 1 is one page right. At 0.5, alpha is 0.5.
                    alpha = 1 - position
                    // Counteract the default slide transition
                    translationX = pageWidth * -position
                    // Move it behind the left page
                    translationZ = -1f
                    // Scale the page down (between MIN_SCALE2 and 1)
                    val scaleFactor = (MIN_SCALE2 + (1 - MIN_SCALE2) * (1 - abs(position)))
                    scaleX = scaleFactor
                    scaleY = scaleFactor
                }
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 0f
            }
        }
    }
}
