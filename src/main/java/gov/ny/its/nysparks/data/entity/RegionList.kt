package gov.ny.its.nysparks.data.entity

/**
 * One row of the region picker: the region and whether it is ticked in the list and on the map.
 */
data class RegionList(
    val regionID: Int,
    val regionName: String,
    var isSelected: Boolean
)
