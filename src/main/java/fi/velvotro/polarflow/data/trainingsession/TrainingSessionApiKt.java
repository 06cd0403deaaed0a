package fi.velvotro.polarflow.data.trainingsession;

/**
 * Maximum number of training session references retrieved in one request.
 */
public final class TrainingSessionApiKt {
    /**
     * Page size for paginated reference requests.
     */
    public static final int TRAINING_SESSION_REFERENCES_PAGINATED_MAX_AMOUNT = 50;
}
