/*
 * Shows one week's training sessions in a swipeable pager and closes itself when the user reaches
 * the extra page at either end. createIntent packs the chosen session's key and the start of its
 * week. onCreate and onNewIntent turn these into a seven-day range, ask the view model for that
 * week's session list and observe it. Each emitted list rebuilds the adapter and jumps to the
 * chosen session. The page callback reports the selected session index to the view model, changes
 * the pager background on the first drag, and on an end page posts finishWithAnimation through
 * handler with a 150 ms delay.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import app.binding.PagerBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import androidx.core.content.ContextCompat;
import timeutil.DateTimeUtils;
import catalogue.DeviceCatalogue;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.utils.Logger;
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
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.util.KotlinUtils;
import network.NetworkConnectionStatusProvider;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class TrainingAnalysisPagerActivity extends TrainingAnalysisPagerActivityBase {

    LinkShareRepository linkShareRepository;
    UserPhysicalInformationRepository physicalInformationRepository;
    DeviceCatalogue deviceCatalogue;
    NetworkConnectionStatusProvider networkConnectionStatusProvider;
    UserPreferencesRepository userPreferencesRepository;
    SportRepository sportRepository;
    MovementRepository movementRepository;
    TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionRepositoryAdapter;
    TrainingSessionTargetRepository trainingSessionTargetRepository;
    TrainingSessionRepository trainingSessionRepository;
    Analytics analytics;
    DailyActivitySync dailyActivitySync;
    DeviceDao deviceDao;
    private PagerBinding binding;
    private TrainingAnalysisViewModel viewModel;
    private Handler handler;
    private LiveData<?> sessionDateTimes;

    /**
     * Default exit animation; onPageSelected switches it to the bounce variant on the last page,
     * and nothing resets it.
     */
    private int exitAnimation = R.anim.anim_out_without_alpha;
    /**
     * Makes the drag background change happen at most once per activity instance.
     */
    private boolean scrollBackgroundApplied = false;
    private String sessionNaturalKey;
    /**
     * Kept as one Runnable instance, so each end-page post schedules the same finish action.
     */
    private final Runnable finishRunnable = this::finishWithAnimation;
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);

            // On API level 26 exactly, scroll state changes leave the background unchanged.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                return;
            }
            if (state == ViewPager2.SCROLL_STATE_DRAGGING && !scrollBackgroundApplied) {
                scrollBackgroundApplied = true;
                binding.pager.setBackgroundColor(ContextCompat.getColor(binding.getRootView().getContext(), R.color.color_charcoal_dark));
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            // reaching the first or the last page closes the pager
            if (binding.pager.getAdapter() != null) {
                // With 3 sessions the adapter has 5 pages, so selecting page 0 or page 4 schedules
                // the finish.
                if (position == 0 || position == binding.pager.getAdapter().getItemCount() - 1) {
                    if (position == binding.pager.getAdapter().getItemCount() - 1) {
                        exitAnimation = R.anim.anim_out_without_alpha_bounce;
                    }
                    handler.postDelayed(finishRunnable, 150);
                }
                // Page p maps to session p - 1; this also runs on end pages, giving -1 on page 0
                // and the session count, 3 for 3 sessions, on the last page.
                viewModel.setSelectedIndex(position - 1);
            }
        }
    };

    /**
     * The key is dateTime.toString(), which must equal an adapter key for the pager to open on
     * that session; the week start goes in as the epoch millis of that date's start in the default
     * time zone.
     */
    public static Intent createIntent(Context context, DateTime dateTime, StartDayOfWeek startDayOfWeek) {
        Intent intent = new Intent(context, TrainingAnalysisPagerActivity.class);
        intent.putExtra("intent_natural_key", dateTime.toString());
        intent.putExtra("intent_training_week_start", DateTimeUtils.weekStart(dateTime.toLocalDate(), startDayOfWeek).toDate().getTime());
        return intent;
    }

    /**
     * Detaches this activity from the previously observed LiveData, so only the newest week query
     * drives the pager.
     */
    private <T extends List> void observeSessions(LiveData<T> data) {
        if (sessionDateTimes != null) {
            sessionDateTimes.removeObservers(this);
        }
        sessionDateTimes = data;
        data.observe(this, this::showTrainingSessions);
    }

    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.anim_in, exitAnimation);
    }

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

    /**
     * An empty week leaves nothing to page through, so the activity closes.
     */
    private void showTrainingSessions(List zonedDateTimes) {
        if (zonedDateTimes.isEmpty()) {
            finish();
            return;
        }
        handler = new Handler();
        // Unregistering first keeps a second list emission from registering the same callback
        // twice.
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener);
        binding.pager.registerOnPageChangeCallback(pageChangeListener);
        TrainingAnalysisPagerAdapter adapter = new TrainingAnalysisPagerAdapter(
                getSupportFragmentManager(),
                getLifecycle(),
                zonedDateTimes);
        binding.pager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        binding.pager.setOffscreenPageLimit(1);
        // Stays 0 when no key matches, which opens the first session.
        int position = 0;
        // the adapter has one extra page before and one after the sessions
        for (int i = 0; i < adapter.getItemCount() - 2; i++) {
            // Example: sessions keyed A, B, C with sessionNaturalKey B give i = 1, and the pager
            // opens on page 2.
            if (adapter.getTrainingSessionKey(i).equals(sessionNaturalKey)) {
                position = i;
                Logger.debug("TrainingAnalysisPagerActivity", "TRAINING SESSION FOUND, naturalKey = " + sessionNaturalKey);
                break;
            }
        }
        // +1 skips the extra page at the first position
        binding.pager.setCurrentItem(position + 1, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        final Intent intent = getIntent();

        if (intent != null && intent.hasExtra("intent_natural_key") && intent.hasExtra("intent_training_week_start")) {
            sessionNaturalKey = intent.getStringExtra("intent_natural_key");
            // Both extras were checked above, so the default of 0 is never used. The range is
            // seven days inclusive: a week later minus one day.
            LocalDate startDateOfWeek = new LocalDate(intent.getLongExtra("intent_training_week_start", 0));
            LocalDate endDateOfWeek = startDateOfWeek.plusWeeks(1).minusDays(1);
            TrainingAnalysisPagerActivity activity = this;
            // The view model is created only on this branch; onNewIntent reuses the viewModel
            // field.
            viewModel = new ViewModelProvider(
                    this,
                    new KotlinUtils.ViewModelFactory(() -> activity.createViewModel())).get(TrainingAnalysisViewModel.class);
            // Loading is asynchronous; the pager is built when the observed data arrives.
            observeSessions(viewModel.loadTrainingSessionDateTimes(startDateOfWeek, endDateOfWeek));
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The page callback is removed before the adapter is cleared, so pager events during
        // teardown no longer reach the callback.
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener);
        binding.pager.setAdapter(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null && intent.hasExtra("intent_natural_key") && intent.hasExtra("intent_training_week_start")) {
            sessionNaturalKey = intent.getStringExtra("intent_natural_key");
            LocalDate startDateOfWeek = new LocalDate(intent.getLongExtra("intent_training_week_start", 0));
            LocalDate endDateOfWeek = startDateOfWeek.plusWeeks(1).minusDays(1);

            // Replacing the observed LiveData drops the old week's list, and the new list rebuilds
            // the adapter around the new key.
            observeSessions(viewModel.loadTrainingSessionDateTimes(startDateOfWeek, endDateOfWeek));
        } else {
            finish();
        }
    }
}
