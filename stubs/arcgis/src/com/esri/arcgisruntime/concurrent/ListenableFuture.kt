/*
 * Stand-in for the ArcGIS Runtime SDK for Android (not the real SDK). Replaces
 * com.esri.arcgisruntime.concurrent.ListenableFuture: a result that arrives later, whose done
 * listeners run on the main thread.
 */
package com.esri.arcgisruntime.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

class ListenableFuture<V> internal constructor() {
    private val done = CountDownLatch(1)
    private val listeners = mutableListOf<Runnable>()
    private var value: V? = null
    private var error: Throwable? = null

    internal fun complete(result: V?, failure: Throwable? = null) {
        val waiting = synchronized(this) {
            value = result
            error = failure
            done.countDown()
            listeners.toList().also { listeners.clear() }
        }
        waiting.forEach { mainHandler.post(it) }
    }

    /** Runs [listener] on the main thread once the result is there (at once if it already is). */
    fun addDoneListener(listener: Runnable) {
        synchronized(this) {
            if (done.count > 0) {
                listeners.add(listener)
                return
            }
        }
        mainHandler.post(listener)
    }

    /** Waits for the result; a failure is thrown as an [ExecutionException]. */
    @Suppress("UNCHECKED_CAST")
    fun get(): V {
        done.await()
        error?.let { throw ExecutionException(it) }
        return value as V
    }

    internal companion object {
        val mainHandler = Handler(Looper.getMainLooper())

        fun <V> of(result: V): ListenableFuture<V> = ListenableFuture<V>().apply { complete(result) }
    }
}
