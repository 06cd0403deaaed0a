/*
 * Keeps the current user's favourite training targets as SugarRecord FavouriteTarget rows, looked
 * up by USER_ID and ECOSYSTEM_ID, and turns them into view data by joining each stored training
 * session target proto with a route or route segment from RouteDao. Whether a training session
 * target is already a favourite is decided by comparing protos after volatile fields and empty
 * phases are cleared, and that same cleared form is what gets stored on create and edit. Locally
 * created favourites get negative temporary ids, while saveFavourite stores rows under the id of a
 * given reference. Device favourite lists are kept as strings on DeviceDao devices and are walked
 * to build supported-favourite, planned-route and instruction lists. Most public methods switch to
 * the IO dispatcher.
 */
package fi.velvotro.polarflow.data.favourite.sugar

import route.RouteDao
import com.orm.SugarRecord
import com.velvotro.services.datamodel.route.RouteDataModelProto.Route
import com.velvotro.services.datamodel.route.RouteDataModelProto.UserRoute
import com.velvotro.services.datamodel.routesegment.RouteSegmentDataModelProto.UserRouteSegment
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.favourite.FavouriteDao
import fi.velvotro.polarflow.data.favourites.favouriteIdsToString
import fi.velvotro.polarflow.data.favourites.stringToFavouriteIdList
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetProto
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesDao
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.favourites.DeviceFavouriteTrainingSessionTargets
import fi.velvotro.polarflow.models.favourites.FavouriteData
import fi.velvotro.polarflow.models.favourites.FavouriteProtoData
import fi.velvotro.polarflow.models.favourites.FavouriteTargetData
import fi.velvotro.polarflow.models.favourites.FavouriteTargetType
import fi.velvotro.polarflow.models.favourites.FavouriteTrainingSessionTargetReference
import fi.velvotro.polarflow.models.favourites.PlannedRoute
import fi.velvotro.polarflow.models.favourites.PlannedRouteInstructions
import fi.velvotro.polarflow.models.favourites.RouteEcosystemId
import fi.velvotro.polarflow.models.favourites.StravaRouteReference
import fi.velvotro.polarflow.models.favourites.favouriteslibrary.TrainingTargetHelper
import fi.velvotro.polarflow.models.trainingsessiontarget.PlannedRouteData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData
import fi.velvotro.polarflow.util.FormatUtils
import fi.velvotro.polarflow.util.KotlinUtils
import fi.velvotro.remote.representation.protobuf.Route.PbDirectionInstructions
import fi.velvotro.remote.representation.protobuf.Route.PbPlannedRoute
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbExerciseTarget
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget
import fi.velvotro.remote.representation.protobuf.Types.PbExerciseTargetType
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import timeutil.DateTimeUtils.systemDateTimeToIsoStringNoMillis
import timeutil.DateTimeUtils.nowSystemDateTime

/**
 * Every query is scoped to user.getUserId(). userPreferencesDao supplies the imperial flag for
 * formatting, routeDao supplies routes, segments and sync state, and deviceDao holds the
 * per-device favourite id lists and feature flags.
 */
class FavouriteSugarDao(private val user: CurrentUserProvider,
                        private val userPreferencesDao: UserPreferencesDao,
                        private val routeDao: RouteDao,
                        private val deviceDao: DeviceDao,
                        private val trainingTargetHelper: TrainingTargetHelper) : FavouriteDao {

    companion object {
        private const val TAG = "FavouriteSugarDao"

        /**
         * Only the first exercise target is ever inspected. It returns null, with a warning that
         * uses the target's name or an empty string, when the proto is null or has no exercise
         * targets.
         */
        internal fun getExerciseTarget(ftstProto: TrainingSessionTargetProto?): PbExerciseTarget? =
                if (ftstProto?.proto?.exerciseTargetCount ?: 0> 0) {
                    ftstProto?.proto?.getExerciseTarget(0)
                } else {
                    Logger.warn(TAG, "${ftstProto?.proto?.name?.text ?: ""} training session target doesn't have exercise targets")
                    null
                }
    }

    /**
     * Takes the first non-deleted row whose cleared proto equals the cleared input. It then
     * reloads that row by its ecosystemId before building the data, and requireNotNull throws
     * IllegalArgumentException if the reload finds nothing.
     */
    override suspend fun getFavouriteTargetData(tstProtoBytes: ByteArray): FavouriteTargetData? = withContext(IO) {
        val remoteFavouriteTarget = getSugarFavourites()
                .filterNot { it.isDeleted }
                .firstOrNull { favouriteTargetEqualsTst(it.ftstProto.protoBytes, tstProtoBytes) }
                ?: return@withContext null

        // The imperial flag is read once per call and passed on to parseTargetStrings for unit
        // formatting.
        val imperial = userPreferencesDao.isImperial(user.getUserId())
        createFavouriteTargetData(requireNotNull(getFavourite(remoteFavouriteTarget.ecosystemId)), imperial)
    }

    /**
     * A missing favourite yields a null proto, so the private overload returns false.
     */
    override suspend fun isEditableFavourite(ecosystemId: Long): Boolean = withContext(IO) {
        isEditableFavourite(getFavourite(ecosystemId)?.ftstProto)
    }

    /**
     * Only the FREE and VOLUME types are editable. PHASED targets can be favourites (see
     * tstCanBeFavourite) but are not editable.
     */
    private fun isEditableFavourite(targetProto: TrainingSessionTargetProto?) = when (getExerciseTarget(targetProto)?.targetType) {
        PbExerciseTargetType.EXERCISE_TARGET_TYPE_FREE,
        PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME -> true
        else -> false
    }

    /**
     * Returns null for an unknown id. getFavourite does not filter on isDeleted, so locally
     * deleted rows are still returned here.
     */
    override suspend fun getFavouriteTargetData(ecosystemId: Long): FavouriteTargetData? = withContext(IO) {
        val favourite = getFavourite(ecosystemId) ?: return@withContext null

        val imperial = userPreferencesDao.isImperial(user.getUserId())
        createFavouriteTargetData(favourite, imperial)
    }

    /**
     * Builds an unsaved row for the current user. Callers must set the proto and call save()
     * before the row persists.
     */
    private fun createFavouriteTarget(ecosystemId: Long) = FavouriteTarget(ecosystemId, user.getUserId())

    /**
     * The same routeId is looked up both as a user route and as a user route segment. When a
     * segment is found, PlannedRouteData is built from the segment instead of the route, while the
     * sort value and target strings receive both.
     */
    private suspend fun createFavouriteTargetData(favouriteTarget: FavouriteTarget, imperial: Boolean): FavouriteTargetData {
        val route = routeDao.getUserRoute(favouriteTarget.routeId)?.route
        val userRouteSegment = routeDao.getUserRouteSegment(favouriteTarget.routeId)
        val segment = userRouteSegment?.segment
        val trainingSessionTarget = favouriteTarget.ftstProto.proto
        val targetType = getTargetType(favouriteTarget.targetType, route)

        // created and lastModified are stored as ISO strings and are parsed back here. Rows
        // written by saveFavourite never set them in this class.
        return FavouriteTargetData(
                favouriteTarget.ecosystemId,
                FormatUtils.parseIsoMillis(favouriteTarget.created),
                FormatUtils.parseIsoMillis(favouriteTarget.lastModified),
                trainingTargetHelper.getTargetSortValue(trainingSessionTarget, route, segment),
                targetType,
                getSportId(favouriteTarget),
                trainingSessionTarget?.name?.text ?: "",
                trainingTargetHelper.parseTargetStrings(trainingSessionTarget, route, imperial, segment, null),
                trainingSessionTarget?.description?.text ?: "",
                isEditableFavourite(favouriteTarget.ftstProto),
                QuickTargetData.parseFromTrainingSessionTargetProto(trainingSessionTarget),
                if (segment != null) PlannedRouteData.build(segment) else PlannedRouteData.build(route),
                getThirdPartyId(route, userRouteSegment, targetType))
    }

    /**
     * Only devices whose list is non-null and contains the id are rewritten. Their list is rebuilt
     * without that id as "id modified" entries and stamped with the current time. Devices that do
     * not list the id are left untouched.
     */
    private suspend fun deleteFavouriteFromDevices(ecosystemId: Long) {
        deviceDao.getPolarDevices()
                .filter { it.favouriteTargetList != null }
                .forEach { device ->
                    val deviceFavouriteIds = stringToFavouriteIdList(device.favouriteTargetList!!).toMutableList()
                    deviceFavouriteIds
                            .firstOrNull { it.id == ecosystemId }
                            ?.let {
                                deviceDao.updateFavouriteTargets(device.uuid,
                                        deviceFavouriteIds
                                                .filter { it.id != ecosystemId }
                                                .joinToString { "${it.id} ${it.modified}" },
                                        DateTime.now())
                                Logger.info(TAG, "Deleted favourite $ecosystemId from device ${device.uuid}")
                            }
                }
    }

    /**
     * The two sides match through protobuf value equality of the normalised messages, so byte
     * order differences in the input do not matter.
     */
    private fun favouriteTargetEqualsTst(favouriteTarget: ByteArray, tstProto: ByteArray): Boolean =
            tstProtoWithClearedVolatileValues(favouriteTarget) == tstProtoWithClearedVolatileValues(tstProto)

    /**
     * Returns the first matching row, whether or not it is marked deleted.
     */
    private fun getFavourite(ecosystemId: Long): FavouriteTarget? =
            SugarRecord.find(FavouriteTarget::class.java,
                    "USER_ID = ? AND ECOSYSTEM_ID = ?",
                    user.getUserId().toString(), ecosystemId.toString()).firstOrNull()

    /**
     * A routeId equal to the text "null" is treated like a missing one. getPlannedRoutes and
     * getPlannedRouteInstructions use the same guard.
     */
    private suspend fun getRouteProtoByFavouriteId(ecosystemId: Long): Route? {
        val route = getFavourite(ecosystemId)?.routeId ?: ""

        return if (route.isNotEmpty() && route != "null")
            routeDao.getUserRoute(route)?.route
        else null
    }

    /**
     * Both Strava segment types return a fixed value, 1 or 2. Every other type takes the sportId
     * of the first exercise target, with 16 used when there is none.
     */
    private fun getSportId(favourite: FavouriteTarget): Int {
        if (favourite.targetType == FavouriteTargetProtoType.STRAVA_RUN.value) {
            return 1
        }
        if (favourite.targetType == FavouriteTargetProtoType.STRAVA_RIDE.value) {
            return 2
        }

        return getExerciseTarget(favourite.ftstProto)?.sportId?.value?.toInt() ?: 16
    }

    /**
     * Route types are split by the route's source, compared case-insensitively. For example,
     * "komoot" gives KOMOOT and "Strava" gives STRAVA_ROUTE, while a null route or any other
     * source gives ROUTE.
     */
    private fun getTargetType(targetType: Int, route: Route?): FavouriteTargetType {
        if (targetType == FavouriteTargetProtoType.ROUTE.value || targetType == FavouriteTargetProtoType.ROUTE_RACEPACE.value) {
            return if (isKomootRoute(route)) {
                FavouriteTargetType.KOMOOT
            } else if (isStravaRoute(route)) {
                FavouriteTargetType.STRAVA_ROUTE
            } else {
                FavouriteTargetType.ROUTE
            }
        }

        return if (targetType == FavouriteTargetProtoType.STRAVA_RIDE.value || targetType == FavouriteTargetProtoType.STRAVA_RUN.value) {
            FavouriteTargetType.STRAVA_SEGMENT
        } else {
            FavouriteTargetType.OTHER
        }
    }

    // Temporary ids are negative and below every existing id
    private suspend fun getTemporaryFavouriteEcosystemId(): Long {
        // Reads every stored favourite, including deleted ones and those without exercise
        // targets, so their ids are counted here too.
        val minValue = getSugarFavourites().minByOrNull { it.ecosystemId }?.ecosystemId ?: 0L
        // For example, stored ids 5, -2 and 8 give a minimum of -2 and a result of -3. Only
        // positive ids such as 3 and 7 give minOf(3, 0) - 1 = -1, and an empty table also gives
        // -1.
        return minOf(minValue, 0L) - 1L
    }

    /**
     * Strava segments use the segment's legacy id, while Komoot and Strava routes use the route's
     * sourceId. Every other type, and any missing source, gives an empty string.
     */
    private fun getThirdPartyId(route: Route?, segment: UserRouteSegment?, type: FavouriteTargetType): String = when (type) {
        FavouriteTargetType.STRAVA_SEGMENT -> segment?.legacySegmentId?.toString() ?: ""
        FavouriteTargetType.KOMOOT -> route?.sourceId ?: ""
        FavouriteTargetType.STRAVA_ROUTE -> route?.sourceId ?: ""
        else -> ""
    }

    private fun isKomootRoute(route: Route?): Boolean = route?.routeSource?.uppercase() == "KOMOOT"

    /**
     * Returns false when the device lacks planned routes. Otherwise every non-Komoot route is
     * supported, including a favourite whose route cannot be found, and Komoot routes are
     * supported only when the device supports Komoot.
     */
    private suspend fun isRouteSupported(plannedRoutes: Boolean, komoot: Boolean, ecosystemId: Long): Boolean {
        if (plannedRoutes) {
            val routeProto = getRouteProtoByFavouriteId(ecosystemId)
            return !isKomootRoute(routeProto) || komoot
        }
        return false
    }

    private fun isStravaRoute(route: Route?): Boolean = route?.routeSource?.uppercase() == "STRAVA"

    /**
     * A first exercise target that has a phases message with zero phases gets that message
     * cleared, so it compares equal to one that never had phases. The bytes must parse as
     * PbTrainingSessionTarget, otherwise parseFrom throws.
     */
    private fun removeInvalidPhasesFromTrainingSessionTargetProto(trainingSessionTargetProto: ByteArray?): ByteArray {
        val ftst = PbTrainingSessionTarget.parseFrom(trainingSessionTargetProto).toBuilder()

        if (ftst.exerciseTargetCount > 0 &&
                ftst.getExerciseTarget(0).hasPhases() &&
                ftst.getExerciseTarget(0).phases.phaseCount == 0) {
            ftst.setExerciseTarget(0, ftst.getExerciseTarget(0).toBuilder().clearPhases().build())
        }

        return ftst.build().toByteArray()
    }

    /**
     * Clears start time, event id, target done, the obsolete program id and the source identifier,
     * so the same target taken from different sessions compares equal. The result is both the
     * comparison key and the form that gets stored.
     */
    private fun tstProtoWithClearedVolatileValues(protoBytes: ByteArray?): PbTrainingSessionTarget =
            removeInvalidPhasesFromTrainingSessionTargetProto(protoBytes).let { targetTst ->
                PbTrainingSessionTarget.parseFrom(targetTst).toBuilder()
                        .clearStartTime()
                        .clearEventId()
                        .clearTargetDone()
                        .clearOBSOLETETrainingProgramId()
                        .clearSourceIdentifier()
                        .build()
            }

    /**
     * Stores the cleared proto under a fresh negative id, with created and lastModified set to the
     * same timestamp, and returns that id.
     */
    @Throws(IllegalArgumentException::class)
    override suspend fun createFavouriteFromTst(tstProtoBytes: ByteArray): Long = withContext(IO) {
        val ecosystemId = getTemporaryFavouriteEcosystemId()
        Logger.info(TAG, "createFavouriteFromTst temporaryEcosystemId: $ecosystemId")

        createFavouriteTarget(ecosystemId).apply {
            try {
                setFtstProto(tstProtoWithClearedVolatileValues(tstProtoBytes).toByteArray())
                val timestamp = systemDateTimeToIsoStringNoMillis(FormatUtils.currentSystemDateTime())

                lastModified = timestamp
                created = timestamp

                save()
            } catch (e: Exception) {
                // Removes any partly saved row before the failure is rethrown as
                // IllegalArgumentException, so no half-built favourite stays under the temporary
                // id.
                delete()
                throw IllegalArgumentException("Creating favourite target from tst proto failed: $e")
            }
        }

        return@withContext ecosystemId
    }

    /**
     * This is a hard delete of the row and leaves device favourite lists unchanged.
     * setFavouriteLocallyDeleted only flags the row and also cleans the device lists.
     */
    override suspend fun deleteFavourite(ecosystemId: Long) {
        withContext(IO) {
            getFavourite(ecosystemId)?.delete()
        }
    }

    /**
     * Uses the same non-deleted filter and normalised comparison as
     * getFavouriteTargetData(ByteArray).
     */
    override suspend fun favouriteFromTstExists(tstProtoBytes: ByteArray): Boolean = withContext(IO) {
        getSugarFavourites()
                .filterNot { it.isDeleted }
                .any { favouriteTargetEqualsTst(it.ftstProto.protoBytes, tstProtoBytes) }
    }

    /**
     * An unknown device, or one with no stored list, yields an epoch timestamp and an empty id
     * list. The timestamp is passed on as DateTime.toString().
     */
    override suspend fun getDeviceFavouriteList(deviceUuid: DeviceUuid): DeviceFavouriteTrainingSessionTargets = withContext(IO) {
        val device = deviceDao.getDevice(deviceUuid)
        val lastModified = device?.favouriteTargetListLastModified ?: DateTime(0L)
        val favouriteIds = device?.favouriteTargetList?.let { favouriteIdsList -> stringToFavouriteIdList(favouriteIdsList) } ?: listOf()
        val deviceFavourites = DeviceFavouriteTrainingSessionTargets(lastModified.toString(), favouriteIds)

        Logger.verbose(TAG, "DeviceFavouriteList with deviceId $deviceUuid: $deviceFavourites")

        deviceFavourites
    }

    /**
     * Throws IllegalArgumentException when no row exists. Otherwise it returns the stored
     * identifier bytes exactly as stored.
     */
    override suspend fun getFavouriteIdentifier(ecosystemId: Long): ByteArray = withContext(IO) {
        val favourite = getFavourite(ecosystemId) ?: throw IllegalArgumentException(
                "Could not find FavouriteTarget with remote identifier: ${user.getUserId()}" +
                        "and ecosystemId $ecosystemId,"
        )
        favourite.identifier.protoBytes
    }

    /**
     * Throws IllegalArgumentException both when the row is missing and, through requireNotNull,
     * when its stored proto is null. The flag reports whether the first exercise target has a
     * route.
     */
    override suspend fun getFavouriteProtoData(ecosystemId: Long): FavouriteProtoData = withContext(IO) {
        getFavourite(ecosystemId)?.run {
            val trainingSessionTargetProto = requireNotNull(ftstProto.proto)

            return@withContext FavouriteProtoData(
                    trainingSessionTargetProto.toByteArray(),
                    getExerciseTarget(ftstProto)?.hasRoute() ?: false)

        } ?: throw IllegalArgumentException(
                "Could not find FavouriteTarget with remote identifier: ${user.getUserId()}" +
                        " and ecosystemId $ecosystemId,"
        )
    }

    /**
     * Skips deleted rows and rows without exercise targets. Temporary negative ids are kept here,
     * unlike in getSupportedFavourites.
     */
    override suspend fun getFavourites(): List<FavouriteTargetData> = withContext(IO) {
        val imperial = userPreferencesDao.isImperial(user.getUserId())
        getSugarFavourites()
                .filter { !it.isDeleted && (it.ftstProto.proto?.exerciseTargetCount ?: 0) > 0 }
                .map { createFavouriteTargetData(it, imperial) }
    }

    /**
     * Covers every row, including deleted and temporary ones. stravaSegmentRefId is -1 for rows
     * saved through saveFavourite without a Strava reference.
     */
    override suspend fun getLocalReferences(): List<FavouriteTrainingSessionTargetReference> = withContext(IO) {
        getSugarFavourites()
                .map {
                    FavouriteTrainingSessionTargetReference(
                            it.ecosystemId,
                            it.created,
                            it.lastModified,
                            "",
                            StravaRouteReference(it.stravaSegmentRefId, ""),
                            it.isDeleted)
                }
    }

    /**
     * Walks the device's favourite ids in list order. Ids without a row, without a routeId, or
     * whose route has no legacy route with instructions add nothing, and segments are not
     * consulted here.
     */
    override suspend fun getPlannedRouteInstructions(deviceUuid: DeviceUuid): List<PlannedRouteInstructions> = withContext(IO) {
        val instructions = mutableListOf<PlannedRouteInstructions>()

        getDeviceFavouriteList(deviceUuid).favouriteIds.forEach {
            val routeId = getFavourite(it.id)?.routeId ?: ""

            if (routeId.isNotEmpty() && routeId != "null") {
                val userRoute = routeDao.getUserRoute(routeId)

                userRoute?.legacyRoute?.let {
                    if (it.hasInstructions()) {
                        instructions.add(
                                PlannedRouteInstructions(
                                        it.instructions.unpack(PbDirectionInstructions::class.java).toByteArray(),
                                        RouteEcosystemId(routeId)))
                    }
                }
            }
        }

        instructions
    }

    /**
     * Each favourite on the device list is resolved first as a user route and, only when none
     * exists, as a user route segment. Entries for segments pass true as the last argument.
     */
    override suspend fun getPlannedRoutes(deviceUuid: DeviceUuid): List<PlannedRoute> = withContext(IO) {
        val requestedPlannedRoutes = mutableListOf<PlannedRoute>()

        getDeviceFavouriteList(deviceUuid).favouriteIds.forEach {
            val routeId = getFavourite(it.id)?.routeId ?: ""

            if (routeId.isNotEmpty() && routeId != "null") {
                val userRoute = routeDao.getUserRoute(routeId)

                if (userRoute != null) {
                    val route = with(userRoute) {
                        legacyRoute?.let {
                            // If unpacking the legacy payload fails, a warning is logged and null
                            // is used, but the entry is still added with its user route proto.
                            try {
                                it.route.unpack(PbPlannedRoute::class.java).toByteArray()
                            } catch (e: Exception) {
                                Logger.warn(TAG, "Error when parsing PbPlannedRoute with id $routeId", e)
                                null
                            }
                        }
                    }
                    // The user route is copied through a byte round trip with its legacy route
                    // cleared, so the legacy payload appears only in the separate route field.
                    val userRouteProto = UserRoute.parseFrom(userRoute.toByteArray()).toBuilder().clearLegacyRoute().build().toByteArray()
                    val ecosystemId = RouteEcosystemId(routeId)
                    // An entry is flagged for update whenever routeDao reports the route as not
                    // yet synced.
                    val flaggedForUpdate = !routeDao.isSynced(routeId)

                    requestedPlannedRoutes.add(PlannedRoute(userRouteProto, route, ecosystemId, flaggedForUpdate))
                } else {
                    val userRouteSegment = routeDao.getUserRouteSegment(routeId)

                    if (userRouteSegment != null) {
                        val routeSegment = with(userRouteSegment) {
                            legacySegment?.let {
                                try {
                                    legacySegment.unpack(PbPlannedRoute::class.java).toByteArray()
                                } catch (e: Exception) {
                                    Logger.warn(TAG, "Error when parsing PbPlannedRoute with id $routeId", e)
                                    null
                                }
                            }
                        }
                        // This mirrors the route branch, with the legacy segment cleared from the
                        // copy.
                        val userRouteSegmentProto = UserRouteSegment.parseFrom(userRouteSegment.toByteArray()).toBuilder().clearLegacySegment().build().toByteArray()
                        val ecosystemId = RouteEcosystemId(routeId)
                        val flaggedForUpdate = !routeDao.isSynced(routeId)

                        requestedPlannedRoutes.add(PlannedRoute(userRouteSegmentProto, routeSegment, ecosystemId, flaggedForUpdate, true))
                    }
                }
            }
        }

        requestedPlannedRoutes
    }

    /**
     * Counts exactly the entries getPlannedRoutes returns, so device ids without a resolvable
     * route or segment are not counted.
     */
    override suspend fun getRouteTypeTargetsCount(deviceUuid: DeviceUuid): Int = withContext(IO) {
        getPlannedRoutes(deviceUuid).size
    }

    /**
     * Returns every row of the current user without any filtering and does not switch dispatcher
     * itself. Every caller in this class wraps it in withContext(IO).
     */
    fun getSugarFavourites(): List<FavouriteTarget> =
            SugarRecord.find(FavouriteTarget::class.java,
                    "USER_ID = ? ",
                    user.getUserId().toString())

    /**
     * Leaves out deleted rows, temporary ids (zero or below) and rows without exercise targets. It
     * returns an empty list for an unknown device or one whose maximum number of favourites is 0.
     */
    override suspend fun getSupportedFavourites(deviceUuid: DeviceUuid): List<FavouriteData> = withContext(IO) {
        val supportedFavourites = mutableListOf<FavouriteData>()
        val allFavourites = getSugarFavourites()
                .filter { !it.isDeleted && it.ecosystemId > 0 && (it.ftstProto.proto?.exerciseTargetCount ?: 0) > 0 }
        val device = deviceDao.getDevice(deviceUuid) ?: return@withContext listOf<FavouriteData>()
        val features = device.features

        if (features.maxNumberOfFavouriteTrainingTargets == 0) {
            return@withContext listOf<FavouriteData>()
        }

        val supportsRacePace = features.supportsRacePace()
        val supportsStravaRunning = features.supportsStravaRunningSegments()
        val supportsStravaCycling = features.supportsStravaCyclingSegments()
        val supportsPlannedRoutes = features.supportsPlannedRoutes()
        val supportsKomoot = features.supportsKomoot()

        val deviceFavourites = getDeviceFavouriteList(deviceUuid)
        val imperial = userPreferencesDao.isImperial(user.getUserId())

        allFavourites.forEach { favourite ->
            val isSupported = when (favourite.targetType) {
                // Only plain ROUTE checks Komoot. ROUTE_RACEPACE needs race pace and planned
                // routes, and unknown types are unsupported.
                FavouriteTargetProtoType.ROUTE.value -> isRouteSupported(supportsPlannedRoutes, supportsKomoot, favourite.ecosystemId)
                FavouriteTargetProtoType.STRAVA_RUN.value -> supportsStravaRunning
                FavouriteTargetProtoType.STRAVA_RIDE.value -> supportsStravaCycling
                FavouriteTargetProtoType.STEADY_RACEPACE.value -> supportsRacePace
                FavouriteTargetProtoType.ROUTE_RACEPACE.value -> supportsRacePace && supportsPlannedRoutes
                FavouriteTargetProtoType.GENERAL.value -> true
                else -> false
            }
            // For example, with a device list of ids [7, 3] and a favourite with id 3, index is 1
            // and isOnDevice is true. A favourite not on the list gets Int.MAX_VALUE, which sorts
            // after any real index.
            val index = deviceFavourites.favouriteIds.indexOfFirst { it.id == favourite.ecosystemId }
            val isOnDevice = index > -1

            supportedFavourites.add(FavouriteData(
                    createFavouriteTargetData(favourite, imperial),
                    isOnDevice,
                    if (isOnDevice) index else Int.MAX_VALUE,
                    isSupported))
        }

        return@withContext supportedFavourites
    }

    /**
     * Only the id lists are compared, so a different modified string alone does not count as a
     * change.
     */
    override suspend fun hasDeviceFavouritesChanged(deviceUuid: DeviceUuid, favourites: DeviceFavouriteTrainingSessionTargets): Boolean = withContext(IO) {
        val deviceFavourites = getDeviceFavouriteList(deviceUuid)

        return@withContext deviceFavourites.favouriteIds != favourites.favouriteIds
    }

    /**
     * This also counts temporary rows and rows without exercise targets.
     */
    override suspend fun hasFavourites(): Boolean = withContext(IO) {
        getSugarFavourites().any { !it.isDeleted }
    }

    /**
     * Only GENERAL type rows count.
     */
    override suspend fun hasRegularFavourites(): Boolean = withContext(IO) {
        getSugarFavourites()
                .filterNot { it.isDeleted }
                .any { it.targetType == FavouriteTargetProtoType.GENERAL.value }
    }

    /**
     * Delegates straight to routeDao without switching dispatcher.
     */
    override suspend fun markUpdatedToDevice(ecosystemId: RouteEcosystemId) {
        routeDao.markUpdated(ecosystemId.id)
    }

    /**
     * favourites.modified must parse with DateTime.parse, otherwise the call throws.
     */
    override suspend fun saveDeviceFavourites(deviceUuid: DeviceUuid, favourites: DeviceFavouriteTrainingSessionTargets) {
        withContext(IO) {
            deviceDao.updateFavouriteTargets(
                    deviceUuid,
                    favourites.favouriteIdsToString(),
                    DateTime.parse(favourites.modified))
        }
    }

    /**
     * Returns false when no row exists. Otherwise it replaces the proto with its cleared form,
     * refreshes lastModified, and moves the identifier's last modified forward only when the
     * stored identifier parses.
     */
    override suspend fun saveEditedFavouriteTarget(ecosystemId: Long, tstProtoBytes: ByteArray): Boolean = withContext(IO) {
        getFavourite(ecosystemId)?.apply {
            setFtstProto(tstProtoWithClearedVolatileValues(tstProtoBytes).toByteArray())
            lastModified = KotlinUtils.nowIso8601Timestamp()
            identifier.proto?.let {
                setIdentifier(it.toBuilder().setLastModified(nowSystemDateTime()).build().toByteArray())
            }

            save()
        } ?: return@withContext false

        return@withContext true
    }

    /**
     * Updates the row for reference.id or creates it, storing the proto and identifier bytes as
     * given without clearing any fields. Any failure is logged, the row is hard-deleted, and the
     * error is not rethrown.
     */
    override suspend fun saveFavourite(reference: FavouriteTrainingSessionTargetReference,
                                       protoBytes: ByteArray,
                                       idBytes: ByteArray) = withContext(IO) {
        try {
            val favourite = getFavourite(reference.id) ?: createFavouriteTarget(reference.id)

            favourite.apply {
                setFtstProto(protoBytes)
                setIdentifier(idBytes)
                // A missing Strava reference is stored as -1.
                stravaSegmentRefId = reference.stravaReference?.id ?: -1
                save()
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Error when saving favourite ecosystemId ${reference.id}.", e)
            deleteFavourite(reference.id)
        }

        Unit
    }

    /**
     * Does nothing when no row exists.
     */
    override suspend fun setFavouriteIdProto(ecosystemId: Long, idBytes: ByteArray) = withContext(IO) {
        getFavourite(ecosystemId)?.apply {
            setIdentifier(idBytes)
            save()
            Logger.info(TAG, "Favourite id saved for $ecosystemId")
        }
        Unit
    }

    /**
     * Flags the row and saves it, then runs the device list cleanup even if no row was found.
     */
    override suspend fun setFavouriteLocallyDeleted(ecosystemId: Long) = withContext(IO) {
        getFavourite(ecosystemId)?.apply {
            isDeleted = true
            save()
        }
        deleteFavouriteFromDevices(ecosystemId)
    }

    /**
     * Looks only at the first exercise target. FREE, VOLUME and PHASED qualify, which is one more
     * type than isEditableFavourite accepts.
     */
    override suspend fun tstCanBeFavourite(tstProto: ByteArray): Boolean = when (PbTrainingSessionTarget.parseFrom(tstProto)?.getExerciseTarget(0)?.targetType) {
        PbExerciseTargetType.EXERCISE_TARGET_TYPE_FREE,
        PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME,
        PbExerciseTargetType.EXERCISE_TARGET_TYPE_PHASED
        -> true
        else -> false
    }
}
