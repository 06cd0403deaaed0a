/*
 * Hosts one training analysis fragment for a single session, picked by a natural key string.
 * onCreate inflates a loading layout and obtains the activity-scoped view model through a factory
 * that passes in this activity's repository fields and the IO dispatcher. It then reads the key
 * from the launching intent, or from saved state when there is no intent, and passes it to
 * showFragment. onNewIntent switches to a new key only when the extra is present.
 * onSaveInstanceState writes the current key back under the same name. The factory reads the
 * repository fields while onCreate runs, so they have to be set by then.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import app.binding.LoadingStateBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import catalogue.DeviceCatalogue;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.activity_data.sync.DailyActivitySync;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepository;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.movementlibrary_data.MovementRepository;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.util.KotlinUtils;
import network.NetworkConnectionStatusProvider;

import kotlinx.coroutines.Dispatchers;

public class TrainingAnalysisActivity extends TrainingAnalysisActivityBase {
    /**
     * Name of the intent extra that carries the session key; onSaveInstanceState and onCreate also
     * use it as the key in the saved-state bundle.
     */
    public static String EXTRA_SESSION_NATURAL_KEY = "TrainingSessionNaturalKey";
    private LoadingStateBinding binding = null;
    private String sessionNaturalKey;
    UserPreferencesRepository userPreferencesRepository;
    UserPhysicalInformationRepository physicalInformationRepository;
    TrainingSessionRepository trainingSessionRepository;
    TrainingSessionTargetRepository trainingSessionTargetRepository;
    TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionRepositoryAdapter;
    SportRepository sportRepository;
    MovementRepository movementRepository;
    LinkShareRepository linkShareRepository;
    LinkShareRepositoryCoroutineJavaAdapter linkShareRepositoryAdapter;
    DeviceCatalogue deviceCatalogue;
    DeviceDao deviceDao;
    DailyActivitySync dailyActivitySync;
    NetworkConnectionStatusProvider networkConnectionStatusProvider;
    Analytics analytics;

    /**
     * Called only from the factory lambda, which ViewModelProvider runs only when this activity's
     * store holds no TrainingAnalysisViewModel yet, so a recreated activity keeps the existing
     * instance.
     */
    private TrainingAnalysisViewModel createViewModel() {
        return new TrainingAnalysisViewModel(
                trainingSessionRepository,
                trainingSessionTargetRepository,
                linkShareRepository,
                physicalInformationRepository,
                userPreferencesRepository,
                movementRepository,
                sportRepository,
                networkConnectionStatusProvider,
                analytics,
                dailyActivitySync,
                deviceDao,
                deviceCatalogue,
                Dispatchers.getIO());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LoadingStateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // With neither an intent nor saved state there is no session key to show, so the activity
        // closes before touching the view model.
        if (intent == null && savedInstanceState == null) {
            finish();
            return;
        }
        TrainingAnalysisActivity activity = this;
        // Creates or reuses the activity-scoped view model before any fragment is attached.
        new ViewModelProvider(
                this,
                new KotlinUtils.ViewModelFactory(() -> activity.createViewModel()))
                .get(TrainingAnalysisViewModel.class);

        // The intent wins whenever it exists, and that includes recreation, so the saved-state key
        // is read only when getIntent returns null.
        if (intent != null) {
            sessionNaturalKey = intent.getStringExtra(EXTRA_SESSION_NATURAL_KEY);
        } else {
            sessionNaturalKey = savedInstanceState.getString(EXTRA_SESSION_NATURAL_KEY);
        }

        showFragment(sessionNaturalKey);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Intents without the extra are ignored, so the fragment already showing stays in place.
        if (intent != null && intent.hasExtra(EXTRA_SESSION_NATURAL_KEY)) {
            sessionNaturalKey = intent.getStringExtra(EXTRA_SESSION_NATURAL_KEY);
            showFragment(sessionNaturalKey);
        }
    }

    private void showFragment(String naturalKey) {
        // The layout's progress bar is hidden as soon as a fragment is about to be shown, whether
        // that fragment is new or reused.
        binding.progressBar.setVisibility(View.GONE);
        // The natural key also serves as the fragment tag, so a fragment already added or restored
        // for this key is found and reused instead of being duplicated.
        TrainingAnalysisFragment fragment = (TrainingAnalysisFragment) getSupportFragmentManager().findFragmentByTag(naturalKey);
        if (fragment == null) {
            Logger.debug("TrainingAnalysisActivity", "Create new fragment.");
            fragment = TrainingAnalysisFragment.newInstance(naturalKey, 0);
        }
        // Runs for both new and reused fragments, and before the add, always with item index 0,
        // the same value passed to newInstance.
        fragment.onViewPagerItemSelected(0);
        // replace puts the fragment into activity_container and removes any fragment there for an
        // earlier key; the tag set here is what the lookup above finds next time.
        if (!fragment.isAdded()) {
            try {
                Logger.debug("TrainingAnalysisActivity", "Add fragment to activity.");
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activity_container, fragment, naturalKey)
                        .commit();
            } catch (Exception ex) {
                // commit can throw, for example when it runs after the activity state has been
                // saved; the stack trace is printed and the activity closes instead of crashing.
                ex.printStackTrace();
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keeps the current key, including one switched in by onNewIntent, for the saved-state
        // branch of onCreate.
        savedInstanceState.putString(EXTRA_SESSION_NATURAL_KEY, sessionNaturalKey);
    }
}
