/*
 * Draws a white stroked arc whose sweep is progress times 360 degrees from the top; setProgress
 * clamps the value and asks for a redraw, and onDraw reads it.
 */
package gov.ny.its.nysparks.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top as the progress goes from 0 to 1.
 */
class CircularProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    var progress: Float = 0f
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 4 * resources.displayMetrics.density
    }
    private val oval = RectF()

    fun setProgress(value: Float) {
        // Out-of-range input is clamped, e.g. 1.3 draws a full ring and -0.2 draws nothing.
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on its path, so insetting the oval by half the width keeps the line
        // inside the view; a 4 dp stroke insets 2 dp.
        val inset = paint.strokeWidth / 2
        oval.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(oval, -90f, 360f * progress, false, paint)
    }
}
