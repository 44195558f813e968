/*
 * Captures the NetworkHelper type for Kodein, keeping its generic argument at runtime.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.NetworkHelper
import org.kodein.di.TypeReference

class NetworkHelperSingletonTypeRef : TypeReference<NetworkHelper>()
