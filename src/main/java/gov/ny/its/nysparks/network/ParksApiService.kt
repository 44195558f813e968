/*
 * Declares the parks API endpoints as Retrofit suspend calls that the sync code invokes one table
 * at a time, each pairing a path with a modified_since query taken from one LastUpdatesParams
 * field. The companion builds the client from a ConnectivityInterceptor, so relative paths resolve
 * against its base URL and an offline device fails before anything is sent. Every call returns a
 * Retrofit Response, so an HTTP error status arrives as a non-successful Response rather than an
 * exception, while network failures still throw.
 */
package gov.ny.its.nysparks.network

import gov.ny.its.nysparks.data.entity.AlertEntity
import gov.ny.its.nysparks.data.entity.AmenityEntity
import gov.ny.its.nysparks.data.entity.AreaAlertEntity
import gov.ny.its.nysparks.data.entity.AreaAmenityEntity
import gov.ny.its.nysparks.data.entity.AreaDiscoverEntity
import gov.ny.its.nysparks.data.entity.AreaEntity
import gov.ny.its.nysparks.data.entity.AreaFeeRatesEntity
import gov.ny.its.nysparks.data.entity.AreaHoursEntity
import gov.ny.its.nysparks.data.entity.AreaKbygEntity
import gov.ny.its.nysparks.data.entity.AreaLatlongEntity
import gov.ny.its.nysparks.data.entity.AreaNatureCenterEntity
import gov.ny.its.nysparks.data.entity.AreaOfflineMapEntity
import gov.ny.its.nysparks.data.entity.AreaPhoneEntity
import gov.ny.its.nysparks.data.entity.AreaPhotoEntity
import gov.ny.its.nysparks.data.entity.AreaTrailMapThumbnailEntity
import gov.ny.its.nysparks.data.entity.AreaTrailmapEntity
import gov.ny.its.nysparks.data.entity.DiscoverTileEntity
import gov.ny.its.nysparks.data.entity.RegionEntity
import gov.ny.its.nysparks.network.responses.LastUpdatesResponse
import gov.ny.its.nysparks.network.responses.PassVerifyResponse
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The parks API. Each list call returns the table's rows modified after `date` (ISO-8601 text);
 * where the date may be left out, every row.
 */
interface ParksApiService {

    /**
     * For each table, whether it has rows modified after the given date. The argument order is
     * that of [LastUpdatesParams]; data/dao/FetchLastUpdates.kt passes a whole LastUpdatesParams.
     */
    @GET("last_updates")
    suspend fun getLastUpdates(
        @Query("regions") regions: String,
        @Query("areas") areas: String,
        @Query("amenities") amenities: String,
        @Query("area_amenities") areaAmenities: String,
        @Query("alerts") alerts: String,
        @Query("area_alerts") areaAlerts: String,
        @Query("discover_tiles") discoverTiles: String,
        @Query("area_discover") areaDiscover: String,
        @Query("area_knowbeforeyougo") areaKnowbeforeyougo: String,
        @Query("area_naturecenter_details") areaNaturecenterDetails: String,
        @Query("area_latlong") areaLatlong: String,
        @Query("area_operational_details") areaOperationalDetails: String,
        @Query("area_fee_rates") areaFeeRates: String,
        @Query("area_phoneno") areaPhoneno: String,
        @Query("area_photos") areaPhotos: String,
        @Query("area_trailmap_docs") areaTrailmapDocs: String,
        @Query("area_offline_maps") areaOfflineMaps: String,
        @Query("area_trailmap_thumbnail") areaTrailmapThumbnail: String
    ): Response<LastUpdatesResponse>

    /**
     * Retrofit appends the date, URL-encoded, as modified_since to the base URL plus regions. The
     * Gson converter turns the JSON array into RegionEntity objects, and body() is null when the
     * status is not successful.
     */
    @GET("regions")
    suspend fun getRegions(@Query("modified_since") date: String): Response<List<RegionEntity>>

    /**
     * Like the other list paths here, areas is the same string as the getLastUpdates query key and
     * the LastUpdatesParams field for that table, so a rename has to be made in all three places.
     */
    @GET("areas")
    suspend fun getAreas(@Query("modified_since") date: String): Response<List<AreaEntity>>

    @GET("amenities")
    suspend fun getAmenities(@Query("modified_since") date: String): Response<List<AmenityEntity>>

    @GET("area_amenities")
    suspend fun getAreaAmenities(@Query("modified_since") date: String): Response<List<AreaAmenityEntity>>

    @GET("alerts")
    suspend fun getAlerts(@Query("modified_since") date: String): Response<List<AlertEntity>>

    @GET("area_alerts")
    suspend fun getAreaAlerts(@Query("modified_since") date: String): Response<List<AreaAlertEntity>>

    @GET("discover_tiles")
    suspend fun getDiscoverTiles(@Query("modified_since") date: String): Response<List<DiscoverTileEntity>>

    @GET("area_discover")
    suspend fun getAreaDiscover(@Query("modified_since") date: String): Response<List<AreaDiscoverEntity>>

    @GET("area_knowbeforeyougo")
    suspend fun getAreaKbygs(@Query("modified_since") date: String): Response<List<AreaKbygEntity>>

    @GET("area_naturecenter_details")
    suspend fun getAreaNatureCenters(@Query("modified_since") date: String): Response<List<AreaNatureCenterEntity>>

    @GET("area_latlong")
    suspend fun getAreaLatlongs(@Query("modified_since") date: String): Response<List<AreaLatlongEntity>>

    /**
     * Gson maps this endpoint's JSON onto AreaHoursEntity, so that class's fields decide which
     * keys are read.
     */
    @GET("area_operational_details")
    suspend fun getAreaHours(@Query("modified_since") date: String): Response<List<AreaHoursEntity>>

    @GET("area_fee_rates")
    suspend fun getAreaFeesRates(@Query("modified_since") date: String): Response<List<AreaFeeRatesEntity>>

    @GET("area_phoneno")
    suspend fun getAreaPhoneNumbers(@Query("modified_since") date: String): Response<List<AreaPhoneEntity>>

    @GET("area_photos")
    suspend fun getAreaPhotos(@Query("modified_since") date: String): Response<List<AreaPhotoEntity>>

    @GET("area_trailmap_docs")
    suspend fun getAreaTrailmapDocs(@Query("modified_since") date: String): Response<List<AreaTrailmapEntity>>

    /**
     * With the default null, Retrofit leaves modified_since out of the URL entirely, so calling
     * getAreaOfflineMaps() with no argument asks for every offline map row. Passing a date narrows
     * the result as in the other calls.
     */
    @GET("area_offline_maps")
    suspend fun getAreaOfflineMaps(@Query("modified_since") date: String? = null): Response<List<AreaOfflineMapEntity>>

    /**
     * Uses the same null default as getAreaOfflineMaps: called with no argument, the request has
     * no modified_since and lists every thumbnail row.
     */
    @GET("area_trailmap_thumbnail")
    suspend fun getAreaTrailMapThumbnail(@Query("modified_since") date: String? = null): Response<List<AreaTrailMapThumbnailEntity>>

    /**
     * A pass number the API does not know gives an error response whose body is a
     * ParksErrorResponse.
     */
    @GET("passes/{pass_number}")
    suspend fun getPassExpDate(@Path("pass_number") passNumber: String): Response<List<PassVerifyResponse>>

    /**
     * Lets callers write ParksApiService(interceptor) as if it were a constructor.
     */
    companion object {
        // Each call builds a new OkHttpClient and Retrofit, and baseUrl is read once here. A later
        // change to the base URL system property therefore reaches only services created after
        // that change.
        operator fun invoke(connectivityInterceptor: ConnectivityInterceptor): ParksApiService =
            connectivityInterceptor.createService(GsonConverterFactory.create())
    }
}
