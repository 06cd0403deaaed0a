/*
 * Coroutine-style DAO contract whose single suspend-style call supplies the list of registered
 * sensors through its Continuation.
 */
package fi.velvotro.polarflow.data.trainingrecording;

import fi.velvotro.polarflow.service.trainingrecording.RegisteredSensor;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SensorRegisterDao {

    public Object getRegisteredSensors(final Continuation<? super List<RegisteredSensor>> continuation);
}
