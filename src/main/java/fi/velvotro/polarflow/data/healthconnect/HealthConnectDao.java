/*
 * Declares suspend operations for Health Connect sync records, each looked up by a SyncInfoType
 * and user device id pair. It also declares a read and a write for a flag that says whether Health
 * Connect is enabled.
 */
package fi.velvotro.polarflow.data.healthconnect;

import fi.velvotro.polarflow.models.healthconnect.HealthConnectSyncInfo;
import fi.velvotro.polarflow.models.healthconnect.SyncInfoType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface HealthConnectDao {
   Object deleteSyncInfo(SyncInfoType type, String userDeviceId, Continuation<? super Unit> continuation);

   /**
    * Takes no key, unlike the single-record calls, and returns a list of records.
    */
   Object getDeletedSyncInfos(Continuation<? super List<HealthConnectSyncInfo>> continuation);

   Object getSyncInfo(SyncInfoType type, String userDeviceId, Continuation<? super HealthConnectSyncInfo> continuation);

   /**
    * Receives the whole record, so its key comes from the record's own fields rather than from
    * separate arguments.
    */
   Object insertSyncInfo(HealthConnectSyncInfo syncInfo, Continuation<? super Unit> continuation);

   Object isHealthConnectEnabled(Continuation<? super Boolean> continuation);

   Object setHealthConnectEnabled(boolean enabled, Continuation<? super Unit> continuation);
}
