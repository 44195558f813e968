/*
 * Passes all eighteen LastUpdatesParams fields to the service's getLastUpdates and returns its
 * result unchanged.
 */
package gov.ny.its.nysparks.data.dao

import gov.ny.its.nysparks.network.LastUpdatesParams
import gov.ny.its.nysparks.network.ParksApiService

/**
 * Arguments go by position, so this order must match the parameters of getLastUpdates, or one
 * table's date is sent as another's.
 */
suspend fun fetchLastUpdates(parksApiService: ParksApiService, dates: LastUpdatesParams) =
    parksApiService.getLastUpdates(
        dates.regions,
        dates.areas,
        dates.amenities,
        dates.area_amenities,
        dates.alerts,
        dates.area_alerts,
        dates.discover_tiles,
        dates.area_discover,
        dates.area_knowbeforeyougo,
        dates.area_naturecenter_details,
        dates.area_latlong,
        dates.area_operational_details,
        dates.area_fee_rates,
        dates.area_phoneno,
        dates.area_photos,
		dates.area_trailmap_docs,
		dates.area_offline_maps,
		dates.area_trailmap_thumbnail
	)
