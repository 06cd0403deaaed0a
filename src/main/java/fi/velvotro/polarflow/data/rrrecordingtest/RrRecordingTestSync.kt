/*
 * Synchronizes RR recording test results between a device, a local store and a remote API. The
 * combined task first copies device tests from the last month into the store, then runs remote
 * sync; the remote-only task runs remote sync alone. Remote sync posts every stored test whose
 * ecosystem id is 0, uploads its samples, fetches an identifier, and optionally writes that
 * identifier back to the device before storing it. Both tasks block on the suspend calls through
 * runBlocking, and any exception turns into Failed.
 */
package fi.velvotro.polarflow.data.rrrecordingtest

import app.sync.ApiResponseChecker
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.ExerciseRRSamples
import fi.velvotro.remote.representation.protobuf.RRRecordingTestResult
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.LocalDate
import retrofit2.HttpException

class RrRecordingTestSync(
  private val api: RrRecordingTestApi,
  val dao: RrRecordingTestDao,
  private val dev: RrRecordingTestDev,
  private val user: CurrentUserProvider
) {

    /**
     * Feature set reported in every Success result from both syncWithDevice and syncWithRemote.
     */
    private val syncFeatures = setOf(PolarFeatureType.RR_RECORDING_TEST)

    /**
     * Returns the combined device-and-remote task whatever deviceUuid is given.
     */
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask {
        return createRrRecordingTestSyncTask()
    }

    /**
     * The date arguments are not passed on, because remote sync builds its own date range from the
     * tests it posts.
     */
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        return createRrRecordingTestRemoteSyncTask()
    }

    // Returns null when the response carries no Location header
    private suspend fun postToRemote(bytes: ByteArray): Pair<Long, ByteArray>? {
        val userId = user.userId
        val pb = RRRecordingTestResult.PbRRRecordingTestResult.parseFrom(bytes)
        return api.postRrRecordingTest(userId, pb)
          .headers()["Location"]
          ?.let { ApiResponseChecker.parseLocationId(it) }
          ?.let {
              api.getRrRecordingTestIdentifierProtoBytes(user.userId, it)
                .toByteArray()
                .let { identifier -> it to identifier }
          }
    }

    fun createRrRecordingTestRemoteSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                return try {
                    runBlocking {
                        // Returns Skipped without reading the store when the remote is
                        // unavailable.
                        if (!isRemoteAvailable) {
                            return@runBlocking SyncTaskResult.Skipped
                        }
                        // Passing false means identifiers are stored only locally and never
                        // written to the device.
                        syncWithRemote(false)
                    }
                } catch (e: Exception) {
                    // HTTP, argument, connection and unknown-host errors are logged as warnings
                    // and anything else as an error. Either way the task reports Failed.
                    if (e is HttpException || e is IllegalArgumentException ||
                      e is ConnectException || e is UnknownHostException
                    ) {
                        Logger.warn(
                          getName(),
                          "Exception while syncing RrRecordingTests with remote: $e"
                        )
                    } else {
                        Logger.error(getName(), "Unhandled error in $name: $e")
                    }
                    SyncTaskResult.Failed
                }
            }

            override fun getName(): String {
                return "RrRecordingTestRemoteSyncTask"
            }
        }
    }

    fun createRrRecordingTestSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                return try {
                    runBlocking {
                        // Starts from Skipped and merges each step with and, so the result stays
                        // Skipped when the device is unsupported and the remote is unavailable.
                        var result: SyncTaskResult = SyncTaskResult.Skipped
                        // The same flag decides whether remote sync writes identifiers back to the
                        // device. Identifiers therefore reach the device only when the device was
                        // usable in this run.
                        val supported = deviceAvailable && dao.isSupportedByCurrentDevice()
                        if (supported) {
                            result = result.and(syncWithDevice())
                        }
                        if (!isRemoteAvailable) {
                            return@runBlocking result
                        }
                        // Remote sync runs after device sync, so tests saved from the device in
                        // this call are posted in the same run.
                        result.and(syncWithRemote(supported))
                    }
                } catch (e: Exception) {
                    if (e is HttpException || e is IllegalArgumentException ||
                      e is ConnectException || e is UnknownHostException
                    ) {
                        Logger.warn(getName(), "Exception while syncing RrRecordingTests: $e")
                    } else {
                        Logger.error(getName(), "Unhandled error in $name: $e")
                    }
                    SyncTaskResult.Failed
                }
            }

            override fun canCauseDeviceSyncFail(): Boolean {
                return true
            }

            override fun getName(): String {
                return "RrRecordingTestSyncTask"
            }
        }
    }

    /**
     * Reads all device references and drops those created before the cutoff. For example, with the
     * cutoff at now minus one month, a test from two months ago is removed and one from last week
     * stays.
     */
    suspend fun getOneMonthDeviceReferences(
      oneMonthInMillis: Long
    ): List<RrRecordingTestReference> {
        val deviceReferences = dev.readAllRrRecordingTests().toMutableList()
        val iterator = deviceReferences.listIterator()
        while (iterator.hasNext()) {
            val ref = iterator.next()
            val created = DateTimeUtils.parseIsoMillis(ref.created)
            // References whose created value parses to 0 are kept rather than treated as old.
            if (created < oneMonthInMillis && created != 0L) {
                Logger.info("RrRecordingTestArabicaDev", "Removing too old device reference from list. Created: $created")
                iterator.remove()
            }
        }
        return deviceReferences
    }

    suspend fun syncWithDevice(): SyncTaskResult {
        val databaseReferences = dao.getRrRecordingTests()
        val oneMonthInMillis = DateTime.now().minusMonths(1).millis
        val deviceReferences = getOneMonthDeviceReferences(oneMonthInMillis)
        val updatables = mutableListOf<RrRecordingTestReference>()
        for (deviceReference in deviceReferences) {
            // Device and stored references are matched by their created value. A stored entry is
            // refreshed only if it has ecosystem id 0 and the device now holds a positive one.
            // Unmatched device entries are new and are saved.
            val dbReference = databaseReferences.find { it.created == deviceReference.created }
            if (dbReference != null) {
                if (dbReference.ecosystemId == 0L &&
                  deviceReference.ecosystemId > 0L
                ) {
                    updatables.add(deviceReference)
                }
            } else {
                updatables.add(deviceReference)
            }
        }
        for (updatable in updatables) {
            val testResult = dev.getRrRecordingTest(updatable.created)
            // A reference whose test result the device returns as null is skipped and is not
            // saved.
            if (testResult != null) {
                val samples = dev.getRrSamples(updatable.created)
                dao.saveRrRecordingTest(updatable.created, testResult, samples)
            }
        }
        // Reports the one-month window ending today, whether or not anything was saved.
        return SyncTaskResult.Success(
          false,
          true,
          syncFeatures,
          LocalDate.now().minusMonths(1),
          LocalDate.now()
        )
    }

    /**
     * The range starts and ends at today and widens to cover each posted test. For example,
     * posting tests from 3 and 10 days ago gives a range from 10 days ago to today.
     */
    suspend fun syncWithRemote(writeToDevice: Boolean): SyncTaskResult {
        var fromDate = LocalDate.now()
        var toDate = LocalDate.now()

        // Post new RrRecordingTests and fetch their identifiers
        var changed = false
        val databaseReferences = dao.getRrRecordingTests()
        for (ref in databaseReferences) {
            if (ref.ecosystemId == 0L) {
                // Tests without stored proto bytes are skipped. So are tests whose post returns no
                // Location, and both keep id 0.
                val proto = dao.getRrRecordingTestProtoBytes(ref.created)
                if (proto != null) {
                    val data = postToRemote(proto)
                    if (data != null) {
                        changed = true
                        val id = data.first
                        val bytes = data.second
                        val samples = dao.getRrSamples(ref.created)
                        if (samples != null) {
                            val userId = user.userId
                            // Samples are posted before the identifier is stored, so if this post
                            // fails, the test keeps id 0 and a later sync posts it again with its
                            // samples.
                            val response = api.postRrSamplesToRrRecordingTest(
                              userId,
                              id,
                              ExerciseRRSamples.PbExerciseRRIntervals.parseFrom(samples)
                            )
                            if (!response.isSuccessful) {
                                // Throwing stops the loop, so later tests wait for the next sync.
                                // Tests handled earlier in the loop keep their stored identifiers.
                                throw HttpException(response)
                            }
                        }
                        if (writeToDevice) {
                            // If this device write throws, setIdentifier is not reached and the
                            // identifier is not stored locally.
                            dev.writeIdentifierToDevice(ref.created, bytes)
                        }
                        dao.setIdentifier(ref.created, bytes)
                        // Converts the test's created value to a local date so it can widen the
                        // reported range.
                        val date = DateTime(ref.created).toLocalDate()
                        if (date.isBefore(fromDate)) {
                            fromDate = date
                        }
                        if (date.isAfter(toDate)) {
                            toDate = date
                        }
                    }
                }
            }
        }
        // A date range is reported only when at least one test was posted. Otherwise Success
        // carries no range.
        return if (changed) {
            SyncTaskResult.Success(true, writeToDevice, syncFeatures, fromDate, toDate)
        } else {
            SyncTaskResult.Success(true, writeToDevice, syncFeatures)
        }
    }
}
