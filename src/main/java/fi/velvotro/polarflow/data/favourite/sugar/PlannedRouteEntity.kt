/*
 * Stores one planned route per ecosystem id for a user, keeping the route proto and an optional
 * direction-instructions proto as separately saved entities. The secondary constructor fills the
 * identity fields, calls initializeProtoFields and then saves. Later, setPlannedRouteProto stores
 * the route bytes, derives routeId from them and saves again. Instructions are soft-deleted with a
 * flag rather than cleared.
 */
package fi.velvotro.polarflow.data.favourite.sugar

import com.orm.dsl.Unique

import fi.velvotro.polarflow.data.Entity
import fi.velvotro.polarflow.models.favourites.RouteEcosystemId
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask

class PlannedRouteEntity() : Entity() {
    private var userId: Long = -1
    private var routeId = ""
    /**
     * Sugar ORM makes this column unique, so the table holds at most one row per ecosystem id.
     */
    @Unique
    private lateinit var ecosystemID: String
    private lateinit var lastModified: String

    lateinit var prProto: PlannedRouteProto
        private set

    /**
     * Set to true each time new route bytes are stored through setPlannedRouteProto.
     */
    var updateToDevice: Boolean = false

    lateinit var instructionsProto: PlannedRouteInstructionsProto
        private set

    constructor(routeEcosystemId: RouteEcosystemId, userId: Long) : this() {
        this.ecosystemID = routeEcosystemId.id
        this.userId = userId
        this.lastModified = routeEcosystemId.lastModified

        initializeProtoFields()
        save()
    }

    fun getLastModified(): String {
        // Older stored entities may lack the value; fall back to an empty string
        if (!::lastModified.isInitialized) lastModified = ""
        return lastModified
    }

    fun getUserId(): Long {
        return this.userId
    }

    fun getRouteId(): String {
        return this.routeId
    }

    fun getRouteEcosystemId(): RouteEcosystemId {
        // Reads through getLastModified, so an unset value gives an empty string instead of
        // throwing.
        return RouteEcosystemId(ecosystemID, lastModified = getLastModified())
    }


    fun hasInstructions(): Boolean {
        // Returns false after deleteInstructions even though the instruction bytes stay stored.
        return instructionsProto.hasData() && !instructionsProto.isDeleted
    }

    fun setInstructionsProto(protoBytes: ByteArray) {
        instructionsProto.setProtoBytes(protoBytes)
        instructionsProto.isDeleted = false
        instructionsProto.save()
    }

    fun deleteInstructions() {
        instructionsProto.isDeleted = true
        instructionsProto.save()
    }

    fun setPlannedRouteProto(protoBytes: ByteArray, routeEcosystemId: RouteEcosystemId) {
        updateToDevice = true
        lastModified = routeEcosystemId.lastModified
        prProto.setProtoBytes(protoBytes)
        prProto.save()

        // The proto bytes are already saved when this throws, but the entity itself is not saved
        // again, so its stored routeId is unchanged.
        if (prProto.getProto()?.hasRouteId() != true || prProto.getProto()?.routeId?.value == 0L) {
            throw IllegalArgumentException("Planned route proto without routeId! ecosystemID: $ecosystemID")
        }

        // Route id is stored as an unsigned value
        val id = prProto.getProto()?.routeId?.value?.toULong().toString()
        this.routeId = id
        save()
    }

    override fun syncTask(): SyncTask {
        throw IllegalStateException("This shouldn't be called!")
    }
}
