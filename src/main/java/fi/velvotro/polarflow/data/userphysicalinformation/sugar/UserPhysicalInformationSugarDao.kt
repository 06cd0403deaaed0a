/*
 * Stores the current user's physical information as a Sugar ORM record and exposes it as
 * PhysicalInformation values. Every read goes through getUserPhysicalInformation, which loads the
 * record linked to the user and replaces it with a fresh default record when it is missing or has
 * no data. Writers take registration data, raw proto bytes or edited fields and set them on that
 * record. A LiveEvent acts as a change signal: posting to it makes getPhysicalInformationFlow read
 * the record again and emit the result.
 */
package fi.velvotro.polarflow.data.userphysicalinformation.sugar

import androidx.lifecycle.asFlow

import com.orm.SugarRecord
import com.orm.util.NamingHelper

import fi.velvotro.polarflow.data.SugarDaoCommon
import fi.velvotro.polarflow.data.User
import fi.velvotro.polarflow.data.UserPhysicalInformation
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationDao
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.polarflow.util.LiveEvent
import fi.velvotro.remote.representation.protobuf.PhysData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

import userdata.PairingManager
import userdata.UserAccount

/**
 * All storage work runs in withContext or flowOn on the dispatcher from Dispatchers.IO, and always for
 * the user from currentUserProvider.
 */
class UserPhysicalInformationSugarDao(private val currentUserProvider: UserAccount) : UserPhysicalInformationDao {
    /**
     * Only the arrival of a value matters here, not the Boolean itself. Posts happen only while
     * observers exist, so a collector that starts later relies on the onStart emission in
     * getPhysicalInformationFlow.
     */
    private val userPhysicalInformationEvent: LiveEvent<Boolean> = LiveEvent()

    /**
     * Gender becomes a boolean, so any value other than MALE maps to false. Enums are passed as
     * their proto numbers. The two thresholds are null when the proto is null or the field is not
     * set.
     */
    private fun createLocalPhysicalInformationData(information: UserPhysicalInformation): PhysicalInformation {
        return with(information) {
            PhysicalInformation(
                weight,
                height,
                birthDate,
                gender == PhysData.PbUserGender.Gender.MALE,
                maxHr,
                getLastModifiedISO8601(information),
                trainingBackground.number,
                typicalDay.number,
                sleepGoalMinutes,
                maximumAerobicSpeed,
                maximumAerobicPower,
                vo2max,
                functionalThresholdPower,
                restHr,
                proto?.takeIf { it.hasAerobicThreshold() }?.aerobicThreshold?.value,
                proto?.takeIf { it.hasAnaerobicThreshold() }?.anaerobicThreshold?.value
            )
        }
    }

    /**
     * Attaches a new record with the default proto to the user and links it to its parent entity.
     * It then saves the user and returns the new record.
     */
    private fun createUserPhysicalInformation(user: User): UserPhysicalInformation {
        user.userPhysicalInformation = UserPhysicalInformation().apply {
            initDefaultProto()
            associateToParentEntity(User::class.java.name, NamingHelper.toSQLName(UserPhysicalInformation::class.java))
        }

        user.save()
        return user.userPhysicalInformation
    }

    private fun getLastModifiedISO8601(information: UserPhysicalInformation): String {
        // This falls back to formatting -1L when there is no proto or when
        // formatMillisToISO8601OrNull returns null.
        return information.proto?.let { DateTimeUtils.formatMillisToISO8601OrNull(it.lastModified) }
            ?: DateTimeUtils.formatMillisToISO8601(-1L)
    }

    /**
     * Each call looks the record up again by the id the user holds. Callers therefore get a newly
     * loaded instance rather than a shared one.
     */
    internal fun getUserPhysicalInformation(): UserPhysicalInformation {
        val user = SugarDaoCommon.getUser(currentUserProvider.userId)
        val information = SugarRecord.findById(UserPhysicalInformation::class.java, user.userPhysicalInformation.id)

        // A record that exists but fails hasData is replaced, not reused.
        return if (information == null || !information.hasData()) createUserPhysicalInformation(user) else information
    }

    internal fun notifyPhysInfoUpdatedUpdated() {
        // With nobody observing, the change signal is dropped instead of being queued.
        if (userPhysicalInformationEvent.hasObservers()) {
            userPhysicalInformationEvent.postValue(true)
        }
    }

    override suspend fun getPhysicalInformation(): PhysicalInformation {
        return withContext(Dispatchers.IO) {
            createLocalPhysicalInformationData(getUserPhysicalInformation())
        }
    }

    /**
     * Each posted event is mapped to a fresh read. The reads in map and onStart run on the IO
     * dispatcher because of flowOn.
     */
    override fun getPhysicalInformationFlow(): Flow<PhysicalInformation> {
        return userPhysicalInformationEvent.asFlow()
            .map {
                getPhysicalInformation()
            }
            // Emit the current information as soon as collection starts
            .onStart {
                emit(getPhysicalInformation())
            }.flowOn(Dispatchers.IO)
    }

    override suspend fun getPhysicalInformationProtoBytes(): ByteArray? {
        return withContext(Dispatchers.IO) {
            getUserPhysicalInformation().getProtoBytes()
        }
    }

    /**
     * Sets the registration fields on the loaded record and saves it. Any exception is logged and
     * reported as false instead of being thrown.
     */
    override suspend fun initializePhysicalInformation(registrationInfo: PairingManager.UserProfile): Boolean {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                getUserPhysicalInformation().apply {
                    setBirthdate(registrationInfo.birthDate)
                    gender = if (registrationInfo.isMale) PhysData.PbUserGender.Gender.MALE else PhysData.PbUserGender.Gender.FEMALE
                    setWeight(registrationInfo.weight.toFloat(), PhysData.PbUserWeight.WeightSettingSource.SOURCE_USER)
                    setHeight(registrationInfo.height.toFloat())
                    // The zero-based level is scaled to the proto numbering; for example, level 0
                    // gives 10 and level 2 gives 10 * 3 = 30.
                    trainingBackground = PhysData.PbUserTrainingBackground.TrainingBackground.forNumber(10 * (registrationInfo.trainingBackgroundLevel + 1))
                    // The zero-based index is shifted by one, so index 0 gives number 1.
                    typicalDay = PhysData.PbUserTypicalDay.TypicalDay.forNumber(registrationInfo.typicalDayIndex + 1)
                    save()
                }

                true
            } catch (e: Exception) {
                AppLogger.error("UserPhysicalInformationSugarDao", "Failed to initialize user's physical information", e)
                false
            }
        }
    }

    override suspend fun savePhysicalInformationProtoBytes(protoBytes: ByteArray) {
        withContext(Dispatchers.IO) {
            // An empty array is ignored and leaves the stored proto as it was.
            if (protoBytes.isNotEmpty()) {
                getUserPhysicalInformation().apply {
                    setProtoBytes(protoBytes)
                    save()
                }
            }
        }
    }

    override suspend fun updatePhysicalInformation(information: PhysicalInformation): PhysicalInformation {
        return withContext(Dispatchers.IO) {
            // When the caller gives no weight source, number 2 is passed to forNumber.
            val weightSource = information.weightSource ?: 2
            getUserPhysicalInformation().apply {
                setWeight(information.weight, PhysData.PbUserWeight.WeightSettingSource.forNumber(weightSource))
                setHeight(information.height)
                setBirthdate(information.birthday)
                gender = if (information.isMale) PhysData.PbUserGender.Gender.MALE else PhysData.PbUserGender.Gender.FEMALE
                maxHr = information.maximumHeartRate
                typicalDay = PhysData.PbUserTypicalDay.TypicalDay.forNumber(information.typicalDay)
                trainingBackground = PhysData.PbUserTrainingBackground.TrainingBackground.forNumber(information.trainingBackground)
                setSleepGoal(information.sleepGoal)
                maximumAerobicSpeed = information.maximumAerobicSpeed
                maximumAerobicPower = information.maximumAerobicPower
                vo2max = information.vo2max
                functionalThresholdPower = information.functionalThresholdPower
                // The change signal is posted after all fields are set on the instance, so an
                // active flow collector re-reads the record.
                notifyPhysInfoUpdatedUpdated()
            }

            // The result comes from a new read of the stored record through
            // getPhysicalInformation, not from the instance modified above.
            return@withContext getPhysicalInformation()
        }
    }
}
