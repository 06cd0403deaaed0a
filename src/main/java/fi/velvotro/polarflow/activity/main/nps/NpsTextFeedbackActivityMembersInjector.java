/*
 * Assigns each dependency of NpsTextFeedbackActivity into its matching field. The three methods
 * are static and independent of one another, so they can run in any order, and each one overwrites
 * whatever the field held before.
 */
package fi.velvotro.polarflow.activity.main.nps;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig;
import fi.velvotro.polarflow.data.atp.AtpRateData;
import fi.velvotro.polarflow.data.nps.NpsScoreRepository;

/**
 * Static setters that assign the text feedback screen's dependencies straight into its fields.
 */
public abstract class NpsTextFeedbackActivityMembersInjector implements MembersInjector {
    /**
     * Writes the Kotlin lateinit property directly as a field, which works because a non-private
     * lateinit exposes its backing field.
     */
    public static void injectNpsScoreRepository(NpsTextFeedbackActivity instance, NpsScoreRepository npsScoreRepository) {
        instance.npsScoreRepository = npsScoreRepository;
    }

    public static void injectRemoteConfig(NpsTextFeedbackActivity instance, RemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectAtpRateData(NpsTextFeedbackActivity instance, AtpRateData atpRateData) {
        instance.atpRateData = atpRateData;
    }
}
