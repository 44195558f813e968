package gov.ny.its.nysparks.network.mobile_details

/**
 * status: 0 OK, 1 optional update, 2 update prompt, 3 update required, 4 app unavailable.
 */
data class VersionCheckResponse(
    val status: Int,
    val message: String
)
