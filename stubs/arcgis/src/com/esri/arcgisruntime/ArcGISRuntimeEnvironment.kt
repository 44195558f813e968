/*
 * Stand-in for the ArcGIS Runtime SDK for Android (not the real SDK, which no reachable registry
 * serves). Replaces com.esri.arcgisruntime.ArcGISRuntimeEnvironment with only what this app calls.
 */
package com.esri.arcgisruntime

/**
 * Holds the licence string and API key the app sets at start. The stand-in neither checks nor
 * sends them; they are only stored.
 */
object ArcGISRuntimeEnvironment {
    private var licenseKey: String? = null
    private var apiKeyValue: String? = null

    fun setLicense(license: String) {
        licenseKey = license
    }

    fun setApiKey(apiKey: String) {
        apiKeyValue = apiKey
    }
}
