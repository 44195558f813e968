/*
 * Holds the short form of an area, where the photo, coordinates and distance may be absent.
 */
package gov.ny.its.nysparks.data.entity

data class AreaSummary (
    val areaId: Int,
    val regionId: Int,
    val name: String,
    val city: String,
    val state: String,
    val photoUrl: String?,
    val latitude: Double?,
    val longitude: Double?,
    var distance: Double? = null,
    val hasAlerts: Boolean,
    val areaDiscoverDetails: String? = null,
) {
    /**
     * This is declared in the body, so it is left out of equals, hashCode, copy and toString.
     */
    var isFavorite: Boolean = false
}
