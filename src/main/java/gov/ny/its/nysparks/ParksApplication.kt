package gov.ny.its.nysparks

/**
 * Store name for preferences; another value would open a different store.
 */
const val PARKS_SHAREDPREFS_NAME = "PARKS_SHAREDPREFS"
