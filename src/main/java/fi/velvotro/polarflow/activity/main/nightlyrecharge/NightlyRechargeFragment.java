/*
 * Shows one day's overnight recovery page: a battery level with status text, an ANS item, a sleep
 * score item and up to three tips. onCreateView inflates the binding, restores the day from saved
 * state and registers update observers. onResume resets hasCurrentData and starts io-thread loads
 * of the recovery status and sleep score for the day in date, and the results drive the show*
 * methods on the main thread. When a value is missing or invalid, a 28-day history count chooses
 * between the no-data, not-available and building-baseline views. For today only, both loads are
 * zipped to pick the disclaimer flags, and onPause cancels the subscriptions started on resume.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import app.binding.NightlyRechargeBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Single;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Lifecycle;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.DetailedSleepLauncherActivity;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepFragmentScrollView;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepository;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoveryStatus;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreRepository;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.sleep.utils.SleepDataUtils;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.models.sleep.sleepscore.SleepScoreData;
import fi.velvotro.polarflow.util.BrowserLauncher;
import fi.velvotro.polarflow.util.LifecycleDisposableUtils;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.TextUtils;
import fi.velvotro.polarflow.util.infodrawer.NightlyRechargeInfo;
import fi.velvotro.polarflow.view.dialog.NightlyRechargeInfoDialog;
import fi.velvotro.polarflow.view.dialog.RecoveryInfoDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import timeutil.DateFormatter;

import kotlin.Unit;

import org.joda.time.LocalDate;

/**
 * One instance shows one day: NightlyRechargeFragmentAdapter.getItem calls setDate and
 * setScrollListener before the view exists, and the injected repositories are read by the load
 * helpers and observers below.
 */
public class NightlyRechargeFragment extends NightlyRechargeFragmentHiltBase {
    /**
     * Created in onCreateView and written by every show* method, so results must arrive while a
     * view exists.
     */
    private NightlyRechargeBinding binding;
    @Inject
    HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnogramRepository;
    @Inject
    SleepScoreRepository sleepScoreRepository;
    @Inject
    SleepScoreRepositoryCoroutineJavaAdapter sleepScoreRepositoryAdapter;
    @Inject
    NightlyRechargeRepository nightlyRechargeRepository;
    @Inject
    NightlyRechargeRepositoryCoroutineJavaAdapter nightlyRechargeRepositoryAdapter;
    @Inject
    DateFormatter dateFormatter;
    /**
     * The page's day, from setDate or saved state; each chain reads it when subscribed, not when
     * built, so it must be set before onResume runs.
     */
    private LocalDate date;
    /**
     * Holds only the recovery subscription added in onResume.
     */
    private CompositeDisposable disposables;
    /**
     * This and the next two handles are reassigned on each load and disposed in onPause if still
     * active; a second load before onPause replaces the handle without disposing the first.
     */
    private Disposable sleepScoreDisposable;
    private Disposable ansHistoryDisposable;
    private Disposable sleepScoreHistoryDisposable;
    /**
     * Supplied by the adapter and attached to the root scroll view only in onCreateView; a
     * listener set after that is not attached.
     */
    private SleepFragmentScrollView.OnScrollChangedListener scrollListener;
    private Observer nightlyRechargeObserver;
    private Observer sleepScoresObserver;
    private Disposable combinedDisposable;
    private static final String TAG = "NightlyRechargeFragment";
    private static final String BUNDLE_RECHARGE_DAY = "fi.velvotro.polarflow.activity.main.nightlyrecharge.NightlyRechargeFragment.BUNDLE_RECHARGE_DAY";
    /**
     * True once a recovery status arrived during the current resume; showBaselineState reads it to
     * tell "no status at all" from "status without valid ANS values".
     */
    private boolean hasCurrentData = false;

    /**
     * Cold Single: each subscription runs loadRecoveryStatus again on io with the current date. It
     * has no observeOn, so each subscriber adds its own main-thread hop. A null result makes
     * fromCallable signal an error, which in onResume reaches onNoRechargeData.
     */
    private final Single recoveryChain = Single.fromCallable(() -> loadRecoveryStatus())
            .subscribeOn(Schedulers.io());

    /**
     * Same as recoveryChain but already delivering on the main thread; the zip in onResume moves
     * it back to io so its combiner does not run on the main thread.
     */
    private final Single sleepScoreChain = Single.fromCallable(() -> loadSleepScore())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    /**
     * Each listener is created once per fragment and reused by every show* call that wires a view.
     */
    private final View.OnClickListener supportClickListener = this::onSupportClicked;

    private final View.OnClickListener recoveryClickListener = this::openAnsRecovery;

    private final View.OnClickListener sleepScoreClickListener = this::openDetailedSleep;

    private final View.OnClickListener recoveryInfoClickListener = this::showRecoveryInfo;

    private final View.OnClickListener nightlyRechargeInfoClickListener = this::showNightlyRechargeInfo;

    /**
     * Runs inside the today-only zip on an io thread. It reads the day's detailed sleep
     * synchronously from hypnogramRepository and passes it, with both loaded values, to
     * getDisclaimerScenario, then turns the scenario number into four display flags.
     */
    private NightlyRechargeInfo createDisclaimerInfo(NightlyRecoveryStatus recoveryStatus, SleepScoreData sleepScoreData) {
        // showSleepScoreValue stays true and showExpireMessage stays false unless a case changes
        // them; the other two flags are assigned in every branch.
        boolean showSleepScoreValue = true;
        boolean showExpireMessage = false;
        boolean showNotEnoughSleepMessage;
        boolean showCircadianRecoveryMessage;
        DetailedSleepData detailedSleepData = hypnogramRepository.getDetailedSleepDataByDate(date);
        int disclaimerScenario = NightlyRechargeDataUtils.getDisclaimerScenario(requireContext(), recoveryStatus, sleepScoreData, detailedSleepData);
        // Scenario 1 keeps the score visible with no messages; 2 and 5 to 7 hide it and add only
        // the expire message; 8 and 9 add expire plus not-enough-sleep; 13 to 15 add only the
        // circadian message; 16 and 18 only not-enough-sleep; any other value hides the score and
        // every message.
        switch (disclaimerScenario) {
            case 1:
                showNotEnoughSleepMessage = false;
                showCircadianRecoveryMessage = false;
                break;
            case 2:
            case 5:
            case 6:
            case 7:
                showSleepScoreValue = false;
                showExpireMessage = true;
                showNotEnoughSleepMessage = false;
                showCircadianRecoveryMessage = false;
                break;
            case 8:
            case 9:
                showSleepScoreValue = false;
                showExpireMessage = true;
                showNotEnoughSleepMessage = true;
                showCircadianRecoveryMessage = false;
                break;
            case 13:
            case 14:
            case 15:
                showSleepScoreValue = false;
                showNotEnoughSleepMessage = false;
                showCircadianRecoveryMessage = true;
                break;
            case 16:
            case 18:
                showSleepScoreValue = false;
                showNotEnoughSleepMessage = true;
                showCircadianRecoveryMessage = false;
                break;
            default:
                showSleepScoreValue = false;
                showNotEnoughSleepMessage = false;
                showCircadianRecoveryMessage = false;
                break;
        }
        return new NightlyRechargeInfo(showSleepScoreValue, showExpireMessage, showNotEnoughSleepMessage, showCircadianRecoveryMessage);
    }

    /**
     * Chooses text by 3 minus the count: a count of 1 gives 2 and the two-day text, a count of 2
     * gives 1 and the one-day text; 0, 3 or any other count falls to default and also gets the
     * one-day text.
     */
    private String getBuildingBaselineText(int sleepScoreBaseline) {
        Logger.verbose(TAG, "getBuildingBaseLineText " + sleepScoreBaseline);
        String buildingTmp = "";
        switch (3 - sleepScoreBaseline) {
            case 1:
                buildingTmp = getString(R.string.nightly_recharge_1day);
                break;
            case 2:
                buildingTmp = getString(R.string.nightly_recharge_2days);
                break;
            default:
                buildingTmp = getString(R.string.nightly_recharge_1day);
        }
        return buildingTmp;
    }

    /**
     * Loads the 28-day recharge count for date on io and passes it to showBaselineState on the
     * main thread; an error shows the not-available view instead.
     */
    private void load28DaysRechargeHistory() {
        ansHistoryDisposable = NightlyRechargeDataUtils.numberOfNightlyRechargeValidDataIn28DaysHistory(requireContext(), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> showBaselineState((int) value), value -> onRechargeHistoryError(value));
    }

    /**
     * Sleep counterpart of load28DaysRechargeHistory: the count goes to showSleepScoreBaseline,
     * and an error shows the sleep not-available view.
     */
    private void load28DaysSleepScoreHistory() {
        sleepScoreHistoryDisposable = SleepDataUtils.numberOfValidSleepScoreIn28DaysHistory(requireContext(), date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> showSleepScoreBaseline((int) value), value -> onSleepScoreHistoryError(value));
    }

    /**
     * Reached only from the today-only zip in onResume, on the main thread.
     */
    private void applyDisclaimer(NightlyRechargeInfo info) {
        binding.toggleFirst.setInputData(4, info);
    }

    private void onRechargeHistoryError(Throwable err) {
        Logger.error(TAG, "Failed to get NightlyRecharge 28 days History: ", err);
        showAnsNotAvailable();
    }

    private void onSleepScoreHistoryError(Throwable err) {
        Logger.error(TAG, "Failed to get SleepScore 28 days History: ", err);
        showSleepScoreNotAvailable();
    }

    /**
     * Blocking repository read, called only from the recoveryChain callable, so it runs on an io
     * thread.
     */
    private NightlyRecoveryStatus loadRecoveryStatus() {
        return nightlyRechargeRepositoryAdapter.getNightlyRecoveryStatus(date);
    }

    /**
     * Blocking repository read, called only from the sleepScoreChain callable, so it runs on an io
     * thread.
     */
    private SleepScoreData loadSleepScore() {
        return sleepScoreRepositoryAdapter.getSleepScoreData(date);
    }

    /**
     * Puts the LocalDate itself in the extra, as a Serializable, whereas openDetailedSleep passes
     * the day as its ISO yyyy-MM-dd string.
     */
    private void openAnsRecovery(View v) {
        Intent intent = new Intent(v.getContext(), AnsRecoveryActivity.class);
        intent.putExtra("fi.velvotro.polarflow.activity.main.ansrecovery.EXTRA_DAY", date);
        v.getContext().startActivity(intent);
    }

    private void openDetailedSleep(View v) {
        Intent intent = new Intent(v.getContext(), DetailedSleepLauncherActivity.class);
        intent.putExtra("detailed_sleep_date", date.toString());
        v.getContext().startActivity(intent);
    }

    private void showRecoveryInfo(View v) {
        RecoveryInfoDialog infoDialog = new RecoveryInfoDialog(requireContext());
        infoDialog.show();
    }

    private void showNightlyRechargeInfo(View v) {
        NightlyRechargeInfoDialog infoDialog = new NightlyRechargeInfoDialog(requireContext());
        infoDialog.show();
    }

    private void onSupportClicked(View v) {
        openSupportPage();
    }

    /**
     * Only logs, so the views keep whatever the previous load drew.
     */
    private void onRecoveryUpdateError(Throwable err) {
        Logger.warn(TAG, "Unable to update nightly recharge for date: " + date.toString());
    }

    /**
     * Any update event reloads the recovery status for this page's day, whatever the event
     * carries, unlike onSleepScoresUpdated, which filters by date. These subscriptions are not in
     * disposables, so onPause does not cancel them; they are passed to LifecycleDisposableUtils
     * with ON_DESTROY instead.
     */
    private void onNightlyRechargeUpdated(Object update) {
        LifecycleDisposableUtils.addDisposableToLifecycle(
                recoveryChain.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(value -> showRecoveryStatus((NightlyRecoveryStatus) value),
                                value -> onRecoveryUpdateError((Throwable) value)),
                Lifecycle.Event.ON_DESTROY, this);
    }

    private void onSleepScoreUpdateError(Throwable err) {
        Logger.warn(TAG, "Unable to update sleep score for date: " + date.toString());
    }

    /**
     * The event carries a list of updated days. Only a list that contains this page's day triggers
     * a reload; a day listed twice starts two reloads, and a null list is ignored.
     */
    @SuppressWarnings("unchecked")
    private void onSleepScoresUpdated(Object update) {
        Logger.verbose(TAG, "Sleep score update received!");
        List<LocalDate> updatedDates = (List<LocalDate>) update;
        if (updatedDates != null) {
            for (LocalDate updatedDate : updatedDates) {
                if (updatedDate.isEqual(date)) {
                    Logger.verbose(TAG, "Update sleepScore for date: " + updatedDate);
                    LifecycleDisposableUtils.addDisposableToLifecycle(
                            sleepScoreChain.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(value -> showSleepScore((SleepScoreData) value),
                                            value -> onSleepScoreUpdateError((Throwable) value)),
                            Lifecycle.Event.ON_DESTROY, this);
                }
            }
        }
    }

    private void onInfoDrawerError(Throwable err) {
        Logger.warn(TAG, "Missing data. Unable to show info drawer for date: " + date.toString());
    }

    /**
     * A failed recovery load, including a null status, leaves hasCurrentData false, so the history
     * count then chooses between the no-data and not-available views.
     */
    private void onNoRechargeData(Throwable err) {
        Logger.info(TAG, "No NightlyRecharge data for day, check 28 days baseline");
        load28DaysRechargeHistory();
    }

    private void onSleepScoreDataError(Throwable err) {
        Logger.warn(TAG, "Failed to get SleepScore data for date: " + date.toString());
    }

    /**
     * Callback handed to BrowserLauncher; it starts the prepared view intent from this fragment.
     */
    private Unit launchIntent(@NonNull Intent intent) {
        startActivity(intent);
        return null;
    }

    /**
     * Builds an ACTION_VIEW intent for the fixed support page and gives BrowserLauncher the root
     * view and a callback that runs launchIntent.
     */
    private void openSupportPage() {
        Logger.debug(TAG, "onSupportClick");
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://support.vendor.example/en/nightly-recharge-recovery-measurement?blredir&utm_source=App_InApp_Link&utm_medium=app"));
        BrowserLauncher.launchBrowser(binding.getRoot(), () -> {
            return launchIntent(intent);
        });
    }

    /**
     * Keeps the first toggle visible but swaps the ANS item for the no-data message and support
     * link, and returns the battery and status text to neutral theme colors.
     */
    private void showAnsNotAvailable() {
        Logger.verbose(TAG, "setAnsNotAvailableView for day: " + date);
        binding.headerSection.noDataContainer.setVisibility(View.GONE);
        binding.toggleFirst.setVisibility(View.VISIBLE);
        binding.itemFirst.setSupportClickListener(supportClickListener);
        binding.itemFirst.setEmptyView(getString(R.string.nightly_recharge_no_data));
        binding.batteryView.resetColors();
        binding.statusText.setText(getString(R.string.nightly_recharge_follow_circadian));
        binding.statusText.setTextColor(ResourceUtils.resolveThemeAttribute(requireContext(), R.attr.colorOnBackground));
    }

    /**
     * Shown only when a status loaded but had no valid ANS values, so the item keeps the recovery
     * click listener from showRecoveryStatus and shows the days-left text from
     * getBuildingBaselineText.
     */
    private void showBuildingBaseline(int baseline) {
        Logger.verbose(TAG, "setBuildingBaseLineAnsView for day: " + date);
        binding.headerSection.noDataContainer.setVisibility(View.GONE);
        binding.toggleFirst.setVisibility(View.VISIBLE);
        binding.batteryView.resetColors();
        binding.statusText.setText(getString(R.string.nightly_recharge_building_baseline));
        binding.statusText.setTextColor(ResourceUtils.resolveThemeAttribute(requireContext(), R.attr.colorOnBackground));
        Logger.verbose(TAG, "setNightlyRechargeBaseLineView: " + baseline);
        binding.itemFirst.setItemRecoveryTextAndColor(-1);
        binding.itemFirst.setItemBuildingBaseLineText(getBuildingBaselineText(baseline));
    }

    /**
     * Draws the gauge only when the rate is positive and the status is not -100; a rate of 0, for
     * example, goes to the else branch. There, a result accepted by isValidAnsMeasurementResult
     * starts the 28-day count; otherwise the item loses its dots and click listener and shows
     * not-available.
     */
    private void showAnsStatus(NightlyRecoveryStatus recoveryStatus) {
        if (recoveryStatus.getAnsRate() > 0 && recoveryStatus.getAnsStatus() != -100F) {
            binding.itemFirst.setGraphData(
                    recoveryStatus.getAnsRate(),
                    0f,
                    recoveryStatus.getAnsStatus(),
                    false);
            binding.itemFirst.setItemRecoveryTextAndColor(recoveryStatus.getAnsRate());
        } else {
            if (NightlyRechargeDataUtils.isValidAnsMeasurementResult(recoveryStatus)) {
                Logger.verbose(TAG, "ValidAnsMeasurementResult, get 28 days history");
                load28DaysRechargeHistory();
            } else {
                Logger.verbose(TAG, "No ValidAnsMeasurementResult, Ans not available");
                binding.itemFirst.setItemDotsGlyphVisible(View.GONE);
                binding.itemFirst.setClickListener(null);
                showAnsNotAvailable();
            }
        }
    }

    /**
     * With no status this resume, a count of 0, 1 or 2 shows the no-data header and 3 or more
     * shows not-available. With a status but no valid ANS values, any count shows building
     * baseline; a count of 1, for example, gives the two-day text.
     */
    private void showBaselineState(int baseline) {
        if (!hasCurrentData) {
            Logger.verbose(TAG, "setNightlyRechargeBaseLineView No Current Night RechargeData");
            if (baseline < 3) {
                Logger.verbose(TAG, "setNightlyRechargeBaseLineView, No data");
                showNoDataView();
            } else {
                Logger.verbose(TAG, "setNightlyRechargeBaseLineView, no results for last night but baseline is OK");
                showAnsNotAvailable();
            }
        } else {
            Logger.verbose(TAG, "setNightlyRechargeBaseLineView, no valid data for last night and baseline NOK");
            showBuildingBaseline(baseline);
        }
    }

    /**
     * Sets hasCurrentData first, so a history count that arrives later takes the building-baseline
     * branch. With a null status only the header and toggle visibility change.
     */
    private void showRecoveryStatus(NightlyRecoveryStatus nightlyRecoveryStatus) {
        hasCurrentData = true;
        binding.headerSection.noDataContainer.setVisibility(View.GONE);
        binding.toggleFirst.setVisibility(View.VISIBLE);
        if (nightlyRecoveryStatus != null) {
            binding.itemFirst.setItemDotsGlyphVisible(View.VISIBLE);
            binding.itemFirst.setClickListener(recoveryClickListener);
            showRecoveryIndicator(nightlyRecoveryStatus);
            showAnsStatus(nightlyRecoveryStatus);
            showTips(nightlyRecoveryStatus);
        }
    }

    /**
     * Text, color and battery level all come from the same recovery indicator; the sub-level only
     * refines the battery drawing.
     */
    private void showRecoveryIndicator(NightlyRecoveryStatus nightlyRecoveryStatus) {
        binding.statusText.setText(getString(NightlyRechargeDataUtils.getBatteryRecoveryIndicatorText(nightlyRecoveryStatus.getRecoveryIndicator())));
        binding.statusText.setTextColor(NightlyRechargeDataUtils.getBatteryRecoveryIndicatorLevelColor(requireActivity(), nightlyRecoveryStatus.getRecoveryIndicator()));
        binding.batteryView.updateLevel(nightlyRecoveryStatus.getRecoveryIndicator(), nightlyRecoveryStatus.getRecoveryIndicatorSubLevel());
    }

    /**
     * hasValidSleepScoreData draws the gauge with the baseline as its second value; a score that
     * passes only hasValidSleepScore starts the 28-day sleep count; otherwise the dots and click
     * listener are removed. A null result leaves the empty state that onResume set.
     */
    private void showSleepScore(SleepScoreData sleepScoreData) {
        if (sleepScoreData != null) {
            binding.itemSecond.setItemDotsGlyphVisible(View.VISIBLE);
            binding.itemSecond.setClickListener(sleepScoreClickListener);
            if (sleepScoreData.hasValidSleepScoreData()) {
                binding.itemSecond.setGraphData(
                        sleepScoreData.getScoreRate(),
                        sleepScoreData.getSleepScoreBaseline(),
                        sleepScoreData.getSleepScore(),
                        true);
                binding.itemSecond.setItemRecoveryTextAndColor(sleepScoreData.getScoreRate());
            } else {
                if (sleepScoreData.hasValidSleepScore()) {
                    Logger.verbose(TAG, "Valid SleepScore measurement, check 28 days history");
                    load28DaysSleepScoreHistory();
                } else {
                    Logger.verbose(TAG, "No Valid SleepScore available");
                    binding.itemSecond.setItemDotsGlyphVisible(View.GONE);
                    binding.itemSecond.setClickListener(null);
                    showSleepScoreNotAvailable();
                }
            }
        } else {
            Logger.verbose(TAG, "setNightlyRechargeSleepScoreView, no sleep score data");
        }
    }

    /**
     * A tip is shown only if its code is non-empty and getTipText maps it to non-empty text.
     * Exercise fills tipsFirst, sleep fills tipsThird and vitality fills tipsSecond. This method
     * only makes views visible and never hides a tip.
     */
    private void showTips(NightlyRecoveryStatus recoveryStatus) {
        boolean hasTip = false;
        if (!recoveryStatus.getExerciseTip().isEmpty()) {
            Logger.verbose(TAG, "hasExerciseTip: " + recoveryStatus.getExerciseTip());
            String exerciseTipText = TextUtils.INSTANCE.getTipText(requireContext(), TextUtils.TipType.EXERCISE, recoveryStatus.getExerciseTip());
            if (!exerciseTipText.isEmpty()) {
                hasTip = true;
                binding.tipsFirst.setVisibility(View.VISIBLE);
                binding.spacerView.setVisibility(View.VISIBLE);
                binding.tipsFirst.setTipGlyph(getString(R.string.activity_section_icon_text));
                binding.tipsFirst.setTipHeaderText(getString(R.string.tips_exercise_text));
                binding.tipsFirst.setTipText(exerciseTipText);
                binding.tipsFirst.setGlyphColor(ContextCompat.getColor(requireContext(), R.color.positive));
            }
        }
        if (!recoveryStatus.getSleepTip().isEmpty()) {
            Logger.verbose(TAG, "hasSleepTip: " + recoveryStatus.getSleepTip());
            String getSleepTipText = TextUtils.INSTANCE.getTipText(requireContext(), TextUtils.TipType.SLEEP, recoveryStatus.getSleepTip());
            if (!getSleepTipText.isEmpty()) {
                hasTip = true;
                binding.tipsThird.setVisibility(View.VISIBLE);
                binding.bottomDivider.setVisibility(View.VISIBLE);
                binding.tipsThird.setTipGlyph(getString(R.string.tab_bar_sleep_icon_text));
                binding.tipsThird.setTipHeaderText(getString(R.string.tips_sleep_text));
                binding.tipsThird.setTipText(getSleepTipText);
                binding.tipsThird.setGlyphColor(ContextCompat.getColor(requireContext(), R.color.standby));
            }
        }
        if (!recoveryStatus.getVitalityTip().isEmpty()) {
            Logger.verbose(TAG, "hasVitalityTip: " + recoveryStatus.getVitalityTip());
            String getVitalityTipText = TextUtils.INSTANCE.getTipText(requireContext(), TextUtils.TipType.VITALITY, recoveryStatus.getVitalityTip());
            if (!getVitalityTipText.isEmpty()) {
                hasTip = true;
                binding.tipsSecond.setVisibility(View.VISIBLE);
                binding.tipsSecond.setTipGlyph(getString(R.string.cardiovascular_vitality));
                binding.tipsSecond.setGlyphColor(ContextCompat.getColor(requireContext(), R.color.informative));
                binding.tipsSecond.setTipText(getVitalityTipText);
                binding.tipsSecond.setTipHeaderText(getString(R.string.tips_vitality_text));
            }
        }
        // The second toggle and its info button appear only if at least one tip produced text.
        if (hasTip) {
            binding.toggleSecond.setVisibility(View.VISIBLE);
            binding.toggleSecond.setInfoClickListener(nightlyRechargeInfoClickListener);
        }
    }

    /**
     * The only place the no-data header is shown; every other view path hides it and shows the
     * first toggle.
     */
    private void showNoDataView() {
        Logger.verbose(TAG, "setNoDataView for day: " + date);
        binding.headerSection.noDataContainer.setVisibility(View.VISIBLE);
        binding.toggleFirst.setVisibility(View.GONE);
    }

    /**
     * Unlike the recharge path, any sleep count gives the building-baseline view; there is no
     * no-data branch for sleep.
     */
    private void showSleepScoreBaseline(int baseline) {
        Logger.verbose(TAG, "setSleepScoreBaseLineView for day: " + date);
        binding.itemSecond.setItemDotsGlyphVisible(View.VISIBLE);
        binding.itemSecond.setClickListener(sleepScoreClickListener);
        binding.itemSecond.setItemRecoveryTextAndColor(-1);
        binding.itemSecond.setItemBuildingBaseLineText(getBuildingBaselineText(baseline));
    }

    /**
     * Called at the start of every onResume, so the item shows the empty state until
     * showSleepScore replaces it.
     */
    private void showSleepScoreNotAvailable() {
        Logger.verbose(TAG, "setSleepScoreNotAvailableView for day: " + date);
        binding.itemSecond.setSupportClickListener(supportClickListener);
        binding.itemSecond.setEmptyView(getString(R.string.sleep_score_no_data));
    }

    public LocalDate getDate() {
        return date;
    }

    /**
     * Click target for the header's support link, set in onCreateView.
     */
    void onRootClicked(View view) {
        openSupportPage();
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NightlyRechargeBinding.inflate(inflater, container, false);
        layout = binding.getRoot();

        binding.headerSection.supportLink.setOnClickListener(this::onRootClicked);

        // Both observers are registered against getViewLifecycleOwner() rather than the fragment,
        // so each registration follows the lifetime of the current view.
        nightlyRechargeObserver = o -> onNightlyRechargeUpdated(o);
        nightlyRechargeRepository.getStatusProvider().getNightlyRechargeUpdated().observe(getViewLifecycleOwner(), nightlyRechargeObserver);

        sleepScoresObserver = o -> onSleepScoresUpdated(o);
        sleepScoreRepository.getStatusProvider().getSleepScoresUpdated().observe(getViewLifecycleOwner(), sleepScoresObserver);

        // A new container is created for each view, because the old one is disposed in
        // onDestroyView and cannot be reused.
        disposables = new CompositeDisposable();

        binding.toggleFirst.setInfoClickListener(recoveryInfoClickListener);

        // On recreation the saved day replaces any setDate value; without saved state, date must
        // already be set before formatDate and the loads use it.
        if (savedInstanceState != null) {
            date = (LocalDate) savedInstanceState.getSerializable(BUNDLE_RECHARGE_DAY);
        }

        binding.summarySection.dateText.setText(dateFormatter.formatDate(date));

        binding.itemFirst.setItemHeaderTextResourceId(R.string.nightly_recharge_title);
        binding.itemSecond.setItemHeaderTextResourceId(R.string.sleep_score_title);

        TextView tv = binding.headerSection.supportLink;
        // ORs in the underline flag so the link keeps its existing paint flags.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Attaches whatever listener setScrollListener stored before this point; null if none was
        // set.
        binding.getRoot().setOnScrollChangedListener(scrollListener);

        return binding.getRoot();
    }

    /**
     * Ends only the container; the handles kept outside it are cancelled in onPause.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!disposables.isDisposed()) disposables.dispose();
    }

    /**
     * clear() cancels the subscriptions but keeps the container usable for the next onResume;
     * dispose() would make any later add() dispose the new subscription at once.
     */
    @Override
    public void onPause() {
        Logger.verbose(TAG, "onPause");
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
        if (sleepScoreDisposable != null && !sleepScoreDisposable.isDisposed()) {
            sleepScoreDisposable.dispose();
        }
        if (ansHistoryDisposable != null && !ansHistoryDisposable.isDisposed()) {
            ansHistoryDisposable.dispose();
        }
        if (sleepScoreHistoryDisposable != null && !sleepScoreHistoryDisposable.isDisposed()) {
            sleepScoreHistoryDisposable.dispose();
        }
        if (combinedDisposable != null && !combinedDisposable.isDisposed()) {
            combinedDisposable.dispose();
        }
        super.onPause();
    }

    /**
     * Each resume reloads from scratch: hasCurrentData is reset, the sleep item returns to its
     * empty state, and both chains are subscribed again for date.
     */
    @Override
    public void onResume() {
        super.onResume();
        showSleepScoreNotAvailable();
        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction("fi.velvotro.polarflow.data.ENTITY_UPDATED");
        hasCurrentData = false;

        // Disclaimer flags are built only when the page shows today; if either load fails the zip
        // fails and only logs.
        if (LocalDate.now().equals(date)) {
            // recoveryChain emits on io and sleepScoreChain is moved back to io, so
            // createDisclaimerInfo and its blocking hypnogram read run on an io thread.
            combinedDisposable = Single.zip(
                    recoveryChain,
                    sleepScoreChain.observeOn(Schedulers.io()),
                    (recovery, score) -> createDisclaimerInfo((NightlyRecoveryStatus) recovery, (SleepScoreData) score))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(value -> applyDisclaimer((NightlyRechargeInfo) value), value -> onInfoDrawerError((Throwable) value));
        }

        // This container is cleared in onPause, and onResume refills it. The same container
        // object is reused until the view is recreated.
        disposables.add(
                recoveryChain.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(value -> showRecoveryStatus((NightlyRecoveryStatus) value),
                                value -> onNoRechargeData((Throwable) value))
        );

        // Kept in its own handle rather than in disposables; onPause disposes it directly.
        sleepScoreDisposable = sleepScoreChain.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> showSleepScore((SleepScoreData) value),
                        value -> onSleepScoreDataError((Throwable) value));
    }

    /**
     * Saves the day so onCreateView can restore it when the fragment is recreated without setDate
     * being called again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(BUNDLE_RECHARGE_DAY, date);
        super.onSaveInstanceState(outState);
    }

    /**
     * Must be called before onCreateView, which is the only place the listener is attached; the
     * adapter does this in getItem.
     */
    void setScrollListener(SleepFragmentScrollView.OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
