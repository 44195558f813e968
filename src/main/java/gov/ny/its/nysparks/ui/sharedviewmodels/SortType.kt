/*
 * Lists the two park sort orders, each rendering as a lowercase label.
 */
package gov.ny.its.nysparks.ui.sharedviewmodels

enum class SortType {
    Alpha,
    Location;

    override fun toString(): String {
        return when (this) {
            Alpha -> "alphabetical"
            Location -> "location"
        }
    }
}
