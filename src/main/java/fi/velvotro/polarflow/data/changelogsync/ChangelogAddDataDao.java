/*
 * Coroutine-based contract in which addOrUpdate takes a sync DataContainer and completes with Unit
 * through the Continuation.
 */
package fi.velvotro.polarflow.data.changelogsync;

import com.velvotro.sync.transport_messages.SyncTransportProto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ChangelogAddDataDao {
   Object addOrUpdate(SyncTransportProto.DataContainer container, Continuation<? super Unit> continuation);
}
