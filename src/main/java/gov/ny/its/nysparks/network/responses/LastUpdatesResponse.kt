/*
 * Holds one flag per named data set that may have changed, and toString uses Kotlin reflection to
 * list the names of the flags set to true along with how many there are.
 */
package gov.ny.its.nysparks.network.responses

import kotlin.reflect.full.memberProperties

data class LastUpdatesResponse(
    val regions: Boolean,
    val areas: Boolean,
    val amenities: Boolean,
    val area_amenities: Boolean,
    val alerts: Boolean,
    val area_alerts: Boolean,
    val discover_tiles: Boolean,
    val area_discover: Boolean,
    val area_knowbeforeyougo: Boolean,
    val area_naturecenter_details: Boolean,
    val area_latlong: Boolean,
    val area_operational_details: Boolean,
    val area_fee_rates: Boolean,
    val area_phoneno: Boolean,
    val area_photos: Boolean,
    val area_map_docs: Boolean,
    val area_offline_maps: Boolean,
    val area_trailmap_thumbnail: Boolean
) {

    override fun toString(): String {

        // Reading every member property and casting it to Boolean works because all of this
        // class's properties are Boolean constructor fields.
        val updateTableNames: List<String> =
            LastUpdatesResponse::class.memberProperties.filter { it.get(this) as Boolean }
                .map { it.name }

        // The result always equals the size of updateTableNames; for example, regions and alerts
        // true gives 2.
        val updateCount: Int = LastUpdatesResponse::class.memberProperties
            .map { it.get(this) as Boolean }
            .count { it == true }

        return "LastUpdatesResponse: updateCount = $updateCount, updateTableNames = $updateTableNames"
    }
}
