/*
 * Holds one constant, SPORT_ID_UNKNOWN, set to -1.
 */
package fi.velvotro.polarflow.models.trainingsession;

public final class TrainingSessionModelsKt {
    public final static int SPORT_ID_UNKNOWN = -1;
}
