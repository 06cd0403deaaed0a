/*
 * Holds only a private log tag constant and has no other members.
 */
package fi.velvotro.polarflow.data.automatictrainingdetection;

public final class AutomaticTrainingDetectionFirebaseConfigCheckerKt {
    private static final String TAG = "AutomaticTrainingDetectionFirebaseConfigChecker";
}
