/*
 * Holds one offline map area's id, plus its optional title, size, segment and download date.
 */
package gov.ny.its.nysparks.ui.info

data class OfflineMapItem (
    var offlineMapAreaId: Int,
    var offlineMapTitle: String? = null,
    var offlineMapSize: Long? = null,
    var offlineMapSegment: String? = null,
    var downloadDate: String? = null
)
