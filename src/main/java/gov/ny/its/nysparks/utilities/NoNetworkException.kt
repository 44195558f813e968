package gov.ny.its.nysparks.utilities

import java.io.IOException

/**
 * If an operation requires the network and none is available
 */
class NoNetworkException() : IOException()
