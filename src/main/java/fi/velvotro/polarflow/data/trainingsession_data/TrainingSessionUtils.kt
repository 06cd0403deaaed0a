/*
 * Helpers for training sessions: they load one session from the remote accessor into the local
 * database, format FTP per kilogram, turn a running index into a performance level, and decide
 * which performance test a session holds. getPerformanceTestFields copies fields from a remote
 * reference according to its test type string. The is...PerformanceTest checks then treat a
 * positive vo2max or ftp, plus a non-empty category where one is needed, as a test. All members
 * live in the companion object, so they are called without an instance and share no mutable state.
 */
package fi.velvotro.polarflow.data.trainingsession_data

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionDatabaseAccessor
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionRemoteAccessor
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseRecoverableException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteRecoverableException
import fi.velvotro.polarflow.models.trainingsession.PerformanceTestFields
import fi.velvotro.polarflow.models.trainingsession.RunningIndexData
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionRemoteReference
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarmathsmart.runningindex.ExerciseRunningIndexCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.types.RunningPerformanceLevel
import java.math.RoundingMode
import java.text.DecimalFormat

class TrainingSessionUtils {

    companion object {

        /**
         * Fetches the data for one reference and saves it under that same reference. Recoverable
         * remote and database errors are logged and swallowed, so the caller sees no failure from
         * them, while any other exception propagates.
         */
        suspend fun loadTrainingSessionDataFromRemote(
            reference: DataReference,
            remote: TrainingSessionRemoteAccessor,
            db: TrainingSessionDatabaseAccessor,
            tag: String
        ) {
            try {
                val trainingSessionDateTime = reference.dateTime
                val ecosystemId = reference.ecosystemId
                Logger.verbose(tag, "loadTrainingSessionDataFromRemote $trainingSessionDateTime ecosystemId: $ecosystemId")
                val data = remote.get(reference)
                // The remote result is cast to ProtoData before saving, so a result of another
                // type throws instead of being stored.
                db.save(reference, data as ProtoData)
            } catch (e: RemoteRecoverableException) {
                Logger.warn(tag, "Error when reading data from remote:", e)
            } catch (e: DatabaseRecoverableException) {
                Logger.warn(tag, "Error when saving data from remote to database:", e)
                // A corrupted-data failure also deletes the stored entry for this reference; other
                // database errors are only logged.
                if (e is DatabaseCorruptedDataException) {
                    db.delete(reference)
                }
            }
        }

        /**
         * Formats ftp divided by weight with exactly two decimals, truncating instead of rounding:
         * 250 over 70.0 is 3.5714…, shown as 3.57. DecimalFormat takes its decimal separator from
         * the default locale.
         */
        fun getFtpPerKgText(ftp: Int, weight: Float): String {
            val decimalFormat = DecimalFormat("0.00")
            decimalFormat.roundingMode = RoundingMode.DOWN
            return decimalFormat.format(ftp / weight)
        }

        fun getRunningIndexData(
            runningIndexCalculator: ExerciseRunningIndexCalculatorAndroidImpl,
            physicalInformation: PhysicalInformation?,
            inputRunningIndex: Int?
        ): RunningIndexData? {
            // No index means no result. Without physical information the level cannot be derived
            // from age and gender, so MODERATE is returned as a default.
            if (inputRunningIndex == null) return null
            if (physicalInformation == null) return RunningIndexData(inputRunningIndex, RunningIndexData.PerformanceLevel.MODERATE)
            val runningValue = runningIndexCalculator.getPerformanceLevel(
                inputRunningIndex,
                physicalInformation.age,
                physicalInformation.genderForPms
            )
            // Maps the calculator's level one to one onto the model's enum, and a null level
            // becomes NONE.
            val performanceLevel = when (runningValue) {
                RunningPerformanceLevel.NONE -> RunningIndexData.PerformanceLevel.NONE
                RunningPerformanceLevel.VERY_LOW -> RunningIndexData.PerformanceLevel.VERY_LOW
                RunningPerformanceLevel.LOW -> RunningIndexData.PerformanceLevel.LOW
                RunningPerformanceLevel.FAIR -> RunningIndexData.PerformanceLevel.FAIR
                RunningPerformanceLevel.MODERATE -> RunningIndexData.PerformanceLevel.MODERATE
                RunningPerformanceLevel.GOOD -> RunningIndexData.PerformanceLevel.GOOD
                RunningPerformanceLevel.VERY_GOOD -> RunningIndexData.PerformanceLevel.VERY_GOOD
                RunningPerformanceLevel.ELITE -> RunningIndexData.PerformanceLevel.ELITE
                null -> RunningIndexData.PerformanceLevel.NONE
            }
            return RunningIndexData(inputRunningIndex, performanceLevel)
        }

        /**
         * A positive vo2max and a non-empty category are both required, so the -1 and empty
         * defaults from getPerformanceTestFields never count as a running test.
         */
        fun isRunningPerformanceTest(vo2max: Int, runningTestCategory: String) = vo2max > 0 && runningTestCategory.isNotEmpty()

        /**
         * An ftp of 0 or the -1 default means the session is not a cycling test.
         */
        fun isCyclingPerformanceTest(ftp: Int) = ftp > 0

        fun isWalkingPerformanceTest(vo2max: Int, walkingTestCategory: String) = vo2max > 0 && walkingTestCategory.isNotEmpty()

        /**
         * Copies only the fields that belong to the test type. A type string matching none of the
         * three constants returns every field at its default.
         */
        fun getPerformanceTestFields(remoteReference: TrainingSessionRemoteReference): PerformanceTestFields {

            // Fields that the test type does not provide stay empty or -1
            var runningTestCategory = ""
            var walkingTestCategory = ""
            var vo2max = -1
            var ftp = -1
            var walkingTestFitnessClass = -1

            when (remoteReference.test.testType) {
                RUNNING_TEST -> {
                    runningTestCategory = remoteReference.test.runningTestCategory
                    vo2max = remoteReference.test.vo2max
                }
                // Cycling tests carry only ftp, so both categories and vo2max keep their defaults.
                CYCLING_TEST -> {
                    ftp = remoteReference.test.ftp
                }
                // Walking tests take vo2max like running tests, plus the walking category and
                // fitness class.
                WALKING_TEST -> {
                    walkingTestCategory = remoteReference.test.walkingTestCategory
                    walkingTestFitnessClass = remoteReference.test.walkingTestFitnessClass
                    vo2max = remoteReference.test.vo2max
                }
            }
            return PerformanceTestFields(runningTestCategory, walkingTestCategory, vo2max, ftp, walkingTestFitnessClass)
        }

        private const val UNKNOWN_FTP = 0
        const val CYCLING_TEST = "CYCLING_TEST"
        const val RUNNING_TEST = "RUNNING_TEST"
        const val WALKING_TEST = "WALKING_TEST"
        private const val UNKNOWN_VO2MAX = 0
    }
}
