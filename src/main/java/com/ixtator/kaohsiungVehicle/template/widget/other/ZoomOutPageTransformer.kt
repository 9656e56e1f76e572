/*
 * ViewPager2 page transformer that hides pages more than one page away. Pages within one page of
 * center shrink toward MIN_SCALE, shift toward the center and fade toward MIN_ALPHA.
 */
package com.ixtator.kaohsiungVehicle.template.widget.other

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ZoomOutPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val width = view.width
        val height = view.height
        if (position < -1) { // 空页，全透明
            view.alpha = 0F
        } else if (position <= 1) {
            // Position 0.1 gives 0.9, while 0.5 gives max(0.85, 0.5) = 0.85, so pages hit minimum
            // size at 0.15 offset.
            val scaleFactor: Float = (MIN_SCALE
                    .coerceAtLeast((1 - abs(position))))
            val vertMargin: Float = height * (1 - scaleFactor) / 2
            val horzMargin: Float = width * (1 - scaleFactor) / 2
            // Left pages shift right and right pages shift left, by the width lost to scaling less
            // half the height lost.
            view.translationX =
                if (position < 0) horzMargin - vertMargin / 2 else -horzMargin + vertMargin / 2
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
            // Scale 0.9 gives 0.5 + (0.05 / 0.15) * 0.5 ≈ 0.67; scale 1 gives 1.
            view.alpha = (MIN_ALPHA + ((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)
                    * (1 - MIN_ALPHA)))
        } else { // (1,+infinity] 空页，全透明
            view.alpha = 0F
        }
    }
}
