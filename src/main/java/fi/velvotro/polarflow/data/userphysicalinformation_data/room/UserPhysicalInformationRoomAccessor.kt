/*
 * Keeps the current user's physical information as serialized PbUserPhysData protobuf bytes inside
 * a Room entity keyed by user id, behind the UserPhysicalInformationDao interface. Every read goes
 * through getEntity, which substitutes a default entity when the user has no row, so callers
 * always receive a value. Each update method follows the same sequence: read the entity, parse its
 * bytes, rebuild the message with new values and last-modified timestamps, then save a copy of the
 * entity. The heart rate calculator passed to the constructor is used both to build defaults and
 * to convert data into entities and protobufs.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data.room

import fi.velvotro.polarflow.core.database.domains.userphysicalinformation.UserPhysicalInformationRoomDao
import fi.velvotro.polarflow.core.database.domains.userphysicalinformation.UserPhysicalInformationRoomEntity
import fi.velvotro.polarflow.core.database.domains.userphysicalinformation.defaultPbUserPhysData
import fi.velvotro.polarflow.core.database.domains.userphysicalinformation.parseToPhysData
import fi.velvotro.polarflow.core.database.domains.userphysicalinformation.toEntity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.toSystemDateTime
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationDao
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarflow.models.userphysicalinformation.RegistrationPhysicalSettings
import fi.velvotro.polarmathsmart.heartrate.DefaultHRValuesCalculator
import fi.velvotro.polarmathsmart.heartrate.DefaultHRValuesCalculatorAndroidImpl
import fi.velvotro.remote.representation.protobuf.PhysData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime

/**
 * The calculator defaults to the Android implementation, and the same instance is used for default
 * data, entity conversion and proto building.
 */
class UserPhysicalInformationRoomAccessor(
    private val dao: UserPhysicalInformationRoomDao,
    private val currentUser: CurrentUserProvider,
    private val defaultHRValuesCalculator: DefaultHRValuesCalculator = DefaultHRValuesCalculatorAndroidImpl()
) : UserPhysicalInformationDao {

    /**
     * Returns a default entity for the current user.
     */
    internal fun defaultEntity() =
        defaultPbUserPhysData(defaultHRValuesCalculator).toEntity(
            currentUser.userId,
            defaultHRValuesCalculator
        )

    /**
     * The user id is read on every call. The default entity is returned without being saved here;
     * it is persisted only if an update method later passes a copy of it to dao.save.
     */
    private suspend fun getEntity(): UserPhysicalInformationRoomEntity {
        return dao.get(currentUser.userId) ?: defaultEntity()
    }

    override suspend fun getPhysicalInformation(): PhysicalInformation {
        return getEntity().toPhysicalInformation()
    }

    override fun getPhysicalInformationFlow(): Flow<PhysicalInformation> {
        // The user id for the query is read once, when the flow is created. Each emission maps a
        // missing row to the default values, so the flow never emits null.
        return dao.getFlow(currentUser.userId)
            .map { entity ->
                (entity ?: defaultEntity()).toPhysicalInformation()
            }
    }

    override suspend fun getPhysicalInformationProtoBytes(): ByteArray {
        // If the user has no row, this returns the default entity's bytes rather than an empty
        // array.
        return getEntity().protoBytes
    }

    override suspend fun savePhysicalInformationProtoBytes(protoBytes: ByteArray) {
        // Empty input is rejected up front with DatabaseCorruptedDataException, so an empty
        // payload is never stored as the user's data.
        if (protoBytes.isEmpty()) {
            throw DatabaseCorruptedDataException("Cannot save empty proto bytes.")
        }
        // The bytes are parsed and rebuilt through toEntity with the current user's id, so the
        // saved row is keyed to the current user.
        dao.save(
            protoBytes.parseToPhysData()
                .toEntity(currentUser.userId, defaultHRValuesCalculator)
        )
    }

    override suspend fun updateActivityLevel(activityLevel: Int) {
        val entity = getEntity()
        // The parsed message is the receiver inside apply, so the toBuilder call below copies it.
        // Fields other than typical day and the message timestamp keep their stored values.
        PhysData.PbUserPhysData.parseFrom(entity.protoBytes).apply {
            // The time is truncated to whole seconds, and one value stamps both the typical day
            // field and the whole message.
            val dateTimeNow = DateTime.now().withMillisOfSecond(0).toSystemDateTime()
            // For an activityLevel with no matching TypicalDay, forNumber returns null and the
            // generated builder's setValue throws, so nothing is saved.
            entity.copy(
                protoBytes = toBuilder()
                    .setTypicalDay(
                        PhysData.PbUserTypicalDay.newBuilder()
                            .setValue(PhysData.PbUserTypicalDay.TypicalDay.forNumber(activityLevel))
                            .setLastModified(dateTimeNow)
                            .build()
                    )
                    .setLastModified(dateTimeNow)
                    .build().toByteArray()
            ).run { dao.save(this) }
        }
    }

    override suspend fun updatePhysicalInformation(information: PhysicalInformation): PhysicalInformation {
        val entity = getEntity()
        val parsedData = PhysData.PbUserPhysData.parseFrom(entity.protoBytes)
        val currentInfo = entity.toPhysicalInformation()
        // Compared with equals. When there is no difference, the passed object is returned and
        // nothing is written, so no timestamp moves.
        if (currentInfo == information) {
            // Do nothing if there is no difference
            return information
        }

        // Unlike the other update methods, this timestamp keeps its milliseconds. One instant is
        // shared by the message and every field stamped below.
        val now = DateTime.now()

        // Each field keeps its stored lastModified only if its value is unchanged and the stored
        // field already has a timestamp; otherwise it gets now. For example, changing only weight
        // from 70 to 72 stamps weight with now and leaves height's old stamp, while an unchanged
        // field that was never stamped still receives now.
        val entityWithUpdatedPhysInfo = entity.copy(
            protoBytes = information.toProto(
                defaultHRValuesCalculator,
                protoLastModified = now.toSystemDateTime(),
                birthdayLastModified = if (information.birthday == currentInfo.birthday &&
                    parsedData.birthday.hasLastModified()
                ) {
                    // Unchanged birthday with an existing stamp, so the original modification time
                    // is carried over.
                    parsedData.birthday.lastModified
                } else {
                    now.toSystemDateTime()
                },
                genderLastModified = if (information.genderForPms == currentInfo.genderForPms &&
                    parsedData.gender.hasLastModified()
                ) {
                    // Gender is compared through genderForPms, the same view that is converted to
                    // the proto.
                    parsedData.gender.lastModified
                } else {
                    now.toSystemDateTime()
                },
                weightLastModified = if (information.weight == currentInfo.weight &&
                    parsedData.weight.hasLastModified()
                ) {
                    parsedData.weight.lastModified
                } else {
                    now.toSystemDateTime()
                },
                heightLastModified = if (information.height == currentInfo.height &&
                    parsedData.height.hasLastModified()
                ) {
                    // Height follows the same rule as weight: its stamp moves only when the value
                    // changes or no stamp exists.
                    parsedData.height.lastModified
                } else {
                    now.toSystemDateTime()
                },
                maximumHeartRateLastModified = if (information.maximumHeartRate == currentInfo.maximumHeartRate &&
                    parsedData.maximumHeartrate.hasLastModified()
                ) {
                    // The model's maximumHeartRate maps to the proto's maximumHeartrate field, so
                    // its stamp is read from there.
                    parsedData.maximumHeartrate.lastModified
                } else {
                    now.toSystemDateTime()
                },
                restingHeartRateLastModified = if (information.restingHeartRate == currentInfo.restingHeartRate &&
                    parsedData.restingHeartrate.hasLastModified()
                ) {
                    parsedData.restingHeartrate.lastModified
                } else {
                    now.toSystemDateTime()
                },
                aerobicThresholdLastModified = if (information.aerobicThreshold == currentInfo.aerobicThreshold &&
                    parsedData.aerobicThreshold.hasLastModified()
                ) {
                    parsedData.aerobicThreshold.lastModified
                } else {
                    now.toSystemDateTime()
                },
                anaerobicThresholdLastModified = if (information.anaerobicThreshold == currentInfo.anaerobicThreshold &&
                    parsedData.anaerobicThreshold.hasLastModified()
                ) {
                    parsedData.anaerobicThreshold.lastModified
                } else {
                    now.toSystemDateTime()
                },
                vo2maxLastModified = if (information.vo2max == currentInfo.vo2max &&
                    parsedData.vo2Max.hasLastModified()
                ) {
                    // The model's vo2max is checked against the proto's vo2Max field, whose stamp
                    // is reused when the value is unchanged.
                    parsedData.vo2Max.lastModified
                } else {
                    now.toSystemDateTime()
                },
                trainingBackgroundLastModified = if (information.trainingBackground == currentInfo.trainingBackground &&
                    parsedData.trainingBackground.hasLastModified()
                ) {
                    parsedData.trainingBackground.lastModified
                } else {
                    now.toSystemDateTime()
                },
                typicalDayLastModified = if (information.typicalDay == currentInfo.typicalDay &&
                    parsedData.typicalDay.hasLastModified()
                ) {
                    parsedData.typicalDay.lastModified
                } else {
                    now.toSystemDateTime()
                },
                functionalThresholdPowerLastModified =
                if (information.functionalThresholdPower == currentInfo.functionalThresholdPower &&
                    parsedData.functionalThresholdPower.hasLastModified()
                ) {
                    // Functional threshold power keeps its stored stamp under the same
                    // unchanged-and-stamped condition as the fields above.
                    parsedData.functionalThresholdPower.lastModified
                } else {
                    now.toSystemDateTime()
                },
                sleepGoalLastModified = if (information.sleepGoal == currentInfo.sleepGoal &&
                    parsedData.sleepGoal.hasLastModified()
                ) {
                    parsedData.sleepGoal.lastModified
                } else {
                    now.toSystemDateTime()
                },
                maximumAerobicPowerLastModified =
                if (information.maximumAerobicPower == currentInfo.maximumAerobicPower &&
                    parsedData.runningMaximumAerobicPower.hasLastModified()
                ) {
                    // The model's maximumAerobicPower is stored in the proto's
                    // runningMaximumAerobicPower field, so that field's stamp is the one kept.
                    parsedData.runningMaximumAerobicPower.lastModified
                } else {
                    now.toSystemDateTime()
                },
                maximumAerobicSpeedLastModified =
                if (information.maximumAerobicSpeed == currentInfo.maximumAerobicSpeed &&
                    parsedData.runningMaximumAerobicSpeed.hasLastModified()
                ) {
                    // Likewise, maximumAerobicSpeed corresponds to runningMaximumAerobicSpeed.
                    parsedData.runningMaximumAerobicSpeed.lastModified
                } else {
                    now.toSystemDateTime()
                }
            ).toByteArray()
        )
        dao.save(entityWithUpdatedPhysInfo)
        // The result is converted from the newly built bytes rather than echoing information, so
        // it reflects exactly what was stored.
        return entityWithUpdatedPhysInfo.toPhysicalInformation()
    }

    /**
     * This is the only update method that catches exceptions. A parse error, an unknown
     * trainingBackground number or a save error is logged and reported as false instead of being
     * thrown.
     */
    override suspend fun updateRegistrationPhysicalSettings(settings: RegistrationPhysicalSettings): Boolean {
        return try {
            val entity = getEntity()
            val parsedData = PhysData.PbUserPhysData.parseFrom(entity.protoBytes)
            val now = DateTime.now()
                .withMillisOfSecond(0).toSystemDateTime()

            // Only gender, weight, height and training background are replaced. All other fields
            // in parsedData are kept along with their existing timestamps.
            dao.save(
                entity.copy(
                    protoBytes = parsedData.toBuilder()
                        .setGender(
                            PhysData.PbUserGender.newBuilder()
                                .setValue(
                                    if (settings.isMale) {
                                        // The boolean allows only these two values, so false
                                        // always stores FEMALE.
                                        PhysData.PbUserGender.Gender.MALE
                                    } else {
                                        PhysData.PbUserGender.Gender.FEMALE
                                    }
                                ).setLastModified(now)
                                .build()
                        )
                        .setWeight(
                            PhysData.PbUserWeight.newBuilder()
                                .setValue(settings.weight)
                                .setSettingSource(PhysData.PbUserWeight.WeightSettingSource.SOURCE_USER)
                                .setLastModified(now)
                                .build()
                        )
                        .setHeight(
                            PhysData.PbUserHeight.newBuilder()
                                .setValue(settings.height)
                                .setLastModified(now)
                                .build()
                        )
                        .setTrainingBackground(
                            PhysData.PbUserTrainingBackground.newBuilder()
                                .setValue(
                                    PhysData.PbUserTrainingBackground.TrainingBackground.forNumber(
                                        settings.trainingBackground
                                    )
                                )
                                .setLastModified(now)
                                .build()
                        )
                        .setLastModified(now)
                        .build().toByteArray()
                )
            )
            // Reached only after dao.save returns without throwing.
            true
        } catch (e: Exception) {
            Logger.warn(
                "UserPhysicalInformationRoomAccessor",
                "Error when updating with RegistrationPhysicalSettings!",
                e
            )
            false
        }
    }

    /**
     * The value is stored as minutes exactly as given, with no range check.
     */
    override suspend fun updateSleepGoal(sleepGoal: Int) {
        val entity = getEntity()
        val parsedData = PhysData.PbUserPhysData.parseFrom(entity.protoBytes)
        val now = DateTime.now()
            .withMillisOfSecond(0).toSystemDateTime()
        // The sleep goal and the whole message share one second-truncated timestamp; all other
        // fields are left untouched.
        val parsedDataWithNewSleepGoal = parsedData.toBuilder()
            .setSleepGoal(
                PhysData.PbSleepGoal.newBuilder()
                    .setSleepGoalMinutes(sleepGoal)
                    .setLastModified(now)
                    .build()
            ).setLastModified(now)
            .build()

        // Saving a copy of a default entity here creates the user's first stored record.
        dao.save(entity.copy(protoBytes = parsedDataWithNewSleepGoal.toByteArray()))
    }
}
