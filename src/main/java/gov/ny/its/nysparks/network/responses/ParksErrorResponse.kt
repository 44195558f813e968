/*
 * Carries a single error message string from an error response.
 */
package gov.ny.its.nysparks.network.responses

data class ParksErrorResponse(
    val error: String
)
