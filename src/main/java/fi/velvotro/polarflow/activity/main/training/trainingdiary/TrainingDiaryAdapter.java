/*
 * Binds one week of the training diary into a RecyclerView. Each item's integer type (0 to 8)
 * picks the view holder built in onCreateViewHolder and the branch that fills it in
 * onBindViewHolder: date header, day selector, weekly summary, season planning, cardio load,
 * schedule, day headers, diary rows and a footer that pads the planning area. Row clicks open
 * detail screens, and long clicks show confirmation dialogs whose deletions run on the
 * BackgroundExecutor. DragCallback, attached through an ItemTouchHelper, moves draggable rows
 * between day headers or, near a screen edge, into another week, and then launches a sync task
 * that reschedules the target. Section toggle states are saved in UserDataRepository and announced
 * with local broadcasts, while the shared fields dragging, dragStartX, dragCounter, headerHeight
 * and dayItemHeight connect the touch handling, the drag callback and the footer sizing.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.messaging.BackgroundExecutor;
import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.CardioLoadBuildupActivity;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.CardioLoadStatusUtils;
import fi.velvotro.polarflow.activity.main.ecg.EcgAnalysisActivity;
import fi.velvotro.polarflow.activity.main.spo2.Spo2Activity;
import fi.velvotro.polarflow.activity.main.training.tests.TestResultActivity;
import fi.velvotro.polarflow.activity.main.training.tests.TestResultType;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisPagerActivity;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingLoadView;
import fi.velvotro.polarflow.activity.main.training.trainingtarget.TrainingTargetPagerActivity;
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider;
import fi.velvotro.polarflow.core.utils.DurationFormatter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.atp.AtpRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus;
import fi.velvotro.polarflow.data.cardioload_data.sync.CardioLoadSync;
import fi.velvotro.polarflow.data.ecg.EcgCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.spo2.Spo2CoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestType;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTargetSync;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingTargetRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.cardioload.CardioLoadInfo;
import fi.velvotro.polarflow.models.cardioload.CardioLoadInjuryRisk;
import fi.velvotro.polarflow.models.cardioload.CardioLoadLevel;
import fi.velvotro.polarflow.models.cardioload.CardioLoadValidity;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;
import fi.velvotro.polarflow.models.trainingsession.RunningTestResultType;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.sync.LegacySyncManager;
import fi.velvotro.polarflow.util.DialogUtils;
import fi.velvotro.polarflow.util.FitnessTestLevel;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.TrainingAnalysisHelperKotlin;
import fi.velvotro.polarflow.util.infodrawer.TrainingLoadInfo;
import fi.velvotro.polarflow.view.FixedToggleView;
import fi.velvotro.polarflow.view.MoreLessToggleView;
import fi.velvotro.polarflow.view.ZoneChartHelper;
import fi.velvotro.polarflow.view.dialog.ScheduleInfoDialog;
import fi.velvotro.polarflow.view.dialog.TrainingLoadShortInfoDialog;
import fi.velvotro.polarflow.view.dialog.TrainingPlannerDialog;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RiskAssessment;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.TrainingStatus;
import fi.velvotro.remote.representation.protobuf.Identifier;
import fi.velvotro.remote.representation.protobuf.Types;
import timeutil.AppComponent;
import timeutil.DateFormatter;
import timeutil.DateTimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Works directly on the list passed to the constructor: onMove and revertMove remove and re-insert
 * its elements, so the caller's list is reordered by drags as well.
 */
public class TrainingDiaryAdapter extends RecyclerView.Adapter
{
    private static final String LOG_TAG = "WeekTrainingDiaryRecyclerAdapter";
    private final LocalDate weekStartDate;
    /**
     * Raw list whose elements are all cast to WeekTrainingDiaryRecyclerViewItems.DiaryItem; each
     * element's type field is the view type, and rows of type 7 also carry a subType that selects
     * the diary row kind.
     */
    private final List items;
    private final List heartRateZones;
    private final List weekSummaryData;
    private final RecyclerView recyclerView;
    /**
     * Resolved once from resources: selectedColor marks today and pace text, defaultColor is used
     * for test rows, futureColor greys out day-selector entries after today.
     */
    private final int selectedColor;
    private final int defaultColor;
    private final int futureColor;
    private final WeekTrainingDiaryFragment fragment;
    /**
     * Makes the weekly summary bind only once: case 2 clears it after filling the grid and chart,
     * and later binds skip the work until resetSummaryPending sets it back to true.
     */
    private boolean summaryPending = true;
    private Context context;
    /**
     * Heights of the most recently bound day header (type 6) and diary row (type 7); the footer in
     * case 8 uses them to estimate how far the list content reaches. Both stay 0 until such rows
     * have been bound.
     */
    private int headerHeight = 0;
    private int dayItemHeight = 0;
    /**
     * Set by DragCallback.onSelectedChanged when a row is picked up, cleared by clearView or by
     * the page-change runnable; onDayTouch and onChildDraw only act while it is true.
     */
    private boolean dragging = false;
    /**
     * Changed only through adjustDragCounter; onMove refuses any drop above position dragCounter +
     * 5, so raising it pushes the lowest allowed drop position further down.
     */
    private int dragCounter = 0;
    /**
     * Touch x inside the dragged row, captured by onDayTouch during a drag and reset to -1 in
     * clearView; onChildDraw adds the drag offset dX to it to estimate where the finger is on
     * screen.
     */
    private float dragStartX;
    private DragStartListener dragStartListener;
    private ShowAllListener showAllListener;
    private CalendarTabFragment.CalendarTabCallback tabModeListener;
    private final Types.PbStartDayOfWeek startDayOfWeek;
    /**
     * Created without a Looper argument, so it posts to the thread that constructs the adapter;
     * DragCallback uses it for the delayed page change.
     */
    private final Handler handler = new Handler();

    /**
     * One listener per day cell, indices 0 to 6 from the week start, created once and reused on
     * every bind of the day selector.
     */
    private final DayClickListener[] dayClickListeners = {
            new DayClickListener(0), new DayClickListener(1),
            new DayClickListener(2), new DayClickListener(3),
            new DayClickListener(4), new DayClickListener(5),
            new DayClickListener(6)
    };
    // Define the listener for the summary section
    private final MoreLessToggleView.ToggleClickListener summaryToggleListener = expanded -> onWeekSummaryToggled(expanded);
    private final DateFormatter dateFormatter;
    private final TrainingDataProvider dataProvider;
    /**
     * Full display width in pixels from the system resources; the edge band is one ninth of it.
     * For a width of 1080 the band is 120, so a drag rendered below x 120 or above x 960 counts as
     * reaching an edge.
     */
    private final float screenWidth;
    private final float edgeWidth;
    /**
     * Stays null until the first fitness test row has loaded it in loadFitnessLevel; it is
     * assigned inside a UI-thread post, and later fitness rows read it directly instead of loading
     * again.
     */
    private FitnessTestLevel fitnessTestLevel;

    /**
     * Resolves colors, fetches the DateFormatter and the TrainingDataProvider through Hilt entry
     * points on the application, and installs the drag handling on the given RecyclerView, so the
     * adapter is ready as soon as it is constructed.
     */
    TrainingDiaryAdapter(Context context, WeekTrainingDiaryFragment fragment, LocalDate weekStartDate,
                         List items, List heartRateZones, List weekSummaryData, RecyclerView recyclerView,
                         Types.PbStartDayOfWeek startDayOfWeek) {
        this.weekStartDate = weekStartDate;
        this.fragment = fragment;
        this.context = context;
        this.items = items;
        this.heartRateZones = heartRateZones;
        this.weekSummaryData = weekSummaryData;
        this.recyclerView = recyclerView;
        this.selectedColor = ContextCompat.getColor(context, R.color.flow_blue);
        this.defaultColor = ContextCompat.getColor(context, R.color.orange);
        this.futureColor = ContextCompat.getColor(context, R.color.flow_grey_5);
        this.dateFormatter = dagger.hilt.android.EntryPointAccessors.fromApplication(context, AppComponent.class).getDateFormatter();
        // Each adapter instance attaches its own DragCallback to the RecyclerView it is given; the
        // callback reads and writes this adapter's items and drag fields.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new DragCallback());
        touchHelper.attachToRecyclerView(recyclerView);
        this.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        this.edgeWidth = screenWidth / 9;
        this.startDayOfWeek = startDayOfWeek;
        this.dataProvider = dagger.hilt.android.EntryPointAccessors.fromApplication(context, TrainingDataProvider.class);
    }

    /**
     * Requires setShowAllListener to have been called before the header glyph is tapped, since the
     * listener is invoked without a null check.
     */
    private void onShowAllClick(View v) {
        showAllListener.onShowAll();
    }

    private void onAddCalendarItemClick(WeekTrainingDiaryRecyclerViewItems.FlaggedDateItem item, View v) {
        new AddCalendarItemDialog(context, item.date).show();
    }

    /**
     * Opens the analysis pager for the tapped session, keyed by its dateString, with the week
     * start passed as epoch milliseconds so the pager can place the session in its week.
     */
    private void onTrainingSessionClick(WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem item, View v) {
        Intent intent = new Intent(v.getContext(), TrainingAnalysisPagerActivity.class);
        intent.putExtra("intent_natural_key", item.dateString);
        intent.putExtra("intent_training_week_start", weekStartDate.toDate().getTime());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        v.getContext().startActivity(intent);
    }

    /**
     * Runs on the BackgroundExecutor. Running, cycling and walking tests have their own delete
     * calls keyed by start time; every other type, NONE included, deletes the training session and
     * then recalculates cardio load for that session's local date only.
     */
    private void deletePerformanceTest(PerformanceTestType performanceTestType, TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionRepository, DateTime startTime) {
        if (performanceTestType.equals(PerformanceTestType.RUNNING_TEST)) {
            trainingSessionRepository.deleteRunningTest(startTime);
        } else if (performanceTestType.equals(PerformanceTestType.CYCLING_TEST)) {
            trainingSessionRepository.deleteCyclingTest(startTime);
        } else if (performanceTestType.equals(PerformanceTestType.WALKING_TEST)) {
            trainingSessionRepository.deleteWalkingTest(startTime);
        } else {
            trainingSessionRepository.deleteTrainingSession(startTime);
            recalculateCardioLoad(startTime.toLocalDate());
        }
    }

    private void onPerformanceTestDeleteConfirmed(PerformanceTestType performanceTestType, TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionRepository, DateTime startTime, DialogInterface dialog, int which) {
        BackgroundExecutor.getInstance().execute(() -> deletePerformanceTest(performanceTestType, trainingSessionRepository, startTime));
    }

    /**
     * Long-click handler for session rows: the confirmation dialog gets kind 2 for ordinary
     * sessions and 3 for performance tests, and confirming hands the deletion to the
     * BackgroundExecutor. Returning true marks the long click as consumed.
     */
    private boolean onPerformanceTestLongClick(WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem trainingSessionItem, View v) {
        final TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionRepository = dataProvider.getTrainingSessionRepositoryAdapter();
        final PerformanceTestType performanceTestType = trainingSessionItem.performanceTestType;
        // The item's dateString must be an ISO date-time, because Joda's DateTime.parse throws on
        // anything else; the parsed value is the key the repository deletes by.
        final DateTime startTime = DateTime.parse(trainingSessionItem.dateString);
        DialogUtils.createAlertDialog((dialog, which) -> onPerformanceTestDeleteConfirmed(performanceTestType, trainingSessionRepository, startTime, dialog, which),
                context, performanceTestType.equals(PerformanceTestType.NONE) ? 2 : 3)
                .show();
        return true;
    }

    private void onScheduleInfoClick(View v) {
        new ScheduleInfoDialog().showDialog(fragment.getChildFragmentManager());
    }

    /**
     * Saves the schedule section's expanded state, then broadcasts "toggle_schedule_visibility"
     * through LocalBroadcastManager, which delivers only to receivers inside this app process.
     */
    private static void setScheduleVisibility(Context context, boolean expanded) {
        UserDataRepository.getInstance().setTrainingDiaryScheduleToggle(expanded);
        // notify the parent to update the visibility of other views
        Intent intent = new Intent("toggle_schedule_visibility");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private static void openPlannerInfo(Context context, View v) {
        new TrainingPlannerDialog(context).show();
    }

    /**
     * Same persist-then-broadcast pattern as the schedule toggle, for the season planning summary;
     * the parent listens for "toggle_summary_visibility".
     */
    private static void setSummaryVisibility(Context context, boolean expanded) {
        UserDataRepository.getInstance().setTrainingDiaryPlanningSummaryToggle(expanded);
        // notify the parent to update the visibility of other views
        Intent intent = new Intent("toggle_summary_visibility");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The week start is passed as a Joda LocalDate extra, which is stored through the Serializable
     * overload of putExtra.
     */
    private static void openCardioLoadBuildup(LocalDate startOfWeek, View v) {
        Intent intent = new Intent(v.getContext(), CardioLoadBuildupActivity.class);
        intent.putExtra("fi.velvotro.polarflow.activity.main.cardioloadstatus.EXTRA_WEEK_START", startOfWeek);
        v.getContext().startActivity(intent);
    }

    /**
     * Joda numbers weekdays 1 for Monday through 7 for Sunday. With includeDay the "_number"
     * string is used and the day of month appended, so a Wednesday the 15th becomes the
     * wednesday_number text, a space and 15; without it the plain weekday resource is set as text.
     */
    private void setDayTitle(TextView textView, LocalDate date, boolean includeDay) {
        int string_id = R.string.monday_number;
        switch (date.getDayOfWeek()) {
            case 1: {
                string_id = includeDay ? R.string.monday_number : R.string.monday;
                break;
            }
            case 2: {
                string_id = includeDay ? R.string.tuesday_number : R.string.tuesday;
                break;
            }
            case 3: {
                string_id = includeDay ? R.string.wednesday_number : R.string.wednesday;
                break;
            }
            case 4: {
                string_id = includeDay ? R.string.thursday_number : R.string.thursday;
                break;
            }
            case 5: {
                string_id = includeDay ? R.string.friday_number : R.string.friday;
                break;
            }
            case 6: {
                string_id = includeDay ? R.string.saturday_number : R.string.saturday;
                break;
            }
            case 7: {
                string_id = includeDay ? R.string.sunday_number : R.string.sunday;
                break;
            }
            default: break;
        }

        // The includeDay form is built as a string because the day of month is appended; the plain
        // form uses setText with the resource id directly.
        if (includeDay) {
            textView.setText(context.getString(string_id) + " " + date.getDayOfMonth());
        } else {
            textView.setText(string_id);
        }
    }

    /**
     * Today gets selectedColor, days after today get futureColor, and today's past days get the
     * theme's light-gray-to-black color, with day name and date number always sharing one color.
     */
    private void applyDayTextColors(TextView dayText, TextView dateText, LocalDate itemDate, LocalDate today) {
        if (itemDate.isEqual(today)) {
            dayText.setTextColor(selectedColor);
            dateText.setTextColor(selectedColor);
        } else if (itemDate.isAfter(today)) {
            dayText.setTextColor(futureColor);
            dateText.setTextColor(futureColor);
        } else {
            dayText.setTextColor(ResourceUtils.resolveThemeAttribute(context, R.attr.theme_color_widgetLightGray_to_widgetBlack));
            dateText.setTextColor(ResourceUtils.resolveThemeAttribute(context, R.attr.theme_color_widgetLightGray_to_widgetBlack));
        }
    }

    /**
     * Future days show only the DAY_ITEM indicator. Today and earlier show highlight, badge and
     * frame for TRAINING, TEST and OTHER. Each branch also hides the other branch's views, because
     * a recycled holder may still show markers from another week.
     */
    private void bindDayVisibility(WeekViewHolder holder, WeekTrainingDiaryRecyclerViewItems.DaySelectorItem item, LocalDate itemDate, LocalDate today, int i) {
        if (itemDate.isAfter(today)) {
            holder.dayIndicators[i].setVisibility(item.isDaySelected(WeekTrainingDiaryRecyclerViewItems.DaySelectorItem.DayItemType.DAY_ITEM, i) ? View.VISIBLE : View.GONE);
            holder.dayHighlights[i].setVisibility(View.GONE);
            holder.dayBadges[i].setVisibility(View.GONE);
            holder.dayFrames[i].setVisibility(View.GONE);
        } else {
            holder.dayHighlights[i].setVisibility(item.isDaySelected(WeekTrainingDiaryRecyclerViewItems.DaySelectorItem.DayItemType.TRAINING, i) ? View.VISIBLE : View.GONE);
            holder.dayBadges[i].setVisibility(item.isDaySelected(WeekTrainingDiaryRecyclerViewItems.DaySelectorItem.DayItemType.TEST, i) ? View.VISIBLE : View.GONE);
            holder.dayFrames[i].setVisibility(item.isDaySelected(WeekTrainingDiaryRecyclerViewItems.DaySelectorItem.DayItemType.OTHER, i) ? View.VISIBLE : View.GONE);
            holder.dayIndicators[i].setVisibility(View.GONE);
        }
    }

    /**
     * With a training program the colored background moves to feelingGlyph and the sport glyph
     * becomes transparent; otherwise the sport glyph carries the background and feelingGlyph is
     * hidden.
     */
    private void bindTrainingDetailGlyph(TrainingDetailViewHolder holder, String glyphName, int backgroundResId, boolean hasTrainingProgram) {
        holder.sportGlyph.setGlyph(glyphName);
        if (hasTrainingProgram) {
            holder.feelingGlyph.setVisibility(View.VISIBLE);
            holder.sportGlyph.setBackgroundColor(Color.TRANSPARENT);
            holder.feelingGlyph.setBackgroundResource(backgroundResId);
        } else {
            holder.sportGlyph.setBackgroundResource(backgroundResId);
            holder.feelingGlyph.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the parallel lists levels and risks, one entry per daily status, and finds today as
     * the index of the first status dated in the future (Integer.MAX_VALUE if there is none). For
     * seven statuses whose first future date is at index 4, today is 4.
     */
    private static void bindCardioLoadWeek(CardioLoadViewHolder holder, WeekTrainingDiaryRecyclerViewItems.CardioLoadWeekItem item, LocalDate startDate) {
        List<CardioLoadLevel> levels = new ArrayList<>();
        List<CardioLoadInjuryRisk> risks = new ArrayList<>();
        if (item.getHasValidStatus()) {
            int today = Integer.MAX_VALUE;
            int i = 0;
            for (DailyCardioLoadStatus status : item.getWeekStatuses()) {
                // A missing day still adds one INVALID entry to each list and advances i, so later
                // entries keep their weekday positions.
                if (status == null) {
                    levels.add(CardioLoadLevel.INVALID);
                    risks.add(CardioLoadInjuryRisk.INVALID);
                    i++;
                    continue;
                }
                // Future days with no training level but a positive chronic load are shown as
                // DETRAINING, because the load is still decaying.
                if (FormatUtils.isInFuture(status.getLocalDate())) {

                    if (status.getTrainingCardioLoadLevel() == CardioLoadLevel.INVALID &&
                            status.getChronicCardioLoad() > 0) {
                        levels.add(CardioLoadLevel.DETRAINING);
                    } else {
                        levels.add(status.getTrainingCardioLoadLevel());
                    }

                    risks.add(status.getCardioLoadInjuryRisk());

                    // i only grows during the loop, so this keeps the smallest future index.
                    if (today > i)
                        today = i;
                } else {
                    // Today and past days are classified by validity: UNDEFINED gives an empty
                    // column, NO_RESULT variants give NOT_ENOUGH_DATA, and ESTIMATE or VALID show
                    // the level, with an INVALID level turned into DETRAINING.
                    switch (status.getValidity()) {
                        case UNDEFINED: {
                            // Show empty column
                            levels.add(CardioLoadLevel.INVALID);
                            risks.add(CardioLoadInjuryRisk.INVALID);
                            break;
                        }
                        case NO_RESULT_NEW_USER:
                        case NO_RESULT_OLD_USER: {
                            // Show not calculated column
                            levels.add(CardioLoadLevel.NOT_ENOUGH_DATA);
                            risks.add(CardioLoadInjuryRisk.INVALID);
                            break;
                        }
                        case ESTIMATE:
                        case VALID: {
                            if(status.getTrainingCardioLoadLevel() == CardioLoadLevel.INVALID) {
                                // Show daily circle, detraining snowman or weekly snowman
                                levels.add(CardioLoadLevel.DETRAINING);
                            } else {
                                // Show valid column
                                levels.add(status.getTrainingCardioLoadLevel());
                            }
                            risks.add(status.getCardioLoadInjuryRisk());
                            break;
                        }
                    }
                }
                i++;
            }
            // The graph receives the level list with the today index, so it can style future
            // columns apart from past ones.
            holder.getGraphLayout().setLevels(levels, today);
            holder.getGraphLayout().setInjuryRisks(risks);

            // The week info is computed from an ArrayList copy of the status array, built with
            // Arrays.asList.
            CardioLoadInfo info = CardioLoadStatusUtils.getWeekCardioLoadInfo(new ArrayList<>(Arrays.asList(item.getWeekStatuses())));
            holder.bindInfo(info);
            // One listener serves both the text content and the graph, so tapping either opens the
            // build-up screen for this week.
            View.OnClickListener listener = v -> openCardioLoadBuildup(startDate, v);
            holder.getContentLayout().setOnClickListener(listener);
            holder.getGraphContainer().setOnClickListener(listener);
        } else {
            // Without a valid status only neutral info is bound: UNDEFINED validity with INVALID
            // level and risk, and no graph levels.
            holder.bindInfo(new CardioLoadInfo(
                    CardioLoadValidity.UNDEFINED,
                    CardioLoadLevel.INVALID,
                    CardioLoadInjuryRisk.INVALID
            ));
        }
    }

    /**
     * Recalculates cardio load for a one-day range, with start and end both set to the given date,
     * by launching a single sync task.
     */
    private void recalculateCardioLoad(LocalDate date) {
        LegacySyncManager.launchSyncSingle(dataProvider.getCardioLoadSync().createCardioLoadCalculatorTask(date, date), false, false);
    }

    /**
     * Builds the cardio load section as a FixedToggleView with a fixed part and expandable
     * content; its initial expanded state comes from the saved toggle, and toggling saves and
     * broadcasts the new state.
     */
    private View createCardioLoadView(Context context) {
        FixedToggleView cardioLoadView = new FixedToggleView(context);
        cardioLoadView.setInitialSelection(UserDataRepository.getInstance().isTrainingDiaryCardioLoadToggleOn());
        cardioLoadView.setInfoClickListener(v -> openCardioLoadInfo(v));
        cardioLoadView.setMoreLessToggleClickListener(expanded -> setCardioLoadVisibility(context, expanded));
        cardioLoadView.setMoreLessTextResourceId(R.string.polar_cardio_load);
        cardioLoadView.showFixedAndContent(R.layout.cardio_load_view, R.layout.cardio_load_week_view, true);
        cardioLoadView.setFooterBackgroundColor(ResourceUtils.resolveThemeAttribute(context, R.attr.theme_color_widgetBg_to_widgetLightGray));

        return cardioLoadView;
    }

    /**
     * Maps a numeric value to the RiskAssessment constant with the same getValue(), scanning every
     * constant; a value with no match gives NOT_AVAILABLE.
     */
    private static RiskAssessment riskAssessmentFromValue(int integer) {
        for (RiskAssessment assessment : RiskAssessment.values()) {
            if (integer == assessment.getValue())
                return assessment;
        }
        return RiskAssessment.NOT_AVAILABLE;
    }

    /**
     * Same value-based lookup for TrainingStatus, falling back to NOT_AVAILABLE when nothing
     * matches.
     */
    private static TrainingStatus trainingStatusFromValue(int integer) {
        for (TrainingStatus status : TrainingStatus.values()) {
            if (integer == status.getValue())
                return status;
        }
        return TrainingStatus.NOT_AVAILABLE;
    }

    private static void openCardioLoadInfo(View v) {
        new TrainingLoadShortInfoDialog(v.getContext()).show();
    }

    private static void setCardioLoadVisibility(Context context, boolean expanded) {
        UserDataRepository.getInstance().setTrainingDiaryCardioLoadToggle(expanded);

        Intent intent = new Intent("toggle_cardio_load_visibility");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Listener behind summaryToggleListener: logs, saves the weekly summary toggle and broadcasts
     * "toggle_week_summary_visibility" so the parent can update related views.
     */
    private void onWeekSummaryToggled(boolean isExpanded) {
        Logger.debug(LOG_TAG, "WeekSummaryOnToggleClicked: " + isExpanded);

        UserDataRepository.getInstance().setTrainingDiaryWeekSummaryToggle(isExpanded);

        // notify the parent to update the visibility of other views
        Intent intent = new Intent("toggle_week_summary_visibility");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Needs fitnessTestLevel to be non-null; it is called only from loadFitnessLevel's posted
     * block, after that field has been assigned.
     */
    private void setFitnessLevelText(TrainingDetailViewHolder holder, FitnessTestLevel.FitnessLevel level) {
        holder.paceText.setText(fitnessTestLevel.getText(level));
    }

    /**
     * Runs on a plain Thread started from the fitness row bind. Builds a FitnessTestLevel from
     * resources off the main thread, then posts to the pace text's UI thread, where the first
     * finished load is cached in fitnessTestLevel.
     */
    private void loadFitnessLevel(WeekTrainingDiaryRecyclerViewItems.FitnessTestItem item, TrainingDetailViewHolder holder) {
        FitnessTestLevel loadedLevel = new FitnessTestLevel(context.getResources());
        FitnessTestLevel.FitnessLevel level = loadedLevel.getLevelForValue(item.ownIndex);
        holder.paceText.post(() -> {
            if (fitnessTestLevel == null) {
                fitnessTestLevel = loadedLevel;
            }
            int pos = holder.getAdapterPosition();
            // The holder may have been recycled while loading, so the text is set only if its
            // current position still holds this exact item object.
            if (pos > -1 && pos < items.size() && items.get(pos) == item) {
                setFitnessLevelText(holder, level);
            }
        });
    }

    /**
     * Opens the shared test result screen in fitness mode, keyed by the item's dateString.
     */
    private static void openFitnessTestResult(WeekTrainingDiaryRecyclerViewItems.FitnessTestItem item, View itemView) {
        Intent intent = new Intent(itemView.getContext(), TestResultActivity.class);
        intent.putExtra("test_result_type", TestResultType.FITNESS.getValue());
        intent.putExtra("test_result_natural_key", item.dateString);
        itemView.getContext().startActivity(intent);
    }

    /**
     * Called on the UI thread after a delete attempt: success is only logged, while failure
     * cancels the confirmation dialog.
     */
    private static void onFitnessTestDeleted(boolean success, DialogInterface dialog) {
        if (success) {
            Logger.debug(LOG_TAG, "Fitness test deleted");
        } else {
            dialog.cancel();
        }
    }

    /**
     * Runs on the BackgroundExecutor. The dateString is parsed as ISO date-time, its milliseconds
     * are zeroed and it is converted to UTC, so a time with 123 ms is matched as .000 UTC. The
     * result is then passed back through the fragment's activity, which requireActivity needs to
     * be attached.
     */
    private void deleteFitnessTest(WeekTrainingDiaryRecyclerViewItems.FitnessTestItem item, final DialogInterface dialog) {
        boolean success = dataProvider.getFitnessTestRepository().setFitnessTestDeletedByStartTime(ISODateTimeFormat.dateTime().parseDateTime(item.dateString).withMillisOfSecond(0).withZone(DateTimeZone.UTC));
        fragment.requireActivity().runOnUiThread(() -> onFitnessTestDeleted(success, dialog));
    }

    private void onFitnessTestDeleteConfirmed(WeekTrainingDiaryRecyclerViewItems.FitnessTestItem item, DialogInterface dialog, int which) {
        BackgroundExecutor.getInstance().execute(() -> deleteFitnessTest(item, dialog));
    }

    /**
     * Dialog kind 1 is shared by the fitness, ECG and SpO2 delete confirmations; the deletion
     * itself runs on the BackgroundExecutor.
     */
    private boolean onFitnessTestLongClick(WeekTrainingDiaryRecyclerViewItems.FitnessTestItem item, View v) {
        DialogUtils.createAlertDialog((dialog, which) -> onFitnessTestDeleteConfirmed(item, dialog, which),
                context, 1)
                .show();
        return true;
    }

    private static void openOrthostaticResult(WeekTrainingDiaryRecyclerViewItems.OrthostaticTestItem item, View v) {
        Intent intent = new Intent(v.getContext(), TestResultActivity.class);
        intent.putExtra("test_result_type", TestResultType.ORTHOSTATIC.getValue());
        intent.putExtra("test_result_natural_key", item.dateString);
        v.getContext().startActivity(intent);
    }

    /**
     * jumpTestKind 2 opens continuous jump, 1 the counter jump and 0 the squat jump result; any
     * other value starts the activity without a test_result_type extra.
     */
    private static void openJumpTestResult(WeekTrainingDiaryRecyclerViewItems.JumpTestItem item, View v) {

        Intent intent = new Intent(v.getContext(), TestResultActivity.class);
        if (item.jumpTestKind == 2) {
            intent.putExtra("test_result_type", TestResultType.JUMP_CONTINUOUS.getValue());
        } else if (item.jumpTestKind == 1) {
            intent.putExtra("test_result_type", TestResultType.JUMP_COUNTER.getValue());
        } else if (item.jumpTestKind == 0) {
            intent.putExtra("test_result_type", TestResultType.JUMP_SQUAT.getValue());
        }
        intent.putExtra("test_result_natural_key", item.dateString);
        v.getContext().startActivity(intent);
    }

    private static void openEcgAnalysis(WeekTrainingDiaryRecyclerViewItems.EcgItem item, View v) {
        Intent intent = new Intent(v.getContext(), EcgAnalysisActivity.class);
        intent.putExtra("intent_natural_key", item.dateString);
        v.getContext().startActivity(intent);
    }

    /**
     * Runs on the BackgroundExecutor and deletes by recordId, which is logged.
     */
    private void deleteEcgData(WeekTrainingDiaryRecyclerViewItems.EcgItem ecgItem) {
        dataProvider.getEcgRepository().deleteEcgData(ecgItem.recordId);
        Logger.debug(LOG_TAG, "ECG data deleted with id: " + ecgItem.recordId);
    }

    private void onEcgDeleteConfirmed(WeekTrainingDiaryRecyclerViewItems.EcgItem ecgItem, DialogInterface dialog, int which) {
        BackgroundExecutor.getInstance().execute(() -> deleteEcgData(ecgItem));
    }

    /**
     * Long click on an ECG row confirms first; only the positive button schedules the background
     * delete. Returning true consumes the long click.
     */
    private boolean onEcgLongClick(WeekTrainingDiaryRecyclerViewItems.EcgItem item, View view) {
        DialogUtils.createAlertDialog((dialog, which) -> onEcgDeleteConfirmed(item, dialog, which), context, 1)
                .show();
        return true;
    }

    private static void openSpo2Analysis(WeekTrainingDiaryRecyclerViewItems.Spo2Item item, View v) {
        Intent intent = new Intent(v.getContext(), Spo2Activity.class);
        intent.putExtra("intent_natural_key", item.dateString);
        v.getContext().startActivity(intent);
    }

    /**
     * Background deletion of SpO2 data by recordId, scheduled from the confirmation dialog.
     */
    private void deleteSpo2Data(WeekTrainingDiaryRecyclerViewItems.Spo2Item spo2Item) {
        dataProvider.getSpo2Repository().deleteSpo2Data(spo2Item.recordId);
        Logger.debug(LOG_TAG, "SpO2 data deleted with id: " + spo2Item.recordId);
    }

    private void onSpo2DeleteConfirmed(WeekTrainingDiaryRecyclerViewItems.Spo2Item spo2Item, DialogInterface dialog, int which) {
        BackgroundExecutor.getInstance().execute(() -> deleteSpo2Data(spo2Item));
    }

    private boolean onSpo2LongClick(WeekTrainingDiaryRecyclerViewItems.Spo2Item item, View view) {
        DialogUtils.createAlertDialog((dialog, which) -> onSpo2DeleteConfirmed(item, dialog, which), context, 1)
                .show();
        return true;
    }

    /**
     * The target's timeMillis is passed as its id, together with the week start in epoch
     * milliseconds.
     */
    private void openTrainingTarget(WeekTrainingDiaryRecyclerViewItems.TrainingTargetItem trainingSessionTarget, View v) {
        Intent intent = new Intent(v.getContext(), TrainingTargetPagerActivity.class);
        intent.putExtra("intent_training_target_id", trainingSessionTarget.timeMillis);
        intent.putExtra("intent_training_week_start", weekStartDate.toDate().getTime());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        v.getContext().startActivity(intent);
    }

    /**
     * Installed only on training target rows. During a drag it records the touch x for edge
     * detection, and returns false so the touch still reaches click and drag handling.
     */
    private boolean onDayTouch(View v, MotionEvent event) {
        if (dragging) {
            dragStartX = event.getX();
        }
        return false;
    }

    /**
     * Lets the next bind of the weekly summary row fill it again.
     */
    void resetSummaryPending() {
        summaryPending = true;
    }

    public void setCalendarTabCallback(CalendarTabFragment.CalendarTabCallback tabModeListener) {
        this.tabModeListener = tabModeListener;
    }

    public void setDragStartListener(DragStartListener listener) {
        dragStartListener = listener;
    }

    public void setShowAllListener(ShowAllListener listener) {
        showAllListener = listener;
    }

    /**
     * Each up call raises by one and each other call lowers by one the lowest position onMove
     * accepts (dragCounter + 5).
     */
    void adjustDragCounter(boolean up) {
        if (up) {
            ++dragCounter;
        } else {
            --dragCounter;
        }
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns -1 for a null list or an index past the end; onCreateViewHolder has no case for -1
     * and returns null.
     */
    @Override
    public int getItemViewType(int i) {
        if (items != null && i < items.size()) {
            WeekTrainingDiaryRecyclerViewItems.DiaryItem diaryItem = (WeekTrainingDiaryRecyclerViewItems.DiaryItem) items.get(i);
            return diaryItem.type;
        } else {
            return -1;
        }
    }

    /**
     * today is taken once per bind in the default time zone and shared by every branch below.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeekTrainingDiaryRecyclerViewItems.DiaryItem basicItem = (WeekTrainingDiaryRecyclerViewItems.DiaryItem) items.get(position);
        LocalDate today = new LocalDate(DateTimeZone.getDefault());

        switch (basicItem.type) {

            // date header
            case 0: {
                WeekTrainingDiaryRecyclerViewItems.DateItem dateItem = (WeekTrainingDiaryRecyclerViewItems.DateItem) basicItem;
                TextGlyphViewHolder tgvh = (TextGlyphViewHolder) holder;
                tgvh.titleView.setText(dateFormatter.formatDate(dateItem.date));
                // The date header's glyph triggers the show-all listener.
                tgvh.glyphView.setOnClickListener(v -> onShowAllClick(v));
                break;
            }

            // day selector
            case 1:
                WeekViewHolder wvh = (WeekViewHolder) holder;
                WeekTrainingDiaryRecyclerViewItems.DaySelectorItem item = (WeekTrainingDiaryRecyclerViewItems.DaySelectorItem) basicItem;
                // Fills seven cells starting at weekStartDate; cell i is weekStartDate plus i days
                // and clicks scroll the fragment to that day.
                for (int i = 0; i < 7; i++) {
                    LocalDate itemDate = weekStartDate.plusDays(i);
                    setDayTitle(wvh.dayTitles[i], itemDate, false);
                    applyDayTextColors(wvh.dayTitles[i], wvh.dayValues[i], itemDate, today);
                    wvh.dayValues[i].setText(String.valueOf(itemDate.getDayOfMonth()));
                    bindDayVisibility(wvh, item, itemDate, today, i);
                    wvh.dayCells[i].setOnClickListener(dayClickListeners[i]);
                }
                break;

            // week summary
            case 2:
                // Skipped once bound; the grid, chart and toggle keep what the first bind set
                // until resetSummaryPending.
                if (summaryPending) {
                    TrainingSummaryViewHolder tsvh = (TrainingSummaryViewHolder) holder;
                    if (weekSummaryData != null) {
                        // Items are given to the grid only when it has none, but layoutItems runs
                        // on every summary bind.
                        if (tsvh.gridLayout.hasItems() == false) {
                            tsvh.gridLayout.setItems(weekSummaryData);
                        }
                        tsvh.gridLayout.layoutItems();
                    }
                    WeekTrainingDiaryRecyclerViewItems.FlagItem flagItem = (WeekTrainingDiaryRecyclerViewItems.FlagItem) basicItem;
                    // The chart is filled only when zones exist and the flag is set, because &&
                    // short-circuits; it is visible only if fillHeartRateChart also returns true.
                    int visibility = heartRateZones != null && flagItem.flag &&
                            ZoneChartHelper.fillHeartRateChart(tsvh.barChart, heartRateZones, dataProvider.getDurationFormatter())
                            ? View.VISIBLE : View.GONE;

                    tsvh.barChart.setVisibility(visibility);

                    tsvh.toggleView.setContentVisibility(UserDataRepository.getInstance().isTrainingDiaryWeekSummaryToggleOn());
                    summaryPending = false;
                }
                break;

            // season planning
            case 3:
                SeasonPlanningViewHolder svh = (SeasonPlanningViewHolder) holder;

                WeekTrainingDiaryRecyclerViewItems.SeasonItem seasonItem = (WeekTrainingDiaryRecyclerViewItems.SeasonItem) basicItem;
                // The season block shows data only when a weekly budget exists; the expandable
                // period content also needs period data, and its layout is inflated once and
                // cached in periodView.
                if (seasonItem.seasonItem != null && seasonItem.seasonItem.hasWeeklyBudget()) {
                    svh.fixedView.setData(seasonItem.seasonItem, seasonItem.lowValue, seasonItem.highValue);
                    if (seasonItem.seasonItem.hasPeriodData()) {
                        svh.rootView.setContentVisibility(UserDataRepository.getInstance().isTrainingDiaryPlanningSummaryOn());

                        if (svh.rootView.getContentView() == null) {
                            svh.rootView.setContentLayout(R.layout.season_period_view);
                            svh.periodView = (SeasonPlanningPeriodView) svh.rootView.getContentView();
                        }
                        svh.periodView.setData(seasonItem.seasonItem);
                    } else {
                        svh.rootView.clearContent();
                    }
                } else {
                    svh.rootView.clearContent();
                }
                break;

            // cardio load week
            case 4:
                CardioLoadViewHolder cardioLoadViewHolder = (CardioLoadViewHolder) holder;
                WeekTrainingDiaryRecyclerViewItems.CardioLoadWeekItem cardioLoadItem = (WeekTrainingDiaryRecyclerViewItems.CardioLoadWeekItem) basicItem;
                // Today's info bubble is shown only when this adapter's week contains today. day
                // is today's offset from the week start, for example 3 when the week starts Monday
                // and today is Thursday, and the length check stops reading past the status array.
                if (FormatUtils.getWeekStartForProto(today, startDayOfWeek).equals(weekStartDate)) {
                    int day = Days.daysBetween(FormatUtils.getWeekStartForProto(today, startDayOfWeek), today).getDays();
                    DailyCardioLoadStatus[] statuses = cardioLoadItem.getWeekStatuses();
                    if (statuses.length > day) {
                        DailyCardioLoadStatus todayStatus = statuses[day];
                        if (todayStatus != null) {
                            RiskAssessment risk = riskAssessmentFromValue(todayStatus.getCardioLoadInjuryRisk().getValue());
                            TrainingStatus status = trainingStatusFromValue(todayStatus.getTrainingCardioLoadLevel().getValue());
                            // Whether the current device supports the training load dashboard is
                            // passed into TrainingLoadInfo.
                            boolean buzzer = dataProvider.getCurrentDeviceProvider().get().getFeatures().supportsTrainingLoadDashboard();
                            TrainingLoadInfo info = new TrainingLoadInfo(buzzer, status, todayStatus.getValidity(), risk);
                            if (holder.itemView instanceof FixedToggleView) {
                                ((FixedToggleView) holder.itemView).showInfo(context, info, 0);
                            }
                        }
                    }
                } else {
                    ((FixedToggleView) holder.itemView).hideInfo();
                }
                bindCardioLoadWeek(cardioLoadViewHolder, cardioLoadItem, weekStartDate);
                // Labels are day-of-month numbers from weekStartDate onward, one per entry in
                // dayLabels.
                for (int i = 0; i < cardioLoadViewHolder.dayLabels.length; i++) {
                    cardioLoadViewHolder.dayLabels[i].setText(String.valueOf(dateFormatter.dayOfMonth(weekStartDate.plusDays(i))));
                }
                cardioLoadViewHolder.rootView.setContentVisibility(UserDataRepository.getInstance().isTrainingDiaryCardioLoadToggleOn());
                break;

            // schedule and progress
            case 5:
                ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;
                WeekTrainingDiaryRecyclerViewItems.WeekProgressItem weekProgressItem = (WeekTrainingDiaryRecyclerViewItems.WeekProgressItem) basicItem;
                // Takes the week start preference from the latest user preferences so the schedule
                // lays out days in the user's order.
                StartDayOfWeek startDay = dataProvider.getUserPreferencesObserver().latest().getStartDayOfWeek();
                scheduleViewHolder.scheduleView.bindWeek(weekProgressItem.sessionItem,
                        weekProgressItem.weekProgress,
                        weekProgressItem.targetItem, weekStartDate,
                        startDay,
                        tabModeListener);
                scheduleViewHolder.rootView.setContentVisibility(UserDataRepository.getInstance().isTrainingDiaryScheduleToggleOn());
                break;

            // day header
            case 6:
                WeekTrainingDiaryRecyclerViewItems.FlaggedDateItem flaggedItem = (WeekTrainingDiaryRecyclerViewItems.FlaggedDateItem) basicItem;
                DiaryItemViewHolder dvh = (DiaryItemViewHolder) holder;
                // The height is read from the last measurement; if it is still 0 the view has not
                // been laid out, so measure(0, 0) (UNSPECIFIED in both directions) gives its
                // natural height for the footer calculation.
                if ((headerHeight = holder.itemView.getMeasuredHeight()) == 0) {
                    holder.itemView.measure(0, 0);
                    headerHeight = holder.itemView.getMeasuredHeight();
                }
                // Flagged days hide the progress view; others show it.
                if (flaggedItem.flagged) {
                    dvh.progressView.setVisibility(View.GONE);
                } else {
                    dvh.progressView.setVisibility(View.VISIBLE);
                }
                String titleText;
                // Today is labelled in selectedColor, and the day after today and the day before
                // today get the tomorrow and yesterday strings; any other date falls back to
                // setDayTitle with the day number. Each label ends in the day of month.
                if (today.isEqual(flaggedItem.date)) {
                    titleText = context.getResources().getString(R.string.today) + " " + flaggedItem.date.getDayOfMonth();
                    dvh.titleText.setText(titleText);
                    dvh.titleText.setTextColor(selectedColor);
                } else if (today.isEqual(flaggedItem.date.minusDays(1))) {
                    titleText = context.getResources().getString(R.string.tomorrow) + " " + flaggedItem.date.getDayOfMonth();
                    dvh.titleText.setText(titleText);
                    dvh.titleText.setTextColor(ResourceUtils.resolveThemeAttribute(context, R.attr.theme_color_widgetGray_to_widgetLightGray));
                } else if (today.isEqual(flaggedItem.date.plusDays(1))) {
                    titleText = context.getResources().getString(R.string.yesterday) + " " + flaggedItem.date.getDayOfMonth();
                    dvh.titleText.setText(titleText);
                    dvh.titleText.setTextColor(ResourceUtils.resolveThemeAttribute(context, R.attr.theme_color_widgetGray_to_widgetLightGray));
                } else {
                    setDayTitle(dvh.titleText, flaggedItem.date, true);
                    dvh.titleText.setTextColor(ResourceUtils.resolveThemeAttribute(context, R.attr.theme_color_widgetGray_to_widgetLightGray));
                }
                // The add icon opens the add-item dialog for this header's date.
                dvh.iconView.setOnClickListener(v -> onAddCalendarItemClick(flaggedItem, v));

                break;

            // diary data row
            case 7:
                // Diary rows of every subType share one holder class, so common views are first
                // reset to neutral colors and hidden extras; each subType branch then sets only
                // what it uses.
                TrainingDetailViewHolder tdh = (TrainingDetailViewHolder) holder;
                WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem baseDiaryItem = (WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem) basicItem;
                // Same lazy measurement as the day header; the footer multiplies this height by
                // its index.
                if ((dayItemHeight = holder.itemView.getMeasuredHeight()) == 0) {
                    holder.itemView.measure(0, 0);
                    dayItemHeight = holder.itemView.getMeasuredHeight();
                }
                int otherColor = ResourceUtils.resolveThemeAttribute(context, R.attr.theme_color_widgetGray_to_widgetLightGray);
                tdh.distanceText.setTextColor(otherColor);
                tdh.dateText.setTextColor(otherColor);
                tdh.durationText.setTextColor(otherColor);
                tdh.paceText.setTextColor(selectedColor);
                tdh.recoveryGlyph.setVisibility(View.GONE);
                tdh.heartRateText.setVisibility(View.GONE);
                tdh.noteGlyph.setVisibility(View.GONE);

                // subType selects the row kind: 0 session, 1 target, 2 fitness, 3 orthostatic, 4
                // jump, 5 ECG, 6 SpO2.
                switch (baseDiaryItem.subType) {

                    // training session
                    case 0: {
                        WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem trainingSessionItem = (WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem) basicItem;
                        tdh.dateText.setText(trainingSessionItem.timeText);
                        tdh.distanceText.setText(trainingSessionItem.title);
                        tdh.durationText.setText(trainingSessionItem.durationText);

                        if (trainingSessionItem.linkShared == true) {
                            tdh.noteGlyph.setVisibility(View.VISIBLE);
                        }

                        // Performance tests show their result instead of the session duration: the
                        // value is bold via HTML, the pace line describes the result, and the
                        // glyph uses orange.
                        if (trainingSessionItem.performanceTestType.equals(PerformanceTestType.NONE) == false) {
                            Spanned spanned;
                            if (trainingSessionItem.performanceTestType.equals(PerformanceTestType.RUNNING_TEST)) {
                                // The value is formatted with %d, so vo2Max 48 produces
                                // "<b>48</b>" followed by the vo2max text.
                                spanned = Html.fromHtml(String.format(Locale.getDefault(),
                                        "<b>%d</b>%s", trainingSessionItem.vo2Max, context.getText(R.string.vo2max)));
                                if (RunningTestResultType.MAXIMAL.name().equals(trainingSessionItem.runningTestCategory)) {
                                    tdh.paceText.setText(context.getText(R.string.fitness));
                                } else {
                                    tdh.paceText.setText(context.getText(R.string.endurance));
                                }
                                tdh.distanceText.setText(context.getText(R.string.running_test));
                            } else if(trainingSessionItem.performanceTestType.equals(PerformanceTestType.WALKING_TEST)) {
                                spanned = Html.fromHtml(String.format(Locale.getDefault(),
                                        "<b>%d</b>%s", trainingSessionItem.vo2Max, context.getText(R.string.vo2max)));
                                tdh.paceText.setText(TrainingAnalysisHelperKotlin.getVo2MaxFitnessTextRes(trainingSessionItem.walkingFitnessClass));
                            } else {
                                // Any non-NONE type other than running and walking is shown as a
                                // cycling FTP result in watts.
                                spanned = Html.fromHtml(String.format(Locale.getDefault(),
                                        "<b>%d</b> %s", trainingSessionItem.ftp, context.getText(R.string.watt)));
                                tdh.distanceText.setText(context.getText(R.string.cycling_ftp_test));
                                tdh.paceText.setText(context.getText(R.string.functional_threshold_power));
                            }
                            tdh.durationText.setTypeface(null, Typeface.NORMAL);
                            tdh.durationText.setText(spanned);
                            tdh.durationText.setVisibility(View.VISIBLE);
                            tdh.paceText.setVisibility(View.VISIBLE);
                            tdh.ballsView.setVisibility(View.GONE);
                            tdh.paceText.setTextColor(ContextCompat.getColor(context, R.color.orange));
                            bindTrainingDetailGlyph(tdh, trainingSessionItem.categoryLabel, R.color.orange, false);
                        } else {
                            tdh.durationText.setTypeface(null, Typeface.BOLD);

                            // OLD load views show load text; other non-NONE views show balls, and
                            // a null or NONE view shows neither.
                            if (trainingSessionItem.trainingLoadView != null && trainingSessionItem.trainingLoadView != TrainingLoadView.NONE) {
                                if (trainingSessionItem.trainingLoadView == TrainingLoadView.OLD) {
                                    tdh.paceText.setText(trainingSessionItem.trainingLoadText);
                                    tdh.paceText.setVisibility(View.VISIBLE);
                                    tdh.ballsView.setVisibility(View.GONE);
                                } else {
                                    tdh.paceText.setVisibility(View.GONE);
                                    tdh.ballsView.setVisibility(View.VISIBLE);
                                    // Negative load levels are shown with zero active balls.
                                    if (trainingSessionItem.trainingLoadLevel > -1) {
                                        tdh.ballsView.setActiveBallsCount(trainingSessionItem.trainingLoadLevel);
                                    } else {
                                        tdh.ballsView.setActiveBallsCount(0);
                                    }
                                }
                            } else {
                                tdh.paceText.setVisibility(View.GONE);
                                tdh.ballsView.setVisibility(View.GONE);
                            }
                            tdh.durationText.setVisibility(View.VISIBLE);

                            if (trainingSessionItem.targetLabel != null &&
                                    trainingSessionItem.targetLabel.length() > 0) {
                                tdh.recoveryGlyph.setGlyph(trainingSessionItem.targetLabel);
                                tdh.recoveryGlyph.setVisibility(View.VISIBLE);
                            } else {
                                tdh.recoveryGlyph.setVisibility(View.GONE);
                            }
                            bindTrainingDetailGlyph(tdh, trainingSessionItem.categoryLabel,
                                    R.color.flow_blue, false);
                            // Clears any onDayTouch listener left from a target row, so dragStartX
                            // is recorded only for target rows.
                            tdh.itemView.setOnTouchListener(null);
                        }
                        // Any session row opens analysis on tap, including performance tests.
                        tdh.itemView.setOnClickListener(v -> onTrainingSessionClick(trainingSessionItem, v));
                        // Team trainings recorded on "polar pro" get no long-click delete. The
                        // listener is cleared in this branch, so a recycled view does not keep an
                        // earlier one.
                        if (trainingSessionItem.modelName != null &&
                                trainingSessionItem.modelName.toLowerCase().equals("polar pro")) {
                            Logger.info(LOG_TAG, "TrainingSession is a team training, do not set onLongClickListener for the training id: " + trainingSessionItem.timeMillis);
                            tdh.itemView.setOnLongClickListener(null);
                        } else {
                            tdh.itemView.setOnLongClickListener(v -> onPerformanceTestLongClick(trainingSessionItem, v));
                        }
                        break;
                    }

                    // training target
                    case 1: {
                        WeekTrainingDiaryRecyclerViewItems.TrainingTargetItem trainingTargetItem = (WeekTrainingDiaryRecyclerViewItems.TrainingTargetItem) basicItem;
                        int blackColor = ResourceUtils.resolveThemeAttribute(context, R.attr.theme_color_surfaceBg_to_textPrimary);
                        tdh.distanceText.setTextColor(blackColor);
                        tdh.durationText.setTextColor(blackColor);
                        tdh.dateText.setTextColor(blackColor);
                        tdh.paceText.setTextColor(ContextCompat.getColor(context, trainingTargetItem.sessionResultTypeColor));
                        // sessionResultType is a string resource id, and 0 means no result, which
                        // hides the pace line.
                        if (trainingTargetItem.sessionResultType != 0) {
                            tdh.paceText.setText(trainingTargetItem.sessionResultType);
                            tdh.paceText.setVisibility(View.VISIBLE);
                        } else {
                            tdh.paceText.setVisibility(View.GONE);
                        }
                        tdh.ballsView.setVisibility(View.GONE);
                        tdh.distanceText.setText(trainingTargetItem.title);
                        tdh.durationText.setAllCaps(true);
                        tdh.durationText.setText(trainingTargetItem.valueText);
                        tdh.dateText.setText(trainingTargetItem.timeText);
                        tdh.durationText.setVisibility(View.VISIBLE);
                        bindTrainingDetailGlyph(tdh, trainingTargetItem.categoryLabel,
                                R.color.flow_green, trainingTargetItem.hasTrainingProgram);
                        tdh.itemView.setOnClickListener(v -> openTrainingTarget(trainingTargetItem, v));
                        tdh.itemView.setOnLongClickListener(null);
                        // Only target rows record the touch x used for dragging a target to
                        // another week.
                        tdh.itemView.setOnTouchListener((v, event) -> onDayTouch(v, event));
                        break;
                    }

                    // fitness test
                    case 2: {
                        WeekTrainingDiaryRecyclerViewItems.FitnessTestItem fitnessTestItem = (WeekTrainingDiaryRecyclerViewItems.FitnessTestItem) basicItem;
                        tdh.dateText.setText(fitnessTestItem.timeText);
                        tdh.distanceText.setText(fitnessTestItem.title);
                        tdh.durationText.setText(String.valueOf(fitnessTestItem.ownIndex));
                        tdh.durationText.setVisibility(View.VISIBLE);
                        tdh.paceText.setVisibility(View.VISIBLE);
                        tdh.paceText.setTextColor(defaultColor);
                        tdh.ballsView.setVisibility(View.GONE);
                        bindTrainingDetailGlyph(tdh, fitnessTestItem.categoryLabel,
                                R.color.orange, false);
                        // On the first fitness row the level table is loaded on a new thread and
                        // the text is filled in later; after that the cached table fills it
                        // directly.
                        if (fitnessTestLevel == null) {
                            new Thread(() -> loadFitnessLevel(fitnessTestItem, tdh)).start();
                        } else {
                            FitnessTestLevel.FitnessLevel level = fitnessTestLevel.getLevelForValue(fitnessTestItem.ownIndex);
                            tdh.paceText.setText(fitnessTestLevel.getText(level));
                        }
                        tdh.itemView.setOnClickListener(v -> openFitnessTestResult(fitnessTestItem, v));
                        tdh.itemView.setOnTouchListener(null);
                        tdh.itemView.setOnLongClickListener(v -> onFitnessTestLongClick(fitnessTestItem, v));
                        break;
                    }
                    // orthostatic test
                    case 3: {
                        WeekTrainingDiaryRecyclerViewItems.OrthostaticTestItem orthostaticTestItem = (WeekTrainingDiaryRecyclerViewItems.OrthostaticTestItem) basicItem;
                        tdh.distanceText.setText(orthostaticTestItem.title);
                        // Orthostatic rows show only title and date; the recovery label is set but
                        // its view stays hidden.
                        tdh.dateText.setText(orthostaticTestItem.utcDate);
                        tdh.durationText.setVisibility(View.GONE);
                        tdh.ballsView.setVisibility(View.GONE);
                        tdh.paceText.setVisibility(View.GONE);
                        tdh.paceText.setTextColor(defaultColor);
                        tdh.paceText.setText(orthostaticTestItem.recoveryLabel);
                        bindTrainingDetailGlyph(tdh, orthostaticTestItem.categoryLabel,
                                R.color.orange, false);
                        tdh.itemView.setOnTouchListener(null);
                        tdh.itemView.setOnClickListener(v -> openOrthostaticResult(orthostaticTestItem, v));
                        tdh.itemView.setOnLongClickListener(null);
                        break;
                    }

                    // jump test
                    case 4: {
                        WeekTrainingDiaryRecyclerViewItems.JumpTestItem jumpTestItem = (WeekTrainingDiaryRecyclerViewItems.JumpTestItem) basicItem;
                        // Jump rows show value, secondary label and unit, and reuse the heart rate
                        // text view for the unit.
                        tdh.distanceText.setText(jumpTestItem.typeLabel);
                        tdh.dateText.setText(jumpTestItem.utcDate);
                        tdh.ballsView.setVisibility(View.GONE);
                        tdh.durationText.setVisibility(View.VISIBLE);
                        tdh.durationText.setText(jumpTestItem.valueText);
                        tdh.paceText.setVisibility(View.VISIBLE);
                        tdh.paceText.setText(jumpTestItem.secondaryLabel);
                        tdh.paceText.setTextColor(defaultColor);
                        tdh.heartRateText.setVisibility(View.VISIBLE);
                        tdh.heartRateText.setText(jumpTestItem.unitText);
                        bindTrainingDetailGlyph(tdh, jumpTestItem.categoryLabel,
                                R.color.orange, false);
                        tdh.itemView.setOnTouchListener(null);
                        tdh.itemView.setOnClickListener(v -> openJumpTestResult(jumpTestItem, v));
                        tdh.itemView.setOnLongClickListener(null);
                        break;
                    }

                    // ECG test
                    case 5: {
                        WeekTrainingDiaryRecyclerViewItems.EcgItem ecgItem = (WeekTrainingDiaryRecyclerViewItems.EcgItem) basicItem;
                        tdh.distanceText.setText(ecgItem.title);
                        tdh.dateText.setText(ecgItem.utcDate);
                        tdh.ballsView.setVisibility(View.GONE);
                        tdh.durationText.setVisibility(View.VISIBLE);
                        tdh.durationText.setText(ecgItem.valueText);
                        tdh.paceText.setVisibility(View.VISIBLE);
                        tdh.paceText.setText(ecgItem.upperTitle);
                        tdh.paceText.setTextColor(defaultColor);
                        tdh.heartRateText.setVisibility(View.VISIBLE);
                        tdh.heartRateText.setText(ecgItem.unitText);
                        bindTrainingDetailGlyph(tdh, ecgItem.categoryLabel,
                                R.color.orange, false);
                        tdh.itemView.setOnTouchListener(null);
                        tdh.itemView.setOnClickListener(v -> openEcgAnalysis(ecgItem, v));
                        tdh.itemView.setOnLongClickListener(view -> onEcgLongClick(ecgItem, view));
                        break;
                    }

                    // SpO2 test
                    case 6: {
                        WeekTrainingDiaryRecyclerViewItems.Spo2Item spo2Item = (WeekTrainingDiaryRecyclerViewItems.Spo2Item) basicItem;
                        tdh.distanceText.setText(spo2Item.title);
                        tdh.dateText.setText(spo2Item.utcDate);
                        tdh.ballsView.setVisibility(View.GONE);
                        tdh.durationText.setVisibility(View.VISIBLE);
                        tdh.durationText.setText(spo2Item.valueText);
                        tdh.paceText.setVisibility(View.VISIBLE);
                        tdh.paceText.setText(spo2Item.upperTitle);
                        tdh.paceText.setTextColor(defaultColor);
                        tdh.heartRateText.setVisibility(View.VISIBLE);
                        tdh.heartRateText.setText(spo2Item.unitText);
                        bindTrainingDetailGlyph(tdh, spo2Item.categoryLabel,
                                R.color.orange, false);
                        tdh.itemView.setOnTouchListener(null);
                        tdh.itemView.setOnClickListener(v -> openSpo2Analysis(spo2Item, v));
                        tdh.itemView.setOnLongClickListener(view -> onSpo2LongClick(spo2Item, view));
                        break;
                    }

                    // Unknown subTypes are only logged; the row keeps the neutral state from the
                    // reset above.
                    default: {
                        Logger.error(LOG_TAG, "Unknown day item type: " + baseDiaryItem.subType);
                    }
                }
                break;

            // footer filling the rest of the planning area
            case 8:
                // The footer fills the rest of the planning area. With headerHeight 120,
                // dayItemHeight 80 and index 5, itemY is 520; a planning height of 1000 gives
                // padding 480, and a planning height at or below itemY gives 0.
                int screenHeight = fragment.getPlanningHeight();
                WeekTrainingDiaryRecyclerViewItems.MarkerItem markerItem = (WeekTrainingDiaryRecyclerViewItems.MarkerItem) basicItem;
                int itemY = headerHeight + markerItem.index * dayItemHeight;
                int paddingHeight = 0;
                if (screenHeight > itemY) {
                    paddingHeight = screenHeight - itemY;
                }
                Logger.debug(LOG_TAG, "Set footer height: " + paddingHeight);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, paddingHeight);
                holder.itemView.setLayoutParams(params);
                holder.itemView.setBackgroundColor(
                        ResourceUtils.resolveThemeAttribute(context, R.attr.theme_color_widgetBg_to_widgetLightGray));
                break;

            default:
                Logger.error(LOG_TAG, "Invalid item type: " + basicItem.type);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // Views are built with the parent's context rather than the adapter's stored one.
        Context context = parentView.getContext();
        View rowView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Returns null if the inflater service is unavailable or the view type has no case, such
        // as the -1 from getItemViewType.
        if (inflater != null) {
            switch (viewType) {
                case 0:
                    rowView = inflater.inflate(R.layout.training_diary_date_item, parentView, false);
                    return new TextGlyphViewHolder(rowView);
                case 1:
                    rowView = inflater.inflate(R.layout.training_diary_days_item, parentView, false);
                    return new WeekViewHolder(rowView);
                case 2: {
                    // The weekly summary toggle shares the adapter-wide summaryToggleListener
                    // instead of creating a listener per holder.
                    MoreLessToggleView toggleView = new MoreLessToggleView(context);
                    toggleView.setMoreLessTextResourceId(R.string.polar_weekly_summary);
                    toggleView.setFooterBackgroundColor(ResourceUtils.resolveThemeAttribute(context, R.attr.theme_color_widgetBg_to_widgetLightGray));
                    toggleView.setInitialSelection(UserDataRepository.getInstance().isTrainingDiaryWeekSummaryToggleOn());
                    toggleView.setMoreLessToggleClickListener(summaryToggleListener);
                    toggleView.setArrowUpGlyph(R.string.arrow_up);
                    toggleView.setArrowDownGlyph(R.string.arrow_down);
                    toggleView.setContent(R.layout.week_summary_layout);
                    return new TrainingSummaryViewHolder(toggleView);
                }
                case 3: {
                    FixedToggleView fixedToggleView = new FixedToggleView(context);
                    fixedToggleView.setMoreLessTextResourceId(R.string.training_diary_season_expandable_title);
                    fixedToggleView.setInfoClickListener(v -> openPlannerInfo(context, v));
                    fixedToggleView.setInitialSelection(UserDataRepository.getInstance().isTrainingDiaryPlanningSummaryOn());
                    fixedToggleView.setMoreLessToggleClickListener(expanded -> setSummaryVisibility(context, expanded));
                    fixedToggleView.showFixedAndContent(R.layout.season_budget_view, R.layout.season_period_view, true);
                    return new SeasonPlanningViewHolder(fixedToggleView);
                }
                case 4: {
                    // The cardio load view is built programmatically, so no layout inflation is
                    // needed for this type.
                    View loadWeekView = createCardioLoadView(context);
                    return new CardioLoadViewHolder(loadWeekView);
                }
                case 5: {
                    FixedToggleView scheduleToggleView = new FixedToggleView(context);
                    scheduleToggleView.setMoreLessTextResourceId(R.string.schedule_and_progress);
                    scheduleToggleView.setInitialSelection(UserDataRepository.getInstance().isTrainingDiaryScheduleToggleOn());
                    scheduleToggleView.setInfoClickListener((v -> onScheduleInfoClick(v)));
                    scheduleToggleView.showFixedContent(R.layout.weekly_goals_view, true);
                    scheduleToggleView.setArrowVisibility(true);
                    scheduleToggleView.setMoreLessToggleClickListener(expanded -> setScheduleVisibility(context, expanded));
                    return new ScheduleViewHolder(scheduleToggleView);
                }
                case 7:
                    rowView = inflater.inflate(R.layout.training_diary_day_item_main, parentView, false);
                    return new TrainingDetailViewHolder(rowView);
                case 6:
                    rowView = inflater.inflate(R.layout.training_diary_day_item, parentView, false);
                    return new DiaryItemViewHolder(rowView);
                case 8:
                    // The footer holder needs only a context; its height is set when bound.
                    return new PlaceholderViewHolder(context);
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Dependencies the adapter fetches as a Hilt entry point from the application in the
     * constructor, giving repositories, sync factories, formatters and providers without
     * constructor arguments.
     */
    public interface TrainingDataProvider {
        AtpRepositoryCoroutineJavaAdapter getAtpRepository();

        FeatureStatusProvider getFeatureStatusProvider();

        EcgCoroutineJavaAdapter getEcgRepository();

        UserPreferencesObserver getUserPreferencesObserver();

        DurationFormatter getDurationFormatter();

        TrainingSessionRepositoryCoroutineJavaAdapter getTrainingSessionRepositoryAdapter();

        CurrentDeviceProvider getCurrentDeviceProvider();

        Spo2CoroutineJavaAdapter getSpo2Repository();

        TrainingTargetRepositoryCoroutineJavaAdapter getTrainingTargetRepository();

        CardioLoadSync getCardioLoadSync();

        TrainingSessionTargetSync getTrainingSessionTargetSync();

        FitnessTestCoroutineJavaAdapter getFitnessTestRepository();
    }

    /**
     * Negative indices are clamped to 0; a click asks the fragment to scroll to that day of the
     * week.
     */
    private class DayClickListener implements View.OnClickListener {

        private final int dayIndex;

        DayClickListener(int dayIndex) {
            if (dayIndex >= 0) {
                this.dayIndex = dayIndex;
            } else {
                this.dayIndex = 0;
            }
        }

        @Override
        public void onClick(View v) {
            fragment.scrollToDay(dayIndex);
        }
    }

    public interface ShowAllListener {
        void onShowAll();
    }

    public interface DragStartListener {
        void onDragStart();
    }

    /**
     * Holds the state of one drag gesture: the pick-up position, the last accepted drop position,
     * whether the row left its start, and a pending page change when the row is held near a screen
     * edge.
     */
    public class DragCallback extends ItemTouchHelper.Callback {

        /**
         * originalPosition is set at pick-up; position is the latest accepted drop target, or -1
         * when no move has been accepted since clearView.
         */
        int originalPosition = -1;
        int position = -1;
        /**
         * True only while the row rests somewhere other than its pick-up position; clearView acts
         * on it and then clears it.
         */
        boolean moved = false;
        final PageChangeRunnable pageChangeRunnable = new PageChangeRunnable();
        /**
         * pageChangePending prevents scheduling the runnable twice; changePageDirection is -1 for
         * left and 1 for right, and findMoveDate steps it further for each extra week it skips.
         */
        boolean pageChangePending = false;
        int changePageDirection = 0;

        /**
         * Runs 300 ms after the dragged row stays in an edge band. It ends the drag state, tries
         * to move the target into the adjacent week, and broadcasts the direction only if that
         * succeeds, so the pager can follow by the number of weeks moved.
         */
        private class PageChangeRunnable implements Runnable {

            @Override
            public void run() {
                pageChangePending = false;
                dragging = false;
                moved = false;
                if (moveTargetToWeek()) {
                    Logger.verbose(LOG_TAG, "Change diary page");
                    Intent broadcastIntent = new Intent("ACTION_TRAINING_DIARY_CHANGE_PAGE");
                    broadcastIntent.putExtra("TRAINING_DIARY_EXTRA_CHANGE_PAGE_DIRECTION", changePageDirection);
                    LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(broadcastIntent);
                }
            }
        }

        /**
         * Targets without an ecosystem id are skipped. Otherwise the id is parsed as a long and a
         * move task with the new time as an ISO UTC string is launched as a single sync.
         */
        private void moveTargetTo(TrainingSessionTarget target, DateTime dateTime) {
            if (target.getEcosystemId() == null || target.getEcosystemId().isEmpty()) {
                return;
            }
            LegacySyncManager.launchSyncSingle(dataProvider.getTrainingSessionTargetSync().createMoveTargetSyncTask(Long.
                    parseLong(target.getEcosystemId()), FormatUtils.formatIsoUtc(dateTime.getMillis())), false, true);
        }

        /**
         * Returns false when both dX and dragStartX are 0. With screen width 1080 (edge 120),
         * dragStartX 300 and dX -200, renderX is 100, which is below 120, so the direction becomes
         * -1 and true is returned.
         */
        private boolean updatePageChangeDirection(float dX) {
            if (dX == 0 && dragStartX == 0) {
                return false;
            }
            float renderX = dX + dragStartX;
            if (renderX < edgeWidth || renderX > screenWidth - edgeWidth) {
                changePageDirection = renderX > screenWidth - edgeWidth ? 1 : -1;
                return true;
            }
            return false;
        }

        /**
         * Shows the "cannot move backwards" toast and puts the item back at originalPosition; the
         * move is announced only when the RecyclerView is not computing layout, since notifying
         * during layout is not allowed.
         */
        private void revertMove(int position) {
            Toast.makeText(context, R.string.training_target_move_backwards, Toast.LENGTH_LONG).show();
            // Target move to a wrong position
            WeekTrainingDiaryRecyclerViewItems.DiaryItem movedItem = (WeekTrainingDiaryRecyclerViewItems.DiaryItem) items.get(position);
            items.remove(movedItem);
            items.add(originalPosition, movedItem);
            if (!recyclerView.isComputingLayout())
                TrainingDiaryAdapter.this.notifyItemMoved(position, originalPosition);
        }

        /**
         * Repository deletion keyed by the parsed ecosystem id; targets without one are skipped.
         */
        private void deleteTarget(TrainingSessionTarget target) {
            if (target.getEcosystemId() != null && !target.getEcosystemId().isEmpty()) {
                dataProvider.getTrainingTargetRepository().deleteTrainingTarget(Long.parseLong(target.getEcosystemId()));
            }
        }

        /**
         * Marks the target deleted locally, refreshes lastModified in its identifier, saves it,
         * and then deletes it from the repository on the BackgroundExecutor.
         */
        private void markTargetDeleted(TrainingSessionTarget target, DialogInterface dialog, int which) {
            target.setDeleted(true);
            Identifier.PbIdentifier identifier = target.getIdentifier().getProto();
            if (identifier != null) {
                identifier = Identifier.PbIdentifier.newBuilder(identifier).setLastModified(FormatUtils.currentSystemDateTime()).build();
                target.setIdentifier(identifier.toByteArray());
            }
            target.save();
            BackgroundExecutor.getInstance().execute(() -> deleteTarget(target));
        }

        /**
         * Builds and shows the confirmation on the UI thread; priority selects the dialog text
         * variant.
         */
        private void showConfirmDialog(DialogInterface.OnClickListener deleteOnClickListener, int priority) {
            DialogUtils.createAlertDialog(deleteOnClickListener,
                    context, priority)
                    .show();
        }

        /**
         * Called on the BackgroundExecutor because the feature check and the ATP lookup are
         * blocking. Adaptive training program targets get priority 6, all others 0, and the dialog
         * itself is shown on the UI thread.
         */
        private void showDeleteConfirmation(TrainingSessionTarget target, DialogInterface.OnClickListener deleteOnClickListener) {
            int priority = 0;
            if (target.getEcosystemId() != null && !target.getEcosystemId().isEmpty() &&
                    dataProvider.getFeatureStatusProvider().canBeShownToUserBlocking(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM) &&
                    dataProvider.getAtpRepository().isTargetAtpTarget(Long.parseLong(target.getEcosystemId()))) {
                priority = 6;
            }
            final int finalPriority = priority;
            fragment.requireActivity().runOnUiThread(() -> showConfirmDialog(deleteOnClickListener, finalPriority));
        }

        /**
         * Uses the last accepted drop position, or the pick-up position if none. It returns false
         * when that row is not a diary row, when the target has no proto, or when no slot is
         * found, and true when a move was launched or no target matched timeMillis.
         */
        private boolean moveTargetToWeek() {
            int targetPosition = position;
            if (targetPosition <= -1) {
                targetPosition = originalPosition;
            }
            // Only BaseDiaryItem rows carry the timeMillis used to find the stored target.
            if (!(items.get(targetPosition) instanceof WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem)) {
                Logger.warn(LOG_TAG, "Trying to convert wrong type mToPosition: " + position + " mOriginalPosition: " + originalPosition + " position: " + targetPosition);
                return false;
            }
            WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem baseDiaryItem = (WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem) items.get(targetPosition);
            LocalDate dateInCurrentWeek = dateAtPosition(targetPosition);
            Logger.verbose(LOG_TAG, "date: " + dateInCurrentWeek);

            TrainingSessionTarget target = EntityManager.getCurrentUser().getTrainingSessionTargetList().getTrainingSessionTarget(baseDiaryItem.timeMillis);
            if (target != null) {
                fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget trainingSessionTarget = target.getTrainingSessionTargetProto().getProto();
                if (trainingSessionTarget != null) {
                    DateTime startTime = DateTimeUtils.toJodaDateTimeLocal(trainingSessionTarget.getStartTime());
                    DateTime currentTime = weekStartDate.toDateTimeAtStartOfDay();
                    // Searches from the start of the week before or after this adapter's week,
                    // depending on the direction.
                    DateTime newTime = findMoveDate(startTime, changePageDirection < 0 ? currentTime.minusWeeks(1) : currentTime.plusWeeks(1));
                    if (newTime != null) {
                        Logger.info(LOG_TAG, "startTime: " + startTime + " newDate: " + newTime);
                        long timeMillis = newTime.getMillis();
                        moveTargetTo(target, newTime);
                    } else {
                        Logger.warn(LOG_TAG, "Got null move date!");
                        // When moving backwards finds no slot, deletion is offered instead, unless
                        // the target belongs to a training program.
                        if (changePageDirection < 0 && !trainingSessionTarget.hasOBSOLETETrainingProgramId()) {
                            DialogInterface.OnClickListener deleteOnClickListener = (dialog, which) -> markTargetDeleted(target, dialog, which);
                            BackgroundExecutor.getInstance().execute(() -> showDeleteConfirmation(target, deleteOnClickListener));
                        }
                        return false;
                    }
                } else
                    return false;
            }
            return true;
        }

        /**
         * Steps forward one minute at a time until no valid target exists at that exact ISO UTC
         * time; if 10:00 and 10:01 are taken, 10:00 becomes 10:02.
         */
        private DateTime nextValidTime(DateTime dateTime) {
            // Find next unused time
            while (EntityManager.getCurrentUser().trainingSessionTargetList.validTargetExists(FormatUtils.formatIsoUtc(dateTime.getMillis()))) {
                dateTime = dateTime.plusMinutes(1);
            }
            return dateTime;
        }

        @Override
        public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
            return super.getMoveThreshold(viewHolder);
        }

        /**
         * Swipe is off; rows can only be dragged, and onSwiped is therefore empty.
         */
        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        /**
         * Only type 7 diary rows with notTrainingPeaks set can be dragged, in all four directions
         * and never swiped. Each time a drag is allowed, dragStartListener is called, so it must
         * have been set.
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof TrainingDetailViewHolder) {
                final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                int position = viewHolder.getAdapterPosition();
                if (position > -1 && items.size() > position) {
                    WeekTrainingDiaryRecyclerViewItems.DiaryItem diaryItem = (WeekTrainingDiaryRecyclerViewItems.DiaryItem) items.get(position);
                    if (diaryItem.type == 7) {
                        WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem baseDiaryItem = (WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem) diaryItem;
                        if (baseDiaryItem.notTrainingPeaks) {
                            dragStartListener.onDragStart();
                            return makeMovementFlags(dragFlags, swipeFlags);
                        }
                    }
                }
            }
            return makeMovementFlags(0, 0);
        }

        /**
         * endDate is the day the dropped row would belong to. When moving up the row lands before
         * toPos, so the header above toPos - 1 decides; when moving down the header above toPos
         * decides.
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            final int fromPos = source.getAdapterPosition();
            int toPos = target.getAdapterPosition();
            final LocalDate endDate;
            if (fromPos > toPos)
                endDate = dateAtPosition(toPos - 1);
            else
                endDate = dateAtPosition(toPos);

            // Only below the header rows, onto another day's header or back to the original place
            if (toPos != (TrainingDiaryAdapter.this.getItemCount() - 1) &&
                    fromPos > -1 &&
                    toPos >= dragCounter + 5 &&
                    (getItemViewType(toPos) == 6 && endDate != dateAtPosition(originalPosition) ||
                            toPos == originalPosition)) {
                // Accepted only below the fixed top rows (toPos >= dragCounter + 5), not on the
                // last row (the footer), and either onto a type 6 day header with endDate != the
                // pick-up day's date, or back to originalPosition.
                WeekTrainingDiaryRecyclerViewItems.DiaryItem diaryItem = (WeekTrainingDiaryRecyclerViewItems.DiaryItem) items.get(fromPos);
                items.remove(diaryItem);
                items.add(toPos, diaryItem);
                TrainingDiaryAdapter.this.notifyItemMoved(fromPos, toPos);
                // Returning to the start clears moved, so clearView then reschedules nothing.
                moved = toPos != originalPosition;
                position = toPos;
                Logger.verbose(LOG_TAG, "Item moved from: " + fromPos + " to: " + toPos);

                return true;
            }
            return false;
        }

        /**
         * Walks backwards from position to the nearest FlaggedDateItem header and returns its
         * date; null if no header precedes it.
         */
        LocalDate dateAtPosition(int position) {
            while (true) {
                if (position < 0)
                    break;
                final WeekTrainingDiaryRecyclerViewItems.DiaryItem diaryItem = (WeekTrainingDiaryRecyclerViewItems.DiaryItem) items.get(position);
                if (diaryItem instanceof WeekTrainingDiaryRecyclerViewItems.FlaggedDateItem) {
                    return ((WeekTrainingDiaryRecyclerViewItems.FlaggedDateItem) diaryItem).date;
                }
                --position;
            }
            return null;
        }

        /**
         * Looks for a slot in the week starting at startDateTime and ends at Sunday-style 23:59:59
         * six days later. If the time shifted by one week is not before that end, it recurses one
         * more week and changes changePageDirection by one, so the result can land several weeks
         * away.
         */
        public DateTime findMoveDate(DateTime startTime, DateTime startDateTime) {
            DateTime now = DateTime.now();
            DateTime firstDayOfWeek = startDateTime;
            DateTime lastDayOfWeek = firstDayOfWeek.plusDays(6).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59);
            Logger.info(LOG_TAG, "firstDayOfWeek: " + firstDayOfWeek + " lastDayOfWeek: " + lastDayOfWeek);
            if (changePageDirection < 0) {
                // A backward target week that ended before now has no usable slot, so null is
                // returned and the caller may offer deletion.
                if (lastDayOfWeek.isBefore(now)) {
                    return null;
                }
                // Keeps the original time of day, one week earlier; for example a Thursday 18:00
                // target becomes the previous Thursday 18:00.
                DateTime newDate = new DateTime(startTime).minusWeeks(1);
                // A date before today is pulled forward to today with the same time of day.
                if (newDate.isBefore(now.withTimeAtStartOfDay())) {
                    newDate = new DateTime(newDate).withDate(now.toLocalDate());
                }
                // If that time today has passed, the current time of day is used and then advanced
                // to the next free minute.
                if (newDate.isBefore(now)) {
                    newDate = newDate.withTime(now.toLocalTime());
                    newDate = nextValidTime(newDate);
                }
                // A time after now is also moved to the next free minute; a time exactly equal to
                // now takes neither branch.
                if (newDate.isAfter(now)) {
                    newDate = nextValidTime(newDate);
                }
                if (newDate.isBefore(lastDayOfWeek)) {
                    return newDate;
                }
                --changePageDirection;
                Logger.info(LOG_TAG, "Going recursive: mChangePageDirection: " + changePageDirection);
                return findMoveDate(startTime.minusWeeks(1), startDateTime.minusWeeks(1));
            }
            // Forward moves need no clamping to now: the time is shifted one week later and
            // advanced to the next free minute.
            if (changePageDirection > 0) {
                DateTime newDate = new DateTime(startTime).plusWeeks(1);
                newDate = nextValidTime(newDate);
                if (newDate.isBefore(lastDayOfWeek)) {
                    return newDate;
                }
                ++changePageDirection;
                Logger.info(LOG_TAG, "Going recursive: mChangePageDirection: " + changePageDirection);
                return findMoveDate(startTime.plusWeeks(1), startDateTime.plusWeeks(1));
            }
            Logger.info(LOG_TAG, "Couldn't find suitable date!");
            return null;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        /**
         * While a drag with a recorded start x is active, entering an edge band schedules the page
         * change once, and leaving the band before 300 ms cancels it.
         */
        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            if (dragging && dragStartX > -1) {
                if (updatePageChangeDirection(dX)) {
                    if (pageChangePending == false) {
                        pageChangePending = true;
                        handler.postDelayed(pageChangeRunnable, 300);
                    }
                } else {
                    if (pageChangePending) {
                        pageChangePending = false;
                        handler.removeCallbacks(pageChangeRunnable);
                    }
                }
            }
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // On release viewHolder is null and the index is -1, so only a pick-up records
            // originalPosition and starts dragging.
            int index = viewHolder == null ? -1 : viewHolder.getAdapterPosition();
            if (index > -1) {
                originalPosition = index;
                dragging = true;
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * Called when the drag ends: resets drag state, and if the row ended away from its start,
         * moves the target to the header's date while keeping its time of day, choosing the time
         * by whether that date is today, in the past or in the future.
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The position is read before super.clearView, so it refers to where the row was
            // dropped.
            int index = viewHolder.getAdapterPosition();
            super.clearView(recyclerView, viewHolder);
            dragging = false;
            position = -1;
            dragStartX = -1;
            if (moved && index > -1 && index < TrainingDiaryAdapter.this.getItemCount()) {
                WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem diaryItem = (WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem) items.get(index);
                LocalDate dateInCurrentWeek = dateAtPosition(index);
                Logger.info(LOG_TAG, "date: " + dateInCurrentWeek);
                TrainingSessionTarget target = EntityManager.getCurrentUser().getTrainingSessionTargetList().getTrainingSessionTarget(diaryItem.timeMillis);
                if (target != null) {
                    LocalDate date = dateAtPosition(index);
                    fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget trainingSessionTarget = target.getTrainingSessionTargetProto().getProto();
                    if (trainingSessionTarget != null && date != null) {
                        DateTime startTime = DateTimeUtils.toJodaDateTimeLocal(trainingSessionTarget.getStartTime());
                        // withDate keeps the original time of day; a 07:30 target dropped under a
                        // later day's header becomes 07:30 on that day.
                        DateTime newDate = new DateTime(startTime).withDate(date);
                        Logger.verbose(LOG_TAG, "startTime: " + startTime + " newDate: " + newDate);
                        if (date.equals(LocalDate.now())) {
                            if (newDate.isBeforeNow()) {
                                // The date is today and passed already
                                DateTime now = DateTime.now();
                                // The current time is rounded with roundToHalfHour, and the result
                                // is used only if it is still on the target date.
                                now = DateTimeUtils.roundToHalfHour(now);
                                if (now.toLocalDate().equals(date)) {
                                    // The rounded DateTime.now is same as in the weekList item
                                    now = nextValidTime(now);
                                    moveTargetTo(target, now);
                                } else {
                                    // The rounded half hour would go to the next day, so set the time to a minute from now
                                    now = DateTime.now().plusMinutes(1).withSecondOfMinute(0).withMillisOfSecond(0);
                                    now = nextValidTime(now);
                                    if (now.toLocalDate().isEqual(LocalDate.now())) {
                                        // The date didn't change, move to that
                                        moveTargetTo(target, now);
                                    } else {
                                        // The date go over the next day, no move target! Revert move
                                        revertMove(index);
                                    }
                                }
                            } else {
                                // The date is today and not passed yet
                                newDate = nextValidTime(newDate);
                                // A later time today only needs a free minute; no rounding is
                                // applied.
                                moveTargetTo(target, newDate);
                            }
                        } else if (newDate.isBefore(DateTime.now())) {
                            // Target move to a wrong position
                            revertMove(index);
                        } else {
                            // Target date is in future
                            newDate = nextValidTime(newDate);
                            moveTargetTo(target, newDate);
                        }
                    }
                }
            }
            // Cleared unconditionally so the next gesture starts without a pending move.
            moved = false;
        }
    }
}
