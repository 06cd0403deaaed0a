package fi.velvotro.polarflow.data.userpreferences;

import fi.velvotro.polarflow.service.BaseService;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.SugarDaoCommon;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.UserPreferences;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.rx.RxSchedulers;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.Preferences;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesApi;

/**
 * UserPreferencesService manages user's general preferences.
 * <p>
 * Provides operations for fetching and updating user preferences from/to the cloud.
 *
 */
public class UserPreferencesService extends BaseService
{
    private final UserPreferencesApi mApi;
    private final UserData mUserData;

    /**
     * Create preferences service.
     *
     * @param api      used to manage preferences.
     * @param userData used to get current user info.
     */
    public UserPreferencesService(UserPreferencesApi api, UserData userData)
    {
        mApi = api;
        mUserData = userData;
    }

    /**
     * Create SyncTask for user preferences.
     *
     * @param model User model whose preferences object is read
     * @return SyncTask
     */
    public SyncTask createUserPreferencesSyncTask(final User model)
    {
        // The training computer is read once here, so the sync task keeps using it even if the
        // current device changes later.
        final TrainingComputer tc = EntityManager.getCurrentTrainingComputer();
        UserPrefsLanguageUpdate languageUpdate = new UserPrefsLanguageUpdate()
        {
            @Override
            public void userPrefsLanguageUpdate()
            {
                // Keep the device language in line with the user preferences.
                tc.setCurrentLanguageCode(model.getUserPreferences().getLanguage());
            }
        };
        return new UserPreferencesSyncTask(this, model.getUserPreferences(), tc, languageUpdate);
    }

    /**
     * Get preferences from the cloud for given device, or for the user only when there is no device.
     *
     * @param deviceId device id
     * @return Single encompassing downloaded user preferences
     */
    Single<Preferences.PbGeneralPreferences> getPreferences(final String deviceId)
    {
        // An empty id or "no_device" means no device, so the request is sent with a null device id
        // and fetches user-level preferences.
        if ("".equals(deviceId) || "no_device".equals(deviceId))
        {
            return mApi.getPreferences(mUserData.getUserId(), null).b(RxSchedulers.DEFAULT.applySchedulers());
        }
        return mApi.getPreferences(mUserData.getUserId(), deviceId).b(RxSchedulers.DEFAULT.applySchedulers());
    }

    /**
     * Whether the given user uses imperial units.
     *
     * @param userId user id
     */
    public Boolean isImperial(final Long userId)
    {
        // Throws a NullPointerException if the user or the user's preferences are not found.
        return SugarDaoCommon.getUser(userId).getUserPreferences().isImperialUnits();
    }

    /**
     * Runs on the scheduler given below; when refreshToDevice is set, it also sends the
     * preferences to the cloud.
     */
    public Completable setLanguage(final UserPreferences userPreferences, final TrainingComputer trainingComputer,
                                   final String languageCode, final boolean refreshToDevice)
    {
        return Completable.fromAction(() -> {
            //
            // Update the user's language
            //
            userPreferences.setLanguage(languageCode);
            trainingComputer.setCurrentLanguageCode(languageCode);
            //
            // Send the updated preferences to the cloud when requested.
            //
            if (refreshToDevice)
            {
                final Preferences.PbGeneralPreferences prefs = userPreferences.getProto();
                if (prefs != null)
                {
                    // Blocks until the upload finishes; an upload error fails this completable
                    // after the local language has already changed.
                    updatePreferences(trainingComputer.getDeviceId(), prefs).blockingAwait();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Interface for user prefs language update.
     */
    interface UserPrefsLanguageUpdate
    {
        void userPrefsLanguageUpdate();
    }

    /**
     * Update device preferences as well as user preferences to the cloud. No device id is
     * sent if device id is an empty string or "no_device".
     *
     * @param deviceId device id
     * @param pbGeneralPreferences preferences to save
     * @return completable to notify async device and user preferences saving to the cloud.
     */
    Completable updatePreferences(final String deviceId, final Preferences.PbGeneralPreferences pbGeneralPreferences)
    {
        // An empty id or "no_device" sends a null device id, so only the user preferences are
        // saved.
        if ("".equals(deviceId) || "no_device".equals(deviceId))
        {
            return mApi.updatePreferences(mUserData.getUserId(), null, pbGeneralPreferences).b(RxSchedulers.DEFAULT.applySchedulers()).d();
        }
        // The response is ignored; the completable only reports success or failure.
        return mApi.updatePreferences(mUserData.getUserId(), deviceId, pbGeneralPreferences).b(RxSchedulers.DEFAULT.applySchedulers()).d();
    }
}
