package gov.ny.its.nysparks.data

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Simple class to manage application preferences
 */
class ParksPreferences(
  private val sharedPrefs: SharedPreferences) {

  /**
   * The timestamp of the last sync
   *
   */
  var lastSyncDate: Long
    get() = sharedPrefs.getLong("lastSyncEverythingDate", 0)
    set(value) = sharedPrefs.edit()
      .apply {
        putLong("lastSyncEverythingDate", value)
        // commit() writes synchronously and blocks the calling thread.
        commit()
      }.run {}

  /**
   * The favorite area's list
   *
   */
  private val _favList: MutableList<Int> =
    favListStr?.run { Gson().fromJson(this, Array<Int>::class.java).toMutableList() } ?: mutableListOf()

  /**
   * Read-only view of the same list, so it reflects setFavorite changes.
   */
  val favList: List<Int> = _favList

  private var favListStr: String?
    get() = sharedPrefs.getString("FavoriteAreaList", null)
    set(value) = sharedPrefs.edit()
      .apply {
        putString("FavoriteAreaList", value)
        commit()
      }.run {}

  /**
   * Wrapper for favlist string... to provide an array instead
   *
   * @param areaId Int
   * @param isFavorite Boolean
   */
  fun setFavorite(areaId: Int, isFavorite: Boolean) {
    // add does not skip an id already present; remove drops only its first occurrence.
    if (isFavorite) _favList.add(areaId)
    else _favList.remove(areaId)
    favListStr = Gson().toJson(favList.toTypedArray())
  }

  //new feature dialog
  /**
   *
   * Set to true if the user has viewed the new features dialog
   */
  var isNewFeatureDialogShown: Boolean
    get() = sharedPrefs.getBoolean("isNewFeatureDialogShown", false)
    set(value) = sharedPrefs.edit().apply {
      putBoolean("isNewFeatureDialogShown", value)
      commit()
    }.run {}

  //persistent db version
  /**
   *
   * Set to true if the persisted database has been replaced with latest
   * version
   */

  var isQADBReplaced: Boolean
    get() = sharedPrefs.getBoolean("isOldDBDBReplaced2.1.26", false)
    set(value) = sharedPrefs.edit().apply {
      putBoolean("isOldDBDBReplaced2.1.26", value)
      commit()
    }.run {}

}
