/*
 * Puts the preferences API, the local DAO and the current user's stored record behind one
 * repository. Remote calls return Rx types on the network scheduler. The start day and units go
 * through the DAO as flows or suspend calls. setLanguage combines a local change with an optional
 * remote push.
 */
package fi.velvotro.polarflow.data.userpreferences

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import fi.velvotro.polarflow.data.SugarDaoCommon
import fi.velvotro.polarflow.data.UserPreferences
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer
import fi.velvotro.remote.representation.protobuf.Preferences.PbGeneralPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import userdata.NetworkScheduler
import userdata.UserAccount

class UserPreferencesRepository(
    private val api: UserPreferencesApi,
    private val user: UserAccount,
    private val dao: UserPreferencesDao
) {

    /**
     * An empty or "no_device" id asks for preferences with a null device id, and a null id reaches
     * the else branch and is also passed on as null.
     */
    fun getPreferences(deviceId: String?): Single<PbGeneralPreferences> =
        if ("" == deviceId ||
            "no_device" == deviceId
        ) {
            api.getPreferences(user.userId, null).B(
                NetworkScheduler.network()
            )
        } else {
            api.getPreferences(user.userId, deviceId).B(
                NetworkScheduler.network()
            )
        }

    /**
     * Uses the same device-id rule as getPreferences, with the test written the other way round;
     * the response is dropped, so callers only see completion or an error.
     */
    fun updatePreferences(deviceId: String?, proto: PbGeneralPreferences): Completable =
        if (deviceId != null && deviceId.isNotEmpty() &&
            "no_device" != deviceId
        ) {
            api.updatePreferences(user.userId, deviceId, proto).B(
                NetworkScheduler.network()
            ).ignoreElement()
        } else {
            api.updatePreferences(user.userId, null, proto).B(
                NetworkScheduler.network()
            ).ignoreElement()
        }

    fun setLanguage(
        userPreferences: UserPreferences,
        tc: TrainingComputer,
        languageCode: String,
        isSyncEnabled: Boolean
    ): Completable =
        Completable.r {
            userPreferences.language = languageCode
            tc.currentLanguageCode = languageCode
            // The remote update blocks inside the Completable, so it completes only after the
            // push, and nothing is sent when the proto is null.
            if (isSyncEnabled) {
                userPreferences.proto?.let { proto ->
                    updatePreferences(tc.deviceId, proto).blockingAwait()
                }
            }
        }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())

    /**
     * Blocks the calling thread until the DAO returns.
     */
    fun getStartDayOfWeek(): StartDayOfWeek = runBlocking { dao.getStartDayOfWeek() }
    fun getStartDayOfWeekFlow(): Flow<StartDayOfWeek> = dao.getStartDayOfWeekFlow()

    suspend fun setStartDayOfWeek(startDayOfWeek: StartDayOfWeek) {
        dao.setStartDayOfWeek(startDayOfWeek)
    }

    fun getUsedUnitsFlow(): Flow<SystemOfMeasurement> = dao.getUsedUnitsFlow()

    suspend fun setUsedUnits(isImperial: Boolean) {
        dao.setImperialUnits(isImperial)
    }

    fun isImperial(): Boolean = SugarDaoCommon.getUser(user.userId).userPreferences.isImperialUnits
}
