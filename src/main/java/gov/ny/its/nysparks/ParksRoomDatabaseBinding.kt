/*
 * Builds the ParksRoomDatabase singleton from the Context found in the container under an untagged
 * Context key.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.data.ParksRoomDatabase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ParksRoomDatabaseBinding : (NoArgSimpleBindingKodein<*>) -> ParksRoomDatabase {
    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): ParksRoomDatabase =
        with(bindingKodein) {
            // As a singleton, the database is built once and then shared by every repository that
            // looks it up by type.
            ParksRoomDatabase(
                dkodein.Instance(
                    type = TT(
                        ContextTypeReference()
                    ),
                    tag = null
                )
            )
        }
}
