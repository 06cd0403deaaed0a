/*
 * Records, for each signed-in user, which cardio load status levels have already had their update
 * message shown, so that each level's message is offered once. Both public methods lazily open the
 * current user's own preferences file and cache it in a map keyed by user id. They then read or
 * rewrite a single string set that holds level numbers as text.
 */
package fi.velvotro.polarflow.data.cardioload_data.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import fi.velvotro.polarflow.data.user.UserRepository

class CardioLoadStatusSharedPreferences(
  private val context: Context,
  private val userRepository: UserRepository
) : CardioLoadStatusPreferencesProvider {
  /**
   * Cache of opened preference files by user id. An entry is added only the first time a valid id
   * is seen and is never removed.
   */
  val userSpecificPrefs = hashMapOf<Long, SharedPreferences>()

  private fun getCardioLoadStatusUserSpecificPrefs(): SharedPreferences? {
    val currentUserId = userRepository.getUserId()

    // When the id is -1 nothing is opened and the lookup below yields null. Callers then treat the
    // message as not showable and skip the write.
    if (userSpecificPrefs[currentUserId] == null && currentUserId != -1L) {
      userSpecificPrefs[currentUserId] =
        context.getSharedPreferences(
          "cardio_load_status_user_specific_shared_prefs.$currentUserId",
          Context.MODE_PRIVATE
        )
    }

    return userSpecificPrefs[currentUserId]
  }

  /**
   * Returns true only if this level is missing from the stored set. Example: if the stored set is
   * {"3"}, level 3 gives false and level 4 gives true.
   */
  override fun canShowCardioLoadStatusUpdateMessage(cardioLoadStatus: Int): Boolean {
    getCardioLoadStatusUserSpecificPrefs()?.also { sharedPrefs ->
      val shownForCardioLoadValues =
        sharedPrefs.getStringSet(
          CARDIO_LOAD_STATUS_UPDATE_SHOWN_FOR_CARDIO_LOAD_LEVELS,
          mutableSetOf<String>()
        )

      // A null set makes the result false. The empty default set gives true for every level.
      return shownForCardioLoadValues?.contains(cardioLoadStatus.toString())?.not() ?: false
    }

    return false
  }

  override fun setCardioLoadStatusUpdateMessageShownForLevel(cardioLoadStatus: Int) {
    getCardioLoadStatusUserSpecificPrefs()?.also { sharedPrefs ->
      val shownForCardioLoadValues =
        sharedPrefs.getStringSet(
          CARDIO_LOAD_STATUS_UPDATE_SHOWN_FOR_CARDIO_LOAD_LEVELS,
          mutableSetOf<String>()
        )

      // The set returned by getStringSet must not be modified, so a fresh copy is filled and
      // written back instead.
      val newValue = hashSetOf<String>().apply { addAll(shownForCardioLoadValues ?: setOf()) }
      newValue.add(cardioLoadStatus.toString())

      sharedPrefs.edit { putStringSet(CARDIO_LOAD_STATUS_UPDATE_SHOWN_FOR_CARDIO_LOAD_LEVELS, newValue) }
    }
  }

  companion object {
    private const val CARDIO_LOAD_STATUS_UPDATE_SHOWN_FOR_CARDIO_LOAD_LEVELS =
      "cardio_load_status_update_shown_for_cardio_load_levels"
  }
}
