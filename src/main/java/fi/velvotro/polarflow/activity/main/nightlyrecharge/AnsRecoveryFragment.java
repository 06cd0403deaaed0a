/*
 * Shows one night's nightly recharge data for a single date: a recharge graph with status, average
 * cards for RRI, HRV and breathing, and three sample graphs. Each onResume calls reloadData, which
 * disposes earlier loads and starts two independent ones on the io scheduler. The status load
 * flows through showAnsRecoveryView and bindAnsRecovery into the cards. A zip of recovery samples,
 * sleep data and automatic samples feeds bindSamples. Results arrive on the main thread, onPause
 * disposes both loads, and a repository update observed while the view lives reloads again.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import app.binding.SleepFragmentBinding;
import app.sleep.graph.AutoSampleHeartRateGraph;
import app.sleep.graph.AnsGraphDataDelivery;
import app.sleep.graph.SampleGraphData;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import androidx.core.content.ContextCompat;

import timeutil.DateFormatter;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepFragmentScrollView;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepository;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoverySamples;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoveryStatus;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.util.LifecycleDisposableUtils;
import fi.velvotro.polarflow.view.dialog.AnsChargeInfoDialog;
import fi.velvotro.polarflow.view.dialog.NightRechargeInfoDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

import org.joda.time.LocalDate;

public class AnsRecoveryFragment extends AnsRecoveryFragmentHiltBase {
    /**
     * Bundle key under which onSaveInstanceState stores the date and from which onCreateView reads
     * it back.
     */
    private static final String BUNDLE_ANS_RECHARGE_DAY = "fi.velvotro.polarflow.activity.main.nightlyrecharge.AnsRecoveryFragment.BUNDLE_ANS_RECHARGE_DAY";

    /**
     * The night this page shows. It is set by setDate before the view exists, replaced by the
     * saved value when state is restored, and read by every fetch at the moment it runs.
     */
    private LocalDate date;
    /**
     * Only passed to the scroll view in onCreateView, so it must be set before the view is created
     * to have any effect.
     */
    private SleepFragmentScrollView.OnScrollChangedListener scrollListener;

    /**
     * Handles of the two loads started by reloadData, kept so that a reload or onPause can cancel
     * them before they deliver.
     */
    private Disposable samplesDisposable;
    private Disposable statusDisposable;

    @Inject NightlyRechargeRepository nightlyRechargeRepository;

    @Inject NightlyRechargeRepositoryCoroutineJavaAdapter nightlyRechargeRepositoryAdapter;
    @Inject AutomaticSamplesRepositoryCoroutineJavaAdapter automaticSamplesRepositoryAdapter;
    @Inject HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnogramRepository;
    @Inject DateFormatter dateFormatter;
    private SleepFragmentBinding binding;

    /**
     * The emitted value is ignored: any update notification triggers a full reload.
     */
    private final Observer nightlyRechargeObserver =
            (Observer) -> onNightlyRechargeUpdated(Observer);

    private void onNightlyRechargeUpdated(Object Observer) {
        reloadData();
    }

    private List fetchAutomaticSamples() {
        // The range starts one day before the page's date, e.g. a page for the 10th asks for
        // sessions from the 9th to the 10th.
        return automaticSamplesRepositoryAdapter.getAutomaticSampleSessionsInRange(
                date.minusDays(1), date);
    }

    /**
     * Built once when the fragment is constructed, but fromCallable defers the repository call to
     * each subscription, so every reload reads the current date. reloadData adds the schedulers.
     */
    private final Single<NightlyRecoveryStatus> statusSource =
            Single.fromCallable(this::fetchNightlyRecoveryStatus);

    private NightlyRecoveryStatus fetchNightlyRecoveryStatus() {
        return nightlyRechargeRepositoryAdapter.getNightlyRecoveryStatus(date);
    }

    private DetailedSleepData fetchDetailedSleepData() {
        return hypnogramRepository.getDetailedSleepDataByDate(date);
    }

    /**
     * Status failures are only logged, and the cards keep whatever the view already showed.
     */
    private static void logLoadError(Throwable t) {
        Logger.error(AnsRecoveryFragment.class.getSimpleName(),
                "Failed to get NightlyRecharge data: ", t);
    }

    private Single<DetailedSleepData> loadDetailedSleepData() {
        // Reads on the io scheduler and delivers on the main thread. reloadData uses this as one
        // of the three zip sources, and uses loadAutomaticSamples the same way.
        return Single.fromCallable(this::fetchDetailedSleepData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List> loadAutomaticSamples() {
        return Single.fromCallable(this::fetchAutomaticSamples)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private NightlyRecoverySamples fetchNightlyRecoverySamples() {
        return nightlyRechargeRepositoryAdapter.getNightlyRecoverySamples(date);
    }

    /**
     * Binds the combined graph data. The heart-rate graph is built from the automatic samples in
     * bpm, and the breathing and HRV graphs from the recovery samples, all against the same sleep
     * data. Each section's toggle is switched on here, while the card bindings in the status path
     * switch the same toggles off.
     */
    private void bindSamples(AnsGraphDataDelivery data) {
        List autoSamples = data.getAutoSamples();
        binding.heartRateSection.setToggleEnabled(true);
        binding.recoveryGraphSecond.setData(
                new AutoSampleHeartRateGraph(
                        autoSamples,
                        data.getSleepData(),
                        (getString(R.string.unit_bpm_polar)))
        );

        binding.recoveryDetails.setToggleEnabled(true);
        binding.ansRecoveryGraph.setData(
                new SampleGraphData(
                        data.getGraphData().getBreathingData(),
                        data.getSleepData(),
                        getString(R.string.unit_breaths_per_minute),
                        true
                )
        );

        binding.hrvSection.setToggleEnabled(true);
        binding.recoveryGraphThird.setData(
                new SampleGraphData(
                        data.getGraphData().getHrvData(),
                        data.getSleepData(),
                        getString(R.string.per_second_ms),
                        false
                )
        );
    }

    private static void logGraphLoadError(Throwable t) {
        // Single.fromCallable signals a NullPointerException when its callable returns null, so a
        // missing sample set, sleep record or session list takes the first branch. In either
        // branch the graphs stay unbound.
        if (t instanceof NullPointerException) {
            Logger.warn(AnsRecoveryFragment.class.getSimpleName(),"Failed to load data because of NPE.", t);
        } else {
            Logger.warn(AnsRecoveryFragment.class.getSimpleName(),"Generic error when loading graph data.", t);
        }
    }

    /**
     * These listeners are built once per fragment and call requireContext only when clicked, which
     * throws if the fragment is no longer attached at that moment.
     */
    private final View.OnClickListener ansInfoClickListener = v -> {
        new AnsChargeInfoDialog(requireContext()).show();
    };

    private final View.OnClickListener rriInfoClickListener = v -> {
        new NightRechargeInfoDialog(requireContext(), R.string.msg_rri, R.string.oh_rri_card_rri_glyph, R.string.P2_rri, R.string.P3_rri, R.string.P4_rri)
                .show();
    };

    private final View.OnClickListener rmssdInfoClickListener = v -> {
        new NightRechargeInfoDialog(requireContext(), R.string.msg_rmssd, R.string.oh_rri_card_hrv_glyph, R.string.P2_rmssd, R.string.P3_rmssd, 0)
                .show();
    };

    private final View.OnClickListener breathingInfoClickListener = v -> {
        new NightRechargeInfoDialog(requireContext(), R.string.msg_breathing, R.string.oh_rri_card_breathing_glyph, R.string.P2_breathing, R.string.P3_breathing, 0)
                .show();
    };

    // Converts an interval in milliseconds into a per-minute rate
    private float intervalToRate(float interval) {
        // E.g. an interval of 1000 ms gives 60.0 and 4000 ms gives 15.0. Float division means 0
        // would give Infinity rather than throw; callers map non-positive values to -1 before
        // calling.
        return 60000.0f / interval;
    }

    /**
     * Shows a dash for the -1 sentinel. Otherwise the interval is turned into a rate with one
     * decimal in the default locale, e.g. 4000 becomes 15.0, or 15,0 where the locale uses a
     * decimal comma.
     */
    private void bindBaseline(float baseline) {
        String baselineString;
        if (baseline != -1) {
            float rate = intervalToRate(baseline);
            String baselineValue = String.format(Locale.getDefault(), "%.1f", rate);
            baselineString = getResources().getString(R.string.baseline) + ": " + baselineValue + " " + getResources().getString(R.string.unit_breaths_per_minute);
        } else {
            baselineString = getResources().getString(R.string.baseline) + ": -";
        }
        binding.measurementLabel.setText(baselineString);
    }

    /**
     * Fills the breathing card from the respiration intervals. Its toggle stays off until
     * bindSamples turns it on.
     */
    private void bindBreathingCard(NightlyRecoveryStatus status) {
        binding.recoveryDetails.setVisibility(View.VISIBLE);
        binding.recoveryDetails.setHeaderText(getString(R.string.r_sdk_RoundedNightlyType_BreathingRate)
                + "(" + getString(R.string.average) + ")");

        binding.recoveryDetails.setInfoClickListener(breathingInfoClickListener);
        binding.recoveryDetails.setToggleEnabled(false);

        binding.measurementsPrimary.setDataGlyph(getString(R.string.oh_rri_card_breathing_glyph));
        binding.measurementsPrimary.setDataText(getResources().getString(R.string.r_sdk_RoundedNightlyType_BreathingRate));

        // A mean of zero or less becomes the -1 sentinel before conversion.
        float rri = status.getMeanNightlyRechargeRespirationInterval() > 0 ? status.getMeanNightlyRechargeRespirationInterval() : -1;
        binding.measurementsPrimary.setBreathDataValue(intervalToRate(rri));

        // The baseline is blanked whenever the baseline value itself is zero or less.
        float baseLineRri = status.getMeanBaseLineRespirationInterval() > 0 ? status.getMeanBaseLineRespirationInterval() : -1;
        bindBaseline(baseLineRri);
    }

    /**
     * Builds the baseline line for the RRI card from the rate, truncated to an int, plus the raw
     * interval. E.g. 857 ms gives 60000/857 = 70.01, shown as 70 with the bpm unit followed by 857
     * with the ms unit in parentheses. A value of -1 shows a dash.
     */
    private void bindBaselineRespiration(int baseline) {
        String baselineString;
        if (baseline != -1) {
            baselineString = getResources().getString(R.string.baseline) + ": "
                    + ((int)intervalToRate(baseline) + " " + getResources().getString(R.string.unit_bpm_polar)
                    + " (" + baseline + " " + getResources().getString(R.string.per_second_ms) + ")");
        } else {
            baselineString = getResources().getString(R.string.baseline) + ": -";
        }
        binding.measurementValue.setText(baselineString);
    }

    /**
     * Shows the baseline RMSSD as a whole number with the ms unit, or a dash for -1.
     */
    private void bindBaselineRmssd(int baseline) {
        String baselineString;
        if (baseline != -1) {
            baselineString = getResources().getString(R.string.baseline) + ": " + baseline + " " + getResources().getString(R.string.per_second_ms);
        } else {
            baselineString = getResources().getString(R.string.baseline) + ": -";
        }
        binding.measurementNote.setText(baselineString);
    }

    /**
     * Fills the HRV card from the mean and baseline RMSSD, each mapped to -1 when zero or less.
     */
    private void bindRmssdCard(NightlyRecoveryStatus status) {
        binding.hrvSection.setVisibility(View.VISIBLE);
        binding.hrvSection.setHeaderText(getString(R.string.r_sdk_RoundedNightlyType_HRV)
                + "(" + getString(R.string.average) + ")");

        binding.hrvSection.setInfoClickListener(rmssdInfoClickListener);
        binding.hrvSection.setToggleEnabled(false);

        binding.measurementQuaternary.setDataGlyph(getString(R.string.oh_rri_card_hrv_glyph));
        binding.measurementQuaternary.setDataText(getResources().getString(R.string.r_sdk_RoundedNightlyType_HRV));

        int rmssd = status.getMeanNightlyRechargeRmssd() > 0 ? status.getMeanNightlyRechargeRmssd() : -1;
        binding.measurementQuaternary.setDataValue(rmssd, false);

        int baselineRmssd = status.getMeanBaseLineRmssd() > 0 ? status.getMeanBaseLineRmssd() : -1;
        bindBaselineRmssd(baselineRmssd);
    }

    /**
     * Fills the RRI card. The secondary measurement shows the mean interval converted to a
     * truncated per-minute rate, e.g. 1000 ms gives 60, and the tertiary measurement shows the raw
     * interval itself.
     */
    private void bindRriCard(NightlyRecoveryStatus status) {
        binding.heartRateSection.setVisibility(View.VISIBLE);
        binding.heartRateSection.setHeaderText(getString(R.string.r_sdk_RoundedNightlyType_RRI)
                + "(" + getString(R.string.average) + ")");

        binding.heartRateSection.setInfoClickListener(rriInfoClickListener);
        binding.heartRateSection.setToggleEnabled(false);

        binding.measurementSecondary.setDataGlyph(getString(R.string.oh_rri_card_rri_glyph));
        binding.measurementSecondary.setDataText(getResources().getString(R.string.r_sdk_RoundedNightlyType_RRI));

        int rri = status.getMeanNightlyRechargeRri() > 0 ? status.getMeanNightlyRechargeRri() : -1;
        binding.measurementSecondary.setDataValue((int) intervalToRate(rri), true);

        binding.measurementTertiary.setDataGlyph(getString(R.string.oh_rri_card_rri_glyph));
        binding.measurementTertiary.setGlyphColor(ContextCompat.getColor(requireContext(), R.color.oh_3_0_daffodil));
        binding.measurementTertiary.setDataText(getResources().getString(R.string.breathing_rate));
        binding.measurementTertiary.setDataValue(rri, false);

        int baselineRri = status.getMeanBaseLineRri() > 0 ? status.getMeanBaseLineRri() : -1;
        bindBaselineRespiration(baselineRri);
    }

    /**
     * Reverses showAnsRecoveryView: shows the info block and hides the recharge section and all
     * three cards.
     */
    private void showEmptyState() {
        binding.rechargeInfo.getRootView().setVisibility(View.VISIBLE);
        binding.rechargeSection.setVisibility(View.GONE);
        binding.heartRateSection.setVisibility(View.GONE);
        binding.hrvSection.setVisibility(View.GONE);
        binding.recoveryDetails.setVisibility(View.GONE);
    }

    /**
     * Reached when the status passes the validity check but lacks a usable recharge rate. It hides
     * the recharge graph, title and subtitle, shows the info block, then counts valid nights in
     * the 28-day history off the main thread.
     */
    private void checkValidDataCount() {
        binding.rechargeGraph.setVisibility(View.GONE);
        binding.rechargeSubtitle.setVisibility(View.GONE);
        binding.rechargeTitle.setVisibility(View.GONE);
        binding.ansInfo.getRootView().setVisibility(View.VISIBLE);

        // This subscription is tied to ON_DESTROY through LifecycleDisposableUtils, not to onPause
        // like the two loads in reloadData.
        LifecycleDisposableUtils.addDisposableToLifecycle(NightlyRechargeDataUtils.numberOfNightlyRechargeValidDataIn28DaysHistory(requireContext(), date)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showCountDescription, this::onCountError),
                Lifecycle.Event.ON_DESTROY, this);
    }

    private void showCountDescription(int count) {
        binding.ansInfo.countText.setText(countDaysText(count));
    }

    /**
     * A failed count falls back to the empty state, which also hides the cards that bindStatus has
     * already filled.
     */
    private void onCountError(Throwable throwable) {
        Logger.error(AnsRecoveryFragment.class.getSimpleName(),
                "Failed to get user NightlyRechargeDataCount: ", throwable);
        showEmptyState();
    }

    // Days still missing out of the three valid nights
    private String countDaysText(int count) {
        // E.g. a count of 1 leaves 2 days and picks the two-day text, and a count of 2 leaves 1
        // day and picks the one-day text. Any other count, including 0 or 3 and more, also gets
        // the one-day text.
        int daysToReady = 3 - count;
        return (daysToReady == 1) ? getString(R.string.oh_ans_charge_status_subtitle_day) :
                (daysToReady == 2) ? getString(R.string.oh_ans_charge_status_subtitle_two_days) :
                        getString(R.string.oh_ans_charge_status_subtitle_day);
    }

    private void bindAnsRecovery(NightlyRecoveryStatus status) {
        // Three cases. A status other than -100 with a positive rate draws the full recharge
        // graph, the coloured title and the cards. Otherwise, a result that
        // NightlyRechargeDataUtils accepts as valid gets the cards plus the valid-night count.
        // Anything else shows the empty state.
        if (status.getAnsStatus() != -100.0F
                && status.getAnsRate() > 0) {
            binding.rechargeGraph.setData(status.getAnsRate(), 0,
                    status.getAnsStatus(), false, true);

            binding.rechargeTitle.setTextColor(NightlyRechargeDataUtils.getRecoveryColor(
                    requireActivity(),
                    status.getAnsRate()));
            binding.rechargeTitle.setText(getString(NightlyRechargeDataUtils.getRecoveryText(status.getAnsRate())));
            bindStatus(status);
        } else if (NightlyRechargeDataUtils.isValidAnsMeasurementResult(status)) {
            bindStatus(status);
            checkValidDataCount();
        } else {
            showEmptyState();
        }
    }

    private void showAnsRecoveryView(NightlyRecoveryStatus status) {
        // The info block is hidden and the section shown before branching, so the empty-state path
        // has to undo both.
        Logger.info(AnsRecoveryFragment.class.getSimpleName(), "setAnsRecoveryView: " + status);
        binding.rechargeInfo.getRootView().setVisibility(View.GONE);
        binding.rechargeSection.setVisibility(View.VISIBLE);

        bindAnsRecovery(status);
    }

    private void bindStatus(NightlyRecoveryStatus status) {
        bindRriCard(status);
        bindRmssdCard(status);
        bindBreathingCard(status);
    }

    private void reloadData() {
        // Disposing first means a reload from onResume and one from the update observer cannot
        // both deliver; each load replaces the previous one rather than running beside it.
        if (statusDisposable != null) {
            statusDisposable.dispose();
        }
        if (samplesDisposable != null) {
            samplesDisposable.dispose();
        }
        // Status and graph data load independently, so cards and graphs can appear in either
        // order, and one can fail while the other succeeds.
        statusDisposable = statusSource
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAnsRecoveryView, AnsRecoveryFragment::logLoadError);

        Single<DetailedSleepData> detailedSleepData = loadDetailedSleepData();
        Single<List> automaticSampleSessions = loadAutomaticSamples();

        // zip waits for all three sources and fails as a whole if any one fails, so the graphs are
        // bound together or not at all. The recovery-samples callable has no scheduler of its own
        // and runs on the io thread chosen by the outer subscribeOn.
        samplesDisposable = Single.zip(
                Single.fromCallable(this::fetchNightlyRecoverySamples),
                detailedSleepData,
                automaticSampleSessions,
                (samples, sleepData, autoSamples) -> new AnsGraphDataDelivery(samples, sleepData, autoSamples)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindSamples, AnsRecoveryFragment::logGraphLoadError);
    }

    /**
     * Returns null in place of Unit; the lambda in onSupportClick ignores the result.
     */
    private Unit startSupportIntent(Intent intent) {
        startActivity(intent);
        return null;
    }

    /**
     * Builds a view intent for the support page. Starting it is passed as a callback to
     * BrowserLauncher together with the root view, instead of being started directly.
     */
    void onSupportClick(View view) {
        Logger.debug(AnsRecoveryFragment.class.getSimpleName(), "onSupportClick");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://support.vendor.example/en/nightly-recharge-recovery-measurement?blredir&utm_source=Flow_InApp_Link&utm_medium=app"));
        BrowserLauncher.launchBrowser(binding.getRoot(), () -> {
            startSupportIntent(intent);
            return null;
        });
    }

    public LocalDate getDate() {
        return date;
    }

    /**
     * Must be called before onCreateView and onResume. A date restored from saved state later
     * replaces it.
     */
    public void setDate(LocalDate date) {
        this.date = date;
    }

    public void setScrollListener(SleepFragmentScrollView.OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = SleepFragmentBinding.inflate(inflater, container, false);
        // layout is an inherited field; the scroll view lookup below goes through it.
        layout = binding.getRoot();

        binding.rechargeInfo.supportLink.setOnClickListener(this::onSupportClick);
        // After recreation the saved date overrides whatever setDate stored, and it is null if
        // null was saved.
        if (savedInstanceState != null) {
            date = (LocalDate) savedInstanceState.getSerializable(BUNDLE_ANS_RECHARGE_DAY);
        }
        if (date != null) {
            binding.recoverySummary.summaryText.setText(dateFormatter.format(date));
        }
        binding.rechargeSection.setInfoClickListener(ansInfoClickListener);
        // Observing with the view lifecycle owner stops delivery when the view is destroyed and
        // does not pile up observers across view recreations.
        nightlyRechargeRepository.getStatusProvider().getNightlyRechargeUpdated().observe(
                        getViewLifecycleOwner(), nightlyRechargeObserver);

        binding.rechargeInfo.supportLink.setPaintFlags(
                binding.rechargeInfo.supportLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Looked up by id rather than through the binding. The stored scrollListener is passed on
        // as is, even if it is null.
        SleepFragmentScrollView sleepFragmentScrollView = layout.findViewById(R.id.sleep_fragment_scroll_view);
        sleepFragmentScrollView.setOnScrollChangedListener(scrollListener);

        return layout;
    }

    @Override
    public void onPause() {
        Logger.verbose(AnsRecoveryFragment.class.getSimpleName(), "onPause");
        // Stops pending loads so nothing is bound while the fragment is paused; onResume starts
        // fresh ones through reloadData.
        if (statusDisposable != null && !statusDisposable.isDisposed()) {
            statusDisposable.dispose();
        }
        if (samplesDisposable != null && !samplesDisposable.isDisposed()) {
            samplesDisposable.dispose();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Persists the date so that onCreateView can restore it after recreation.
        outState.putSerializable(BUNDLE_ANS_RECHARGE_DAY, date);
        super.onSaveInstanceState(outState);
    }
}
