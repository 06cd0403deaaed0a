/*
 * Declares storage for sports and for per-device sport records, with suspending reads and writes
 * plus Flow variants for the sport list, a subset by ids and a single sport. Sports are addressed
 * by a long id. Device sports are addressed by a device id string, and by a user id as well for
 * single-record reads, deletes and proto updates. Both kinds keep raw proto bytes that can be read
 * or replaced without loading the whole entity.
 */
package fi.velvotro.polarflow.core.database.domains.sport;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SportRoomDao {
    Object insertSport(SportEntity sportEntity, Continuation<? super Unit> continuation);

    Object insertDeviceSport(DeviceSportEntity deviceSportEntity, Continuation<? super Unit> continuation);

    Object getSports(Continuation<? super List<SportEntity>> continuation);

    Flow<List<SportEntity>> getSports(List<Long> ids);

    Object getSportsAddedLocally(Continuation<? super List<SportEntity>> continuation);

    Flow<List<SportEntity>> getSportsFlow();

    Object getSport(long id, Continuation<? super SportEntity> continuation);

    Flow<SportEntity> getSportFlow(long id);

    Object getSportProtoBytes(long id, Continuation<? super byte[]> continuation);

    /**
     * Unlike the other device-sport methods, this one takes no user id, so it is scoped by the
     * device id alone.
     */
    Object getDeviceSports(String deviceId, Continuation<? super List<DeviceSportEntity>> continuation);

    Object getDeviceSport(long userId, String deviceId, Continuation<? super DeviceSportEntity> continuation);

    Object getDeviceSportProtoBytes(long userId, String deviceId, Continuation<? super byte[]> continuation);

    Object deleteDeviceSport(long userId, String deviceId, Continuation<? super Unit> continuation);

    Object setSportParentIdentifier(long id, long parentId, Continuation<? super Unit> continuation);

    Object setSubSportId(long id, long subSportId, Continuation<? super Unit> continuation);

    Object setSportAddedLocally(long id, boolean addedLocally, Continuation<? super Unit> continuation);

    Object setSportProtoBytes(long id, byte[] protoBytes, Continuation<? super Unit> continuation);

    Object setDeviceSportProtoBytes(long userId, String deviceId, byte[] protoBytes, Continuation<? super Unit> continuation);
}
