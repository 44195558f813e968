/*
 * Captures the PhotoRepository type for Kodein through a generic supertype.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.PhotoRepository
import org.kodein.di.TypeReference

class PhotoRepositorySingletonTypeRef : TypeReference<PhotoRepository>()
