package gov.ny.its.nysparks.network

/**
 * The last-modified date of each synced table as ISO-8601 text (e.g. "2023-04-10T13:00:00Z"),
 * named after the tables. The API answers with the rows modified after these dates.
 */
data class LastUpdatesParams(
    val regions: String,
    val areas: String,
    val amenities: String,
    val area_amenities: String,
    val alerts: String,
    val area_alerts: String,
    val discover_tiles: String,
    val area_discover: String,
    val area_knowbeforeyougo: String,
    val area_naturecenter_details: String,
    val area_latlong: String,
    val area_operational_details: String,
    val area_fee_rates: String,
    val area_phoneno: String,
    val area_photos: String,
    val area_trailmap_docs: String,
    val area_offline_maps: String,
    val area_trailmap_thumbnail: String
)
