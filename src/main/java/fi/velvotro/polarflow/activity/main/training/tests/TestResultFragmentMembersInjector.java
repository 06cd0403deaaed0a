/*
 * Static setters, one per dependency, each writing its argument straight into the matching field
 * of a TestResultFragment. There are eleven of them: analytics, a date formatter, remote sync,
 * user physical information, user preferences, and a repository plus a sync object for each of the
 * fitness, jump and orthostatic tests. No setter checks for null, so a null argument leaves the
 * field null, and a second call replaces the earlier value. The class has only static members.
 */
package fi.velvotro.polarflow.activity.main.training.tests;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository;
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync;
import fi.velvotro.polarflow.data.jumptest.JumpTestRepository;
import fi.velvotro.polarflow.data.jumptest.JumpTestSync;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestRepository;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestSync;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;

import timeutil.DateFormatter;

public abstract class TestResultFragmentMembersInjector implements MembersInjector {
    /**
     * Writes the Analytics instance with no null check; a later call overwrites it.
     */
    public static void setAnalytics(TestResultFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    /**
     * The fitness test repository and its sync are set by separate calls, so the fragment has both
     * only if both setters run.
     */
    public static void setFitnessTestRepository(TestResultFragment instance,
        FitnessTestRepository fitnessTestRepository) {
        instance.fitnessTestRepository = fitnessTestRepository;
    }

    public static void setFitnessTestSync(TestResultFragment instance, FitnessTestSync fitnessTestSync) {
        instance.fitnessTestSync = fitnessTestSync;
    }

    /**
     * The DateFormatter goes into the field named formats.
     */
    public static void setFormats(TestResultFragment instance, DateFormatter formats) {
        instance.formats = formats;
    }

    /**
     * Jump test repository and sync are set independently of each other.
     */
    public static void setJumpTestRepository(TestResultFragment instance, JumpTestRepository jumpTestRepository) {
        instance.jumpTestRepository = jumpTestRepository;
    }

    public static void setJumpTestSync(TestResultFragment instance, JumpTestSync jumpTestSync) {
        instance.jumpTestSync = jumpTestSync;
    }

    /**
     * Orthostatic test repository and sync also come from two separate setters.
     */
    public static void setOrthostaticTestRepository(TestResultFragment instance,
        OrthostaticTestRepository orthostaticTestRepository) {
        instance.orthostaticTestRepository = orthostaticTestRepository;
    }

    public static void setOrthostaticTestSync(TestResultFragment instance,
        OrthostaticTestSync orthostaticTestSync) {
        instance.orthostaticTestSync = orthostaticTestSync;
    }

    /**
     * Assigns the RemoteSyncManager to the field of the same name.
     */
    public static void setRemoteSyncManager(TestResultFragment instance,
        RemoteSyncManager remoteSyncManager) {
        instance.remoteSyncManager = remoteSyncManager;
    }

    /**
     * The physical information and preferences repositories are plain assignments, like every
     * other setter here.
     */
    public static void setUserPhysicalInformationRepository(TestResultFragment instance,
        UserPhysicalInformationRepository userPhysicalInformationRepository) {
        instance.userPhysicalInformationRepository = userPhysicalInformationRepository;
    }

    public static void setUserPreferencesRepository(TestResultFragment instance,
        UserPreferencesRepository userPreferencesRepository) {
        instance.userPreferencesRepository = userPreferencesRepository;
    }
}
