/*
 * An image view that clips its drawing to a rounded rectangle, with a radius for each corner read
 * from XML attributes, and can outline that shape with a stroke. Attributes are read once during
 * init into cornerRadii and strokePaint. Each onDraw rebuilds the clip path from the current size,
 * clips to it, lets the image draw, and then strokes the same path.
 */
package com.lorrelix.mus.bbb.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lorrelix.mus.bbb.R

class CornerImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    /**
     * Eight values stored as x,y pairs for top-left, top-right, bottom-right and bottom-left, the
     * order Path.addRoundRect expects. Each corner gets equal x and y radii.
     */
    private val cornerRadii = FloatArray(8) { 0f }
    private var strokeWidth = 0f
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.parseColor("#B6B6B6")
    }

    /**
     * Rebuilt from width and height on every draw, so the shape follows size changes.
     */
    private fun getClipPath(): Path {
        val path = Path()
        path.reset()
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW)
        path.close()
        return path
    }

    init {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        // With no attributes, every radius and the stroke width stay 0, so the view draws as a
        // plain rectangle with no outline.
        if (attrs == null) return

        val ta = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView)

        // base radius
        val radius = ta.getDimension(R.styleable.CornerImageView_civRadius, 0f)

        // corners
        val tl = ta.getDimension(R.styleable.CornerImageView_civRadiusTopLeft, -1f)
        // A value of -1 marks a corner attribute as absent, while an explicit 0 is kept. With
        // civRadius 8 and civRadiusTopLeft 0, the radii become 0,0,8,8,8,8,8,8.
        val tr = ta.getDimension(R.styleable.CornerImageView_civRadiusTopRight, -1f)
        val br = ta.getDimension(R.styleable.CornerImageView_civRadiusBottomRight, -1f)
        val bl = ta.getDimension(R.styleable.CornerImageView_civRadiusBottomLeft, -1f)

        // apply per corner
        if (tl >= 0) {
            cornerRadii[0] = tl
            cornerRadii[1] = tl
        } else {
            cornerRadii[0] = radius
            cornerRadii[1] = radius
        }
        if (tr >= 0) {
            cornerRadii[2] = tr
            cornerRadii[3] = tr
        } else {
            cornerRadii[2] = radius
            cornerRadii[3] = radius
        }
        if (br >= 0) {
            cornerRadii[4] = br
            cornerRadii[5] = br
        } else {
            cornerRadii[4] = radius
            cornerRadii[5] = radius
        }
        if (bl >= 0) {
            cornerRadii[6] = bl
            cornerRadii[7] = bl
        } else {
            cornerRadii[6] = radius
            cornerRadii[7] = radius
        }

        // stroke
        strokeWidth = ta.getDimension(R.styleable.CornerImageView_civStrokeWidth, 0f)
        // The default colour is the same grey the paint starts with.
        val strokeColor = ta.getColor(R.styleable.CornerImageView_civStrokeColor, Color.parseColor("#B6B6B6"))
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth

        // The TypedArray is returned to the pool only after every attribute has been read.
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        val clipPath = getClipPath()
        // The clip is set before super.onDraw so the image itself is cut to the rounded shape. The
        // stroke is drawn centred on the same path, so the outer half of its width falls outside
        // the clip.
        canvas?.clipPath(clipPath)
        super.onDraw(canvas)
        if (strokeWidth > 0) {
            canvas?.drawPath(clipPath, strokePaint)
        }
    }
}
