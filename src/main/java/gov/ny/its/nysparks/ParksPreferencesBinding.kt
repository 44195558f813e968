/*
 * Creator for the ParksPreferences singleton that wraps the SharedPreferences given at
 * construction instead of looking one up in the container.
 */
package gov.ny.its.nysparks

import android.content.SharedPreferences

import gov.ny.its.nysparks.data.ParksPreferences

import org.kodein.di.bindings.NoArgSimpleBindingKodein

class ParksPreferencesBinding(private val sharedPreferences: SharedPreferences) : (NoArgSimpleBindingKodein<*>) -> ParksPreferences {
    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): ParksPreferences =
        with(bindingKodein) {
            ParksPreferences(sharedPreferences)
        }
}
