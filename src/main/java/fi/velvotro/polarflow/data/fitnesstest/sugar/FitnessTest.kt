/*
 * Stores one fitness test, kept unique by its date string, together with its list, its result
 * proto and its identifier proto. Every save first copies the ecosystem id and the formatted
 * last-modified time out of the identifier proto. The ecosystemId getter also fills itself from
 * that proto when it is still null. The byte setters write bytes into the child protos that are
 * already attached and save only those children, not this entity.
 */
package fi.velvotro.polarflow.data.fitnesstest.sugar

import com.orm.dsl.Unique
import fi.velvotro.polarflow.data.Entity
import fi.velvotro.polarflow.data.Identifier
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.DateTimeUtils

class FitnessTest : Entity {
    @Unique
    var date: String = ""
        private set // should be set only when initialized
    var fitnessTestList: FitnessTestList? = null
    var ftresProto: FitnessTestResultProto? = null
    var ecosystemId: String? = null
        get() {
            if (field == null && identifier?.proto != null) {
                field = identifier?.proto?.ecosystemId.toString()
            }
            return field
        }

    var lastModified: String = ""

    var identifier: Identifier? = null

    var shouldShowUpdateVo2Max = false

    constructor() : super()

    /**
     * Runs initializeProtoFields before the first save, and the new entity is persisted as soon as
     * it is built.
     */
    constructor(date: String) {
        this.date = date
        initializeProtoFields()
        save()
    }

    override fun save(): Long {
        if (identifier?.proto != null) {
            ecosystemId = identifier?.proto?.ecosystemId.toString()
            lastModified = DateTimeUtils.formatPbSystemDateTime(identifier?.proto?.lastModified)
        }
        return super.save()
    }

    override fun syncTask(): SyncTask {
        throw UnsupportedOperationException("Should not be called. FitnessTestService provides sync tasks")
    }

    /**
     * Does nothing when no result proto is attached.
     */
    fun setFtresProto(protoBytes: ByteArray) {
        ftresProto?.protoBytes = protoBytes
        ftresProto?.save()
    }

    fun setIdentifier(protoBytes: ByteArray) {
        identifier?.protoBytes = protoBytes
        identifier?.save()
    }
}
