/*
 * Stand-in for the ArcGIS Runtime SDK for Android (not the real SDK). Replaces
 * com.esri.arcgisruntime.loadable (LoadStatus and the loading contract of maps and map packages).
 */
package com.esri.arcgisruntime.loadable

import com.esri.arcgisruntime.concurrent.ListenableFuture

enum class LoadStatus { NOT_LOADED, LOADING, LOADED, FAILED_TO_LOAD }

/**
 * Loading runs on the main thread after [loadAsync] returns. It ends LOADED, or FAILED_TO_LOAD
 * with [loadError] set, and then the done-loading listeners run. A listener added after the end
 * still runs.
 */
abstract class Loadable internal constructor() {
    var loadStatus: LoadStatus = LoadStatus.NOT_LOADED
        private set
    var loadError: Exception? = null
        private set
    private val listeners = mutableListOf<Runnable>()

    /** Does the loading work; throws when the item cannot be loaded. */
    protected abstract fun onLoad()

    fun loadAsync() {
        if (loadStatus == LoadStatus.LOADING || loadStatus == LoadStatus.LOADED) return
        loadStatus = LoadStatus.LOADING
        ListenableFuture.mainHandler.post {
            try {
                onLoad()
                loadError = null
                loadStatus = LoadStatus.LOADED
            } catch (e: Exception) {
                loadError = e
                loadStatus = LoadStatus.FAILED_TO_LOAD
            }
            listeners.toList().also { listeners.clear() }.forEach { it.run() }
        }
    }

    fun addDoneLoadingListener(listener: Runnable) {
        if (loadStatus == LoadStatus.LOADED || loadStatus == LoadStatus.FAILED_TO_LOAD) {
            ListenableFuture.mainHandler.post(listener)
        } else {
            listeners.add(listener)
        }
    }
}
