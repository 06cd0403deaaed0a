/*
 * Wraps the sleep score remote API in RxJava Singles. A reference listing becomes an
 * EntityListStatus with one entry per reference, while single scores and identifiers pass through
 * unchanged. The Singles built directly from API calls are subscribed on the network scheduler.
 * postSleepScore instead runs a blocking call inside fromCallable and sets no scheduler, so the
 * caller decides where it runs.
 */
package fi.velvotro.polarflow.data.sleepscore

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.data.EntityListStatus
import fi.velvotro.polarflow.util.rx.RxSchedulers
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.SleepScore
import io.reactivex.Single
import retrofit2.HttpException
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreApi

class SleepScoreService(private val api: SleepScoreApi) : BaseService() {

    /**
     * A null response or null reference set yields an empty status. The index is the position in
     * the set's iteration order, so the second reference gets 1.
     */
    private fun handleReferences(response: SleepScoreReferenceResponse?): EntityListStatus {
        return EntityListStatus(2, "SleepScore").apply {
            response?.references?.let { mutableSet ->
                mutableSet.withIndex().forEach { (index, reference) ->
                    add(reference.night, reference.modified, reference.id.toString(), reference.url, false, index, true)
                }
            }
        }
    }

    fun getRemoteListStatus(userId: Long, fromDate: String, toDate: String): Single<EntityListStatus> {
        return api.getSleepScoreReferences(userId, fromDate, toDate)
                .map { handleReferences(it) }
                .subscribeOn(RxSchedulers.network())
    }

    fun getSleepScore(userId: Long, id: Long): Single<SleepScore.PbSleepScore> {
        return api.getSleepScore(userId, id)
                .subscribeOn(RxSchedulers.network())
    }

    fun getSleepScoreIdentifier(userId: Long, id: Long): Single<Identifier.PbIdentifier> {
        return api.getSleepScoreIdentifier(userId, id)
                .subscribeOn(RxSchedulers.network())
    }

    fun postSleepScore(userId: Long, proto: SleepScore.PbSleepScore): Single<SleepScoreResponse> {
        // The request executes synchronously on subscription, and a 400 status is rethrown as
        // HttpException, reaching subscribers as onError.
        return Single.fromCallable {
            val response = api.postSleepScore(userId, proto).execute()
            val responseId: Long = if (!response.isSuccessful) {
                if (response.code() == 400) {
                    throw HttpException(response)
                }

                // The id of the changed entity follows the slash in the Location header
                response.headers()["Location"]?.let {
                    // Keeps the text after the first slash, so "scores/42" gives 42; a non-numeric
                    // remainder makes toLong throw NumberFormatException.
                    it.substring(it.indexOf("/") + 1).toLong()
                } ?: -1
            } else {
                -1
            }
            // responseId stays -1 when no id was parsed, and Retrofit's body() is null for
            // non-success responses.
            SleepScoreResponse(response.body(), responseId)
        }
    }
}
