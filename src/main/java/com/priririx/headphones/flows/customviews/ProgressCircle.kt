package com.priririx.headphones.flows.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.util.AppUtils
import com.tortenor.headphones.v2.R

/**
 * The software-update progress ring. [setProgress] takes a new percentage; the caller animates [progress]
 * from [progressFrom] to [progressTo] and redraws.
 */
class ProgressCircle(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** The share of the ring drawn, 0 to 1. */
    @JvmField
    var progress = 0f

    var progressFrom = 0f
        private set
    var progressTo = 0f
        private set

    /** Degrees by which the ring starts past the top. */
    var startOffset = 0f

    private val stroke = AppUtils.dpToPx(4f, resources.displayMetrics)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = ContextCompat.getColor(context, R.color.mainGrey12)
    }
    /**
     * Copying keeps the track's stroke style and width, so only the colour differs.
     */
    private val arcPaint = Paint(trackPaint).apply { color = ContextCompat.getColor(context, R.color.mainGrey) }
    private val bounds = RectF()

    fun setProgress(percent: Int) {
        // Starts from the ring's current share, so an animation still running continues from where
        // it is.
        progressFrom = progress
        // For example, 42 gives 0.42, 150 gives 1 and -5 gives 0.
        progressTo = percent.coerceIn(0, 100) / 100f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the oval, so insetting by half its width keeps it inside the
        // padding.
        val inset = stroke / 2
        bounds.set(paddingLeft + inset, paddingTop + inset, width - paddingRight - inset, height - paddingBottom - inset)
        canvas.drawOval(bounds, trackPaint)
        // At -90° the arc starts at the top. A progress of 0.25 sweeps 90° clockwise.
        canvas.drawArc(bounds, -90f + startOffset, 360f * progress, false, arcPaint)
    }
}
