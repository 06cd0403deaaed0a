package fi.velvotro.polarflow.data.trainingsessiontarget_data

import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.trainingsessiontarget.LocalTargetReference
import fi.velvotro.polarflow.models.trainingsessiontarget.LocalTargetReferences
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetSummary
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetProtoData

import kotlinx.coroutines.flow.Flow

import org.joda.time.DateTime
import org.joda.time.LocalDate

class PlaceHolderTrainingSessionTargetDaoImpl: TrainingSessionTargetDao {
    /**
     * Like every suspend member here except markAsDeleted, this throws inside the calling
     * coroutine. The error spreads through that coroutine's scope unless the call site catches it.
     */
    override suspend fun isTargetWriteSupportedByDevice(uuid: DeviceUuid): Boolean {
        TODO("Not yet implemented")
    }

    override suspend fun create(
        ecosystemId: Long,
        name: String,
        deviceId: String,
        bytes: ByteArray,
        protoBytes: ByteArray
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun delete(deviceTargetId: Long) {
        TODO("Not yet implemented")
    }

    override suspend fun saveProtoData(deviceTargetId: Long, bytes: ByteArray, protoBytes: ByteArray) {
        TODO("Not yet implemented")
    }

    override suspend fun saveEditedProtoData(oldId: Long, protoBytes: ByteArray, modifiedTime: DateTime): Boolean {
        TODO("Not yet implemented")
    }

    override suspend fun getTemporaryEcosystemId(): Long {
        TODO("Not yet implemented")
    }

    override suspend fun setEcosystemId(id: Long, ecosystemId: Long) {
        TODO("Not yet implemented")
    }

    override suspend fun markAsDeleted(deviceTargetId: Long) {
        // This completes normally without touching any data. A caller that marks a target deleted
        // and then reads it back through getTrainingTargetData or getTargetReference gets a
        // NotImplementedError, not a deleted target.
        return Unit
    }

    /**
     * This is neither a suspend function nor a flow builder, so the error is thrown while this
     * call runs, before any Flow object exists. A catch operator on the returned flow never sees
     * it; only a try around the call itself does.
     */
    override fun getUncompletedTrainingSessionTargetDataFlowInRange(
        fromDate: LocalDate,
        toDate: LocalDate
    ): Flow<TrainingSessionTargetData> {
        TODO("Not yet implemented")
    }

    override suspend fun getDeviceLastDayToWrite(uuid: DeviceUuid): LocalDate {
        TODO("Not yet implemented")
    }

    override suspend fun getTrainingTargetData(deviceTargetId: Long): TrainingSessionTargetData {
        TODO("Not yet implemented")
    }

    override suspend fun getReferences(from: LocalDate, to: LocalDate): LocalTargetReferences {
        TODO("Not yet implemented")
    }

    override suspend fun getReferences(dateTime: DateTime): LocalTargetReferences {
        TODO("Not yet implemented")
    }

    override suspend fun getTargetReference(deviceTargetId: Long): LocalTargetReference {
        TODO("Not yet implemented")
    }

    override suspend fun getTargetProtoBytes(deviceTargetId: Long): TrainingTargetProtoData {
        TODO("Not yet implemented")
    }

    override suspend fun getTrainingSessionTargetProtoBytes(deviceTargetId: Long): ByteArray {
        TODO("Not yet implemented")
    }

    override suspend fun update(
        deviceTargetId: Long,
        name: String,
        deviceId: String,
        deleted: Boolean,
        modified: Boolean,
        bytes: ByteArray,
        protoBytes: ByteArray
    ) {
        TODO("Not yet implemented")
    }

    override suspend fun setTrainingTargetDeleted(deviceTargetId: Long) {
        TODO("Not yet implemented")
    }

    override suspend fun getUncompletedTrainingSessionTargetSummary(id: Long): TrainingSessionTargetSummary {
        TODO("Not yet implemented")
    }
}
