/*
 * Builds a DiscoverViewModelFactory for the Int factory binding in ParksApplication, pairing an
 * untagged container lookup with the argument supplied at lookup time.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.ui.discover.DiscoverViewModelFactory

import org.kodein.di.TT
import org.kodein.di.bindings.BindingKodein

object DiscoverViewModelFactoryBinding : (BindingKodein<*>, Int) -> DiscoverViewModelFactory {
    override fun invoke(
        bindingKodein: BindingKodein<*>,
        argument: Int
    ): DiscoverViewModelFactory =
            with(bindingKodein) {
                // The creator runs on every lookup with no caching, so two lookups with argument 7
                // give two separate factories, each holding 7.
                DiscoverViewModelFactory(
                    dkodein.Instance(
                        type = TT(
                            DiscoverTileRepositoryForDiscoverViewModelFactoryTypeRef()
                        ),
                        tag = null
                    ),
                    argument
                )
            }
}
