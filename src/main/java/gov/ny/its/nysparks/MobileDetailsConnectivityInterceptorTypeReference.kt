/*
 * Type key for ConnectivityInterceptor; resolves to the single bound interceptor.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.ConnectivityInterceptor

import org.kodein.di.TypeReference

class MobileDetailsConnectivityInterceptorTypeReference : TypeReference<ConnectivityInterceptor>()
