/*
 * Refreshes partner statuses from the backend into the local store, then returns the store's Flow
 * of partners.
 */
package fi.velvotro.polarflow.data.partners

import app.sync.ApiResponseChecker
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.partners.PartnerApp
import kotlinx.coroutines.flow.Flow

/**
 * Fetches partner statuses from the backend into the local Room DB and returns the partners from
 * the local DB
 */
class PartnersRepository(
    private val api: PartnersApi,
    private val partnersDao: PartnersDao,
    private val userProvider: CurrentUserProvider
) {
    /**
     * Always returns the local Flow, so any failure (non-success code, empty body, exception)
     * still yields stored partners.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun getPartners(): Flow<List<PartnerApp>> {
        try {
            val result = api.getPartnerStatuses(userProvider.userId)
            if (ApiResponseChecker.isSuccessful(result)) {
                // The elvis also fires when statuses is null, since the let then yields null; both
                // paths return the same Flow.
                result.body()?.let { response ->
                    response.statuses?.forEach {
                        partnersDao.saveOrUpdatePartner(it)
                    }
                } ?: return partnersDao.getPartners()
            } else {
                Logger.error(
                    TAG,
                    "Error fetching partners from backend: ${result.code()}"
                )
            }
        } catch (e: Exception) {
            Logger.exception(TAG, "Error fetching partners from backend", e)
        }
        return partnersDao.getPartners()
    }

    companion object {
        private const val TAG = "PartnersRepository"
    }
}
