package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import kotlin.enums.a_2;

/**
 * Kinds of test a training session can be.
 */
public enum TestType {
    NONE,
    RUNNING_TEST,
    CYCLING_TEST,
    FITNESS_TEST,
    WALKING_TEST;

    private static final t8.a_2 ENTRIES;

    static {
        ENTRIES = a_2.a(values());
    }

    public static t8.a_2 getEntries() {
        return ENTRIES;
    }
}
