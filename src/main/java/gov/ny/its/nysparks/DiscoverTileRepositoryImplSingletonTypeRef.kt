/*
 * Captures the DiscoverTileRepositoryImpl type for Kodein through this subclass's generic
 * supertype.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.DiscoverTileRepositoryImpl
import org.kodein.di.TypeReference

class DiscoverTileRepositoryImplSingletonTypeRef : TypeReference<DiscoverTileRepositoryImpl>()
