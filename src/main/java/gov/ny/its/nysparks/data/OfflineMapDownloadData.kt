/*
 * Details of a downloaded offline map; downloadDate and offlineMapUrl have no defaults and must be
 * passed.
 */
package gov.ny.its.nysparks.data

import androidx.annotation.Keep

@Keep
data class OfflineMapDownloadData(val modifiedDate: String? = null, val downloadDate: String? ,
                                  val offlineMapUrl: String?)
