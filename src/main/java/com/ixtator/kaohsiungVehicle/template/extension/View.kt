/*
 * These View extensions set a background from a theme attribute or a drawable id, and render the
 * view into a scaled bitmap through its drawing cache.
 */
package com.ixtator.kaohsiungVehicle.template.extension

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

fun View.setBackGroundWithAttr(id: Int) {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(id, typedValue, true)
    background = ContextCompat.getDrawable(context, typedValue.resourceId)
}

fun View.setBackGroundWithDrawable(id: Int) {
    background = ContextCompat.getDrawable(context, id)
}

fun View.toBitMap(size: Int, density: Float): Bitmap {
    measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )

    // For example, size 120 with density 3.0 gives a 120px square layout.
    val width = (size * density / 3.0f).toInt()
    layout(0, 0, width, width)
    buildDrawingCache()
    val bitmap = drawingCache
    val matrix = Matrix()
    // With density 3.0 the scale is 0.4, so a 120px cache becomes a 48px bitmap.
    val scale = density * 0.4f / 3.0f
    matrix.postScale(scale, scale)
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
