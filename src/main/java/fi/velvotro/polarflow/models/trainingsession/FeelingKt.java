package fi.velvotro.polarflow.models.trainingsession;

/**
 * Lower bounds of the feeling bands, spaced 0.2 apart; -1.0 marks an invalid value.
 */
public final class FeelingKt {
    public static final float FEELING_VALUE_INVALID = -1.0f;
    public static final float FEELING_VALUE_LIMIT_SUPER = 0.0f;
    public static final float FEELING_VALUE_LIMIT_GREAT = 0.2f;
    public static final float FEELING_VALUE_LIMIT_OKAY = 0.4f;
    public static final float FEELING_VALUE_LIMIT_TOUCH = 0.6f;
    public static final float FEELING_VALUE_LIMIT_INJURED = 0.8f;
}
