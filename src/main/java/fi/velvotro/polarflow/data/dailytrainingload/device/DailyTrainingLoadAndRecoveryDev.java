/*
 * Contract for writing a raw daily training load payload to a device.
 */
package fi.velvotro.polarflow.data.dailytrainingload.device;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface DailyTrainingLoadAndRecoveryDev {
    Object writeDailyTrainingLoadAndRecovery(byte[] data, Continuation<? super Unit> continuation);
}
