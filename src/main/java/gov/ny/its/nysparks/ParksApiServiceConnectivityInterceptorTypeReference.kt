/*
 * Type key for ConnectivityInterceptor, the same type
 * MobileDetailsConnectivityInterceptorTypeReference names.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.ConnectivityInterceptor

import org.kodein.di.TypeReference

class ParksApiServiceConnectivityInterceptorTypeReference : TypeReference<ConnectivityInterceptor>()
