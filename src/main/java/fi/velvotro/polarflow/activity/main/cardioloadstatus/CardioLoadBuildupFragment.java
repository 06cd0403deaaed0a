/*
 * Shows one week of cardio load: seven dated day cells, a week graph and an expandable status
 * summary. onCreateView builds the views and a CardioLoadViewModel from the injected repositories;
 * onResume asks it for data around the week, and each LiveData pair flows through onPairLoaded
 * into updateGraph, which filters the week and updates the info drawer, footer levels, summary
 * text and graph. The pager adapter sets weekStart, start day, gesture controller and graph
 * maximum before the view is created, and weekStart is kept across recreation in the saved state.
 * A local log-out broadcast, registered only while resumed, clears the day graphs.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus;

import app.binding.CardioLoadBuildupBinding2;
import app.binding.ConstraintTextBinding;
import app.binding.ExpandableItemBinding;
import app.binding.ScrollViewBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.viewmodel.CardioLoadViewModel;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepository;
import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.models.cardioload.CardioLoadInfo;
import fi.velvotro.polarflow.models.cardioload.CardioLoadInjuryRisk;
import fi.velvotro.polarflow.models.cardioload.CardioLoadLevel;
import fi.velvotro.polarflow.models.cardioload.CardioLoadValidity;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.infodrawer.CardioLoadValidityInfo;
import fi.velvotro.polarflow.view.FixedToggleView;
import fi.velvotro.polarflow.view.MoreLessToggleView;
import fi.velvotro.polarflow.view.dialog.TrainingLoadInfoDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import timeutil.DateFormatter;
import timeutil.DateTimeUtils;

import fi.velvotro.polarflow.activity.main.activity.pager.PagerGestureController;

public class CardioLoadBuildupFragment extends CardioLoadBaseFragment {

    private static final String TAG = "CardioLoadBuildupFragment";
    /**
     * The local broadcast action that logOutReceiver listens for; it is registered in onResume.
     */
    private static final String ACTION_LOG_OUT = "fi.velvotro.polarflow.data.login.ACTION_LOG_OUT";
    /**
     * The bundle key under which weekStart survives recreation; onCreateView reads it back only
     * when a saved state exists.
     */
    private static final String BUNDLE_WEEK_START = "fi.velvotro.polarflow.activity.main.cardioloadstatus.BUNDLE_WEEK_START";

    /**
     * Package-private so that CardioLoadStatusFragmentMembersInjector can assign it; it is handed
     * to the view model in onCreateView.
     */
    CardioLoadRepository cardioLoadRepository;

    TrainingSessionRepository trainingSessionRepository;

    /**
     * Read in createInfoDrawerState to ask whether the current device supports the training load
     * dashboard.
     */
    CurrentDeviceProvider currentDeviceProvider;

    /**
     * Formats the short weekday labels in populateWeekDays and the week range title in
     * onCreateView.
     */
    DateFormatter dateFormatter;

    /**
     * Binding for the fixed part of the graph view. It stays null until setupGraphView runs, which
     * is why setHistoryGraphMaxValue checks it.
     */
    private CardioLoadBuildupBinding2 holder;
    /**
     * Binding for the expandable content: the header section, the summary title and the footer
     * level strip.
     */
    private ExpandableItemBinding contentBinding;

    /**
     * The first day of the displayed week. The adapter sets it or saved state restores it, and the
     * adapter's getItemPosition uses it as this page's key.
     */
    private LocalDate weekStart;
    /**
     * Kept so that a value set before the view exists can still reach the week graph in
     * onCreateView.
     */
    private float historyGraphMaxValue;

    private StartDayOfWeek startDayOfWeek;
    /**
     * Captured from the header title after inflation, so the DETRAINING and no-status levels can
     * put back the theme's own color.
     */
    private int defaultTextColor;

    private CardioLoadViewModel viewModel;

    /**
     * Created in setupGraphView; showInfoDrawer dereferences it, so data must not arrive before
     * onCreateView.
     */
    private FixedToggleView graphView = null;

    private PagerGestureController pagerGestureController;

    private final MoreLessToggleView.InfoClickListener infoClickListener = view -> showMoreInfoDialog(view);
    private final View.OnClickListener fullscreenClickListener = view -> openFullscreenGraph(view);

    /**
     * Clears the day graphs when the log-out action arrives. holder is already set by then,
     * because registration happens in onResume, which follows onCreateView.
     */
    private final BroadcastReceiver logOutReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            if (ACTION_LOG_OUT.equals(action)) {
                Logger.info(TAG, "onReceive(): " + "ACTION_LOG_OUT()");
                holder.weekGraph.resetDayGraphs();
            }
        }

    };

    /**
     * The pair's first element holds the daily statuses and its second is the partial-data flag
     * passed on to the info drawer.
     */
    private void onPairLoaded(final Pair<List<DailyCardioLoadStatus>, Boolean> pair) {
        final List<DailyCardioLoadStatus> cardioLoadStatus = pair.first;
        final boolean isPartial = pair.second;
        updateGraph(cardioLoadStatus, isPartial);
    }

    private void updateGraph(final List<DailyCardioLoadStatus> cardioLoadStatus, final boolean isPartial) {
        // The reverse happens in place, so the view model's list itself changes and the week graph
        // below receives it in reversed order.
        Collections.reverse(cardioLoadStatus);
        // Only the seven days from weekStart feed the drawer, levels and summary.
        final List<DailyCardioLoadStatus> week = filterWeek(cardioLoadStatus);
        showInfoDrawer(week, isPartial);

        final List<CardioLoadLevel> cardioLoadLevels = new ArrayList<>();
        final List<CardioLoadInjuryRisk> cardioInjuryRisks = new ArrayList<>();
        // Levels, risks and summary are rebuilt only when the week has cardio load data; otherwise
        // they keep whatever they showed before.
        if (CardioLoadStatusUtils.hasCardioLoadData(week)) {
            // The position of the first future day, passed to the footer with the levels. It stays
            // Integer.MAX_VALUE when no day of the week lies in the future.
            int firstEstimateIndex = Integer.MAX_VALUE;
            int index = 0;
            for (final DailyCardioLoadStatus status : week) {
                if (status == null) {
                    cardioLoadLevels.add(CardioLoadLevel.INVALID);
                    cardioInjuryRisks.add(CardioLoadInjuryRisk.INVALID);
                    continue;
                }
                // A future day with an INVALID level but chronic load above zero is drawn as
                // DETRAINING, and its risk is copied as is. For example, tomorrow with level
                // INVALID and chronic load 12 becomes DETRAINING.
                if (FormatUtils.isInFuture(status.getLocalDate())) {
                    if (status.getTrainingCardioLoadLevel() == CardioLoadLevel.INVALID
                        && status.getChronicCardioLoad() > 0) {
                        cardioLoadLevels.add(CardioLoadLevel.DETRAINING);
                    } else {
                        cardioLoadLevels.add(status.getTrainingCardioLoadLevel());
                    }
                    cardioInjuryRisks.add(status.getCardioLoadInjuryRisk());
                    if (firstEstimateIndex > index) {
                        firstEstimateIndex = index;
                    }
                } else {
                    // Today and past days map by validity. UNDEFINED gives INVALID, and both
                    // no-result cases give NOT_ENOUGH_DATA. ESTIMATE and VALID keep their level,
                    // with INVALID shown as DETRAINING. Any other validity adds no entry to either
                    // list.
                    switch (status.getValidity()) {
                        case UNDEFINED:
                            cardioLoadLevels.add(CardioLoadLevel.INVALID);
                            cardioInjuryRisks.add(CardioLoadInjuryRisk.INVALID);
                            break;
                        case NO_RESULT_NEW_USER:
                        case NO_RESULT_OLD_USER:
                            cardioLoadLevels.add(CardioLoadLevel.NOT_ENOUGH_DATA);
                            cardioInjuryRisks.add(CardioLoadInjuryRisk.INVALID);
                            break;
                        case ESTIMATE:
                        case VALID:
                            if (status.getTrainingCardioLoadLevel() == CardioLoadLevel.INVALID) {
                                cardioLoadLevels.add(CardioLoadLevel.DETRAINING);
                            } else {
                                cardioLoadLevels.add(status.getTrainingCardioLoadLevel());
                            }
                            cardioInjuryRisks.add(status.getCardioLoadInjuryRisk());
                            break;
                        default:
                            break;
                    }
                }
                index++;
            }

            // The summary text comes from a week-level aggregate, separate from the per-day lists
            // built above.
            final CardioLoadInfo cardioLoadInfo = CardioLoadStatusUtils.getWeekCardioLoadInfo(week);
            bindCardioLoadInfo(cardioLoadInfo);
            contentBinding.footerSection.getRootView().setLevels(cardioLoadLevels, firstEstimateIndex);
            contentBinding.footerSection.getRootView().setInjuryRisks(cardioInjuryRisks);
        }

        // The graph receives the whole reversed list, not just the filtered week, and it is
        // updated even when the week has no data.
        holder.weekGraph.setStatuses(cardioLoadStatus);
    }

    /**
     * The drawer is shown only on the page for the current week, using today's entry. Other weeks
     * hide it. In the current week with too few entries, the drawer is left as it was.
     */
    private void showInfoDrawer(final List<DailyCardioLoadStatus> week, final boolean isPartial) {
        final LocalDate today = LocalDate.now();
        final LocalDate firstDay = DateTimeUtils.weekStart(today, startDayOfWeek);

        if (firstDay.equals(weekStart)) {
            // Today's offset into the week: with weekStart on a Monday and today a Wednesday,
            // infoDate is 2, and the filtered entry at index 2 is the one read.
            final int infoDate = Days.daysBetween(firstDay, today).getDays();
            if (week.size() > infoDate) {
                final CardioLoadValidityInfo infoContent = createInfoDrawerState(isPartial, week, infoDate);
                graphView.showInfo(getContext(), infoContent, 1);
            }
        } else {
            graphView.hideInfo();
        }
    }

    private CardioLoadValidityInfo createInfoDrawerState(
        final boolean isPartial,
        final List<DailyCardioLoadStatus> status,
        final int infoDate) {

        // acGreaterThanZero starts true and turns false once any day's 90-day average is zero or
        // below. chGreaterThanZero turns true once any day's acute load is above zero. For
        // example, averages 5, 0 and 7 give false, and acute loads 0, 0 and 3 give true.
        boolean acGreaterThanZero = true;
        boolean chGreaterThanZero = false;
        for (DailyCardioLoadStatus statusItem : status) {
            if (acGreaterThanZero && statusItem.get90DayAverage() <= 0) {
                acGreaterThanZero = false;
            }
            if (!chGreaterThanZero && statusItem.getAcuteCardioLoad() > 0) {
                chGreaterThanZero = true;
            }
        }
        // Validity comes from the entry at the offset computed in showInfoDrawer.
        final DailyCardioLoadStatus deviceStatus = status.get(infoDate);
        final UserDevice currentDevice = currentDeviceProvider.get();
        return new CardioLoadValidityInfo(
            currentDevice.getFeatures().supportsTrainingLoadDashboard(),
            acGreaterThanZero,
            chGreaterThanZero,
            deviceStatus.getValidity(),
            isPartial);
    }

    // CHECKSTYLE.OFF: MagicNumber
    private void populateWeekDays() {
        // Fills the seven day cells from weekStart onward and bolds the cell whose date is today.
        // For example, a weekStart on the 10th labels the cells 10 through 16.
        final List<ConstraintTextBinding> dateViewList = new ArrayList<>();

        dateViewList.add(holder.firstItem);
        dateViewList.add(holder.secondItem);
        dateViewList.add(holder.thirdItem);
        dateViewList.add(holder.fourthItem);
        dateViewList.add(holder.fifthItem);
        dateViewList.add(holder.sixthItem);
        dateViewList.add(holder.seventhItem);

        final LocalDate currentDate = new LocalDate();
        for (int i = 0; i < dateViewList.size(); i++) {
            final TextView weekTitleTextView = dateViewList.get(i).titleText;
            final TextView itemText = dateViewList.get(i).valueText;

            // A compareTo result of zero means the cell's date is today.
            if (currentDate.compareTo(weekStart.plusDays(i)) == 0) {
                weekTitleTextView.setTypeface(null, Typeface.BOLD);
                itemText.setTypeface(null, Typeface.BOLD);
            }

            weekTitleTextView.setText(String.valueOf(dateFormatter.formatWeekdayShort(weekStart.plusDays(i))));
            itemText.setText(String.valueOf(weekStart.plusDays(i).getDayOfMonth()));
        }
    }
    // CHECKSTYLE.ON: MagicNumber

    private void setupGraphView(final View itemView) {
        // Builds the toggle view, inflates the fixed buildup layout and its footer content, then
        // binds both. holder and contentBinding are valid only after this runs.
        graphView = new FixedToggleView(getContext());
        graphView.setFooterBackgroundColor(ResourceUtils.resolveThemeAttribute(requireContext(), R.attr.cardBackground));
        graphView.setToggleBackgroundColor(ResourceUtils.resolveThemeAttribute(requireContext(), R.attr.cardBackground));
        graphView.setInitialSelection(true);
        graphView.setMoreLessTextResourceId(R.string.shared_more_uc);
        graphView.setInfoClickListener(infoClickListener);
        // The two layouts become the fixed and content views that the bindings below wrap, so this
        // call must come before them.
        graphView.showFixedAndContent(R.layout.cardio_load_buildup, R.layout.cardio_load_buildup_graph_footer_item, true);
        holder = CardioLoadBuildupBinding2.bind(graphView.getFixedView());
        contentBinding = ExpandableItemBinding.bind(graphView.getContentView());

        // Relies on the scroll-view layout passed in from onCreateView containing this container
        // id.
        final FrameLayout container = itemView.findViewById(R.id.fragment_cardio_load_status_container);
        container.addView(graphView);
    }

    /**
     * Static, so the listener fields need no fragment state; the dialog takes the clicked view's
     * context.
     */
    private static void showMoreInfoDialog(final View view) {
        final TrainingLoadInfoDialog dialog = new TrainingLoadInfoDialog(view.getContext());
        dialog.show();
    }

    private static void openFullscreenGraph(final View view) {
        // Starts the fullscreen activity with no extras, so the displayed week is not passed
        // along.
        final Intent intent = new Intent(view.getContext(), CardioLoadBuildupFullscreenGraphActivity.class);
        view.getContext().startActivity(intent);
    }

    private List<DailyCardioLoadStatus> filterWeek(final List<DailyCardioLoadStatus> data) {
        final List<DailyCardioLoadStatus> filteredData = new ArrayList<>();
        // Keeps entries from weekStart through weekStart plus six days, inclusive at both ends, in
        // their original order. For example, with weekStart on the 10th it keeps the 10th to the
        // 16th and drops the 9th and 17th that onResume also requests.
        final LocalDate endWeek = weekStart.plusWeeks(1);
        final LocalDate weekEndOffset = endWeek.minusDays(1);
        for (final DailyCardioLoadStatus status : data) {
            final LocalDate localDate = status.getLocalDate();
            if (localDate.compareTo(weekStart) >= 0 && localDate.compareTo(weekEndOffset) <= 0) {
                filteredData.add(status);
            }
        }
        return filteredData;
    }


    // CHECKSTYLE.OFF: MagicNumber
    private void bindCardioLoadInfo(final CardioLoadInfo cardioLoadInfo) {
        // Maps the week's level to the header text, the header color and the body title. All three
        // productive levels share the productive header and color and differ only in the title.
        switch (cardioLoadInfo.getLevel()) {
            case PRODUCTIVE:
            case PRODUCTIVE_ALMOST_OVERREACHING:
            case PRODUCTIVE_DROPPED_FROM_OVERREACHING:
                switch (cardioLoadInfo.getLevel()) {
                    case PRODUCTIVE_ALMOST_OVERREACHING:
                        contentBinding.titleText.setText(R.string.CARDIO_LOAD_STATUS_TITLE_PRODUCTIVE_BUT_ALMOST_IN_OVERREACHING);
                        break;
                    case PRODUCTIVE_DROPPED_FROM_OVERREACHING:
                        contentBinding.titleText.setText(R.string.CARDIO_LOAD_STATUS_TITLE_PRODUCTIVE_BUT_DROPPED_FROM_OVERREACHING);
                        break;
                    case PRODUCTIVE:
                        contentBinding.titleText.setText(R.string.CARDIO_LOAD_STATUS_TITLE_PRODUCTIVE);
                        break;
                    default:
                        break;
                }
                contentBinding.headerSection.titleText.setText(R.string.CARDIO_LOAD_STATUS_PRODUCTIVE_ALMOST_UC);
                contentBinding.headerSection.titleText.setTextColor(getResources().getColor(R.color.cardio_load_productive));
                break;
            case MAINTAINING:
                contentBinding.headerSection.titleText.setText(R.string.CARDIO_LOAD_STATUS_MAINTAINING_ALMOST_UC);
                contentBinding.headerSection.titleText.setTextColor(getResources().getColor(R.color.cardio_load_maintaining_or_detraining));
                contentBinding.titleText.setText(R.string.CARDIO_LOAD_STATUS_TITLE_MAINTAINING);
                break;
            case OVERREACHING:
                contentBinding.headerSection.titleText.setText(R.string.CARDIO_LOAD_STATUS_OVERREACHING_ALMOST_UC);
                contentBinding.headerSection.titleText.setTextColor(getResources().getColor(R.color.cardio_load_overreaching));
                // A VERY_HIGH injury risk selects the long-duration overreaching title.
                if (cardioLoadInfo.getInjuryRisk() == CardioLoadInjuryRisk.VERY_HIGH) {
                    contentBinding.titleText.setText(R.string.CARDIO_LOAD_STATUS_TITLE_OVERREACHING_LONG_DURATION);
                } else {
                    contentBinding.titleText.setText(R.string.CARDIO_LOAD_STATUS_TITLE_OVERREACHING);
                }
                break;
            case RECOVERY_AFTER_OVERREACHING:
                contentBinding.headerSection.titleText.setText(R.string.CARDIO_LOAD_STATUS_RECOVERY_AFTER_OVERREACHING);
                // This branch alone sets the glyph visible.
                contentBinding.headerSection.glyphView.setVisibility(View.VISIBLE);
                contentBinding.headerSection.glyphView.setGlyph(getString(R.string.shared_info_repospy_fp));
                contentBinding.headerSection.titleText.setTextColor(getResources().getColor(R.color.blue));
                contentBinding.titleText.setText(R.string.CARDIO_LOAD_STATUS_TITLE_RECOVERY_AFTER_OVERREACHING);
                break;
            case DETRAINING:
                contentBinding.headerSection.titleText.setText(R.string.CARDIO_LOAD_STATUS_DETRAINING_ALMOST_UC);
                contentBinding.headerSection.titleText.setTextColor(defaultTextColor);
                contentBinding.titleText.setText(R.string.CARDIO_LOAD_STATUS_TITLE_DETRAINING);
                break;
            case NOT_ENOUGH_DATA:
                contentBinding.headerSection.titleText.setText(R.string.CARDIO_LOAD_STATUS_NO_STATUS_ALMOST_CAPS);
                contentBinding.headerSection.titleText.setTextColor(defaultTextColor);
                contentBinding.titleText.setText(R.string.CARDIO_LOAD_STATUS_TITLE_NOT_ENOUGH_DATA);
                // NOT_ENOUGH_DATA shows the title; the INVALID branch below hides it.
                contentBinding.titleText.setVisibility(View.VISIBLE);
                break;
            case INVALID:
                contentBinding.headerSection.titleText.setText(R.string.CARDIO_LOAD_STATUS_NO_STATUS_ALMOST_CAPS);
                contentBinding.headerSection.titleText.setTextColor(defaultTextColor);
                contentBinding.titleText.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Handle the special case Estimate and Injury Risk values
        if (CardioLoadValidity.ESTIMATE.equals(cardioLoadInfo.getValidity())) {
            // An estimate shows both the estimate indicator and the content layout; any other
            // validity hides both.
            contentBinding.headerSection.estimateIndicator.setVisibility(View.VISIBLE);
            contentBinding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentBinding.headerSection.estimateIndicator.setVisibility(View.GONE);
            contentBinding.contentLayout.setVisibility(View.GONE);
        }
        // The injury risk indicator shows only for VERY_HIGH.
        if (CardioLoadInjuryRisk.VERY_HIGH.equals(cardioLoadInfo.getInjuryRisk())) {
            contentBinding.headerSection.injuryRiskIndicator.setVisibility(View.VISIBLE);
        } else {
            contentBinding.headerSection.injuryRiskIndicator.setVisibility(View.GONE);
        }
    }
    // CHECKSTYLE.ON: MagicNumber

    void setWeekStart(final LocalDate date) {
        // Must be called before onCreateView when there is no saved state, since weekStart is
        // dereferenced there.
        weekStart = date;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final ScrollViewBinding binding = ScrollViewBinding.inflate(inflater, container, false);
        // layout is declared in the base fragment; setupGraphView attaches the graph view inside
        // it.
        layout = binding.getRoot();

        // A restored value replaces whatever the adapter set, so a recreated page keeps its week.
        if (savedInstanceState != null) {
            weekStart = (LocalDate) savedInstanceState.getSerializable(BUNDLE_WEEK_START);
        }

        setupGraphView(layout);
        // Needs holder from setupGraphView and a non-null weekStart.
        populateWeekDays();
        holder.glyphView.setOnClickListener(fullscreenClickListener);
        // Created directly from the injected repositories each time the view is created.
        viewModel = new CardioLoadViewModel(cardioLoadRepository, trainingSessionRepository);

        holder.weekGraph.setWeekStart(weekStart);
        holder.weekGraph.setParentScrollview(binding.scrollView);
        holder.weekGraph.setPagerGestureController(pagerGestureController);
        holder.weekGraph.setHistoryGraphMaxValue(historyGraphMaxValue);
        binding.contentSection.titleText.setText(dateFormatter.formatWeekRange(weekStart));
        // Read right after inflation, so it captures the theme's text color before any level
        // recolors it.
        defaultTextColor = contentBinding.headerSection.titleText.getCurrentTextColor();

        // Observation is bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.getCardioLoadLiveData().observe(getViewLifecycleOwner(), pair -> onPairLoaded(pair));
       return layout;
    }

    @Override
    public void onPause() {
        // Undoes the registration made in onResume and clears the day graphs, the same way the
        // log-out receiver does.
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(requireActivity());
        localBroadcastManager.unregisterReceiver(logOutReceiver);
        holder.weekGraph.resetDayGraphs();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        final IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(ACTION_LOG_OUT);
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(requireActivity());
        localBroadcastManager.registerReceiver(logOutReceiver, iFilter);

        // Requests data bounded by the day before weekStart and one week after it. For a weekStart
        // on the 10th the bounds are the 9th and the 17th, and filterWeek later trims them to the
        // 10th through the 16th.
        viewModel.loadData(weekStart.minusDays(1), weekStart.plusWeeks(1));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Joda's LocalDate is Serializable, so it fits directly into the bundle.
        outState.putSerializable(BUNDLE_WEEK_START, weekStart);
        super.onSaveInstanceState(outState);
    }

    /**
     * Used by the adapter's getItemPosition to find this page's index.
     */
    LocalDate getWeekStart() {
        return weekStart;
    }

    @Override
    public String toString() {
        if (weekStart != null) {
            // Prints both dates in LocalDate's ISO form, the end being six days after the start.
            return weekStart + " - " + weekStart.plusDays(6);
        } else {
            return "CardioLoadBuildupFragment: mWeekStart was null";
        }
    }

    /**
     * showInfoDrawer uses this to find the current week's first day, so it must be set before any
     * data arrives.
     */
    void setStartDayOfWeek(final StartDayOfWeek dayOfWeek) {
        startDayOfWeek = dayOfWeek;
    }

    void setHistoryGraphMaxValue(final float value) {
        // The value is stored for onCreateView and also forwarded at once when the view already
        // exists, as on an adapter refresh.
        historyGraphMaxValue = value;
        if (holder != null) {
            holder.weekGraph.setHistoryGraphMaxValue(value);
        }
    }

    void setPagerGestureController(final PagerGestureController controller) {
        // Only handed to the week graph in onCreateView, so setting it later does not reach an
        // existing graph.
        pagerGestureController = controller;
    }

}
