/*
 * Keeps all offline map records as one JSON string under a single key in a private preference
 * file, stored as a map from Int area id to OfflineMapItem. Every write reads the whole map
 * through getOfflineMapItems, changes it, and writes the full JSON back with apply.
 */
package gov.ny.its.nysparks.ui.info

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object OfflineSharedPrefUtils {

    const val PREF_FILE_NAME = "OfflineMapInfo2.1.26"
    const val PREF_OFFLINE_MAP_INFO = "PREF_OFFLINE_MAP_INFO"

    private fun getSharedPreferenceInstance(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)
    }

    internal fun saveOfflineMapItem(
        context: Context,
        offlineMapItem: OfflineMapItem,
        areaId: Int,
    ) {
        with(getSharedPreferenceInstance(context).edit()) {

            val map: MutableMap<Int, OfflineMapItem> =
                getOfflineMapItems(context) ?: mutableMapOf()

            // An existing entry for the same area id is overwritten, so saving twice keeps one
            // record.
            map[areaId] = offlineMapItem
            val json = Gson().toJson(map)

            putString(PREF_OFFLINE_MAP_INFO, json)
            apply()
        }
    }

    fun deleteOfflineMapInfo(context: Context, areaId: Int) {
        with(getSharedPreferenceInstance(context).edit()) {
            val currentData = getOfflineMapItems(context)
            currentData?.remove(areaId)

            putString(PREF_OFFLINE_MAP_INFO, Gson().toJson(currentData))
            apply()
        }
    }

    internal fun getOfflineMapItems(context: Context): MutableMap<Int, OfflineMapItem>? {
        val storedMap = getSharedPreferenceInstance(context).getString(PREF_OFFLINE_MAP_INFO, null)
        // Gson writes Int map keys as JSON strings, and this TypeToken turns them back into Int
        // keys on read.
        val type: Type = object : TypeToken<MutableMap<Int, OfflineMapItem>?>() {}.type

        // A missing key gives a null string, which Gson turns into a null map rather than an empty
        // one.
        return Gson().fromJson(storedMap, type)
    }

    fun deleteAllOfflineMapInfo(context: Context) {
        with(getSharedPreferenceInstance(context).edit()) {
            remove(PREF_OFFLINE_MAP_INFO)
            apply()
        }
    }

    fun getOfflineItemDownloadDateByAreaId(context: Context, areaId: Int): String? = getOfflineMapItems(context)?.get(areaId)?.downloadDate
}
