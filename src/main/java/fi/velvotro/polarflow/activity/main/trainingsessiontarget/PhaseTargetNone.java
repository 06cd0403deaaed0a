package fi.velvotro.polarflow.activity.main.trainingsessiontarget;

/**
 * Singleton state meaning no phase target. Use instance, since the private constructor allows no
 * other copies.
 */
public final class PhaseTargetNone extends TrainingSessionTargetState {
    public static final PhaseTargetNone instance;

    private PhaseTargetNone() {
        // Passes null to the superclass constructor.
        super(null);
    }

    static {
        instance = new PhaseTargetNone();
    }
}
