/*
 * View that draws a string with a StaticLayout wrapped to the screen width minus 40dp, in 18dp
 * dark gray text. Setting text rebuilds the layout and stores its pixel height in mHeight, which
 * callers can read to size the view. onMeasure takes the spec sizes as given, and onDraw paints
 * the layout from the top-left corner.
 */
package com.ixtator.kaohsiungVehicle.template.widget.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.ixtator.kaohsiungVehicle.App
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.template.extension.dp
import com.ixtator.kaohsiungVehicle.template.tools.getMyColor

class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    var mHeight = 0
    private var staticLayout: StaticLayout? = null

    private var mWidthSize = ((App.width - 40.dp).toInt())

    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 18.dp
        color = getMyColor(R.color.trans_dark_gray)
    }

    var text: String = ""
        set(value) {
            field = value
            // Spacing multiplier 1 and extra 0 keep the font's own line spacing; includePad false
            // drops extra top and bottom padding.
            staticLayout = StaticLayout(field, paint, (App.width - 40.dp).toInt(), Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false)
            mHeight = staticLayout!!.height
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //控件宽高都取测量的结果
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // With wrap_content the height is whatever the parent offers, not mHeight.
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onDraw(canvas: Canvas) {
        // Draws nothing until text has been set at least once.
        staticLayout?.draw(canvas)
    }
}
