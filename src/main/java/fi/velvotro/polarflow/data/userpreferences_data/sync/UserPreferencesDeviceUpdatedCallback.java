/*
 * Declares a single suspending callback that receives a UserPreferencesData value and completes
 * with Unit; what it does is up to the implementer.
 */
package fi.velvotro.polarflow.data.userpreferences_data.sync;

import fi.velvotro.polarflow.models.userpreferences.UserPreferencesData;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UserPreferencesDeviceUpdatedCallback {
    Object userPreferencesUpdatedToDevice(UserPreferencesData userPreferencesData, Continuation<? super Unit> continuation);
}
