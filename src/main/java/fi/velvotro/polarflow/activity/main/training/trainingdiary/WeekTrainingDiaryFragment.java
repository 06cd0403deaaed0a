/*
 * Builds and keeps current a scrollable diary for one week: training sessions, training targets,
 * fitness, jump and orthostatic tests, ECG and SpO2 records, plus summary cards above the days. A
 * full load runs as DataLoadRunnable on a private HandlerThread; it builds fresh lists locally and
 * posts them as a LoadResult to UiUpdateHandler, which swaps them into the fields the adapter
 * reads. Single changes arrive through LiveData observers, an Rx preference stream and local
 * broadcasts; each posts an ItemLoadRunnable that builds one diary item and sends an ItemUpdate,
 * which applyItemChange merges into items, dayItems, hiddenItems and the session, proto and target
 * lists. Positions are worked out from day-header rows, so these lists must stay in step, and
 * updatesPaused and viewReady stop work after logout or view teardown.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.google.protobuf.GeneratedMessageV3;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingLoadUtils;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingLoadView;
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider;
import fi.velvotro.polarflow.core.utils.DurationFormatter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.atp.AtpRepository;
import fi.velvotro.polarflow.data.atp.AtpRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepository;
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepositoryCoroutineAdapter;
import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.ecg.EcgCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.ecg.EcgRepository;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository;
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync;
import fi.velvotro.polarflow.data.jumptest.JumpTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.jumptest.JumpTestLocalReference;
import fi.velvotro.polarflow.data.jumptest.JumpTestRepository;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepository;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestLocalReference;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestRepository;
import fi.velvotro.polarflow.data.seasonplanning.SeasonPlanningItem;
import fi.velvotro.polarflow.data.spo2.Spo2CoroutineJavaAdapter;
import fi.velvotro.polarflow.data.spo2.Spo2Repository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface;
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionSync;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationUtils;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.atp.TrainingProgramWeekProgress;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.ecg.EcgListData;
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestResultData;
import fi.velvotro.polarflow.models.spo2.Spo2ListData;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.models.userpreferences.UserPreferencesData;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.KotlinUtils;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.ValueUnitView;
import fi.velvotro.remote.representation.protobuf.TrainingSession;
import fi.velvotro.remote.representation.protobuf.Types;

import app.messaging.BackgroundExecutor;
import app.units.UnitConverter;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.Triple;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.ISODateTimeFormat;

import timeutil.DateTimeUtils;

/**
 * The fields with no access modifier (repositories, adapters, syncs, formatter, feature provider,
 * DAO) are never assigned in this class, so they must be filled in before onCreateView runs, which
 * dereferences most of them straight away. The setters further down have to be called before
 * onCreateView for the same reason: their values are handed to the adapter there.
 */
public class WeekTrainingDiaryFragment extends BaseInjectableDayFragment {
    /**
     * Key for the week's first day. onSaveInstanceState stores the LocalDate here as a
     * Serializable, and onCreateView reads it back before it builds the worker thread, whose name
     * needs weekStart.
     */
    public static final String BUNDLE_WEEK_START = "fi.velvotro.polarflow.activity.main.training.trainingdiary.WEEK_START_DATE";
    /**
     * Key for the unit preference saved with the instance state. On restore it defaults to false,
     * meaning metric, when absent.
     */
    private static final String BUNDLE_IS_IMPERIAL_UNITS =
            "fi.velvotro.polarflow.activity.main.training.trainingdiary.BUNDLE_IS_IMPERIAL_UNITS";
    /**
     * Key for the start-of-week enum, stored as its protobuf number. On restore it falls back to
     * number 1 when absent.
     */
    private static final String BUNDLE_START_DATE_OF_WEEK =
            "fi.velvotro.polarflow.activity.main.training.trainingdiary.START_DATE_OF_WEEK";

    /**
     * Message codes for UiUpdateHandler. NOTIFY_SINGLE_ITEM carries an ItemUpdate, NOTIFY_ALL
     * carries a LoadResult and PLANNING_SUMMARY carries a SeasonPlanningItem. NOTIFY_FOOTER and
     * the four TOGGLE codes carry no payload and only rebind or collapse rows that already exist.
     */
    private static final int MSG_UPDATE_UI_NOTIFY_ALL = 1;
    private static final int MSG_UPDATE_UI_NOTIFY_SINGLE_ITEM = 0;
    private static final int MSG_UPDATE_UI_NOTIFY_FOOTER = 2;
    private static final int MSG_UPDATE_UI_PLANNING_SUMMARY = 3;
    private static final int MSG_UPDATE_UI_TOGGLE_PLANNING = 4;
    private static final int MSG_UPDATE_UI_TOGGLE_WEEK_SUMMARY = 5;
    private static final int MSG_UPDATE_UI_TOGGLE_CARDIO_LOAD = 6;
    private static final int MSG_UPDATE_UI_TOGGLE_SCHEDULE = 7;

    private static final String TAG = "WeekTrainingDiaryFragment";

    /**
     * Kept so scrollToDay can call scrollToPositionWithOffset. It is created in onCreateView and
     * stays null before that, which scrollToDay checks.
     */
    private LinearLayoutManager layoutManager;
    UserPreferencesObserver preferencesObserver;
    DeviceDao deviceDao;
    DeviceRepository deviceRepository;
    AtpRepository atpRepository;
    AtpRepositoryCoroutineJavaAdapter atpAdapter;
    FeatureStatusProvider featureStatusProvider;
    DurationFormatter durationFormatter;
    private WeekTrainingDiaryViewModel viewModel;
    /**
     * uiHandler is built with the no-Looper Handler constructor inside onCreateView, so it runs on
     * the main thread. workerHandler runs on handlerThread. Every change to items and the adapter
     * goes through uiHandler, while database reads go through workerHandler. onDestroyView nulls
     * workerHandler and handlerThread but leaves uiHandler set, so its handlers rely on
     * updatesPaused to ignore late messages.
     */
    private Handler uiHandler;
    private Handler workerHandler;
    private HandlerThread handlerThread;
    private TrainingDiaryAdapter.ShowAllListener headerListener;
    private TrainingDiaryAdapter.DragStartListener dragStartListener;
    private CalendarTabFragment.CalendarTabCallback calendarTabCallback;
    /**
     * Used to decide whether this fragment shows the current week (buildTrainingLoadTriple) and
     * passed to the adapter. onSaveInstanceState calls getNumber on it, so it must be set before
     * the state is saved.
     */
    private Types.PbStartDayOfWeek startDayOfWeek;
    private Observer jumpTestsObserver;
    private Observer jumpTestDeletedObserver;
    private Observer orthostaticObserver;
    private Observer activeProgramObserver;
    private Observer linkShareObserver;
    FitnessTestRepository fitnessTestRepository;
    JumpTestRepository jumpTestRepository;
    OrthostaticTestRepository orthostaticTestRepository;
    FitnessTestCoroutineJavaAdapter fitnessTestAdapter;
    /**
     * Written by DataLoadRunnable on the worker thread and replaced by updateSeasonPlanning on the
     * main thread. The planning row in items is found by building a SeasonItem from this value, so
     * the field must match the row that is shown.
     */
    private SeasonPlanningItem seasonPlanningItem;
    EcgRepository ecgRepository;
    /**
     * Day-of-month of each of the seven days, index 0 being weekStart. Records are placed by
     * matching their day-of-month against this list, which works because seven straight days never
     * repeat a day-of-month. For example, a week starting on the 29th of a 31-day month gives [29,
     * 30, 31, 1, 2, 3, 4], so a record on the 2nd lands at day index 4.
     */
    private List weekDayNumbers;
    EcgCoroutineJavaAdapter ecgAdapter;
    private ViewPager viewPager;
    Spo2Repository spo2Repository;
    private ProgressBar progressBar;
    Spo2CoroutineJavaAdapter spo2Adapter;
    OrthostaticTestCoroutineJavaAdapter orthostaticTestAdapter;
    JumpTestCoroutineJavaAdapter jumpTestAdapter;
    PhysicalInformationCoroutineJavaAdapter physicalInformationAdapter;
    LinkShareRepository linkShareRepository;
    CardioLoadRepository cardioLoadRepository;
    CardioLoadRepositoryCoroutineAdapter cardioLoadAdapter;
    TrainingSessionRepository trainingSessionRepository;
    TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionAdapter;
    TrainingSessionSync trainingSessionSync;
    FitnessTestSync fitnessTestSync;
    /**
     * Built in onCreateView with the very list objects items, trainingProtos and weekSummaryItems.
     * Those lists are therefore only ever mutated in place (clear/addAll), never reassigned, so
     * the adapter keeps seeing the current contents.
     */
    private TrainingDiaryAdapter adapter;
    TrainingSessionTargetRepository trainingSessionTargetRepository;
    /**
     * Flat row list the RecyclerView shows. When collapsed it holds only the rows before the first
     * day header, and the rest sits in hiddenItems.
     */
    private final List items = new ArrayList<>();
    /**
     * trainingSessions and trainingProtos are parallel: index i of one matches index i of the
     * other. addItem, replaceItem and removeSessionFromLists all touch both at the same index to
     * keep that pairing.
     */
    private final List trainingSessions = new ArrayList<>();
    /**
     * A copy-on-write list, because saveMatchingTarget iterates it on the worker thread while
     * applyItemChange and NOTIFY_ALL change it on the main thread. Iteration then runs over a
     * snapshot and cannot throw ConcurrentModificationException.
     */
    private final List trainingTargets = new CopyOnWriteArrayList<>();
    private final List trainingProtos = new ArrayList<>();
    /**
     * The four grid cards rebuilt by updateTrainingLoadCards and read by the adapter.
     */
    private final List weekSummaryItems = new ArrayList<>();
    /**
     * Seven lists, one per day offset from weekStart, holding the BaseDiaryItems of that day in
     * comparator order. After clearAllLists it holds no lists at all until NOTIFY_ALL refills it,
     * so any dayItems.get(day) before that would throw.
     */
    private final List dayItems = new ArrayList<>();
    /**
     * Stays null until setWeekStart or a restored bundle sets it. Nearly every date check and
     * onCreateView itself dereference it.
     */
    private LocalDate weekStart = null;
    /**
     * Last known emptiness of the week. updateWeekStatsVisibility compares it with the freshly
     * computed state to decide whether to add or remove the week-stats FlagItem and the footer
     * marker.
     */
    private boolean weekEmpty = true;
    /**
     * Set to true by the logout broadcast and by onDestroyView, and reset to false only at the top
     * of onCreateView. Runnables check it between steps, and handlers check it before touching
     * lists, so work already queued turns into a no-op.
     */
    private boolean updatesPaused = false;
    private boolean hasHeartRateData = false;
    private boolean useImperialUnits = false;
    /**
     * Becomes true at the end of onCreateView and false in onDestroyView. Observer callbacks
     * return early while it is false, so events that arrive before the lists and worker exist are
     * dropped.
     */
    private boolean viewReady = false;
    /**
     * Set only when a full load has been applied. Cardio-load updates are ignored until then,
     * because updateCardioLoadStatus inserts into items at fixed offsets that assume the loaded
     * layout.
     */
    private boolean dataLoaded = false;
    /**
     * hasCardioLoad and hasTrainingLoad are only ever switched on by DataLoadRunnable, never off,
     * so once any device supports a feature it stays enabled for this fragment instance across
     * reloads.
     */
    private boolean hasCardioLoad = false;
    private boolean hasTrainingLoad = false;
    private TrainingLoadView trainingLoadView = TrainingLoadView.NONE;
    /**
     * Rows from the first day header to the end while collapsed. dayIndexToPosition and
     * applyItemChange index into it instead of items in that state, and changes to it are not
     * reported to the adapter because these rows are not displayed.
     */
    private List hiddenItems = new ArrayList<>();
    private boolean collapsed = false;
    /**
     * One instance serves both session LiveData sources, which are registered with observeForever.
     * That lets onDestroyView remove it from both by identity.
     */
    private final Observer trainingSessionObserver = tsi -> onTrainingSessionChanged((TrainingSessionInterface) tsi);
    /**
     * The two session LiveData objects are kept so onDestroyView can remove the forever-observer
     * from exactly the instances it was added to.
     */
    private LiveData updatedSessionsLiveData = null;
    private LiveData legacySessionsLiveData = null;
    private Observer fitnessTestObserver = null;
    private Observer legacyFitnessTestObserver = null;
    private final Observer ecgUpdatedObserver = listData -> onEcgUpdated((EcgListData) listData);
    private final Observer ecgDeletedObserver = id -> onEcgDeleted((String) id);
    private final Observer spo2UpdatedObserver = data -> onSpo2Updated((Spo2ListData) data);
    private final Observer spo2DeletedObserver = recordId -> onSpo2Deleted((String) recordId);
    /**
     * Subscription to preference changes. It is disposed and nulled in onDestroyView so no unit
     * change can post a reload after the worker is gone.
     */
    private Disposable preferencesDisposable = null;

    /**
     * Registered through LocalBroadcastManager in onCreateView and unregistered in onDestroyView.
     * It turns logout, planning, visibility-toggle and entity-updated broadcasts into uiHandler
     * messages or worker runnables. Intents with no action are ignored.
     */
    private final BroadcastReceiver dayChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // date stays null unless a training-session-target extra produces one, and only a
            // non-null date leads to a runnable or a schedule refresh. type 1 is the target code
            // ItemLoadRunnable uses to reload a target by id.
            LocalDate date = null;
            int type = 1;
            if (action.equals("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT")) {
                Logger.info(TAG, "onReceive(): ACTION_LOG_OUT()");
                // Drops queued worker loads and pauses all updates until a new view is created. A
                // load already running stops at its next updatesPaused check.
                if (workerHandler != null) {
                    workerHandler.removeCallbacksAndMessages(null);
                }
                updatesPaused = true;
            } else if (action.equals("fi.velvotro.polarflow.data.ENTITY_UPDATED")
                    && intent.hasExtra("fi.velvotro.polarflow.data.SEASON_PLANNING_ITEM")) {
                SeasonPlanningItem planningItem = (SeasonPlanningItem) intent.getParcelableExtra("fi.velvotro.polarflow.data.SEASON_PLANNING_ITEM");
                // Accepts the planning item only if its date is the Thursday of the ISO week
                // containing weekStart plus three days. For a Monday weekStart, plusDays(3) is
                // already Thursday. For a Sunday weekStart, plusDays(3) is a Wednesday and
                // withDayOfWeek(4) moves it to the next day, Thursday. weekStart is dereferenced
                // here, so it must be set whenever these broadcasts can arrive.
                if (uiHandler != null && !updatesPaused && planningItem != null
                        && new LocalDate(planningItem.getDate()).equals(weekStart.plusDays(3).withDayOfWeek(4))) {
                    uiHandler.obtainMessage(MSG_UPDATE_UI_PLANNING_SUMMARY, planningItem).sendToTarget();
                }
            } else if (action.equals("toggle_summary_visibility")) {
                // Each visibility toggle is turned into a message, so the UI rebind runs after any
                // updates already queued on uiHandler.
                if (uiHandler != null && !updatesPaused) {
                    uiHandler.obtainMessage(MSG_UPDATE_UI_TOGGLE_PLANNING).sendToTarget();
                }
            } else if (action.equals("toggle_week_summary_visibility")) {
                if (uiHandler != null && !updatesPaused) {
                    uiHandler.obtainMessage(MSG_UPDATE_UI_TOGGLE_WEEK_SUMMARY).sendToTarget();
                }
            } else if (action.equals("toggle_cardio_load_visibility")) {
                if (uiHandler != null && !updatesPaused) {
                    uiHandler.obtainMessage(MSG_UPDATE_UI_TOGGLE_CARDIO_LOAD).sendToTarget();
                }
            } else if (action.equals("toggle_schedule_visibility")) {
                if (uiHandler != null && !updatesPaused) {
                    uiHandler.obtainMessage(MSG_UPDATE_UI_TOGGLE_SCHEDULE).sendToTarget();
                }
            } else if (action.equals("fi.velvotro.polarflow.data.ENTITY_UPDATED")
                    && intent.hasExtra("fi.velvotro.polarflow.data.ID") && viewReady) {
                // Marks a target that left this week from a day inside it. ItemLoadRunnable then
                // places it on its old day and flags it deleted, so the old row is removed.
                boolean deleteMovedTarget = false;
                if (intent.hasExtra("fi.velvotro.polarflow.data.TRAINING_SESSION_TARGET")) {
                    TrainingSessionTarget target = (TrainingSessionTarget) intent.getParcelableExtra("fi.velvotro.polarflow.data.TRAINING_SESSION_TARGET");
                    // Picks which day the change belongs to. If a target moved from Tuesday of
                    // this week into next week, targetDate is outside and oldDate is inside, so
                    // date becomes oldDate and deleteMovedTarget is set. If it moved into this
                    // week, targetDate is inside and is used. If both dates are outside, date is
                    // the outside targetDate and the code below only refreshes the schedule card.
                    if (target != null) {
                        LocalDate targetDate = new LocalDate(FormatUtils.parseDateTime(target.getDate()));
                        if (!isDateInWeek(targetDate)) {
                            String oldDate = target.getOldDate();
                            if (oldDate != null) {
                                date = new LocalDate(FormatUtils.parseDateTime(oldDate));
                                if (isDateInWeek(date)) {
                                    // Target was moved out of this week, remove it from here
                                    deleteMovedTarget = true;
                                } else {
                                    date = targetDate;
                                }
                            } else {
                                date = targetDate;
                            }
                        } else {
                            date = targetDate;
                        }
                    }
                } else {
                    type = -1;
                }
                // An in-week date queues a reload of the entity by id on the worker. Any other
                // date only refreshes the WeekProgressItem, which can show the next target for the
                // current week even when it lies outside this week's rows.
                if (date != null) {
                    if (isDateInWeek(date)) {
                        ItemLoadRunnable updateRunnable = new ItemLoadRunnable(intent.getLongExtra("fi.velvotro.polarflow.data.ID", 0L), type, deleteMovedTarget);
                        if (workerHandler != null) {
                            Logger.debug(TAG,
                                    WeekTrainingDiaryFragment.this + ": Add runnable for loading " + WeekTrainingDiaryRecyclerViewItems.typeName(type)
                                    + " deleteMovedTarget: " + deleteMovedTarget);
                            workerHandler.post(updateRunnable);
                        }
                    } else {
                        updateScheduleData();
                    }
                }
            }
        }
    };

    /**
     * Walks the visible list (hiddenItems when collapsed) and counts type-6 day headers until the
     * requested one. For example, with rows [date, selector, flag, header0, session, header1], day
     * index 1 returns 5. It returns -1 for an index outside 0..6 or when fewer headers exist, for
     * instance right after clearAllLists.
     */
    private int dayIndexToPosition(int dayIndex) {
        if (dayIndex >= 0 && dayIndex < 7) {
            int currentIndex = 0;
            int position = 0;
            for (Iterator it = (collapsed ? hiddenItems : items).iterator(); it.hasNext(); ) {
                WeekTrainingDiaryRecyclerViewItems.DiaryItem currentItem = (WeekTrainingDiaryRecyclerViewItems.DiaryItem) it.next();
                // 6 = day header
                if (currentItem.type == 6) {
                    if (currentIndex == dayIndex) {
                        return position;
                    }
                    currentIndex++;
                }
                position++;
            }
        }
        return -1;
    }

    /**
     * Applies the stored schedule toggle. When on, hidden day rows are put back; when off, they
     * are moved into hiddenItems. Both calls do nothing if the list is already in that state.
     */
    private void showDayItems() {
        if (UserDataRepository.getInstance().isTrainingDiaryScheduleToggleOn()) {
            expandFromHidden();
        } else {
            collapseToHidden();
        }
    }

    /**
     * Finds the planning row by building a SeasonItem from the current seasonPlanningItem, so the
     * result depends on SeasonItem equality and is -1 when no such row is shown.
     */
    private int findPlanningPosition() {
        return items.indexOf(new WeekTrainingDiaryRecyclerViewItems.SeasonItem(seasonPlanningItem));
    }

    /**
     * Recomputes the day-selector flags and the day-header flag for one day after its items
     * changed. The selector is expected at row 1 with type 1, and its four flags say whether the
     * day has any item, a training (subtype 0), a test (subtypes 2 to 6) or other (subtype 1). The
     * day header is read from hiddenItems when collapsed, but adapter.notifyItemChanged is still
     * called with that index.
     */
    private void updateDaySummary(int dayIndex) {
        int dayPosition = dayIndexToPosition(dayIndex);
        Logger.verbose(TAG, "updateSummaryAndDayHeader dayIndex: " + dayIndex + " dayPosition: " + dayPosition);
        WeekTrainingDiaryRecyclerViewItems.DiaryItem daySelector = ((WeekTrainingDiaryRecyclerViewItems.DiaryItem) items.get(1));
        if (daySelector != null && daySelector.type == 1) {
            Logger.debug(TAG, this + ": Update day selector at index: 1");
            boolean isDayItemExists = ((List) dayItems.get(dayIndex)).size() > 0;
            boolean isTrainingExists = false;
            boolean isTestExists = false;
            boolean isOtherExists = false;
            if (isDayItemExists) {
                // The else-if chain lets each item set at most one new flag per pass, and the
                // !flag guards skip categories already found. Every item is still visited, so a
                // day with a training first and a test later ends up with both flags set.
                for (WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem item : ((List<WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem>) dayItems.get(dayIndex))) {
                    if (!isTrainingExists && item.subType == 0) {
                        isTrainingExists = true;
                    } else if (!isTestExists && (item.subType == 2 || item.subType == 4 || item.subType == 3 || item.subType == 5 || item.subType == 6)) {
                        isTestExists = true;
                    } else if (!isOtherExists && item.subType == 1) {
                        isOtherExists = true;
                    }
                }
            }
            ((WeekTrainingDiaryRecyclerViewItems.DaySelectorItem) daySelector).setDaySelected(WeekTrainingDiaryRecyclerViewItems.DaySelectorItem.DayItemType.DAY_ITEM, dayIndex, isDayItemExists);
            ((WeekTrainingDiaryRecyclerViewItems.DaySelectorItem) daySelector).setDaySelected(WeekTrainingDiaryRecyclerViewItems.DaySelectorItem.DayItemType.TRAINING, dayIndex, isTrainingExists);
            ((WeekTrainingDiaryRecyclerViewItems.DaySelectorItem) daySelector).setDaySelected(WeekTrainingDiaryRecyclerViewItems.DaySelectorItem.DayItemType.TEST, dayIndex, isTestExists);
            ((WeekTrainingDiaryRecyclerViewItems.DaySelectorItem) daySelector).setDaySelected(WeekTrainingDiaryRecyclerViewItems.DaySelectorItem.DayItemType.OTHER, dayIndex, isOtherExists);
            adapter.notifyItemChanged(1);
        }

        WeekTrainingDiaryRecyclerViewItems.DiaryItem dayHeaderItem;
        if (collapsed)
            dayHeaderItem = ((WeekTrainingDiaryRecyclerViewItems.DiaryItem) hiddenItems.get(dayPosition));
        else
            dayHeaderItem = ((WeekTrainingDiaryRecyclerViewItems.DiaryItem) items.get(dayPosition));

        if (dayHeaderItem != null && dayHeaderItem.type == 6) {
            Logger.debug(TAG, this + ": Update day header at index: " + dayPosition);
            ((WeekTrainingDiaryRecyclerViewItems.FlaggedDateItem) dayHeaderItem).flagged = ((List) dayItems.get(dayIndex)).size() > 0;
            adapter.notifyItemChanged(dayPosition);
        }

        // The footer MarkerItem holds the number of items on the last day, so a change to day 6
        // also posts a footer refresh.
        if (dayIndex == 6) {
            uiHandler.obtainMessage(MSG_UPDATE_UI_NOTIFY_FOOTER).sendToTarget();
        }
    }

    /**
     * Position for a new planning row, just below the fixed top rows: date (0), day selector (1),
     * then the week-stats FlagItem and the cardio-load card when each is present. With both
     * present the row goes at 4, with one at 3, with neither at 2.
     */
    private int findSummaryPosition() {
        WeekTrainingDiaryRecyclerViewItems.FlagItem flagItem = new WeekTrainingDiaryRecyclerViewItems.FlagItem(hasHeartRateData);
        int weekStatsIndex = items.indexOf(flagItem);
        int cardioLoadIndex = findCardioLoadIndex();
        int summaryIndex;
        if (weekStatsIndex != -1)
            if (cardioLoadIndex != -1)
                summaryIndex = 4;
            else
                summaryIndex = 3;
        else if (cardioLoadIndex != -1)
            summaryIndex = 3;
        else
            summaryIndex = 2;
        return summaryIndex;
    }

    /**
     * Rebinds the week-stats row after its content visibility is toggled. resetSummaryPending is
     * called first so the adapter treats the summary as needing a fresh bind.
     */
    private void refreshWeekStats() {
        WeekTrainingDiaryRecyclerViewItems.FlagItem flagItem = new WeekTrainingDiaryRecyclerViewItems.FlagItem(hasHeartRateData);
        int itemPosition = items.indexOf(flagItem);
        if (itemPosition != -1) {
            adapter.resetSummaryPending();
            adapter.notifyItemChanged(itemPosition);
        }
    }

    /**
     * Index of an item within one day's list by equals, or -1. Used to find a moved target on its
     * old day.
     */
    private int findDayItemPosition(int day, WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem baseItem) {
        List dayItemList = (List) dayItems.get(day);
        for (int i = 0; i < dayItemList.size(); i++) {
            if (((WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem) dayItemList.get(i)).equals(baseItem)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True as soon as any session proto reports heart rate. A null or empty list gives false.
     */
    private boolean hasHeartRate(List sessions) {
        boolean anyHeartRate = false;
        if (sessions != null) {
            for (Iterator it = sessions.iterator(); it.hasNext(); ) {
                TrainingSession.PbTrainingSession session = (TrainingSession.PbTrainingSession) it.next();
                if (session.hasHeartRate()) {
                    anyHeartRate = true;
                    break;
                }
            }
        }
        return anyHeartRate;
    }

    /**
     * Replaces the contents with seven empty lists, one per day offset from weekStart.
     */
    private void resetDayLists(List dayItemLists) {
        dayItemLists.clear();
        for (int i = 0; i < 7; i++) {
            dayItemLists.add(new ArrayList<>());
        }
    }

    /**
     * Inclusive on both ends: weekStart through weekStart plus six days. For a Monday weekStart,
     * Monday to Sunday return true and the following Monday returns false, as does null.
     */
    private boolean isDateInWeek(LocalDate date) {
        return date != null && date.isAfter(weekStart.minusDays(1)) && date.isBefore(weekStart.plusWeeks(1));
    }

    /**
     * A positive target id marks a session done against a planned target. Such sessions are added
     * to the planned count in the workouts card.
     */
    private static boolean hasTrainingTargetId(TrainingSessionInterface tsi) {
        return tsi.getTrainingSessionTargetId() > 0L;
    }

    /**
     * Only a change in the imperial-unit flag matters. The field is updated before the reload is
     * posted, so DataLoadRunnable builds target rows with the new units and passes them on in
     * LoadResult. Other preference changes are ignored.
     */
    private void onPreferencesChanged(UserPreferencesData userPreferencesData) {
        if (!viewReady || workerHandler == null) return;

        boolean useImperialUnits = userPreferencesData.getUseImperialUnits();
        if (useImperialUnits != this.useImperialUnits) {
            Logger.debug(TAG, this + ": IsImperialUnits value changed (new value: " + useImperialUnits + ") -> reload all");
            this.useImperialUnits = useImperialUnits;
            workerHandler.post(new DataLoadRunnable());
        }
    }

    /**
     * Each updated date is posted separately, and postJumpTestLoad drops dates outside this week.
     */
    private void onJumpTestsUpdated(List jumpTestDates) {
        if (!viewReady || jumpTestDates == null) return;

        for (String date : ((List<String>) jumpTestDates)) {
            postJumpTestLoad(date, false);
        }
    }

    /**
     * deleted=true makes ItemLoadRunnable look for the existing jump-test row by its date string
     * rather than reload it. postJumpTestLoad does nothing once workerHandler is null.
     */
    private void onJumpTestDeleted(String date) {
        if (date != null) {
            postJumpTestLoad(date, true);
        }
    }

    private void onOrthostaticTestsChanged(List tests) {
        if (!viewReady || tests == null) return;

        for (DateTime dateTime : ((List<DateTime>) tests)) {
            postOrthostaticTestLoad(dateTime);
        }
    }

    /**
     * Any link-share change inside this week triggers one full reload. The method returns after
     * the first match so several changed dates do not queue several reloads.
     */
    private void onLinkSharesChanged(List dates) {
        if (!viewReady || dates == null) return;

        for (String date : ((List<String>) dates)) {
            LocalDate localDate = new LocalDate(FormatUtils.parseDateTime(date));
            if (isDateInWeek(localDate)) {
                workerHandler.post(new DataLoadRunnable());
                return;
            }
        }
    }

    /**
     * Formats the reference's date-time as an ISO string in UTC, so both fitness-test sources hand
     * postFitnessTestLoad the same kind of string.
     */
    private void onFitnessTestChanged(DataReference dr) {
        postFitnessTestLoad(dr.getDateTime().toString(ISODateTimeFormat.dateTime().withZoneUTC()), dr.isDeleted());
    }

    /**
     * The legacy source delivers the date string as the first value and the deleted flag as the
     * second.
     */
    private void onLegacyFitnessTestChanged(Pair pair) {
        postFitnessTestLoad((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    /**
     * Only the schedule card depends on the active program, so that is all that is refreshed.
     */
    private void onActiveProgramChanged(Object data) {
        if (viewReady) {
            updateScheduleData();
        }
    }

    /**
     * Factory for the activity-scoped ViewModelProvider. The provider returns an existing instance
     * if the activity already has one, so week fragments of the same activity share the same view
     * model.
     */
    private WeekTrainingDiaryViewModel createViewModel() {
        return new WeekTrainingDiaryViewModel(deviceDao);
    }

    /**
     * Called with the cardio-load statuses for this week's range. Updates before the first full
     * load, or after a pause, are dropped. The null return stands for the Unit value the Kotlin
     * callback expects.
     */
    private Unit onCardioLoadStatusesUpdated(List statuses) {
        if (dataLoaded && !updatesPaused) {
            updateCardioLoadStatus(statuses);
        }
        return null;
    }

    /**
     * Writes the rebuilt session, progress and target into the existing WeekProgressItem and
     * rebinds its row. It must run on the main thread because it notifies the adapter.
     */
    private void applyProgressTriple(WeekTrainingDiaryRecyclerViewItems.WeekProgressItem progressItem, Triple triple, int position) {
        progressItem.sessionItem = (WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem) triple.getFirst();
        progressItem.weekProgress = (TrainingProgramWeekProgress) triple.getSecond();
        progressItem.targetItem = (WeekTrainingDiaryRecyclerViewItems.TrainingTargetItem) triple.getThird();
        adapter.notifyItemChanged(position);
    }

    /**
     * Does the blocking lookups of buildTrainingLoadTriple on the calling background thread, then
     * switches to the host activity's UI thread to apply them.
     */
    private void postProgressUpdate(Activity host, WeekTrainingDiaryRecyclerViewItems.WeekProgressItem progressItem, int position) {
        Triple triple = buildTrainingLoadTriple();
        host.runOnUiThread(() -> applyProgressTriple(progressItem, triple, position));
    }

    /**
     * Routes every preference emission to onPreferencesChanged. The Disposable is kept so
     * onDestroyView can end the subscription.
     */
    private void observePreferences() {
        preferencesDisposable = preferencesObserver
                .observeChanges()
                .subscribe(userPreferencesData -> onPreferencesChanged((UserPreferencesData) userPreferencesData));
    }

    /**
     * Despite its name, this searches by id: it scans the rows of one day, from that day's header
     * up to the next header (or the list end for the last day), for a target row (type 7, subtype
     * 1) with the given ecosystemId. For example, with day 2's header at 8 and day 3's at 12 it
     * checks rows 8 to 11. It returns -1 when the day is not found or has no such row.
     */
    private int findItemPositionByTime(int index, long objTargetId) {
        List list = collapsed ? hiddenItems : items;
        int end = dayIndexToPosition(index + 1) < 0 ? list.size() : dayIndexToPosition(index + 1);
        int start = dayIndexToPosition(index);

        if (start < 0 || end > list.size() || start >= end) {
            return -1;
        }

        for (int i = start; i < end; i++) {
            // 7 = diary item, subtype 1 = training target
            if (((WeekTrainingDiaryRecyclerViewItems.DiaryItem) list.get(i)).type == 7) {
                WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem item = ((WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem) list.get(i));
                if (item.subType == 1 && item.ecosystemId == objTargetId) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Removes the data behind a deleted row. A session is matched by its date-time string and
     * removed from both parallel lists at the same index, after which the heart-rate flag is
     * recomputed from the remaining protos. A target is matched by id. Only the first match is
     * removed.
     */
    private void removeSessionFromLists(Entity entity, TrainingSessionInterface tsi) {
        if (tsi != null) {
            for (int i = 0; i < trainingSessions.size(); i++) {
                if (((TrainingSessionInterface) trainingSessions.get(i)).getDateTimeString().equals(tsi.getDateTimeString())) {
                    if (i < trainingProtos.size()) {
                        trainingProtos.remove(i);
                    } else {
                        Logger.warn(TAG, this + ": Invalid training session proto list size");
                    }

                    trainingSessions.remove(i);
                    hasHeartRateData = hasHeartRate(trainingProtos);

                    return;
                }
            }
        } else if (entity instanceof TrainingSessionTarget) {
            for (int i = 0; i < trainingTargets.size(); i++) {
                if (((TrainingSessionTarget) trainingTargets.get(i)).getId().equals(entity.getId())) {
                    trainingTargets.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Only a record id is known here, so no date check is possible. The runnable searches items
     * for an SpO2 row with that id and posts nothing when this week has none.
     */
    private void onSpo2Deleted(String recordId) {
        if (viewReady && recordId != null) {
            ItemLoadRunnable updateRunnable = new ItemLoadRunnable(6, recordId);
            if (workerHandler != null) {
                Logger.debug(TAG, this + ": Add runnable for loading " + WeekTrainingDiaryRecyclerViewItems.typeName(6));
                workerHandler.post(updateRunnable);
            }
        }
    }

    /**
     * Only updates dated in this week are queued. The record carries its own data, so the runnable
     * does not read the database.
     */
    private void onSpo2Updated(Spo2ListData data) {
        if (viewReady && data != null && isDateInWeek(data.getDateTime().toLocalDate())) {
            ItemLoadRunnable updateRunnable = new ItemLoadRunnable(6, data);
            if (workerHandler != null) {
                Logger.debug(TAG, this + ": Add runnable for loading " + WeekTrainingDiaryRecyclerViewItems.typeName(6));
                workerHandler.post(updateRunnable);
            }
        }
    }

    /**
     * Safe to call twice, because the field is nulled after dispose.
     */
    private void disposePreferencesObserver() {
        if (preferencesDisposable != null) {
            preferencesDisposable.dispose();
            preferencesDisposable = null;
        }
    }

    /**
     * Sessions from other weeks still refresh the schedule card, because it can show the latest
     * session. In-week sessions are queued on the worker to be turned into a row.
     */
    private void onTrainingSessionChanged(TrainingSessionInterface tsi) {
        if (viewReady && tsi != null) {
            if (isDateInWeek(DateTime.parse(tsi.getDateTimeString()).toLocalDate())) {
                ItemLoadRunnable updateRunnable = new ItemLoadRunnable(0, tsi);
                if (workerHandler != null) {
                    Logger.debug(TAG, this + ": Add runnable for loading " + WeekTrainingDiaryRecyclerViewItems.typeName(0));
                    workerHandler.post(updateRunnable);
                }
            } else {
                updateScheduleData();
            }
        }
    }

    /**
     * Rebinds the cardio-load card, if shown, after its content visibility is toggled.
     */
    private void refreshCardioLoad() {
        int position = findCardioLoadIndex();
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Skips future weeks, view models without cardio-load support and empty updates. The update is
     * applied only when its first status date falls between weekStart and today inclusive;
     * otherwise it is ignored. A missing card is inserted, and an existing card is rebound only
     * when updateWeekStatuses reports a change.
     */
    private void updateCardioLoadStatus(List dailyCardioLoadStatusesInRange) {
        if (FormatUtils.isInFuture(weekStart)) {
            return;
        }
        if (!viewModel.isCardioLoadSupported())
            return;

        if (dailyCardioLoadStatusesInRange.isEmpty())
            return;

        if (DateTimeUtils.isBetweenInclusive(((DailyCardioLoadStatus) dailyCardioLoadStatusesInRange.get(0)).getLocalDate(), weekStart, LocalDate.now())) {
            Logger.verbose(TAG, "updateCardioLoadStatusData for week " + weekStart);
            int cardioLoadIndex = findCardioLoadIndex();
            if (cardioLoadIndex == -1) {
                addCardioLoad(dailyCardioLoadStatusesInRange);
            } else if (((WeekTrainingDiaryRecyclerViewItems.CardioLoadWeekItem) items.get(cardioLoadIndex)).updateWeekStatuses(dailyCardioLoadStatusesInRange)) {
                adapter.notifyItemChanged(cardioLoadIndex);
            }
        }
    }

    /**
     * Finds the WeekProgressItem by equality with a probe whose three parts are null, then
     * rebuilds its contents on BackgroundExecutor and applies them on the UI thread.
     * requireActivity throws if the fragment is no longer attached to an activity.
     */
    private void updateScheduleData() {
        Logger.debug(TAG, "Update schedule data");
        int itemPosition = items.indexOf(new WeekTrainingDiaryRecyclerViewItems.WeekProgressItem(null, null, null));
        if (itemPosition != -1) {
            WeekTrainingDiaryRecyclerViewItems.WeekProgressItem progressItem = (WeekTrainingDiaryRecyclerViewItems.WeekProgressItem) items.get(itemPosition);

            Activity host = requireActivity();
            BackgroundExecutor.getInstance().execute(() -> postProgressUpdate(host, progressItem, itemPosition));
        }
    }

    /**
     * Inserts the card just below the fixed top rows: at 3 when the week-stats FlagItem exists,
     * otherwise at 2. A card without a valid status is not added. adjustDragCounter(true) tells
     * the adapter there is one more card row.
     */
    private void addCardioLoad(List dailyCardioLoadStatusesInRange) {
        int index = findSummaryIndex();
        WeekTrainingDiaryRecyclerViewItems.CardioLoadWeekItem cardioLoadWeekItem = new WeekTrainingDiaryRecyclerViewItems.CardioLoadWeekItem(dailyCardioLoadStatusesInRange);
        if (cardioLoadWeekItem.getHasValidStatus()) {
            items.add(index, cardioLoadWeekItem);
            adapter.notifyItemInserted(index);
            adapter.adjustDragCounter(true);
        }
    }

    /**
     * Replaces the data behind an updated row. For a session, the proto is replaced at the same
     * index only while both parallel lists have equal length. A missing or non-session proto is
     * stored as the default instance so the indexes still line up.
     */
    private void replaceItem(Entity entity, GeneratedMessageV3 proto, TrainingSessionInterface tsi) {
        if (tsi != null) {
            for (int i = 0; i < trainingSessions.size(); i++) {
                if (((TrainingSessionInterface) trainingSessions.get(i)).getDateTimeString().equals(tsi.getDateTimeString())) {
                    trainingSessions.set(i, tsi);

                    if (trainingProtos.size() == trainingSessions.size()) {
                        if (proto instanceof TrainingSession.PbTrainingSession) {
                            trainingProtos.set(i, (TrainingSession.PbTrainingSession) proto);
                        } else {
                            trainingProtos.set(i, TrainingSession.PbTrainingSession.getDefaultInstance());
                        }

                        hasHeartRateData = hasHeartRate(trainingProtos);
                    } else {
                        Logger.warn(TAG, this + ": Invalid training session proto list size");
                    }
                    return;
                }
            }
        } else if (entity instanceof TrainingSessionTarget) {
            for (int i = 0; i < trainingTargets.size(); i++) {
                if (((TrainingSessionTarget) trainingTargets.get(i)).getId().equals(entity.getId())) {
                    trainingTargets.set(i, (TrainingSessionTarget) entity);
                    return;
                }
            }
        }
    }

    /**
     * Appends a session together with its proto, or with a default proto, so the parallel lists
     * grow together. The heart-rate flag can only be switched on here; turning it off happens when
     * protos are replaced or removed.
     */
    private void addItem(Entity entity, GeneratedMessageV3 proto, TrainingSessionInterface tsi) {
        if (tsi != null) {
            trainingSessions.add(tsi);
            if (proto instanceof TrainingSession.PbTrainingSession) {
                trainingProtos.add((TrainingSession.PbTrainingSession) proto);
                if (((TrainingSession.PbTrainingSession) proto).hasHeartRate()) {
                    hasHeartRateData = true;
                }
            } else {
                trainingProtos.add(TrainingSession.PbTrainingSession.getDefaultInstance());
            }
        } else if (entity instanceof TrainingSessionTarget) {
            trainingTargets.add((TrainingSessionTarget) entity);
        }
    }

    /**
     * Same inclusive week range as isDateInWeek. The ISO string is passed to the runnable as is,
     * and the runnable parses it again for the lookup.
     */
    private void postFitnessTestLoad(String dateTime, boolean deleted) {
        LocalDate date = new LocalDate(FormatUtils.parseDateTime(dateTime));
        if (workerHandler != null && date.isAfter(weekStart.minusDays(1)) && date.isBefore(weekStart.plusWeeks(1))) {
            workerHandler.post(new ItemLoadRunnable(2, dateTime, deleted));
        }
    }

    /**
     * Empties the lists in place rather than replacing them, because the adapter holds these same
     * objects. Afterwards dayItems has no day lists until a full load refills it.
     */
    private void clearAllLists() {
        this.items.clear();
        this.trainingTargets.clear();
        this.trainingSessions.clear();
        this.trainingProtos.clear();
        this.weekSummaryItems.clear();
        this.dayItems.clear();
    }

    /**
     * Rebuilds the four grid cards from the current session, proto and target lists. The workouts
     * card shows done over planned, where planned is open targets plus sessions that carry a
     * target id. For example, 3 sessions, one linked to a target, and 2 open targets give "3" and
     * "/3". Distance is formatted in miles or kilometres according to the flag passed in.
     */
    private void updateTrainingLoadCards(boolean useImperialUnits) {
        String distance;
        String distanceUnit;
        if (useImperialUnits) {
            distance = UnitConverter.formatMiles(FormatUtils.getTotalDistance(trainingProtos));
            distanceUnit = getString(R.string.util_unit_miles);
        } else {
            distance = UnitConverter.formatKilometers(FormatUtils.getTotalDistance(trainingProtos));
            distanceUnit = getString(R.string.util_unit_km);
        }

        weekSummaryItems.clear();
        weekSummaryItems.add(new CenteredGridLayout.GridItem(
                getString(R.string.workouts),
                getString(R.string.util_done),
                new ValueUnitView.ContentItem(
                        Integer.toString(trainingSessions.size()),
                        "/" + (trainingTargets.size() + countTrainingSessionsWithTarget()),
                        getResources().getDimension(R.dimen.diary_text_size_large)
                )
        ));

        weekSummaryItems.add(new CenteredGridLayout.GridItem(getString(R.string.util_distance), getString(R.string.training_load),
                new ValueUnitView.ContentItem(distance, distanceUnit)));

        weekSummaryItems.add(new CenteredGridLayout.GridItem(getString(R.string.duration), getString(R.string.hr_zones),
                new ValueUnitView.ContentItem(durationFormatter.format(FormatUtils.getTotalDuration(trainingProtos)), null)));

        weekSummaryItems.add(new CenteredGridLayout.GridItem(getString(R.string.training_goal_calories), getString(R.string.calories),
                new ValueUnitView.ContentItem("" + FormatUtils.getTotalCalories(trainingProtos), getString(R.string.util_unit_kcal))));
    }

    /**
     * Collects the week-progress data, using blocking calls, so it must run off the main thread.
     * Program progress is fetched only when the feature may be shown. The latest session and the
     * next target are filled in only when this fragment shows the current week, computed with
     * startDayOfWeek; for other weeks both stay null.
     */
    private Triple buildTrainingLoadTriple() {
        boolean atpEnabled = featureStatusProvider.canBeShownToUserBlocking(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM);
        WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem nextSession = null;
        WeekTrainingDiaryRecyclerViewItems.TrainingTargetItem nextTarget = null;
        TrainingProgramWeekProgress progress = atpEnabled ? atpAdapter.getTrainingProgramWeekProgress(weekStart) : null;

        if (FormatUtils.getWeekStart(LocalDate.now(), startDayOfWeek).equals(weekStart)) {
            PhysicalInformation physInfo = physicalInformationAdapter.getLocalPhysicalInformation();
            TrainingSessionInterface latestSession = trainingSessionAdapter.getLatestTrainingSession();
            TrainingSessionTarget nextTrainingTarget = EntityManager.getCurrentUser().getTrainingSessionTargetList().getNextTrainingTarget();

            if (latestSession != null) {
                nextSession = new WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem(latestSession,
                        PhysicalInformationUtils.INSTANCE.userDataFromPhysdata(physInfo),
                        durationFormatter, hasTrainingLoad, hasCardioLoad, trainingLoadView);
            }

            if (nextTrainingTarget != null) {
                nextTarget = new WeekTrainingDiaryRecyclerViewItems.TrainingTargetItem(nextTrainingTarget, useImperialUnits);
            }
        }
        return new Triple<>(nextSession, progress, nextTarget);
    }

    /**
     * Queues a jump-test load or delete only for dates in this week. The raw date string is kept,
     * because deletion matches rows by it.
     */
    private void postJumpTestLoad(String date, boolean deleted) {
        LocalDate localDate = new LocalDate(FormatUtils.parseDateTime(date));
        if (workerHandler != null && localDate.isAfter(weekStart.minusDays(1)) && localDate.isBefore(weekStart.plusWeeks(1))) {
            workerHandler.post(new ItemLoadRunnable(4, date, deleted));
        }
    }

    /**
     * Like onSpo2Deleted: the runnable looks the id up among ECG rows in items.
     */
    private void onEcgDeleted(String recordId) {
        if (viewReady && recordId != null) {
            ItemLoadRunnable updateRunnable = new ItemLoadRunnable(5, recordId);
            if (workerHandler != null) {
                Logger.debug(TAG, this + ": Add runnable for loading " + WeekTrainingDiaryRecyclerViewItems.typeName(5));
                workerHandler.post(updateRunnable);
            }
        }
    }

    /**
     * The change list carries no deleted flag, so every orthostatic change is queued as an add or
     * update.
     */
    private void postOrthostaticTestLoad(DateTime dateTime) {
        LocalDate date = dateTime.toLocalDate();
        if (workerHandler != null && date.isAfter(weekStart.minusDays(1)) && date.isBefore(weekStart.plusWeeks(1))) {
            workerHandler.post(new ItemLoadRunnable(3, dateTime.toString(), false));
        }
    }

    /**
     * Queues only ECG records dated in this week, passing the record so the runnable needs no
     * lookup.
     */
    private void onEcgUpdated(EcgListData data) {
        if (viewReady && data != null && isDateInWeek(data.getDateTime().toLocalDate())) {
            ItemLoadRunnable updateRunnable = new ItemLoadRunnable(5, data);
            if (workerHandler != null) {
                Logger.debug(TAG, this + ": Add runnable for loading " + WeekTrainingDiaryRecyclerViewItems.typeName(5));
                workerHandler.post(updateRunnable);
            }
        }
    }

    /**
     * Does nothing when the new planning data has the same content. The existing row is found with
     * the old item before the field is replaced. Without a weekly budget the row is removed. With
     * one, the row is rebuilt: lowValue is total distance divided by 1000 and highValue is total
     * duration divided by 3,600,000, so 12,500 becomes 12.5 and 5,400,000 becomes 1.5. A new row
     * is placed at findSummaryPosition.
     */
    private void updateSeasonPlanning(SeasonPlanningItem seasonPlanningItem) {
        if (seasonPlanningItem.contentEquals(this.seasonPlanningItem)) {
            return;
        }
        int itemPosition = items.indexOf(new WeekTrainingDiaryRecyclerViewItems.SeasonItem(this.seasonPlanningItem));
        boolean exists = itemPosition != -1;

        boolean hasBudget = seasonPlanningItem.hasWeeklyBudget();
        this.seasonPlanningItem = seasonPlanningItem;
        if (!hasBudget) {
            if (exists) {
                adapter.adjustDragCounter(false);
                items.remove(itemPosition);
                adapter.notifyItemRemoved(itemPosition);
                Logger.verbose(TAG, "Removed planning summary view");
            }
        } else {
            double distance = FormatUtils.getTotalDistance(trainingProtos);
            double duration = FormatUtils.getTotalDuration(trainingProtos);
            WeekTrainingDiaryRecyclerViewItems.SeasonItem newItem = new WeekTrainingDiaryRecyclerViewItems.SeasonItem(this.seasonPlanningItem);
            newItem.lowValue = distance / 1000.0;
            newItem.highValue = duration / 3.6E06;
            if (exists) {
                items.set(itemPosition, newItem);
                adapter.notifyItemChanged(itemPosition);
                Logger.verbose(TAG, "Planning summary view updated");
            } else {
                int index = findSummaryPosition();
                adapter.adjustDragCounter(true);
                items.add(index, newItem);
                adapter.notifyItemInserted(index);
                Logger.verbose(TAG, "Planning summary view added");
            }
        }
    }

    /**
     * Returns 3 when the week-stats FlagItem is in items and 2 when it is not. The cardio-load
     * card goes right after the fixed top rows.
     */
    private int findSummaryIndex() {
        WeekTrainingDiaryRecyclerViewItems.FlagItem flagItem =
                new WeekTrainingDiaryRecyclerViewItems.FlagItem(hasHeartRateData);
        int itemPosition = items.indexOf(flagItem);
        if (itemPosition != -1) {
            return 3;
        }
        return 2;
    }

    /**
     * Rebinds the planning row, if present, after its content visibility is toggled.
     */
    private void refreshPlanningItem() {
        int index = findPlanningPosition();
        if (index != -1) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Relies on CardioLoadWeekItem equality with an empty probe to find the single card, or
     * returns -1.
     */
    private int findCardioLoadIndex() {
        return items.indexOf(new WeekTrainingDiaryRecyclerViewItems.CardioLoadWeekItem());
    }

    /**
     * Merges one ItemUpdate into the lists on the main thread. If the day's list already holds an
     * equal item, the update either deletes or replaces it; otherwise a non-deleted update is
     * added, and a deleted update for an unknown item is ignored. The data lists are changed
     * before the rows. Summary cards, the schedule card and the planning row are refreshed only
     * when the day header was found, and updateDays says whether the day selector and header flags
     * need recomputing.
     */
    private void applyItemChange(ItemUpdate update, int dayIndex) {
        boolean contains = ((List) dayItems.get(dayIndex)).contains(update.item);
        boolean updateDays = true;
        int oldDayIndex = -1;
        int dayPosition = -1;
        if (contains) {
            if (update.deleted) {
                Logger.debug(TAG, this + ": Remove item of type " + WeekTrainingDiaryRecyclerViewItems.typeName(update.item.subType) + " ("
                        + update.item.title + ") " + update.item.localDateTime);
                // The backing session or target data goes first, so the stats rebuilt at the end
                // no longer count it.
                removeSessionFromLists(update.entity, update.session);
                int indexOf = ((List) dayItems.get(dayIndex)).indexOf(update.item);
                if (indexOf == -1) {
                    Logger.warn(TAG, this + ": Removing failed");
                    updateDays = false;
                } else {
                    ((List) dayItems.get(dayIndex)).remove(indexOf);
                    updateWeekStatsVisibility();
                    dayPosition = dayIndexToPosition(dayIndex);
                    if (dayPosition >= 0) {
                        // A day's rows follow its header in the same order as its dayItems list,
                        // so row = header + 1 + index. For example, with the header at 5 and index
                        // 1 the row is 7. The index is taken before the removal, so it still
                        // points at the row being removed.
                        int position = indexOf + dayPosition + 1;
                        // Hidden rows are not in the adapter, so no notify is sent. updateDays is
                        // cleared here, so selector and header flags are not recomputed for a
                        // collapsed list.
                        if (collapsed) {
                            hiddenItems.remove(position);
                            updateDays = false;
                        } else if (items.contains(update.item) && position < items.size()) {
                            // If the computed row does not hold this item, for instance because a
                            // card was inserted above it, the row is found by equality instead.
                            if (!((WeekTrainingDiaryRecyclerViewItems.DiaryItem) items.get(position)).equals(update.item)) {
                                position = items.indexOf(update.item);
                            }
                            items.remove(position);
                            adapter.notifyItemRemoved(position);
                        } else {
                            updateDays = false;
                        }
                    } else {
                        updateDays = false;
                    }
                }
            } else {
                Logger.debug(TAG, this + ": Update item of type " + WeekTrainingDiaryRecyclerViewItems.typeName(update.item.subType) + " ("
                        + update.item.title + ")");
                // An update keeps the item on the same day, so flags and headers stay as they are
                // and updateDays ends up false.
                replaceItem(update.entity, update.proto, update.session);
                int indexOf = ((List) dayItems.get(dayIndex)).indexOf(update.item);
                if (indexOf == -1) {
                    Logger.warn(TAG, this + ": Updating failed");
                } else {
                    dayPosition = dayIndexToPosition(dayIndex);
                    if (dayPosition >= 0) {
                        int position = indexOf + dayPosition + 1;
                        if (collapsed) {
                            hiddenItems.set(position, update.item);
                        } else {
                            items.set(position, update.item);
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
                updateDays = false;
            }
        } else if (!update.deleted) {
            Logger.debug(TAG, this + ": Add item of type " + WeekTrainingDiaryRecyclerViewItems.typeName(update.item.subType) + " ("
                    + update.item.title + ")");
            int oldPosition = -1;
            // A moved target (subtype 1) is removed from its old day when that day is in this
            // week. Its old dayItems entry is found by equality and its row by ecosystemId, then
            // both are removed.
            if (update.item.subType == 1) {
                TrainingSessionTarget target = (TrainingSessionTarget) update.entity;
                if (target.isTargetMoved() && target.getOldDate() != null) {
                    // Moved target: remove it from its old day if that is within this week
                    LocalDate oldDate = new LocalDate(FormatUtils.parseDate(target.getOldDate()));
                    if (oldDate.isAfter(weekStart.minusDays(1)) && oldDate.isBefore(weekStart.plusWeeks(1))) {
                        // Maps the old day-of-month to a day index through weekDayNumbers. The
                        // index is kept in oldDayIndex so that day's flags are refreshed at the
                        // end.
                        oldDayIndex = weekDayNumbers.indexOf(oldDate.getDayOfMonth());
                        if (oldDayIndex > -1) {
                            oldPosition = findDayItemPosition(oldDayIndex, update.item);
                            if (oldPosition > -1) {
                                ((List) dayItems.get(oldDayIndex)).remove(oldPosition);
                                int itemPosition = findItemPositionByTime(oldDayIndex, update.item.ecosystemId);
                                if (itemPosition > -1) {
                                    if (collapsed) {
                                        hiddenItems.remove(itemPosition);
                                    } else {
                                        items.remove(itemPosition);
                                        adapter.notifyItemRemoved(itemPosition);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A moved target is already in trainingTargets, so it is replaced there instead of
            // appended, which would list it twice and inflate the workouts count.
            if (oldPosition > -1) {
                replaceItem(update.entity, update.proto, update.session);
            } else {
                addItem(update.entity, update.proto, update.session);
            }
            ((List) dayItems.get(dayIndex)).add(update.item);
            ((List) dayItems.get(dayIndex)).sort(new WeekTrainingDiaryRecyclerViewItems.DiaryItemComparator());
            int indexOf = ((List) dayItems.get(dayIndex)).indexOf(update.item);
            if (indexOf != -1) {
                // Called before the row position is computed, because it may insert the FlagItem
                // at row 2 and shift every day header down.
                updateWeekStatsVisibility();
                dayPosition = dayIndexToPosition(dayIndex);
                if (dayPosition >= 0) {
                    int position = indexOf + dayPosition + 1;
                    if (collapsed) {
                        hiddenItems.add(position, update.item);
                    } else {
                        // If a target row with the same ecosystemId is already shown for this day,
                        // it is replaced in place when it already sits at the target row, or
                        // removed and reinserted at the sorted row. This avoids a second row for
                        // the same target.
                        int existingPosition = findItemPositionByTime(dayIndex, update.item.ecosystemId);
                        if (existingPosition > -1) {
                            if (existingPosition == position) {
                                items.set(existingPosition, update.item);
                                adapter.notifyItemChanged(existingPosition);
                            } else {
                                items.remove(existingPosition);
                                adapter.notifyItemRemoved(existingPosition);
                                items.add(position, update.item);
                                adapter.notifyItemInserted(position);
                            }
                        } else {
                            items.add(position, update.item);
                            adapter.notifyItemInserted(position);
                        }
                    }
                } else {
                    updateDays = false;
                }
            } else {
                Logger.warn(TAG, this + ": Adding failed");
                updateDays = false;
            }
        } else {
            updateDays = false;
        }
        // Stats are refreshed only for sessions and targets, because tests do not affect them. Row
        // 2 is treated as the week-stats FlagItem only when its type is 2, and it gets the current
        // heart-rate flag.
        if (dayPosition >= 0) {
            if (update.session != null || update.entity instanceof TrainingSessionTarget) {
                updateTrainingLoadCards(update.useImperialUnits);
                WeekTrainingDiaryRecyclerViewItems.DiaryItem summaryItem = (WeekTrainingDiaryRecyclerViewItems.DiaryItem) items.get(2);
                if (summaryItem != null && summaryItem.type == 2) {
                    Logger.debug(TAG, this + ": Update summary week stats at index: 2");
                    ((WeekTrainingDiaryRecyclerViewItems.FlagItem) summaryItem).flag = hasHeartRateData;
                    adapter.resetSummaryPending();
                    adapter.notifyItemChanged(2);
                }
                updateScheduleData();
                SeasonPlanningItem planningItem = this.seasonPlanningItem;
                // Only session changes alter distance and duration, so only they rebuild the
                // planning numbers, using the same divisors as updateSeasonPlanning.
                if (planningItem != null && planningItem.hasWeeklyBudget() && update.session != null) {
                    int indexOf = items.indexOf(new WeekTrainingDiaryRecyclerViewItems.SeasonItem(this.seasonPlanningItem));
                    if (indexOf != -1) {
                        WeekTrainingDiaryRecyclerViewItems.DiaryItem seasonDiaryItem = (WeekTrainingDiaryRecyclerViewItems.DiaryItem) items.get(indexOf);
                        Logger.debug(TAG, this + ": Update season planning at index: " + indexOf);
                        double distance = FormatUtils.getTotalDistance(trainingProtos);
                        double duration = FormatUtils.getTotalDuration(trainingProtos);
                        WeekTrainingDiaryRecyclerViewItems.SeasonItem seasonItem = (WeekTrainingDiaryRecyclerViewItems.SeasonItem) seasonDiaryItem;
                        seasonItem.lowValue = distance / 1000.0;
                        seasonItem.highValue = duration / 3.6E06;
                        adapter.notifyItemChanged(indexOf);
                    }
                }
            }
            // Refreshes selector and header flags for the day that changed, and also for a moved
            // target's old day.
            if (updateDays) {
                updateDaySummary(dayIndex);
                if (oldDayIndex > -1) {
                    updateDaySummary(oldDayIndex);
                }
            }
        }
    }

    /**
     * Number of sessions with a positive target id, added to open targets to give the planned
     * count.
     */
    private long countTrainingSessionsWithTarget() {
        return ((List<TrainingSessionInterface>) trainingSessions).stream()
                .filter(WeekTrainingDiaryFragment::hasTrainingTargetId)
                .count();
    }

    /**
     * The week counts as non-empty only when a day holds a training session or training target
     * row; tests alone leave it empty here. Going from non-empty to empty removes the week-stats
     * FlagItem and the footer marker. Going to non-empty, or being non-empty while the FlagItem is
     * missing, inserts the FlagItem at row 2 and appends a marker. Rows are found with probe items
     * built from the heart-rate flag and day 6's count, so this depends on how those items define
     * equality.
     */
    private void updateWeekStatsVisibility() {
        boolean empty = true;
        for (List list : (List<List>) dayItems) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem
                            || list.get(i) instanceof WeekTrainingDiaryRecyclerViewItems.TrainingTargetItem) {
                        empty = false;
                        break;
                    }
                }
                if (!empty) {
                    break;
                }
            }
        }
        if (empty && !weekEmpty) {
            Logger.debug(TAG, "Hide week stats because week is now empty");
            int indexOf = items.indexOf(new WeekTrainingDiaryRecyclerViewItems.FlagItem(hasHeartRateData));
            if (indexOf != -1) {
                items.remove(indexOf);
                adapter.notifyItemRemoved(indexOf);
            }
            WeekTrainingDiaryRecyclerViewItems.MarkerItem markerItem = new WeekTrainingDiaryRecyclerViewItems.MarkerItem(((List) dayItems.get(6)).size());
            int markerIndex;
            if (collapsed) {
                markerIndex = hiddenItems.indexOf(markerItem);
            } else {
                markerIndex = items.indexOf(markerItem);
            }
            if (markerIndex != -1) {
                if (collapsed) {
                    hiddenItems.remove(markerIndex);
                } else {
                    items.remove(markerIndex);
                    adapter.notifyItemRemoved(markerIndex);
                }
            }
        } else if (!empty && (weekEmpty || items.indexOf(new WeekTrainingDiaryRecyclerViewItems.FlagItem(hasHeartRateData)) == -1)) {
            Logger.debug(TAG, "Show week stats because week is not empty anymore");
            WeekTrainingDiaryRecyclerViewItems.FlagItem flagItem = new WeekTrainingDiaryRecyclerViewItems.FlagItem(hasHeartRateData);
            if (items.indexOf(flagItem) == -1) {
                items.add(2, flagItem);
                adapter.resetSummaryPending();
                adapter.notifyItemInserted(2);
            }
            WeekTrainingDiaryRecyclerViewItems.MarkerItem markerItem = new WeekTrainingDiaryRecyclerViewItems.MarkerItem(((List) dayItems.get(6)).size());
            if ((collapsed ? hiddenItems.indexOf(markerItem) : items.indexOf(markerItem)) == -1) {
                if (collapsed) {
                    // While collapsed the marker goes into hiddenItems without an adapter notify,
                    // and expandFromHidden later brings it back.
                    hiddenItems.add(markerItem);
                } else {
                    items.add(markerItem);
                    adapter.notifyItemInserted(items.size() - 1);
                }
            }
        }
        weekEmpty = empty;
    }

    /**
     * Returns the root view's measured height. If the view has not been laid out yet, it is
     * measured with (0, 0), which are MeasureSpec values meaning size 0 with mode UNSPECIFIED, so
     * the view reports its natural height. Before onCreateView it returns 0.
     */
    public int getPlanningHeight() {
        View view = this.layout;
        int height = 0;
        if (view != null) {
            height = view.getMeasuredHeight();
            if (height == 0) {
                this.layout.measure(0, 0);
                height = this.layout.getMeasuredHeight();
            }
        }
        return height;
    }

    public LocalDate getWeekStart() {
        return this.weekStart;
    }

    /**
     * Moves every row from the first day header to the end out of the adapter list. hiddenItems
     * becomes a subList view of a copy of items, so it stays valid after the originals are
     * removed. For example, with 20 rows and the first header at 4, 16 rows move into hiddenItems
     * and 4 remain. It does nothing if already collapsed or if no header exists yet.
     */
    public synchronized void collapseToHidden() {
        if (!collapsed && dayIndexToPosition(0) != -1) {
            int startIndex = dayIndexToPosition(0);
            int lastIndex = items.size();

            hiddenItems = new ArrayList<>(items).subList(startIndex, lastIndex);

            ListIterator iterator = items.listIterator(startIndex);
            while (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
            collapsed = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Scrolls so the day header is at the top. It only acts when the days are shown and the week
     * has content, so in collapsed mode the call is ignored.
     */
    public void scrollToDay(int dayIndex) {
        if (!this.collapsed && !this.weekEmpty && this.adapter != null && this.layoutManager != null) {
            int position = dayIndexToPosition(dayIndex);
            if (position != -1) {
                this.layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /**
     * The callbacks and week settings below are passed to the adapter or read in onCreateView, so
     * set them before the view is created. The ViewPager is used when a full load is applied and
     * must be set by then.
     */
    public void setHeaderListener(CalendarTabFragment.CalendarTabCallback headerListener) {
        this.calendarTabCallback = headerListener;
    }

    public void setUseImperialUnits(boolean useImperialUnits) {
        this.useImperialUnits = useImperialUnits;
    }

    public void setStartDayOfWeek(Types.PbStartDayOfWeek startDayOfWeek) {
        this.startDayOfWeek = startDayOfWeek;
    }

    public void setAdapterListener(TrainingDiaryAdapter.DragStartListener dragStartListener) {
        this.dragStartListener = dragStartListener;
    }

    public void setItemListener(TrainingDiaryAdapter.ShowAllListener itemListener) {
        this.headerListener = itemListener;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setWeekStart(LocalDate weekStart) {
        this.weekStart = weekStart;
    }

    /**
     * Appends the hidden rows back after the top rows and then clears hiddenItems. Clearing the
     * subList view only empties its backing copy, so the rows just added to items are untouched.
     */
    public synchronized void expandFromHidden() {
        if (collapsed && hiddenItems.size() >= 1) {
            items.addAll(hiddenItems);
            collapsed = false;
            adapter.notifyDataSetChanged();
            hiddenItems.clear();
        }
    }

    /**
     * The order matters: state is restored and the worker thread started before observers can post
     * to it; the adapter and the two top rows exist before any load result arrives; weekDayNumbers
     * and dayItems are filled before any runnable maps days; the view model exists before
     * DataLoadRunnable reads its cardio-load support. viewReady is set last, so observer callbacks
     * made during setup are ignored.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.updatesPaused = false;
        if (savedInstanceState != null) {
            this.weekStart = (LocalDate) savedInstanceState.getSerializable(BUNDLE_WEEK_START);
            // When nothing was saved, the values set through the setters are kept. A restored
            // bundle overrides them, with start-day number 1 and metric units as defaults.
            startDayOfWeek = Types.PbStartDayOfWeek.forNumber(savedInstanceState.getInt(BUNDLE_START_DATE_OF_WEEK, 1));
            useImperialUnits = savedInstanceState.getBoolean(BUNDLE_IS_IMPERIAL_UNITS, false);
        }
        this.uiHandler = new UiUpdateHandler(this);
        // weekStart must be non-null here, since the thread name uses its day-of-month.
        this.handlerThread = new HandlerThread(TAG + this.weekStart.getDayOfMonth());
        this.handlerThread.start();
        this.workerHandler = new Handler(this.handlerThread.getLooper());
        // The jump, orthostatic, link-share, fitness, ECG, SpO2 and program observers are bound to
        // the view lifecycle owner, so they stop with the view without manual removal.
        this.jumpTestsObserver = jumpTests -> onJumpTestsUpdated((List) jumpTests);
        this.jumpTestDeletedObserver = date -> onJumpTestDeleted((String) date);

        jumpTestRepository.getStatusProvider().getJumpTestsUpdated().observe(getViewLifecycleOwner(), jumpTestsObserver);
        jumpTestRepository.getStatusProvider().getJumpTestDeleted().observe(getViewLifecycleOwner(), jumpTestDeletedObserver);
        this.orthostaticObserver = tests -> onOrthostaticTestsChanged((List) tests);
        orthostaticTestRepository.getStatusProvider().getOrthostaticTestsUpdated().observe(getViewLifecycleOwner(),
                orthostaticObserver);

        this.linkShareObserver = dates -> onLinkSharesChanged((List) dates);

        // The session sources are observed forever, not bound to a lifecycle, so onDestroyView
        // must remove trainingSessionObserver from both.
        updatedSessionsLiveData = trainingSessionSync.getUpdatedTrainingSessionInterfaces();
        updatedSessionsLiveData.observeForever(trainingSessionObserver);
        legacySessionsLiveData = trainingSessionRepository.getLegacyTrainingSessionChanged();
        legacySessionsLiveData.observeForever(trainingSessionObserver);

        this.fitnessTestObserver = dr -> onFitnessTestChanged((DataReference) dr);
        this.legacyFitnessTestObserver = pair -> onLegacyFitnessTestChanged((Pair) pair);

        fitnessTestRepository.getLegacyFitnessTestChangeUpdates().observe(getViewLifecycleOwner(), legacyFitnessTestObserver);
        fitnessTestSync.getFitnessTestChangeUpdates().observe(getViewLifecycleOwner(), fitnessTestObserver);
        linkShareRepository.getLinkShareUpdated().observe(getViewLifecycleOwner(), linkShareObserver);

        ecgRepository.getUpdatedListData().observe(getViewLifecycleOwner(), ecgUpdatedObserver);
        ecgRepository.getDeletedId().observe(getViewLifecycleOwner(), ecgDeletedObserver);

        spo2Repository.getUpdatedListData().observe(getViewLifecycleOwner(), spo2UpdatedObserver);
        spo2Repository.getDeletedId().observe(getViewLifecycleOwner(), spo2DeletedObserver);

        this.activeProgramObserver = data -> onActiveProgramChanged(data);
        atpRepository.getStatusProvider().getActiveTrainingProgramUpdated().observe(getViewLifecycleOwner(),
                activeProgramObserver);

        layout = inflater.inflate(R.layout.week_diary_recyclerview, container, false);
        this.progressBar = (ProgressBar) layout.findViewById(R.id.progressBar);
        RecyclerView diaryRecyclerView = (RecyclerView) layout.findViewById(R.id.rv_WeekDiary);

        // The adapter receives the same list objects this fragment mutates, so every change here
        // followed by a notify call is what the RecyclerView shows.
        this.adapter = new TrainingDiaryAdapter(getContext(), this, weekStart, items, trainingProtos, weekSummaryItems, diaryRecyclerView, startDayOfWeek);
        this.adapter.setShowAllListener(headerListener);
        this.adapter.setDragStartListener(dragStartListener);
        this.adapter.setCalendarTabCallback(calendarTabCallback);
        this.layoutManager = new LinearLayoutManager(getContext(), 1, false);
        diaryRecyclerView.setLayoutManager(this.layoutManager);
        diaryRecyclerView.setAdapter(this.adapter);
        // A date row and an empty day selector are shown while the worker loads. The first full
        // load clears and replaces them.
        this.items.add(new WeekTrainingDiaryRecyclerViewItems.DateItem(0, this.weekStart));
        this.items.add(new WeekTrainingDiaryRecyclerViewItems.DaySelectorItem());
        this.adapter.notifyDataSetChanged();
        ((SimpleItemAnimator) diaryRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Built from weekStart, so any later setWeekStart does not change the day mapping of this
        // view.
        this.weekDayNumbers = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            this.weekDayNumbers.add(Integer.valueOf(this.weekStart.plusDays(i).getDayOfMonth()));
        }
        resetDayLists(dayItems);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT");
        intentFilter.addAction("fi.velvotro.polarflow.data.ENTITY_UPDATED");
        intentFilter.addAction("toggle_summary_visibility");
        intentFilter.addAction("toggle_week_summary_visibility");
        intentFilter.addAction("toggle_cardio_load_visibility");
        intentFilter.addAction("toggle_schedule_visibility");
        // The receiver is registered with LocalBroadcastManager, so it gets broadcasts sent in
        // this app only, delivered on the main thread.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.dayChangeReceiver, intentFilter);

        observePreferences();

        LocalDate fromDate = this.weekStart;
        LocalDate toDate = fromDate.plusDays(6);

        // Scoped to the activity through a factory that calls createViewModel, which needs
        // deviceDao to be set.
        this.viewModel = new ViewModelProvider(requireActivity(),
                new KotlinUtils.ViewModelFactory(this::createViewModel)).get(WeekTrainingDiaryViewModel.class);

        // Covers the same seven days as the diary. Results go through onCardioLoadStatusesUpdated
        // and are tied to the view's lifecycle.
        cardioLoadAdapter.getCardioLoadStatusesInRangeUpdates(getViewLifecycleOwner().getLifecycle(), fromDate, toDate, list -> onCardioLoadStatusesUpdated((List) list));

        // First full load. It runs on the worker thread and reaches the UI through
        // MSG_UPDATE_UI_NOTIFY_ALL.
        this.workerHandler.post(new DataLoadRunnable());
        this.viewReady = true;

        return layout;
    }

    /**
     * Teardown mirrors onCreateView: broadcasts and preference updates stop first, then queued
     * worker loads are dropped and the thread is quit, then the flags block any message still in
     * flight, and finally the lists are emptied and the forever-observers removed. A runnable
     * already running on the worker ends at its next updatesPaused check.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.dayChangeReceiver);
        disposePreferencesObserver();

        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
            workerHandler = null;
        }

        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }

        updatesPaused = true;
        viewReady = false;
        dataLoaded = false;
        clearAllLists();
        updatedSessionsLiveData.removeObserver(trainingSessionObserver);
        legacySessionsLiveData.removeObserver(trainingSessionObserver);
        super.onDestroyView();
    }

    /**
     * startDayOfWeek must be non-null here, because getNumber is called on it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(BUNDLE_WEEK_START, this.weekStart);
        outState.putInt(BUNDLE_START_DATE_OF_WEEK, this.startDayOfWeek.getNumber());
        outState.putBoolean(BUNDLE_IS_IMPERIAL_UNITS, this.useImperialUnits);
    }

    /**
     * Rebinds every day-selector (type 1) and day-header (type 6) row so rows that depend on
     * today's date are redrawn. Rows in hiddenItems are not touched.
     */
    void onCurrentDayChanged() {
        Logger.debug(TAG, this + ": current day changed -> update day items");
        for (int i = 0; i < items.size(); i++) {
            int type = ((WeekTrainingDiaryRecyclerViewItems.DiaryItem) items.get(i)).type;
            if (type == 1 || type == 6) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Used as the prefix of this class's log lines, for example "Week 2000-01-03 - 2000-01-09"
     * style ranges, or a note when weekStart is unset.
     */
    @Override
    public String toString() {
        if (weekStart != null) {
            return "Week " + weekStart + " - " + weekStart.plusDays(6);
        }
        return "WeekTrainingDiaryFragment: mWeekStart was null";
    }

    /**
     * Static, holding the fragment only through a WeakReference, so queued messages do not keep a
     * destroyed fragment reachable. Each case checks that the fragment still exists and is not
     * paused before touching its lists.
     */
    private static class UiUpdateHandler extends Handler {
        private final WeakReference fragmentRef;

        UiUpdateHandler(WeekTrainingDiaryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            WeekTrainingDiaryFragment fragment;
            switch (msg.what) {
                case MSG_UPDATE_UI_NOTIFY_SINGLE_ITEM:
                    if (msg.obj != null) {
                        fragment = (WeekTrainingDiaryFragment) fragmentRef.get();
                        Logger.debug(TAG, fragment + ": Update UI notify single item");
                        if (fragment != null && !fragment.updatesPaused) {
                            ItemUpdate update = (ItemUpdate) msg.obj;

                            // ItemUpdate.position holds the record's day-of-month, not a list
                            // position. It is turned into a day index through weekDayNumbers, and
                            // days outside this week give -1 and are dropped.
                            int day = fragment.weekDayNumbers.indexOf(update.position);
                            if (day != -1) {
                                fragment.applyItemChange(update, day);
                            }
                        }
                    }
                    break;
                // Replaces all list contents in place with the worker's result, then restores
                // ViewPager touch handling, hides the progress bar and redraws everything. After
                // that it collapses the days when the schedule toggle is off.
                case MSG_UPDATE_UI_NOTIFY_ALL:
                    fragment = (WeekTrainingDiaryFragment) fragmentRef.get();
                    Logger.debug(TAG, fragment + ": Update UI notify all");
                    if (fragment != null && !fragment.updatesPaused) {
                        LoadResult result = (LoadResult) msg.obj;
                        fragment.weekEmpty = result.weekEmpty;
                        fragment.hasHeartRateData = result.hasHeartRateData;
                        // The summary pending state is reset before the new lists are installed,
                        // so the week-stats row is bound from scratch.
                        fragment.adapter.resetSummaryPending();

                        fragment.clearAllLists();
                        fragment.items.addAll(result.items);
                        fragment.trainingTargets.addAll(result.targets);
                        fragment.trainingSessions.addAll(result.sessions);
                        fragment.trainingProtos.addAll(result.protos);
                        fragment.dayItems.addAll(result.dayItems);

                        fragment.updateTrainingLoadCards(result.useImperialUnits);
                        fragment.viewPager.setOnTouchListener(null);
                        fragment.viewPager.setActivated(true);
                        fragment.progressBar.setVisibility(View.GONE);
                        fragment.adapter.notifyDataSetChanged();
                        fragment.dataLoaded = true;
                        if (!UserDataRepository.getInstance().isTrainingDiaryScheduleToggleOn()) {
                            fragment.collapseToHidden();
                        }
                    }
                    break;
                case MSG_UPDATE_UI_NOTIFY_FOOTER:
                    fragment = (WeekTrainingDiaryFragment) fragmentRef.get();
                    Logger.debug(TAG, fragment + ": Update UI notify footer");
                    // Only the footer marker's count is refreshed, and only if the last row really
                    // is the marker.
                    if (fragment != null && !fragment.updatesPaused && fragment.items.size() > 0) {
                        // The last item should always be the marker item
                        int lastItemPosition = fragment.items.size() - 1;
                        WeekTrainingDiaryRecyclerViewItems.DiaryItem item = ((WeekTrainingDiaryRecyclerViewItems.DiaryItem) fragment.items.get(lastItemPosition));
                        if (item instanceof WeekTrainingDiaryRecyclerViewItems.MarkerItem) {
                            ((WeekTrainingDiaryRecyclerViewItems.MarkerItem) item).index = ((List) fragment.dayItems.get(6)).size();
                            fragment.adapter.notifyItemChanged(lastItemPosition);
                        }
                    }
                    break;
                case MSG_UPDATE_UI_PLANNING_SUMMARY:
                    fragment = (WeekTrainingDiaryFragment) fragmentRef.get();
                    Logger.debug(TAG, fragment + ": Update UI notify season planning summary");
                    if (fragment != null && !fragment.updatesPaused && fragment.items.size() > 0) {
                        // The planning update is applied only when the payload is a
                        // SeasonPlanningItem.
                        if (msg.obj instanceof SeasonPlanningItem) {
                            fragment.updateSeasonPlanning((SeasonPlanningItem) msg.obj);
                        }
                    }
                    break;
                case MSG_UPDATE_UI_TOGGLE_PLANNING:
                    fragment = (WeekTrainingDiaryFragment) fragmentRef.get();
                    Logger.debug(TAG, fragment + ": Update UI change planning summary content visibility");
                    if (fragment != null && !fragment.updatesPaused && fragment.items.size() > 0) {
                        fragment.refreshPlanningItem();
                    }
                    break;
                case MSG_UPDATE_UI_TOGGLE_WEEK_SUMMARY:
                    fragment = (WeekTrainingDiaryFragment) fragmentRef.get();
                    Logger.debug(TAG, fragment + ": Update UI change week summary content visibility");
                    if (fragment != null && !fragment.updatesPaused && fragment.items.size() > 0) {
                        fragment.refreshWeekStats();
                    }
                    break;
                case MSG_UPDATE_UI_TOGGLE_CARDIO_LOAD:
                    fragment = (WeekTrainingDiaryFragment) fragmentRef.get();
                    Logger.debug(TAG, fragment + ": Update UI change cardio load content visibility");
                    if (fragment != null && !fragment.updatesPaused && fragment.items.size() > 0)
                        fragment.refreshCardioLoad();
                    break;
                case MSG_UPDATE_UI_TOGGLE_SCHEDULE:
                    fragment = (WeekTrainingDiaryFragment) fragmentRef.get();
                    Logger.debug(TAG, fragment + ": Update UI change schedule content visibility");
                    if (fragment != null && !fragment.updatesPaused && fragment.items.size() > 0)
                        fragment.showDayItems();
                    break;
                // Codes this handler does not know are logged and passed to the base Handler.
                default:
                    Logger.debug(TAG, "Unknown message: " + msg.what);
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * Full reload for the week, run on the worker thread. Every source is read with blocking calls
     * into local lists: each record is placed on the day whose day-of-month matches, the day
     * selector and summary rows are built, and the whole list is sorted. The result goes to the
     * main thread in one message. updatesPaused is checked between and inside the steps, so logout
     * or teardown abandons the load without sending anything.
     */
    private class DataLoadRunnable implements Runnable {
        @Override
        public void run() {
            if (updatesPaused || EntityManager.getCurrentUser() == null) {
                return;
            }

            WeekTrainingDiaryRecyclerViewItems.DiaryItemComparator diaryItemComparator =
                    new WeekTrainingDiaryRecyclerViewItems.DiaryItemComparator();
            User currentUser = EntityManager.getCurrentUser();

            // Last moment of the week: weekStart at 23:59:59.999, plus one week, minus one day.
            // For a Monday weekStart this is Sunday at 23:59:59.999. Most queries use only its
            // date part, while the jump and orthostatic queries parse its string form into a
            // DateTime.
            LocalDateTime endDate = weekStart.toLocalDateTime(
                    new LocalTime(DateTimeZone.getDefault())
                            .withHourOfDay(23)
                            .withMinuteOfHour(59)
                            .withSecondOfMinute(59)
                            .withMillisOfSecond(999)
            ).plusWeeks(1).minusDays(1);

            // Stops scanning devices once both features are found. Because each flag is only
            // tested while false, a device without support cannot switch a flag back off.
            for (UserDevice currentDevice : deviceRepository.getPolarDevicesBlocking()) {
                DeviceFeatures currentFeatures = currentDevice.getFeatures();
                if (!hasCardioLoad) {
                    hasCardioLoad = currentFeatures.supportsTrainingLoadPro() || currentFeatures.supportsCardioLoadLite();
                }
                if (!hasTrainingLoad) {
                    hasTrainingLoad = currentFeatures.supportsTrainingLoadDisplay();
                }
                if (hasCardioLoad && hasTrainingLoad) {
                    break;
                }
            }
            // Fetched on every reload, unlike the two feature flags, and passed into each session
            // row.
            trainingLoadView = TrainingLoadUtils.Companion.getSupportedTrainingLoadViewBlocking(deviceDao);

            final List<TrainingSessionInterface> rawTrainingSessions = trainingSessionAdapter.getTrainingSessionsWithoutDeleted(weekStart, endDate.toLocalDate(), trainingSessionTargetRepository);
            final List trainingSessionProtos = new ArrayList<>();
            final List extraItems = new ArrayList<>();
            final List itemLists = new ArrayList<>();
            resetDayLists(itemLists);

            // Stored in the field, not a local, so updateSeasonPlanning and findPlanningPosition
            // see the item the planning row was built from.
            seasonPlanningItem = currentUser.getSeasonPlanningList().getSeasonPlanningItemWithStartOfWeek(weekStart);

            extraItems.add(new WeekTrainingDiaryRecyclerViewItems.DateItem(0, weekStart));
            extraItems.add(new WeekTrainingDiaryRecyclerViewItems.DaySelectorItem());

            Logger.debug(TAG, WeekTrainingDiaryFragment.this + ": Load training sessions");
            boolean weekIsEmpty = true;
            boolean hasHeartRate = false;
            boolean hasTraining = false;
            for (TrainingSessionInterface session : rawTrainingSessions) {
                if (updatesPaused)
                    return;

                TrainingSession.PbTrainingSession trainingSessionProto = session.getTrainingSessionProto();
                if (trainingSessionProto.hasHeartRate())
                    hasHeartRate = true;
                trainingSessionProtos.add(trainingSessionProto);

                // The session's start date day-of-month picks the day. For example, with
                // weekDayNumbers [29, 30, 31, 1, 2, 3, 4], a session on the 31st goes into list 2.
                // Sessions and targets also set hasTraining, which later decides whether the
                // week-stats row is added.
                int timeDay = trainingSessionProto.getStart().getDate().getDay();
                for (int i = 0; i < weekDayNumbers.size(); i++) {
                    if (updatesPaused)
                        return;
                    if (((Integer) weekDayNumbers.get(i)).intValue() == timeDay) {
                        ((List) itemLists.get(i)).add(new WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem(session,
                                PhysicalInformationUtils.INSTANCE.userDataFromPhysdata(physicalInformationAdapter.getLocalPhysicalInformation()),
                                durationFormatter, hasTrainingLoad, hasCardioLoad, trainingLoadView));
                        weekIsEmpty = false;
                        hasTraining = true;
                    }
                }
            }
            if (updatesPaused)
                return;

            Logger.debug(TAG, WeekTrainingDiaryFragment.this + ": Load fitness tests");
            for (FitnessTestResultData fitnessTestResultData : fitnessTestAdapter.getFitnessTestResultDataInRange(weekStart, endDate.toLocalDate())) {
                if (updatesPaused)
                    return;

                // Fitness, jump and orthostatic times are parsed as ISO strings in UTC, and their
                // day-of-month is read from that result. ECG and SpO2 use their own date-time.
                int fitnessTestDay = LocalDateTime.parse(
                        fitnessTestResultData.getStartTime(), ISODateTimeFormat.dateTime().withZoneUTC()).getDayOfMonth();

                for (int i = 0; i < weekDayNumbers.size(); i++) {
                    if (((Integer) weekDayNumbers.get(i)).intValue() == fitnessTestDay) {
                        ((List) itemLists.get(i)).add(new WeekTrainingDiaryRecyclerViewItems.FitnessTestItem(fitnessTestResultData));
                        weekIsEmpty = false;
                    }
                }
            }
            if (updatesPaused)
                return;

            Logger.debug(TAG, WeekTrainingDiaryFragment.this + ": Load training targets");
            // Completed targets are left out, so only open targets get rows and count as planned
            // in the workouts card.
            List<TrainingSessionTarget> trainingSessionTargetsWithoutCompletedTargets =
                    currentUser.getTrainingSessionTargetList().getTrainingSessionTargetsWithoutCompletedTargets(weekStart, endDate.toLocalDate());

            for (TrainingSessionTarget currentTarget : trainingSessionTargetsWithoutCompletedTargets) {
                if (updatesPaused)
                    return;
                fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget pbTrainingSessionTarget =
                        currentTarget.getTrainingSessionTargetProto().getProto();

                // Targets whose proto is null get no row but are still passed on in LoadResult.
                if (pbTrainingSessionTarget != null) {
                    int timeDay = pbTrainingSessionTarget.getStartTime().getDate().getDay();
                    for (int i = 0; i < weekDayNumbers.size(); i++) {
                        if (updatesPaused)
                            return;
                        if (((Integer) weekDayNumbers.get(i)).intValue() == timeDay) {
                            ((List) itemLists.get(i)).add(new WeekTrainingDiaryRecyclerViewItems.TrainingTargetItem(currentTarget, useImperialUnits));
                            weekIsEmpty = false;
                            hasTraining = true;
                        }
                    }
                }
            }
            if (updatesPaused)
                return;

            Logger.debug(TAG, WeekTrainingDiaryFragment.this + ": Load jump tests");
            List jumpTestListReferencesInRange = jumpTestAdapter.getJumpTestListReferencesInRange(DateTime.parse(weekStart.toString()), DateTime.parse(endDate.toString()));
            Logger.debug(TAG, WeekTrainingDiaryFragment.this + ": Loaded jump tests:" + jumpTestListReferencesInRange.toString());
            if (!jumpTestListReferencesInRange.isEmpty()) {
                for (JumpTestLocalReference reference : (List<JumpTestLocalReference>) jumpTestListReferencesInRange) {
                    if (updatesPaused)
                        return;
                    int timeDay = LocalDateTime.parse(reference.getDate(), ISODateTimeFormat.dateTime().withZoneUTC()).getDayOfMonth();
                    for (int i = 0; i < weekDayNumbers.size(); i++) {
                        if (((Integer) weekDayNumbers.get(i)).intValue() == timeDay) {
                            ((List) itemLists.get(i)).add(new WeekTrainingDiaryRecyclerViewItems.JumpTestItem(reference));
                            weekIsEmpty = false;
                        }
                    }
                }
            }
            if (updatesPaused)
                return;

            Logger.debug(TAG, WeekTrainingDiaryFragment.this + ": Load orthostatic tests");
            List<OrthostaticTestLocalReference> orthostaticTestListReferences = orthostaticTestAdapter.getOrthostaticTestListReferencesInRange(DateTime.parse(weekStart.toString()), DateTime.parse(endDate.toString()));
            if (!orthostaticTestListReferences.isEmpty()) {
                for (OrthostaticTestLocalReference reference : orthostaticTestListReferences) {
                    if (updatesPaused)
                        return;
                    int timeDay = LocalDateTime.parse(reference.getDate(), ISODateTimeFormat.dateTime().withZoneUTC()).getDayOfMonth();
                    for (int i = 0; i < weekDayNumbers.size(); i++) {
                        if (((Integer) weekDayNumbers.get(i)).intValue() == timeDay) {
                            ((List) itemLists.get(i)).add(new WeekTrainingDiaryRecyclerViewItems.OrthostaticTestItem(reference));
                            weekIsEmpty = false;
                        }
                    }
                }
            }
            if (updatesPaused)
                return;

            Logger.debug(TAG, WeekTrainingDiaryFragment.this + ": Load ECGs");
            for (EcgListData listData : ecgAdapter.getEcgListData(weekStart, endDate.toLocalDate())) {
                if (updatesPaused)
                    return;

                int ecgDay = listData.getDateTime().toLocalDateTime().getDayOfMonth();
                for (int i = 0; i < weekDayNumbers.size(); i++) {
                    if (((Integer) weekDayNumbers.get(i)).intValue() == ecgDay) {
                        ((List) itemLists.get(i)).add(new WeekTrainingDiaryRecyclerViewItems.EcgItem(listData));
                        weekIsEmpty = false;
                    }
                }
            }
            if (updatesPaused)
                return;

            Logger.debug(TAG, WeekTrainingDiaryFragment.this + ": Load SpO2");
            for (Spo2ListData spo2Data : spo2Adapter.getSpo2ListData(weekStart, endDate.toLocalDate())) {
                if (updatesPaused)
                    return;

                int spo2Day = spo2Data.getDateTime().toLocalDateTime().getDayOfMonth();
                for (int i = 0; i < weekDayNumbers.size(); i++) {
                    if (((Integer) weekDayNumbers.get(i)).intValue() == spo2Day) {
                        ((List) itemLists.get(i)).add(new WeekTrainingDiaryRecyclerViewItems.Spo2Item(spo2Data));
                        weekIsEmpty = false;
                    }
                }
            }
            if (updatesPaused)
                return;

            // Builds the selector's four per-day flag arrays with the same subtype rules as
            // updateDaySummary. The selector is the second row added above. For an empty week the
            // arrays are not set at all.
            if (!weekIsEmpty && extraItems.size() >= 1) {
                WeekTrainingDiaryRecyclerViewItems.DiaryItem daySelectorItem =
                        (WeekTrainingDiaryRecyclerViewItems.DiaryItem) extraItems.get(1);
                if (daySelectorItem instanceof WeekTrainingDiaryRecyclerViewItems.DaySelectorItem) {
                    boolean[] dayItemFlags = new boolean[7];
                    boolean[] training = new boolean[7];
                    boolean[] tests = new boolean[7];
                    boolean[] other = new boolean[7];

                    for (int i = 0; i < 7; i++) {
                        boolean weekDaySelected = ((List) itemLists.get(i)).size() > 0;
                        dayItemFlags[i] = weekDaySelected;

                        if (weekDaySelected) {
                            for (WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem baseDiaryItem : (List<WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem>) itemLists.get(i)) {
                                int subType = baseDiaryItem.subType;
                                if (!training[i] && subType == 0) {
                                    training[i] = true;
                                } else if (!tests[i] && (subType == 2 || subType == 4 || subType == 3 || subType == 5 || subType == 6)) {
                                    tests[i] = true;
                                } else if (!other[i] && subType == 1) {
                                    other[i] = true;
                                }
                            }
                        }
                    }

                    WeekTrainingDiaryRecyclerViewItems.DaySelectorItem selector = (WeekTrainingDiaryRecyclerViewItems.DaySelectorItem) daySelectorItem;
                    selector.setDayArray(WeekTrainingDiaryRecyclerViewItems.DaySelectorItem.DayItemType.DAY_ITEM, dayItemFlags);
                    selector.setDayArray(WeekTrainingDiaryRecyclerViewItems.DaySelectorItem.DayItemType.TRAINING, training);
                    selector.setDayArray(WeekTrainingDiaryRecyclerViewItems.DaySelectorItem.DayItemType.TEST, tests);
                    selector.setDayArray(WeekTrainingDiaryRecyclerViewItems.DaySelectorItem.DayItemType.OTHER, other);
                } else {
                    Logger.error(TAG, WeekTrainingDiaryFragment.this + ": Day selection bar should be found from index: 1");
                }
            }
            if (updatesPaused)
                return;

            // The week-stats row is added only when at least one session or target exists. Tests
            // alone leave it out.
            if (!weekIsEmpty && hasTraining) {
                extraItems.add(new WeekTrainingDiaryRecyclerViewItems.FlagItem(hasHeartRate));
            }
            // Future weeks and view models without support get no cardio-load card, and a card
            // without a valid status is not added either. adjustDragCounter counts each extra card
            // row.
            if (!FormatUtils.isInFuture(weekStart) && viewModel.isCardioLoadSupported()) {
                List<DailyCardioLoadStatus> dailyCardioLoadStatuses = cardioLoadAdapter.getCardioLoadStatusesInRange(weekStart, endDate.toLocalDate());
                WeekTrainingDiaryRecyclerViewItems.CardioLoadWeekItem cardioLoadWeekItem = new WeekTrainingDiaryRecyclerViewItems.CardioLoadWeekItem(dailyCardioLoadStatuses);
                if (cardioLoadWeekItem.getHasValidStatus()) {
                    extraItems.add(cardioLoadWeekItem);
                    adapter.adjustDragCounter(true);
                }
            }
            // The WeekProgressItem is added for every week, even when all three parts are null, so
            // updateScheduleData can always find it.
            Triple triple = buildTrainingLoadTriple();
            WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem sessionItem = (WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem) triple.getFirst();
            WeekTrainingDiaryRecyclerViewItems.TrainingTargetItem targetItem = (WeekTrainingDiaryRecyclerViewItems.TrainingTargetItem) triple.getThird();
            TrainingProgramWeekProgress weekProgress = (TrainingProgramWeekProgress) triple.getSecond();
            extraItems.add(new WeekTrainingDiaryRecyclerViewItems.WeekProgressItem(sessionItem, weekProgress, targetItem));
            // Same planning figures as updateSeasonPlanning, computed from the freshly loaded
            // protos instead of the fragment's lists.
            if (seasonPlanningItem != null && seasonPlanningItem.hasWeeklyBudget()) {
                double distance = FormatUtils.getTotalDistance(trainingSessionProtos);
                double duration = FormatUtils.getTotalDuration(trainingSessionProtos);
                WeekTrainingDiaryRecyclerViewItems.SeasonItem newItem = new WeekTrainingDiaryRecyclerViewItems.SeasonItem(seasonPlanningItem);
                newItem.lowValue = distance / 1000.0;
                newItem.highValue = duration / 3.6E06;
                extraItems.add(newItem);
                adapter.adjustDragCounter(true);
            }
            // Each day contributes its type-6 header, flagged when the day has items, followed by
            // its items in comparator order. These headers are what dayIndexToPosition counts.
            for (int day = 0; day < itemLists.size(); day++) {
                if (updatesPaused)
                    return;
                ((List) itemLists.get(day)).sort(diaryItemComparator);
                extraItems.add(new WeekTrainingDiaryRecyclerViewItems.FlaggedDateItem(6, weekStart.plusDays(day), ((List) itemLists.get(day)).size() > 0));
                extraItems.addAll((Collection) itemLists.get(day));
            }
            if (!weekIsEmpty) {
                // The footer marker is added only for a non-empty week and holds the number of
                // items on the last day.
                extraItems.add(new WeekTrainingDiaryRecyclerViewItems.MarkerItem(((List) itemLists.get(6)).size()));
            }
            // The final row order comes from DiaryItemComparator over the whole list. The fixed
            // offsets used elsewhere (selector at 1, stats at 2) depend on that order.
            extraItems.sort(diaryItemComparator);
            if (uiHandler != null && !updatesPaused) {
                uiHandler.obtainMessage(
                        MSG_UPDATE_UI_NOTIFY_ALL,
                        new LoadResult(
                                rawTrainingSessions,
                                trainingSessionTargetsWithoutCompletedTargets,
                                trainingSessionProtos, extraItems, itemLists, useImperialUnits, weekIsEmpty, hasHeartRate
                        )
                ).sendToTarget();
            }
        }
    }

    /**
     * Loads one diary item on the worker thread and hands it to the main thread as an ItemUpdate.
     * Type codes: 0 session, 1 target by id, 2 fitness test, 3 orthostatic test, 4 jump test, 5
     * ECG, 6 SpO2. Each constructor fills only the fields its source provides and sets the rest to
     * null, -1 or false. For types 4, 5 and 6 a delete runs its lookup against items on the main
     * thread.
     */
    private class ItemLoadRunnable implements Runnable {
        private final long id;
        private final int type;
        private final boolean deleteMovedTarget;
        private final boolean isDeleted;
        private final TrainingSessionInterface session;
        private final String dateString;
        private final EcgListData ecgData;
        private final Spo2ListData spo2Data;
        private final String recordId;

        ItemLoadRunnable(long id, int type, boolean deleteMovedTarget) {
            this.id = id;
            this.type = type;
            this.deleteMovedTarget = deleteMovedTarget;
            dateString = null;
            isDeleted = false;
            session = null;
            ecgData = null;
            spo2Data = null;
            recordId = null;
        }

        /**
         * Used by the fitness, jump and orthostatic sources, which identify a record by its date
         * string.
         */
        ItemLoadRunnable(int type, String dateString, boolean isDeleted) {
            this.id = -1L;
            deleteMovedTarget = false;
            this.type = type;
            this.dateString = dateString;
            this.isDeleted = isDeleted;
            session = null;
            ecgData = null;
            spo2Data = null;
            recordId = null;
        }

        ItemLoadRunnable(int type, TrainingSessionInterface session) {
            this.id = -1L;
            this.type = type;
            deleteMovedTarget = false;
            isDeleted = false;
            this.session = session;
            dateString = null;
            ecgData = null;
            spo2Data = null;
            recordId = null;
        }

        ItemLoadRunnable(int type, EcgListData ecgData) {
            this.id = -1L;
            this.type = type;
            deleteMovedTarget = false;
            isDeleted = false;
            session = null;
            dateString = null;
            this.ecgData = ecgData;
            spo2Data = null;
            recordId = null;
        }

        ItemLoadRunnable(int type, Spo2ListData spo2Data) {
            this.id = -1L;
            this.type = type;
            deleteMovedTarget = false;
            isDeleted = false;
            session = null;
            dateString = null;
            ecgData = null;
            this.spo2Data = spo2Data;
            recordId = null;
        }

        // Deleted record identified by its record id
        ItemLoadRunnable(int type, String recordId) {
            this.id = -1L;
            this.type = type;
            deleteMovedTarget = false;
            isDeleted = true;
            session = null;
            dateString = null;
            ecgData = null;
            spo2Data = null;
            this.recordId = recordId;
        }

        /**
         * Re-saves the stored target whose proto equals the one attached to the session, stopping
         * at the first match. For a deleted session the week's open targets are loaded fresh from
         * the user; otherwise the in-memory trainingTargets snapshot is searched.
         */
        private void saveMatchingTarget(TrainingSessionInterface session, boolean isDeleted) {
            if (session.getTrainingSessionTarget() == null || session.getTrainingSessionTarget() == null) {
                return;
            }
            List trainingSessionTargets = isDeleted ? EntityManager.getCurrentUser().getTrainingSessionTargetList()
                    .getTrainingSessionTargetsWithoutCompletedTargets(weekStart, weekStart.plusWeeks(1).minusDays(1)) : trainingTargets;

            for (Object target : trainingSessionTargets) {
                TrainingSessionTarget sessionTarget = (TrainingSessionTarget) target;
                if (sessionTarget.getTrainingSessionTargetProto() != null
                        && sessionTarget.getTrainingSessionTargetProto().getProto() != null
                        && sessionTarget.getTrainingSessionTargetProto().getProto().equals(session.getTrainingSessionTarget())) {
                    sessionTarget.save();
                    return;
                }
            }
        }

        @Override
        public void run() {
            if (updatesPaused || EntityManager.getCurrentUser() == null) {
                return;
            }
            // A deleted row is looked up in the list, so that lookup runs on the UI thread that
            // changes the list.
            if (isDeleted && (type == 4 || recordId != null) && Looper.myLooper() != uiHandler.getLooper()) {
                uiHandler.post(this);
                return;
            }

            Logger.debug(TAG, WeekTrainingDiaryFragment.this + ": Load day item of type " + WeekTrainingDiaryRecyclerViewItems.typeName(type) + " (id = " + id + ")");
            boolean deleted = false;
            GeneratedMessageV3 proto = null;
            TrainingSessionTarget target = null;
            int day = -1;
            WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem item = null;

            // The session's start day-of-month is sent as the day, and the session's own deleted
            // flag decides whether the row is removed.
            if (type == 0) {
                if (session != null) {
                    PhysicalInformation physInfo = physicalInformationAdapter.getLocalPhysicalInformation();
                    TrainingSession.PbTrainingSession sessionProto = session.getTrainingSessionProto();
                    item = new WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem(session,
                            PhysicalInformationUtils.INSTANCE.userDataFromPhysdata(physInfo),
                            durationFormatter, hasTrainingLoad, hasCardioLoad, trainingLoadView);
                    day = sessionProto.getStart().getDate().getDay();
                    deleted = session.isDeleted();
                    saveMatchingTarget(session, deleted);
                    proto = sessionProto;
                }
            } else if (type == 1) {
                target = EntityManager.getCurrentUser().getTrainingSessionTargetList().getTrainingSessionTarget(id);
                fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget targetProto;
                if (target != null && (targetProto = target.getTrainingSessionTargetProto().getProto()) != null) {
                    deleted = true;
                    item = new WeekTrainingDiaryRecyclerViewItems.TrainingTargetItem(target, useImperialUnits);
                    if (!targetProto.getTargetDone() && !deleteMovedTarget) {
                        day = targetProto.getStartTime().getDate().getDay();
                        deleted = target.isDeleted();
                    } else if (deleteMovedTarget) {
                        day = FormatUtils.parseLocalDateTime(target.getOldDate()).getDayOfMonth();
                    } else {
                        day = targetProto.getStartTime().getDate().getDay();
                    }
                    proto = targetProto;
                } else {
                    target = null;
                }
            } else if (type == 2) {
                if (dateString != null) {
                    // The date string is parsed with milliseconds cleared and moved to UTC before
                    // the lookup, so the key has whole seconds in UTC. A result that is not found
                    // sends nothing.
                    FitnessTestResultData reference = fitnessTestAdapter.getFitnessTestResultDataByStartTime(
                            ISODateTimeFormat.dateTime().parseDateTime(dateString).withMillisOfSecond(0).withZone(DateTimeZone.UTC)
                    );
                    if (reference != null) {
                        item = new WeekTrainingDiaryRecyclerViewItems.FitnessTestItem(reference);
                        day = LocalDateTime.parse(reference.getStartTime(), ISODateTimeFormat.dateTime().withZoneUTC()).getDayOfMonth();
                        deleted = isDeleted;
                    }
                }
            } else if (type == 4) {
                if (dateString != null) {
                    // A deleted jump test cannot be read back, so its row is found in items by the
                    // same date string that built it.
                    if (isDeleted) {
                        for (int i = 0; i < items.size(); i++) {
                            WeekTrainingDiaryRecyclerViewItems.DiaryItem listItem = (WeekTrainingDiaryRecyclerViewItems.DiaryItem) items.get(i);
                            if (listItem instanceof WeekTrainingDiaryRecyclerViewItems.JumpTestItem) {
                                WeekTrainingDiaryRecyclerViewItems.JumpTestItem jumpTestItem = (WeekTrainingDiaryRecyclerViewItems.JumpTestItem) listItem;
                                if (jumpTestItem.dateString.equals(dateString)) {
                                    item = jumpTestItem;
                                    deleted = true;
                                    day = LocalDateTime.parse(dateString, ISODateTimeFormat.dateTime().withZoneUTC()).getDayOfMonth();
                                    break;
                                }
                            }
                        }
                    } else {
                        JumpTestLocalReference test = jumpTestAdapter.getJumpTestListReferenceByDate(DateTime.parse(dateString));
                        if (test != null) {
                            item = new WeekTrainingDiaryRecyclerViewItems.JumpTestItem(test);
                            day = LocalDateTime.parse(test.getDate(), ISODateTimeFormat.dateTime().withZoneUTC()).getDayOfMonth();
                        }
                    }
                }
            } else if (type == 3) {
                if (dateString != null) {
                    // Looked up by date. A test that cannot be found sends nothing, so its row
                    // stays as it is.
                    OrthostaticTestLocalReference test = orthostaticTestAdapter.getOrthostaticTestListReferenceByDate(DateTime.parse(dateString));
                    if (test != null) {
                        item = new WeekTrainingDiaryRecyclerViewItems.OrthostaticTestItem(test);
                        day = LocalDateTime.parse(test.getDate(), ISODateTimeFormat.dateTime().withZoneUTC()).getDayOfMonth();
                    }
                }
            } else if (type == 5) {
                // An update carries its record and needs no lookup. A delete finds the row in
                // items by record id and reuses that row as the item to remove.
                if (ecgData != null) {
                    item = new WeekTrainingDiaryRecyclerViewItems.EcgItem(ecgData);
                    day = ecgData.getDateTime().toLocalDate().getDayOfMonth();
                } else if (isDeleted && recordId != null) {
                    for (int i = 0; i < items.size(); i++) {
                        WeekTrainingDiaryRecyclerViewItems.DiaryItem listItem = (WeekTrainingDiaryRecyclerViewItems.DiaryItem) items.get(i);
                        if (listItem instanceof WeekTrainingDiaryRecyclerViewItems.EcgItem) {
                            WeekTrainingDiaryRecyclerViewItems.EcgItem ecgItem = (WeekTrainingDiaryRecyclerViewItems.EcgItem) listItem;
                            if (ecgItem.recordId.equals(recordId)) {
                                item = ecgItem;
                                deleted = true;
                                day = ecgItem.localDateTime.getDayOfMonth();
                                break;
                            }
                        }
                    }
                }
            } else if (type == 6) {
                if (spo2Data != null) {
                    item = new WeekTrainingDiaryRecyclerViewItems.Spo2Item(spo2Data);
                    day = spo2Data.getDateTime().toLocalDate().getDayOfMonth();
                } else if (isDeleted && recordId != null) {
                    for (int i = 0; i < items.size(); i++) {
                        WeekTrainingDiaryRecyclerViewItems.DiaryItem listItem = (WeekTrainingDiaryRecyclerViewItems.DiaryItem) items.get(i);
                        if (listItem instanceof WeekTrainingDiaryRecyclerViewItems.Spo2Item) {
                            WeekTrainingDiaryRecyclerViewItems.Spo2Item spo2Item = (WeekTrainingDiaryRecyclerViewItems.Spo2Item) listItem;
                            if (spo2Item.recordId.equals(recordId)) {
                                item = spo2Item;
                                deleted = true;
                                day = spo2Item.localDateTime.getDayOfMonth();
                                break;
                            }
                        }
                    }
                }
            }

            // The load runs on the worker thread, except the deleted-row lookups; the list is only
            // changed on the UI thread through the handler.
            if (!updatesPaused && item != null) {
                // day is the record's day-of-month. It travels as ItemUpdate.position and is
                // mapped back to a day index in UiUpdateHandler.
                uiHandler.obtainMessage(
                        MSG_UPDATE_UI_NOTIFY_SINGLE_ITEM,
                        new ItemUpdate(item, target, proto, day, deleted, useImperialUnits, session)
                ).sendToTarget();
            }
        }
    }

    /**
     * Immutable payload of MSG_UPDATE_UI_NOTIFY_SINGLE_ITEM. entity is the target for type 1 and
     * null otherwise, session is set only for type 0, and position is the day-of-month, not a row
     * index.
     */
    private static class ItemUpdate {
        private final WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem item;
        private final Entity entity;
        private final GeneratedMessageV3 proto;
        private final int position;
        private final boolean deleted;
        private final boolean useImperialUnits;
        private final TrainingSessionInterface session;

        private ItemUpdate(WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem item, Entity entity, GeneratedMessageV3 proto, int position,
                           boolean deleted, boolean useImperialUnits, TrainingSessionInterface session) {
            this.item = item;
            this.entity = entity;
            this.proto = proto;
            this.position = position;
            this.deleted = deleted;
            this.useImperialUnits = useImperialUnits;
            this.session = session;
        }
    }

    /**
     * Immutable payload of MSG_UPDATE_UI_NOTIFY_ALL. Its lists are built on the worker and copied
     * into the fragment's own lists with addAll on the main thread, so the adapter never holds
     * these instances.
     */
    private static class LoadResult {
        private final List sessions;
        private final List protos;
        private final List targets;
        private final List items;
        private final List dayItems;
        private final boolean useImperialUnits;
        private final boolean weekEmpty;
        private final boolean hasHeartRateData;

        private LoadResult(List rawSessions, List rawTargets, List protos, List weekDayItemList,
                           List dayItems, boolean useImperialUnits, boolean weekEmpty, boolean hasHeartRateData) {
            this.sessions = rawSessions;
            this.protos = protos;
            this.targets = rawTargets;
            this.items = weekDayItemList;
            this.dayItems = dayItems;
            this.useImperialUnits = useImperialUnits;
            this.weekEmpty = weekEmpty;
            this.hasHeartRateData = hasHeartRateData;
        }
    }
}
