/*
 * Captures ParksPreferences; AreaRepositoryBinding resolves its third constructor argument through
 * it.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.data.ParksPreferences
import org.kodein.di.TypeReference

class ParksPreferencesForAreaRepositoryTypeRef : TypeReference<ParksPreferences>()
