/*
 * Type key for ParksPreferences, the fourth argument given to SyncDataRepository.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.data.ParksPreferences

import org.kodein.di.TypeReference

class SyncDataPreferencesTypeReference : TypeReference<ParksPreferences>()
