/*
 * Routes toolbar taps: share goes to the fragment. Favorite passes the loaded park's name and
 * current flag to FavoriteLogic, whose callback stores the new flag in the view model and updates
 * the menu icon.
 */
package gov.ny.its.nysparks.ui.park

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.logic.FavoriteLogic

internal class ToolbarMenuItemListener(private val fragment: ParkFragment) : Toolbar.OnMenuItemClickListener {
  override fun onMenuItemClick(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.item_share -> fragment.shareTextUrl()
      R.id.item_favorite -> {
        // Requires the park to be loaded; a null park value throws here.
        FavoriteLogic.onClick(
            fragment.requireContext(),
            fragment.viewModel.park.value!!.name,
            fragment.viewModel.isFavorite,
            consumer = {
              fragment.viewModel.setFavorite(it)
              fragment.setFavoriteMenuItemIcon(it)
            }
        )
      }
    }
    // Every item, including unknown ones, reports the click as handled.
    return true
  }
}
