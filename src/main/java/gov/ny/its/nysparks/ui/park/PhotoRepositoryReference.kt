/*
 * Kodein TypeReference subclass that captures the PhotoRepository type as a runtime token.
 */
package gov.ny.its.nysparks.ui.park

import gov.ny.its.nysparks.repos.PhotoRepository
import org.kodein.di.TypeReference

class PhotoRepositoryReference : TypeReference<PhotoRepository>()
