/*
 * Holds a public invalid natural-key marker string and a private log tag.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

public final class TrainingSessionGeneratorImplementationKt {
    public static final String INVALID_TRAINING_SESSION_NATURAL_KEY = "invalidNaturalKey";
    private static final String TAG = "TrainingSessionGeneratorImplementation";
}
