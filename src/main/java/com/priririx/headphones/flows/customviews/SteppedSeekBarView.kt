package com.priririx.headphones.flows.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import app.util.AppUtils
import com.tortenor.headphones.v2.R

/**
 * A seek bar with a few steps, each marked on the track with a dot and named by a label under it.
 */
class SteppedSeekBarView(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    private var labels: List<String> = emptyList()
    private var markSizes = FloatArray(0)
    private var padEndLabels = false

    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.mainGrey12) }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.mainGrey72)
        textSize = AppUtils.dpToPx(12f, resources.displayMetrics)
    }

    /** Keeps the first and last label inside the view, aligned to its ends, rather than centred on their steps. */
    fun setPadEndLabels(pad: Boolean) {
        padEndLabels = pad
        invalidate()
    }

    /** One step per label; [markSizes] are the diameters (dp) of the steps' marks. */
    fun setSteps(@StringRes labelIds: IntArray, markSizes: FloatArray) {
        labels = labelIds.map { context.getString(it) }
        this.markSizes = markSizes
        // Each progress value is one step: 3 labels give 0..2, and no labels give 0.
        max = (labels.size - 1).coerceAtLeast(0)
        val labelHeight = (labelPaint.descent() - labelPaint.ascent()).toInt()
        // Leaves two label heights under the track for the labels. This replaces any bottom
        // padding from the layout.
        setPadding(paddingLeft, paddingTop, paddingRight, labelHeight * 2)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val span = (width - paddingLeft - paddingRight).toFloat()
        val trackY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        labels.indices.forEach { step ->
            val x = left + if (labels.size > 1) span * step / (labels.size - 1) else span / 2
            // A step with no size draws a dot of zero size.
            val diameter = AppUtils.dpToPx(markSizes.getOrElse(step) { 0f }, resources.displayMetrics)
            canvas.drawCircle(x, trackY, diameter / 2, markPaint)
            val label = labels[step]
            val labelWidth = labelPaint.measureText(label)
            val labelX = when {
                // Aligned to the view's edge, not to the padding.
                padEndLabels && step == 0 -> 0f
                padEndLabels && step == labels.size - 1 -> width - labelWidth
                else -> x - labelWidth / 2
            }
            // The baseline sits one descent above the bottom, so descenders end at the view's
            // edge.
            canvas.drawText(label, labelX, height - labelPaint.descent(), labelPaint)
        }
        // Drawn last, so the track and thumb cover the marks.
        super.onDraw(canvas)
    }
}
