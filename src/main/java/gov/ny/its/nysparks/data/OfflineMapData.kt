/*
 * Offline map metadata, all optional strings; @Keep stops code shrinking from removing or renaming
 * the class.
 */
package gov.ny.its.nysparks.data

import androidx.annotation.Keep

@Keep
data class OfflineMapData(val offlineMapUrl: String? = null, val modifiedDate: String? = null, val offlineMapContentLength: String? = null)
