/*
 * A media seek bar that draws a track, a filled bar, a round thumb and the elapsed time as text
 * above the thumb. setDuration and setCurrentTime turn a time into a progress fraction between 0
 * and 1. Touch events set progress from the finger position, and on release onTouchUp receives the
 * chosen time in the duration's units. A dragging flag, set by the touch handler, makes
 * setCurrentTime ignore playback updates while the user drags.
 */
package com.lorrelix.mus.bbb.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import extensions.color
import extensions.fontHeight
import extensions.textWidth
import com.lorrelix.mus.bbb.MainApplication
import com.lorrelix.mus.bbb.R
import app.media.MediaUtils
import kotlin.math.roundToInt

class SeekBarWithText(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    // 进度条颜色
    private val progressColor = context.color(R.color.redColor)
    private val trackColor = context.color(R.color.white)

    // 尺寸参数(dp)
    private val textSize = 12 * MainApplication.appContext.resources.displayMetrics.density
    private val barHeight = 3 * MainApplication.appContext.resources.displayMetrics.density
    /**
     * The thumb radius is twice the bar height, so 6dp. The bar's centre line sits one thumb
     * radius above the bottom edge.
     */
    private val thumbRadius = barHeight * 2
    /**
     * setCurrentTime divides by this value, and drawText divides the elapsed time by 1000, so
     * times must be in the same unit as the duration.
     */
    private var duration = 4 * 60 * 1000L // 默认4分钟（毫秒）
    private val textMargin =
        4 * MainApplication.appContext.resources.displayMetrics.density  // 文字与指示器间距

    // 画笔工具
    private val trackPaint = Paint().apply {
        isAntiAlias = true
        color = trackColor
    }

    private val progressPaint = Paint().apply {
        isAntiAlias = true
        color = progressColor
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = trackColor
        textSize = this@SeekBarWithText.textSize
    }

    var onTouchUp: ((Long) -> Unit)? = null

    /**
     * Measured once from the paint's text size and used only by onMeasure.
     */
    private val textHeight = textPaint.fontHeight()

    fun setDuration(newDuration: Long) {
        duration = newDuration
        invalidate()
    }

    // 进度(0f-1f)
    private var progress = 0f
    private var dragging = false
    private var dragProgress = 0f

    fun setCurrentTime(newTime: Long) {
        if (dragging) return
        // For example, 60000 of 240000 gives a progress of 0.25.
        setProgress(newTime.toFloat() / duration)
    }

    /**
     * Values outside 0..1 are clamped, so 1.5 is stored as 1.
     */
    fun setProgress(value: Float) {
        progress = value
        if (value >= 1f) {
            progress = 1f
        } else if (value <= 0f) {
            progress = 0f
        }
        invalidate()
    }

    /**
     * The thumb follows progress × width but is kept fully inside the view, so at progress 0 its
     * centre is at thumbRadius, not 0. Its bottom touches the view's bottom edge.
     */
    private fun drawThumb(canvas: Canvas?) {
        val cx = progress * width
        val cy = height - thumbRadius
        val thumbX = if (cx - thumbRadius < 0f) {
            thumbRadius
        } else if (cx + thumbRadius > width) {
            width - thumbRadius
        } else {
            cx
        }
        canvas?.drawCircle(thumbX, cy, thumbRadius, progressPaint)
    }

    private fun drawTrack(canvas: Canvas?) {
        // The bar is vertically centred on the thumb's centre line.
        val start = height - thumbRadius - barHeight / 2f
        canvas?.drawRect(0f, start, width.toFloat(), start + barHeight, trackPaint)
    }

    private fun drawProgress(canvas: Canvas?) {
        val start = height - thumbRadius - barHeight / 2f
        if (dragging) {
            canvas?.drawRect(0f, start, dragProgress * width, start + barHeight, progressPaint)
        } else {
            canvas?.drawRect(0f, start, progress * width, start + barHeight, progressPaint)
        }
    }

    private fun drawText(canvas: Canvas?) {
        // duration × progress is in milliseconds, and dividing by 1000 gives whole seconds,
        // truncated by toInt. For example, 240000 × 0.25 / 1000 gives 60.
        val timeText = MediaUtils.formatDuration((duration * progress / 1000).toInt())
        val textWidth = textPaint.textWidth(timeText)
        // The text is centred on the progress x position but held 10px from each edge.
        var textX = progress * width - (textWidth / 2f)
        if (textX < 10f) {
            textX = 10f
        } else if (textX > width - textWidth - 10f) {
            textX = width - textWidth - 10f
        }
        // The text baseline sits textMargin above the top of the thumb, which is two thumb radii
        // above the bottom edge.
        val textY = height - thumbRadius * 2 - textMargin
        canvas?.drawText(timeText, textX, textY, textPaint)
    }

    private fun setProgressByX(x: Float) {
        // An x position past either edge clamps progress to 0 or 1.
        setProgress(x / width)
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        drawTrack(canvas)
        drawProgress(canvas)
        drawThumb(canvas)
        drawText(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Width comes from the spec size whatever its mode. Height is the thumb diameter plus the
        // text height and margin, rounded.
        val height = (thumbRadius * 2 + textHeight + textMargin).roundToInt()
        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // This runs on every event, so a scrolling parent cannot take over a drag that started
        // here.
        parent.requestDisallowInterceptTouchEvent(true)
        when {
            event?.action == MotionEvent.ACTION_DOWN -> {
                dragging = true
                dragProgress = progress
                setProgressByX(event.x)
            }

            event?.action == MotionEvent.ACTION_MOVE -> {
                setProgressByX(event.x)
            }

            event?.action == MotionEvent.ACTION_UP -> {
                dragging = false
                invalidate()

                // Reports duration × progress, so a release at the midpoint of 240000 reports
                // 120000. ACTION_CANCEL below ends the drag without reporting anything.
                onTouchUp?.invoke((duration * progress).toLong())
            }

            event?.action == MotionEvent.ACTION_CANCEL -> {
                dragging = false
                invalidate()
            }
        }
        // Consuming every event, including ACTION_DOWN, keeps the move and up events coming to
        // this view.
        return true
    }
}
