/*
 * Keeps a user's physical information as a user id plus serialized PbUserPhysData protobuf bytes,
 * and rebuilds a PhysicalInformation model from them on demand. toPhysicalInformation parses the
 * bytes and passes the message to the companion extension, which maps each protobuf field, in
 * constructor order, into the model. equals and hashCode compare the byte array by content,
 * because the data class defaults would compare array references.
 */
package fi.velvotro.polarflow.core.database.domains.userphysicalinformation

import fi.velvotro.polarflow.core.utils.toLocalDate
import fi.velvotro.polarflow.core.utils.fromSystemDateTime
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarflow.models.userphysicalinformation.toFunctionalThresholdPower
import fi.velvotro.polarflow.models.userphysicalinformation.toHeartRate
import fi.velvotro.polarflow.models.userphysicalinformation.toMaximumAerobicPower
import fi.velvotro.polarflow.models.userphysicalinformation.toMaximumAerobicSpeed
import fi.velvotro.polarflow.models.userphysicalinformation.toVo2Max
import fi.velvotro.polarflow.models.userphysicalinformation.toWeightSource
import fi.velvotro.remote.representation.protobuf.PhysData
import org.joda.time.DateTime

data class UserPhysicalInformationRoomEntity(
    val userId: Long,
    val protoBytes: ByteArray,
) {
    companion object {
        /**
         * Reads the value out of each wrapped field, and gender becomes true only for MALE, so
         * every other gender value maps to false. Heart rates, aerobic speed and power, VO2max and
         * threshold power go through their own converters.
         */
        fun PhysData.PbUserPhysData.toPhysicalInformation(): PhysicalInformation =
            PhysicalInformation(
                weight.value,
                weight.settingSource?.toWeightSource(),
                height.value,
                birthday.value.toLocalDate(),
                if (gender.value == PhysData.PbUserGender.Gender.MALE) true else false,
                maximumHeartrate.toHeartRate(),
                // Without a modification time the epoch is used
                if (hasLastModified()) lastModified.fromSystemDateTime() else DateTime(0L),
                trainingBackground.value.number,
                typicalDay.value.number,
                sleepGoal.sleepGoalMinutes,
                runningMaximumAerobicSpeed.toMaximumAerobicSpeed(),
                runningMaximumAerobicPower.toMaximumAerobicPower(),
                vo2Max.toVo2Max(),
                functionalThresholdPower.toFunctionalThresholdPower(),
                restingHeartrate.toHeartRate(),
                aerobicThreshold.value,
                anaerobicThreshold.value
            )
    }

    /**
     * Decodes protoBytes again on every call; malformed bytes make parseFrom throw instead of
     * returning a partial model.
     */
    fun toPhysicalInformation(): PhysicalInformation =
        PhysData.PbUserPhysData.parseFrom(protoBytes).toPhysicalInformation()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserPhysicalInformationRoomEntity
        if (userId != other.userId) return false
        // Compares by content, so entities holding equal bytes in different arrays are equal.
        if (!protoBytes.contentEquals(other.protoBytes)) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes the id hash with the byte content hash using factor 31, so equal entities always
        // hash alike.
        return userId.hashCode() * 31 + protoBytes.contentHashCode()
    }
}
