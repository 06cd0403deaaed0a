/*
 * Fetches one training session from the remote accessor and saves it through the database
 * accessor, and turns a session's performance test into flat fields. The load step logs
 * recoverable remote and database errors, and deletes the local entry only when its data is
 * corrupted. The mapper writes empty strings and -1 for values a test type lacks, and each check
 * treats those as absent, so for mapped fields at most one check returns true.
 */
package fi.velvotro.polarflow.data.trainingsession

import fi.velvotro.polarflow.data.trainingsession.sync.PerformanceTestFields
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionDatabaseAccessor
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionRemoteAccessor
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionRemoteReference
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseRecoverableException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteRecoverableException
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference as SyncItem
import fi.velvotro.polarflow.util.AppLogger

class TrainingSessionUtils {
    companion object {
        /**
         * These are compared with the test's testType, and any other value maps to all-empty
         * fields.
         */
        const val RUNNING_TEST = "RUNNING_TEST"
        const val CYCLING_TEST = "CYCLING_TEST"
        const val WALKING_TEST = "WALKING_TEST"

        /**
         * A known ftp must be above zero, so both 0 and the mapper's -1 read as no cycling test.
         */
        private const val UNKNOWN_FTP = 0
        private const val UNKNOWN_VO2MAX = 0

        suspend fun loadTrainingSessionDataFromRemote(
            syncItem: SyncItem,
            remoteAccessor: TrainingSessionRemoteAccessor,
            databaseAccessor: TrainingSessionDatabaseAccessor,
            tag: String
        ) {
            // Only the two recoverable exception types are caught, so anything else thrown by get
            // or save reaches the caller.
            try {
                AppLogger.debug(
                    tag,
                    "loadTrainingSessionDataFromRemote ${syncItem.dateTime} ecosystemId: " +
                        syncItem.ecosystemId
                )
                // get runs before save, so a remote failure leaves the database untouched.
                val remoteReference = remoteAccessor.get(syncItem)
                databaseAccessor.save(syncItem, remoteReference)
            } catch (exception: RemoteRecoverableException) {
                AppLogger.error(
                    tag,
                    "Error when reading data from remote:",
                    exception
                )
            } catch (exception: DatabaseRecoverableException) {
                AppLogger.error(
                    tag,
                    "Error when saving data from remote to database:",
                    exception
                )
                // The catch takes every DatabaseRecoverableException, so this check limits
                // deletion to the corrupted subtype and only logs other database errors.
                if (exception is DatabaseCorruptedDataException) {
                    databaseAccessor.delete(syncItem)
                }
            }
        }
        // -1 marks a value that the given test type does not provide
        fun getPerformanceTestFields(remoteReference: TrainingSessionRemoteReference) = with(remoteReference.test) {
            when (testType) {
                RUNNING_TEST ->
                    PerformanceTestFields(
                        runningTestCategory,
                        "",
                        vo2max,
                        -1,
                        -1
                    )
                CYCLING_TEST ->
                    PerformanceTestFields(
                        "",
                        "",
                        -1,
                        ftp,
                        -1
                    )
                WALKING_TEST ->
                    PerformanceTestFields(
                        "",
                        walkingTestCategory,
                        vo2max,
                        -1,
                        walkingTestFitnessClass
                    )
                else ->
                    PerformanceTestFields(
                        "",
                        "",
                        -1,
                        -1,
                        -1
                    )
            }
        }

        /**
         * Only ftp is checked; a running or walking test gets -1 from getPerformanceTestFields, so
         * this returns false for it.
         */
        fun isCyclingPerformanceTest(ftp: Int) = ftp > UNKNOWN_FTP

        /**
         * A walking test arrives with an empty running category, so vo2max 45 with "" still gives
         * false.
         */
        fun isRunningPerformanceTest(vo2max: Int, runningTestCategory: String) = vo2max > 0 && runningTestCategory.isNotEmpty()

        /**
         * A running test arrives with an empty walking category and gives false, and a cycling
         * test fails on vo2max -1.
         */
        fun isWalkingPerformanceTest(vo2max: Int, walkingTestCategory: String) = vo2max > 0 && walkingTestCategory.isNotEmpty()
    }
}
