/*
 * Wraps the user API calls for account info, profile picture, address and profile data, and keeps
 * the shared UserData model in step with what the cloud returns. Each request takes the user id
 * from UserData and is passed through RxSchedulers.DEFAULT.applySchedulers(). Account info, name
 * changes and a newly downloaded profile picture are announced by pushing the same UserData
 * instance through a publish processor that getUserFlowable exposes. Address and profile reads use
 * a Gson JSON copy cached in UserData unless the caller forces a cloud fetch. Logout is signalled
 * through a second processor.
 */
package fi.velvotro.polarflow.data.user;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.service.BaseService;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.db.runtime.AccountVerificationData;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.rx.RxSchedulers;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.UploadStatusListener;
import fi.velvotro.remote.representation.protobuf.UserIds;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.processors.PublishProcessor;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.RequestBody;

public class UserService extends BaseService
{
    public static final String TAG = "UserService";
    private final UserApi mApi;
    private final Callable<User> mUserProvider;
    private final Gson mGson;
    /**
     * Package-visible and shared with every caller of getUserData, so each change made here is
     * seen through that one instance.
     */
    final UserData mUserData;
    /**
     * A PublishProcessor does not replay, so a subscriber that joins after an update misses that
     * notification.
     */
    final PublishProcessor<UserData> mUserDataProcessor = PublishProcessor.create();
    private final PublishProcessor<Boolean> mUserLogoutProcessor = PublishProcessor.create();
    /**
     * Holds the current Picasso target so a reference to it outlives the load call; each changed
     * picture URL replaces it.
     */
    private Target mProfileImageTarget;

    /**
     * UserService manages requests belonging to the user resources.
     *
     * @param api          user API which executes the requests.
     * @param userData     UserData model which manages the user.
     * @param userProvider provides the current user.
     * @param gson         Gson instance used to parse objects.
     */
    public UserService(UserApi api, UserData userData, Callable<User> userProvider, Gson gson)
    {
        mApi = api;
        mUserData = userData;
        mUserProvider = userProvider;
        mGson = gson;
    }

    /**
     * Get user information from the cloud.
     *
     * @return single.
     */
    public Single<UserInformation> getUser()
    {
        // When the lambda runs, it copies the username and names into UserData, fills a protobuf
        // identifier that uses the username as the email, and sets the account verification state.
        return mApi.getUser(mUserData.getUserId()).b(RxSchedulers.DEFAULT.applySchedulers())
                .c(userInformation ->
                {
                    mUserData.setUsername(userInformation.getUsername());
                    mUserData.setFirstName(userInformation.getFirstName());
                    mUserData.setLastName(userInformation.getLastName());
                    UserIds.PbUserIdentifier.Builder builder = UserIds.PbUserIdentifier.newBuilder();
                    // Verification is cleared first, so it is turned back on only when the
                    // response carries an email verification block.
                    AccountVerificationData.INSTANCE.setVerificationRequired(false);
                    Long id = userInformation.getId();

                    // A missing id becomes -1, so the builder always gets a master identifier; for
                    // example, a null id is stored as -1.
                    if (id == null)
                    {
                        id = -1L;
                    }

                    builder.setEmail(userInformation.getUsername())
                            .setFirstName(userInformation.getFirstName())
                            .setLastName(userInformation.getLastName())
                            .setMasterIdentifier(id);

                    EmailVerification emailVerification = userInformation.getEmailVerification();
                    if (emailVerification != null)
                    {
                        AccountVerificationData.INSTANCE.setVerificationRequired(true);
                        AccountVerificationData.INSTANCE.setUsageDeniedAfter(emailVerification.getUnverifiedAccountUsageDeniedAfter());
                    }

                    // If the provider returns null, the identifier bytes are not written, but the
                    // notification below is still sent.
                    User user = mUserProvider.call();
                    if (user != null)
                    {
                        user.getUserId().setProtoBytes(builder.build().toByteArray());
                    }

                    //Send notification that updated model is available.
                    mUserDataProcessor.onNext(mUserData);
                });
    }

    /**
     * Get flowable for notifications about updated user.
     *
     * @return flowable which informs about changes to the user.
     */
    public Flowable<UserData> getUserFlowable()
    {
        // Returns the processor itself, typed as a Flowable, so callers can subscribe but cannot
        // emit.
        return mUserDataProcessor;
    }

    /**
     * Get flowable for notifications about user logout.
     *
     * @return flowable which informs when user has logged out.
     */
    public Flowable<Boolean> getLogoutFlowable()
    {
        return mUserLogoutProcessor;
    }

    /**
     * Get user data model.
     *
     * @return user data model.
     */
    public UserData getUserData()
    {
        return mUserData;
    }

    /**
     * User profile picture specific methods
     */
    public Maybe<ProfilePicture> loadProfilePicture()
    {
        return mApi.getProfilePicture(mUserData.getUserId()).b(RxSchedulers.DEFAULT.applySchedulers())
                .b(profilePicture ->
                {
                    String oldImageUrl = mUserData.getProfileImageUrl();

                    // A download starts only when no URL is stored or the server URL differs. An
                    // unchanged URL leaves UserData and the processor untouched.
                    if (oldImageUrl == null || !oldImageUrl.equals(profilePicture.getImageUrl()))
                    {
                        mProfileImageTarget = new Target()
                        {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
                            {
                                Logger.debug(TAG, "Profile picture loaded successfully");
                                String imageUrl = profilePicture.getImageUrl();
                                // The URL is recorded only after the bitmap arrives, so a failed
                                // load keeps the old URL and a later call tries again.
                                mUserData.setProfileImageUrl(imageUrl);
                                File imageDir = BaseApplication.appContext.getFilesDir();
                                // The bitmap is saved under the app files directory in
                                // images/profile/, for example <filesDir>/images/profile/.
                                String dir = imageDir.toString() + "/images/profile/";
                                mUserData.saveProfileImage(bitmap, imageUrl, dir);
                                //Send notification that updated model is available.
                                mUserDataProcessor.onNext(mUserData);
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable)
                            {
                                // A failed load is only logged; UserData is not changed and no
                                // notification is sent.
                                Logger.error(TAG, "Failed to load profile picture", e);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable)
                            {

                            }
                        };

                        // Picasso's into(Target) must be called on the main thread, so the load is
                        // posted to a main-thread worker.
                        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                BaseApplication.getInstance().getPicasso()
                                        .load(profilePicture.getImageUrl())
                                        .into(mProfileImageTarget);
                            }
                        });
                    }
                })
                .a(error ->
                {
                    // Errors from the picture request are logged here.
                    Logger.error(TAG, "Error loading profile picture", error);
                });
    }

    public Completable sendProfilePicture(RequestBody imageData, final UploadStatusListener uploadStatusListener)
    {
        // The upload needs both a body and a known user id (not -1). Otherwise the failure flag is
        // set at once and an already-completed Completable is returned, so callers must read the
        // flag to see the outcome.
        if (imageData != null && mUserData.getUserId() != -1)
        {
            return mApi.updateProfilePicture(mUserData.getUserId(), imageData).b(RxSchedulers.DEFAULT.applySchedulers())
                    .b(() ->
                    {
                        Logger.info(TAG, "Profile picture updated");
                        // The flag under "profile_image_upload_failed" records the result of the
                        // latest attempt: false here and true on error.
                        uploadStatusListener.putBoolean("profile_image_upload_failed", false);
                    })
                    .a(error ->
                    {
                        Logger.warn(TAG, "Failed to send profile picture", error);
                        uploadStatusListener.putBoolean("profile_image_upload_failed", true);
                    });
        }
        else
        {
            uploadStatusListener.putBoolean("profile_image_upload_failed", true);
            return Completable.complete();
        }
    }

    /**
     * Get user address information, using the cached copy when available.
     *
     * @return maybe.
     */
    public Maybe<Address> getAddress()
    {
        // Delegates with false, so a cached address is returned when one exists.
        return getAddress(false);
    }


    /**
     * Get user address information.
     *
     * @param alwaysFetchFromCloud indicates whether to always fetch data from the cloud
     *
     * @return maybe.
     */
    public Maybe<Address> getAddress(boolean alwaysFetchFromCloud)
    {
        // When a cached JSON copy exists, it is parsed and returned without a network call.
        if (alwaysFetchFromCloud == false)
        {
            String addressJson = mUserData.getAddressJson();
            if (addressJson != null)
            {
                return Maybe.just(mGson.fromJson(addressJson, Address.class));
            }
        }

        return mApi.getAddress(mUserData.getUserId()).b(RxSchedulers.DEFAULT.applySchedulers())
                .b(address ->
                {
                    // Each fetched address replaces the cached JSON, so later cached reads return
                    // it.
                    mUserData.setAddressJson(mGson.toJson(address));
                })
                .b(throwable ->
                {
                    // On a request error, the lambda parses whatever JSON UserData currently
                    // holds.
                    String addressJson = mUserData.getAddressJson();
                    return mGson.fromJson(addressJson, Address.class);
                });
    }

    /**
     * Set user address information to the cloud.
     * <p/>
     *
     * @return completable.
     */
    public Completable updateAddress(Address address)
    {
        // The cache is written before the request is made, so it holds the new address even if the
        // upload later fails.
        mUserData.setAddressJson(mGson.toJson(address));
        return mApi.updateAddress(mUserData.getUserId(), address).b(RxSchedulers.DEFAULT.applySchedulers());
    }


    /**
     * Update user first and last name to the cloud.
     *
     * @return completable.
     */
    public Completable updateName(String firstName, String lastName)
    {
        // The update body carries only the first and last name.
        UserInformation userInformation = new UserInformation(firstName, lastName);
        return mApi.updateUser(mUserData.getUserId(), userInformation)
                .b(RxSchedulers.DEFAULT.applySchedulers())
                .b(() ->
                {
                    // The local names change only inside this lambda, which is attached after the
                    // request, and each change is then announced through the processor.
                    mUserData.setFirstName(firstName);
                    mUserData.setLastName(lastName);
                    //Send notification that updated model is available.
                    mUserDataProcessor.onNext(mUserData);
                });
    }

    /**
     * Get user profile information.
     *
     * @return single.
     */
    public Single<ProfileInformation> getUserProfile()
    {
        return getUserProfile(false);
    }

    /**
     * Get user profile information.
     *
     * @param alwaysFetchFromCloud indicates whether to always fetch data from the cloud
     *
     * @return single.
     */
    public Single<ProfileInformation> getUserProfile(boolean alwaysFetchFromCloud)
    {
        // Works like getAddress: a cached profile JSON, when present, is returned without a
        // network call.
        if (alwaysFetchFromCloud == false)
        {
            String profileJson = mUserData.getProfileJson();
            if (profileJson != null)
            {
                return Single.just(mGson.fromJson(profileJson, ProfileInformation.class));
            }
        }
        return mApi.getProfileInformation(mUserData.getUserId()).b(RxSchedulers.DEFAULT.applySchedulers())
                .c(profile ->
                {
                    // Each fetched profile replaces the cached JSON copy.
                    mUserData.setProfileJson(mGson.toJson(profile));
                })
                .b(throwable ->
                {
                    // On a request error, the lambda parses the cached profile JSON instead.
                    String profileJson = mUserData.getProfileJson();
                    return mGson.fromJson(profileJson, ProfileInformation.class);
                });
    }


    /**
     * Set user profile information to the cloud.
     *
     * @return completable
     */
    public Completable updateUserProfile(ProfileInformation profile)
    {
        // As in updateAddress, the cache is updated before the request, whatever the request's
        // result.
        mUserData.setProfileJson(mGson.toJson(profile));
        return mApi.updateProfileInformation(mUserData.getUserId(), profile)
                .b(RxSchedulers.DEFAULT.applySchedulers());
    }

    /**
     * Notify user logout to user logout processor.
     */
    public void userLogout()
    {
        // Only current subscribers of getLogoutFlowable receive this value, because the processor
        // does not replay.
        mUserLogoutProcessor.onNext(true);
    }
}
