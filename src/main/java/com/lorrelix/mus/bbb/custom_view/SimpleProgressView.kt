/*
 * A flat horizontal progress bar. onDraw fills the whole view with the track colour and then
 * paints the progress colour from the left edge across progress × width. setProgress stores the
 * fraction and triggers a redraw.
 */
package com.lorrelix.mus.bbb.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import extensions.color
import com.lorrelix.mus.bbb.R

class SimpleProgressView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    // 颜色（直接在类内定义）
    private val trackColor = context.color(R.color.subTextColor)
    private val progressColor = context.color(R.color.buttonBgColor)

    // 画笔
    private val trackPaint = Paint().apply {
        color = trackColor
        isAntiAlias = true
    }

    private val progressPaint = Paint().apply {
        color = progressColor
        isAntiAlias = true
    }

    // 进度 0f ~ 1f
    private var progress = 0f

    private fun drawTrack(canvas: Canvas?) {
        canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), trackPaint)
    }

    private fun drawProgress(canvas: Canvas?) {
        val progressWidth = width * progress
        canvas?.drawRect(0f, 0f, progressWidth, height.toFloat(), progressPaint)
    }

    override fun onDraw(canvas: Canvas?) {
        drawTrack(canvas)
        drawProgress(canvas)
    }

    /**
     * No clamping is done here, unlike SeekBarWithText.setProgress. The fill width is width ×
     * progress, so 0.5 on a 300px view fills 150px.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

}
