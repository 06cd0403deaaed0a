/*
 * Stores a per-device enabled flag, keyed by DeviceUuid; reads return a Flow that can emit new
 * values, and writes are suspend-style.
 */
package fi.velvotro.polarflow.data.findmyphone;

import fi.velvotro.polarflow.models.common.DeviceUuid;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface FindMyDeviceSettingsDao {
    Flow<Boolean> getFindMyDeviceEnabled(DeviceUuid deviceUuid);

    Object setFindMyDeviceEnabled(DeviceUuid deviceUuid, boolean enabled, Continuation<? super Unit> continuation);
}
