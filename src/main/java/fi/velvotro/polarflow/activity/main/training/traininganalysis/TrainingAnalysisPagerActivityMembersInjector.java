/*
 * Thirteen static setters, each assigning one dependency straight into a field of a
 * TrainingAnalysisPagerActivity with no null check; a repeated call replaces the earlier value.
 * Several setter and parameter names do not match the fields they write, so the assignment is the
 * only reliable guide. Unlike the analysis fragment's setters, link sharing uses the plain
 * LinkShareRepository. The activity receives both the plain training session repository and its
 * coroutine Java adapter, through separate setters.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import catalogue.DeviceCatalogue;

import network.NetworkConnectionStatusProvider;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.data.activity_data.sync.DailyActivitySync;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepository;
import fi.velvotro.polarflow.data.movementlibrary_data.MovementRepository;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;

public abstract class TrainingAnalysisPagerActivityMembersInjector implements MembersInjector {
    /**
     * Plain field assignment of Analytics; no null check.
     */
    public static void setAnalytics(TrainingAnalysisPagerActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    /**
     * The value passed as deviceInfo is a NetworkConnectionStatusProvider and lands in
     * networkConnectionStatusProvider.
     */
    public static void setDeviceInfo(TrainingAnalysisPagerActivity instance,
        NetworkConnectionStatusProvider deviceInfo) {
        instance.networkConnectionStatusProvider = deviceInfo;
    }

    public static void setDailyActivitySync(TrainingAnalysisPagerActivity instance,
        DailyActivitySync dailyActivitySync) {
        instance.dailyActivitySync = dailyActivitySync;
    }

    /**
     * The DeviceCatalogue named resourceResolver is stored in the field deviceCatalogue.
     */
    public static void setResourceResolver(TrainingAnalysisPagerActivity instance,
        DeviceCatalogue resourceResolver) {
        instance.deviceCatalogue = resourceResolver;
    }

    /**
     * DeviceDao is assigned as-is to the field deviceDao.
     */
    public static void setDeviceDao(TrainingAnalysisPagerActivity instance, DeviceDao deviceDao) {
        instance.deviceDao = deviceDao;
    }

    /**
     * This takes the plain LinkShareRepository, not a coroutine adapter.
     */
    public static void setLinkShareRepository(TrainingAnalysisPagerActivity instance,
        LinkShareRepository linkShareRepository) {
        instance.linkShareRepository = linkShareRepository;
    }

    public static void setMovementRepository(TrainingAnalysisPagerActivity instance,
        MovementRepository movementRepository) {
        instance.movementRepository = movementRepository;
    }

    /**
     * The user physical information repository goes into physicalInformationRepository, a shorter
     * field name than the setter's.
     */
    public static void setUserPhysicalInformationRepository(
        TrainingAnalysisPagerActivity instance,
        UserPhysicalInformationRepository userPhysicalInformationRepository) {
        instance.physicalInformationRepository = userPhysicalInformationRepository;
    }

    public static void setUserPreferencesRepository(TrainingAnalysisPagerActivity instance,
        UserPreferencesRepository userPreferencesRepository) {
        instance.userPreferencesRepository = userPreferencesRepository;
    }

    /**
     * Sport and movement repositories are set by separate calls.
     */
    public static void setSportRepository(TrainingAnalysisPagerActivity instance,
        SportRepository sportRepository) {
        instance.sportRepository = sportRepository;
    }

    /**
     * The plain repository is kept in trainingSessionRepository, alongside the adapter below.
     */
    public static void setTrainingSessionRepository(TrainingAnalysisPagerActivity instance,
        TrainingSessionRepository trainingSessionRepository) {
        instance.trainingSessionRepository = trainingSessionRepository;
    }

    /**
     * The coroutine adapter is stored separately in trainingSessionRepositoryAdapter, so both
     * fields need their own setter call.
     */
    public static void setTrainingSessionAdapter(TrainingAnalysisPagerActivity instance,
        TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionAdapter) {
        instance.trainingSessionRepositoryAdapter = trainingSessionAdapter;
    }

    /**
     * The session target repository is a plain assignment, like every other setter here.
     */
    public static void setTrainingSessionTargetRepository(TrainingAnalysisPagerActivity instance,
        TrainingSessionTargetRepository trainingSessionTargetRepository) {
        instance.trainingSessionTargetRepository = trainingSessionTargetRepository;
    }
}
