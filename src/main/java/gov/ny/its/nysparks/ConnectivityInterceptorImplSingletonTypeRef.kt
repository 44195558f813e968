/*
 * Captures the ConnectivityInterceptorImpl type for Kodein, keeping its generic argument at
 * runtime.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.ConnectivityInterceptorImpl
import org.kodein.di.TypeReference

class ConnectivityInterceptorImplSingletonTypeRef : TypeReference<ConnectivityInterceptorImpl>()
