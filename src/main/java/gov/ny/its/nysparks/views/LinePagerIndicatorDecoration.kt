/*
 * An item decoration drawn over the items on every frame; it reads the item count and the first
 * fully visible position from the RecyclerView each time and keeps no state beyond sizes fixed
 * from the system display density.
 */
package gov.ny.its.nysparks.views

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws one short line per page, centred along the bottom edge over the pages, with the page in
 * view drawn solid and the others faded.
 */
class LinePagerIndicatorDecoration : RecyclerView.ItemDecoration() {
    private val density = Resources.getSystem().displayMetrics.density
    private val lineLength = 16 * density
    private val linePadding = 4 * density
    private val bottomMargin = 12 * density
    private val paint = Paint().apply {
        strokeWidth = 2 * density
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        // Nothing is drawn for zero or one page.
        if (count <= 1) return
        // With a non-linear layout manager, or no item fully visible, active is NO_POSITION and
        // every line is faded.
        val active = (parent.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
            ?: RecyclerView.NO_POSITION
        // The row is count lines plus count-1 gaps wide. At density 2, three pages take
        // 3*32+2*8=112 px, so on a 1080 px list startX is (1080-112)/2=484.
        val startX = (parent.width - (lineLength * count + linePadding * (count - 1))) / 2f
        val y = parent.height - bottomMargin
        for (i in 0 until count) {
            paint.color = if (i == active) Color.WHITE else 0x66FFFFFF
            val x = startX + i * (lineLength + linePadding)
            c.drawLine(x, y, x + lineLength, y, paint)
        }
    }
}
