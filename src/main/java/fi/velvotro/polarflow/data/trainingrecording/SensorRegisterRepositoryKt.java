/*
 * Holds only a private TAG string constant and no other members.
 */
package fi.velvotro.polarflow.data.trainingrecording;

public final class SensorRegisterRepositoryKt {
    private static final String TAG = "SensorRegisterRepository";
}
