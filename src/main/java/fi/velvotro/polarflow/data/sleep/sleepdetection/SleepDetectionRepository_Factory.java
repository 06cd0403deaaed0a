/*
 * Dagger factory that builds SleepDetectionRepository, which has no dependencies. create hands out
 * one shared factory that the holder class initializes lazily.
 */
package fi.velvotro.polarflow.data.sleep.sleepdetection;

import dagger.internal.Factory;

public final class SleepDetectionRepository_Factory implements Factory<SleepDetectionRepository> {

    private static final class InstanceHolder {
        private static final SleepDetectionRepository_Factory INSTANCE = new SleepDetectionRepository_Factory();
    }

    public static SleepDetectionRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SleepDetectionRepository newInstance() {
        return new SleepDetectionRepository();
    }

    @Override
    public SleepDetectionRepository get() {
        // Builds a new repository on every call; this factory keeps no instance.
        return newInstance();
    }
}
