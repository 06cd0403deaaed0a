/*
 * Holds only a private logging tag constant.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.trainingtarget;

public final class TrainingTargetProviderImplKt {
    private static final String TAG = "TrainingTargetProviderImpl";
}
