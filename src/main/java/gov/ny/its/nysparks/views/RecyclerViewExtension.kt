package gov.ny.its.nysparks.views

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a divider between the items of a horizontal list; a missing drawable adds none.
 */
fun RecyclerView.setHorizontalDivider(drawableRes: Int) {
    val divider = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
    ContextCompat.getDrawable(context, drawableRes)?.let {
        divider.setDrawable(it)
        addItemDecoration(divider)
    }
}
