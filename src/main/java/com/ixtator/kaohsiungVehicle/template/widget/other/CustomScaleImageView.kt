/*
 * Gives an image view press feedback by scaling it with its pressed state.
 */
package com.ixtator.kaohsiungVehicle.template.widget.other

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** 按下時略為縮小的 ImageView */
class CustomScaleImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // A pressed view shrinks to 95% on both axes, and releasing it restores 1, so it never
        // stays shrunk.
        val scale = if (pressed) 0.95f else 1f
        scaleX = scale
        scaleY = scale
    }
}
