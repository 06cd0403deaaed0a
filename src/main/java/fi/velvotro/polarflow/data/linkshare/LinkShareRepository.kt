/*
 * Keeps share links for user content in step between a remote share-token API and local session
 * references. Each public suspend method resolves a session's ecosystem id through the reference
 * source, calls the API for tokens or share statuses, then sets the local shared flag and posts
 * the session dates whose flag changed to linkShareUpdated on the main dispatcher. Each public
 * method catches any exception, logs it and returns false or an empty string instead of throwing.
 * The private helpers that read or write local references handle only TRAINING_SESSION and throw
 * IllegalStateException for any other content type.
 */
package fi.velvotro.polarflow.data.linkshare

import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import app.sync.ApiResponseChecker as ResponseChecker
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import retrofit2.Response
import userdata.UserAccount

class LinkShareRepository(
    private val api: LinkShareApi,
    private val user: UserAccount,
    private val sessionReferenceSource: TrainingSessionReferenceSource,
    private val baseUrl: String
) {

    /**
     * Carries the session dates whose shared flag changed; the private setter keeps replacement
     * inside this class, and posts happen only while it has active observers.
     */
    var linkShareUpdated: LiveEvent<List<SessionDate>> =
        LiveEvent()
        private set

    private suspend fun createLinkToken(
        ecosystemId: String,
        type: LinkShareContentType
    ): String {
        // Create comes first here; a 400 is read as "a token already exists", so the existing one
        // is fetched instead. For example, re-sharing an already shared session gets 400, then a
        // valid GET, and returns that token.
        var response = createLinkTokenFromRemote(ecosystemId, type)

        // A token already exists for this content, fetch it instead
        if (response.code() == 400) {
            response = getLinkTokenFromRemote(ecosystemId, type)
        }

        // A valid response is assumed to carry a body, so the non-null assertion throws if the
        // body is missing, and the public caller's catch handles it.
        if (ResponseChecker.isValid(response)) {
            return response.body()!!.token
        } else {
            throw RemoteErrorInRequestException(
                "Error when creating user content share token from remote: "
                        + response
            )
        }
    }

    private suspend fun createLinkTokenFromRemote(
        ecosystemId: String,
        type: LinkShareContentType
    ): Response<UserContentShareTokenResponse> =
        api.createContentShareToken(user.userId, type.contentType, ecosystemId)


    /**
     * The id from the reference source is turned into a String because the API calls take string
     * ids.
     */
    private suspend fun getEcosystemId(
        sessionDate: SessionDate,
        type: LinkShareContentType
    ): String {
        return when (type) {
            LinkShareContentType.TRAINING_SESSION ->
                sessionReferenceSource.getTrainingSessionEcosystemId(sessionDate).toString()
            else ->
                throw IllegalStateException("getEcosystemId with impossible contentType")
        }
    }

    /**
     * Ids and dates are converted to strings so the ids can be matched directly against the string
     * content ids returned by the status request.
     */
    private suspend fun getEcosystemIdDateTimePairs(
        startTime: LocalDateTime,
        endTime: LocalDateTime,
        type: LinkShareContentType
    ): List<Pair<EcosystemId, SessionDate>> {
        return when (type) {
            LinkShareContentType.TRAINING_SESSION ->
                sessionReferenceSource.getTrainingSessionReferencesByTimeFrame(startTime, endTime).map {
                    Pair(
                        it.ecosystemId.toString(),
                        it.dateTime.toString()
                    )
                }
            else ->
                throw IllegalStateException("getEcosystemIdDateTimePairs with impossible contentType")
        }
    }

    private suspend fun getLinkStatusesFromRemote(
        ids: List<EcosystemId>,
        type: LinkShareContentType
    ): List<String> {
        // An empty id list skips the network call; the caller then has nothing to update for that
        // type.
        if (ids.isEmpty()) {
            return emptyList()
        }
        val getListResponse = GetUserContentShareIdList(type.contentType, ids)

        val contentIdListResponse = api.getUserContentShareIdStatuses(user.userId, getListResponse)

        if (ResponseChecker.isValid(contentIdListResponse)) {
            // The returned content ids are the ids that currently have a share token; callers test
            // membership in this list.
            return contentIdListResponse.body()!!.contentIds
        } else {
            throw RemoteErrorInRequestException(
                "Error when getting all shared session ids from remote: " +
                        contentIdListResponse
            )
        }
    }

    private suspend fun getLinkToken(ecosystemId: String, type: LinkShareContentType): String {
        // This mirrors createLinkToken in the other order: fetch first, and on 404 create a new
        // token.
        var response = getLinkTokenFromRemote(ecosystemId, type)

        // No token exists yet for this content, create one
        if (response.code() == 404) {
            response = createLinkTokenFromRemote(ecosystemId, type)
        }

        if (ResponseChecker.isValid(response)) {
            return response.body()!!.token
        } else {
            throw RemoteErrorInRequestException(
                "Error when getting user content share token from remote: " +
                        response
            )
        }
    }

    private suspend fun getLinkTokenFromRemote(
        ecosystemId: String,
        type: LinkShareContentType
    ): Response<UserContentShareTokenResponse> =
        api.getContentShareToken(user.userId, type.contentType, ecosystemId)


    private suspend fun getReferencesWithSharedLink(type: LinkShareContentType): List<TrainingSessionSnapshot> {
        return when (type) {
            LinkShareContentType.TRAINING_SESSION ->
                sessionReferenceSource.getTrainingSessionReferences().filter { it.isShared }
            else ->
                throw IllegalStateException("getReferencesWithSharedLink with impossible contentType")
        }
    }

    private suspend fun invalidateAllLinkTokensFromRemote(type: LinkShareContentType) {
        val response = api.invalidateAllUserContentShareTokens(user.userId, type.contentType)
        // Only the HTTP success status is checked; the response body is not read.
        if (response.isSuccessful) {
            return
        } else {
            throw RemoteErrorInRequestException(
                "Error when invalidating all user content share tokens: " + response
            )
        }
    }

    private suspend fun invalidateLinkTokenFromRemote(
        ecosystemId: String,
        type: LinkShareContentType
    ) {
        val response = api.invalidateUserContentShareToken(user.userId, type.contentType, ecosystemId)
        if (response.isSuccessful) {
            return
        } else {
            throw RemoteErrorInRequestException(
                "Error when invalidating user content share token: " + response
            )
        }
    }

    private suspend fun notifyLinkShareUpdated(sessionDates: List<SessionDate>) {
        // Nothing is posted when no one observes or when no flag changed, so observers never
        // receive an empty list.
        if (linkShareUpdated.hasActiveObservers() && !sessionDates.isEmpty()) {
            // LiveEvent posting is switched to the main dispatcher because repository calls may
            // run on another dispatcher.
            withContext(Dispatchers.Main) {
                linkShareUpdated.post(sessionDates)
            }
        }
    }

    /**
     * Callers treat a true result as "the reference changed" and only then add it to their
     * notification list.
     */
    private suspend fun setLinkSharedToReference(
        sessionDate: SessionDate,
        type: LinkShareContentType,
        isShared: Boolean
    ): Boolean {

        return when (type) {
            LinkShareContentType.TRAINING_SESSION ->
                sessionReferenceSource.setLinkSharedToTrainingSessionReference(sessionDate, isShared)
            else ->
                throw IllegalStateException("setLinkSharedToReference with impossible contentType")
        }
    }

    suspend fun disableAllLinks(): Boolean {
        try {
            // For each content type the remote tokens are invalidated before the local flags are
            // cleared. An exception stops the loop, so types already processed stay invalidated
            // and notified while later ones are left untouched, and false is returned.
            LinkShareContentType.values().forEach { type ->
                invalidateAllLinkTokensFromRemote(type)

                val sessions = getReferencesWithSharedLink(type)
                val changedList = mutableListOf<TrainingSessionSnapshot>()

                sessions.forEach {
                    val sessionDate = it.dateTime.toString()
                    if (setLinkSharedToReference(sessionDate, type, false)) {
                        changedList.add(it)
                    }
                }

                notifyLinkShareUpdated(changedList.map { it.dateTime.toString() })
            }
        } catch (e: Exception) {
            AppLogger.logError("LinkShareRepository", "disableAllLinks failed: $e")
            return false
        }
        return true
    }

    suspend fun disableLink(sessionDate: SessionDate, type: LinkShareContentType): Boolean {
        try {
            val ecosystemId = getEcosystemId(sessionDate, type)
            // The remote token is invalidated before the local flag is cleared, so a remote
            // failure leaves the session still marked shared locally.
            invalidateLinkTokenFromRemote(ecosystemId, type)

            if (setLinkSharedToReference(sessionDate, type, false)) {
                notifyLinkShareUpdated(listOf(sessionDate))
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "LinkShareRepository",
                "disableLink failed for session date $sessionDate: $e"
            )
            return false
        }
        return true
    }

    suspend fun getLinkStatuses(
        startTime: LocalDateTime,
        endTime: LocalDateTime,
        types: List<LinkShareContentType>
    ): Boolean {
        try {
            // For each type, every reference in the time frame gets its flag set to whether its id
            // appears in the remote status list. With ids "7" and "9" and statuses ["9"], "7" is
            // set not shared and "9" is set shared, and only those whose flag changed are posted.
            types.forEach { type ->
                val getList = getEcosystemIdDateTimePairs(startTime, endTime, type)

                val statuses = getLinkStatusesFromRemote(getList.map { it.first }, type)

                val changedList = mutableListOf<Pair<EcosystemId, SessionDate>>()

                getList.forEach {
                    val isShared = statuses.contains(it.first)
                    val sessionDate = it.second
                    if (setLinkSharedToReference(sessionDate, type, isShared)) {
                        changedList.add(it)
                    }
                }
                notifyLinkShareUpdated(changedList.map { it.second })
            }
        } catch (e: Exception) {
            AppLogger.logError("LinkShareRepository", "getSharedLinks failed : $e")
            return false
        }
        return true
    }

    suspend fun getOrCreateLinkUrl(
        sessionDate: SessionDate,
        type: LinkShareContentType,
        isShared: Boolean
    ): String {
        try {
            val ecosystemId = getEcosystemId(sessionDate, type)

            // The isShared hint only chooses which request is tried first; both paths fall back to
            // the other one, so either can end with a usable token.
            val token = if (isShared) {
                getLinkToken(ecosystemId, type)
            } else {
                createLinkToken(ecosystemId, type)
            }

            // The reference is marked shared after the token is obtained, so a token failure
            // leaves the local flag unchanged.
            if (setLinkSharedToReference(sessionDate, type, true)) {
                notifyLinkShareUpdated(listOf(sessionDate))
            }

            // The URL is the base URL joined directly to the token; no separator is added, so
            // baseUrl must already end where the token belongs.
            return baseUrl + token
        } catch (e: Exception) {
            AppLogger.logError(
                "LinkShareRepository",
                "getOrCreateLinkUrl failed for session date $sessionDate: $e"
            )
        }
        // Reached only after a caught failure; callers get an empty string and must check for it
        // rather than expect an exception.
        return ""
    }
}
