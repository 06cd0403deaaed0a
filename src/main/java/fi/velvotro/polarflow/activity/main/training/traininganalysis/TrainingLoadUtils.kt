/*
 * Reads load values out of training protobufs and decides which training load view the user's
 * devices support. The extraction helpers return -1 when the session or a field is absent.
 * getSupportedTrainingLoadView scans the stored devices and ranks the per-model results
 * TRAINING_LOAD_PRO over CARDIO_LOAD_LITE over OLD over NONE. Each per-model result comes from
 * getSupportedTrainingLoadViewInternal through getTrainingLoadViewForModel, which refuses to run
 * on the main thread. The blocking and suspend entry points all end in that same device scan.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import android.os.Looper
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.device.utils.TrainingLoadUtil
import fi.velvotro.polarflow.models.device.DeviceFeatures
import fi.velvotro.polarflow.models.device.TrainingLoadProCapability
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.Types
import kotlinx.coroutines.runBlocking

abstract class TrainingLoadUtils {

    companion object {

        /**
         * -1 marks a missing exercise load, so callers of loadOfExercise and loadOfSession get -1
         * whether the cardio load or the exercise load inside it is missing.
         */
        private fun exerciseLoadOf(load: Types.PbCardioLoad): Float {
            var value = -1f
            if (load.hasExerciseLoad()) {
                value = load.exerciseLoad
            }
            return value
        }

        fun loadOfExercise(proto: Training.PbExerciseBase): Float {
            var value = -1f
            if (proto.hasCardioLoad()) {
                value = exerciseLoadOf(proto.cardioLoad)
            }
            return value
        }

        fun loadOfSession(session: TrainingSession.PbTrainingSession?): Float {
            var value = -1f
            if (session != null && session.hasCardioLoad()) {
                value = exerciseLoadOf(session.cardioLoad)
            }
            return value
        }

        /**
         * Returns the raw interpretation integer, or -1 when the session is null or the field is
         * unset; the same pattern is used for the perceived load below.
         */
        fun cardioLoadInterpretationOf(session: TrainingSession.PbTrainingSession?): Int {
            var interpretation = -1
            if (session != null && session.hasCardioLoadInterpretation()) {
                interpretation = session.cardioLoadInterpretation
            }
            return interpretation
        }

        fun perceivedLoadInterpretationOf(session: TrainingSession.PbTrainingSession?): Int {
            var interpretation = -1
            if (session != null && session.hasPerceivedLoadInterpretation()) {
                interpretation = session.perceivedLoadInterpretation
            }
            return interpretation
        }

        fun getTrainingLoadViewForModel(deviceModel: String?, deviceDao: DeviceDao, deviceInfo: DeviceFeatures?): TrainingLoadView {
            // Throws rather than blocking the main thread, since the internal lookup waits on DAO
            // calls inside runBlocking. A null or empty model gives NONE without touching the DAO.
            if (Looper.myLooper() == Looper.getMainLooper()) throw RuntimeException("Running IO code in Main thread!")
            return if (deviceModel.isNullOrEmpty()) {
                TrainingLoadView.NONE
            } else {
                return getSupportedTrainingLoadViewInternal(deviceModel, deviceDao, deviceInfo)
            }
        }

        /**
         * For example, devices whose models give OLD and then CARDIO_LOAD_LITE yield
         * CARDIO_LOAD_LITE, a later OLD can't downgrade it, and a TRAINING_LOAD_PRO result ends
         * the loop. The coroutine must not run on the main thread, because each per-model check
         * throws there.
         */
        suspend fun getSupportedTrainingLoadView(deviceDao: DeviceDao): TrainingLoadView {
            var trainingLoad = TrainingLoadView.NONE
            // Models already evaluated, so several devices of one model are checked only once.
            val typesToIgnore: MutableList<String> = ArrayList()

            for (device: UserDevice in deviceDao.getDevices()) {
                // Models needing custom cardio load handling are skipped here, so they never
                // change the result of this scan.
                if (!typesToIgnore.contains(device.modelName) && !TrainingLoadUtil.isModelRequiringCustomCardioLoadHandling(device.modelName)) {
                    typesToIgnore.add(device.modelName)
                    when (getTrainingLoadViewForModel(device.modelName, deviceDao, device.features)) {
                        TrainingLoadView.CARDIO_LOAD_LITE -> trainingLoad = TrainingLoadView.CARDIO_LOAD_LITE
                        TrainingLoadView.NONE -> {}
                        TrainingLoadView.OLD -> if (trainingLoad == TrainingLoadView.NONE) {
                            trainingLoad = TrainingLoadView.OLD
                        }
                        TrainingLoadView.TRAINING_LOAD_PRO -> {
                            trainingLoad = TrainingLoadView.TRAINING_LOAD_PRO
                            break
                        }
                    }
                }
            }
            return trainingLoad
        }

        /**
         * Cardio load (lite or pro) is shown as load balls; the old training load is shown as text
         * and NONE shows neither.
         */
        fun shouldShowLoadBalls(trainingLoadView: TrainingLoadView?): Boolean =
            trainingLoadView == TrainingLoadView.CARDIO_LOAD_LITE || trainingLoadView == TrainingLoadView.TRAINING_LOAD_PRO

        /**
         * Blocks the calling thread until the scan finishes; called from the main thread, the
         * per-model check throws.
         */
        fun getSupportedTrainingLoadViewBlocking(deviceDao: DeviceDao): TrainingLoadView {
            return runBlocking {
                getSupportedTrainingLoadView(deviceDao)
            }
        }

        /**
         * The whole decision runs inside runBlocking, so the caller's thread waits on the DAO
         * query.
         */
        fun getSupportedTrainingLoadViewInternal(protoModel: String, deviceDao: DeviceDao, deviceFeatures: DeviceFeatures?): TrainingLoadView {
            return runBlocking {
                // For custom-handled models, the stored capability decides: anything other than
                // NOT_SUPPORTED maps to CARDIO_LOAD_LITE, even TRAINING_LOAD_PRO.
                if (TrainingLoadUtil.isModelRequiringCustomCardioLoadHandling(protoModel)) {
                    if (deviceDao.getTrainingLoadProCapability() != TrainingLoadProCapability.NOT_SUPPORTED) {
                        TrainingLoadView.CARDIO_LOAD_LITE
                    } else {
                        TrainingLoadView.NONE
                    }
                } else if (deviceFeatures == null) {
                    TrainingLoadView.OLD
                } else {
                    when (deviceFeatures.supportedTrainingLoadCapability) {
                        TrainingLoadProCapability.NOT_SUPPORTED -> TrainingLoadView.OLD
                        TrainingLoadProCapability.CARDIO_LOAD_LITE -> TrainingLoadView.CARDIO_LOAD_LITE
                        TrainingLoadProCapability.TRAINING_LOAD_PRO -> TrainingLoadView.TRAINING_LOAD_PRO
                    }
                }
            }
        }

        /**
         * True when at least one scanned device gives a cardio load view, lite or pro.
         */
        suspend fun isCardioLoadBallsVisible(deviceDao: DeviceDao): Boolean {
            return isTrainingLoadSupported(getSupportedTrainingLoadView(deviceDao))
        }

        /**
         * Same test as shouldShowLoadBalls, but it does not accept null.
         */
        fun isTrainingLoadSupported(trainingLoadView: TrainingLoadView): Boolean {
            return trainingLoadView == TrainingLoadView.TRAINING_LOAD_PRO || trainingLoadView == TrainingLoadView.CARDIO_LOAD_LITE
        }
    }
}
