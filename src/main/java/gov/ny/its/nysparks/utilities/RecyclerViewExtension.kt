/*
 * Adds a vertical divider drawn with the given drawable resource. If the drawable resolves to
 * null, no decoration is added.
 */
package gov.ny.its.nysparks.utilities

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setDivider(drawableRes: Int) {
    val divider = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)
    ContextCompat.getDrawable(this.context, drawableRes)?.apply {
        divider.setDrawable(this)
        addItemDecoration(divider)
    }
}
