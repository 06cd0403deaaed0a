package fi.velvotro.polarflow.data.consents.preferences

import android.content.Context
import android.content.SharedPreferences
import fi.velvotro.polarflow.data.user.UserRepository

class ConsentsSharedPreferences(
    private val context: Context,
    private val userRepository: UserRepository
) : ConsentsPreferencesProvider {

    /**
     * Caches one SharedPreferences per user id so that switching users never mixes consent flags.
     */
    val userSpecificPrefs = HashMap<Long, SharedPreferences>()

    private fun getConsentsUserSpecificPrefs(): SharedPreferences? {
        val currentUserId = userRepository.getUserId()
        var userPrefs: SharedPreferences? = userSpecificPrefs[currentUserId]
        // An id of -1 gets no preferences file, so callers see null and fall back to their
        // defaults.
        if (userPrefs == null && currentUserId != -1L) {
            userPrefs =
                context.getSharedPreferences("consents_user_specific_shared_prefs.$currentUserId", Context.MODE_PRIVATE)
            userSpecificPrefs[currentUserId] = userPrefs
        }
        return userPrefs
    }

    /**
     * Checks if the consents that have been marked as "touched" cover all of the given consents.
     * @param consentTypes Set containing a list of consent items
     * @return true if any of the given consents has not been modified by the user yet
     */
    override fun hasUnmodifiedMissingConsents(consentTypes: Set<String>): Boolean {
        // With no usable user, every consent counts as unmodified, so the caller keeps asking.
        val consentPreferences = getConsentsUserSpecificPrefs() ?: return true
        val previousConsents = consentPreferences.getStringSet("consents_modified", HashSet<String>())

        // An empty stored set means nothing has been touched yet, which is reported as missing
        // even when consentTypes is empty.
        if (previousConsents != null && previousConsents.isNotEmpty()) {
            if (!previousConsents.containsAll(consentTypes)) {
                return true
            }
        } else {
            return true
        }

        return false
    }

    /**
     * Set consents that have been handled/modified by the user. Once user will touch (tap) the accept button,
     * these will be marked as "touched". This method does not store the given consent(s) on server, these should
     * be handled separately.
     * @param consentTypes Set of string representing the handled consents.
     */
    override fun setModifiedConsents(consentTypes: Set<String>) {
        val consentPreferences = getConsentsUserSpecificPrefs() ?: return

        // The returned set must not be modified in place, so it is copied before new types are
        // added.
        val previousConsents = consentPreferences.getStringSet("consents_modified", HashSet<String>()) ?: HashSet()
        val updatedConsents = HashSet<String>(previousConsents)
        updatedConsents.addAll(consentTypes)

        // Entries are only added here, never removed; apply() writes to disk asynchronously.
        consentPreferences.edit()
            .putStringSet("consents_modified", updatedConsents)
            .apply()
    }
}
