/*
 * Final class whose only member is a private string constant.
 */
package fi.velvotro.polarflow.data.trainingsession.sync;

public final class TrainingSessionDeviceAccessorKt {
    private static final String TAG = "TrainingSessionDeviceAccessor";
}
