/*
 * Shows one night's sleep as a hypnogram with a slider for moving the sleep start and end, and
 * recomputes sleep time, actual sleep and interruptions as the slider moves. onCreate needs the
 * date extra and starts loadSleepData on a background thread; that loads the record from the
 * repository, copies the analyzer inputs into fields and posts initViews to the UI thread, which
 * binds the views and runs the first evaluation. Slider callbacks update the offsets and
 * re-evaluate, or move the graph markers. onDoneClicked stores the offsets in the background only
 * if they changed, then closes.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepEditSliderView;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepHypnogramView;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.sleep.utils.SleepDataUtils;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.util.DateUtils;
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepAnalyzerAndroidImpl;
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepEvaluationResult;
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepQualityRate;

import kotlin.Pair;

import java.util.List;

import app.messaging.BackgroundExecutor;

import org.joda.time.LocalDate;

public class SleepHypnogramActivity extends Activity implements SleepEditSliderView.OnBedWokeChangedListener, SleepEditSliderView.OnOffsetChangedListener {
    private static final String TAG = "SleepHypnogramActivity";
    /**
     * Null until loadSleepData finishes on the background thread; every view setup depends on it.
     */
    DetailedSleepData sleepData;

    // View references
    SleepHypnogramView hypnogramView;
    SleepEditSliderView sleepEditSlider;
    PercentRelativeLayout sleepTimeLayout;
    PercentRelativeLayout actualSleepTimeLayout;
    PercentRelativeLayout interruptionsLayout;

    // Slider offsets
    int startOffset;
    int endOffset;
    /**
     * The loaded offsets are kept apart from the live ones so onDoneClicked can tell whether
     * anything was edited.
     */
    int initialStartOffset;
    int initialEndOffset;

    /**
     * Analyzer inputs copied once from the record, so each slider move can re-evaluate without
     * going back to the repository.
     */
    private List<Double> startTimeList;
    private List<Double> phaseList;
    private double userAgeInYears;
    private double sleepGoalSeconds;

    private TextView sleepTimeView;
    private TextView actualSleepView;
    private TextView interruptionsView;

    // Sleep analyzer from polarmathsmart
    private SleepAnalyzerAndroidImpl sleepAnalyzer = new SleepAnalyzerAndroidImpl();

    /**
     * Built when the activity is constructed and used only from background tasks, for both the
     * load and the save.
     */
    private HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter repositoryAdapter = BaseApplication.getInstance().getRepository(HypnogramRepository.class)
            .createCoroutineAdapter();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sleep_hypnogram_activity_layout);
        Intent intent = getIntent();
        // Without the date extra there is nothing to load, so the activity closes at once.
        if (intent != null && intent.hasExtra("detailed_sleep_date")) {
            // The repository lookup runs off the main thread; the views are set up only after it
            // returns.
            BackgroundExecutor.getInstance().execute(() -> loadSleepData(intent));
        } else {
            finish();
        }
    }

    public void onDoneClicked(View view) {
        AppLog.log(TAG, "start offset: " + startOffset + " end offset: " + endOffset);
        // A save is queued only if at least one offset differs from the loaded value.
        if (startOffset != initialStartOffset || endOffset != initialEndOffset) {
            BackgroundExecutor.getInstance().execute(() -> saveOffsets());
        }
        // The activity closes without waiting for the save; saveOffsets also posts its own finish
        // once the update returns.
        finish();
    }

    /**
     * Each bind method keeps the value TextView in a field for evaluateSleep to write into, and
     * sets the row's label and background colour.
     */
    private void bindSleepTimeLayout(PercentRelativeLayout aSleepTimeLayout) {
        sleepTimeView = aSleepTimeLayout.findViewById(R.id.property_value);
        TextView sleepTime = aSleepTimeLayout.findViewById(R.id.property_string);
        aSleepTimeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.sleep_time_blue));
        sleepTime.setText(getString(R.string.sleep_time));
    }

    private void bindActualSleepLayout(PercentRelativeLayout aActualSleepTimeLayout) {
        actualSleepView = aActualSleepTimeLayout.findViewById(R.id.property_value);
        TextView actualSleep = aActualSleepTimeLayout.findViewById(R.id.property_string);
        aActualSleepTimeLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.sleep_phase_actual_sleep));
        actualSleep.setText(getString(R.string.sleep_actual_sleep));
    }

    private void bindInterruptionsLayout(PercentRelativeLayout aInterruptionsLayout) {
        interruptionsView = aInterruptionsLayout.findViewById(R.id.property_value);
        TextView interruptions = aInterruptionsLayout.findViewById(R.id.property_string);
        aInterruptionsLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.sleep_phase_interruptions));
        interruptions.setText(getString(R.string.sleep_interruptions));
    }

    private void initViews() {
        hypnogramView = findViewById(R.id.sleep_hypnogram_activity_graph);
        hypnogramView.showSleepData(sleepData, true);

        sleepEditSlider = findViewById(R.id.sleep_hypnogram_activity_slider);
        sleepEditSlider.setData(sleepData);
        // Bed/woke changes only move the graph markers, while offset changes recompute the
        // metrics.
        sleepEditSlider.setOnBedWokeChangedListener(this);
        sleepEditSlider.setOnOffsetChangedListener(this);

        sleepTimeLayout = findViewById(R.id.sleep_hypnogram_activity_sleep_time);
        actualSleepTimeLayout = findViewById(R.id.sleep_hypnogram_activity_actual_sleep_time);
        interruptionsLayout = findViewById(R.id.sleep_hypnogram_activity_interruptions);

        bindSleepTimeLayout(sleepTimeLayout);
        bindActualSleepLayout(actualSleepTimeLayout);
        bindInterruptionsLayout(interruptionsLayout);

        // Must come after the three bind calls, because evaluateSleep writes into the TextViews
        // they store.
        evaluateSleep();
    }

    private void loadSleepData(Intent intent) {
        String date = intent.getStringExtra("detailed_sleep_date");
        // The extra is parsed as a LocalDate string and looked up on this background thread.
        sleepData = repositoryAdapter.getDetailedSleepDataByDate(LocalDate.parse(date));

        // No record for that date closes the activity, and initViews is never posted.
        if (sleepData == null) {
            finish();
            return;
        }

        initialStartOffset = sleepData.getSleepStartOffset();
        initialEndOffset = sleepData.getSleepEndOffset();
        startOffset = initialStartOffset;
        endOffset = initialEndOffset;

        startTimeList = sleepData.getStartTimeList();
        phaseList = sleepData.getPhaseList();
        // Age is taken as of the time the sleep ended, not the current date.
        userAgeInYears = SleepDataUtils.getUserAgeInYearsWhenSlept(sleepData.getSleepEndTimeMs());
        sleepGoalSeconds = sleepData.getSleepGoalSeconds();

        // View work is posted back to the UI thread, since this method runs in the background.
        runOnUiThread(() -> initViews());
    }

    private void saveOffsets() {
        // The update is keyed by the current training computer's device id and the record's own
        // date.
        repositoryAdapter.updateSleepStartEndOffsets(EntityManager.getCurrentTrainingComputer().getDeviceId(), startOffset,
                endOffset, sleepData.getDate());
        runOnUiThread(() -> finish());
    }

    private void evaluateSleep() {
        SleepEvaluationResult evaluationResult;
        // Any exception is logged and the method returns, leaving the previously shown values in
        // place.
        try {
            // Evaluate sleep from start time list and phase list using offsets from the bed/woke times.
            evaluationResult = sleepAnalyzer.evaluateSleepWithSleepPhases(startTimeList, phaseList, startOffset, endOffset,
                    userAgeInYears, sleepGoalSeconds, SleepQualityRate.ANSWER_NOT_AVAILABLE);
        } catch (Exception e) {
            AppLog.warning(TAG, "Sleep evaluation failed", e);
            return;
        }
        // Each result is cast to int, dropping any fraction, before being formatted as a duration.
        sleepTimeView.setText(DateUtils.formatDuration((int) evaluationResult.getDuration(), this));
        actualSleepView.setText(DateUtils.formatDuration((int) evaluationResult.getSleepSpan(), this));
        interruptionsView.setText(DateUtils.formatDuration((int) evaluationResult.getTotalInterruptionDuration(), this));
    }

    @Override
    public void onOffsetChanged(Pair<Integer, Integer> aOffsets) {
        // A null half of the pair falls back to 0 before the metrics are recomputed.
        startOffset = aOffsets.first != null ? aOffsets.first : 0;
        endOffset = aOffsets.second != null ? aOffsets.second : 0;
        evaluateSleep();
    }

    @Override
    public void onBedWokeChanged(Pair<Integer, Integer> aTimes) {
        // Only the graph is redrawn here; the metrics are recomputed in onOffsetChanged.
        hypnogramView.updateOffsets(aTimes);
    }
}
