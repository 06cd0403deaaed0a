/*
 * Runs the app's main screen: a drawer navigation menu that swaps content fragments in a single
 * container or starts other screens, plus the checks that run when the screen is created and
 * resumed. onCreate sets up the toolbar, the drawer, a local broadcast receiver and the reactive
 * subscriptions that turn menu items on or off, then navigates to a restored, recording or default
 * item. onResume reads one-shot intent extras to pick at most one destination, then runs reminder,
 * permission, firmware and device checks. navigateTo is the central switch, and it shares
 * currentFragment, currentNavItem and forceFragmentReload with the lifecycle methods. Blocking
 * work runs on executors, and results come back to the main thread through runOnUiThread or
 * main-thread schedulers before views are touched.
 */
package fi.velvotro.polarflow.activity.main;

import app.binding.MainDrawerBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewKt;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;

import app.scan.ConnectionStateListener;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.activity.login.PhysicalReminderActivity;
import fi.velvotro.polarflow.activity.main.account.AccountVerificationReminderActivity;
import fi.velvotro.polarflow.activity.main.account.consent.ConsentApprovalReminderActivity;
import fi.velvotro.polarflow.activity.main.blog.BlogFragment;
import fi.velvotro.polarflow.activity.main.favouriteslibrary.FavouriteLibraryMode;
import fi.velvotro.polarflow.activity.main.favouriteslibrary.FavouritesLibraryActivity;
import fi.velvotro.polarflow.activity.main.ftu.FtuActivity;
import fi.velvotro.polarflow.activity.main.fwupdate.SensorDeviceUpdateActivity;
import fi.velvotro.polarflow.activity.main.getstarted.GetStartedActivity;
import fi.velvotro.polarflow.activity.main.myday.MyDayPagerFragment;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.NightlyRechargePagerFragment;
import fi.velvotro.polarflow.activity.main.notifications.NotificationsFragment;
import fi.velvotro.polarflow.activity.main.nps.NpsScoreActivity;
import fi.velvotro.polarflow.activity.main.settings.DeviceSettingsViewPagerActivity;
import fi.velvotro.polarflow.activity.main.settings.SettingsSupportDialog;
import fi.velvotro.polarflow.activity.main.settings.GeneralSettingActivity;
import fi.velvotro.polarflow.activity.main.settings.HowToSyncSettingsActivity;
import fi.velvotro.polarflow.activity.main.settings.ProfileActivity;
import fi.velvotro.polarflow.activity.main.settings.SettingsBrowserActivity;
import fi.velvotro.polarflow.activity.main.settings.SettingsLicenseAndTermsActivity;
import fi.velvotro.polarflow.activity.main.skintemp.SleepSkinTemperatureFragment;
import fi.velvotro.polarflow.activity.main.sleep.SleepAlertnessMode;
import fi.velvotro.polarflow.activity.main.sleep.SleepAndAlertnessFragment;
import fi.velvotro.polarflow.activity.main.sleep.SleepPagerFragment;
import fi.velvotro.polarflow.activity.main.sportprofile.SportProfileActivity;
import fi.velvotro.polarflow.activity.main.training.programs.summary.AtpPeriodAwardPopUpActivity;
import fi.velvotro.polarflow.activity.main.training.tests.TestResultActivity;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisActivity;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarTabFragment;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarTabMode;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.TrainingStartTabFragment;
import fi.velvotro.polarflow.activity.popup.DialogActivity;
import fi.velvotro.polarflow.activity.popup.PopupActivity;
import fi.velvotro.polarflow.balance.BalanceFragment;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.database.room.migrations.userprefs.UserSharedPreferencesProvider;
import fi.velvotro.polarflow.db.runtime.AccountVerificationData;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.device.runtime.DeviceUpdateData;
import fi.velvotro.polarflow.core.location.FusedLocationProvider;
import fi.velvotro.polarflow.core.notifications.inappnotification.InAppNotificationObserver;
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusRxProvider;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.core.sync.executedsyncs.ExecutedSyncsContainer;
import fi.velvotro.polarflow.core.utils.BaseEvents;
import fi.velvotro.polarflow.core.utils.CompanionDeviceHelper;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.PermissionUtils;
import fi.velvotro.polarflow.core.utils.WindowInsetsHelper;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.atp.AtpRateDataJavaAdapter;
import fi.velvotro.polarflow.data.atp.AtpRepository;
import fi.velvotro.polarflow.data.blog_data.BlogRepository;
import fi.velvotro.polarflow.data.blog_data.BlogSync;
import fi.velvotro.polarflow.data.blog_data.sharedpreferences.BlogPreferences;
import fi.velvotro.polarflow.data.consents.ConsentRepository;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.device.FirmwareUpdateInfoBroadcaster;
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository;
import fi.velvotro.polarflow.data.notifications.NotificationsCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.notifications.NotificationsRepository;
import fi.velvotro.polarflow.data.payablefeatures.PayableFeaturesRepositoryAdapter;
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userprofile.UserProfileRepository;
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository;
import fi.velvotro.polarflow.db.AppRateHelper;
import fi.velvotro.polarflow.db.LocationPermissionStore;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.db.runtime.ConsentData;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.device.AvailableUserDeviceFeatures;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver;
import fi.velvotro.polarflow.models.device.FirmwareUpdateInfo;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.device.spec.PolarDeviceUtils;
import fi.velvotro.polarflow.models.notifications.NotificationType;
import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationType;
import fi.velvotro.polarflow.models.remoteconfig_models.NpsQueryConfig;
import fi.velvotro.polarflow.sync.ServiceSyncStatus;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;
import fi.velvotro.polarflow.models.useraccount.UserInformation;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationController;
import fi.velvotro.polarflow.notifications.inappnotification.view.InAppNotificationView;
import fi.velvotro.polarflow.service.healthconnect.HealthConnectNotificationProvider;
import fi.velvotro.polarflow.service.trainingvoicefeedback.VoiceFeedbackIntroductionNotificationProvider;
import fi.velvotro.polarflow.util.EventObjects;
import fi.velvotro.polarflow.util.FtuSnackbarHelper;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.util.ProfileImageUtils;
import fi.velvotro.polarflow.util.RequestPermissionUtils;
import fi.velvotro.polarflow.util.SyncTimeUtils;
import fi.velvotro.polarflow.util.VersionReminderUtils;
import fi.velvotro.polarflow.util.shop.PolarShop;
import fi.velvotro.polarflow.view.PolarNotificationView;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import activity.ActivityTabFragment;

import apprate.AppRateDialogFragment;
import app.repository.DeviceSettingsStore;
import catalogue.DeviceCatalogue;
import app.messaging.BackgroundExecutor;
import locale.PhoneLocaleProvider;
import network.NetworkConnectionStatusProvider;
import sync.SyncRequestFactory;
import app.background.DeviceToasts;

/**
 * Fields and helpers such as mAnalytics, mRootView, mHealthConnectRepository, remoteSyncManager,
 * mPolarNotificationView, changeFragment and hideNotification are not declared here; they are
 * inherited through MainActivityBase.
 */
public class MainActivity extends MainActivityBase
{
    private static final String TAG = "MainActivity";

	/**
	 * Delay applied in onResume before the handler runs either the scan runnable or the device
	 * query runnable, depending on whether the current device model is known.
	 */
	private static final int DEVICE_SYNC_IDLE_DELAY_MS = 1000;

	/**
	 * Key in the saved-state bundle; restoring it keeps a recreated activity from opening another
	 * rate or NPS prompt on top of one already shown.
	 */
	private static final String KEY_APP_RATE_DIALOG_VISIBLE = "app_rate_dialog_visible";
	/**
	 * Stores currentNavItem's ordinal, which onCreate turns back into an item by index through
	 * Item.getEntries(). The order of the enum entries must therefore stay the same between save
	 * and restore.
	 */
	private static final String KEY_SAVED_NAV_ITEM = "key_saved_nav_item";

	/**
	 * Set by the drawer toggle callbacks only once the drawer has settled fully open or fully
	 * closed, not while it slides.
	 */
	public boolean drawerOpen = false;
	private Disposable activityResumeSubscription;
	private Disposable availableFeaturesSubscription;
	/**
	 * Replaced on each resume when a sensor update popup may show, and disposed in onDestroy. Its
	 * callback starts the sensor update screen.
	 */
	private Disposable sensorUpdatesSubscription;
	/**
	 * Kept separately so observeProfilePicture can take the previous subscription out of the
	 * composite before adding a new one on every resume.
	 */
	private Disposable profilePictureSubscription;

	private NavigationMenu navigationMenu;
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Mirrors the remote config flag for the adaptive program and is passed to CalendarTabFragment
	 * when the CALENDAR item builds a new fragment.
	 */
	private boolean fitnessProgramEnabled;

	/**
	 * The fragment last placed, or about to be placed, in the container. navigateTo, onBackPressed
	 * and onActivityResult check its type to decide whether to reuse it or forward events to it.
	 */
	private Fragment currentFragment;
	/**
	 * The selected menu item. It is set when a fragment changes and by some in-place mode
	 * switches, saved in onSaveInstanceState, and re-selected at the end of every onResume.
	 */
	private NavigationMenu.Item currentNavItem;

	/**
	 * Static, so its value outlives a single instance. It is set when GetStartedActivity is
	 * launched and cleared on the request 22 result or in onStop when the device model is unknown.
	 * While true, it blocks the verification reminder and the scan stop in onStop.
	 */
	private static boolean getStartedActive = false;

	// Reloads the activity fragment on the next resume
	private boolean openActivityFragmentOnResume = false;
	// Forces the next navigation to recreate the fragment
	private boolean forceFragmentReload = false;

	// Flag to control opening of settings menu
	private boolean openSettingsOnStart = false;
	/**
	 * Instance-only guard that is not saved in state. Once it is true, showPeriodAwardPopUp does
	 * nothing for the rest of this activity instance's life.
	 */
	private boolean periodAwardPopUpShown = false;

	//Handler for querying devices
	private final Handler handler = new Handler();

	/**
	 * Created on the first onResume from currentDeviceReceiver. onStop removes it from the handler
	 * queue, so a scan posted with the 1 s delay does not run after the screen stops.
	 */
	private DeviceScanRunnable deviceScanRunnable = null;

	private final QueryDevicesRunnable deviceQueryRunnable = new QueryDevicesRunnable();

	/**
	 * One flag shared by the app-rate dialog and both NPS queries. Each one sets it when it
	 * starts, and each later check skips while it is true, so at most one of these prompts starts
	 * per instance.
	 */
	private boolean appRateDialogVisible = false;
	/**
	 * Holds the remote config observers. disposeSubscriptions disposes it in onDestroy, and
	 * anything added to a disposed CompositeDisposable is disposed at once.
	 */
	private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
	/**
	 * Holds the balance, profile picture and notification-hide timer subscriptions. It is disposed
	 * in onDestroy, which also cancels a pending five-second hide.
	 */
	private final io.reactivex.rxjava3.disposables.CompositeDisposable subscriptions = new io.reactivex.rxjava3.disposables.CompositeDisposable();
	private User currentUser;
	private MainDrawerBinding viewBinding;
	/**
	 * Neither these package-private collaborators nor the ones below are assigned in this class.
	 * onCreate dereferences several of them, so they must be set before onCreate runs.
	 */
	FusedLocationProvider locationProvider;
	NetworkConnectionStatusProvider networkStatus;
	UserProfileRepository userProfileRepository;
	PhysicalInformationCoroutineJavaAdapter physicalInformationAdapter;
	VoiceFeedbackRepository voiceFeedbackRepository;
	VoiceFeedbackCoroutineJavaAdapter voiceFeedbackAdapter;
	/**
	 * Read and written from the main thread (broadcasts, FTU start, logout) and from the executor
	 * thread in showVoiceFeedbackIntroduction. The synchronized method and block on this guard it.
	 */
	private VoiceFeedbackIntroductionNotificationProvider voiceFeedbackNotificationProvider;
	ExecutedSyncsContainer executedSyncsContainer;
	AtpRateDataJavaAdapter atpRateDataAdapter;
	UserSharedPreferencesProvider userPreferencesProvider;
	DeviceFtuRepository ftuDeviceRepository;
	ConsentRepository consentRepository;
	RemoteSyncManagerCoroutineAdapter remoteSyncAdapter;
	DeviceRepository deviceRepository2;
	DevicesJavaAdapter devicesAdapter;
	DeviceManager deviceManager;
	/**
	 * Non-null only while a provider created by addHealthConnectNotification is registered;
	 * removeHealthConnectNotification treats null as nothing registered.
	 */
	private HealthConnectNotificationProvider healthConnectNotificationProvider;
	// Health Connect permission request; registered in onCreate, once the repository is injected.
	private ActivityResultLauncher<Set<String>> mHealthConnectLauncher;
	FirmwareUpdateInfoBroadcaster firmwareUpdateBroadcaster;
	DeviceCatalogue deviceCatalogue;
	PayableFeaturesRepositoryAdapter payableFeaturesAdapter;
	BlogRepository blogRepository;
	BlogPreferences blogPreferences;
	PhoneLocaleProvider blogLocaleProvider;
	AtpRepository atpRepository;
	TrainingRecordingPreferences trainingRecordingPreferences2;
	NotificationsRepository notificationsRepository;
	NotificationsCoroutineJavaAdapter notificationsAdapter;
	CurrentDeviceProvider currentDeviceProvider3;
	CurrentDeviceReceiver currentDeviceReceiver;

	InAppNotificationObserver inAppNotificationObserver;
	InAppNotificationController navigationDrawerAnimator;
	CurrentUserProvider currentUserProvider;
	/**
	 * Only its isConnected() is used here: handleMessage skips the FTU flow while it returns true.
	 */
	ConnectionStateListener ftuStateProvider;
	FeatureStatusRxProvider remoteConfigProvider;
	/**
	 * Used for isOnboardingDone and isSyncRequired in the consent reminder check, and handed to
	 * the Health Connect notification provider.
	 */
	DeviceSettingsStore consentStatusChecker;
	FtuSnackbarHelper ftuSnackbarHelper;
	/**
	 * Its isConnected() gates the period award popup, and it is passed into both NPS eligibility
	 * checks.
	 */
	NetworkConnectionStatusProvider npsEligibility;

	/**
	 * One listener instance, given to every SettingsSupportDialog this activity opens; clicks come
	 * back to onSettingSupportClick with an item number.
	 */
	private final SettingsSupportDialog.onSettingSupportClickListener supportClickListener = this::onSettingSupportClick;

	// Listens to sync, blog, consent and log out broadcasts
	private final BroadcastReceiver syncBroadcastReceiver = new BroadcastReceiver()
	{
		// Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy, so it
		// runs on the main thread. The actions are matched with plain string equality, and an
		// action with no matching branch (such as the registered full sync one) is ignored.
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// A missing action returns early, so the equals calls below never run on null.
			if (intent.getAction() == null)
			{
				return;
			}
			if (intent.getAction().equals("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_STARTED"))
			{
				// Toasts are shown only while the app is visible; a sync that starts in the
				// background shows nothing.
				if (BaseApplication.isAppVisible())
				{
					DeviceToasts.showDeviceModelToast(getApplicationContext(), currentDeviceProvider3);
				}
			}
			else if (intent.getAction().equals("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_FINISHED"))
			{
				if (BaseApplication.isAppVisible())
				{
					DeviceToasts.showBatteryToast(getApplicationContext(), currentDeviceProvider3);
					// A pending firmware update removes the voice feedback introduction. Otherwise
					// the introduction is scheduled with wasConnected = true, so it waits 4000 ms
					// before registering.
					if (currentDeviceProvider3.get().getFirmwareUpdateInfo() != null)
					{
						removeVoiceFeedbackIntroductionNotification();
					}
					else
					{
						launchVoiceFeedbackIntroductionNotificationIfNeeded(true);
					}
				}
			}
			else if (intent.getAction().equals(BlogRepository.Companion.getACTION_NEW_BLOG_AVAILABLE()))
			{
				// The blog menu is recomputed on a worker thread, and the changes are posted back
				// to the main thread.
				refreshBlogMenu();
			}
			else if (intent.getAction().equals("fi.velvotro.polarflow.data.ACTION_LOCAL_DATA_CLEANING_STARTED"))
			{
				Logger.debug(TAG, "ACTION_LOCAL_DATA_CLEANING_STARTED: reset MainActivity fragment when resumed");
				// Only a flag is set here. The next onResume turns it into a forced reload of the
				// ACTIVITY fragment and then clears it.
				openActivityFragmentOnResume = true;
			}
			else if (intent.getAction().equals("fi.velvotro.polarflow.sync.syncsequence.servicesync.SERVICE_SYNC_FINISHED"))
			{
				// A missing SYNC_SUCCESS extra reads as true. The value is only logged, and
				// onServiceSyncFinished runs whether the sync succeeded or not.
				Logger.debug(TAG, "Received ACTION_SERVICE_SYNC_FINISHED with success "
						+ intent.getBooleanExtra("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.SYNC_SUCCESS", true));
				onServiceSyncFinished();
			}
			else if (intent.getAction().equals("fi.velvotro.polarflow.data.consents.ACTION_USER_CONSENT_SYNC_FINISHED"))
			{
				Logger.info(TAG, "ACTION_USER_CONSENT_SYNC_FINISHED");
				// New consent data may change whether the approval reminder is needed, so the same
				// check as in onResume runs again.
				checkPrivacyReminderShowNeed();
			}
			else if (intent.getAction().equals("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT"))
			{
				// On logout both in-app notifications are dropped, so neither stays on screen for
				// the signed-out state.
				removeVoiceFeedbackIntroductionNotification();
				removeHealthConnectNotification();
			}
		}
	};

	/**
	 * Runs on the BaseActivity.ws executor because showVoiceFeedbackIntroduction blocks with
	 * Thread.sleep. The argument becomes wasConnected: true waits 4000 ms, false waits 1000 ms.
	 */
	private void launchVoiceFeedbackIntroductionNotificationIfNeeded(boolean desEmpty)
	{
		BaseActivity.ws.execute(() -> showVoiceFeedbackIntroduction(desEmpty));
	}

	private void observeAlertnessSupport()
	{
		// The stream is subscribed on the io scheduler and observed on the main thread. doOnNext
		// updates the Boost from sleep menu item before the subscriber logs the value, and an
		// error is logged and ends the stream.
		Disposable subscription = remoteConfigProvider
				.observeAlertness()
				.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
				.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
				.doOnNext(this::onAlertnessSupportChanged)
				.subscribe(MainActivity::logAlertnessSupport, MainActivity::logAlertnessObservingError);

		disposables.add(subscription);
	}

	private void observeBalanceEnabled()
	{
		// This subscription goes into subscriptions, not disposables, so it is released by the
		// subscriptions.dispose() call in onDestroy.
		subscriptions.add(
				payableFeaturesAdapter.isBalanceEnabledFlowable()
						.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
						.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(this::onBalanceEnabledChanged));
	}

	private void observeFitnessProgramEnabled()
	{
		// Each emission updates both the fitnessProgramEnabled field and the menu item. Later
		// CALENDAR navigations pass the latest value to CalendarTabFragment.
		Disposable subscription = remoteConfigProvider
				.observeAdaptiveTrainingProgram()
				.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
				.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
				.doOnNext(this::setFitnessProgramEnabled)
				.subscribe();

		disposables.add(subscription);
	}

	private void observeSkinTemperatureEnabled()
	{
		// Each emission shows or hides the skin temperature menu item on the main thread.
		Disposable subscription = remoteConfigProvider
				.observeSleepSkinTemperature()
				.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
				.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
				.doOnNext(this::setSkinTemperatureEnabled)
				.subscribe();

		disposables.add(subscription);
	}

	private void checkAccountVerificationStatus()
	{
		// A blocked account takes precedence and opens the blocked screen. The verification
		// reminder opens only when verification is needed, Get Started is not active, and the
		// verify time has expired; the log line evaluates the expiry separately from the
		// condition.
		AccountVerificationData accountVerificationData = AccountVerificationData.INSTANCE;
		SyncTimeUtils syncTimeUtils = SyncTimeUtils.INSTANCE;
		Logger.debug(TAG,
				"checkAccountVerificationStatus, account verification is needed: "
						+ accountVerificationData.isAccountVerifyNeeded()
						+ " , show reminder: "
						+ syncTimeUtils.isVerifyTimeExpired(UserDataRepository.getInstance())
						+ " , isGetStartedActivityStarting: "
						+ getStartedActive);
		if (accountVerificationData.isAccountBlocked())
		{
			showAccountBlocked();
		}
        else if (accountVerificationData.isAccountVerifyNeeded() && !getStartedActive && syncTimeUtils.isVerifyTimeExpired(UserDataRepository.getInstance()))
		{
			Intent intent = new Intent(this, AccountVerificationReminderActivity.class);
			startActivity(intent);
		}
	}

	private void checkAppRateAndNpsQuery()
	{
		// check if app rate request should be presented.
		AppRateHelper rateHelper = UserDataRepository.getInstance().getAppRateHelper();
		// The helper is refreshed before its should-show checks are read.
		rateHelper.refresh();

		// The app-rate dialog is checked first. Example: the flag is false and
		// shouldShowAppRateDialog is true, so the dialog shows, the flag becomes true, and the NPS
		// block below is skipped.
		if (rateHelper.shouldShowAppRateDialog() && !appRateDialogVisible)
		{
			appRateDialogVisible = true;
			// Uses the framework fragment manager, tagged with the dialog's class name.
			new AppRateDialogFragment().show(getFragmentManager(), AppRateDialogFragment.class.getName());
		}

		if (!appRateDialogVisible)
		{
			// The NPS query config comes from remote config; the rate helper decides with it and
			// with network status.
			NpsQueryConfig npsConfig = BaseApplication.getInstance().getRemoteConfig().getNpsQueryConfig();
			if (rateHelper.shouldShowNpsQuery(BaseApplication.appContext, npsConfig, npsEligibility))
			{
				appRateDialogVisible = true;
				Intent npsIntent = new Intent(this, NpsScoreActivity.class);
				startActivity(npsIntent);
			}
		}
	}

	private void finishSetup() {
	}

	private void checkFitnessProgramNpsQuery()
	{
		// In onCreate this runs after checkAppRateAndNpsQuery, so if that already started a
		// prompt, this survey is skipped. The two extras tell NpsScoreActivity it is a fitness
		// program survey and whether it is the long-term one.
		if (!appRateDialogVisible && atpRateDataAdapter.shouldShowFitnessProgramNPSQuery(npsEligibility))
		{
			boolean isLongTermSurvey = atpRateDataAdapter.isLongTermFitnessProgramSurvey();
			appRateDialogVisible = true;
			Intent npsIntent = new Intent(this, NpsScoreActivity.class);
			npsIntent.putExtra("fi.velvotro.polarflow.activity.main.nps.NpsTextFeedbackActivity.EXTRA_FITNESS_PROGRAM_SURVEY", true);
			npsIntent.putExtra("fi.velvotro.polarflow.activity.main.nps.NpsTextFeedbackActivity.EXTRA_IS_LONG_TERM_SURVEY", isLongTermSurvey);
			startActivity(npsIntent);
		}
	}

	private void checkShopAvailability()
	{
		PolarShop shop = new PolarShop();
		// isShopAvailable is a Kotlin suspend function called from Java with a hand-made
		// Continuation. It returns either the answer right away or a suspension marker. With
		// EmptyCoroutineContext there is no dispatcher, so resumeWith runs on whichever thread the
		// suspended work finishes on.
		Object available = shop.isShopAvailable(this, locationProvider,
				new kotlin.coroutines.Continuation() {
					@Override
					public CoroutineContext getContext() {
						return EmptyCoroutineContext.INSTANCE;
					}

					@Override
					public void resumeWith(Object o) {
						// On success resumeWith receives the raw Boolean. A failure arrives as a
						// non-Boolean wrapper and is ignored, which leaves the shop item as it
						// was.
						if (o instanceof Boolean) {
							Boolean isShopAvailable = (Boolean) o;
							navigationMenu.setShopEnabled(isShopAvailable);
						}
					}
				});
		// An answer that is there at once, without suspending, comes back here and not through resumeWith.
		if (available instanceof Boolean) {
			// Only a Boolean updates the menu; the suspension marker is not a Boolean, so that
			// case waits for resumeWith.
			navigationMenu.setShopEnabled((Boolean) available);
		}
	}

	private void checkPrivacyReminderShowNeed()
	{
		// ConsentData is a shared singleton, so the visible flag also suppresses the FTU flow in
		// handleMessage while the reminder is up.
		ConsentData consentData = ConsentData.INSTANCE;
		Logger.info(TAG, "checkPrivacyReminderShowNeed VISIBLE: " + consentData.isConsentApprovalVisible());

		if (!consentData.isConsentApprovalVisible())
		{
			// Example: consents all accepted, onboarding done and no sync required gives true, so
			// the reminder still shows. Onboarding done with a sync required gives false.
			boolean showConsentReminder =
					consentRepository.isConsentsMissingAcceptance() ||
					(consentStatusChecker.isOnboardingDone() && !consentStatusChecker.isSyncRequired());

			if (showConsentReminder)
			{
				// The flag is set before the start, so later calls from onResume or the consent
				// broadcast do not stack a second reminder. Request code 2 shares the result
				// handling in onActivityResult.
				consentData.setConsentApprovalReminderVisible(true);
				Intent intent = new Intent(this, ConsentApprovalReminderActivity.class);
				startActivityForResult(intent, 2);
			}
		}
	}

	/**
	 * The second argument is named checkSelected here but becomes trackEvent in the three-argument
	 * overload. Passing false suppresses the navigation analytics event.
	 */
	private void navigateTo(NavigationMenu.Item key, boolean checkSelected)
	{
		navigateTo(key, checkSelected, null);
	}

	/**
	 * Each case keeps the current fragment (changeFragment false), builds a new one into
	 * currentFragment, or starts another screen instead. deepLinkUri is used only by START.
	 * forceFragmentReload makes the type checks fail so a new instance is built.
	 */
	private void navigateTo(NavigationMenu.Item key, boolean trackEvent, Uri deepLinkUri)
	{
		boolean changeFragment = true;

		switch (key)
		{
			case DIARY:
				// DIARY is the only fragment case that never logs a navigation analytics event.
				if (!(currentFragment instanceof MyDayPagerFragment) || forceFragmentReload)
				{
					currentFragment = new MyDayPagerFragment();
				}
				else
				{
					changeFragment = false;
				}
				break;

			case START:
				if (!(currentFragment instanceof TrainingStartTabFragment) || forceFragmentReload)
				{
					// The deep link URI, which may be null, goes into the new training start
					// fragment; a reused fragment never sees it.
					currentFragment = TrainingStartTabFragment.Companion.newInstance(deepLinkUri);

					if (trackEvent)
					{
						mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_START);
					}
				}
				else
				{
					changeFragment = false;
				}
				break;

			case CALENDAR:
				// CALENDAR and FITNESS_PROGRAM share CalendarTabFragment and are told apart by the
				// stored tab mode. Example: the current fragment is a CalendarTabFragment in
				// PROGRAMS mode and CALENDAR is picked, so the mode check fails and a new fragment
				// is built.
				if (currentFragment instanceof CalendarTabFragment &&
						UserDataRepository.getInstance().getCalendarTabMode() == CalendarTabMode.CALENDAR &&
						!forceFragmentReload)
				{
					changeFragment = false;
				}
				else
				{
					// The mode written here is what this reuse check, and the one for
					// FITNESS_PROGRAM, read on the next call.
					UserDataRepository.getInstance().setCalendarTabMode(CalendarTabMode.CALENDAR);
					currentFragment = CalendarTabFragment.Companion.newInstance(fitnessProgramEnabled);

					if (trackEvent)
					{
						mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_TRAINING);
					}
				}
				break;

			case FITNESS_PROGRAM:
				if (currentFragment instanceof CalendarTabFragment &&
						UserDataRepository.getInstance().getCalendarTabMode() == CalendarTabMode.PROGRAMS &&
						!forceFragmentReload)
				{
					changeFragment = false;
				}
				else
				{
					UserDataRepository.getInstance().setCalendarTabMode(CalendarTabMode.PROGRAMS);
					// Unlike CALENDAR, this always passes true rather than fitnessProgramEnabled.
					currentFragment = CalendarTabFragment.Companion.newInstance(true);

					if (trackEvent)
					{
						mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_FITNESS_PROGRAM);
					}
				}
				break;

			case ACTIVITY:
				if (!(currentFragment instanceof ActivityTabFragment) || forceFragmentReload)
				{
					currentFragment = new ActivityTabFragment();

					if (trackEvent)
					{
						mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_ACTIVITY);
					}
				}
				else
				{
					changeFragment = false;
				}
				// ACTIVITY records currentNavItem even when the existing fragment is reused; other
				// reuse branches leave it unchanged.
				currentNavItem = key;
				break;

			case SLEEP:
				// An existing SleepAndAlertnessFragment switches mode in place instead of being
				// rebuilt, and only when it is currently showing ALERTNESS_DAY. changeFragment
				// ends false either way, so the container is not replaced.
				if (currentFragment instanceof SleepAndAlertnessFragment &&
						!forceFragmentReload)
				{
					try
					{
						SleepAndAlertnessFragment sleepAndAlertnessFragment = (SleepAndAlertnessFragment)currentFragment;

						if (sleepAndAlertnessFragment.getMode() == SleepAlertnessMode.ALERTNESS_DAY)
						{

							// The stored sleep view mode indexes SleepAlertnessMode.values().
							// Example: onResume stores 1 for the week case, so values()[1] is
							// used. An index outside the enum throws and is caught just below.
							sleepAndAlertnessFragment.showModeForToday(SleepAlertnessMode.values()[UserDataRepository.getInstance().getSleepViewMode()]);
							currentNavItem = key;
						}
					}
					catch (Exception e)
					{
						Logger.debug(TAG, "Could not change SleepAlertnessMode!", e);
					}
					changeFragment = false;
				}
				else
				{
					// The new fragment opens on today's date in the stored view mode.
					currentFragment = SleepAndAlertnessFragment.Companion.newInstance(LocalDate.now(), SleepAlertnessMode.values()[UserDataRepository.getInstance().getSleepViewMode()]);

					if (trackEvent)
					{
						mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_SLEEP);
					}
				}
				break;

			case NIGHTLY_RECHARGE:
				if (currentFragment instanceof NightlyRechargePagerFragment &&
						!forceFragmentReload)
				{
					changeFragment = false;
				}
				else
				{
					// Built for today's date; an existing NightlyRechargePagerFragment is kept as
					// it is.
					currentFragment = new NightlyRechargePagerFragment(LocalDate.now());
				}
				break;

			case BOOST_FROM_SLEEP:
				// Mirrors SLEEP in reverse: an existing fragment not already in ALERTNESS_DAY
				// switches to it in place, otherwise a new fragment opens on today in
				// ALERTNESS_DAY.
				if (currentFragment instanceof SleepAndAlertnessFragment &&
						!forceFragmentReload)
				{
					try
					{
						SleepAndAlertnessFragment sleepAndAlertnessFragment = (SleepAndAlertnessFragment)currentFragment;

						if (sleepAndAlertnessFragment.getMode() != SleepAlertnessMode.ALERTNESS_DAY)
						{
							sleepAndAlertnessFragment.showModeForToday(SleepAlertnessMode.ALERTNESS_DAY);
							currentNavItem = key;
						}
					}
					catch (Exception e)
					{
						Logger.debug(TAG, "Could not change SleepAlertnessMode!", e);
					}
					changeFragment = false;
				}
				else
				{
					currentFragment = SleepAndAlertnessFragment.Companion.newInstance(LocalDate.now(), SleepAlertnessMode.ALERTNESS_DAY);

					if (trackEvent)
					{
						mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_BOOST_FROM_SLEEP);
					}
				}
				break;

			case SKIN_TEMPERATURE:
				if (currentFragment instanceof SleepSkinTemperatureFragment && !forceFragmentReload)
				{
					changeFragment = false;
				}
				else {
					// Built for today's date; an existing skin temperature fragment is kept.
					currentFragment = SleepSkinTemperatureFragment.Companion.newInstance(LocalDate.now());

					if (trackEvent)
					{
						mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SKIN_TEMPERATURE_MENU_ITEM);
					}
				}
				break;

			case TUTORIALS:
				// This item and the other non-fragment items below run a click handler and keep
				// the current fragment and menu selection.
				changeFragment = false;
				onTutorialsClick();
				break;

			case POLAR_BALANCE:
				// The title is set before the reuse check, so it is applied even when the existing
				// BalanceFragment is kept.
				setTitle(2131953663);

				if (currentFragment instanceof BalanceFragment && !forceFragmentReload)
				{
					changeFragment = false;
				}
				else
				{
					currentFragment = new BalanceFragment();

					if (trackEvent)
					{
						mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_BALANCE);
					}
				}
				break;

			case SHOP:
				// The shop opens outside this screen, so the fragment and selection stay
				// unchanged.
				changeFragment = false;
				onShopClick();
				break;

			case BLOG:
				if (!(currentFragment instanceof BlogFragment) || forceFragmentReload)
				{
					currentFragment = new BlogFragment();

					if (trackEvent)
					{
						mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_BLOG);
					}
				}
				else
				{
					changeFragment = false;
				}
				break;

			case DEVICES:
				// The devices check runs in the background and opens either device settings or Get
				// Started.
				changeFragment = false;
				onDevicesClick();
				break;

			case SPORT_PROFILES:
				changeFragment = false;
				onSportProfilesClick();
				break;

			case GENERAL_SETTINGS:
				changeFragment = false;
				onGeneralSettingsClick();
				break;

			case SUPPORT:
				changeFragment = false;
				onSupportSettingsClick();
				// The support dialog does not change the fragment, so the highlight is put back on
				// the item of the screen still showing.
				navigationMenu.setSelectedItem(currentNavItem);
				break;

			case FAVORITES:
				changeFragment = false;
				onFavouritesClick();
				break;

			case NOTIFICATIONS:
				if (!(currentFragment instanceof NotificationsFragment) || forceFragmentReload)
				{
					currentFragment = new NotificationsFragment();

					if (trackEvent)
					{
						mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_NOTIFICATIONS);
					}
				}
				else
				{
					changeFragment = false;
				}
				break;

			case DEBUG:
				changeFragment = false;
				onDebugToolClick();
				break;

			default:
				changeFragment = false;
				break;
		}

		// The reload request is used up on every call, whichever branch ran, so it affects exactly
		// one navigation.
		forceFragmentReload = false;

		if (changeFragment)
		{
			// Selection, currentNavItem and the container change together, and only when a new
			// fragment was built.
			currentNavItem = key;
			navigationMenu.setSelectedItem(key);
			// Replaces whatever sits in the fragment container with currentFragment.
			changeFragment(R.id.fragment_container, currentFragment, false);
		}

		// The drawer is closed on every path, including the click handlers that already close it
		// themselves.
		drawerLayout.closeDrawers();
	}

	private void removeHealthConnectNotification()
	{
		// The null check makes a repeated call a no-op. Removal is by type, so any provider of the
		// Health Connect type is dropped, not only this field's instance.
		if (healthConnectNotificationProvider != null)
		{
			inAppNotificationObserver.removeProvidersOfType(InAppNotificationType.HEALTH_CONNECT);
			healthConnectNotificationProvider = null;
		}
	}

	/**
	 * Synchronized because it is called both from the main thread and from the worker thread in
	 * showVoiceFeedbackIntroduction, which also locks on this around registration.
	 */
	private synchronized void removeVoiceFeedbackIntroductionNotification()
	{
		if (voiceFeedbackNotificationProvider != null)
		{
			// The notification is hidden before the provider is unregistered and the field
			// cleared.
			voiceFeedbackNotificationProvider.hideNotification();
			inAppNotificationObserver.removeProvidersOfType(InAppNotificationType.VOICE_FEEDBACK_INTRODUCTION);
			voiceFeedbackNotificationProvider = null;
		}
	}

	public void onDebugToolClick()
	{
		// The debug screen is looked up by class name at run time. If the class is absent, the
		// failure is logged, nothing opens, and the drawer is not closed here.
		try
		{
			// Debug tool is looked up by name as it may not be part of the build
			Class<?> debugToolClass = Class.forName("fi.velvotro.polarflow.activity.main.debugtool.DebugToolActivity");
			Intent intent = new Intent(getApplicationContext(), debugToolClass);
			startActivity(intent);
			drawerLayout.closeDrawers();
		}
		catch (ClassNotFoundException e)
		{
			Logger.debug(TAG, "Could not find debug tool class", e);
		}
	}

	public void onDevicesClick()
	{
		// The analytics event is logged before the background check, which decides later which
		// screen to open.
		mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_DEVICES);
		startDeviceSettingsCheck();
		drawerLayout.closeDrawers();
	}

	public void onFavouritesClick()
	{
		Intent intent = new Intent(getApplicationContext(), FavouritesLibraryActivity.class);
		// The mode value tells the library screen to open in favourites mode.
		intent.putExtra("favourite_library_mode", FavouriteLibraryMode.FAVOURITE_LIBRARY.getValue());
		startActivity(intent);
		drawerLayout.closeDrawers();
	}

	public void onTutorialsClick()
	{
		mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_FEATURES);
		// The support URL is resolved on a background thread and then opened from the main thread.
		openFeatureSupport();
		drawerLayout.closeDrawers();
	}

	public void onGeneralSettingsClick()
	{
		Logger.debug(TAG, "onGeneralSettingsClick");
		mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_GENERALSETTINGS);

		Intent intent = new Intent(getApplicationContext(), GeneralSettingActivity.class);
		// Request code 2 routes the result to the branch in onActivityResult that can reopen
		// device settings or Get Started.
		startActivityForResult(intent, 2);
		drawerLayout.closeDrawers();
	}

	public void onProfileClick()
	{
		mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_PROFILE);

		Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
		startActivityForResult(intent, 2);
		drawerLayout.closeDrawers();
	}

	public void onShopClick()
	{
		mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_SHOP);
		// openShopUrl is passed to the browser launcher as the action to run, together with the
		// root view.
		BrowserLauncher.launchBrowser(mRootView,this::openShopUrl);
		drawerLayout.closeDrawers();
	}

	public void onSportProfilesClick()
	{
		Logger.debug(TAG, "onSportProfilesClick");
		mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_SPORTPROFILES);

		Intent intent = new Intent(getApplicationContext(), SportProfileActivity.class);
		startActivityForResult(intent, 2);
		drawerLayout.closeDrawers();
	}

	public void onSupportSettingsClick()
	{
		Logger.debug(TAG, "onSupportSettingsClick");
		mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_NAVIGATION_SUPPORT);
		// The dialog reports the chosen option through supportClickListener to
		// onSettingSupportClick.
		SettingsSupportDialog dialog = new SettingsSupportDialog(this, supportClickListener);
		dialog.show();
		drawerLayout.closeDrawers();
	}

	private void startDeviceSettingsCheck() {
		// Runs on BackgroundExecutor because checkDeviceAvailability makes blocking repository and
		// sync calls; it posts the outcome back to the main thread itself.
		BackgroundExecutor.getInstance().execute(this::checkDeviceAvailability);
	}

	/**
	 * Called both from the balance stream and with false in onCreate when there is no current
	 * user.
	 */
	private void setBalanceEnabled(boolean isEnabled) {
		navigationMenu.setBalanceEnabled(isEnabled);
	}

	private void openFeatureSupport() {
		// getFeatureSupportUrl reads the current device spec off the main thread; the browser
		// launch is then posted back.
		BackgroundExecutor.getInstance().execute(this::openFeatureSupportUrl);
	}

	private void scheduleBlogSyncIfLocaleChanged()
	{
	// A sync is queued only when the preferred locale differs from the one the blog preferences
	// hold. The one-time WorkManager request covers the BLOG feature alone.
	if (BlogSync.Companion.isPreferredLocaleChanged(blogLocaleProvider, blogPreferences)) {
		OneTimeWorkRequest request = SyncRequestFactory.createFeatureSyncWork(Collections.singletonList(PolarFeatureType.BLOG), true);
		WorkManager.getInstance(getApplicationContext()).enqueue(request);
	}
}

	private void openGetStarted()
	{
		// The FTU blacklist is cleared and the shared flag set before the start. Request code 22
		// makes onActivityResult clear the flag again and re-run the account verification check.
		UserDataRepository.getInstance().clearFtuBlacklist();
		setGetStartedFlag(true);
		Intent intent = new Intent(this, GetStartedActivity.class);
		startActivityForResult(intent, 22);
	}

	// Keeps the navigation menu selection in sync with the current fragment.
	private void updateSelectedNavigationItem()
	{
		// Called on every drawer slide. For the calendar fragment the selection follows the
		// fragment's own tab mode; for the sleep fragment it follows the mode, but only while the
		// fragment is added. Any other fragment leaves the selection untouched.
		if (currentFragment instanceof CalendarTabFragment)
		{
			final CalendarTabMode mode = ((CalendarTabFragment)currentFragment).getTabMode();

			if (mode == CalendarTabMode.PROGRAMS) {
				navigationMenu.setSelectedItem(NavigationMenu.Item.FITNESS_PROGRAM);
			} else if (mode == CalendarTabMode.CALENDAR){
				navigationMenu.setSelectedItem(NavigationMenu.Item.CALENDAR);
			}
		}
		else if (currentFragment instanceof SleepAndAlertnessFragment && currentFragment.isAdded())
		{
			if (((SleepAndAlertnessFragment)currentFragment).getMode() == SleepAlertnessMode.ALERTNESS_DAY)
			{
				navigationMenu.setSelectedItem(NavigationMenu.Item.BOOST_FROM_SLEEP);
			}
			else
			{
				navigationMenu.setSelectedItem(NavigationMenu.Item.SLEEP);
			}
		}
	}

	private void showPeriodAwardPopUp(LocalDate date)
	{
		// A second call, from the LiveData or from a notification extra in onResume, is ignored
		// for the life of this instance.
		if (!periodAwardPopUpShown)
		{
			// Avoid to show the same popup twice
			periodAwardPopUpShown = true;
			Intent intent = new Intent(this, AtpPeriodAwardPopUpActivity.class);
			// The LocalDate is put into the intent as a serializable extra.
			intent.putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_PERIOD_AWARD_POP_UP_DATE", date);
			startActivity(intent);
		}
	}

	private String getFeatureSupportUrl()
	{
		String url;
		// Runs on a background thread from openFeatureSupportUrl.
		UserDevice userDevice = currentDeviceProvider3.get();

		url = userDevice.getDeviceSpec().getSupportLinks().getFeatureSupportUrl();
		// An empty device-specific link falls back to a fixed string resource.
		if (url.isEmpty()) {
			url = getString(2131954693);
		}
		return url;
	}

	private void resendProfilePictureIfNeeded()
	{
		// The app's internal files directory is passed as the cache path, with this activity's
		// lifecycle.
		String cachePath = getFilesDir().toString();
		userProfileRepository.resendProfilePictureIfNeeded(cachePath, getLifecycle());
	}

	private void onSensorUpdatesAvailable(List<FirmwareUpdateInfo> sensorUpdates) {
        // The update screen opens only when every dangerous permission is granted; otherwise this
        // emission is dropped. Each emission that passes starts the screen with the UUIDs of all
        // listed updates.
        if (PermissionUtils.hasAllPermissions(this, PermissionUtils.getDangerousPermissions(this).toArray(new String[0])))
        {
            ArrayList<String> sensorDevices = new ArrayList<>();

            for (FirmwareUpdateInfo updateInfo: sensorUpdates)
            {
                // Only each update's UUID goes into the extra list, in the order given.
                sensorDevices.add(updateInfo.getUuid());
            }

            Intent intent = new Intent(this, SensorDeviceUpdateActivity.class);
            intent.putStringArrayListExtra("fi.velvotro.polarflow.activity.main.fwupdate.extra.AVAILABLE_UPDATE_DEVICES", sensorDevices);

            startActivity(intent);
        }
    }

	private void setActivityEnabled(boolean isEnabled) {
		navigationMenu.setActivityEnabled(isEnabled);
	}

	private void onServiceSyncFinished()
	{
		// Reached from three places: the SERVICE_SYNC_FINISHED broadcast, handleServiceSyncStatus
		// and the remote sync LiveData. All three skip the check unless the app is visible, this
		// activity is not finishing, and a user is logged in.
		if (BaseApplication.isAppVisible() && !isFinishing() && currentUserProvider.isUserLoggedIn())
		{
			checkAccountVerificationStatus();
		}
	}

	private void onAlertnessSupportChanged(boolean isEnabled)
	{
		// Alertness support decides whether the Boost from sleep item is enabled.
		updateBoostFromSleepMenu(isEnabled);
	}

	private void updateBoostFromSleepMenu(boolean isEnabled) {
		navigationMenu.setBoostFromSleepEnabled(isEnabled);
	}

	/**
	 * Returns Unit so it can be passed as a Kotlin function to the browser launcher. It starts the
	 * provider intent from the Health Connect repository through the base class's external start
	 * call.
	 */
	private Unit launchHealthConnectProviderUpdate() {
		startActivityForResultExternal(
				mHealthConnectRepository.getHealthConnectProviderIntent(this),
				0x26);
		return null;
	}

	// All required permissions granted: the Health Connect prompt is no longer needed.
	private void onHealthConnectPermissionsResult(Set<String> granted)
	{
		// The granted set is recorded in analytics whatever it contains. Example: required {A, B}
		// with granted {A} keeps the notification; granted {A, B} removes it.
		mAnalytics.setHealthConnectPermissions(granted);
		if (granted.containsAll(mHealthConnectRepository.getAllRequiredPermissions()))
		{
			removeHealthConnectNotification();
		}
	}

	private void onHealthConnectNotificationClick()
	{
		// AVAILABLE launches the permission contract registered in onCreate. A required provider
		// update goes through the browser launcher. Any other state is only logged.
		switch (mHealthConnectRepository.getHealthConnectAvailability()) {
			case AVAILABLE:
				Logger.debug(TAG, "Launching HealthConnect permission request");
				mHealthConnectLauncher.launch(mHealthConnectRepository.getAllRequiredPermissions());
				break;
			case UNAVAILABLE_PROVIDER_UPDATE_REQUIRED: {
				Logger.debug(TAG, "Launching HealthConnect provider update");
				BrowserLauncher.launchBrowser(
						viewBinding.getRoot(),
						this::launchHealthConnectProviderUpdate);
				break;
			}
			default: {
				Logger.warn(TAG, "Unknown or unsupported Health Connect availability state: "
						+ mHealthConnectRepository.getHealthConnectAvailability());
			}
		}
	}

	private void refreshBlogMenu() {
		// hasBlogPosts is read on the BaseActivity.ws executor, and updateBlogMenu posts the menu
		// changes back itself.
		BaseActivity.ws.execute(this::updateBlogMenu);

	}

	private void showVoiceFeedbackIntroduction(boolean wasConnected)
	{
		try
		{
			// Any earlier introduction is dropped first, so a sync with no introduction due still
			// clears a stale one.
			removeVoiceFeedbackIntroductionNotification();

			// Whether to show is decided per device, by the UUID of the current device.
			if (voiceFeedbackAdapter.getShouldShowIntroduction(currentDeviceProvider3.get().getUuid())) {
				// Example: a call from the sync-finished broadcast passes true and waits 4000 ms;
				// the onCreate call passes false and waits 1000 ms.
				long sleepTime = wasConnected ? 4000L : 1000L;
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
					// An interrupted sleep is logged and the method carries on to register the
					// provider anyway.
					Logger.error(TAG, "Exception when sleeping in launchVoiceFeedbackIntroductionNotificationIfNeeded.", e);
				}

				// Another call may have registered a provider during the sleep. Removing again
				// under the lock leaves exactly one registered, whichever call runs last.
				synchronized (this)
				{
					removeVoiceFeedbackIntroductionNotification();
					voiceFeedbackNotificationProvider = new VoiceFeedbackIntroductionNotificationProvider(voiceFeedbackRepository, Dispatchers.getDefault());
					inAppNotificationObserver.addProvider(voiceFeedbackNotificationProvider);
				}
			}
		}
		catch (Exception e)
		{
			// Any failure, including in the repository check, is logged and leaves no provider
			// registered by this call.
			Logger.error(TAG, "Error in launchVoiceFeedbackIntroductionNotificationIfNeeded!", e);
		}
	}

	private void setFitnessProgramEnabled(boolean isEnabled) {
		// The field and the menu item are updated together, so the next CALENDAR navigation passes
		// the new value.
		fitnessProgramEnabled = isEnabled;
		navigationMenu.setFitnessProgramEnabled(isEnabled);
	}

	private void onSettingSupportClick(int item)
	{
		Logger.debug(TAG, "onSettingSupportClick: " + item);

		// The item numbers come from SettingsSupportDialog; a number outside 1 to 5 does nothing.
		// Every started screen uses request code 2, so a result of 2 or 3 reopens device settings
		// or Get Started.
		switch (item)
		{
			case 1:
				Intent guideIntent = new Intent(getApplicationContext(), SettingsBrowserActivity.class);
				startActivityForResult(guideIntent, 2);
				break;
			case 2:
				// Mirrors openGetStarted but uses request code 2, so the request 22 branch of
				// onActivityResult does not run for it.
				UserDataRepository.getInstance().clearFtuBlacklist();

				getStartedActive = true;

				Intent restartIntent = new Intent(getApplicationContext(), GetStartedActivity.class);
				startActivityForResult(restartIntent, 2);
				break;

			case 3:
				Intent intent = new Intent(getApplicationContext(), HowToSyncSettingsActivity.class);
				// The extra carries the inner UUID string of the current device's UUID object.
				intent.putExtra("fi.velvotro.polarflow.activity.main.settings.extra_device_uuid", currentDeviceProvider3.get().getUuid().getUuid());
				startActivityForResult(intent, 2);
				break;

			case 4:
				final Intent termsIntent = new Intent(getApplicationContext(), SettingsLicenseAndTermsActivity.class);
				// Cases 4 and 5 open the same screen and differ only in this flag, true here and
				// false in case 5.
				termsIntent.putExtra("show_license", true);
				startActivityForResult(termsIntent, 2);
				break;

			case 5:
				final Intent licenseIntent = new Intent(getApplicationContext(), SettingsLicenseAndTermsActivity.class);
				licenseIntent.putExtra("show_license", false);
				startActivityForResult(licenseIntent, 2);
				break;

			default:
				break;
		}
	}

	public static void setGetStartedFlag(boolean isActive) {
		// Public and static, so code outside this instance can set or clear the shared flag.
		getStartedActive = isActive;
	}

	private static void logAlertnessSupport(Boolean isSupported)
	{
		// Terminal step of the alertness stream; the menu was already updated in doOnNext.
		Logger.debug(TAG, "canAlertnessBeShown:" + isSupported);
	}

	private void setInAppNotificationTopMargin(int paddingFromTop)
	{
		// Copies the view's current params and sets only a top margin: left, right and bottom
		// become zero, while width and height carry over. The result is wrapped as FrameLayout
		// params.
		InAppNotificationView notificationView = findViewById(R.id.inAppNotifView);
		ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(notificationView.getLayoutParams());
		marginParams.setMargins(0, paddingFromTop, 0, 0);
		notificationView.setLayoutParams(new FrameLayout.LayoutParams(marginParams));
	}

	private static void logAlertnessObservingError(Throwable throwable)
	{
		// Ends the alertness stream; the menu item keeps whatever state it last received.
		Logger.warn(TAG, "isAlertnessShowingSupported observing failed!", throwable);
	}

	private void observeNotificationsCount() {
		// LiveData observation tied to this activity's lifecycle; the count reaches the menu on
		// the main thread.
		notificationsRepository.getNewNotificationsCount().observe(this, (count) -> {
			setNotificationsCount(count);
		});
	}

	private void onBalanceEnabledChanged(Boolean isEnabled)
	{
		// Logged and then forwarded to the menu for each emission of the balance stream.
		Logger.debug(TAG, "isBalanceProgramEnabled: " + isEnabled);
		setBalanceEnabled(isEnabled);
	}

	private void setNightlyRechargeEnabled(boolean isEnabled)
	{
		// Fed from the available device features stream, and with false in onCreate when there is
		// no user.
		navigationMenu.setNightlyRechargeEnabled(isEnabled);
	}

	private Unit onNavigationItemClick(NavigationMenu.Item item)
	{
		// Clicks from the menu always pass trackEvent as true, unlike programmatic navigations,
		// which pass false. Returns Unit for the Kotlin click listener.
		navigateTo(item, true);
		return null;
	}

	private void markNotificationReadAsync(NotificationType typeToUpdate, DateTime notificationDateTime)
	{
		// The repository write runs on the BaseActivity.ws executor; the argument order flips for
		// markNotificationRead.
		BaseActivity.ws.execute(() -> markNotificationRead(notificationDateTime, typeToUpdate));
	}

	private Unit onShowProfile() {
		// Kotlin callback from the menu's profile action; it reuses the drawer's profile click
		// path.
		onProfileClick();
		return null;
	}

	private void observePeriodAwardPopUp() {
		// LiveData observed for this activity's lifecycle; each date goes through
		// onPeriodAwardPopUpDate.
		atpRepository.getShowPeriodAwardPopUpDate().observe(this, (periodStartDate) -> {
			onPeriodAwardPopUpDate(periodStartDate);
		});
	}

	private void onAvailableFeaturesChanged(AvailableUserDeviceFeatures availableUserDeviceFeatures)
	{
		// Three menu items follow the device's available features on each emission.
		setActivityEnabled(availableUserDeviceFeatures.getActivity());
		setSleepEnabled(availableUserDeviceFeatures.getSleep());
		setNightlyRechargeEnabled(availableUserDeviceFeatures.getNightlyRecharge());
	}

	private void setSkinTemperatureEnabled(boolean isEnabled)
	{
		// Driven by the remote config skin temperature stream.
		navigationMenu.setSkinTempEnabled(isEnabled);
	}

	private Unit startCompanionIntentSender(IntentSender sender) {
		try {
			// Integer.MAX_VALUE matches neither 2 nor 22, so its result falls through to the
			// general branch of onActivityResult. A failed start is logged and ignored.
			startIntentSenderForResult(sender, Integer.MAX_VALUE, null, 0, 0, 0);
		} catch (Exception e) {
			Logger.warn(TAG, "Companion device manager start intent sender failed", e);
		}
		return null;
	}

	private void setSleepEnabled(boolean isEnabled) {
		// Fed from available device features, and with false when there is no current user.
		navigationMenu.setSleepEnabled(isEnabled);
	}

	private Unit requestBluetoothScanPermission() {
		// Kotlin callback for the companion association; it asks through the inherited helper with
		// false.
		requestBluetoothScanPermissionIfNeeded(false);
		return null;
	}

	private void positionInAppNotificationAfterLayout()
	{
		View contentView = findViewById(R.id.fragment_container);
		// doOnLayout runs at once if the container is already laid out and no layout is pending;
		// otherwise it runs once after the next layout.
		ViewKt.doOnLayout(contentView, this::onContentLaidOut);
	}

	private static Unit noOp()
	{
		// Kotlin callback that does nothing, used for the association's third callback.
		return null;
	}

	private void showAccountBlocked()
	{
		Intent intent = new Intent(this, AccountVerificationReminderActivity.class);
		intent.putExtra("fi.velvotro.polarflow.activity.main.account.ACCOUNT_BLOCKED", true);

		// The device manager is reset only when Bluetooth is ready, and always before the blocked
		// screen starts.
		if (deviceManager.isBluetoothReady())
		{
			deviceManager.reset();
		}
		startActivity(intent);
	}

	private Unit openShopUrl() {
		// Opens the shop address from a string resource in a view intent; called through the
		// browser launcher.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(2131955798))));
		return null;
	}

	private void syncWorkoutFeatures(String startDateTime)
	{
		try {
			// The string is parsed by Joda's DateTime constructor, and only its local date is
			// used. A string it cannot parse throws IllegalArgumentException, which is logged, and
			// no sync runs.
			DateTime dateTime = new DateTime(startDateTime);
			LocalDate localDate = dateTime.toLocalDate();
			Logger.info(TAG, "Starting Workout features sync with date: " + localDate);
			// The blocking sync for that single day runs on the BaseActivity.ws executor.
			BaseActivity.ws.execute(() -> syncWorkoutFeaturesForDate(localDate));
		} catch (IllegalArgumentException e) {
			Logger.warn(TAG, "Failed to parse DateTime from: " + startDateTime, e);
		}
	}

	private void openDeviceSettings(boolean devicesFound) {
		// Runs on the main thread, posted from checkDeviceAvailability. With no devices, Get
		// Started opens with an extra noting that settings were tried, after the blacklist is
		// cleared and the shared flag set.
		if (!devicesFound)
		{
			Logger.debug(TAG, "openDeviceSettings() No Devices, clearing blacklist");
			UserDataRepository.getInstance().clearFtuBlacklist();
			setGetStartedFlag(true);
			Intent intent = new Intent(this, GetStartedActivity.class);
			intent.putExtra("fi.velvotro.polarflow.activity.main.getstarted.EXTRA_TRIED_TO_OPEN_SETTINGS", true);
			startActivityForResult(intent, 2);
		}
		else
		{
			Logger.debug(TAG, "openDeviceSettings()");
			Intent intent = new Intent(this, DeviceSettingsViewPagerActivity.class);
			// Request code 2 lets a result of 2 from device settings loop back to
			// startDeviceSettingsCheck.
			startActivityForResult(intent, 2);
		}
		drawerLayout.closeDrawers();
	}

	private void disposeSubscriptions()
	{
		// The check guards against disposing twice; after this, anything added to disposables is
		// disposed at once.
		if (!disposables.isDisposed())
		{
			disposables.dispose();
		}
	}

	private void checkDeviceAvailability()
	{
		// Runs on BackgroundExecutor, where the blocking reads are allowed.
		boolean devicesEmpty = deviceRepository2.getDevicesBlocking().isEmpty();
		boolean devicesFound = !devicesEmpty;
		if (devicesEmpty) {
			// Sync devices from the service before deciding
			remoteSyncAdapter.syncFeaturesBlocking(SyncRequestFactory.getDeviceFeatures(), true);
			// Example: the local list is empty, so device features are synced from the service in
			// a blocking call and the list is read again. If it is still empty, Get Started opens
			// instead of settings.
			devicesFound = !deviceRepository2.getDevicesBlocking().isEmpty();
		}
		final boolean found = devicesFound;
		// The result is copied into a final local so the lambda can post it to the main thread.
		runOnUiThread(() -> openDeviceSettings(found));
	}

	private void observeProfilePicture()
	{
		// CompositeDisposable.remove also disposes what it removes, so each resume ends the
		// previous picture stream before starting a new one.
		if (profilePictureSubscription != null)
		{
			subscriptions.remove(profilePictureSubscription);
		}
		// Subscribed on the io scheduler and observed on the main thread; each URI goes to
		// onProfilePictureChanged.
		profilePictureSubscription =
				userProfileRepository
					.getUserProfilePictureFlowable()
					.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
					.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(this::onProfilePictureChanged);
		subscriptions.add(profilePictureSubscription);
	}

	private Unit openUrl(String url) {
		// Kotlin callback for the browser launcher; it opens the given address in a view intent.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return null;
	}

	private void loadUserName() {
		// Same suspend-from-Java pattern as checkShopAvailability. Called in onCreate and on every
		// resume, and the menu null check covers an answer that arrives late.
		Object info = userProfileRepository.getUserInformation(
				new kotlin.coroutines.Continuation() {
					@Override
					public CoroutineContext getContext() {
						return EmptyCoroutineContext.INSTANCE;
					}

					@Override
					public void resumeWith(Object o) {
						// A non-UserInformation result, such as a failure wrapper, leaves the name
						// unchanged.
						if (o instanceof UserInformation && navigationMenu != null) {
							UserInformation userInformation = (UserInformation) o;
							navigationMenu.setUserName(userInformation.getFirstName() + " " + userInformation.getLastName());
						}
					}
				});
		// An answer that is there at once, without suspending, comes back here and not through resumeWith.
		if (info instanceof UserInformation && navigationMenu != null) {
			// Handles an answer returned right away, with the same first-and-last-name format as
			// the resumeWith path.
			UserInformation userInformation = (UserInformation) info;
			navigationMenu.setUserName(userInformation.getFirstName() + " " + userInformation.getLastName());
		}
	}

	private void launchSupportUrl(String url) {
		// The URL is captured in the lambda that the browser launcher runs.
		BrowserLauncher.launchBrowser(mRootView,()-> openUrl(url));
	}

	private void openFeatureSupportUrl() {
		final String url = getFeatureSupportUrl();
		// The URL is computed on the background thread; the launch is posted to the main thread.
		runOnUiThread(()-> launchSupportUrl(url));
	}

	private void updateBlogMenu()
	{
		// The repository is read on the executor thread; both menu updates are posted together.
		boolean show = BlogRepository.Companion.hasBlogPosts(blogRepository);
		runOnUiThread(() -> {
			navigationMenu.setBlogEnabled(show);
			// The badge shows the new-blog count from preferences, independent of whether the item
			// is enabled.
			navigationMenu.setNewBlockPostsCount(blogPreferences.getNewBlogsAvailableCount());
		});
	}

	private void setNotificationsCount(Integer newNotificationsCount) {
		// Called for each new count from the notifications LiveData.
		navigationMenu.setNewNotificationsCount(newNotificationsCount);
	}

	private void markNotificationRead(DateTime notificationDateTime, NotificationType typeToUpdate)
	{
		// Blocking adapter call; it runs on the executor thread from markNotificationReadAsync.
		notificationsAdapter.setNotificationRead(notificationDateTime, typeToUpdate);
	}

	private void onPeriodAwardPopUpDate(LocalDate periodStartDate)
	{
		// A null date, or no connection according to npsEligibility, skips the popup.
		// showPeriodAwardPopUp then applies its own once-per-instance guard.
		if (periodStartDate != null && npsEligibility.isConnected())
		{
			showPeriodAwardPopUp(periodStartDate);
		}
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// msg.what is used as an index into BaseEvents.values(), so it must be a valid ordinal.
		// Every path ends in super.handleMessage, so the base class sees every message.
		switch (BaseEvents.values()[msg.what])
		{
			case SERVICE_UNAVAILABLE:
				// Shows an error notification that hides itself after five seconds.
				showServiceUnavailableNotification();
                break;
			case DEVICE_AVAILABLE:
				Bundle bundle = msg.getData();
				// The FTU flow starts only with a non-empty bundle while the app is visible. It
				// also requires that no device is paired or connected and no FTU screen is open or
				// needed, and that no update, account block or consent reminder is under way.
				if (!bundle.isEmpty() &&
						BaseApplication.isAppVisible() &&
						!deviceManager.isPaired() &&
						!ftuStateProvider.isConnected() &&
						!ftuDeviceRepository.isFtuDeviceFoundOpen() &&
						!ftuDeviceRepository.isFtuNeeded() &&
						!DeviceUpdateData.INSTANCE.isUpdateOngoing() &&
						!AccountVerificationData.INSTANCE.isAccountBlocked() &&
						!ConsentData.INSTANCE.isConsentApprovalVisible())
				{
					// The description is read as a serializable under the "EventObject" key; a
					// missing value hands the message straight to the base class.
					EventObjects.DeviceDescriptionData deviceData = (EventObjects.DeviceDescriptionData)bundle.getSerializable("EventObject");

					if (deviceData == null)
					{
						return super.handleMessage(msg);
					}

					// A device already on the blacklist is skipped, with only its id logged.
					boolean isDeviceBlacklisted = UserDataRepository.getInstance().hasDevice(deviceData.getDeviceId());

					if (isDeviceBlacklisted)
					{
						Logger.debug(TAG, "Device is blacklisted, id:" + deviceData.getDeviceId());
						return super.handleMessage(msg);
					}

					// The median RSSI is compared with the per-model minimum from the device
					// catalogue. A strong enough signal opens the full FTU screen; a weaker one
					// shows only a snackbar.
					if (PolarDeviceUtils.isRssiValueGoodEnoughForFtu(deviceData.medianRssi,
							deviceCatalogue.findByModelName(deviceData.modelName).getMinimumRssiForFtu()))
					{
						// The device's snackbar is dismissed and its connect data stored before
						// FtuActivity starts, and the voice feedback introduction is removed.
						ftuSnackbarHelper.dismissForDevice(deviceData.getDeviceId());
						ftuDeviceRepository.setFtuDeviceConnectData(deviceData.getConnectData());
						Intent intent = new Intent(this, FtuActivity.class);
						startActivity(intent);
						removeVoiceFeedbackIntroductionNotification();
					}
					else
					{
						// The snackbar is anchored on the fragment container and keyed by the
						// device id, which dismissForDevice uses above.
						ftuSnackbarHelper.showSnackbar(deviceData.getDeviceId(), findViewById(R.id.fragment_container), this);
					}
				}
				break;
			default: break;
		}

		return super.handleMessage(msg);
	}

	@Override
	protected void handleServiceSyncStatus(ServiceSyncStatus serviceSyncStatus)
	{
		super.handleServiceSyncStatus(serviceSyncStatus);
		// Both a finished and a cancelled service sync count as finished for the account
		// verification check.
		if (serviceSyncStatus instanceof ServiceSyncStatus.Finished ||
				serviceSyncStatus instanceof ServiceSyncStatus.Cancelled)
		{
			onServiceSyncFinished();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request 2 is shared by the settings, profile, sport profile, consent and support
		// screens. A result of 2 re-runs the device check, 3 opens Get Started, and any other
		// result is ignored. Neither this branch nor the 22 branch calls super.
		if (requestCode == 2)
		{
			if (resultCode == 2)
			{
				Logger.debug(TAG, "Reopen device settings");
				startDeviceSettingsCheck();
			}
			else if (resultCode == 3)
			{
				Logger.debug(TAG, "onActivityResult, Opening GetStartedActivity");
				openGetStarted();
			}
		}
		else if (requestCode == 22)
		{
			// Get Started has closed, so the shared flag is cleared before the verification check,
			// which would otherwise be blocked by it.
			Logger.debug(TAG, "Get started closed");
			setGetStartedFlag(false);

			checkAccountVerificationStatus();
		}
		else
		{
			// Any other request is forwarded to the training start fragment when it is current,
			// and always to super.
			if (currentFragment instanceof TrainingStartTabFragment)
			{
				currentFragment.onActivityResult(requestCode, resultCode, data);
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed()
	{
		// The sleep fragment may consume back to restore its previous mode. Otherwise back
		// navigates to DIARY without analytics, and only from DIARY does the default back handling
		// run.
		if (currentFragment instanceof SleepAndAlertnessFragment &&
				((SleepAndAlertnessFragment)currentFragment).restorePreviousMode())
		{
			return;
		}
		else if (!(currentFragment instanceof MyDayPagerFragment))
		{
			navigateTo(NavigationMenu.Item.DIARY, false);
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// registerForActivityResult has to be called before the activity reaches STARTED, which is
		// why it runs here in onCreate.
		super.onCreate(savedInstanceState);
		viewBinding = MainDrawerBinding.inflate(getLayoutInflater());
		setContentView(viewBinding.getRoot());
		mHealthConnectLauncher = registerForActivityResult(
				mHealthConnectRepository.requestPermissionsActivityContract(),
				this::onHealthConnectPermissionsResult);

		NavigationMenu.Item oldItem = null;

		// Recover navigation menu item before activity recreation
		if (savedInstanceState != null) {
			// State is restored only on recreation; a fresh start leaves the flag false and
			// oldItem null.
			appRateDialogVisible = savedInstanceState.getBoolean(KEY_APP_RATE_DIALOG_VISIBLE, false);
			// The saved ordinal is used as an index into the item entries, defaulting to 0 when
			// missing.
			oldItem = NavigationMenu.Item.getEntries().get(savedInstanceState.getInt(KEY_SAVED_NAV_ITEM, 0));
		}

		Toolbar bar = findViewById(R.id.toolbar);
		setSupportActionBar(bar);

		if (getSupportActionBar() != null)
		{
			// The home button shows the drawer indicator, and the toolbar's title is hidden.
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}

		// These actions are matched by onReceive; FULL_SYNC_FINISHED is registered but has no
		// branch there.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_STARTED");
		intentFilter.addAction("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.DEVICE_SYNC_FINISHED");
		intentFilter.addAction("fi.velvotro.polarflow.sync.syncsequence.servicesync.SERVICE_SYNC_FINISHED");
		intentFilter.addAction("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.FULL_SYNC_FINISHED");
		intentFilter.addAction("fi.velvotro.polarflow.data.ACTION_LOCAL_DATA_CLEANING_STARTED");
		intentFilter.addAction("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT");
		intentFilter.addAction("fi.velvotro.polarflow.data.consents.ACTION_USER_CONSENT_SYNC_FINISHED");
		intentFilter.addAction(BlogRepository.Companion.getACTION_NEW_BLOG_AVAILABLE());
		// LocalBroadcastManager delivers only in-process broadcasts. It is unregistered in
		// onDestroy.
		androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(syncBroadcastReceiver, intentFilter);
		// The app's service sync (the remote sync manager's, e.g. a pull to sync) tells its end here too.
		remoteSyncManager.getSyncedFeaturesLiveData().observe(this, status -> {
			// Only SyncFinished statuses trigger the check; other statuses are ignored.
			if (status instanceof fi.velvotro.polarflow.models.sync.FeatureSyncStatus.SyncFinished) onServiceSyncFinished();
		});

		// The menu is taken from the binding, and its click and profile callbacks go to
		// Unit-returning methods of this class.
		navigationMenu = viewBinding.navigationMenu;
		navigationMenu.setItemClickListener(this::onNavigationItemClick);
		navigationMenu.setShowProfileAction(this::onShowProfile);
		loadUserName();

		drawerLayout = findViewById(R.id.drawer_layout);
		// Sets the drawer shadow drawable for the start edge.
		drawerLayout.setDrawerShadow(2131231453, GravityCompat.START);

		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, bar, 2131952543, 2131952542)
		{
			/** Called when a drawer has settled in a completely closed state. */
			@Override
			public void onDrawerClosed(View view)
			{
				// invalidateOptionsMenu asks the system to rebuild the options menu once the
				// drawer state has settled.
				drawerOpen = false;
				invalidateOptionsMenu();
			}

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView)
			{
				drawerOpen = true;
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset)
			{
				super.onDrawerSlide(drawerView, slideOffset);

				// slideOffset runs from 0 (closed) to 1 (open), and the animator's progress
				// follows it.
				navigationDrawerAnimator.setProgress(slideOffset);

				// The selection is re-synced with the fragment's mode on every slide step.
				updateSelectedNavigationItem();
			}
		};

		drawerLayout.addDrawerListener(drawerToggle);

		navigationMenu.setAppVersion(getString(2131954331, "7.31.1"));
		// Shows remote config project info if available
		String info = BaseApplication.getInstance().getRemoteConfig().getRemoteConfigProjectType();
		// Remote config project info is shown only when the string is non-empty.
		if (!info.isEmpty())
		{
			navigationMenu.setRemoteConfigProjectInfo(info);
		}

		currentUser = EntityManager.getCurrentUser();

		// With a user, the feature, alertness, skin temperature, blog and fitness program streams
		// drive the menu. Without one, four items are disabled. observeBalanceEnabled still runs
		// later in both cases.
		if (currentUser != null)
		{
			// No schedulers are set, so onAvailableFeaturesChanged runs on whichever thread the
			// flowable emits on.
			availableFeaturesSubscription = devicesAdapter
					.getAvailableDeviceFeaturesFlowable()
					.subscribe(this::onAvailableFeaturesChanged);
			observeAlertnessSupport();
			observeSkinTemperatureEnabled();
			refreshBlogMenu();

			observeFitnessProgramEnabled();
		}
		else
		{
			setSleepEnabled(false);
			setBalanceEnabled(false);
			setNightlyRechargeEnabled(false);
			updateBoostFromSleepMenu(false);
		}

		// An ongoing recording opens START even if another item was restored. Otherwise a missing
		// restored item falls back to DIARY.
		if (trainingRecordingPreferences2.isRecordingOngoing())
		{
			oldItem = NavigationMenu.Item.START;
		}
		else if (oldItem == null)
		{
			oldItem = NavigationMenu.Item.DIARY;
		}
		// The first navigation passes false, so no navigation analytics event is logged at
		// startup.
		navigateTo(oldItem, false);

		resendProfilePictureIfNeeded();

		// The flag is read from the launch intent here and consumed in onStart.
		openSettingsOnStart = getIntent() != null && getIntent().getBooleanExtra("fi.velvotro.polarflow.service.smartnotification.EXTRA_FOREGROUND_NOTIFICATION", false);

		// The app-rate and general NPS check runs before the fitness program survey, so the shared
		// flag lets at most one of them start.
		checkAppRateAndNpsQuery();
		checkFitnessProgramNpsQuery();

		checkShopAvailability();
		observeNotificationsCount();

		observePeriodAwardPopUp();

		// false gives the shorter 1000 ms wait before the introduction is registered.
		launchVoiceFeedbackIntroductionNotificationIfNeeded(false);
        // The in-app notification is positioned once the container has a measured position in the
        // window.
        positionInAppNotificationAfterLayout();
		scheduleBlogSyncIfLocaleChanged();
		observeBalanceEnabled();
		// Association is requested only when a MAC is known and more than 172800000 ms (48 hours)
		// have passed since the last request for that MAC. Example: last asked at T, now T +
		// 172800001, so it asks again and stores the new time.
		String mac = currentDeviceProvider3.get().getDeviceMac();
		if (mac != null) {
			if (System.currentTimeMillis() > LocationPermissionStore.getDeviceLocationPermissionAskedMillis(mac) + 172800000L) {
				CompanionDeviceHelper.associate(mac, this, true, this::startCompanionIntentSender, this::requestBluetoothScanPermission, MainActivity::noOp, TAG);
				LocationPermissionStore.setDeviceLocationPermissionAskedMillis(mac, System.currentTimeMillis());
			}
		} else {
			Logger.verbose(TAG, "currentDeviceMacAddress is null!");
		}
		finishSetup();
	}

	@Override
	protected void onDestroy()
	{
		Logger.debug(TAG, "onDestroy");
		// The Health Connect notification is removed and the remote config observers disposed
		// before super.onDestroy.
		removeHealthConnectNotification();
		disposeSubscriptions();
		super.onDestroy();
		// Unregistering here stops the receiver from calling into a destroyed activity.
		androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(syncBroadcastReceiver);

		drawerLayout.removeDrawerListener(drawerToggle);
		// The drawer listener is removed and the animator reset to the closed state (progress 0).
		navigationDrawerAnimator.setProgress(0.0f);

		subscriptions.dispose();

		// The feature and sensor update subscriptions are disposed if still active.
		if (availableFeaturesSubscription != null)
		{
			if (!availableFeaturesSubscription.isDisposed())
			{
				availableFeaturesSubscription.dispose();
				availableFeaturesSubscription = null;
			}
		}

		if (sensorUpdatesSubscription != null)
		{
			if (!sensorUpdatesSubscription.isDisposed())
			{
				sensorUpdatesSubscription.dispose();
				sensorUpdatesSubscription = null;
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The hardware menu key toggles the start drawer and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
				drawerLayout.closeDrawer(GravityCompat.START);
			} else {
				drawerLayout.openDrawer(GravityCompat.START);
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// onResume runs after onNewIntent, and it reads getIntent(). Storing the new intent lets
		// its extras and data pick the destination.
		setIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item))
		{
			// A click on the drawer's home icon is handled entirely by the toggle.
			return true;
		}

		Logger.debug(TAG, "itemID: " + item.getItemId() + " title: " + item.getTitle());

		// The sleep goal action opens the profile scrolled to the sleep goal, then still falls
		// through to super.
		if (item.getItemId() == R.id.sleep_goal_open_assist)
		{
			Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
			intent.putExtra("scroll_to_sleep_goal", true);
			startActivityForResult(intent, 2);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause()
	{
		// Disposes the resume-scoped subscription, if any, after the base pause.
		super.onPause();

		if (activityResumeSubscription != null)
		{
			activityResumeSubscription.dispose();
			activityResumeSubscription = null;
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Created once, on the first resume, from the device receiver.
		if (deviceScanRunnable == null)
			deviceScanRunnable = new DeviceScanRunnable(currentDeviceReceiver);

		try {
			// A failure while cancelling this notification id is logged, and onResume carries on.
			NotificationManagerCompat.from(this).cancel(658);
		} catch (Exception e) {
			Logger.warn(TAG, "Error when cancelling possible new training session synced notification", e);
		}

		loadUserName();

		AccountVerificationData verificationData = AccountVerificationData.INSTANCE;
		Logger.debug(TAG, "onResume, is account state blocked ? " + verificationData.isAccountBlocked());
		// A blocked account skips every other check below; only the menu selection and refresh at
		// the end still run.
		if (verificationData.isAccountBlocked())
		{
			showAccountBlocked();
		}
		else
		{
			UserDataRepository userDataRepository = UserDataRepository.getInstance();
			if (currentUserProvider.isUserLoggedIn())
			{
				// The popup and firmware dialogs read one-shot extras from the current intent and
				// remove them once used.
				showPopupIfNeeded();

				showFirmwareUpdateDialogIfNeeded();

				// An unknown device model queues the scan runnable; a known model queues the
				// device query runnable, both after the same delay.
				if (currentDeviceProvider3.get().getDeviceModel() == DeviceModel.UNKNOWN)
				{
					handler.postDelayed(deviceScanRunnable, DEVICE_SYNC_IDLE_DELAY_MS);
				}
				else
				{
					handler.postDelayed(deviceQueryRunnable, DEVICE_SYNC_IDLE_DELAY_MS);
				}

				// This is one else-if chain, so at most one destination is handled per resume.
				// Most branches remove their extras so a later resume does not repeat them.
				if (openActivityFragmentOnResume)
				{
					// The reload request from the local data cleaning broadcast forces a new
					// ACTIVITY fragment even if one is showing.
					forceFragmentReload = true;
					navigateTo(NavigationMenu.Item.ACTIVITY, false);
				}
				else if (getIntent().hasExtra("intent_select_activity_fragment"))
				{
					getIntent().removeExtra("intent_select_activity_fragment");
					navigateTo(NavigationMenu.Item.ACTIVITY, false);
				}
				else if (getIntent().hasExtra("intent_select_training_fragment"))
				{
					getIntent().removeExtra("intent_select_training_fragment");
					navigateTo(NavigationMenu.Item.CALENDAR, false);
				}
				else if (getIntent().hasExtra("fi.velvotro.polarflow.activity.main.EXTRA_REGISTRATION_WITHOUT_DEVICE"))
				{
					Logger.debug(TAG, "onResume, EXTRA_REGISTRATION_WITHOUT_DEVICE");
					// Forwarded as a local broadcast to whatever listens for registration without
					// a device.
					Intent local = new Intent("fi.velvotro.polarflow.activity.main.ACTION_REGISTRATION_WITHOUT_DEVICE");
					androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(local);
				}
				else if (getIntent().hasExtra("fi.velvotro.polarflow.activity.main.EXTRA_START_GET_STARTED_ACTIVITY"))
				{
					getIntent().removeExtra("fi.velvotro.polarflow.activity.main.EXTRA_START_GET_STARTED_ACTIVITY");
					Logger.info(TAG, "onResume, Opening GetStartedActivity");
					openGetStarted();
				}

				else if (getIntent().hasExtra(TrainingAnalysisActivity.EXTRA_SESSION_NATURAL_KEY))
				{
					// Called after training recorded
					String natKey = getIntent().getStringExtra(TrainingAnalysisActivity.EXTRA_SESSION_NATURAL_KEY);
					Logger.verbose(TAG, "onResume, after training recording " + natKey);
					getIntent().removeExtra(TrainingAnalysisActivity.EXTRA_SESSION_NATURAL_KEY);

					// The natural key minus its final character is passed as the start date-time
					// for the one-day workout sync. The full key then opens the analysis screen.
					syncWorkoutFeatures(natKey.substring(0, natKey.length() - 1));
					navigateTo(NavigationMenu.Item.START, false);

					Intent intent = new Intent(getApplicationContext(), TrainingAnalysisActivity.class);
					intent.putExtra(TrainingAnalysisActivity.EXTRA_SESSION_NATURAL_KEY, natKey);
					startActivity(intent);
				}

				else if (getIntent().hasExtra(SleepPagerFragment.weekOpenedFromSingleDateKey))
				{
					// The week view mode stored below is what navigateTo's SLEEP case uses as the
					// index into SleepAlertnessMode.
					getIntent().removeExtra(SleepPagerFragment.weekOpenedFromSingleDateKey);

					// Set week as week view mode
					UserDataRepository.getInstance().setSleepViewMode(1);

					navigateTo(NavigationMenu.Item.SLEEP, false);
				}
				else if (getIntent().hasExtra("test_result_natural_key") && getIntent().hasExtra("test_result_type"))
				{
					// Both the key and the type extras must be present; the type defaults to -1
					// and the record mode to false.
					String natKey = getIntent().getStringExtra("test_result_natural_key");
					int type = getIntent().getIntExtra("test_result_type", -1);
					boolean isRecordingMode = getIntent().getBooleanExtra("test_result_record_mode", false);

					getIntent().removeExtra("test_result_natural_key");
					getIntent().removeExtra("test_result_type");
					getIntent().removeExtra("test_result_record_mode");

					// The START fragment is shown underneath before the result screen opens on
					// top.
					navigateTo(NavigationMenu.Item.START, false);

					final Intent intent = new Intent(getApplicationContext(), TestResultActivity.class);
					intent.putExtra("test_result_natural_key", natKey);
					intent.putExtra("test_result_type", type);
					intent.putExtra("test_result_record_mode", isRecordingMode);
					startActivity(intent);
				}
				else if (getIntent().hasExtra("fi.velvotro.polarflow.activity.main.EXTRA_OPEN_START_FRAGMENT"))
				{
					getIntent().removeExtra("fi.velvotro.polarflow.activity.main.EXTRA_OPEN_START_FRAGMENT");
					navigateTo(NavigationMenu.Item.START, false);
				}
				else if(getIntent().hasExtra("fi.velvotro.polarflow.notifications.EXTRA_OPEN_PROGRAMS_TAB") && getIntent().hasExtra("fi.velvotro.polarflow.notifications.EXTRA_NOTIFICATION_DATE_TIME")){
					// The fitness program item is switched on locally, whatever remote config
					// says, before navigating to it.
					setFitnessProgramEnabled(true);

					// The notification time string is parsed by Joda's DateTime constructor and
					// used to mark that notification read.
					DateTime notificationDateTime = new DateTime(getIntent().getStringExtra("fi.velvotro.polarflow.notifications.EXTRA_NOTIFICATION_DATE_TIME"));
					getIntent().removeExtra("fi.velvotro.polarflow.notifications.EXTRA_NOTIFICATION_DATE_TIME");
					getIntent().removeExtra("fi.velvotro.polarflow.notifications.EXTRA_OPEN_PROGRAMS_TAB");

					navigateTo(NavigationMenu.Item.FITNESS_PROGRAM, false);
					markNotificationReadAsync(NotificationType.ATP_WEEK_AWARD, notificationDateTime);

					mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SYS_NOTIFICATION_ATP_WEEK_AWARD_CLICK);
				}
				else if (getIntent().hasExtra("fi.velvotro.polarflow.notifications.EXTRA_ATP_PERIOD_POP_UP_START_DATE") && getIntent().hasExtra("fi.velvotro.polarflow.notifications.EXTRA_NOTIFICATION_DATE_TIME")) {
					// The same path as the week award, plus the period popup shown directly, which
					// sets the once-per-instance guard.
					setFitnessProgramEnabled(true);

					LocalDate periodPopUpStartDate = new LocalDate(getIntent().getStringExtra("fi.velvotro.polarflow.notifications.EXTRA_ATP_PERIOD_POP_UP_START_DATE"));
					DateTime notificationDateTime = new DateTime(getIntent().getStringExtra("fi.velvotro.polarflow.notifications.EXTRA_NOTIFICATION_DATE_TIME"));
					getIntent().removeExtra("fi.velvotro.polarflow.notifications.EXTRA_NOTIFICATION_DATE_TIME");
					getIntent().removeExtra("fi.velvotro.polarflow.notifications.EXTRA_ATP_PERIOD_POP_UP_START_DATE");

					navigateTo(NavigationMenu.Item.FITNESS_PROGRAM, false);
					markNotificationReadAsync(NotificationType.ATP_PERIOD_AWARD, notificationDateTime);

					mAnalytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SYS_NOTIFICATION_ATP_PERIOD_AWARD_CLICK);

					showPeriodAwardPopUp(periodPopUpStartDate);
				}
				else if (getIntent().hasExtra("fi.velvotro.polarflow.activity.main.EXTRA_OPEN_PROGRAMS_TAB"))
				{
					getIntent().removeExtra("fi.velvotro.polarflow.activity.main.EXTRA_OPEN_PROGRAMS_TAB");
					navigateTo(NavigationMenu.Item.FITNESS_PROGRAM, false);
				}
				else if (getIntent().getData() != null)
				{
					// The data is cleared so it is not handled again. The host
					// "training_recording" forces a new START fragment that receives the URI;
					// "programs" forces FITNESS_PROGRAM; any other host is ignored.
					Uri data = getIntent().getData();
					getIntent().setData(null);
					if (Objects.equals(data.getHost(), "training_recording")) {
						forceFragmentReload = true;
						navigateTo(NavigationMenu.Item.START, false, data);
					} else if (Objects.equals(data.getHost(), "programs")) {
						forceFragmentReload = true;
						navigateTo(NavigationMenu.Item.FITNESS_PROGRAM, false);
					}
				}
				else if (getIntent().hasExtra("fi.velvotro.polarflow.notifications.EXTRA_OPEN_DAILY_ACTIVITY"))
				{
					getIntent().removeExtra("fi.velvotro.polarflow.notifications.EXTRA_OPEN_DAILY_ACTIVITY");
					navigateTo(NavigationMenu.Item.ACTIVITY, false);
				}

				// The notification permission prompt runs after the destination chain for every
				// logged-in resume.
				requestPostNotificationPermissionIfNeededWithRationale();
			}
			else
			{
				// Without a logged-in user, the inherited local logout runs instead of the
				// destination chain.
				logOutUserLocally();
			}

			// The reload request is cleared whether or not it was used, so it never carries over
			// to a later resume.
			openActivityFragmentOnResume = false;

			// The profile picture stream is restarted on each resume of a non-blocked account.
			observeProfilePicture();

			// Missing physical information opens the reminder and skips the sensor, consent,
			// location and Health Connect checks for this resume.
			if (!userDataRepository.isPhysicalInformationSet())
			{
				Intent intent = new Intent(getApplicationContext(), PhysicalReminderActivity.class);
				startActivity(intent);
			}
			else
			{
				if (SensorDeviceUpdateActivity.canShowUpdatePopup())
				{
					// if already update check running then unsubscribe it first
					if (sensorUpdatesSubscription != null &&!sensorUpdatesSubscription.isDisposed())
					{
						// An earlier update stream is disposed before a new one replaces it.
						sensorUpdatesSubscription.dispose();
					}
					sensorUpdatesSubscription = firmwareUpdateBroadcaster.getSensorUpdatesAvailableFlowable()
							.subscribe(this::onSensorUpdatesAvailable);
				}

				// Device-model, consent, watch location and Health Connect checks run only when
				// physical information is set.
				checkProblematicPhoneModels();
				checkPrivacyReminderShowNeed();

				// Ask permissions again once a week has passed
				boolean askPermissionAfterRationale = System.currentTimeMillis() > LocationPermissionStore.getLocationPermissionAskedMillis() + 604800000L;
				// The flag lets the location request ask again after a rationale once more than
				// 604800000 ms have passed since the stored time.
				RequestPermissionUtils.requestWatchLocationPermission(this, currentDeviceProvider3.get(), askPermissionAfterRationale);

				// Any earlier Health Connect provider is replaced, so repeated resumes keep
				// exactly one registered.
				addHealthConnectNotification();
			}
		}

		// The stored item is re-selected and the menu refreshed at the end of every resume,
		// including the blocked-account path.
		navigationMenu.setSelectedItem(currentNavItem);
		navigationMenu.refresh();
	}

	/**
	 * Writes the rate-prompt flag and the ordinal of currentNavItem before the base class saves
	 * its own state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Save dialog state to restore the same state when Activity is recreated
		outState.putBoolean(KEY_APP_RATE_DIALOG_VISIBLE, appRateDialogVisible);

		// Save navigation menu item to restore the selected fragment
		outState.putInt(KEY_SAVED_NAV_ITEM, currentNavItem.ordinal());

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		Logger.info(TAG, "Main Activity onStart");
		super.onStart();
		// The flag set from the foreground notification extra is consumed once. GENERAL_SETTINGS
		// starts the settings activity rather than placing a fragment.
		if (openSettingsOnStart) {
			openSettingsOnStart = false;
			Logger.debug(TAG, "Main activity started from PNS foreground notification -> go directly to settings fragment");
			navigateTo(NavigationMenu.Item.GENERAL_SETTINGS, false);
		}
		// Update reminders are observed into the view group found by this id on every start.
		VersionReminderUtils.observeUpdates(this, (ViewGroup) findViewById(2131362705));
	}

	@Override
	protected void onStop() {
		// A scan still waiting in the handler is removed so it does not run after the screen
		// stops.
		handler.removeCallbacks(deviceScanRunnable);

		// With an unknown device model, scanning stops only when connectivity is ready, Get
		// Started is not active and no FTU is needed. The shared Get Started flag is then cleared
		// either way.
		if (currentDeviceProvider3.get().getDeviceModel() == DeviceModel.UNKNOWN)
		{
			if (deviceManager.isConnectivityReady() && !getStartedActive && !ftuDeviceRepository.isFtuNeeded())
			{
				Logger.debug(TAG, "onStop, calling device manager stop scan!");
				deviceManager.stopScan();
			}

			getStartedActive = false;
		}

		super.onStop();
	}

	@Override
	protected boolean shouldShowToolBar() {
		// This activity installs its own toolbar as the support action bar in onCreate.
		return false;
	}

	/**
	 * Static nested class, so it holds only the receiver and no reference to the activity. Running
	 * it sets the current device to the unknown device.
	 */
	private static class DeviceScanRunnable implements Runnable
	{
		private final CurrentDeviceReceiver receiver;

		DeviceScanRunnable(CurrentDeviceReceiver receiver)
		{
			this.receiver = receiver;
		}

		@Override
		public void run()
		{
			Logger.info(TAG, "onResume, start scan");
			receiver.setCurrentDevice(UserDevice.getUnknownDevice());
		}
	}

	/**
	 * Inner class, since it uses the activity's deviceManager. Running it calls stopWearService.
	 */
	private class QueryDevicesRunnable implements Runnable
	{
		@Override
		public void run()
		{
			Logger.info(TAG, "onResume, trigger query available devices");
			deviceManager.stopWearService();
		}
	}

	private Unit onContentLaidOut(View view)
	{
		int[] location = new int[2];
		// Receives the container's top-left corner in window coordinates; location[1] is its top
		// edge.
		view.getLocationInWindow(location);

		// Offset by the top window inset of the root view
		final int MIN_PADDING_FROM_TOP_PX = 0;
		int statusBarHeight = WindowInsetsHelper.getTopInset(mRootView);
		// Example: the container's top is at 210 px and the top inset is 63 px, so the margin is
		// 147 px. An inset larger than the top edge clamps the margin to 0.
		int paddingFromTop = Math.max(MIN_PADDING_FROM_TOP_PX, location[1] - statusBarHeight);
		setInAppNotificationTopMargin(paddingFromTop);
		return Unit.INSTANCE;
	}

	private void syncWorkoutFeaturesForDate(LocalDate periodStartDate)
	{
		// Blocking call that syncs workout features for a one-day range, start and end both set to
		// the given date.
		remoteSyncAdapter.syncDateRangeBlocking(SyncRequestFactory.getWorkoutFeatures(), periodStartDate, periodStartDate,true);
	}

	private void onProfilePictureChanged(String userPhotoUri)
	{
		// A blank URI leaves the current photo in place; otherwise the bitmap is loaded and handed
		// to setUserPhoto.
		if (!userPhotoUri.isBlank())
		{
			ProfileImageUtils.loadBitmap(getApplicationContext(),
					userPhotoUri,
					(response) -> setUserPhoto((Bitmap)response));
		}
	}

	private Void setUserPhoto(Bitmap bitmap) {
		// Callback target for the bitmap loader; it returns Void so it fits a function interface.
		navigationMenu.setUserPhoto(bitmap);
		return null;
	}

	private void showFirmwareUpdateDialogIfNeeded()
	{
		Intent intent = getIntent();

		// The version extra triggers the dialog. The model, UUID and version are copied into the
		// dialog intent and then removed, so the next resume does not show it again.
		if (intent.hasExtra("fwu_version_intent"))
		{
			Intent dialogIntent = new Intent(getApplicationContext(), DialogActivity.class);
			dialogIntent.putExtra("dialog_to_show_intent", "firmware_update_dialog");
			dialogIntent.putExtra("fwu_device_model_intent",
					intent.getStringExtra("fwu_device_model_intent"));
			dialogIntent.putExtra("fwu_device_uuid_intent",
					intent.getStringExtra("fwu_device_uuid_intent"));
			dialogIntent.putExtra("fwu_version_intent",
					intent.getStringExtra("fwu_version_intent"));

			intent.removeExtra("fwu_device_model_intent");
			intent.removeExtra("fwu_device_uuid_intent");
			intent.removeExtra("fwu_version_intent");

			startActivity(dialogIntent);
		}
	}

	private void addHealthConnectNotification()
	{
		// Any earlier provider is removed first, so repeated calls never leave two registered.
		removeHealthConnectNotification();
		Logger.debug(TAG, "Adding HealthConnectNotificationProvider");
		// Clicks on this notification come back to onHealthConnectNotificationClick.
		healthConnectNotificationProvider = new HealthConnectNotificationProvider(
				Dispatchers.getDefault(),
				mHealthConnectRepository,
				userPreferencesProvider,
				consentStatusChecker,
				this::onHealthConnectNotificationClick);
		inAppNotificationObserver.addProvider(healthConnectNotificationProvider);
	}

	private void showPopupIfNeeded() {
		Intent intent = getIntent();
		// getExtras returns a copy of the extras, so values can still be read from this bundle
		// after the extras are removed from the intent.
		Bundle bundle = intent.getExtras();
		if (bundle != null && bundle.containsKey("intent_popup_layout"))
		{
			// Remove extra from intent to avoid repeating
			intent.removeExtra("intent_popup_layout");
			// The layout id and optional alert type are copied into PopupActivity's intent; both
			// are removed from this activity's intent first.
			Intent dialogIntent = new Intent(this, PopupActivity.class);
			dialogIntent.putExtra("intent_popup_layout", bundle.getInt("intent_popup_layout"));
			if (bundle.containsKey("alert_popup_type"))
			{
				intent.removeExtra("alert_popup_type");
				dialogIntent.putExtra("alert_popup_type", bundle.getInt("alert_popup_type"));
			}
			setIntent(intent);
			startActivity(dialogIntent);
		}
	}

	public void showServiceUnavailableNotification()
	{
		// The %1$s placeholder in the string resource is replaced with the status page address.
		String text = getString(2131953506)
				.replace("%1$s", "https://status.example/");
		mPolarNotificationView.showStateWithText(
				PolarNotificationView.PolarNotificationState.SERVICE_SYNC_ERROR, text);
		// The notification hides after five seconds on the main thread. The timer is held in
		// subscriptions, so onDestroy cancels a hide still pending.
		subscriptions.add(io.reactivex.rxjava3.core.Completable.timer(5L, TimeUnit.SECONDS)
				.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::hideNotification)
		);
	}
}
