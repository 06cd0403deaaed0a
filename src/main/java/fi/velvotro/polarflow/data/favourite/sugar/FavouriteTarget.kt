/*
 * Keeps a favourite training target as a stored entity that wraps two child protobuf records, the
 * target and its identifier, and copies fields from them into plain columns. The secondary
 * constructor sets the owner ids and saves at once. Later, setFtstProto stores the target bytes
 * and derives the route id and favourite type from the first exercise target, while save copies
 * the ecosystem id and the created and modified times from the identifier record. syncTask always
 * throws, so this entity never goes through the generic sync path.
 */
package fi.velvotro.polarflow.data.favourite.sugar

import timeutil.DateTimeUtils

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.data.Entity
import fi.velvotro.polarflow.data.Identifier
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetProto
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import fi.velvotro.remote.representation.protobuf.Types

import util.RouteIdCodec

class FavouriteTarget() : Entity() {
    lateinit var ftstProto: TrainingSessionTargetProto
        private set
    lateinit var identifier: Identifier
        private set
    var userId: Long = -1L
        private set
    var ecosystemId: Long = -1L
        private set
    var created: String = ""
    var lastModified: String = ""
    var stravaSegmentRefId: Long = -1L
    var targetType: Int = FavouriteTargetProtoType.UNKNOWN.value
        private set
    var routeId: String = ""
        private set

    /**
     * save() reads the lateinit identifier, which throws if it was never assigned, so the field
     * setup has to run before the save here.
     */
    constructor(ecosystemId: Long, userId: Long) : this() {
        this.ecosystemId = ecosystemId
        this.userId = userId
        this.initializeProtoFields()
        this.save()
    }

    /**
     * Strava segments are split by sport, and a segment that is neither ride nor run maps to
     * UNKNOWN; any exercise target type not listed here falls to GENERAL.
     */
    fun getFavouriteTargetTypeFromExerciseTarget(target: TrainingSessionTarget.PbExerciseTarget): Int {
        return when (target.targetType) {
            Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_ROUTE -> FavouriteTargetProtoType.ROUTE.value
            Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_STRAVA_SEGMENT -> {
                return when (target.stravaSegmentTarget.stravaSegmentType) {
                    Structures.PbStravaSegmentTarget.PbStravaSegmentType.STRAVA_SEGMENT_TYPE_RIDE -> FavouriteTargetProtoType.STRAVA_RIDE.value
                    Structures.PbStravaSegmentTarget.PbStravaSegmentType.STRAVA_SEGMENT_TYPE_RUN -> FavouriteTargetProtoType.STRAVA_RUN.value
                    else -> FavouriteTargetProtoType.UNKNOWN.value
                }
            }
            Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_STEADY_RACE_PACE -> FavouriteTargetProtoType .STEADY_RACEPACE.value
            Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_ROUTE_RACE_PACE -> FavouriteTargetProtoType .ROUTE_RACEPACE.value
            else -> {
                FavouriteTargetProtoType.GENERAL.value
            }
        }
    }

    /**
     * A missing route or a route value of 0 gives an empty string; otherwise the encoded id is
     * printed as unsigned, so an encoded value of -1 becomes "18446744073709551615" rather than
     * "-1".
     */
    fun getRouteIdFromExerciseTarget(target: TrainingSessionTarget.PbExerciseTarget): String {
        return if (target.hasRoute() && target.route.value != 0L) {
            java.lang.Long.toUnsignedString(RouteIdCodec.encodeId(target.route.value))
        } else ""
    }

    /**
     * Whenever the identifier record is present, every save overwrites ecosystemId, created and
     * lastModified with its values, even if they were set by hand.
     */
    override fun save(): Long {
        val ids = this.identifier.proto
        if (ids != null) {
            this.ecosystemId = ids.ecosystemId
            this.lastModified = DateTimeUtils.systemDateTimeToIsoStringNoMillis(ids.lastModified)
            this.created = DateTimeUtils.systemDateTimeToIsoStringNoMillis(ids.created)
        }
        return super.save()
    }

    fun setFtstProto(protoBytes: ByteArray) {
        this.ftstProto.setProtoBytes(protoBytes)
        this.ftstProto.save()

        // Only the first exercise target decides the route id and type; with no targets, or no
        // parsed proto, both keep their previous values.
        val fts = this.ftstProto.proto
        fts?.let {
            if (it.exerciseTargetList.isNotEmpty()){
                this.routeId = getRouteIdFromExerciseTarget(it.getExerciseTarget(0))
                this.targetType = getFavouriteTargetTypeFromExerciseTarget(it.getExerciseTarget(0))
            }
        }

        // Saved after the derived fields change so the stored row matches them.
        this.save()
    }

    fun setIdentifier(protoBytes: ByteArray) {
        this.identifier.setProtoBytes(protoBytes)
        this.identifier.save()
    }

    @Throws(IllegalStateException::class)
    override fun syncTask() : SyncTask = throw IllegalStateException("This shouldn't be called!")
}
