/*
 * Ten static setters, each writing one dependency directly into a field of a
 * TrainingAnalysisFragment with no null check, so a second call replaces the value. Several
 * parameter names differ from the fields they fill, so look at the assignment, not the setter
 * name, to find where a value lands. The training session repository, link share repository and
 * user profile sync are passed as coroutine Java adapter types, not as the plain repository or
 * sync types.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import catalogue.DeviceCatalogue;

import network.NetworkConnectionStatusProvider;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.cardioload_data.sync.CardioLoadSync;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.data.user.UserProfileSyncCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;

import timeutil.DateFormatter;

public abstract class AnalysisItemMembersInjector implements MembersInjector {
    /**
     * Despite the names setDeviceInfo and deviceInfo, this stores a
     * NetworkConnectionStatusProvider in networkStatusProvider.
     */
    public static void setDeviceInfo(TrainingAnalysisFragment instance,
        NetworkConnectionStatusProvider deviceInfo) {
        instance.networkStatusProvider = deviceInfo;
    }

    /**
     * A DateFormatter, named timeConverter here, goes into the field timeConverter.
     */
    public static void setTimeConverter(TrainingAnalysisFragment instance, DateFormatter timeConverter) {
        instance.timeConverter = timeConverter;
    }

    public static void setCardioLoadSync(TrainingAnalysisFragment instance,
        CardioLoadSync cardioLoadSync) {
        instance.cardioLoadSync = cardioLoadSync;
    }

    /**
     * The DeviceCatalogue passed as resourceResolver is stored in the field resourceResolver.
     */
    public static void setResourceResolver(TrainingAnalysisFragment instance,
        DeviceCatalogue resourceResolver) {
        instance.resourceResolver = resourceResolver;
    }

    /**
     * Takes the coroutine Java adapter for link sharing, not the plain LinkShareRepository.
     */
    public static void setLinkShareRepository(TrainingAnalysisFragment instance,
        LinkShareRepositoryCoroutineJavaAdapter linkShareRepository) {
        instance.linkShareRepository = linkShareRepository;
    }

    /**
     * The training session repository also arrives as its coroutine Java adapter.
     */
    public static void setTrainingSessionRepository(TrainingAnalysisFragment instance,
        TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionRepository) {
        instance.trainingSessionRepository = trainingSessionRepository;
    }

    public static void setTrainingSessionTargetRepository(TrainingAnalysisFragment instance,
        TrainingSessionTargetRepository trainingSessionTargetRepository) {
        instance.trainingSessionTargetRepository = trainingSessionTargetRepository;
    }

    public static void setUserPreferencesRepository(TrainingAnalysisFragment instance,
        UserPreferencesRepository userPreferencesRepository) {
        instance.userPreferencesRepository = userPreferencesRepository;
    }

    /**
     * User profile sync is likewise the coroutine Java adapter type.
     */
    public static void setUserProfileSync(TrainingAnalysisFragment instance,
        UserProfileSyncCoroutineJavaAdapter userProfileSync) {
        instance.userProfileSync = userProfileSync;
    }

    /**
     * The preferences observer is set apart from the preferences repository, so each needs its own
     * call.
     */
    public static void setUserPreferencesObserver(TrainingAnalysisFragment instance,
        UserPreferencesObserver userPreferencesObserver) {
        instance.userPreferencesObserver = userPreferencesObserver;
    }
}
