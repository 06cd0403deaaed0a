/*
 * Declares the storage operations for favourite training session targets as Kotlin suspend
 * functions seen from Java: each takes a trailing Continuation and returns Object, and the real
 * result type is the Continuation's type argument. Favourites are addressed either by a long
 * favouriteId or by an identifier byte array. Device-scoped reads and writes take a DeviceUuid.
 * The route-related queries and markUpdatedToDevice work on the same store.
 */
package fi.velvotro.polarflow.data.favourite;

import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.favourites.DeviceFavouriteTrainingSessionTargets;
import fi.velvotro.polarflow.models.favourites.FavouriteData;
import fi.velvotro.polarflow.models.favourites.FavouriteProtoData;
import fi.velvotro.polarflow.models.favourites.FavouriteTargetData;
import fi.velvotro.polarflow.models.favourites.FavouriteTrainingSessionTargetReference;
import fi.velvotro.polarflow.models.favourites.PlannedRoute;
import fi.velvotro.polarflow.models.favourites.PlannedRouteInstructions;
import fi.velvotro.polarflow.models.favourites.RouteEcosystemId;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface FavouriteDao {
    /**
     * Declares IllegalArgumentException for tstBytes that cannot become a favourite. The created
     * favourite comes back as a Long through the continuation.
     */
    Object createFavouriteFromTst(byte[] tstBytes, Continuation<? super Long> continuation) throws IllegalArgumentException;

    Object deleteFavourite(long favouriteId, Continuation<? super Unit> continuation);

    Object favouriteFromTstExists(byte[] tstBytes, Continuation<? super Boolean> continuation);

    Object getDeviceFavouriteList(DeviceUuid deviceUuid, Continuation<? super DeviceFavouriteTrainingSessionTargets> continuation);

    /**
     * Returns the stored identifier as raw bytes. The byte[] overload of getFavouriteTargetData
     * takes bytes of the same kind.
     */
    Object getFavouriteIdentifier(long favouriteId, Continuation<? super byte[]> continuation);

    Object getFavouriteProtoData(long favouriteId, Continuation<? super FavouriteProtoData> continuation);

    Object getFavouriteTargetData(long favouriteId, Continuation<? super FavouriteTargetData> continuation);

    /**
     * Overload of the favouriteId variant above, keyed by identifier bytes instead. Java picks the
     * overload from the argument type, so passing a long or a byte[] selects between them.
     */
    Object getFavouriteTargetData(byte[] identifier, Continuation<? super FavouriteTargetData> continuation);

    Object getFavourites(Continuation<? super List<FavouriteTargetData>> continuation);

    Object getLocalReferences(Continuation<? super List<FavouriteTrainingSessionTargetReference>> continuation);

    Object getPlannedRouteInstructions(DeviceUuid deviceUuid, Continuation<? super List<PlannedRouteInstructions>> continuation);

    Object getPlannedRoutes(DeviceUuid deviceUuid, Continuation<? super List<PlannedRoute>> continuation);

    Object getRouteTypeTargetsCount(DeviceUuid deviceUuid, Continuation<? super Integer> continuation);

    Object getSupportedFavourites(DeviceUuid deviceUuid, Continuation<? super List<FavouriteData>> continuation);

    /**
     * Takes the same device and target-list arguments as saveDeviceFavourites, but yields a
     * Boolean instead of writing anything.
     */
    Object hasDeviceFavouritesChanged(DeviceUuid deviceUuid, DeviceFavouriteTrainingSessionTargets deviceFavouriteTrainingSessionTargets, Continuation<? super Boolean> continuation);

    Object hasFavourites(Continuation<? super Boolean> continuation);

    /**
     * A separate query from hasFavourites, so the two Boolean results need not agree.
     */
    Object hasRegularFavourites(Continuation<? super Boolean> continuation);

    Object isEditableFavourite(long favouriteId, Continuation<? super Boolean> continuation);

    Object markUpdatedToDevice(RouteEcosystemId routeEcosystemId, Continuation<? super Unit> continuation);

    Object saveDeviceFavourites(DeviceUuid deviceUuid, DeviceFavouriteTrainingSessionTargets deviceFavouriteTrainingSessionTargets, Continuation<? super Unit> continuation);

    /**
     * Unlike saveFavourite, which yields Unit, this yields a Boolean, so callers can see whether
     * the edited target was stored.
     */
    Object saveEditedFavouriteTarget(long favouriteId, byte[] targetProto, Continuation<? super Boolean> continuation);

    /**
     * Stores the reference together with two separate protobuf byte arrays: one for the id and one
     * for the target.
     */
    Object saveFavourite(FavouriteTrainingSessionTargetReference favouriteTrainingSessionTargetReference, byte[] idProto, byte[] targetProto, Continuation<? super Unit> continuation);

    Object setFavouriteIdProto(long favouriteId, byte[] idProto, Continuation<? super Unit> continuation);

    /**
     * Unit-returning sibling of deleteFavourite. Both take only the favouriteId.
     */
    Object setFavouriteLocallyDeleted(long favouriteId, Continuation<? super Unit> continuation);

    Object tstCanBeFavourite(byte[] tstBytes, Continuation<? super Boolean> continuation);
}
