/*
 * Manages public share links for content. It asks the remote API to create, fetch or invalidate
 * share tokens, mirrors the resulting shared flag into local training session references, and
 * publishes the dates whose flag changed through linkShareUpdated. Each public operation first
 * resolves an ecosystem id from a session date, then calls the remote, then updates the local
 * reference, then notifies, in that order. Any failure is caught and reported as an empty string
 * or false. Only TRAINING_SESSION is handled by the reference helpers.
 */
package fi.velvotro.polarflow.data.linkshare_data

import app.repository.LinkStatusRepository
import app.sync.ApiResponseChecker
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.linkshare_models.GetUserContentShareIdList
import fi.velvotro.polarflow.models.linkshare_models.LinkShareContentType
import fi.velvotro.polarflow.models.linkshare_models.UserContentShareTokenResponse
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import retrofit2.Response
import fi.velvotro.polarflow.data.linkshare.LinkShareApi
import fi.velvotro.polarflow.data.linkshare.TrainingSessionReferenceSource

/**
 * The baseUrl is used as a plain prefix for every token returned by getOrCreateLinkUrl.
 */
class LinkShareRepository(
    private val api: LinkShareApi,
    private val user: CurrentUserProvider,
    private val sessionReferenceSource: TrainingSessionReferenceSource,
    private val baseUrl: String
) : LinkStatusRepository {

    /**
     * Carries the session date strings whose local shared flag was just changed.
     */
    val linkShareUpdated = SingleLiveEvent<List<String>>()

    /**
     * Link status
     */

    private suspend fun notifyLinkShareUpdated(sessionDates: List<String>) {
        // With no active observer or an empty list the update is dropped, not queued for later.
        if (linkShareUpdated.hasActiveObservers() && sessionDates.isNotEmpty()) {
            // The assignment is switched to Dispatchers.Main so the suspend callers can run on any
            // dispatcher.
            withContext(Dispatchers.Main) {
                linkShareUpdated.value = sessionDates
            }
        }
    }

    /**
     * Link share operations
     */

    suspend fun getOrCreateLinkUrl(sessionDate: String, contentType: LinkShareContentType, forceRegenerate: Boolean): String {
        // Every failure below, including the error() thrown for an unsupported content type, ends
        // in the catch and yields an empty string, so callers must treat "" as failure.
        try {
            val ecosystemId = getEcosystemId(sessionDate, contentType)
            // forceRegenerate true takes getLinkToken (fetch first, create on 404); false takes
            // createLinkToken (create first, fetch on 400).
            val token = if (forceRegenerate) getLinkToken(ecosystemId, contentType) else createLinkToken(ecosystemId, contentType)
            // Observers are notified only when the reference source reports true for the flag
            // update.
            if (setLinkSharedToReference(sessionDate, contentType, true)) {
                notifyLinkShareUpdated(listOf(sessionDate))
            }
            // The token is appended with no separator added, so a token abc yields baseUrl
            // followed directly by abc.
            return baseUrl + token
        } catch (ex: Exception) {
            Logger.warn("LinkShareRepository", "getOrCreateLinkUrl failed for session date $sessionDate: $ex")
            return ""
        }
    }

    suspend fun disableLink(sessionDate: String, contentType: LinkShareContentType): Boolean {
        return try {
            val ecosystemId = getEcosystemId(sessionDate, contentType)
            // The remote invalidation runs before the local flag is cleared; if it throws, the
            // local reference keeps its shared state and false is returned.
            invalidateLinkTokenFromRemote(ecosystemId, contentType)
            if (setLinkSharedToReference(sessionDate, contentType, false)) {
                notifyLinkShareUpdated(listOf(sessionDate))
            }
            true
        } catch (ex: Exception) {
            Logger.warn("LinkShareRepository", "disableLink failed for session date $sessionDate: $ex")
            false
        }
    }

    suspend fun disableAllLinks(): Boolean {
        return try {
            // One notification is sent per content type; an exception in any type aborts the loop,
            // so later types are not processed and false is returned.
            LinkShareContentType.values().forEach { contentType ->
                invalidateAllLinkTokensFromRemote(contentType)
                val sharedLinks = getReferencesWithSharedLink(contentType)
                // Keeps only the references whose flag update reported true, so the notification
                // lists just those dates.
                val unsharedDates = sharedLinks.filter {
                    setLinkSharedToReference(it.dateTime.toString(), contentType, false)
                }

                // dateTime.toString() gives the same date string form used as sessionDate
                // elsewhere in this class.
                notifyLinkShareUpdated(unsharedDates.map { it.dateTime.toString() })
            }
            true
        } catch (ex: Exception) {
            Logger.warn("LinkShareRepository", "disableAllLinks failed: $ex")
            false
        }
    }

    /**
     * API calls
     */

    private suspend fun createLinkTokenFromRemote(
        ecosystemId: String,
        contentType: LinkShareContentType
    ): Response<UserContentShareTokenResponse> {
        return api.createContentShareToken(user.userId, contentType.contentType, ecosystemId)
    }

    private suspend fun getLinkTokenFromRemote(
        ecosystemId: String,
        contentType: LinkShareContentType
    ): Response<UserContentShareTokenResponse> {
        return api.getContentShareToken(user.userId, contentType.contentType, ecosystemId)
    }

    private suspend fun invalidateLinkTokenFromRemote(ecosystemId: String, contentType: LinkShareContentType) {
        val response = api.invalidateUserContentShareToken(user.userId, contentType.contentType, ecosystemId)
        // Retrofit's isSuccessful is true only for 2xx codes; anything else becomes an exception
        // for the public caller to catch.
        if (!response.isSuccessful()) {
            throw RemoteErrorInRequestException("Error when invalidating user content share token: $response")
        }
    }

    private suspend fun invalidateAllLinkTokensFromRemote(contentType: LinkShareContentType) {
        val response = api.invalidateAllUserContentShareTokens(user.userId, contentType.contentType)
        if (!response.isSuccessful()) {
            throw RemoteErrorInRequestException("Error when invalidating all user content share tokens: $response")
        }
    }

    override suspend fun getLinkStatuses(
        startTime: LocalDateTime,
        endTime: LocalDateTime,
        contentTypes: List<LinkShareContentType>,
    ): Boolean {
        return try {
            contentTypes.forEach { contentType ->
                val pairs = getEcosystemIdDateTimePairs(startTime, endTime, contentType)
                val ecosystemIds = pairs.map { it.first }
                val sharedContentIds = getLinkStatusesFromRemote(ecosystemIds, contentType)
                // A pair is kept only when the local flag update reports true, so for pairs (id1,
                // d1) and (id2, d2) with only id1 returned by the remote, d1 is set shared, d2
                // unshared, and each date whose update reported true is notified.
                val syncedDates = pairs.filter { pair ->
                    val ecosystemId = pair.first
                    val isShared = sharedContentIds.contains(ecosystemId)
                    setLinkSharedToReference(pair.second, contentType, isShared)
                }
                notifyLinkShareUpdated(syncedDates.map { it.second })
            }
            // Returning inside the try lets any exception from a content type skip the remaining
            // types and fall through to false.
            return true
        } catch (ex: Exception) {
            Logger.warn("LinkShareRepository", "getSharedLinks failed : $ex")
            return false
        }
    }

    private suspend fun getLinkStatusesFromRemote(
        contentIds: List<String>,
        contentType: LinkShareContentType
    ): List<String> {
        // An empty id list skips the network call and means nothing is shared, so every reference
        // in the range is set unshared.
        if (contentIds.isEmpty()) return listOf()
        val request = GetUserContentShareIdList(
            contentType = contentType.contentType,
            contentIds = contentIds
        )
        val response = api.getUserContentShareIdStatuses(user.userId, request)
        if (!ApiResponseChecker.isSuccessful(response)) {
            throw RemoteErrorInRequestException("Error when getting all shared session ids from remote: $response")
        }
        // The body is dereferenced with !!, so a successful response without a body throws and is
        // caught by the public caller.
        return response.body()!!.contentIds
    }

    private suspend fun getLinkToken(ecosystemId: String, contentType: LinkShareContentType): String {
        // Try to get the existing token, and create a new one if it does not exist
        var response = getLinkTokenFromRemote(ecosystemId, contentType)
        // A 404 is read as no token existing yet for this id, so one is created instead.
        if (response.code() == 404) {
            response = createLinkTokenFromRemote(ecosystemId, contentType)
        }
        if (!ApiResponseChecker.isSuccessful(response)) {
            throw RemoteErrorInRequestException("Error when getting user content share token from remote: $response")
        }
        // If both calls fail, the error response that is checked is the second one.
        return response.body()!!.token
    }

    private suspend fun createLinkToken(ecosystemId: String, contentType: LinkShareContentType): String {
        // Try to create a new token, and fall back to the existing one if the server answers 400
        var response = createLinkTokenFromRemote(ecosystemId, contentType)
        // A 400 from the create call is read as a token already existing, so the existing token is
        // fetched instead.
        if (response.code() == 400) {
            response = getLinkTokenFromRemote(ecosystemId, contentType)
        }
        if (!ApiResponseChecker.isSuccessful(response)) {
            throw RemoteErrorInRequestException("Error when creating user content share token from remote: $response")
        }
        return response.body()!!.token
    }

    /**
     * Training session reference operations
     */

    private suspend fun getEcosystemId(sessionDate: String, contentType: LinkShareContentType): String {
        // Any content type other than TRAINING_SESSION throws IllegalStateException through
        // error().
        return when (contentType) {
            LinkShareContentType.TRAINING_SESSION -> {
                sessionReferenceSource.getTrainingSessionEcosystemId(sessionDate).toString()
            }
            else -> error("getEcosystemId with impossible contentType")
        }
    }

    private suspend fun getEcosystemIdDateTimePairs(
        startTime: LocalDateTime,
        endTime: LocalDateTime,
        contentType: LinkShareContentType
    ): List<Pair<String, String>> {
        return when (contentType) {
            LinkShareContentType.TRAINING_SESSION -> {
                // Each pair holds the ecosystem id first and the session dateTime string second,
                // matching how getLinkStatuses reads them.
                sessionReferenceSource.getTrainingSessionReferencesByTimeFrame(startTime, endTime).map {
                    Pair(it.ecosystemId.toString(), it.dateTime.toString())
                }
            }
            else -> error("getEcosystemIdDateTimePairs with impossible contentType")
        }
    }

    private suspend fun setLinkSharedToReference(sessionDate: String, contentType: LinkShareContentType, shared: Boolean): Boolean {
        return when (contentType) {
            LinkShareContentType.TRAINING_SESSION -> {
                // The Boolean returned here decides whether callers include the date in their
                // notification.
                sessionReferenceSource.setLinkSharedToTrainingSessionReference(sessionDate, shared)
            }
            else -> error("setLinkSharedToReference with impossible contentType")
        }
    }

    private suspend fun getReferencesWithSharedLink(contentType: LinkShareContentType): List<TrainingSessionSnapshot> {
        return when (contentType) {
            LinkShareContentType.TRAINING_SESSION -> {
                // Loads every training session reference and filters the shared ones in memory.
                sessionReferenceSource.getTrainingSessionReferences().filter { it.isShared }
            }
            else -> error("getReferencesWithSharedLink with impossible contentType")
        }
    }
}
