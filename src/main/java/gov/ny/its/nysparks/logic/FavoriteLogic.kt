package gov.ny.its.nysparks.logic

import android.content.Context
import gov.ny.its.nysparks.utilities.AlertHelper

/**
 * The heart on a park row and on the park toolbar.
 */
object FavoriteLogic {
    /**
     * Flips the favorite state of parkName and hands the new state to consumer, after a prompt
     * explaining the park's alert notifications (skipped once "Don't show again" was ticked).
     */
    fun onClick(context: Context, parkName: String, isFavorite: Boolean, consumer: (Boolean) -> Unit) {
        val message = if (isFavorite)
            "$parkName will be removed from your favorites and you will no longer receive its alerts."
        else
            "$parkName will be added to your favorites and you will receive notifications of its alerts."
        AlertHelper.createDontShowAgainAlert(
            context,
            AlertHelper.DontShow.FAVORITE.key,
            if (isFavorite) "Remove Favorite" else "Add Favorite",
            message
        ) { consumer(!isFavorite) }?.show()
    }
}
