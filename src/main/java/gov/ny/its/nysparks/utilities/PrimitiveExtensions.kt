/*
 * Converts density-independent pixels to whole pixels for Float and Int. All four entry points end
 * in the private helper.
 */
package gov.ny.its.nysparks.utilities

import android.content.Context
import android.util.TypedValue

import kotlin.math.roundToInt

fun Float.Companion.dpToPx(context: Context, dp: Float): Int {
    return dp.dpToPx(context)
}

fun Float.dpToPx(context: Context): Int {
    return dpToPx(context, this)
}

fun Int.Companion.dpToPx(context: Context, dp: Int): Int {
    return dp.dpToPx(context)
}

fun Int.dpToPx(context: Context): Int {
    return dpToPx(context, this.toFloat())
}

private fun dpToPx(context: Context, dp: Float): Int {
    val r = context.resources
    // The result is rounded to the nearest pixel, so at density 1.5, 10 dp gives 15 px and 1 dp
    // gives 2 px.
    return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.displayMetrics)).roundToInt()
}
