/*
 * Stores one perceived recovery status record per date, holding three child proto entities: a base
 * proto, a sleep-rating proto and an identifier. Each child's remote path is the parent's remote
 * path plus a fixed suffix, and the proto setters and setRemotePath re-save the children whenever
 * that path or their bytes change. save() copies the ecosystem id and last-modified time from the
 * identifier proto into plain fields, so the list sync task can compare local state without
 * parsing protos. Sync goes through createSyncTask, because the inherited syncTask() throws.
 */
package fi.velvotro.polarflow.data.perceivedrecoverystatus

import com.orm.dsl.Unique
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.data.Entity
import fi.velvotro.polarflow.data.Identifier
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier
import timeutil.DateTimeUtils

class PerceivedRecoveryStatus : Entity {
    /**
     * Owning container; readLocalStatus only finds records whose list reference matches that
     * container's id.
     */
    var perceivedRecoveryStatusList: PerceivedRecoveryStatusList? = null
    var baseProto: PerceivedRecoveryStatusProto? = null
    var sleepProto: SleepRatingOnlyProto? = null
    var idProto: Identifier? = null
    /**
     * The uniqueness constraint allows only one row per date string.
     */
    @Unique
    var date: String? = null
    /**
     * Stays -1 until an identifier proto supplies an ecosystem id.
     */
    var ecosystemId: Long = -1L
    var lastModified: String? = null

    constructor() {}

    /**
     * Builds the device folder path from the date with its dashes removed, so a yyyy-MM-dd date
     * becomes /U/0/yyyyMMdd/PRS/. It then creates the child proto fields and persists the new
     * record at once.
     */
    constructor(newDate: String) : this() {
        date = newDate
        this.devicePath = "/U/0/" + date!!.replace("-", "") + "/PRS/"
        initializeProtoFields()
        save()
    }

    fun createSyncTask(currentDeviceProvider: CurrentDeviceProvider): SyncTask {
        return PerceivedRecoveryStatusSyncTask(this, currentDeviceProvider)
    }

    override fun syncTask(): SyncTask {
        // Callers must use createSyncTask, which needs a device provider.
        throw Exception("Not supported!")
    }

    /**
     * Mirrors the identifier's ecosystem id and last-modified time into this row before saving.
     * Without an identifier proto, the earlier values stay as they were.
     */
    override fun save(): Long {
        val id = idProto?.proto as PbIdentifier?
        if (id != null) {
            ecosystemId = id.ecosystemId
            lastModified = DateTimeUtils.systemDateTimeToIsoStringNoMillis(id.lastModified)
        }
        return super.save()
    }

    /**
     * Does nothing if no base proto exists. Otherwise it stores the bytes under remotePath +
     * "/base" and saves the child.
     */
    fun setBaseProtoBytes(protoBytes: ByteArray) {
        if (baseProto != null) {
            baseProto!!.protoBytes = protoBytes
            baseProto!!.setRemotePath(remotePath + "/base")
            baseProto!!.save()
        }
    }

    fun setSleepRatingProto(protoBytes: ByteArray) {
        if (sleepProto != null) {
            sleepProto!!.protoBytes = protoBytes
            sleepProto!!.setRemotePath(remotePath + "/sleep-rating")
            sleepProto!!.save()
        }
    }

    /**
     * Sets ecosystemId at once, or to -1 when the bytes yield no proto, but lastModified is
     * refreshed only by the next save(). It also clears the deleted flag so the identifier counts
     * as present.
     */
    fun setIdentifier(protoBytes: ByteArray) {
        if (idProto != null) {
            idProto!!.protoBytes = protoBytes
            val id = idProto!!.proto
            ecosystemId = if (id != null) {
                id.ecosystemId
            } else {
                -1L
            }
            idProto!!.setRemotePath(remotePath + "/id")
            idProto!!.setDeleted(false)
            idProto!!.save()
        }
    }

    /**
     * Propagates the new parent path to each existing child with its fixed suffix and saves each
     * one, so children never point at an old parent path.
     */
    override fun setRemotePath(path: String) {
        super.setRemotePath(path)
        if (baseProto != null) {
            baseProto!!.setRemotePath(remotePath + "/base")
            baseProto!!.save()
        }
        if (idProto != null) {
            idProto!!.setRemotePath(remotePath + "/id")
            idProto!!.save()
        }
        if (sleepProto != null) {
            sleepProto!!.setRemotePath(remotePath + "/sleep-rating")
            sleepProto!!.save()
        }
    }
}
