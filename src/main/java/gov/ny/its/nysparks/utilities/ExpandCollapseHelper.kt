package gov.ny.its.nysparks.utilities

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Opens and closes a panel by animating its height between 0 and its measured height, turning
 * the arrow to point up while the panel is open.
 */
class ExpandCollapseHelper(private val layout: ViewGroup, private val arrow: View, initiallyOpen: Boolean) {

    var openState: Boolean = initiallyOpen
        set(value) {
            if (field == value) return
            field = value
            layout.measure(
                View.MeasureSpec.makeMeasureSpec((layout.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val full = layout.measuredHeight
            ValueAnimator.ofInt(layout.height, if (value) full else 0).apply {
                duration = 250
                addUpdateListener {
                    layout.layoutParams.height = it.animatedValue as Int
                    layout.requestLayout()
                }
                start()
            }
            arrow.animate().rotation(if (value) 180f else 0f).setDuration(250).start()
        }

    init {
        arrow.rotation = if (initiallyOpen) 180f else 0f
    }
}
