/*
 * Shows the analysis page of one training session, one fragment per page of a pager, and writes
 * the user's edits on that session back through the repositories. Data arrives from the
 * activity-scoped TrainingAnalysisViewModel as a TrainingDataHolder; onSessionLoaded merges view
 * choices from the previous holder into it and hands it to the TrainingAnalysisViewHandler, which
 * draws the sections named by the int masks passed to refreshViews. The selector and click
 * listeners change fields of the shared holder and then request a refresh, or start other screens
 * whose results come back through onActivityResult or ChoiceListActivityResultHelper. Repository
 * writes run off the main thread on BackgroundExecutor or an RxJava io scheduler. The map view is
 * created in onCreate, and each fragment lifecycle call is forwarded to it until onDestroy.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import app.binding.TrainingAnalysisLayoutBinding;

import timeutil.DateFormatter;

import timeutil.ProtoTimeUtils;


import catalogue.DeviceCatalogue;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import network.NetworkConnectionStatusProvider;

import app.units.HeartRateZones;

import app.messaging.BackgroundExecutor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hms.maps.HuaweiMapOptions;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.activity.list.ChoiceListActivityResultHelper;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.CardioLoadBuildupActivity;
import fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity;
import fi.velvotro.polarflow.activity.main.share.ShareUtil;
import fi.velvotro.polarflow.activity.main.training.TrainingFullScreenGraphActivity;
import fi.velvotro.polarflow.activity.main.training.map.CustomMapView;
import fi.velvotro.polarflow.activity.main.training.map.MapDataHolder;
import fi.velvotro.polarflow.activity.main.training.tests.ActionHubKey;
import fi.velvotro.polarflow.activity.main.training.tests.TestFeedbackCallback;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.cardioload_data.sync.CardioLoadSync;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.ExerciseInterface;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.data.user.UserProfileSyncCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.linkshare_models.LinkShareContentType;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.data.trainingsession.CyclingPerformanceTest;
import fi.velvotro.polarflow.models.trainingsession.Feeling;
import fi.velvotro.polarflow.models.trainingsession.Hill;
import fi.velvotro.polarflow.models.trainingsession.RunningPerformanceTest;
import fi.velvotro.polarflow.models.trainingsession.RunningTestResultType;
import fi.velvotro.polarflow.models.trainingsession.SportChangeData;
import fi.velvotro.polarflow.models.trainingsession.WalkingPerformanceTest;
import fi.velvotro.polarflow.models.activity.ActivityData;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.util.HuaweiServiceAvailability;
import fi.velvotro.polarflow.util.LifecycleDisposableUtils;
import fi.velvotro.polarflow.util.DialogUtils;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.SportListSelector;
import fi.velvotro.polarflow.util.TrainingAnalysisHelper;
import fi.velvotro.polarflow.util.TrainingEnergyNutrientsCalculator;
import fi.velvotro.polarflow.util.WeakCache;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.MultiSportSelectionView;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.dialog.ValueChangeListener;
import fi.velvotro.polarmathadt.types.Sport;
import fi.velvotro.remote.representation.protobuf.ExerciseLap;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics;
import fi.velvotro.remote.representation.protobuf.SportProfile;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Training;
import fi.velvotro.remote.representation.protobuf.TrainingSession;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.remote.representation.protobuf.Zones;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * One instance per pager page, identified by the session key and its page position. It serves as
 * the TestFeedbackCallback whose onComplete opens the matching performance test editor, and as the
 * MapHost that hands the fragment-owned map view to the view handler.
 */
public class TrainingAnalysisFragment extends TrainingAnalysisFragmentBase implements TestFeedbackCallback, TrainingAnalysisViewHandler.MapHost {
    private static final String TAG = "TrainingAnalysisFragment";
    /**
     * Intent key shared by the RPE, feedback, max HR and test screens; every caller in this class
     * puts the session's date-time string under it, not sessionNaturalKey.
     */
    private static final String EXTRA_TRAINING_SESSION_NATURAL_KEY = "fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY";
    /**
     * These four keys are used both in the arguments built by newInstance and in the saved state
     * bundle, so onCreate and onCreateView read them the same way from either source.
     */
    private static final String BUNDLE_TRAINING_SESSION_NATURAL_KEY = "BUNDLE_TRAINING_SESSION_NATURAL_KEY";
    private static final String BUNDLE_POSITION = "BUNDLE_POSITION";
    private static final String BUNDLE_SELECTED_SPORT_ID = "BUNDLE_SELECTED_SPORT_ID";
    private static final String BUNDLE_SPORT_CHANGE_ID = "BUNDLE_SPORT_CHANGE_ID";
    /**
     * Request codes that onActivityResult tells apart. A sport change result is also delivered to
     * onSportChosen through ChoiceListActivityResultHelper, while onActivityResult handles only
     * the cancelled case of that code.
     */
    private static final int REQUEST_CODE_SPORT_CHANGE = 11;
    private static final int REQUEST_CODE_TEST_UPDATE = 33;
    private static final int REQUEST_CODE_HR_MAX_UPDATE = 34;
    private static final int REQUEST_CODE_TRAINING_FEEDBACK = 27;
    /**
     * None of these collaborators is assigned in this class, so they have to be set before the
     * listeners and callbacks that call them run.
     */
    UserProfileSyncCoroutineJavaAdapter userProfileSync;
    LinkShareRepositoryCoroutineJavaAdapter linkShareRepository;
    UserPreferencesRepository userPreferencesRepository;
    CardioLoadSync cardioLoadSync;
    TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionRepository;
    TrainingSessionTargetRepository trainingSessionTargetRepository;
    DeviceCatalogue resourceResolver;
    NetworkConnectionStatusProvider networkStatusProvider;
    UserPreferencesObserver userPreferencesObserver;
    DateFormatter timeConverter;

    /**
     * Replaced wholesale on each successful load in onSessionLoaded. Until then it is the holder
     * built in onCreateView with a null session, whose flags are 0.
     */
    private TrainingDataHolder sessionData;
    private TrainingAnalysisViewHandler presenter;
    private TrainingAnalysisViewModel viewModel;
    /**
     * Kept across onCreateView calls until onDestroyView sets it back to null; while set, its
     * binding is reused instead of inflating a new layout.
     */
    private TrainingAnalysisViewHolder viewHolder = null;
    /**
     * Created in onCreate only when the map service is available, and released only in onDestroy,
     * so it outlives the fragment's view; every lifecycle override forwards to it only when it is
     * non-null.
     */
    private CustomMapView mapView = null;
    /**
     * Stays empty until arguments or saved state supply a key; the share and disable-link actions
     * do nothing while it is empty.
     */
    private String sessionNaturalKey = "";
    /**
     * Index of this fragment's own page, compared with viewPagerPosition to tell whether this page
     * is the one on screen.
     */
    private int position = -1;
    /**
     * -1 means no sport is known; it is filled from the current exercise before the sport picker
     * opens and passed to it as the preselected id.
     */
    private long selectedSportId = -1;
    private boolean mapSupported = false;
    /**
     * Both start at -1 so that the first selector value always differs and triggers a refresh;
     * later, picking the same index again is ignored.
     */
    private int selectedGraphIndex = -1;
    private int mapSegmentIndex = -1;
    /**
     * Passed to the view handler's constructor; it is never changed.
     */
    private final boolean initialized = false;
    /**
     * Makes sendPerformanceTestAnalytics log the opening at most once per fragment instance.
     */
    private boolean performanceTestSent = false;
    /**
     * Id of the exercise whose sport is being changed, recorded when the picker opens and reset to
     * -1 once the choice has been turned into sportChangeData.
     */
    private long sportChangeId = -1;
    /**
     * Set from the cancelled sport picker's result and consumed by sportListReceiver, which
     * reopens the picker when the sport list finishes loading.
     */
    private boolean configChanged = false;
    /**
     * The pending sport change, written by onSportChosen. It is cleared only after the repository
     * call succeeds, so after an error the next onSessionLoaded sends it again.
     */
    private SportChangeData sportChangeData = null;
    /**
     * Blocks a second picker while one is open; it also keeps syncAutoDetectedAcknowledged from
     * marking the session while the user is choosing a sport.
     */
    private boolean selectingSport = false;
    /**
     * Last page index reported by the view model, or -1 before any report. putRpeExtras sets it
     * back to -1, so a later load of this page does not start the automatic prompts again.
     */
    private int viewPagerPosition = -1;
    /**
     * One-shot guards for the screens started automatically. Only resetFlags clears them, and only
     * onCreate calls it, so each prompt opens at most once per fragment instance.
     */
    private boolean hrUpdateStarted = false;
    private boolean feedbackStarted = false;
    private boolean rpeStarted = false;
    private TrainingAnalysisBinding binding = null;

    /**
     * Builds the fragment with its arguments; the sport id and sport change id start at -1, the
     * same "none" value the fields use.
     */
    public static TrainingAnalysisFragment newInstance(final String id, final int position) {
        Logger.info(TAG, "newInstance called with: " + id + " position: " + position);
        TrainingAnalysisFragment fragment = new TrainingAnalysisFragment();
        Bundle arguments = new Bundle();
        arguments.putString(BUNDLE_TRAINING_SESSION_NATURAL_KEY, id);
        arguments.putInt(BUNDLE_POSITION, position);
        arguments.putLong(BUNDLE_SELECTED_SPORT_ID, -1);
        arguments.putLong(BUNDLE_SPORT_CHANGE_ID, -1);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        resetFlags();
        if (getArguments() != null) {
            sessionNaturalKey = getArguments().getString(BUNDLE_TRAINING_SESSION_NATURAL_KEY);
            position = getArguments().getInt(BUNDLE_POSITION);
            selectedSportId = getArguments().getLong(BUNDLE_SELECTED_SPORT_ID);
            sportChangeId = getArguments().getLong(BUNDLE_SPORT_CHANGE_ID);
        }
        // The null check keeps an existing map view when onCreate runs on the same instance again.
        // The map receives the same bundle that onSaveInstanceState filled, so it can restore its
        // own state.
        if (HuaweiServiceAvailability.isAvailable(getContext()) && mapView == null) {
            mapView = createMapView();
            mapView.onCreate(savedInstanceState);
        }

        // Results for REQUEST_CODE_SPORT_CHANGE reach onSportChosen through this observer, which
        // is bound to the fragment lifecycle rather than the view lifecycle.
        ChoiceListActivityResultHelper.INSTANCE.observeResults(getLifecycle(), REQUEST_CODE_SPORT_CHANGE, this::onSportChosen);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(TrainingAnalysisViewModel.class);
        // A view created again after the picker was left open starts with no picker in progress.
        selectingSport = false;
        // Saved values take precedence over the arguments read in onCreate, so position and sport
        // selections survive recreation.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(BUNDLE_POSITION);
            selectedSportId = savedInstanceState.getLong(BUNDLE_SELECTED_SPORT_ID);
            sportChangeId = savedInstanceState.getLong(BUNDLE_SPORT_CHANGE_ID);
            sessionNaturalKey = savedInstanceState.getString(BUNDLE_TRAINING_SESSION_NATURAL_KEY);
        }

        Logger.debug(TAG, "onCreateView (id: " + sessionNaturalKey + ")");

        // A reused layout is scrolled to the top and its children hidden, so the previous
        // session's content is not shown before the new data arrives.
        if (viewHolder != null) {
            binding = viewHolder.binding;
            binding.binding.scrollView.fullScroll(View.FOCUS_UP);
            viewHolder.binding.binding.scrollView.hideChildren();
        } else {
            binding = new TrainingAnalysisBinding(TrainingAnalysisLayoutBinding.inflate(inflater, container, false));
            viewHolder = new TrainingAnalysisViewHolder(binding);
        }
        // The empty holder's flags are 0, so onViewPagerItemSelected ignores page changes until
        // onSessionLoaded adds 65535.
        sessionData = new TrainingDataHolder(null);
        // The listener fields are initialized as part of construction, so all of them already
        // exist here. The handler gets this holder, which is only the first one: onSessionLoaded
        // gives it each replacement through setViewState.
        presenter = new TrainingAnalysisViewHandler(getContext(), viewHolder.binding, sessionData, sportSelectionListener, sportIconClickListener, graphSelectorListener,
                lapsSelectorListener, fullScreenGraphListener, deleteClickListener, initialized, rpeClickListener, cardioLoadClickListener, openSessionListListener, mapSelectorListener,
                hillSelectorListener, swimmingPoolListener, shareClickListener, disableShareClickListener, this, this);
        // The footer stays visible until the first successful load hides it again.
        presenter.setFooterVisibility(View.VISIBLE);
        mapSupported = HuaweiServiceAvailability.isAvailable(getContext());
        // Must run after viewModel is set above. The LiveData observers use the view lifecycle
        // owner, so they stop at onDestroyView and a recreated view subscribes again.
        registerReceivers();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        Logger.debug(TAG, "onDestroyView (id: " + sessionNaturalKey + ", position: " + position + ")");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(sportListReceiver);
        }
        presenter.clearMapContainer();
        presenter = null;
        viewHolder = null;
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        // The map view lives as long as the fragment, which creates it in onCreate; the view
        // handler of a recreated view adds it to the new view.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.setMapType(UserDataRepository.getInstance().getDefaultMode());
            mapView.onResume();
        }
        // Does nothing until a session has loaded, since it needs a non-null trainingSession.
        syncAutoDetectedAcknowledged();
    }

    @Override
    public void onPause() {
        syncNotesAndFeeling();
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BUNDLE_POSITION, position);
        outState.putLong(BUNDLE_SELECTED_SPORT_ID, selectedSportId);
        outState.putLong(BUNDLE_SPORT_CHANGE_ID, sportChangeId);
        outState.putString(BUNDLE_TRAINING_SESSION_NATURAL_KEY, sessionNaturalKey);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_CODE_SPORT_CHANGE && resultCode == Activity.RESULT_CANCELED) {
            Logger.debug(TAG, "Sport selection cancelled, do not change sport");
            selectingSport = false;
            // A picker that closed because of a configuration change reports that through this
            // extra. sportListReceiver reopens the picker once the sport list is loaded again.
            if (data != null && data.hasExtra("fi.velvotro.polarflow.activity.list.EXTRA_CONFIG_CHANGED")) {
                configChanged = data.getBooleanExtra("fi.velvotro.polarflow.activity.list.EXTRA_CONFIG_CHANGED",
                        false);
            }
        } else if (requestCode == REQUEST_CODE_TRAINING_FEEDBACK) {
            if (resultCode == Activity.RESULT_OK) {
                // When the extra is missing, feeling is -1, the same value the holder starts with.
                // The values go into the view handler first because syncNotesAndFeeling reads them
                // back from there.
                float feeling = data.getFloatExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_CURRENT_FEELING", -1);
                String notes = data.getStringExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_CURRENT_NOTES");
                presenter.setFeeling(feeling);
                presenter.setNotes(notes);
                syncNotesAndFeeling();
            }
        } else if (requestCode == REQUEST_CODE_TEST_UPDATE) {
            if (resultCode == Activity.RESULT_OK) {
                // After an accepted test edit the update state is evaluated again, then only the
                // sections in mask 16384 are redrawn.
                updateTestState();
                refreshViews(16384);
            }
        } else if (requestCode == REQUEST_CODE_HR_MAX_UPDATE) {
            // Runs on a background executor because it writes to the repository. The dialog is
            // marked as shown whatever the result code, so it is not offered again.
            BackgroundExecutor.getInstance().execute(() -> onHrUpdateResult(resultCode));
        }
    }

    @Override
    public void onComplete() {
        if (isRunningTest()) {
            openRunningTest();
        } else {
            if (isCyclingTest()) {
                openCyclingTest();
            } else {
                if (isWalkingTest()) {
                    openWalkingTest();
                }
            }
        }
    }

    @Override
    public CustomMapView getMapFragment() {
        return mapView;
    }

    /**
     * The map is display-only: zoom, scroll, rotate and tilt gestures, the zoom controls, compass
     * and toolbar are all turned off. It fills its FrameLayout parent.
     */
    private CustomMapView createMapView() {
        HuaweiMapOptions options = new HuaweiMapOptions();
        options.zoomControlsEnabled(false).zoomGesturesEnabled(false).scrollGesturesEnabled(false)
                .compassEnabled(false).mapToolbarEnabled(false).rotateGesturesEnabled(false).tiltGesturesEnabled(false);
        CustomMapView customMapView = new CustomMapView(requireContext(), options);
        customMapView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return customMapView;
    }

    private final View.OnClickListener openSessionListListener = this::onSessionListClicked;
    private final View.OnClickListener deleteClickListener = this::onDeleteClicked;
    private final View.OnClickListener shareClickListener = this::openShareSelection;

    private final View.OnClickListener disableShareClickListener = this::showDisableSharedLinkDialog;

    /**
     * Reads the proto from the current holder, so it must only be called after a session has
     * loaded.
     */
    private String getShareTag() {
        return getShareTitle(sessionData.trainingSession.getTrainingSessionProto());
    }

    private void showErrorDialog() {
        // The message depends on connectivity at the moment of the failure: the delete-error text
        // when connected, the create-error text otherwise.
        int errorMessage = networkStatusProvider.isConnected() ? R.string.share_content_delete_error : R.string.share_content_create_error;
        BaseActivity activity = (BaseActivity) getActivity();
        activity.makeInputDialog(null, errorMessage, android.R.string.ok, null, null, null, null);
    }

    /**
     * Runs on the io scheduler inside disableSharedLinkConfirmed; it blocks until the repository
     * answers true or false.
     */
    private Boolean disableSharedLink() {
        return linkShareRepository.disableSharedLink(sessionNaturalKey, LinkShareContentType.TRAINING_SESSION);
    }

    /**
     * Called on the main thread with the repository result; only a false result shows the error
     * dialog, and a true one needs no feedback here.
     */
    private void onDisableSharedLinkResult(Boolean result) {
        if (!result) {
            showErrorDialog();
        }
    }

    private static void logDisableSharedLinkError(final Throwable error) {
        Logger.warn(TAG, "Unable to disable shared link", error);
    }

    private void disableSharedLinkConfirmed(DialogInterface dialogInterface, int i) {
        // Subscription is disposed at ON_DESTROY, so a result that arrives after the fragment is
        // destroyed is dropped. Errors are only logged, with no dialog.
        LifecycleDisposableUtils.addDisposableToLifecycle(io.reactivex.rxjava3.core.Single.fromCallable(this::disableSharedLink)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDisableSharedLinkResult, TrainingAnalysisFragment::logDisableSharedLinkError),
                Lifecycle.Event.ON_DESTROY, this);
    }

    private void showDisableSharedLinkDialog(View view) {
        // Without a session key there is nothing to disable, so the confirmation dialog is not
        // shown.
        if (!sessionNaturalKey.isEmpty()) {
            DialogInterface.OnClickListener clickListener = (dialogInterface, i) -> disableSharedLinkConfirmed(dialogInterface, i);

            BaseActivity activity = (BaseActivity) getActivity();
            activity.makeInputDialog(null, getString(R.string.share_content_delete_confirm), android.R.string.ok,
                    clickListener, android.R.string.cancel, null, null);
        }
    }

    /**
     * Sends the session date, the content type, whether a link is already shared, the natural key
     * and the share hashtag; nothing is sent when the key is empty.
     */
    private void openShareSelection(View view) {
        if (!sessionNaturalKey.isEmpty()) {
            Intent intent = new Intent(getContext(), ShareSelectionActivity.class);
            intent.putExtra("fi.velvotro.polarflow.activity.main.share.EXTRA_TRAINING_SESSION_DATE",
                    sessionData.trainingSession.getDateTimeString());
            intent.putExtra("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_CONTENT_TYPE",
                    LinkShareContentType.TRAINING_SESSION);
            intent.putExtra("fi.velvotro.polarflow.activity.main.share.EXTRA_SHARE_LINK_IS_SHARED", sessionData.linkShared);
            intent.putExtra(
                    "fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.EXTRA_TRAININGSESSIONS_NATURAL_KEY",
                    sessionNaturalKey
            );
            intent.putExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.SHARE_TAG", getShareTag());
            startActivity(intent);
        }
    }

    private final View.OnClickListener sportIconClickListener = (view) -> startSportSelection();

    /**
     * Graph tab selection. The sample type changes only for an index inside sampleTypes, yet the
     * remembered index and the refresh follow any change of index: with three sample types, index
     * 3 leaves sampleType alone but still redraws with mask 224.
     */
    private final SegmentedSelector.OnValueChangedListener graphSelectorListener = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(int index) {
            Logger.debug(TAG, "Graph selected: " + index);
            if ((sessionData.sampleTypes != null) && (sessionData.sampleTypes.length > 0) && ((index >= 0) && (index < sessionData.sampleTypes.length))) {
                sessionData.sampleType = sessionData.sampleTypes[index];
            }
            if (selectedGraphIndex != index) {
                refreshViews(224);
                selectedGraphIndex = index;
            }
        }
    };

    private final SegmentedSelector.OnValueChangedListener lapsSelectorListener = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(final int index) {
            Logger.debug(TAG, "Laps selected: " + index);
            // Index 0 selects auto laps; every other index selects manual laps. The refresh runs
            // even when the value did not change.
            sessionData.sampleDataType = index == 0 ? TrainingAnalysisHelper.MapSampleDataType.AUTO_LAPS : TrainingAnalysisHelper.MapSampleDataType.MANUAL_LAPS;
            refreshViews(384);
        }
    };

    private final ValueChangeListener swimmingPoolListener = this::saveSwimmingPoolInfo;

    private final SegmentedSelector.OnValueChangedListener hillSelectorListener = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(final int index) {
            Logger.debug(TAG, "Hill type selected: " + index);
            // Indexes 0, 1 and 2 map to all hills, up hills and down hills; any other index keeps
            // the previous sampleDataType but still refreshes with mask 384.
            switch (index) {
                case 0:
                    sessionData.sampleDataType = TrainingAnalysisHelper.MapSampleDataType.HILLS_ALL;
                    break;
                case 1:
                    sessionData.sampleDataType = TrainingAnalysisHelper.MapSampleDataType.UP_HILLS;
                    break;
                case 2:
                    sessionData.sampleDataType = TrainingAnalysisHelper.MapSampleDataType.DOWN_HILLS;
                    break;
            }
            refreshViews(384);
        }
    };

    private final SegmentedSelector.OnValueChangedListener mapSelectorListener = new SegmentedSelector.OnValueChangedListener() {
        @Override
        public void valueChanged(final int index) {
            Logger.debug(TAG, "Map selected: " + index);
            // Map segment tab. Index 0 shows laps, auto laps when the holder has them enabled and
            // manual laps otherwise; index 1 shows all hills. Any other index is only remembered.
            // Repeating the current index does nothing.
            if (mapSegmentIndex != index) {
                if (index == 0) {
                    sessionData.segmentType = TrainingAnalysisHelper.MapSegmentType.LAPS;
                    if (sessionData.autoLapsEnabled) {
                        sessionData.sampleDataType = TrainingAnalysisHelper.MapSampleDataType.AUTO_LAPS;
                    } else {
                        sessionData.sampleDataType = TrainingAnalysisHelper.MapSampleDataType.MANUAL_LAPS;
                    }
                } else {
                    if (index == 1) {
                        sessionData.segmentType = TrainingAnalysisHelper.MapSegmentType.HILLS;
                        sessionData.sampleDataType = TrainingAnalysisHelper.MapSampleDataType.HILLS_ALL;
                    }
                }
                mapSegmentIndex = index;
                refreshViews(384);
            }
        }
    };

    private final MultiSportSelectionView.OnSportChangedListener sportSelectionListener = new MultiSportSelectionView.OnSportChangedListener() {
        @Override
        public void onSportChanged(final int index) {
            // Position 0 of the sport strip stands for the whole session, so the exercise index is
            // one less than the position: position 0 gives -1, the holder's no-exercise value.
            final int realIndex = index - 1;
            Logger.debug(TAG, "Selected exercise in index: " + realIndex + " (exercise count " + sessionData.sessionProto.getExerciseCount() + ")");
            // With 3 exercises, positions 0 to 3 are accepted, giving indexes -1 to 2; position 4
            // would give index 3 and is rejected with an error log.
            if (index <= sessionData.sessionProto.getExerciseCount()) {
                sessionData.exerciseIndex = realIndex;
                sessionData.segmentType = TrainingAnalysisHelper.MapSegmentType.LAPS;
                sessionData.sampleDataType = TrainingAnalysisHelper.MapSampleDataType.AUTO_LAPS;
                // Switching exercise resets the map to laps with auto laps, and mapSegmentIndex to
                // 0 so the map selector agrees with that.
                mapSegmentIndex = 0;
                // Redraws the sections in the current flags, with bits 0x400 and 0x002 toggled;
                // after a load, flags of 65535 give 65535 ^ 0x402 = 64509, so those two sections
                // are not redrawn.
                int updateValues = sessionData.getFlags() ^ 0x402;
                refreshViews(updateValues);
            } else {
                Logger.error(TAG, "Invalid exercise index: " + realIndex);
            }
        }
    };

    /**
     * Sends a pending sport change, if there is one, on the io scheduler and handles the Boolean
     * result on the main thread. It is called from onSportChosen and again after every successful
     * load.
     */
    private void syncSportChange() {
        if (sportChangeData != null) {
            Logger.debug(TAG, "Sport id of exercise (" + sportChangeData.getExerciseId() + ") changed to " + sportChangeData.getSportId());
            LifecycleDisposableUtils.addDisposableToLifecycle(io.reactivex.rxjava3.core.Single.fromCallable(this::changeSport)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSportChanged2, TrainingAnalysisFragment::logSportChangeError),
                    Lifecycle.Event.ON_DESTROY, this);
        }
    }

    /**
     * Reads sportChangeData on the io thread, so the field must not be cleared before the call has
     * started.
     */
    private Boolean changeSport() {
        return trainingSessionRepository.changeSport(sportChangeData);
    }

    /**
     * Clears the pending change once the call has returned, even when it returned false; only an
     * exception leaves it in place for a later retry.
     */
    private void onSportChanged2(Boolean result) {
        if (result) {
            Logger.info(TAG, "Sport changed");
        }
        sportChangeData = null;
    }

    private static void logSportChangeError(final Throwable error) {
        Logger.warn(TAG, "Error when changing sport!", error);
    }

    /**
     * Lets each automatic prompt open once more; called only from onCreate.
     */
    private void resetFlags() {
        hrUpdateStarted = false;
        feedbackStarted = false;
        rpeStarted = false;
    }

    private final View.OnClickListener rpeClickListener = this::onRpeClicked;
    private final View.OnClickListener cardioLoadClickListener = this::openCardioLoad;


    /**
     * Marks an auto-detected session as seen only when one is loaded, the page is resumed and no
     * sport is being picked. The repository call runs on the caller's thread.
     */
    private void syncAutoDetectedAcknowledged() {
        if (sessionData != null && sessionData.trainingSession != null) {
            if (!selectingSport && isResumed()) {
                if (sessionData.trainingSession.isAutoDetected() && !sessionData.trainingSession.isAutoDetectedAcknowledged()) {
                    trainingSessionRepository.setAutoDetectedAcknowledged(sessionNaturalKey);
                }
            }
        }
    }

    /**
     * Registers for two local broadcast actions, though sportListReceiver acts only on the
     * sport-list-loaded one. It then binds the view model's session, selected-page and movement
     * LiveData to this view.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fi.velvotro.polarflow.data.ENTITY_UPDATED");
        intentFilter.addAction("fi.velvotro.polarflow.data.sports.sugar.SportList.ACTION_SPORT_PROFILE_LIST_LOADED");
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(sportListReceiver, intentFilter);
        viewModel.getTrainingSessionDataHolderLiveData(sessionNaturalKey)
                .observe(getViewLifecycleOwner(), this::onSessionLoaded);
        viewModel.getSelectedIndexLiveData()
                .observe(getViewLifecycleOwner(), this::onViewPagerItemSelected);
        viewModel.loadAllMovementsLiveData()
                .observe(getViewLifecycleOwner(), this::onLapsUpdated);
    }

    /**
     * Offers a max HR update when the session's maximum is above the holder's pending selection
     * and is a valid maximum, the session started within the last week, the dialog has not been
     * shown, and the session is not a performance test. For example, 190 against a pending
     * selection of 185 qualifies if the other checks pass.
     */
    private boolean shouldShowMaxHrUpdate() {
        return getMaxHeartRate() > TrainingDataHolder.getPendingSelection(sessionData) && HeartRateZones.isValidMaxHeartRate(getMaxHeartRate()) && isWithinLastWeek() && !sessionData.trainingSession.isUpdateMaxHrDialogShown() && !isPerformanceTest();
    }

    /**
     * The raw list goes to the view handler before the refresh, so the redraw with mask 4096 can
     * use it.
     */
    private void onLapsUpdated(final List laps) {
        presenter.setMovementReferences(laps);
        refreshViews(4096);
    }

    /**
     * Called for every page change in the shared view model. Negative positions are ignored.
     * Nothing happens until this page's flags are exactly 65535, which onSessionLoaded sets once a
     * load has finished.
     */
    public void onViewPagerItemSelected(final int position) {
        Logger.debug(TAG, "setViewPagerItemSelected position: " + position);
        if (position < 0) {
            return;
        }
        viewPagerPosition = position;
        if (sessionData != null && sessionData.getFlags() == 65535) {
            // Leaving this page makes the handler drop its page state and saves notes and feeling;
            // landing on it logs the analytics event instead.
            if (position != this.position) {
                Logger.debug(TAG, "ACTION_TRAINING_SUMMARY_SELECTED: " + position);
                presenter.onPageUnselected();
                syncNotesAndFeeling();
            } else {
                sendPerformanceTestAnalytics();
            }

            // Only for the visible page, at most one prompt opens, in priority order: max HR
            // update, then RPE, then feedback.
            if (viewPagerPosition == this.position) {
                if (shouldShowMaxHrUpdate()) {
                    openMaxHrUpdate(getMaxHeartRate(), TrainingDataHolder.getPendingSelection(sessionData));
                } else if (shouldStartRpe()) {
                    openRpeLoad(true);
                } else if (shouldStartFeelings()) {
                    openFeedback();
                }
            }
        }
    }

    /**
     * True when the session holds any one of the three performance test results.
     */
    private boolean isPerformanceTest() {
        return isRunningTest() || isCyclingTest() || isWalkingTest();
    }

    /**
     * Compares the session start, in milliseconds, with the stored cycling update time; only an
     * exact match counts.
     */
    private boolean isTestSettingActive() {
        return isSessionOnDate(UserDataRepository.getInstance().getSleepDataStoreInstance().getCyclingUpdateTime());
    }

    /**
     * Exact millisecond equality between the parsed session date-time string and the given value;
     * a different time on the same day does not match.
     */
    private boolean isSessionOnDate(long timeInMillis) {
        return FormatUtils.parseIsoMillis(sessionData.trainingSession.getDateTimeString()) == timeInMillis;
    }

    private boolean isCalorieDisabled() {
        return !UserDataRepository.getInstance().getSleepDataStoreInstance().isWalkingFullyUpdated();
    }

    /**
     * shouldShowTestState always returns true here, so all three test flags are always put.
     */
    private void putTestExtras(Intent intent) {
        if (shouldShowTestState()) {
            intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_RUNNING_TEST", isRunningTest());
            intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_CYCLING_TEST", isCyclingTest());
            intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.EXTRA_IS_WALKING_TEST", isWalkingTest());
        }
    }

    /**
     * Finishes the hosting activity when there is one. Otherwise MainActivity starts in a new,
     * cleared task from the fragment's context, or from BaseApplication.r when there is none.
     */
    private void navigateBack() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        } else {
            // Activity not available -> go back to main activity
            Context context = getContext() == null ? BaseApplication.r : getContext();
            Intent homeIntent = new Intent(context, MainActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            try {
                startActivity(homeIntent);
            } catch (Exception e) {
                Logger.warn(TAG, "Error when calling startActivity from TrainingAnalysisFragment!", e);
                BaseApplication.r.startActivity(homeIntent);
            }
        }
    }

    /**
     * For the session's test type, and only when the session time equals the stored update time
     * for that type, updates are enabled while that type is not fully updated and disabled once it
     * is. Sessions on other times leave the handler's state unchanged.
     */
    private void updateTestState() {
        if (isCyclingTest()) {
            if (isTestSettingActive()) {
                if (isHeartRateDisabled()) {
                    presenter.enableUpdates();
                } else {
                    presenter.disableUpdates();
                }
            }
        } else {
            if (isRunningTest()) {
                if (isWeightTestDay()) {
                    if (isPaceDisabled()) {
                        presenter.enableUpdates();
                    } else {
                        presenter.disableUpdates();
                    }
                }
            } else {
                // Walking needs both the test and the matching time in a single condition, whereas
                // the cycling and running branches are taken on the test type alone.
                if (isWalkingTest() && isSpeedTestDay()) {
                    if (isCalorieDisabled()) {
                        presenter.enableUpdates();
                    } else {
                        presenter.disableUpdates();
                    }
                }
            }
        }
    }

    private boolean shouldShowTestState() {
        return true;
    }

    private boolean isSpeedTestDay() {
        return isSessionOnDate(UserDataRepository.getInstance().getSleepDataStoreInstance().getWalkingUpdateTime());
    }

    private boolean isPaceDisabled() {
        return !UserDataRepository.getInstance().getSleepDataStoreInstance().isRunningFullyUpdated();
    }

    private boolean isHeartRateDisabled() {
        return !UserDataRepository.getInstance().getSleepDataStoreInstance().isCyclingFullyUpdated();
    }

    /**
     * Uses the session start when no exercise is selected, and the selected exercise's start for a
     * valid index; any other index puts no start time. It also sets viewPagerPosition to -1, so a
     * later load does not start the automatic prompts again.
     */
    private void putRpeExtras(final Intent intent, final boolean byFlow) {
        if (sessionData.exerciseIndex == TrainingDataHolder.NO_EXERCISE_SELECTED) {
            intent.putExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_START_TIME", timeConverter.format(sessionData.sessionProto.getStart()));
        } else if ((sessionData.exerciseIndex >= 0) &&
                (sessionData.exerciseIndex < sessionData.exercises.size())) {
            intent.putExtra(
                    "fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_START_TIME", timeConverter.format(
                            sessionData.exercises.get(sessionData.exerciseIndex).getStart()
                    )
            );
        }
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TrainingSportId", presenter.getActiveSportId());
        intent.putExtra(EXTRA_TRAINING_SESSION_NATURAL_KEY, sessionData.trainingSession.getDateTimeString());
        viewPagerPosition = -1;
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_AUTO_STARTED", byFlow);
        // A session without an RPE rating sends 3 as the starting value.
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_RPE_VALUE",
                sessionData.sessionProto.getPerceivedLoad().hasSessionRpe() ? sessionData.sessionProto.getPerceivedLoad().getSessionRpe()
                        .getNumber() :
                        3
        );
    }

    /**
     * Same start time, sport and session extras as putRpeExtras, without the RPE value or the
     * change to viewPagerPosition.
     */
    private void putTrainingExtras(Intent intent) {
        if (sessionData.exerciseIndex == TrainingDataHolder.NO_EXERCISE_SELECTED) {
            intent.putExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_START_TIME", timeConverter.format(sessionData.sessionProto.getStart()));
        } else if ((sessionData.exerciseIndex >= 0) &&
                (sessionData.exerciseIndex < sessionData.exercises.size())) {
            intent.putExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_START_TIME",
                    timeConverter.format(sessionData.exercises.get(sessionData.exerciseIndex).getStart()));
        }
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TrainingSportId", presenter.getActiveSportId());
        intent.putExtra(EXTRA_TRAINING_SESSION_NATURAL_KEY, sessionData.trainingSession.getDateTimeString());
    }

    /**
     * Callbacks from LiveData, the Rx main thread and activity results can arrive while the
     * fragment is detached, so redraws only happen while it is added.
     */
    private void refreshViews(int flags) {
        if (isAdded()) {
            presenter.updateViews(flags);
        } else {
            Logger.debug(TAG, "Fragment is currently not added to its activity -> do not update views");
        }
    }

    /**
     * The RPE prompt is considered only when the training load view is TRAINING_LOAD_PRO and a
     * proto exists. It opens when the session is within the last week, lasts at least a minute,
     * has no RPE yet, and the user has not chosen not to be asked.
     */
    private boolean shouldStartRpe() {
        boolean rpeCalculationEnabled = sessionData.getTrainingLoadView().equals(TrainingLoadView.TRAINING_LOAD_PRO);
        if (rpeCalculationEnabled && sessionData.sessionProto != null) {
            boolean rpeGiven = sessionData.sessionProto.hasPerceivedLoad() && sessionData.sessionProto.getPerceivedLoad()
                    .hasSessionRpe();
            boolean isWithinLastWeek = isWithinLastWeek();
            boolean isSessionAtLeastOneMinute = isSessionLongEnough();
            boolean noRpeQuestions = UserDataRepository.getInstance().isRpeLoadRatingDoNotAskAgain();
            Logger.debug(TAG,
                    "startRpeLoadRating, Session is older than week: " + isWithinLastWeek + ", Session is at least one minute long: " +
                            isSessionAtLeastOneMinute + ", User does not want to answer RPE question: " + noRpeQuestions +
                            ", RPE is already given: " + rpeGiven
            );
            return isWithinLastWeek && isSessionAtLeastOneMinute && !rpeGiven && !noRpeQuestions;
        }
        return false;
    }

    /**
     * A missing proto or duration counts as too short, which keeps the RPE prompt off.
     */
    private boolean isSessionLongEnough() {
        if (sessionData.sessionProto != null && sessionData.sessionProto.hasDuration()) {
            return isAtLeastOneMinute(sessionData.sessionProto.getDuration());
        } else {
            Logger.warn(TAG, "Either training session was null or had no duration.");
            return false;
        }
    }

    private boolean isCyclingTest() {
        return sessionData.trainingSession.getCyclingPerformanceTest() != null;
    }

    private boolean isRunningTest() {
        return sessionData.trainingSession.getRunningPerformanceTest() != null;
    }

    private boolean isWalkingTest() {
        return sessionData.trainingSession.getWalkingPerformanceTest() != null;
    }

    private boolean isWeightTestDay() {
        return isSessionOnDate(UserDataRepository.getInstance().getSleepDataStoreInstance().getRunningUpdateTime());
    }

    private boolean shouldStartFeelings() {
        return !UserDataRepository.getInstance().isTrainingFeedbackRatingDoNotAskAgain() && isWithinLastWeek()
                && !sessionData.sessionProto.hasNote() && !sessionData.sessionProto.hasFeeling();
    }

    /**
     * Strictly after the current time minus one week; the session start is converted with its own
     * offset before the comparison.
     */
    private boolean isWithinLastWeek() {
        DateTime now = DateTime.now().minusWeeks(1);
        return ProtoTimeUtils.toJodaDateTimeWithOffset(sessionData.sessionProto.getStart()).isAfter(now);
    }

    /**
     * Seconds are ignored: 0 h 0 min 59 s gives false, 0 h 1 min gives true, and 2 h 0 min gives
     * true through the hours check.
     */
    static boolean isAtLeastOneMinute(Types.PbDuration duration) {
        return (duration.hasHours() && duration.getHours() > 0) || (duration.hasMinutes() && duration.getMinutes() >= 1);
    }

    /**
     * The pool length is narrowed from double to float, and the save runs on the background
     * executor.
     */
    private void saveSwimmingPoolInfo(final double poolLength, final boolean poolLengthIsMetric) {
        SwimmingPoolInfo poolInfo = new SwimmingPoolInfo((float) poolLength, poolLengthIsMetric);
        BackgroundExecutor.getInstance().execute(() -> updateSwimmingPoolInfo(poolInfo));
    }

    private void updateSwimmingPoolInfo(SwimmingPoolInfo poolInfo) {
        trainingSessionRepository.updateSwimmingPoolInfo(sessionNaturalKey, poolInfo);
    }

    /**
     * Reads the current values from the view handler. A null note means the view is not ready, and
     * then nothing is saved.
     */
    private void syncNotesAndFeeling() {
        final float feelingValue = presenter.getSelectedFeeling();
        final String notes = presenter.getNotes();
        if (notes == null) {
            Logger.warn(TAG, "Training notes not initialized yet or invalid, not syncing!");
            return;
        }
        // Feelings are compared by their index, not their raw float, so a change that maps to the
        // same index is not saved unless the notes differ too.
        if (Feeling.INSTANCE.feelingValueToIndex(sessionData.feelingValue) != Feeling.INSTANCE.feelingValueToIndex(feelingValue) || !notes.equals(sessionData.notes)) {
            // Set feeling & notes values to proto if they are changed
            if (sessionData.sessionProto != null) {
                BackgroundExecutor.getInstance().execute(() -> saveNoteAndFeeling(notes, feelingValue));
            }
        }
    }

    private void saveNoteAndFeeling(String notes, float feelingValue) {
        trainingSessionRepository.setNoteAndFeelingValue(sessionNaturalKey, notes, feelingValue);
    }

    private void syncCurrentUser() {
        userProfileSync.syncCurrentUser();
    }

    /**
     * Sends the running test results, whether the result is maximal, whether speed shows as pace
     * for the selected exercise, and the unit system. The result returns with
     * REQUEST_CODE_TEST_UPDATE.
     */
    private void openRunningTest() {
        Intent intent = new Intent(requireContext(), TestUpdateDataActivity.class);
        RunningPerformanceTest runningTest = sessionData.trainingSession.getRunningPerformanceTest();
        intent.putExtra(EXTRA_TRAINING_SESSION_NATURAL_KEY, sessionData.trainingSession.getDateTimeString());
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_HR_MAX", runningTest.getMaxHeartRate());
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_MAS", runningTest.getMaxAerobicSpeed());
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_MAP", runningTest.getMaxAerobicPower());
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_VO2MAX", runningTest.getVo2Max());
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_MAXIMAL_TEST", runningTest.getResultType() == RunningTestResultType.MAXIMAL);
        // Uses the exercise at exerciseIndex, so this needs a selected exercise and not the
        // whole-session value.
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_IS_SPEED_PACE",
                TrainingAnalysisHelper.shouldShowSpeedAsPace(sessionData.sessionProto, sessionData.exercises.get(sessionData.exerciseIndex),
                        false
                )
        );
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_IMPERIAL", sessionData.useImperialUnits);
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TEST_TYPE", TestType.RUNNING_TEST.ordinal());
        startActivityForResult(intent, REQUEST_CODE_TEST_UPDATE);
    }

    /**
     * Sends VO2max, FTP, the previous FTP and the test type as the ordinal of
     * TestType.CYCLING_TEST.
     */
    private void openCyclingTest() {
        Intent intent = new Intent(requireContext(), TestUpdateDataActivity.class);
        CyclingPerformanceTest cyclingTest = sessionData.trainingSession.getCyclingPerformanceTest();
        intent.putExtra(EXTRA_TRAINING_SESSION_NATURAL_KEY, sessionData.trainingSession.getDateTimeString());
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_VO2MAX", cyclingTest.getVo2Max());
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_FTP", cyclingTest.getFtp());
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_PREVIOUS_FTP", cyclingTest.getPreviousFtp());
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TEST_TYPE", TestType.CYCLING_TEST.ordinal());
        startActivityForResult(intent, REQUEST_CODE_TEST_UPDATE);
    }

    /**
     * Sends only VO2max and the test type, so walking tests are edited with fewer values than the
     * other two types.
     */
    private void openWalkingTest() {
        Intent intent = new Intent(requireContext(), TestUpdateDataActivity.class);
        WalkingPerformanceTest walkingTest = sessionData.trainingSession.getWalkingPerformanceTest();
        intent.putExtra(EXTRA_TRAINING_SESSION_NATURAL_KEY, sessionData.trainingSession.getDateTimeString());
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_VO2MAX", walkingTest.getVo2max());
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TEST_TYPE", TestType.WALKING_TEST.ordinal());
        startActivityForResult(intent, REQUEST_CODE_TEST_UPDATE);
    }

    /**
     * Opens at most once per fragment instance, whether opened automatically or not; the saved
     * feeling and notes come back with REQUEST_CODE_TRAINING_FEEDBACK.
     */
    private void openFeedback() {
        if (!feedbackStarted) {
            feedbackStarted = true;
            Intent intent = new Intent(getContext(), TrainingFeedbackActivity.class);
            putTrainingExtras(intent);
            putTestExtras(intent);
            startActivityForResult(intent, REQUEST_CODE_TRAINING_FEEDBACK);
        }
    }

    /**
     * Opens once per instance and tells the max HR screen whether RPE and feedback should follow.
     * It puts both RPE and training extras, the second overwriting the start time, sport and
     * session keys with the same values.
     */
    private void openMaxHrUpdate(int newHrMax, final int existingTrainingHrMax) {
        if (!hrUpdateStarted) {
            hrUpdateStarted = true;
            Intent intent = new Intent(requireContext(), MaxHrUpdateDataActivity.class);
            putRpeExtras(intent, true);
            putTrainingExtras(intent);
            intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_SHOULD_START_RPE", shouldStartRpe());
            intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_SHOULD_START_FEELINGS", shouldStartFeelings());
            intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_HR_MAX", newHrMax);
            intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_PREVIOUS_HR_MAX", existingTrainingHrMax);
            startActivityForResult(intent, REQUEST_CODE_HR_MAX_UPDATE);
        }
    }

    /**
     * A tap passes false, so the RPE screen opens again even after an automatic launch.
     */
    private void onRpeClicked(final View rpeView) {
        openRpeLoad(false);
    }

    /**
     * The condition reduces to not started or not automatic: a user tap always opens the screen,
     * while an automatic launch happens only once. No result is expected back.
     */
    private void openRpeLoad(boolean byFlow) {
        if (!rpeStarted || (rpeStarted && !byFlow)) {
            rpeStarted = true;
            Intent intent = new Intent(getContext(), TrainingRpeLoadActivity.class);
            putRpeExtras(intent, byFlow);
            putTestExtras(intent);
            startActivity(intent);
        }
    }

    /**
     * The cardio load screen opens on the week containing the session's local date, with the week
     * start taken from the user's start-day preference.
     */
    private void openCardioLoad(final View cardioLoadView) {
        String localStart = sessionData.trainingSession.getDateTimeString();
        StartDayOfWeek startDayOfWeek = userPreferencesObserver.latest().getStartDayOfWeek();
        LocalDate weekStart = ProtoTimeUtils.weekStart(FormatUtils.parseLocalDate2(localStart), startDayOfWeek);
        Intent intent = new Intent(cardioLoadView.getContext(), CardioLoadBuildupActivity.class);
        intent.putExtra("fi.velvotro.polarflow.activity.main.cardioloadstatus.EXTRA_WEEK_START", weekStart);
        cardioLoadView.getContext().startActivity(intent);
    }

    /**
     * Logs the opening once, and only for sessions that are not temporary; a temporary session can
     * still be logged later, after it is replaced by a stored one.
     */
    private void sendPerformanceTestAnalytics() {
        if (sessionData != null) {
            if (!sessionData.trainingSession.isTemporaryTrainingSession()) {
                if (!performanceTestSent) {
                    performanceTestSent = true;
                    viewModel.logTrainingSessionOpened(sessionData.trainingSession);
                    Logger.debug(TAG, "Performance test analytics sent");
                }
            }
        }
    }

    private void onSessionListClicked(final View actionViewThatWasClicked) {
        openSessionList();
    }

    /**
     * Opens the sport picker for the current exercise unless a pick is in progress, the session is
     * a performance test, or the host is not a BaseTrainingAnalysisActivity. It also needs a free
     * multisport temporary session, or a stored session showing its first exercise.
     */
    private void startSportSelection() {
        FragmentActivity activity = getActivity();
        if (!selectingSport && !isPerformanceTest() && (activity instanceof BaseTrainingAnalysisActivity)) {
            if (isFreeMultisport() || (!sessionData.temporary && sessionData.exerciseIndex == 0)) {
                Logger.debug(TAG, "Sport icon clicked");
                selectedSportId = -1;
                Structures.PbSportIdentifier sportId = sessionData.exercises.get(sessionData.exerciseIndex).getSport();
                if (sportId != null) {
                    selectedSportId = sportId.getValue();
                }
                SportListSelector helper = ((BaseTrainingAnalysisActivity) activity).getHelper();
                Logger.debug(TAG, "Start select sport activity");
                selectingSport = true;
                // The exercise id is kept in sportChangeId so onSportChosen can tell which
                // exercise the chosen sport belongs to.
                sportChangeId = sessionData.exerciseInterfaces.get(sessionData.exerciseIndex).getExerciseId();
                startActivityForResult(helper.createIntentForSportId(
                        getContext(), (int) selectedSportId).putExtra(
                        "fi.velvotro.polarflow.activity.list.EXTRA_FINISH_IF_CONFIG_CHANGED", true), REQUEST_CODE_SPORT_CHANGE);
            }
        }
    }

    /**
     * Opens the session list as a new task on top of any existing copy. The running flag uses the
     * EXTRA_ key, while cycling and walking use the SESSION_EXTRA_ keys.
     */
    private void openSessionList() {
        Intent intent = new Intent(requireContext(), SessionListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (shouldShowTestState()) {
            if (isRunningTest()) {
                intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_RUNNING_TEST", true);
            } else {
                if (isCyclingTest()) {
                    intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.SESSION_EXTRA_IS_CYCLING_TEST", true);
                } else {
                    if (isWalkingTest()) {
                        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.SESSION_EXTRA_IS_WALKING_TEST", true);
                    }
                }
            }
        }
        intent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_SPORT_ID", presenter.getActiveSportId());
        startActivity(intent);
    }

    /**
     * Runs on the background executor. The shown flag is written first, then the user profile is
     * synced only when the user accepted the new value.
     */
    private void onHrUpdateResult(int resultCode) {
        trainingSessionRepository.setHrUpdateDialogShown(sessionNaturalKey);
        if (resultCode == Activity.RESULT_OK) {
            syncCurrentUser();
        }
    }

    /**
     * Kotlin callback for picker results, hence the Unit return type; null is returned on every
     * path. Only the first chosen id is used, and a result that arrives when no pick is in
     * progress is ignored.
     */
    private kotlin.Unit onSportChosen(List sportList) {
        FragmentActivity activity = getActivity();
        if (!selectingSport) {
            return null;
        }
        if (activity instanceof BaseTrainingAnalysisActivity) {
            final SportReference sportReference = ((BaseTrainingAnalysisActivity) activity).getHelper().getSportReference((Integer) sportList.get(0));
            // A valid sport becomes a pending change for the exercise recorded in sportChangeId;
            // an auto-detected session is also marked as having its sport changed. An invalid
            // sport drops any pending change.
            if (sportReference.isValidSportId()) {
                sportChangeData = new SportChangeData(sportReference.getSportId(), sportChangeId, sessionNaturalKey);
                if (sessionData.trainingSession != null && sessionData.trainingSession.isAutoDetected()) {
                    trainingSessionRepository.setAutoDetectedSportChanged(sessionNaturalKey);
                }
            } else {
                sportChangeData = null;
            }
            sportChangeId = -1;
            syncSportChange();
        }
        selectingSport = false;
        return null;
    }

    /**
     * A temporary session reads the maximum from the session proto, and a stored one from the
     * selected exercise's statistics, which needs a valid exercise index.
     */
    private int getMaxHeartRate() {
        int maxHr = 0;
        if (sessionData.temporary) {
            maxHr = sessionData.sessionProto.getHeartRate().getMaximum();
        } else {
            maxHr = sessionData.exerciseStatistics.get(sessionData.exerciseIndex).getHeartRate().getMaximum();
        }
        return maxHr;
    }

    // Restarts the sport selection when the sport list arrives after a configuration change
    private final BroadcastReceiver sportListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            // ENTITY_UPDATED is registered but has no case here, so only the sport-list-loaded
            // action does anything.
            switch (action) {
                case "fi.velvotro.polarflow.data.sports.sugar.SportList.ACTION_SPORT_PROFILE_LIST_LOADED":
                    // Reopens the picker only when the picker reported a configuration change, and
                    // only under the same conditions as startSportSelection. The flag is cleared
                    // first so a later broadcast does not reopen the picker again.
                    if (configChanged) {
                        configChanged = false;
                        FragmentActivity activity = getActivity();
                        if (!selectingSport && !isPerformanceTest()) {
                            if ((activity instanceof BaseTrainingAnalysisActivity) &&
                                    (isFreeMultisport() || (!sessionData.temporary && sessionData.exerciseIndex == 0))) {
                                Logger.debug(TAG, "Configuration changed while selecting sport");
                                SportListSelector helper = ((BaseTrainingAnalysisActivity) activity).getHelper();
                                Logger.debug(TAG, "Start select sport activity after configuration changed");
                                selectingSport = true;
                                startActivityForResult(helper.createIntentForSportId(
                                        getContext(), (int) selectedSportId).putExtra(
                                        "fi.velvotro.polarflow.activity.list.EXTRA_FINISH_IF_CONFIG_CHANGED", true), REQUEST_CODE_SPORT_CHANGE);
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * True for a temporary session whose current exercise index is in range and whose proto sport
     * is free multisport; a missing proto sport gives false.
     */
    private boolean isFreeMultisport() {
        return sessionData.temporary && sessionData.exerciseIndex >= 0 && sessionData.exerciseIndex < sessionData.exerciseInterfaces.size() &&
                sessionData.sessionProto.hasSport() && sessionData.sessionProto.getSport().getValue() == Sport.FREE_MULTISPORT.getValue();
    }

    /**
     * A failed load goes back. A successful one replaces the holder, leaves when the session is
     * deleted, and fills the views. It then offers prompts and analytics when this page is
     * visible, and updates the test state.
     */
    private void onSessionLoaded(final LoadResult loadResult) {
        if (loadResult instanceof LoadResult.Success) {
            TrainingDataHolder holder = ((LoadResult.Success) loadResult).getDataHolder();
            // Only a holder that has already loaded has user choices to pass on; the empty holder
            // from onCreateView is not merged.
            if (sessionData != null && sessionData.isLoaded()) {
                holder.mergeFrom(sessionData);
            }
            // The newly loaded holder replaces the old one, after taking the user's choices from
            // it through mergeFrom; the empty stand-in of onCreateView has none to give.
            sessionData = holder;
            if (sessionData.trainingSession.isDeleted()) {
                navigateBack();
                return;
            }
            // Nutrient data is optional in the holder, and the graph keeps its previous data when
            // it is null.
            if (sessionData.energyNutrientsData != null) {
                viewHolder.energyNutrients.graphView.setEnergyNutrientsData(sessionData.energyNutrientsData);
            }
            presenter.setViewState(sessionData);
            viewHolder.binding.contentBinding.includeEffort.graph.setUserPhysicalInformation(sessionData.physicalInformation);
            // A sport change still pending from an earlier failure is sent again once fresh data
            // has arrived.
            syncSportChange();
            // If team training hide Delete button
            if (sessionData.sessionProto.hasModelName() && sessionData.sessionProto.getModelName().equalsIgnoreCase("polar pro")) {
                Logger.info(TAG, "TrainingSession is a team training, hide remove training button");
                viewHolder.binding.contentBinding.actionHub.hideAction(ActionHubKey.DELETE);
            }
            // Flags are only ever ORed in, so after this call getFlags() is exactly 65535, the
            // value onViewPagerItemSelected waits for before it acts.
            sessionData.addFlags(65535);
            refreshViews(65535);
            presenter.setFooterVisibility(View.GONE);

            // The automatic prompts and analytics run here only when this page was already
            // selected; otherwise they wait for onViewPagerItemSelected.
            if (viewPagerPosition == position) {
                if (shouldShowMaxHrUpdate()) {
                    openMaxHrUpdate(getMaxHeartRate(), TrainingDataHolder.getPendingSelection(sessionData));
                } else if (shouldStartRpe()) {
                    openRpeLoad(true);
                } else if (shouldStartFeelings()) {
                    openFeedback();
                }
                sendPerformanceTestAnalytics();
            }
            updateTestState();
            presenter.onDataLoaded();
            syncAutoDetectedAcknowledged();
        } else {
            navigateBack();
        }
    }

    /**
     * The test type and date are captured before the dialog opens, so the confirmed delete acts on
     * the session shown at tap time. Test sessions get dialog variant 3, all others variant 2.
     */
    private void onDeleteClicked(final View element) {
        boolean runningTest = isRunningTest();
        boolean cyclingTest = isCyclingTest();
        boolean walkingTest = isWalkingTest();
        DateTime date = DateTime.parse(sessionData.trainingSession.getDateTimeString());

        DialogInterface.OnClickListener deleteConfirmedListener =
                (dialog, which) -> onDeleteConfirmed(runningTest, date, cyclingTest, walkingTest, dialog, which);

        if (runningTest || cyclingTest || walkingTest) {
            DialogUtils.createAlertDialog(deleteConfirmedListener, getContext(), 3).show();
        } else {
            DialogUtils.createAlertDialog(deleteConfirmedListener, getContext(), 2).show();
        }
    }

    /**
     * Runs the delete on the background executor; the dialog and button index are not used.
     */
    private void onDeleteConfirmed(boolean runningTest, DateTime date, boolean cyclingTest, boolean walkingTest, DialogInterface dialog,
                                   int which) {
        BackgroundExecutor.getInstance().execute(() -> deleteTrainingSessionRecord(runningTest, date, cyclingTest, walkingTest));
    }

    /**
     * Deletes the matching test result, or the plain session. Only a plain session also
     * recalculates cardio load, run synchronously on the same background thread.
     */
    private void deleteTrainingSessionRecord(boolean runningTest, DateTime date, boolean cyclingTest, boolean walkingTest) {
        if (runningTest) {
            trainingSessionRepository.deleteRunningTest(date);
        } else if (cyclingTest) {
            trainingSessionRepository.deleteCyclingTest(date);
        } else if (walkingTest) {
            trainingSessionRepository.deleteWalkingTest(date);
        } else {
            trainingSessionRepository.deleteTrainingSession(date);
            cardioLoadSync.createCardioLoadCalculatorTask().call();
        }
    }

    /**
     * Opens the full-screen graph for the current exercise and sample type. The session and the
     * holder go through WeakCache under two keys instead of the intent; any exception is printed
     * and the tap ignored.
     */
    private final View.OnClickListener fullScreenGraphListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            try {
                Intent intent = new Intent(getActivity(), TrainingFullScreenGraphActivity.class);
                intent.putExtra("intent_exercise_index", sessionData.exerciseIndex);
                intent.putExtra("intent_selected_training_type", sessionData.sampleType.ordinal());
                WeakCache.getInstance().put("fi.velvotro.polarflow.data.TRAINING_SESSION", sessionData.trainingSession);
                WeakCache.getInstance().put("fi.velvotro.polarflow.data.EXTRA_TRAINING_DATAHOLDER", sessionData);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds the hashtag from the proto's model name through the device catalogue; a null proto
     * gives the fixed default tag.
     */
    public String getShareTitle(TrainingSession.PbTrainingSession pbTrainingSession) {
        if (pbTrainingSession != null) {
            return ShareUtil.Companion.buildShareHashtag(
                    pbTrainingSession.getModelName(),
                    resourceResolver
            );
        } else {
            return "#PolarFlow";
        }
    }

    /**
     * Everything one load of a session gives the views, together with the user's current view
     * choices. Several fields are second names for the same list object, so a change through one
     * name shows up under the other.
     */
    public static class TrainingDataHolder {
        public PhysicalInformation physicalInformation;
        public TrainingSession.PbTrainingSession sessionProto;
        public MapDataHolder mapInfo = null;
        public final List samples = new ArrayList<>();
        public final List<ExerciseInterface> exerciseInterfaces = new ArrayList<>();
        /**
         * The same list as exerciseInterfaces, under the name the view handler reads.
         */
        public final List<ExerciseInterface> exerciseList = exerciseInterfaces;
        public final List<Training.PbExerciseBase> exercises = new ArrayList<>();
        /**
         * The same list as exercises, under the name the view handler and the graph screen read.
         */
        public final List<Training.PbExerciseBase> exerciseBases = exercises;
        public final List<ExerciseStatistics.PbExerciseStatistics> exerciseStatistics = new ArrayList<>();
        public final List exerciseSamples = new ArrayList<>();
        /**
         * exerciseSamples under the typed name the energy nutrients calculation reads.
         */
        public final List<ExerciseSamples.PbExerciseSamples> exerciseSamplesList = exerciseSamples;
        public final List swimmingSamples = new ArrayList<>();
        public final List routeSamples = new ArrayList<>();
        public final List sportSamples = new ArrayList<>();
        public final List lapSplits = new ArrayList<>();
        public final List startTimes = new ArrayList<>();
        public final List<ExerciseLap.PbAutoLaps> autoLaps = new ArrayList<>();
        public final List<ExerciseLap.PbLaps> laps = new ArrayList<>();
        /**
         * autoLaps and laps under the per-exercise names the view handler reads.
         */
        public final List<ExerciseLap.PbAutoLaps> autoLapsPerExercise = autoLaps;
        public final List<ExerciseLap.PbLaps> lapsPerExercise = laps;
        /**
         * Per exercise, in exercise order: the recorded zones, their heart rate, speed and power
         * zone lists, the hills, the altitude samples and the body temperature samples.
         */
        public final List<Zones.PbRecordedZones> recordedZones = new ArrayList<>();
        /**
         * recordedZones under the name the training graph reads.
         */
        public final List<Zones.PbRecordedZones> exerciseZones = recordedZones;
        public final List<List<Zones.PbRecordedHeartRateZone>> heartRateZones = new ArrayList<>();
        public final List<List<Zones.PbRecordedHeartRateZone>> heartRateZoneLists = heartRateZones;
        public final List<List<Zones.PbRecordedSpeedZone>> speedZones = new ArrayList<>();
        public final List<List<Zones.PbRecordedSpeedZone>> speedSeries = speedZones;
        public final List<List<Zones.PbRecordedPowerZone>> powerZones = new ArrayList<>();
        public final List<List<Zones.PbRecordedPowerZone>> powerSeries = powerZones;
        public final List<List<Hill>> hillsPerExercise = new ArrayList<>();
        public final List<float[]> altitudeSeries = new ArrayList<>();
        public final List<List<Double>> bodyTemperatureSeries = new ArrayList<>();
        /**
         * Whether each exercise has laps or hills to pick between on the segment selector.
         */
        public final List<Boolean> segmentsAvailable = new ArrayList<>();
        public final List extraSeries = new ArrayList<>();
        public final List<CenteredGridLayout.GridItem> gridItems = new ArrayList<>();
        /**
         * A multisport session shown as one summary; with exerciseIndex -1 the whole session.
         */
        public boolean summaryMode = false;
        public boolean swimmingEnabled = false;
        public boolean linkable = false;
        public boolean infoDrawerEnabled = false;
        final List pauses = new ArrayList<>();
        public final List targets = new ArrayList<>();
        public final List targetSplits = new ArrayList<>();
        public final List heartRates = new ArrayList<>();
        final List pendingLaps = new ArrayList<>();
        public SportProfile.PbSportProfileSettings.PbSwimmingUnits swimmingUnits = null;
        public boolean linkShared = false;
        public boolean temporary = false;
        public boolean useImperialUnits = false;
        public boolean paceEnabled = false;
        public boolean heartRateAvailable = false;
        /**
         * -1, the NO_EXERCISE_SELECTED value, stands for the whole session; 0 and up index
         * exercises, exercises and exerciseStatistics.
         */
        public int exerciseIndex = 0;
        public TrainingAnalysisHelper.MapSegmentType segmentType = TrainingAnalysisHelper.MapSegmentType.LAPS;
        public TrainingAnalysisHelper.MapSampleDataType sampleDataType = TrainingAnalysisHelper.MapSampleDataType.NONE;
        public float mapZoom;
        public final List flagList = new ArrayList<>();
        public boolean autoLapsEnabled = false;
        /**
         * -1 until a feeling is known; syncNotesAndFeeling compares the view handler's value
         * against this and notes.
         */
        public float feelingValue = -1f;
        public String notes = "";
        public TrainingAnalysisHelper.SampleDataType sampleType = TrainingAnalysisHelper.SampleDataType.EMPTY;
        /**
         * Final and set only by the constructor; the holder built in onCreateView has null here.
         */
        public final TrainingSessionInterface trainingSession;
        public TrainingAnalysisHelper.SampleDataType[] sampleTypes = null;

        List<SportReference> sportReferences = new ArrayList<>();
        /**
         * Whether the sport of the session proto is put before the exercises' sports.
         */
        boolean includeProtoSport = false;
        /**
         * Activity of the days before, during and after the training, and the other days it
         * touches, for the energy nutrients calculation; null where a day is not loaded.
         */
        ActivityData activityBeforeTraining = null;
        ActivityData activityDuringTraining = null;
        ActivityData activityAfterTraining = null;
        final List<ActivityData> dailyActivities = new ArrayList<>();

        TrainingEnergyNutrientsCalculator.EnergyNutrientsHelper.EnergySources energyNutrientsData = null;
        /**
         * Grows only through addFlags, which ORs bits in; this class has no call that clears them.
         */
        private int flags = 0;
        /**
         * Read through getPendingSelection; the fragment compares it with the session's max heart
         * rate and sends it as the previous HR max.
         */
        private int pendingSelection = 0;
        private TrainingLoadView trainingLoadView = TrainingLoadView.NONE;
        private boolean loaded = false;
        private static final int NO_EXERCISE_SELECTED = -1;

        public TrainingDataHolder(TrainingSessionInterface session) {
            trainingSession = session;
        }

        /**
         * Static accessor for the private field, used by the fragment in shouldShowMaxHrUpdate and
         * when opening the max HR screen.
         */
        static int getPendingSelection(TrainingDataHolder holder) {
            return holder.pendingSelection;
        }

        /**
         * Bitwise OR, so adding 65535 to flags of 0x10 gives 65535, and adding the same bits again
         * changes nothing.
         */
        public void addFlags(int flags) {
            this.flags |= flags;
        }

        public TrainingLoadView getTrainingLoadView() {
            return trainingLoadView;
        }

        public void setLoaded(boolean isLoaded) {
            this.loaded = isLoaded;
        }

        public boolean isLoaded() {
            return loaded;
        }

        /**
         * Only a loaded session that is stored in the service can be shared; a temporary one
         * (still on the way from the device) cannot.
         */
        public boolean isShareable() {
            return loaded && !temporary;
        }

        public void setTrainingLoadView(final TrainingLoadView viewType) {
            trainingLoadView = viewType;
        }

        public boolean isTrainingLoadPro() {
            return this.trainingLoadView == TrainingLoadView.TRAINING_LOAD_PRO;
        }

        public void setPendingSelection(int selection) {
            this.pendingSelection = selection;
        }

        public boolean isEcosystemSession() {
            return trainingSession.hasEcosystemId();
        }

        /**
         * Linear scan that compares the id cast to int and returns the first match, or null when
         * no reference matches.
         */
        public SportReference findSportReference(long sportId) {
            for (SportReference sportReference : sportReferences) {
                if ((int) sportId == sportReference.getSportId()) {
                    return sportReference;
                }
            }

            return null;
        }

        /**
         * Copies view state from the given holder into this one. Nothing is copied when the two
         * holders differ in the temporary flag, because exercise indexes do not line up between
         * the two kinds of session. The exercise index and sample type move into this holder, and
         * the lap choice too, but only when this holder has laps of that kind for the current
         * exercise.
         */
        public void mergeFrom(TrainingDataHolder holder) {
            if (holder.temporary != this.temporary) {
                return;
            }
            // The old index is kept only when it is below this proto's exercise count; -1 always
            // passes, so the whole-session view survives a reload.
            if (sessionProto != null && holder.exerciseIndex < sessionProto.getExerciseCount()) {
                this.exerciseIndex = holder.exerciseIndex;
            }
            this.sampleType = holder.sampleType;
            // Auto laps stay selected only if this holder has at least one auto lap for the
            // exercise. Otherwise manual laps are chosen only if at least one manual lap exists.
            // With neither, this holder keeps its own value.
            if (holder.sampleDataType == TrainingAnalysisHelper.MapSampleDataType.AUTO_LAPS) {
                // For example, with the old choice AUTO_LAPS at exercise index 1, autoLaps must
                // have at least two entries and entry 1 must hold one or more auto laps; otherwise
                // this holder's own choice stays.
                if (autoLaps != null && (exerciseIndex >= 0 && exerciseIndex < autoLaps.size()) && (this.autoLaps.get(exerciseIndex)).getAutoLapsCount() > 0) {
                    this.sampleDataType = TrainingAnalysisHelper.MapSampleDataType.AUTO_LAPS;
                }
            } else {
                if (laps != null && (exerciseIndex >= 0 && exerciseIndex < laps.size()) && (this.laps.get(exerciseIndex)).getLapsCount() > 0) {
                    this.sampleDataType = TrainingAnalysisHelper.MapSampleDataType.MANUAL_LAPS;
                }
            }
        }

        public int getFlags() {
            return this.flags;
        }
    }
}
