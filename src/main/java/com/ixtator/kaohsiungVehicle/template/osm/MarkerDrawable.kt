/*
 * Draws a marker icon with a label centred on it and, beneath it, a gray box holding a second
 * label. refresh stores the icon resource and texts, decodes the bitmap and computes the intrinsic
 * size. draw then lays everything out inside bounds using that size, the shared font metrics and
 * the measured text bounds, and draws nothing until some refresh call has supplied a drawable id.
 */
package com.ixtator.kaohsiungVehicle.template.osm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.template.base.BaseApplication
import com.ixtator.kaohsiungVehicle.template.extension.floatToDp

/** 繪製Marker 使用的Drawable 這個東西勿隨意更動 */
class MarkerDrawable(private val context: Context) : Drawable() {


    //繪圖使用的總寬高
    private var totalWidth = 0
    private var totalHeight = 0

    private val textPaddingX = 20.0f
    private val textPaddingY = 5.0f
    private val textMarginTop = 12.0f
    /**
     * Bounds of the bottom text, measured in typeText and reused by drawCenterText for the box
     * width.
     */
    private val textBound = Rect()
    private val fontMetrics = Paint.FontMetrics()

    //代表類型，繪圖會使用到的物件
    private var mBitmap: Bitmap? = null
    private val bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = context.floatToDp(11f)
        textAlign = Paint.Align.CENTER
    }
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = context.floatToDp(13f)
        textAlign = Paint.Align.CENTER
        color = Color.WHITE
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
    private var drawableId: Int? = null
    private var mBottomText = "無資料"
    private var mCenterText = "無資料"
    private val textBounds = Rect()

    /**
     * markerCount becomes the text on the icon and title becomes the bottom label; any null
     * argument keeps the value from earlier calls.
     */
    fun refresh(drawableId: Int? = null, markerCount: String? = null, title: String? = null) {
        typeText(drawableId, markerCount, title)
    }

    override fun draw(canvas: Canvas) {
        when {
            // Draws only after typeText has decoded a bitmap.
            mBitmap != null -> drawSort(mBitmap!!, canvas)
        }
    }

    private fun drawSort(bitmap: Bitmap, canvas: Canvas) {
        // Centres the icon-plus-label block vertically: with totalHeight 115, ascent -10 and an
        // 80-pixel bitmap, startY = top + 57 - (10 + 80 + 12) / 2 = top + 6; totalWidth / 2 and
        // totalHeight / 2 are integer divisions.
        val midX = bounds.left.toFloat() + totalWidth / 2
        val startY =
            bounds.top.toFloat() + totalHeight / 2 - (-fontMetrics.ascent + bitmap.height + textMarginTop) / 2f
        drawIcon(canvas, bitmap, midX, startY)
        // The icon is drawn first, so the centre text lands on top of it.
        drawCenterText(midX, startY, bitmap, canvas)
    }

    private fun drawDefault(bitmap: Bitmap, canvas: Canvas) {
        drawIcon(
            canvas,
            bitmap,
            bounds.left.toFloat() + totalWidth / 2,
            bounds.top.toFloat() + totalHeight / 2 -
                    (-fontMetrics.ascent + bitmap.height + textMarginTop) / 2f
        )
    }

    override fun getIntrinsicWidth(): Int {
        return totalWidth
    }

    override fun getIntrinsicHeight(): Int {
        return totalHeight
    }

    /**
     * Alpha and colour filter apply only to bottomPaint, which also draws the bitmap, the box and
     * the bottom text.
     */
    override fun setAlpha(alpha: Int) {
        bottomPaint.setAlpha(alpha)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bottomPaint.setColorFilter(colorFilter)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    private fun typeText(drawableId: Int?, centerText: String?, bottomText: String?) {
        drawableId?.let {
            this@MarkerDrawable.drawableId = it
        }
        centerText?.let {
            mCenterText = it
        }
        bottomText?.let {
            mBottomText = it
        }
        this@MarkerDrawable.drawableId?.let { drawableId ->
            val bitmap: Bitmap? =
                BitmapFactory.decodeResource(BaseApplication.application.resources, drawableId, BitmapFactory.Options())
            bottomPaint.color = Color.BLACK// 將文字顏色設為黑色
            bottomPaint.getFontMetrics(fontMetrics)
            bottomPaint.getTextBounds(mBottomText, 0, mBottomText.length, textBound)
            // Width fits the wider of the icon and the padded label; for example, a 60-pixel icon
            // and 50-pixel text give max(60, 90) = 90.
            totalWidth = Math.max(
                bitmap!!.width.toFloat(),
                textBound.width().toFloat() + textPaddingX * 2f
            ).toInt()
            // Height stacks the icon, the gap, the text line and both vertical paddings: 80 + 12 +
            // 3 + 10 + 10 = 115 for descent 3 and ascent -10.
            totalHeight =
                (bitmap.height + textMarginTop + fontMetrics.descent - fontMetrics.ascent + textPaddingY * 2f).toInt()
            mBitmap = bitmap
        }
    }

    private fun drawIcon(canvas: Canvas, bitmap: Bitmap, midX: Float, startY: Float) {
        //畫圖示
        canvas.drawBitmap(bitmap, midX - bitmap.width / 2, startY, bottomPaint)
    }

    private fun drawCenterText(midX: Float, startY: Float, bitmap: Bitmap, canvas: Canvas) {
        // bottomPaint's colour switches to gray for the box and then to white for the text, so it
        // stays white after each draw.
        bottomPaint.color = ContextCompat.getColor(context, R.color.gray)
        // The box spans the bottom label's width plus 20 on each side, and runs from 5 above to 5
        // below the text line under the icon.
        val left = midX - textBound.width() / 2 - textPaddingX
        val top = startY + bitmap.height + textMarginTop - textPaddingY
        val right = midX + textBound.width() / 2 + textPaddingX
        val bottom = startY + bitmap.height + textMarginTop + fontMetrics.descent - fontMetrics.ascent + textPaddingY
        //畫底圖框
        canvas.drawRect(left, top, right, bottom, bottomPaint)
        //畫底圖框內文字
        bottomPaint.color = Color.WHITE
        canvas.drawText(mBottomText, midX, startY + bitmap.height - fontMetrics.ascent + textMarginTop, bottomPaint)
        //畫Icon內文字
        centerPaint.getTextBounds(mCenterText, 0, mCenterText.length, textBounds)
        // Offsetting the baseline by half the measured text height centres the label vertically on
        // the icon's middle.
        canvas.drawText(mCenterText, midX, startY + bitmap.height/2f + textBounds.height()/2f, centerPaint)
    }
}
