/*
 * Models one locally stored RR recording test: a row keyed by a date string that holds an
 * identifier, a result proto and an RR samples proto, and may point to an owning
 * RrRecordingTestList. The setters write bytes into a held proto entity and save that entity only,
 * so the test row itself needs a separate save(). save() copies the ecosystem id and last-modified
 * time out of the identifier proto before storing the row.
 */
package fi.velvotro.polarflow.data.rrrecordingtest.sugar

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.data.Entity
import fi.velvotro.polarflow.data.Identifier
import fi.velvotro.polarflow.data.trainingsession.exercise.RRSamplesProto
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier
import timeutil.DateTimeUtils

class RrRecordingTest() : Entity() {
    var ecosystemId: Long = 0
        private set
    lateinit var identifier: Identifier
        private set
    var date: String? = null
        private set
    var lastModified: String? = null
        private set
    lateinit var rrrecresProto: RrRecordingTestResultProto
        private set
    lateinit var rrSamplesProto: RRSamplesProto
        private set
    var rrRecordingTestList: RrRecordingTestList? = null

    /**
     * Calls initializeProtoFields before save(), because save() reads the lateinit identifier and
     * would throw if it were unset. So constructing a test stores it at once.
     */
    constructor(date: String) : this() {
        this.date = date
        initializeProtoFields()
        save()
    }

    override fun save(): Long {
        // When no identifier proto is present, ecosystemId and lastModified keep their previous
        // values. The cast throws if the proto is not a PbIdentifier.
        identifier.proto?.let {
            ecosystemId = (it as PbIdentifier).ecosystemId
            lastModified = DateTimeUtils.systemDateTimeToIsoStringNoMillis(it.lastModified)
        }
        return super.save()
    }

    @Deprecated("Deprecated in Java")
    override fun syncTask(): SyncTask {
        // Always throws, so this entity cannot supply its own sync task.
        throw UnsupportedOperationException("RrRecordingTestService provides the SyncTask!")
    }

    fun setIdentifierProtoBytes(protoBytes: ByteArray?) {
        identifier.setProtoBytes(protoBytes)
        identifier.save()
    }

    fun setRrRecordingTestResultProtoBytes(protoBytes: ByteArray) {
        rrrecresProto.setProtoBytes(protoBytes)
        rrrecresProto.save()
    }

    fun setRrSamplesProtoBytes(protoBytes: ByteArray?) {
        rrSamplesProto.setProtoBytes(protoBytes)
        rrSamplesProto.save()
    }
}
