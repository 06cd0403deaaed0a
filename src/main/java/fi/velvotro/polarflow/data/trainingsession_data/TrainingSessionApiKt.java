/*
 * Holds a public cap of 50 for paginated session reference requests.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

public final class TrainingSessionApiKt {
    public static final int TRAINING_SESSION_REFERENCES_PAGINATED_MAX_AMOUNT = 50;
}
