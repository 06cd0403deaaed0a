/*
 * Holds the process-wide current user and current device in static fields, and broadcasts entity
 * changes within the app. setCurrentDevice is the main path for switching devices. It stores the
 * new device UUID and starts or stops scanning and advertising by comparing what the old and new
 * devices need. It then follows repository updates and deletions for that device, broadcasts
 * ACTION_TRAINING_COMPUTER_SET and pushes the device to the repository. getCurrentDevice and
 * getCurrentUser load lazily from preferences or the database whenever their cache is null.
 * initialize clears both caches and must run before notifyUpdated or notifyDeleted can broadcast
 * anything.
 */
package fi.velvotro.polarflow.data;

import app.repository.CurrentUserStore;

import io.reactivex.rxjava3.core.Single;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.orm.SugarRecord;

import device.prefs.DevicePreferences;

import issues.DuplicateUserResolver;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.device.CurrentDeviceManager;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.balance.BalanceProgram;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.data.balance.UserPhysicalInformationSnapshot;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository;
import fi.velvotro.polarflow.data.jumptest.sugar.JumpTest;
import fi.velvotro.polarflow.data.nightlyrecharge.sugar.NightlyRecharge;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTest;
import fi.velvotro.polarflow.data.seasonplanning.SeasonPlanningItem;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputerList;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.DeviceCommons;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.sync.LegacySyncManager;

import dagger.hilt.android.EntryPointAccessors;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EntityManager implements CurrentUserStore {
    /**
     * Becomes true once the deleted-device subscription exists, so later device switches never
     * register a second one.
     */
    private static Boolean mSubscribedToDeviceDeletedFlowable = false;
    /**
     * Update subscription for the current device. It is disposed and replaced on each
     * setCurrentDevice, so a late emission for a previous device cannot overwrite currentTC.
     */
    private static Disposable mCurrentDeviceDisposable;
    private static final String TAG = "EntityManager";
    public static final String ACTION_TRAINING_COMPUTER_SET = "fi.velvotro.polarflow.data.entitymanager.ACTION_TRAINING_COMPUTER_SET";
    public static final String ACTION_ENTITY_UPDATED = "fi.velvotro.polarflow.data.ENTITY_UPDATED";
    public static final String ACTION_ENTITY_DELETED = "fi.velvotro.polarflow.data.ENTITY_DELETED";
    public static final String EXTRA_ID = "fi.velvotro.polarflow.data.ID";
    public static final String EXTRA_IS_DELETED = "fi.velvotro.polarflow.data.IS_DELETED";
    public static final String EXTRA_TRAINING_SESSION = "fi.velvotro.polarflow.data.TRAINING_SESSION";
    public static final String EXTRA_TRAINING_SESSION_TARGET = "fi.velvotro.polarflow.data.TRAINING_SESSION_TARGET";
    public static final String EXTRA_JUMP_TEST = "fi.velvotro.polarflow.data.JUMP_TEST";
    public static final String EXTRA_ORTHOSTATIC_TEST = "fi.velvotro.polarflow.data.ORTHOSTATIC_TEST";
    public static final String EXTRA_PHYSDATA_SNAPSHOT = "fi.velvotro.polarflow.data.PHYSDATA_SNAPSHOT";
    public static final String EXTRA_NIGHTLY_RECHARGE = "fi.velvotro.polarflow.data.NIGHTLY_RECHARGE";
    public static final String EXTRA_USER_IDENTIFIER = "fi.velvotro.polarflow.data.USER_IDENTIFIER";
    public static final String EXTRA_RECOVERY_TIMES = "fi.velvotro.polarflow.data.RECOVERY_TIMES";
    public static final String EXTRA_SPORT_PROFILE = "fi.velvotro.polarflow.data.SPORT_PROFILE";
    public static final String EXTRA_MAP_DATAHOLDER = "fi.velvotro.polarflow.data.EXTRA_MAP_DATAHOLDER";
    public static final String EXTRA_TRAINING_DATAHOLDER = "fi.velvotro.polarflow.data.EXTRA_TRAINING_DATAHOLDER";
    public static final String EXTRA_CALENDAR_WEIGHT = "fi.velvotro.polarflow.data.CALENDAR_WEIGHT";
    public static final String EXTRA_BALANCE_PROGRAM = "fi.velvotro.polarflow.data.BALANCE_PROGRAM";
    public static final String EXTRA_SEASON_PLANNING_ITEM = "fi.velvotro.polarflow.data.SEASON_PLANNING_ITEM";
    /**
     * Cached current device; null means unresolved, and getCurrentDevice then resolves it again.
     */
    private static UserDevice currentTC = null;
    /**
     * When non-null, used instead of the DevicePreferences from the entry point.
     */
    public static DevicePreferences mDeviceSharedPreferences = null;
    /**
     * Cached current user; null makes getCurrentUser reload it from the database.
     */
    private static User currentUser = null;
    /**
     * When non-null, used instead of the CurrentUserProvider from the entry point.
     */
    public static CurrentUserProvider mCurrentUserProvider = null;
    /**
     * Set by initialize; until then notifyChanged logs but sends nothing.
     */
    private static androidx.localbroadcastmanager.content.LocalBroadcastManager mLocalBroadcastManager = null;

    /**
     * Lets scanning start when the new device needs it, unless the first-time-use check below
     * suppresses it.
     */
    public static void setCurrentDevice(UserDevice userDevice) {
        setCurrentDevice(userDevice, false);
    }
    /**
     * Replaces the cache only and leaves the database untouched; null clears it, so the next
     * getCurrentUser reloads.
     */
    public static void setCurrentUser(User user) {
        currentUser = user;
    }

    public static void setCurrentDevice(UserDevice userDevice, boolean skipStartScan) {
        HiltEntryPoint hiltEntryPoint = EntryPointAccessors.fromApplication(BaseApplication.appContext, HiltEntryPoint.class);
        DeviceFtuRepository deviceFtuRepository = hiltEntryPoint.getDeviceFtuRepository();

        // The suppression also applies to a null device, and is skipped only when the new device's
        // model is UNKNOWN.
        if (deviceFtuRepository.isFtuNeeded() && (userDevice == null || userDevice.getDeviceModel() != DeviceModel.UNKNOWN)) {
            // no scan is started while FTU is still needed
            skipStartScan = true;
            Logger.info(TAG, "SKIP START SCAN!, userDevice.getDeviceType() " + (userDevice == null ? "null" : userDevice.getDeviceModel()));
        }

        boolean wasAdvertisingNeeded = false;
        boolean wasScanningNeeded = false;
        boolean advertisingNeeded = false;

        // The old device's needs are read before currentTC is overwritten, so the transitions
        // below compare the old device against the new one.
        if (currentTC != null) {
            wasAdvertisingNeeded = currentTC.isAdvertisingNeeded();
            wasScanningNeeded = currentTC.isScanningNeeded();
        }
        currentTC = userDevice;
        CurrentDeviceManager deviceManager = hiltEntryPoint.getDeviceManager();
        DevicePreferences devicePreferences = mDeviceSharedPreferences;
        if (devicePreferences == null) {
            devicePreferences = hiltEntryPoint.getDeviceSharedPreferences();
        }
        if (userDevice != null) {
            devicePreferences.setCurrentDeviceUuid(userDevice.getUuid());
            // Scanning stops only when the old device needed it and the new one does not; a new
            // device that needs scanning is handed to setUserDevice instead.
            if (wasScanningNeeded && !userDevice.isScanningNeeded()) {
                deviceManager.stopScan();
            }
            if (!skipStartScan && userDevice.isScanningNeeded()) {
                deviceManager.setUserDevice(userDevice);
            }
            advertisingNeeded = userDevice.isAdvertisingNeeded();
        } else {
            // With no device, the no-device UUID is stored and the sync manager is told the device
            // was cleared.
            devicePreferences.setCurrentDeviceUuid(DeviceCommons.NO_DEVICE_UUID);
            LegacySyncManager.getInstance().onCurrentDeviceCleared();
        }

        // Four cases: if both old and new need advertising, it simply continues; if only the new
        // one does, it starts, but only while isBluetoothReady() is false; if only the old one
        // did, it stops; if neither does, nothing happens. A null device counts as not needing it.
        if (wasAdvertisingNeeded && advertisingNeeded) {
            Logger.debug(TAG, "Bluetooth Advertise continue");
        } else if (advertisingNeeded) {
            if (!deviceManager.isBluetoothReady()) {
                Logger.debug(TAG, "Bluetooth Advertise start");
                deviceManager.advertiseToDevice(currentTC);
            }
        } else if (wasAdvertisingNeeded) {
            Logger.debug(TAG, "Bluetooth Advertise stop");
            deviceManager.stopAdvertising();
        }

        DevicePreferences prefs = devicePreferences;

        // The previous device's subscription is disposed before subscribing for the new one.
        if (mCurrentDeviceDisposable != null && !mCurrentDeviceDisposable.isDisposed()) {
            mCurrentDeviceDisposable.dispose();
            mCurrentDeviceDisposable = null;
        }
        if (currentTC != null) {
            // take(1) keeps only the first emission for this UUID: currentTC becomes that copy and
            // is pushed to the repository, and then the subscription completes.
            mCurrentDeviceDisposable = hiltEntryPoint.getDeviceJavaAdapter().getDeviceFlowable(currentTC.getUuid()).take(1L).subscribe(userDevice1 -> {
                Logger.debug(TAG, "Device updated");
                currentTC = userDevice1;
                hiltEntryPoint.getDeviceRepository().setCurrentUserDevice(currentTC);
            });
            // Registered only on the first call that has a non-null device. The callback reads
            // currentTC when each deletion arrives, so it follows later switches, but it uses the
            // deviceManager and prefs captured on that first call.
            if (!mSubscribedToDeviceDeletedFlowable) {
                mSubscribedToDeviceDeletedFlowable = true;
                hiltEntryPoint.getDeviceJavaAdapter().getDeletedDeviceUuidFlowable().subscribe(deviceUuid -> {
                    Logger.debug(TAG, "Device deleted: " + deviceUuid);
                    // On a match, the sync manager is told, the device is disconnected and the
                    // cache and preference are cleared. getCurrentDevice then resolves a
                    // replacement and applies it through setCurrentDevice.
                    if (Objects.equals(deviceUuid, currentTC != null ? currentTC.getUuid().getUuid() : "")) {
                        Logger.debug(TAG, "Active device deleted");
                        LegacySyncManager.getInstance().onCurrentDeviceDeleted();
                        deviceManager.disconnect();
                        currentTC = null;
                        prefs.setCurrentDeviceUuid(DeviceCommons.NO_DEVICE_UUID);
                        getCurrentDevice();
                    }
                });
            }
        }
        // Calls getInstance directly rather than using mLocalBroadcastManager, so this broadcast
        // is sent even before initialize.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(new Intent(ACTION_TRAINING_COMPUTER_SET));
        // The repository always receives a device; the unknown device is passed when currentTC is
        // null.
        if (currentTC != null) {
            hiltEntryPoint.getDeviceRepository().setCurrentUserDevice(currentTC);
        } else {
            hiltEntryPoint.getDeviceRepository().setCurrentUserDevice(UserDevice.Companion.getUnknownDevice());
        }
    }

    /**
     * Synchronized on the class, so concurrent calls cannot both find no row and each save a new
     * User for the same id.
     */
    public static synchronized User setCurrentUser(long userId) {
        Logger.verbose(TAG, "setCurrentUser: " + userId);
        boolean userFoundFromDb = true;

        // duplicate cleanup
        List<User> list = SugarRecord.find(User.class, "REMOTE_IDENTIFIER = ?", String.valueOf(userId));

        // More than one row with this REMOTE_IDENTIFIER goes to DuplicateUserResolver and is then
        // queried again. If duplicates remain, the next check throws rather than picking one.
        if (list.size() > 1) {
            Logger.error(TAG, "Starting to resolve duplicate users");
            final DuplicateUserResolver resolver = new DuplicateUserResolver(userId);
            resolver.resolve();
            list = SugarRecord.find(User.class, "REMOTE_IDENTIFIER = ?", String.valueOf(userId));
        }

        if (list.size() > 1) {
            throw new IllegalStateException(String.format("Duplicate user found from DB (userid = %d)", userId));
        }
        // end of duplicate cleanup

        User user;
        // An existing row is reused; with no row, a new User is created and initialized, and it is
        // saved only at the end.
        if (list.size() > 0) {
            user = list.get(0);
        } else {
            userFoundFromDb = false;
            user = new User();
            user.initialize(userId);
        }

        HiltEntryPoint hiltEntryPoint = EntryPointAccessors.fromApplication(BaseApplication.appContext, HiltEntryPoint.class);

        // Rebuilt on every call; for example, userId 42 gives the base URL followed by
        // "v2/users/42".
        user.setRemotePath(hiltEntryPoint.getBaseUrl() + "v2/users/" + userId);
        // The cache is replaced only when it is empty or differs in database id or remote path.
        // Otherwise the cached instance stays, so the returned user may be a different object from
        // currentUser.
        if (currentUser == null || !(currentUser.getId().equals(user.getId()) && currentUser.getRemotePath().equals(user.getRemotePath()))) {
            Logger.debug(TAG, "currentUser Changed ");
            currentUser = user;
        }
        // Saving happens after caching, so a newly created user is both cached and persisted as
        // the same object.
        if (!userFoundFromDb) {
            Logger.debug(TAG, "User id not found from db. Saving new user.");
            user.save();
        }
        return user;
    }

    /**
     * Uses mCurrentUserProvider when set. If the user is not logged in, currentUser is left
     * unchanged, possibly still null.
     */
    private static void getAndSetCurrentUserFromDb() {
        Logger.debug(TAG, "getAndSetCurrentUserFromDb()");
        CurrentUserProvider userProvider = mCurrentUserProvider;
        if (userProvider == null) {
            userProvider = EntryPointAccessors.fromApplication(BaseApplication.appContext, HiltEntryPoint.class).getCurrentUserProvider();
        }

        if (userProvider.isUserLoggedIn()) {
            EntityManager.setCurrentUser(userProvider.getUserId());
        } else {
            Logger.warn(TAG, "getAndSetCurrentUserFromDb(), user data not valid");
        }
    }

    /**
     * Resolves only when currentTC is null. A stored UUID plus a current user loads that one
     * device. Without them, a logged-in user with a cached User gets the repository's supported
     * training computers, filtered by BLE support. The first non-null entry is used; otherwise the
     * unknown device is set. Either way the result goes through setCurrentDevice, with its scan,
     * advertise and broadcast side effects.
     */
    public static UserDevice getCurrentDevice() {
        if (currentTC == null) {
            final HiltEntryPoint hiltEntryPoint = EntryPointAccessors.fromApplication(BaseApplication.appContext, HiltEntryPoint.class);
            DevicePreferences mDeviceSharedPreferences1 = mDeviceSharedPreferences;
            if (mDeviceSharedPreferences1 == null) {
                mDeviceSharedPreferences1 = hiltEntryPoint.getDeviceSharedPreferences();
            }
            String currentDeviceUuidString = mDeviceSharedPreferences1.getCurrentDeviceUuid();

            List<UserDevice> tcList = null;

            // getCurrentUser() here may itself load the user from the database.
            if (currentDeviceUuidString != null && !currentDeviceUuidString.isEmpty() && getCurrentUser() != null) {
                tcList = new ArrayList<>();
                UserDevice device = hiltEntryPoint.getDeviceRepository().getDeviceBlocking(new DeviceUuid(currentDeviceUuidString));
                if (device != null) {
                    tcList.add(device);
                }
                Logger.debug(TAG, "getCurrentDevice, user current device: " + tcList);
            } else {
                CurrentUserProvider currentUserProvider = EntityManager.mCurrentUserProvider;
                if (currentUserProvider == null) {
                    currentUserProvider = hiltEntryPoint.getCurrentUserProvider();
                }

                // Reads the currentUser field rather than calling getCurrentUser, so nothing is
                // loaded at this point.
                if (currentUserProvider.isUserLoggedIn() && currentUser != null) {
                    CurrentDeviceManager deviceManger = hiltEntryPoint.getDeviceManager();
                    tcList = hiltEntryPoint.getDeviceRepository().getSupportedTrainingComputerDevicesBlocking(deviceManger.supportsBle());
                    Logger.debug(TAG, "getCurrentTrainingComputer, no current device in prefs, use tc : " + tcList);
                } else {
                    if (currentUser == null) {
                        Logger.debug(TAG, "getCurrentTrainingComputer, currentUser == null");
                    }
                    if (!currentUserProvider.isUserLoggedIn()) {
                        Logger.debug(TAG, "getCurrentTrainingComputer, user data not valid");
                    }
                }
            }
            // Only the first list element is used.
            if (tcList != null && !tcList.isEmpty() && tcList.get(0) != null){
                setCurrentDevice(tcList.get(0));
            } else {
                Logger.debug(TAG, "getCurrentTrainingComputer, set unknown training computer.");
                setCurrentDevice(UserDevice.getUnknownDevice());
            }
        }
        // Never returns null; falls back to the unknown device if currentTC is still null.
        return currentTC != null ? currentTC : UserDevice.getUnknownDevice();
    }

    /**
     * Makes the stored device with this training computer's id the current device. A device the
     * repository does not hold, such as the unknown training computer, sets the unknown device.
     */
    public static void setCurrentTrainingComputer(TrainingComputer trainingComputer) {
        HiltEntryPoint hiltEntryPoint = EntryPointAccessors.fromApplication(BaseApplication.appContext, HiltEntryPoint.class);
        UserDevice device = hiltEntryPoint.getDeviceRepository().getDeviceBlocking(DeviceUuid.Companion.fromDeviceId(trainingComputer.getDeviceId()));
        setCurrentDevice(device != null ? device : UserDevice.getUnknownDevice());
    }

    /**
     * The stored legacy record of the current device: the TrainingComputer row with the current
     * device's id. With no such row (no device, or one not stored in the legacy tables) it is the
     * unsaved unknown training computer, whose device type is -1.
     */
    public static TrainingComputer getCurrentTrainingComputer() {
        // May first trigger device resolution through getCurrentDevice; when several rows share
        // the device id, the first row returned is used.
        String deviceId = getCurrentDevice().getUuid().getDeviceId();
        List<TrainingComputer> trainingComputers = SugarRecord.find(TrainingComputer.class, "DEVICE_ID = ?", deviceId);
        if (trainingComputers.isEmpty()) {
            return TrainingComputerList.getUnknownTrainingComputerWithoutUser();
        }
        return trainingComputers.get(0);
    }

    /**
     * Loads lazily when the cache is empty, and still returns null if no user is logged in.
     */
    public static User getCurrentUser() {
        if (currentUser == null) {
            getAndSetCurrentUserFromDb();
        }
        return currentUser;
    }

    /**
     * Runs getCurrentUser on the io scheduler and delivers on the main thread; a null user reaches
     * the subscriber as an error, because RxJava 3 fromCallable rejects null.
     */
    public static Single<User> getCurrentUserAsync() {
        return Single.fromCallable(EntityManager::getCurrentUser)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Looks up by local database id, not remote id; a missing row likewise arrives as an error.
     */
    public static Single<User> getUser(Long id) {
        return Single.fromCallable(() -> User.findById(User.class, id))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Returns true when the User table is empty, and clears both caches so the next getters reload
     * from storage.
     */
    public static boolean initialize(Context context) {
        initializeBroadcastManager(context);
        // Returns true when no user is stored yet
        List<User> users = User.listAll(User.class);

        currentUser = null;
        currentTC = null;
        return users.size() == 0;
    }

    private static void initializeBroadcastManager(Context context) {
        mLocalBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
    }

    /**
     * Every intent carries the entity id, and Entity instances add their deleted flag. Only the
     * first matching type below adds a payload; other types carry none.
     */
    private static void notifyChanged(SugarRecord entity, boolean deleted) {
        String action = deleted ? ACTION_ENTITY_DELETED : ACTION_ENTITY_UPDATED;
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_ID, entity.getId());

        if (entity instanceof Entity) {
            intent.putExtra(EXTRA_IS_DELETED, ((Entity) entity).isDeleted());
        }

        if (entity instanceof TrainingSessionTarget) {
            intent.putExtra(EXTRA_TRAINING_SESSION_TARGET, (TrainingSessionTarget) entity);
        } else if (entity instanceof JumpTest) {
            JumpTest testResult = (JumpTest) entity;
            // The payload is a two-element String array: the date first, then the ecosystem id.
            intent.putExtra(EXTRA_JUMP_TEST, new String[]{testResult.getDate(), testResult.getEcosystemId()});
        } else if (entity instanceof OrthostaticTest) {
            OrthostaticTest testResult = (OrthostaticTest) entity;
            intent.putExtra(EXTRA_ORTHOSTATIC_TEST, testResult.getDate());
        } else if (entity instanceof UserPhysicalInformationSnapshot) {
            UserPhysicalInformationSnapshot snapShot = (UserPhysicalInformationSnapshot) entity;
            intent.putExtra(EXTRA_PHYSDATA_SNAPSHOT, snapShot.getDate());
        } else if (entity instanceof CalendarWeight) {
            CalendarWeight calendarWeight = (CalendarWeight) entity;
            intent.putExtra(EXTRA_CALENDAR_WEIGHT, calendarWeight);
        } else if (entity instanceof BalanceProgram) {
            // This extra holds the int 0, not the program itself.
            intent.putExtra(EXTRA_BALANCE_PROGRAM, 0);
        } else if (entity instanceof SeasonPlanningItem) {
            SeasonPlanningItem seasonPlanningItem = (SeasonPlanningItem) entity;
            intent.putExtra(EXTRA_SEASON_PLANNING_ITEM, seasonPlanningItem);
        } else if (entity instanceof NightlyRecharge) {
            NightlyRecharge nightlyRecharge = (NightlyRecharge) entity;
            intent.putExtra(EXTRA_NIGHTLY_RECHARGE, nightlyRecharge);
        }

        // Only updates may refresh the user, and refreshCurrentUser acts only when the intent has
        // the recovery-times or user-identifier key.
        if (!deleted) {
            refreshCurrentUser(intent);
        }
        Logger.debug(TAG, (deleted ? "Entity deleted: " : "Entity updated: ") + entity);
        if (mLocalBroadcastManager != null) {
            mLocalBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * Accepting only Entity ensures the intent also carries EXTRA_IS_DELETED.
     */
    public static void notifyDeleted(final Entity entity) {
        notifyChanged(entity, true);
    }

    /**
     * Any SugarRecord is accepted; the deleted flag is added only for Entity instances.
     */
    public static void notifyUpdated(SugarRecord entity) {
        notifyChanged(entity, false);
    }

    /**
     * Reloads only when a user is already cached; with none cached, the next getCurrentUser loads
     * it anyway.
     */
    private static void refreshCurrentUser(Intent intent) {
        BaseBundle extras = intent.getExtras();

        if (extras == null) {
            return;
        }

        if ((extras.containsKey(EXTRA_RECOVERY_TIMES) || extras.containsKey(EXTRA_USER_IDENTIFIER)) && currentUser != null) {
            getAndSetCurrentUserFromDb();
        }
    }

    @Override
    public void clearCurrentUser() {
        // null can only match the setCurrentUser(User) overload, so this clears the cache without
        // deleting any row.
        setCurrentUser(null);
    }

    @Override
    public void setCurrentUserId(long userId) {
        // Uses the static lookup-or-create, which may save a new User row and throws if duplicates
        // remain.
        setCurrentUser(userId);
    }

    /**
     * Obtained through EntryPointAccessors.fromApplication with the application context; every
     * call site fetches it again.
     */
    public interface HiltEntryPoint {
        String getBaseUrl();
        DevicesJavaAdapter getDeviceJavaAdapter();
        CurrentDeviceManager getDeviceManager();
        DeviceFtuRepository getDeviceFtuRepository();
        DeviceRepository getDeviceRepository();
        DevicePreferences getDeviceSharedPreferences();
        CurrentUserProvider getCurrentUserProvider();
    }
}
