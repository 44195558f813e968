/*
 * Captures the ParksPreferences type for Kodein through a generic supertype.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.data.ParksPreferences
import org.kodein.di.TypeReference

class ParksPreferencesSingletonTypeRef : TypeReference<ParksPreferences>()
