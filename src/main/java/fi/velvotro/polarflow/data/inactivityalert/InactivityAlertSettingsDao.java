/*
 * Declares DAO access for a per-device inactivity alert flag: a read as a Flow and a suspending
 * write.
 */
package fi.velvotro.polarflow.data.inactivityalert;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface InactivityAlertSettingsDao {
    /**
     * Returns a Flow keyed by device id, so collectors can receive later changes.
     */
    Flow<Boolean> getInactivityAlertEnabled(String deviceId);

    /**
     * Suspend function in Java form: the Continuation is the last argument, and the Object result
     * is either Unit or the coroutine suspension marker.
     */
    Object setInactivityAlertEnabled(String deviceId, boolean isEnabled, Continuation<? super Unit> continuation);
}
