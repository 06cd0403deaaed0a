/*
 * Declares the database operations for two tables: change records kept per user and domain, each
 * with a numeric marker and a validation status, and a device sync window kept per user and
 * domain. Every method takes a Continuation last and returns Object, which is how a Kotlin suspend
 * function looks on the JVM, so callers suspend until each result is ready.
 */
package fi.velvotro.polarflow.core.database.domains.changelogsync;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ChangelogSynchronizerRoomDao {
    Object insertChange(ChangelogSynchronizerChangeRoomEntity change, Continuation<? super Unit> continuation);

    Object updateChangelogSynchronizerChangeRoomEntity(ChangelogSynchronizerChangeRoomEntity change, Continuation<? super Unit> continuation);

    Object insertDeviceChangelogSyncWindowRoomEntity(DeviceChangelogSyncWindowRoomEntity window, Continuation<? super Unit> continuation);

    /**
     * Resolves to the largest marker among one user's valid changes in a domain, or null when
     * there is none.
     */
    Object getHighestMarkerByDomain(long userId, int domainId, Continuation<? super Long> continuation);

    /**
     * Pairs with getHighestMarkerByDomain: a marker obtained there yields only the valid changes
     * recorded after it.
     */
    Object getChangesByDomainAndMarker(long userId, int domainId, long marker, Continuation<? super List<ChangelogSynchronizerChangeRoomEntity>> continuation);

    Object getAllChangesByDomain(long userId, int domainId, Continuation<? super List<ChangelogSynchronizerChangeRoomEntity>> continuation);

    /**
     * Unlike getAllChangesByDomain, keeps only changes whose validation status is 0.
     */
    Object getAllValidChangesByDomain(long userId, int domainId, Continuation<? super List<ChangelogSynchronizerChangeRoomEntity>> continuation);

    Object getUniqueDomains(long userId, Continuation<? super List<Integer>> continuation);

    Object getDeviceChangelogSyncWindow(long userId, int domainId, Continuation<? super DeviceChangelogSyncWindowRoomEntity> continuation);

    Object getDeviceChangelogSyncWindows(long userId, Continuation<? super List<DeviceChangelogSyncWindowRoomEntity>> continuation);

    Object deleteDeviceChangelogSyncWindow(long userId, int domainId, Continuation<? super Unit> continuation);

    Object deleteChanges(List<Integer> list, Continuation<? super Unit> continuation);
}
