/*
 * Stores one enabled flag with no device key: it is observed as a Flow and written through a
 * suspend-style setter.
 */
package fi.velvotro.polarflow.data.findmyphone;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface FindMyPhoneSettingsDao {
    Flow<Boolean> getFindMyPhoneEnabled();

    Object setFindMyPhoneEnabled(boolean enabled, Continuation<? super Unit> continuation);
}
