/*
 * Pairs an optional offline map item with a modified date, URL and mutable progress.
 */
package gov.ny.its.nysparks.ui.info

data class ParkMapDownloadModel(
    val mapItem: OfflineMapItem?,
    val modifiedDate: String?,
    val offlineMapUrl: String?,
    var lastProgress: Int
)
