/*
 * Linear layout manager whose smooth scrolls run through a custom scroller with a fixed per-pixel
 * time instead of the default speed; the state argument is ignored.
 */
package gov.ny.its.nysparks.ui.park

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ImagesLayoutManager internal constructor(
  private val fragment: ParkFragment,
  context: Context?,
  orientation: Int,
  reverseLayout: Boolean
) :
  LinearLayoutManager(context, orientation, reverseLayout) {
  override fun smoothScrollToPosition(
    recyclerView: RecyclerView?,
    state: RecyclerView.State?,
    position: Int
  ) {
    val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(fragment.context) {
      private val SPEED: Float = 10000f

      //This returns the milliseconds it takes to
      //scroll one pixel.
      override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Time per pixel scales inversely with screen density: at 480 dpi one pixel takes 10000 /
        // 480 ≈ 20.8 ms.
        return SPEED / displayMetrics.densityDpi
      }
    }

    smoothScroller.setTargetPosition(position)
    startSmoothScroll(smoothScroller)
  }
}
