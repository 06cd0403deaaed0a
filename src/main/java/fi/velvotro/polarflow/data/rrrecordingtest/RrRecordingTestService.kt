/*
 * Keeps RR recording tests in step between the device, the local store and the remote service, as
 * one sync task. The task first pulls tests from the last month off the device into the dao, then
 * uploads each stored test that has no ecosystem id: it posts the test, then its RR samples, then
 * saves the returned identifier locally and, when the device supports these tests, on the device
 * as well. Each pass that stores something fires rrRecordingTestUpdated on the main dispatcher. An
 * exception from either pass ends the task as failed.
 */
package fi.velvotro.polarflow.data.rrrecordingtest

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.util.BaseSettings.Preferences.UserInfo
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.EventNotifier
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.util.RemoteIdParser
import fi.velvotro.polarflow.util.TimeUtils
import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples
import fi.velvotro.remote.representation.protobuf.RRRecordingTestResult

import java.net.ConnectException
import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.joda.time.DateTime

import retrofit2.HttpException
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class RrRecordingTestService(
    private val api: RrRecordingTestApi,
    val dao: RrRecordingTestDao,
    private val dev: RrRecordingTestDev,
    private val user: UserInfo
) : BaseService() {

    /**
     * Fired at most once per pass, and only when that pass stored at least one test.
     */
    val rrRecordingTestUpdated = EventNotifier<Any>()

    companion object {
        private const val TAG = "RrRecordingTestArabicaDev"
    }

    fun createRrRecordingTestSyncTask(): SyncTask {
        return object : SyncTask() {

            override fun call(): SyncTaskResult {

                try {
                    // Blocks the thread running call() until both passes end. The device pass runs
                    // first, so tests it has just pulled are uploaded in the same run.
                    runBlocking {
                        // The same flag is passed to syncWithRemote, so identifiers are written
                        // back to the device only when it supports these tests.
                        val isSupportedByDevice = deviceAvailable && dao.isSupportedByCurrentDevice()
                        if (isSupportedByDevice) {
                            syncWithDevice()
                        }
                        if (isRemoteAvailable) {
                            syncWithRemote(isSupportedByDevice)
                        }
                    }
                }

                catch (th: Exception) {
                    // All of these count as expected sync problems and are only logged as
                    // warnings; any other exception is logged as an error. In both cases the task
                    // returns Failed.
                    if (th is HttpException ||
                        th is IllegalArgumentException ||
                        th is ConnectException ||
                        th is UnknownHostException) {
                        Logger.warn(name, "Exception while syncing RrRecordingTests: $th")
                    } else {
                        Logger.error(name, "Unhandled error in RrRecordingTestSyncTask: $th")
                    }
                    return SyncTaskResult.Failed
                }
                return SyncTaskResult.Success(false, false)
            }

            override fun canCauseDeviceSyncFail(): Boolean = true

            override fun getName(): String = "RrRecordingTestSyncTask"
        }
    }


    suspend fun syncWithDevice() {
        val locals = dao.getRrRecordingTests()

        val oneMonthAgo = DateTime.now().minusMonths(1).millis
        val deviceRefs = getOneMonthDeviceReferences(oneMonthAgo)

        val newRrRecordingTests = ArrayList<RrRecordingTestReference>()

        // A device test is new if it is not stored locally, or if only the device copy has an ecosystem id
        deviceRefs.forEach { reference ->
            val local = locals.firstOrNull { recordingTest -> recordingTest.created == reference.created }
            // Tests are matched on created alone, and the first local test with an equal value
            // wins.
            if (local == null) {
                newRrRecordingTests.add(reference)
            } else if (local.ecosystemId == 0L && reference.ecosystemId > 0L) {
                newRrRecordingTests.add(reference)
            }
        }

        var recordingTestsSaved = false;
        newRrRecordingTests.forEach { reference ->
            val recordingTestBytes = dev.getRrRecordingTest(reference.created)
            if (recordingTestBytes != null) {
                val rrSamplesBytes = dev.getRrSamples(reference.created)
                dao.saveRrRecordingTest(reference.created, recordingTestBytes, rrSamplesBytes)
                recordingTestsSaved = true
            }
        }

        if (recordingTestsSaved) {
            // Listeners are called on the main dispatcher, whatever thread ran the sync.
            withContext(Dispatchers.Main) {
                rrRecordingTestUpdated.notifyEvent()
            }
        }
    }

    suspend fun syncWithRemote(deviceAvailable: Boolean) {
        val allLocals = dao.getRrRecordingTests()

        var recordingTestsSaved = false
        allLocals.forEach { local ->

            // Only tests without an ecosystem id have not been uploaded yet
            if (local.ecosystemId == 0L) {
                val recordingTestBytes = dao.getRrRecordingTestProtoBytes(local.created)
                if (recordingTestBytes != null) {

                    // A null response means no Location header came back. Nothing is stored for
                    // the test, so its ecosystemId stays 0 and it is tried again on the next sync.
                    val response = postToRemote(recordingTestBytes)
                    if (response != null) {
                        val remoteId = response.first
                        val identifierBytes = response.second

                        val rrSamplesBytes = dao.getRrSamples(local.created)
                        if (rrSamplesBytes != null) {
                            // Samples are posted only after the test exists remotely, because they
                            // are attached to its remote id, and before the identifier is stored,
                            // so a failed post leaves the test to be uploaded again with them.
                            val samplesResponse = api.postRrSamplesToRrRecordingTest(user.userId, remoteId,
                                ExerciseRRSamples.PbExerciseRRIntervals.parseFrom(rrSamplesBytes))
                            if (!samplesResponse.isSuccessful) {
                                // Throwing stops the loop for all remaining tests and also skips
                                // the notify below, although tests finished earlier in this pass
                                // keep their identifiers.
                                throw HttpException(samplesResponse)
                            }
                        }
                        if (deviceAvailable) {
                            dev.writeIdentifierToDevice(local.created, identifierBytes)
                        }
                        dao.setIdentifier(local.created, identifierBytes)
                        recordingTestsSaved = true
                    }
                }
            }
        }

        if (recordingTestsSaved) {
            withContext(Dispatchers.Main) {
                rrRecordingTestUpdated.notifyEvent()
            }
        }
    }

    private suspend fun postToRemote(rrRecordingTest: ByteArray): Pair<Long, ByteArray>? {
        // The response status is not checked here; only whether a Location header is present
        // decides the outcome.
        val location = api.postRrRecordingTest(user.userId,
            RRRecordingTestResult.PbRRRecordingTestResult.parseFrom(rrRecordingTest)).headers().get("Location")
        return if (location != null) {
            // The parsed Long is used both as the remote id when posting samples and as the key
            // for fetching the identifier.
            val idParser = RemoteIdParser.parseId(location)
            val identifier = api.getRrRecordingTestIdentifierProtoBytes(user.userId, idParser)
            // The identifier message is turned into bytes so it can be written to the device and
            // to the dao unchanged.
            Pair(idParser, identifier.toByteArray())
        } else {
            null
        }
    }

    /**
     * Returns a filtered mutable copy of the device list. For example, a reference created 40 days
     * ago is below a one-month minTime and is removed, while one from 10 days ago stays.
     */
    suspend fun getOneMonthDeviceReferences(minTime: Long): List<RrRecordingTestReference> {
        val deviceRefs = dev.readAllRrRecordingTests().toMutableList()
        val deviceItr = deviceRefs.listIterator()

        while (deviceItr.hasNext()) {

            val dRef = deviceItr.next()
            val created = TimeUtils.parseMillis(dRef.created)

            // References whose parsed time is 0 are never removed, whatever their age.
            if (created < minTime && created != 0L) {
                Logger.debug(TAG, "Removing too old device reference from list. Created: ${created}")
                deviceItr.remove()
            }
        }
        return deviceRefs
    }

    /**
     * Simply passes the date string through to the dao; no other state here changes.
     */
    suspend fun deleteRrRecordingTestsBefore(date: String) {
        dao.deleteRrRecordingTestsBefore(date)
    }

}
