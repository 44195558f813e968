/*
 * Stand-in for the ArcGIS Runtime SDK for Android (not the real SDK). Replaces
 * com.esri.arcgisruntime.portal (Portal, PortalItem). The stand-in does not reach the portal.
 */
package com.esri.arcgisruntime.portal

import android.graphics.Bitmap
import com.esri.arcgisruntime.concurrent.ListenableFuture

class Portal(val url: String)

class PortalItem(val portal: Portal, val itemId: String?) {
    /** The stand-in holds no portal content, so an item has no thumbnail: the result is null. */
    fun fetchThumbnailAsync(): ListenableFuture<Bitmap?> = ListenableFuture.of(null)
}
