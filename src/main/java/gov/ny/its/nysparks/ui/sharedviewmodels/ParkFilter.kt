/*
 * Models the filter applied to park lists: a discover category, favorites, or free search
 * parameters.
 */
package gov.ny.its.nysparks.ui.sharedviewmodels

sealed class ParkFilter {
    class Discover(val discoverId: Int) : ParkFilter()
    object Favorites : ParkFilter()

    class SearchParams(
        val searchText: String?,
        val regionIds: List<Int>?,
        val amenityIds: List<Int>?
    ) : ParkFilter()


    /**
     * Returns null for Discover and Favorites.
     */
    fun asSearchParams() = this as? SearchParams
}
