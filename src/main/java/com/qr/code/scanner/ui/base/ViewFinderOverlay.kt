package com.qr.code.scanner.ui.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.qr.code.scanner.R

/**
 * Drawn over the camera preview: the area outside a centred square is dimmed and the square gets
 * a frame.
 */
class ViewFinderOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val scrimPaint = Paint().apply {
        color = Color.argb(128, 0, 0, 0)
    }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorViewFinder)
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
    }
    private var boxRect: RectF? = null

    /** The square is 70% of the shorter side; call it once the view has its size. */
    fun setViewFinder() {
        val size = minOf(width, height) * 0.7f
        val left = (width - size) / 2
        val top = (height - size) / 2
        boxRect = RectF(left, top, left + size, top + size)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        boxRect?.let { box ->
            val w = width.toFloat()
            val h = height.toFloat()
            canvas.drawRect(0f, 0f, w, box.top, scrimPaint)
            canvas.drawRect(0f, box.bottom, w, h, scrimPaint)
            canvas.drawRect(0f, box.top, box.left, box.bottom, scrimPaint)
            canvas.drawRect(box.right, box.top, w, box.bottom, scrimPaint)
            canvas.drawRect(box, framePaint)
        }
    }
}
