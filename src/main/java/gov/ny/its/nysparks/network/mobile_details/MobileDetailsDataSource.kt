package gov.ny.its.nysparks.network.mobile_details

/**
 * An error response or a failed request throws (HttpException, IOException).
 */
class MobileDetailsDataSource(private val mobileDetailsApiService: MobileDetailsApiService) {

    suspend fun checkVersion(
        bundleId: String,
        os: String,
        version: String,
        language: String
    ): VersionCheckResponse = mobileDetailsApiService.checkVersion(bundleId, os, version, language)
}
