/*
 * Declares the data-access contract for stored sports and per-device sport copies. Sport records
 * are addressed by sportId alone, and device sport records by sportId plus deviceId. Both kinds
 * expose their raw proto bytes for reading and writing without loading the whole entity. Every
 * method except getSportsFlow takes a Continuation and returns Object.
 */
package fi.velvotro.polarflow.data.sports.room;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SportRoomDao {
    /**
     * Device sport records need both keys, so the same sportId can exist separately for several
     * devices.
     */
    Object deleteDeviceSport(long sportId, String deviceId, Continuation<? super Unit> continuation);

    Object getDeviceSport(long sportId, String deviceId, Continuation<? super DeviceSportEntity> continuation);

    Object getDeviceSportProtoBytes(long sportId, String deviceId, Continuation<? super byte[]> continuation);

    Object getDeviceSports(String deviceId, Continuation<? super List<DeviceSportEntity>> continuation);

    Object getSport(long sportId, Continuation<? super SportEntity> continuation);

    Object getSportProtoBytes(long sportId, Continuation<? super byte[]> continuation);

    Object getSports(Continuation<? super List<SportEntity>> continuation);

    Object getSportsAddedLocally(Continuation<? super List<SportEntity>> continuation);

    /**
     * Returns at once without a Continuation; each list arrives only when the Flow is collected.
     */
    Flow<List<SportEntity>> getSportsFlow();

    Object insertDeviceSport(DeviceSportEntity deviceSportEntity, Continuation<? super Unit> continuation);

    Object insertSport(SportEntity sportEntity, Continuation<? super Unit> continuation);

    Object setDeviceSportProtoBytes(long sportId, String deviceId, byte[] protoBytes, Continuation<? super Unit> continuation);

    Object setSportAddedLocally(long sportId, boolean addedLocally, Continuation<? super Unit> continuation);

    Object setSportParentIdentifier(long sportId, long parentIdentifier, Continuation<? super Unit> continuation);

    Object setSportProtoBytes(long sportId, byte[] protoBytes, Continuation<? super Unit> continuation);

    Object setSubSportId(long sportId, long subSportId, Continuation<? super Unit> continuation);
}
