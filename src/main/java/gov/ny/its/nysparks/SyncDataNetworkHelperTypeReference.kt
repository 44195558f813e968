/*
 * Type key for NetworkHelper, SyncDataRepository's fifth and last dependency.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.NetworkHelper

import org.kodein.di.TypeReference

class SyncDataNetworkHelperTypeReference : TypeReference<NetworkHelper>()
