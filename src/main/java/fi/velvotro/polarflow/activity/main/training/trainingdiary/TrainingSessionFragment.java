/*
 * Shows a training diary as one newest-first list that mixes sessions, fitness, orthostatic, jump,
 * ECG and SpO2 entries under month headers, with a spinner of categories that feeds the search
 * filter. onCreateView starts a worker HandlerThread and posts DataLoader, which pages each source
 * ten records at a time and sends snapshots to WeakHandler on the UI thread as messages 0 to 3.
 * LiveData observers then patch items in place, dropping emptied month headers and spinner
 * entries. Scrolling to idle fetches link-share statuses month by month. The destroyed and
 * viewReady flags stop background work and observers once the view is torn down.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import io.reactivex.rxjava3.core.Single;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.messaging.BackgroundExecutor;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.list.ItemListAdapter;
import fi.velvotro.polarflow.activity.list.ItemListAdapter.ListItem;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.WeekTrainingDiaryRecyclerViewItems.BaseDiaryItem;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.WeekTrainingDiaryRecyclerViewItems.DateTimeHeaderItem;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.WeekTrainingDiaryRecyclerViewItems.DiaryItem;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.WeekTrainingDiaryRecyclerViewItems.DiaryItemComparator;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.WeekTrainingDiaryRecyclerViewItems.EcgItem;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.WeekTrainingDiaryRecyclerViewItems.FitnessTestItem;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.WeekTrainingDiaryRecyclerViewItems.JumpTestItem;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.WeekTrainingDiaryRecyclerViewItems.OrthostaticTestItem;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.WeekTrainingDiaryRecyclerViewItems.Spo2Item;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.WeekTrainingDiaryRecyclerViewItems.TrainingSessionItem;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.SportTranslationViewModel;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingLoadUtils;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingLoadView;
import fi.velvotro.polarflow.core.utils.DurationFormatter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.WindowInsetsHelper;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.cardioload_data.sync.CardioLoadSync;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.device.DeviceRepository;
import fi.velvotro.polarflow.data.ecg.EcgCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.ecg.EcgRepository;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository;
import fi.velvotro.polarflow.data.jumptest.JumpTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.jumptest.JumpTestLocalReference;
import fi.velvotro.polarflow.data.jumptest.JumpTestRepository;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepository;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestLocalReference;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestRepository;
import fi.velvotro.polarflow.data.spo2.Spo2CoroutineJavaAdapter;
import fi.velvotro.polarflow.data.spo2.Spo2Repository;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionUtilsKt;
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestType;
import fi.velvotro.polarflow.data.trainingsession_data.sync.TrainingSessionSync;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationUtils;
import fi.velvotro.polarflow.models.device.DeviceFeatures;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.ecg.EcgListData;
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestUIReference;
import fi.velvotro.polarflow.models.linkshare_models.LinkShareContentType;
import fi.velvotro.polarflow.models.spo2.Spo2ListData;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.util.DialogUtils;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.util.LifecycleDisposableUtils;
import fi.velvotro.polarflow.util.KotlinUtils;
import fi.velvotro.polarflow.view.custom.IconFont;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;
import fi.velvotro.polarmathadt.ExerciseDataCalculator;
import fi.velvotro.polarmathadt.UserData;

import dagger.hilt.android.EntryPointAccessors;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import sync.SyncRequestFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.format.ISODateTimeFormat;

public class TrainingSessionFragment extends BaseInjectableScheduleFragment {

  /**
   * Resolved once from the application, so the static delete helpers and the AsyncTask classes can
   * reach adapters without holding a fragment instance.
   */
  private static final AppServices services =
      EntryPointAccessors.fromApplication(BaseApplication.instance, AppServices.class);
  /**
   * Backing list handed to listAdapter itself. It holds month headers and diary items newest
   * first, ordered by DiaryItemComparator and then reversed. It is changed only on the UI thread;
   * DataLoader builds its own lists and ships copies.
   */
  private final List items = new ArrayList<>();
  /**
   * Category entries for the spinner. Their subtitle is compared case-insensitively with item
   * titles when entries are removed, and it becomes the search query when the user picks one.
   */
  private final List spinnerItems = new ArrayList<>();
  private final List shareTypes = Collections.singletonList(LinkShareContentType.TRAINING_SESSION);
  /**
   * Newest bound of the link-status range already fetched. It is reset in onCreateView, and each
   * successful fetch moves it back to the older month that was fetched.
   */
  private LocalDateTime linkStatusTime = null;
  /**
   * Created in onCreateView, so each view gets its own instance.
   */
  private LinearLayoutManager layoutManager;
  /**
   * Sync results and repository changes both go to onTrainingSessionChanged, which removes or
   * updates the item depending on the snapshot's deleted flag.
   */
  private final Observer sessionSnapshotObserver =
      value -> onTrainingSessionChanged((TrainingSessionSnapshot) value);
  private final Observer sessionChangedObserver =
      value -> onTrainingSessionChanged((TrainingSessionSnapshot) value);
  private final Observer ecgUpdateObserver = value -> updateEcgItem((EcgListData) value);
  private final Observer ecgDeletedObserver = value -> removeEcgItem((String) value);
  private final Observer spo2UpdateObserver = value -> updateSpo2Item((Spo2ListData) value);
  private final Observer spo2DeletedObserver = value -> removeSpo2Item((String) value);
  /**
   * On log-out it drops every queued worker task and sets destroyed, so a running DataLoader stops
   * at its next check and WeakHandler ignores later messages. ACTIVATE_SEARCH applies the supplied
   * string with submit set to true, then clears focus so the keyboard does not stay up.
   */
  private final BroadcastReceiver receiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          String action = intent.getAction();
          if ("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT".equals(action)) {
            Logger.info("TrainingSessionFragment", "onReceive(): ACTION_LOG_OUT()");
            if (TrainingSessionFragment.this.workerHandler != null) {
              TrainingSessionFragment
                  .this
                  .workerHandler
                  .removeCallbacksAndMessages(null); // remove all the pending messages
            }
            TrainingSessionFragment.this.destroyed = true;
          } else if ("fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarTabFragment.ACTIVATE_SEARCH"
              .equals(action)) {
            Logger.info("TrainingSessionFragment", "onReceive(): ACTIVATE_SEARCH");

            if (intent.hasExtra(
                "fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarTabFragment.SEARCH_INITIAL_STRING")) {
              String searchString =
                  intent.getStringExtra(
                      "fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarTabFragment.SEARCH_INITIAL_STRING");
              TrainingSessionFragment.this.searchView.setQuery(searchString, true);
              TrainingSessionFragment.this.searchView.clearFocus();
            }
          }
        }
      };
  /**
   * Always returns false, so the search text field keeps its normal touch handling.
   */
  private final View.OnTouchListener searchTouchListener = (view, event) -> onListTouch(view, event);
  private final View.OnFocusChangeListener searchFocusListener =
      (view, hasFocus) -> onSearchFocusChange(view, hasFocus);
  @Inject EcgCoroutineJavaAdapter ecgAdapter;
  @Inject EcgRepository ecgRepository;
  @Inject Spo2CoroutineJavaAdapter spo2Adapter;
  @Inject Spo2Repository spo2Repository;
  @Inject JumpTestCoroutineJavaAdapter jumpTestAdapter;
  @Inject SportCoroutineAdapter sportAdapter;
  @Inject FitnessTestCoroutineJavaAdapter fitnessTestAdapter;
  @Inject OrthostaticTestCoroutineJavaAdapter orthostaticTestAdapter;
  @Inject TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionAdapter;
  @Inject LinkShareRepositoryCoroutineJavaAdapter linkShareAdapter;
  @Inject JumpTestRepository jumpTestRepository;
  @Inject TrainingSessionRepository trainingSessionRepository;
  @Inject TrainingSessionSync trainingSessionSync;
  @Inject SportRepository sportRepository;
  @Inject FitnessTestRepository fitnessTestRepository;
  @Inject LinkShareRepository linkShareRepository;
  @Inject OrthostaticTestRepository orthostaticTestRepository;
  @Inject PhysicalInformationCoroutineJavaAdapter physicalInformationAdapter;
  @Inject DeviceRepository deviceRepository;
  private String searchQuery;
  private Handler uiHandler;
  private HandlerThread workerThread;
  private Handler workerHandler;
  private SearchView searchView;
  private ProgressBar progressBar;
  private TrainingSessionAdapter listAdapter;
  private ItemListAdapter spinnerAdapter;
  /**
   * Set to true on log-out or in onDestroyView. DataLoader checks it before each page and before
   * each post, and WeakHandler skips messages for a fragment with this flag set.
   */
  private boolean destroyed = false;
  /**
   * True only from the end of onCreateView until onDestroyView; before then, observer callbacks
   * that need the list return without doing anything.
   */
  private boolean viewReady = false;
  /**
   * Set by a spinner touch, so only a selection the user made writes the search query. Selections
   * the adapter changes on its own only clear focus.
   */
  private boolean touched = false;
  private Observer fitnessTestObserver = null;
  /**
   * Written by DataLoader on the worker thread from device features, then passed to every
   * TrainingSessionItem built afterwards, including items from live updates.
   */
  private boolean cardioLoad = false;
  private TrainingLoadView trainingLoadView = TrainingLoadView.NONE;
  private Observer orthostaticTestObserver;
  private Observer jumpTestObserver;
  private Observer jumpTestDeletedObserver;
  private RefreshListener listener;
  private Observer linkShareObserver;

  @Inject DurationFormatter userUnits;

  /**
   * Re-reads each listed session id as a fresh snapshot and replaces or appends its item; null
   * snapshots are skipped in updateSessionItem.
   */
  private void updateSessionsById(List strings) {
    if (viewReady && strings != null) {
      for (Object object : strings) {
        String sessionId = (String) object;
        TrainingSessionSnapshot snapshot =
            this.trainingSessionAdapter.getTrainingSessionSnapshot(sessionId);
        updateSessionItem(snapshot);
      }
    }
  }

  /**
   * Returns false so the spinner still opens after the keyboard is hidden.
   */
  private boolean onSpinnerTouch(final View view, MotionEvent event) {
    FormatUtils.hideSoftKeyboard(view);
    touched = true;

    return false;
  }

  private void onActionClicked(final View view) {
    listener.onRefresh();
  }

  private SportTranslationViewModel createViewModel() {
    return new SportTranslationViewModel(sportRepository);
  }

  /**
   * Only the stored query and the text change; submit is false. Filtering still happens through
   * the query-text listener registered in onCreateView.
   */
  private void applySearchQuery(String query) {
    searchQuery = query;
    searchView.setQuery(query, false);
  }

  /**
   * Fetches link-share statuses for the range from lastMonth up to linkStatusTime, but only when
   * lastMonth is older than what has already been fetched. Example: linkStatusTime is the June
   * header (June 30, 23:59:59.999) and the last visible header is May. Then lastMonth is April 30,
   * 23:59:59.999, the fetch covers April to June, and on success linkStatusTime becomes the April
   * value. Scrolling back to June gives end of May, which is not before April, so nothing is
   * fetched.
   */
  private void loadLinkStatus(boolean forceRefresh) {
    if (items.isEmpty()) {
      return;
    }

    LocalDateTime lastMonth = null;

    // A forced refresh reaches back to the oldest loaded entry, because the list is newest first
    // and its last element is the oldest. When that element is not a BaseDiaryItem, there is
    // nothing to fetch.
    if (forceRefresh) {
      LocalDateTime last = null;

      if (items.get(items.size() - 1) instanceof BaseDiaryItem) {
        last = ((BaseDiaryItem) items.get(items.size() - 1)).localDateTime;
      } else {
        return;
      }

      lastMonth = last;
    } else {
      // One month before the last visible month header
      lastMonth = getLastVisibleMonth();
    }

    if (linkStatusTime == null) {
      // Start from the newest month header of the list
      if (items.isEmpty() || !(items.get(0) instanceof DateTimeHeaderItem)) {
        return;
      }

      linkStatusTime = ((DateTimeHeaderItem) items.get(0)).dateTime;
    }

    if (lastMonth != null && isBeforeLinkTime(lastMonth) && linkStatusTime != null) {
      LocalDateTime dateTime = lastMonth;

      // The fetch runs on the io scheduler and reads linkStatusTime when it executes; the result
      // comes back on the main thread. The subscription is disposed on ON_DESTROY, so a late
      // result cannot touch a finished fragment.
      LifecycleDisposableUtils.addDisposableToLifecycle(
          Single.fromCallable(() -> this.fetchLinkStatuses(dateTime))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .doOnError(TrainingSessionFragment::logLinkStatusError)
              .subscribe(
                  value -> this.onLinkStatusFetched(dateTime, value),
                  TrainingSessionFragment::onLinkStatusError),
          Lifecycle.Event.ON_DESTROY,
          this);
    }
  }

  /**
   * A state change happens only on success, so after a failed fetch the same range is tried again
   * on the next idle scroll.
   */
  private void onLinkStatusFetched(LocalDateTime linkStatusTime, Boolean success) {
    if (success) {
      this.linkStatusTime = linkStatusTime;
      Logger.debug("TrainingSessionFragment", "Success to fetch link share status");
    } else {
      Logger.debug("TrainingSessionFragment", "Failed to fetch link share status");
    }
  }

  private static void onLinkStatusError(Throwable throwable) {
    Logger.warn("TrainingSessionFragment", "Unable to fetch link status", throwable);
  }

  private static void logLinkStatusError(Throwable throwable) {
    Logger.error("TrainingSessionFragment", "Failed to fetch link share status: ", throwable);
  }

  /**
   * The flags are checked in order: running, then cycling, then walking; only one deletion runs.
   * The cardio-load recalculation task is created and called synchronously, on this background
   * thread, only when an ordinary session is deleted.
   */
  private static void deleteSnapshot(
      final boolean isRunning,
      final TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionAdapter,
      final TrainingSessionSnapshot trainingSessionSnapshot,
      final boolean isCyclingTest,
      final boolean isWalkingTest) {

    if (isRunning) {
      trainingSessionAdapter.deleteRunningTest(trainingSessionSnapshot.getDateTime());
    } else if (isCyclingTest) {
      trainingSessionAdapter.deleteCyclingTest(trainingSessionSnapshot.getDateTime());
    } else if (isWalkingTest) {
      trainingSessionAdapter.deleteWalkingTest(trainingSessionSnapshot.getDateTime());
    } else {
      trainingSessionAdapter.deleteTrainingSession(trainingSessionSnapshot.getDateTime());
      services.getCardioLoadSync().createCardioLoadCalculatorTask().call();
    }
  }

  /**
   * Moves the deletion onto BackgroundExecutor, off the UI thread. The list is not changed here;
   * removal is left to the snapshot observers registered in onCreateView.
   */
  private static void confirmSessionDelete(
      final boolean isRunningTest,
      final TrainingSessionRepositoryCoroutineJavaAdapter traningSessionAdapter,
      final TrainingSessionSnapshot session,
      final boolean isCyclingTest,
      final boolean isWalkingTest,
      DialogInterface dialog,
      int i) {
    BackgroundExecutor.getInstance()
        .execute(
            () ->
                deleteSnapshot(
                    isRunningTest,
                    traningSessionAdapter,
                    session,
                    isCyclingTest,
                    isWalkingTest));
  }

  /**
   * AsyncTask.execute runs the deletion on the AsyncTask executor; the dialog is passed along so
   * it can be cancelled if the deletion fails.
   */
  private static void confirmFitnessTestDelete(String dateString, DialogInterface dialog, int i) {
    DeleteFitnessTestTask task = new DeleteFitnessTestTask(dateString, dialog);
    task.execute(new Void[0]);
  }

  private static void confirmJumpTestDelete(String dateString, DialogInterface dialog, int i) {
    DeleteJumpTestTask task = new DeleteJumpTestTask(dateString, dialog);
    task.execute(new Void[0]);
  }

  /**
   * ECG deletion also runs on BackgroundExecutor. The list loses the row through
   * ecgDeletedObserver, which matches on the same record id.
   */
  private static void confirmEcgDelete(String recordId, DialogInterface dialog, int i) {

    BackgroundExecutor.getInstance()
        .execute(
            () -> deleteEcgData(recordId));
  }

  /**
   * Static, so the adapter comes from the shared service entry point and not from the injected
   * field.
   */
  private static void deleteEcgData(String ecgId) {
    final EcgCoroutineJavaAdapter ecgAdapter = services.getEcgAdapter();
    ecgAdapter.deleteEcgData(ecgId);
    Logger.debug("TrainingSessionFragment", "ECG data deleted with id: " + ecgId);
  }

  private static void confirmSpo2Delete(String recordId, DialogInterface dialog, int i) {

    BackgroundExecutor.getInstance()
      .execute(
          () -> deleteSpo2Data(recordId));
  }

  private static void deleteSpo2Data(String spo2Id) {
    final Spo2CoroutineJavaAdapter spo2Adapter = services.getSpo2Adapter();
    spo2Adapter.deleteSpo2Data(spo2Id);
    Logger.debug("TrainingSessionFragment", "SpO2 data deleted with id: " + spo2Id);
  }

  /**
   * Runs on the io scheduler and returns the adapter's success flag. The field linkStatusTime is
   * the newest bound, and dateTime is the oldest.
   */
  private Boolean fetchLinkStatuses(LocalDateTime dateTime) {
    return this.linkShareAdapter.getLinkStatuses(dateTime, linkStatusTime, shareTypes);
  }

  private static boolean onListTouch(View view, MotionEvent event) {
    return false;
  }

  private static void onSearchFocusChange(View view, boolean hasFocus) {
    FormatUtils.hideSoftKeyboard(view);
  }

  /**
   * Uses the same dialog type 1 as the jump-test, ECG and SpO2 deletions; performance and session
   * deletions use 3 and 2 in openTrainingSession.
   */
  private static void showFitnessTestDeleteDialog(
      final Context context, final String fitnessTestDate) {
    DialogUtils.createAlertDialog(
            (dialogInterface, i) -> confirmFitnessTestDelete(fitnessTestDate, dialogInterface, i),
            context,
            1)
        .show();
  }

  private static void showJumpTestDeleteDialog(
      final Context context, final String jumpTestDate) {
    DialogUtils.createAlertDialog(
            (dialogInterface, i) -> confirmJumpTestDelete(jumpTestDate, dialogInterface, i),
            context,
            1)
        .show();
  }

  private static void showEcgDeleteDialog(
      final Context context, final String recordId) {
    DialogUtils.createAlertDialog(
            (dialogInterface, i) -> confirmEcgDelete(recordId, dialogInterface, i),
            context,
            1)
        .show();
  }

  private static void showSpo2DeleteDialog(
      final Context context, final String recordId) {
    DialogUtils.createAlertDialog(
          (dialogInterface, i) -> confirmSpo2Delete(recordId, dialogInterface, i),
          context,
          1)
        .show();
  }

  /**
   * May be called before the view exists. onCreateView applies the value, and message 3 reapplies
   * it once loading has finished.
   */
  void setSearchQuery(String query) {
    searchQuery = query;
  }

  /**
   * Must be set before onCreateView; otherwise the action button stays hidden and is never wired
   * up.
   */
  public void setListener(TrainingSessionFragment.RefreshListener refreshListener) {
    listener = refreshListener;
  }

  /**
   * index -1 means an item was appended, so the whole list is sorted again into newest-first
   * order. Otherwise one position is notified. While a query is active, the adapter's filter is
   * rerun instead, because filtered positions no longer match positions in items.
   */
  private void refreshAdapter(int index, boolean isRemoveOp) {
    if (index != -1) {
      if (searchView.getQuery().length() > 0) {
        listAdapter.getFilter().filter(searchView.getQuery());
      } else {
        if (isRemoveOp) {
          listAdapter.notifyItemRemoved(index);
        } else {
          listAdapter.notifyItemChanged(index);
        }
      }
    } else {
      items.sort(new DiaryItemComparator());
      Collections.reverse(items);
      if (searchView.getQuery().length() > 0) {
        listAdapter.getFilter().filter(searchView.getQuery());
      } else {
        listAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Finds the first fitness or jump test whose dateString matches, removes it, and drops its month
   * header if that month is now empty. If no other item of the same kind is left, it also removes
   * the spinner entry whose subtitle equals the stored label.
   */
  private void removeTestItem(String dateString) {
    int position = -1;
    // 2: fitness test, 4: jump test
    int type = -1;
    String l = null;
    int i;
    DiaryItem item;

    // Every element, month headers included, is cast to DiaryItem, so the list must not hold any
    // other type.
    for (i = 0; i < items.size(); i++) {
      item = (DiaryItem) items.get(i);
      if (item instanceof FitnessTestItem
          && ((FitnessTestItem) item).dateString.equals(dateString)) {
        position = i;
        type = 2;
        // Same resource as the subtitle added by addFitnessTestHeader, so removeSpinnerHeader can
        // find that entry.
        l = getString(2131952950);
        break;
      }
      if( item instanceof JumpTestItem
        && ((JumpTestItem) item).dateString.equals(dateString)) {
        position = i;
        type = 4;
        l = getString(2131953430);
        break;
      }
    }

    if (position != -1) {
      items.remove(position);
      refreshAdapter(position, true);
      removeMonthHeaderIfEmpty(dateString);

      for (i = 0; i < items.size(); i++) {
        item = (DiaryItem) items.get(i);
        if (type == 2 && item instanceof FitnessTestItem) {
          return;
        }
        if (type == 4 && item instanceof JumpTestItem) {
          return;
        }
      }

      removeSpinnerHeader(l);
    }
  }

  /**
   * Matches ECG rows by recordId, because the deleted-id LiveData carries only the id. The
   * dateString is captured before removal for the month-header check, and the spinner label
   * matches addEcgHeader's subtitle.
   */
  private void removeEcgItem(String recordId) {
    if (!viewReady) {
      return;
    }
    int position = -1;
    String dateString = null;
    int i;
    DiaryItem item;

    for (i = 0; i < items.size(); i++) {
      item = (DiaryItem) items.get(i);
      if (item instanceof EcgItem && ((EcgItem) item).recordId.equals(recordId)) {
        dateString = ((EcgItem) item).dateString;
        position = i;
        break;
      }
    }

    if (position != -1) {
      items.remove(position);
      refreshAdapter(position, true);
      removeMonthHeaderIfEmpty(dateString);

      for (i = 0; i < items.size(); i++) {
        item = (DiaryItem) items.get(i);
        if (item instanceof EcgItem) {
          return;
        }
      }

      removeSpinnerHeader(getString(2131952552));
    }
  }

  /**
   * Works like removeEcgItem; the label matches addSpo2Header's subtitle.
   */
  private void removeSpo2Item(String recordId) {
    if (!viewReady) {
      return;
    }
    int position = -1;
    String dateString = null;
    int i;
    DiaryItem item;

    for (i = 0; i < items.size(); i++) {
      item = (DiaryItem) items.get(i);
      if (item instanceof Spo2Item && ((Spo2Item) item).recordId.equals(recordId)) {
        dateString = ((Spo2Item) item).dateString;
        position = i;
        break;
      }
    }

    if (position != -1) {
      items.remove(position);
      refreshAdapter(position, true);
      removeMonthHeaderIfEmpty(dateString);

      for (i = 0; i < items.size(); i++) {
        item = (DiaryItem) items.get(i);
        if (item instanceof Spo2Item) {
          return;
        }
      }

      removeSpinnerHeader(getString(2131954728));
    }
  }

  /**
   * Does nothing unless the snapshot is flagged deleted. The row is found by its DateTime string.
   * If no remaining session title equals the sport's translation, ignoring case, that sport's
   * spinner entry is removed too, so the filter list never offers a sport with no rows.
   */
  private void removeSessionItem(TrainingSessionSnapshot trainingSessionSnapshot) {
    if (trainingSessionSnapshot.isDeleted()) {
      String dateString = trainingSessionSnapshot.getDateTime().toString();
      int position = findSessionIndex(dateString);

      if (position != -1) {
        items.remove(position);
        refreshAdapter(position, true);
        removeMonthHeaderIfEmpty(dateString);
        int sportId = trainingSessionSnapshot.getSportId();
        SportReference sport = sportAdapter.getSport(sportId);
        if (sport.isValidSportId()) {
          String translation = this.sportAdapter.getTranslation(sport.getSportId());

          int i;
          DiaryItem item;

          for (i = 0; i < items.size(); i++) {
            item = (DiaryItem) items.get(i);
            if (item instanceof TrainingSessionItem
                && ((TrainingSessionItem) item).title.equalsIgnoreCase(translation)) {
              return;
            }
          }

          int spinnerPosition = -1;
          for (i = 0; i < spinnerItems.size(); i++) {
            if (translation.equalsIgnoreCase(((ItemListAdapter.ListItem) spinnerItems.get(i)).subtitle)) {
              spinnerPosition = i;
              break;
            }
          }

          if (spinnerPosition != -1) {
            spinnerItems.remove(spinnerPosition);
            spinnerAdapter.notifyDataSetChanged();
          }
        }
      }
    }
  }

  /**
   * Year and month come from the instant in the default zone. Example: removing the last item of
   * March returns early while any other BaseDiaryItem still falls in March; otherwise the March
   * header is removed. This uses notifyItemRemoved directly, even when a search filter is active.
   */
  private void removeMonthHeaderIfEmpty(String dateString) {
    long filterKey = FormatUtils.parseIsoMillis(dateString);
    DateTime dateTime = new DateTime(filterKey);
    int year = dateTime.getYear();
    int month = dateTime.getMonthOfYear();
    int i;
    DiaryItem item;

    for (i = 0; i < items.size(); i++) {
      item = (DiaryItem) items.get(i);
      if (item instanceof BaseDiaryItem) {
        long itemMillis = FormatUtils.parseIsoMillis(((BaseDiaryItem) item).dateString);
        DateTime itemDateTime = new DateTime(itemMillis);
        int itemYear = itemDateTime.getYear();
        int itemMonth = itemDateTime.getMonthOfYear();
        if (itemYear == year && itemMonth == month) {
          return;
        }
      }
    }

    int position = -1;

    for (i = 0; i < items.size(); i++) {
      item = (DiaryItem) items.get(i);
      if (item instanceof DateTimeHeaderItem) {
        DateTimeHeaderItem headerItem = (DateTimeHeaderItem) item;
        LocalDateTime itemDateTime = headerItem.dateTime;
        int itemYear = itemDateTime.getYear();
        int itemMonth = itemDateTime.getMonthOfYear();
        if (itemYear == year && itemMonth == month) {
          position = i;
          break;
        }
      }
    }

    if (position != -1) {
      items.remove(position);
      listAdapter.notifyItemRemoved(position);
    }
  }

  /**
   * Skipped while the fragment is not attached. Only the first case-insensitive match is removed.
   */
  private void removeSpinnerHeader(String filterKeyword) {
    if (isAdded() && !isDetached()) {
      int position = -1;

      int i;
      for (i = 0; i < spinnerItems.size(); i++) {
        if (filterKeyword.equalsIgnoreCase(((ItemListAdapter.ListItem) spinnerItems.get(i)).subtitle)
        ) {
          position = i;
          break;
        }
      }

      if (position != -1) {
        spinnerItems.remove(position);
        spinnerAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    // Each new view starts with destroyed cleared and no fetched link range, so the loader runs
    // again and link statuses are fetched again from the newest header.
    layout = inflater.inflate(2131560279, container, false);
    destroyed = false;
    linkStatusTime = null;

    // Created on the main thread, so its messages are handled there. It holds the fragment only
    // weakly, so queued messages do not keep a torn-down fragment alive.
    uiHandler = new TrainingSessionFragment.WeakHandler(this);
    // One worker thread for each view. onDestroyView quits it and sets it to null, and every later
    // post checks workerHandler for null first.
    workerThread = new HandlerThread("TrainingSessionFragment");
    workerThread.start();
    workerHandler = new Handler(workerThread.getLooper());

    progressBar = layout.findViewById(2131363489);

    listAdapter = new TrainingSessionAdapter(getContext(), items);

    RecyclerView list = layout.findViewById(2131365474);
    layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    list.setLayoutManager(layoutManager);
    list.setAdapter(listAdapter);

    // refreshLinkStatus is static with the fragment passed in, so the anonymous listener reaches
    // the private loadLinkStatus through it.
    list.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            super.onScrollStateChanged(recyclerView, scrollState);
            // Trigger link fetch only when the view stops scrolling
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
              refreshLinkStatus(TrainingSessionFragment.this, false);
            }
          }

          @Override
          public void onScrolled(
              RecyclerView recyclerView, int scrollHorizontalStackPushbackOnly, int dy) {
            super.onScrolled(recyclerView, scrollHorizontalStackPushbackOnly, dy);
          }
        });
    SwipeToSyncLayout swipeSyncLayout = layout.findViewById(2131365475);
    swipeSyncLayout.setSyncableFeatures(SyncRequestFactory.INSTANCE.getSyncableFeatures());

    // The Pair carries a test id and an uploaded flag; see onFitnessTestChanged.
    fitnessTestObserver = value -> onFitnessTestChanged((Pair) value);
    fitnessTestRepository
        .getLegacyFitnessTestChangeUpdates()
        .observe(getViewLifecycleOwner(), fitnessTestObserver);

    list.setOnTouchListener((view, event) -> TrainingSessionFragment.onRecyclerTouch(view, event));

    orthostaticTestObserver = o -> onOrthostaticTestUpdated(o);
    orthostaticTestRepository
        .getStatusProvider()
        .getOrthostaticTestsUpdated()
        .observe(getViewLifecycleOwner(), orthostaticTestObserver);

    jumpTestObserver = o -> onJumpTestUpdated(o);
    jumpTestDeletedObserver = o -> onJumpTestDeleted(o);
    jumpTestRepository
      .getStatusProvider()
      .getJumpTestsUpdated()
      .observe(getViewLifecycleOwner(), jumpTestObserver);
    jumpTestRepository
      .getStatusProvider()
      .getJumpTestDeleted()
      .observe(getViewLifecycleOwner(), jumpTestDeletedObserver);

    // The update delivers a list of session ids whose link state changed, and each of those rows
    // is rebuilt.
    linkShareObserver = value -> updateSessionsById((List) value);

    linkShareRepository.getLinkShareUpdated().observe(getViewLifecycleOwner(), linkShareObserver);

    trainingSessionSync.getUpdatedTrainingSessionSnapshots().observe(getViewLifecycleOwner(), sessionSnapshotObserver);

    trainingSessionRepository
        .getTrainingSessionSnapshotChanged()
        .observe(getViewLifecycleOwner(), sessionChangedObserver);

    ecgRepository.getUpdatedListData().observe(getViewLifecycleOwner(), ecgUpdateObserver);
    ecgRepository.getDeletedId().observe(getViewLifecycleOwner(), ecgDeletedObserver);
    spo2Repository.getUpdatedListData().observe(getViewLifecycleOwner(), spo2UpdateObserver);
    spo2Repository.getDeletedId().observe(getViewLifecycleOwner(), spo2DeletedObserver);

    if (getActivity() != null) {
      getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    // Change animations are turned off, so notifyItemChanged from live updates swaps the row
    // content without a cross-fade.
    SimpleItemAnimator itemAnimator = (SimpleItemAnimator) list.getItemAnimator();
    if(itemAnimator != null) {
      itemAnimator.setSupportsChangeAnimations(false);
    }

    searchView = layout.findViewById(2131364883);
    searchView.setIconifiedByDefault(false);
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextChange(String newText) {
            // This label is the subtitle from addSessionHeader. Choosing the sessions filter
            // forces a link-status fetch back to the oldest loaded item, because the filtered list
            // can show rows far below the last visible header.
            if (newText.equalsIgnoreCase(getContext().getString(2131953487))) {
              refreshLinkStatus(TrainingSessionFragment.this, true);
            }
            // The filter runs on every keystroke. Returning false leaves SearchView's default
            // handling in place.
            TrainingSessionFragment.getListAdapter(TrainingSessionFragment.this).getFilter().filter(newText);
            return false;
          }

          @Override
          public boolean onQueryTextSubmit(String query) {
            return false;
          }
        });

    Spinner spinner = layout.findViewById(2131364884);

    // The dropdown spans the full display width and is pushed down by the bottom window inset.
    Point displaySize = new Point();
    getActivity().getWindowManager().getDefaultDisplay().getSize(displaySize);
    int navBarHeight =
        WindowInsetsHelper.getBottomInset(getActivity().getWindow().getDecorView().getRootView());
    spinner.setDropDownWidth(displaySize.x);
    spinner.setDropDownVerticalOffset(navBarHeight);

    spinnerAdapter =
        new ItemListAdapter(getActivity(), spinnerItems, false, true, false, false, -1, true);
    spinner.setAdapter(spinnerAdapter);
    spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView parent, View view, int pos, long id) {
            // The separator placeholder has a null subtitle, so choosing it changes neither the
            // query nor the focus; it only resets touched.
            String text = ((ItemListAdapter.ListItem) TrainingSessionFragment.getSpinnerItems(TrainingSessionFragment.this).get(pos)).subtitle;
            if (text != null && text.length() > 0) {
              if (TrainingSessionFragment.isTouched(TrainingSessionFragment.this)) {
                TrainingSessionFragment.getSearchView(TrainingSessionFragment.this)
                    .setQuery(((ItemListAdapter.ListItem) TrainingSessionFragment.getSpinnerItems(TrainingSessionFragment.this).get(pos)).subtitle, false);
              }
              TrainingSessionFragment.getSearchView(TrainingSessionFragment.this).clearFocus();
            }
            TrainingSessionFragment.setTouched(TrainingSessionFragment.this, false);
          }

          @Override
          public void onNothingSelected(AdapterView parent) {}
        });
    spinner.setOnTouchListener((view, event) -> onSpinnerTouch(view, event));

    EditText editTextView = this.searchView.findViewById(2131364370);
    if (editTextView != null) {
      editTextView.setOnTouchListener(searchTouchListener);
      editTextView.setOnFocusChangeListener(searchFocusListener);
    }

    // Applies a query set through setSearchQuery before the view existed, without submitting it.
    if (this.searchQuery != null) {
      this.searchView.setQuery(this.searchQuery, false);
    }

    if (this.listener != null) {
      RelativeLayout actionLayout =
          this.layout.findViewById(2131365519);
      actionLayout.setVisibility(View.VISIBLE);
      PolarGlyphView actionButton = this.layout.findViewById(2131365518);
      actionButton.setOnClickListener(view -> this.onActionClicked(view));
    }

    IntentFilter filter = new IntentFilter();
    filter.addAction("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT");
    filter.addAction(
        "fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarTabFragment.ACTIVATE_SEARCH");
    // Registered on the activity's LocalBroadcastManager and unregistered in onDestroyView.
    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.getActivity());
    broadcastManager.registerReceiver(this.receiver, filter);

    // The first load is posted only after all observers and listeners are set up. viewReady is set
    // after that, so earlier callbacks are ignored.
    this.workerHandler.post(new TrainingSessionFragment.DataLoader());

    viewReady = true;

    return layout;
  }

  @Override
  public void onDestroyView() {
    if (getActivity() == null) {
      return;
    }

    // Teardown order: stop receiving broadcasts, drop queued loads, quit the thread, then set
    // destroyed so a DataLoader already running stops and its pending UI messages are dropped. The
    // list is cleared last.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);

    if (workerHandler != null) {
      workerHandler.removeCallbacksAndMessages(null);
      workerHandler = null;
    }

    if (workerThread != null) {
      workerThread.quit(); // stop the worker thread
      workerThread = null;
    }

    destroyed = true;

    viewReady = false;

    clearItems();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    // The view model is scoped to the activity, so other screens sharing it can push a sport
    // filter here; each value is written into the search view.
    new ViewModelProvider(requireActivity(), new KotlinUtils.ViewModelFactory(() -> createViewModel()))
        .get(SportTranslationViewModel.class)
        .getFilter()
        .observe(getViewLifecycleOwner(), value -> applySearchQuery(value));
  }

  /**
   * An uploaded test with an id is removed directly, with the id used as its dateString. Any other
   * change reloads the whole list. A null workerHandler means the view is gone, so the event is
   * ignored.
   */
  private void onFitnessTestChanged(Pair testIdPair) {
    if (workerHandler == null) {
      return;
    }
    String testId = (String) testIdPair.component1();
    boolean isUploaded = (boolean) testIdPair.component2();

    if( testId != null && isUploaded){
      removeTestItem(testId);
    } else if( viewReady ) {
      workerHandler.post(new TrainingSessionFragment.DataLoader());
    }
  }

  private static boolean onRecyclerTouch(View v, MotionEvent event) {
    FormatUtils.hideSoftKeyboard(v);
    return false;
  }

  private void onOrthostaticTestUpdated(Object statusEventObj) {
    if (viewReady && workerHandler != null) {
      workerHandler.post(new TrainingSessionFragment.DataLoader());
    }
  }

  private void onJumpTestUpdated(Object statusEventObj) {
    if (viewReady && workerHandler != null) {
      workerHandler.post(new TrainingSessionFragment.DataLoader());
    }
  }

  /**
   * The event object's string form is used as the jump test's dateString when matching rows.
   */
  private void onJumpTestDeleted(Object statusEventObj) {
    if(workerHandler != null && statusEventObj != null){
      removeTestItem(statusEventObj.toString());
    }
  }

  /**
   * Matching is on exact strings, so the caller's date must be formatted the same way the item
   * stored it; updateSessionItem and removeSessionItem both use DateTime.toString.
   */
  private int findSessionIndex(String dateString) {
    int i = 0;

    for (int itemsSize = items.size(); i < itemsSize; ++i) {
      DiaryItem item = (DiaryItem) items.get(i);
      if (item instanceof TrainingSessionItem && ((TrainingSessionItem) item).dateString
          .equals(dateString)) {
        return i;
      }
    }

    return -1;
  }

  private int findEcgIndex(String dateString) {
    for(int i = 0; i < items.size(); ++i) {
      DiaryItem item = (DiaryItem) items.get(i);
      if (item instanceof EcgItem && ((EcgItem) item).dateString.equals(dateString)) {
        return i;
      }
    }

    return -1;
  }

  private int findSpo2Index(String dateString) {
    for(int i = 0; i < items.size(); ++i) {
      DiaryItem item = (DiaryItem) items.get(i);
      if (item instanceof Spo2Item && ((Spo2Item) item).dateString.equals(dateString)) {
        return i;
      }
    }

    return -1;
  }

  private void clearItems() {
    items.clear();
  }

  private void clearSpinnerItems() {
    spinnerItems.clear();
  }

  /**
   * Loads the snapshot synchronously by id and returns without doing anything if it is missing.
   * Performance tests get dialog type 3 and plain sessions type 2. The three flags are captured so
   * the confirm callback deletes through the matching adapter call.
   */
  static void openTrainingSession(
      String trainingSessionId, Context context) {

    final TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionAdapter = services.getTrainingSessionAdapter();
    final TrainingSessionSnapshot session =
        trainingSessionAdapter.getTrainingSessionSnapshot(trainingSessionId);
    if (session == null) {
      return;
    }

    final boolean isRunningTest = TrainingSessionUtilsKt.isRunningPerformanceTest(session);
    final boolean isCyclingTest = TrainingSessionUtilsKt.isCyclingPerformanceTest(session);
    final boolean isWalkingTest = TrainingSessionUtilsKt.isWalkingPerformanceTest(session);

    DialogUtils.createAlertDialog(
            (dialogInterface, i) ->
                confirmSessionDelete(
                    isRunningTest,
                    trainingSessionAdapter,
                    session,
                    isCyclingTest,
                    isWalkingTest,
                    dialogInterface,
                    i),
            context,
            isRunningTest | isCyclingTest | isWalkingTest ? 3 : 2)
        .show();
  }

  static void showFitnessTestOptions(final Context context, final String dateString) {
    showFitnessTestDeleteDialog(context, dateString);
  }

  static void showJumpTestOptions(final Context context, final String dateString) {
    showJumpTestDeleteDialog(context, dateString);
  }

  static void showEcgOptions(final Context context, final String recordId) {
    showEcgDeleteDialog(context, recordId);
  }

  static void showSpo2Options(final Context context, final String recordId) {
    showSpo2DeleteDialog(context, recordId);
  }

  private void onTrainingSessionChanged(TrainingSessionSnapshot trainingSessionSnapshot) {
    if (viewReady && trainingSessionSnapshot != null) {
      if (trainingSessionSnapshot.isDeleted()) {
        removeSessionItem(trainingSessionSnapshot);
      } else {
        updateSessionItem(trainingSessionSnapshot);
      }
    }
  }

  /**
   * An existing row is replaced at its index. A new snapshot is appended, and the -1 index makes
   * refreshAdapter sort the list again. Only the item itself is inserted; month headers and sport
   * spinner entries come from the next DataLoader pass.
   */
  private void updateSessionItem(
      TrainingSessionSnapshot trainingSessionSnapshot) {
    if (trainingSessionSnapshot == null) {
      return;
    }
    String dateString = trainingSessionSnapshot.getDateTime().toString();
    int index = findSessionIndex(dateString);
    if (index != -1) {
      SportReference sportReference = sportAdapter.getSport(trainingSessionSnapshot.getSportId());
      final TrainingSessionItem sessionItem =
          new TrainingSessionItem(
              trainingSessionSnapshot, sportReference, userUnits, cardioLoad, trainingLoadView);
      items.set(index, sessionItem);
    } else {
      SportReference sportReference = sportAdapter.getSport(trainingSessionSnapshot.getSportId());
      final TrainingSessionItem sessionItem =
          new TrainingSessionItem(
              trainingSessionSnapshot, sportReference, userUnits, cardioLoad, trainingLoadView);
      items.add(sessionItem);
    }
    refreshAdapter(index, false);
  }

  /**
   * ECG rows are matched by timestamp string here, while removal matches by recordId.
   */
  private void updateEcgItem(EcgListData ecgData) {
    if(viewReady && ecgData != null) {
      String dateString = ecgData.getDateTime().toString();
      int index = findEcgIndex(dateString);
      if (index != -1) {
        items.set(index, new EcgItem(ecgData));
      } else {
        EcgItem ecgItem = new EcgItem(ecgData);
        items.add(ecgItem);
      }

      refreshAdapter(index, false);
    }
  }

  /**
   * SpO2 rows are matched by timestamp string, the same way as ECG rows.
   */
  private void updateSpo2Item(Spo2ListData spo2Data) {
    if(viewReady && spo2Data != null) {
      String dateString = spo2Data.getDateTime().toString();
      int index = findSpo2Index(dateString);
      if (index != -1) {
        items.set(index, new Spo2Item(spo2Data));
      } else {
        Spo2Item ecgItem = new Spo2Item(spo2Data);
        items.add(ecgItem);
      }

      refreshAdapter(index, false);
    }
  }

  public interface RefreshListener {
    void onRefresh();
  }

  /**
   * These static accessors let the nested loader, handler and anonymous listeners read and write
   * the fragment's private state through an explicit instance.
   */
  static void refreshLinkStatus(TrainingSessionFragment fragment, boolean b) {
    fragment.loadLinkStatus(b);
  }

  static boolean isTouched(TrainingSessionFragment fragment) {
    return fragment.touched;
  }

  static boolean isDestroyed(TrainingSessionFragment fragment) {
    return fragment.destroyed;
  }

  static boolean isCardioLoad(TrainingSessionFragment fragment) {
    return fragment.cardioLoad;
  }

  static ProgressBar getProgressBar(TrainingSessionFragment fragment) {
    return fragment.progressBar;
  }

  static SearchView getSearchView(TrainingSessionFragment fragment) {
    return fragment.searchView;
  }

  static List getItems(TrainingSessionFragment fragment) {
    return fragment.items;
  }

  static List getSpinnerItems(TrainingSessionFragment fragment) {
    return fragment.spinnerItems;
  }

  static ItemListAdapter getSpinnerAdapter(TrainingSessionFragment fragment) {
    return fragment.spinnerAdapter;
  }

  static TrainingSessionAdapter getListAdapter(TrainingSessionFragment fragment) {
    return fragment.listAdapter;
  }

  static Handler getUiHandler(TrainingSessionFragment fragment) {
    return fragment.uiHandler;
  }

  static String getSearchQuery(TrainingSessionFragment fragment) {
    return fragment.searchQuery;
  }

  static AppServices getServices() {
    return services;
  }

  static TrainingLoadView getTrainingLoadView(TrainingSessionFragment fragment) {
    return fragment.trainingLoadView;
  }

  static void setTouched(TrainingSessionFragment fragment, boolean b) {
    fragment.touched = b;
  }

  static void clearSpinnerItemsFor(TrainingSessionFragment fragment) {
    fragment.clearSpinnerItems();
  }

  static void clearItemsFor(TrainingSessionFragment fragment) {
    fragment.clearItems();
  }

  static void setCardioLoad(TrainingSessionFragment fragment, boolean b) {
    fragment.cardioLoad = b;
  }

  static void setTrainingLoadView(
      TrainingSessionFragment fragment, TrainingLoadView trainingLoadView) {
    fragment.trainingLoadView = trainingLoadView;
  }

  /**
   * Hilt entry point interface that gives static code, which has no injected fields, access to the
   * application-wide adapters and the DAO.
   */
  public interface AppServices {
    CardioLoadSync getCardioLoadSync();

    TrainingSessionRepositoryCoroutineJavaAdapter getTrainingSessionAdapter();

    JumpTestCoroutineJavaAdapter getJumpTestAdapter();

    FitnessTestCoroutineJavaAdapter getFitnessTestAdapter();

    EcgCoroutineJavaAdapter getEcgAdapter();

    Spo2CoroutineJavaAdapter getSpo2Adapter();

    DeviceDao getDeviceDao();
  }

  /**
   * With nothing fetched yet, every month counts as older.
   */
  private boolean isBeforeLinkTime(LocalDateTime localDateTime) {
    return linkStatusTime == null || localDateTime.isBefore(linkStatusTime);
  }

  /**
   * The list is newest first, so the nearest header at or above the last visible row is that row's
   * month. One month before it is returned, for example May 31, 23:59:59.999 gives April 30,
   * 23:59:59.999. With no visible row the position is -1 and the result is null; an index that no
   * longer exists is caught and also gives null.
   */
  private LocalDateTime getLastVisibleMonth() {
    try {
      int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

      int i = lastVisibleItem;
      while (i >= 0) {

        if (items.get(i) instanceof DateTimeHeaderItem) {

          LocalDateTime dateTime = ((DateTimeHeaderItem) items.get(i)).dateTime;
          LocalDateTime previousMonth = dateTime.minusMonths(1);

          Logger.debug("TrainingSessionFragment", previousMonth.toString());

          return previousMonth;
        }

        i--;
      }
    } catch (Exception ex) {
      Logger.debug("TrainingSessionFragment", "Failed to get last visible item position" + ex);
    }
    return null;
  }

  /**
   * These holders wrap message payloads for WeakHandler. ItemsHolder receives a fresh copy of the
   * loader's list, so the UI never shares a list the worker keeps changing.
   */
  private static class SpinnerItemHolder {
    private final ItemListAdapter.ListItem item;

    private SpinnerItemHolder(ItemListAdapter.ListItem item) {
      this.item = item;
    }

    static ItemListAdapter.ListItem getItem(TrainingSessionFragment.SpinnerItemHolder holder) {
      return holder.item;
    }
  }

  private static class SpinnerItemsHolder {
    private final List items;

    private SpinnerItemsHolder(List items) {
      this.items = items;
    }

    static List getItems(TrainingSessionFragment.SpinnerItemsHolder holder) {
      return holder.items;
    }
  }

  private static class ItemsHolder {
    private final List items;

    private ItemsHolder(List trainingSessionItems) {
      this.items = trainingSessionItems;
    }

    static List getItems(TrainingSessionFragment.ItemsHolder holder) {
      return holder.items;
    }
  }

  /**
   * Orders spinner entries by subtitle, ignoring case. When either subtitle is null, as with the
   * separator, it returns -1 whichever argument comes first.
   */
  private static class TitleComparator implements Comparator {
    public int compareTitles(ItemListAdapter.ListItem lhs, ItemListAdapter.ListItem rhs) {
      if (lhs.subtitle != null && rhs.subtitle != null) {
        return lhs.subtitle.compareToIgnoreCase(rhs.subtitle);
      }
      return -1;
    }

    @Override
    public int compare(Object first, Object second) {
      return this.compareTitles((ListItem) first, (ListItem) second);
    }
  }

  /**
   * Runs on the worker thread. It builds a complete new list and spinner set and hands copies to
   * WeakHandler; it changes no view and does not touch items.
   */
  private class DataLoader implements Runnable {
    /**
     * The list passed in holds only month headers, so each element can be cast directly. The year
     * and month of the DateTime's own zone are compared with the header's local date.
     */
    private boolean hasMonthHeader(List items, DateTime dateTime) {
      int year = dateTime.getYear();
      int month = dateTime.getMonthOfYear();

      for (int i = 0; i < items.size(); ++i) {
        LocalDateTime localDateTime = ((DateTimeHeaderItem) items.get(i)).dateTime;
        int itemYear = localDateTime.getYear();
        int itemMonth = localDateTime.getMonthOfYear();
        if (year == itemYear && month == itemMonth) {
          return true;
        }
      }

      return false;
    }

    /**
     * Takes one page of sessions. The Hashtable caches each sport by id, so each sport is looked
     * up once and gets exactly one spinner entry.
     */
    private void addSessionItems(
        List sessions,
        List items,
        Hashtable sports,
        List monthHeaders,
        List spinnerItems,
        List trainingSessionTypes) {
      Iterator iterator = sessions.iterator();

      TrainingSessionSnapshot session;
      while (iterator.hasNext()) {
        session = (TrainingSessionSnapshot) iterator.next();
        if (!sports.containsKey(session.getSportId())) {
          SportReference sportReference = sportAdapter.getSport(session.getSportId());
          sports.put(session.getSportId(), sportReference);
          addSportHeader(
              sportAdapter.getTranslation(sportReference.getSportId()),
              session.getSportId(),
              spinnerItems);
        }

        addPerformanceTestHeaders(session, trainingSessionTypes, spinnerItems);
        items.add(
            new TrainingSessionItem(
                session,
                (SportReference) sports.get(session.getSportId()),
                userUnits,
                isCardioLoad(TrainingSessionFragment.this),
                getTrainingLoadView(TrainingSessionFragment.this)));
        addMonthHeader(items, session.getDateTime(), monthHeaders);
      }
    }

    /**
     * Tests are classified against six exclusive upper limits derived from the user's physical
     * data. Example with limits 30, 36, 42, 48, 54, 60: an own index of 44 fails below 42 and
     * falls in 42 to 48, giving class 4, while 60 or more gives 7. Without user data, or with a
     * limit list that does not have six entries, no test is added at all and no month header
     * either.
     */
    private void addFitnessTestItems(List fitnessTests, List items, List monthHeaders) {
      if (fitnessTests.size() > 0) {
        PhysicalInformation physicalInformation =
            physicalInformationAdapter.getLocalPhysicalInformation();
        UserData userData = PhysicalInformationUtils.INSTANCE.userDataFromPhysdata(physicalInformation);

        if (userData != null) {
          ArrayList ownindexClassLimits =
              ExerciseDataCalculator.exerciseDataCalculatorWithUserData(userData)
                  .getOwnindexClassExclusiveUpperLimits();
          Logger.debug(
              "TrainingSessionFragment",
              TrainingSessionFragment.this + ": Load fitness test references");

          Iterator iterator = fitnessTests.iterator();

          while (iterator.hasNext()) {
            FitnessTestUIReference fitnessTest = (FitnessTestUIReference) iterator.next();
            int ownIndex = fitnessTest.getOwnIndex();
            int ownIndexClassification;
            if (ownindexClassLimits != null && ownindexClassLimits.size() == 6) {
              if (ownIndex < ((Integer) ownindexClassLimits.get(0)).intValue()) {
                ownIndexClassification = 1;
              } else if (ownIndex >= ((Integer) ownindexClassLimits.get(0)).intValue()
                  && ownIndex < ((Integer) ownindexClassLimits.get(1)).intValue()) {
                ownIndexClassification = 2;
              } else if (ownIndex >= ((Integer) ownindexClassLimits.get(1)).intValue()
                  && ownIndex < ((Integer) ownindexClassLimits.get(2)).intValue()) {
                ownIndexClassification = 3;
              } else if (ownIndex >= ((Integer) ownindexClassLimits.get(2)).intValue()
                  && ownIndex < ((Integer) ownindexClassLimits.get(3)).intValue()) {
                ownIndexClassification = 4;
              } else if (ownIndex >= ((Integer) ownindexClassLimits.get(3)).intValue()
                  && ownIndex < ((Integer) ownindexClassLimits.get(4)).intValue()) {
                ownIndexClassification = 5;
              } else if (ownIndex >= ((Integer) ownindexClassLimits.get(4)).intValue()
                  && ownIndex < ((Integer) ownindexClassLimits.get(5)).intValue()) {
                ownIndexClassification = 6;
              } else {
                ownIndexClassification = 7;
              }

              items.add(
                  new FitnessTestItem(fitnessTest, ownIndexClassification));
              addMonthHeader(items, new DateTime(fitnessTest.getDate()), monthHeaders);
            }
          }
        }
      }
    }


    /**
     * Each distinct jump kind gets one spinner entry; kinds 1 and 2 have their own titles and
     * every other kind shares the default title. The kind is recorded only while the fragment is
     * attached, so a detached pass can add the entry for a later item.
     */
    private void addJumpTestItems(List jumpTests, List items, List monthHeaders, ArrayList jumpTestKinds, List spinnerItems) {
      Iterator iterator = jumpTests.iterator();
      while (iterator.hasNext()) {
        JumpTestLocalReference jumpTestReference = (JumpTestLocalReference) iterator.next();
        JumpTestItem jumpTestItem = new JumpTestItem(jumpTestReference);
        items.add(jumpTestItem);

        if (!jumpTestKinds.contains(jumpTestItem.jumpTestKind)) {
          if (isAdded() && !isDetached()) {
            jumpTestKinds.add(jumpTestItem.jumpTestKind);

            String spinnerTitle = null;
            switch (jumpTestItem.jumpTestKind) {
              case 1:
                spinnerTitle = getString(2131953455);
                break;
              case 2:
                spinnerTitle = getString(2131953412);
                break;
              default:
                spinnerTitle = getString(2131953414);
                break;
            }

            spinnerItems.add(
                new ListItem(
                    null,
                    getString(2131953128),
                    spinnerTitle,
                    false,
                    -1,
                    false));
          }
        }

        addMonthHeader(items, new DateTime(jumpTestReference.getDate()), monthHeaders);
      }
    }


    private void addEcgItems(List ecgList, List items, List monthHeaders) {
      Iterator iterator = ecgList.iterator();
      while(iterator.hasNext()) {
        EcgListData ecgData = (EcgListData)iterator.next();
        EcgItem ecgItem = new EcgItem(ecgData);
        items.add(ecgItem);
        addMonthHeader(items, ecgData.getDateTime(), monthHeaders);
      }
    }

    private void addSpo2Items(List spo2List, List items, List monthHeaders) {
      Iterator iterator = spo2List.iterator();
      while(iterator.hasNext()) {
        Spo2ListData spo2Data = (Spo2ListData)iterator.next();
        Spo2Item spo2Item = new Spo2Item(spo2Data);
        items.add(spo2Item);
        addMonthHeader(items, spo2Data.getDateTime(), monthHeaders);
      }
    }

    private void addOrthostaticItems(List orthostaticTests, List items, List monthHeaders) {
      Iterator iterator = orthostaticTests.iterator();

      while (iterator.hasNext()) {
        OrthostaticTestLocalReference orthostaticTest =
            (OrthostaticTestLocalReference) iterator.next();
        OrthostaticTestItem ortsostaticTestItem = new OrthostaticTestItem(orthostaticTest);
        items.add(ortsostaticTestItem);
        // Orthostatic dates are parsed as ISO and placed in UTC before the month is taken.
        DateTime dateTime =
            DateTime.parse(
                orthostaticTest.getDate(), ISODateTimeFormat.dateTime().withZoneUTC());
        addMonthHeader(items, dateTime, monthHeaders);
      }
    }

    /**
     * The header time is the last millisecond of the item's month, for example 23:59:59.999 on the
     * 30th for any day of a 30-day month. Every item of that month is then no later than the
     * header, so the header takes the month's newest edge when items are ordered by time.
     */
    private void addMonthHeader(
        List items, DateTime dateTime, List headerItems) {
      if (!hasMonthHeader(headerItems, dateTime)) {
        Calendar timeStamp = Calendar.getInstance();
        timeStamp.setTimeInMillis(dateTime.getMillis());
        timeStamp.set(Calendar.DATE, dateTime.dayOfMonth().getMaximumValue());
        timeStamp.set(Calendar.HOUR_OF_DAY, 23);
        timeStamp.set(Calendar.MINUTE, 59);
        timeStamp.set(Calendar.SECOND, 59);
        timeStamp.set(Calendar.MILLISECOND, 999);

        DateTimeHeaderItem monthHeader =
            new DateTimeHeaderItem(
                9, new LocalDateTime(timeStamp.getTime()));
        items.add(monthHeader);
        headerItems.add(monthHeader);
      }
    }

    /**
     * Adds at most one spinner entry per performance-test type. trainingSessionTypes records which
     * types already have one across pages.
     */
    private void addPerformanceTestHeaders(
        TrainingSessionSnapshot trainingSessionSnapshot,
        List trainingSessionTypes,
        List spinnerItems) {
      if (TrainingSessionUtilsKt.isRunningPerformanceTest(trainingSessionSnapshot)
          && !trainingSessionTypes.contains(PerformanceTestType.RUNNING_TEST)) {
        this.addRunningTestHeader(spinnerItems);
        trainingSessionTypes.add(PerformanceTestType.RUNNING_TEST);
      }

      if (TrainingSessionUtilsKt.isCyclingPerformanceTest(trainingSessionSnapshot)
          && !trainingSessionTypes.contains(PerformanceTestType.CYCLING_TEST)) {
        this.addCyclingTestHeader(spinnerItems);
        trainingSessionTypes.add(PerformanceTestType.CYCLING_TEST);
      }

      if (TrainingSessionUtilsKt.isWalkingPerformanceTest(trainingSessionSnapshot)
          && !trainingSessionTypes.contains(PerformanceTestType.WALKING_TEST)) {
        this.addWalkingTestHeader(spinnerItems);
        trainingSessionTypes.add(PerformanceTestType.WALKING_TEST);
      }
    }

    /**
     * Sports whose translation is empty get no spinner entry.
     */
    private void addSportHeader(String title, int sportId, List spinnerItems) {
      if (title.length() > 0) {
        spinnerItems.add(
            new ListItem(null, IconFont.codeToSymbolString(sportId), title, false, -1, false));
      }
    }

    private void addSessionHeader(List spinnerItems) {
      if (isAdded() && !isDetached()) {
        spinnerItems.add(
            new ListItem(
                null,
                getString(2131953158),
                getString(2131953487),
                false,
                -1,
                false));
      }
    }

    private void addRunningTestHeader(List spinnerItems) {
      if (isAdded() && !isDetached()) {
        spinnerItems.add(
            new ListItem(
                null,
                getString(2131953152),
                getString(2131954131),
                false,
                -1,
                false));
      }
    }

    private void addCyclingTestHeader(List spinnerItems) {
      if (isAdded() && !isDetached()) {
        spinnerItems.add(
            new ListItem(
                null,
                getString(2131953088),
                getString(2131952441),
                false,
                -1,
                false));
      }
    }

    private void addWalkingTestHeader(List spinnerItems) {
      if (isAdded() && !isDetached()) {
        spinnerItems.add(
            new ListItem(
                null,
                IconFont.codeToSymbolString(3),
                getString(2131955779),
                false,
                -1,
                false));
      }
    }

    private void addFitnessTestHeader(List spinnerItems) {
      if (isAdded() && !isDetached()) {
        spinnerItems.add(
            new ListItem(
                null,
                getString(2131953108),
                getString(2131952950),
                false,
                -1,
                false));
      }
    }

    private void addEcgHeader(List spinnerItems) {
      if(isAdded() && !isDetached()) {
        spinnerItems.add(new ListItem(null, getString(2131953096), getString(2131952552), false, -1, false));
      }
    }

    private void addSpo2Header(List spinnerItems) {
      if(isAdded() && !isDetached()) {
        spinnerItems.add(new ListItem(null, getString(2131953192), getString(2131954728), false, -1, false));
      }
    }

    private void addOrthostaticHeader(List spinnerItems) {
      if (isAdded() && !isDetached()) {
        spinnerItems.add(
            new ListItem(
                null,
                getString(2131953142),
                getString(2131953901),
                false,
                -1,
                false));
      }
    }

    /**
     * An all-null entry flagged as a separator. Message 2 shows it as a placeholder while the real
     * entries load.
     */
    private ListItem createSeparatorItem() {
      return new ListItem(null, null, null, false, -1, true);
    }

    @Override
    public void run() {
      User currentUser = EntityManager.getCurrentUser();
      List newItems = new ArrayList();
      List newSpinnerItems = new ArrayList();
      ArrayList monthHeaders = new ArrayList();
      ArrayList jumpTestKinds = new ArrayList();
      ArrayList performanceTestTypes = new ArrayList();
      Hashtable sports = new Hashtable();
      DiaryItemComparator itemComparator = new DiaryItemComparator();
      TitleComparator titleComparator = new TitleComparator();
      if (!isDestroyed(TrainingSessionFragment.this)) {
        if (currentUser != null) {
          // Cardio load is true as soon as any device supports either load feature. With no
          // devices, the flag keeps its previous value.
          Iterator deviceIterator = deviceRepository.getPolarDevicesBlocking().iterator();
          while (deviceIterator.hasNext()) {
            UserDevice device = (UserDevice) deviceIterator.next();
            DeviceFeatures features = device.getFeatures();
            setCardioLoad(TrainingSessionFragment.this, features.supportsTrainingLoadPro() || features.supportsCardioLoadLite());

            if (isCardioLoad(TrainingSessionFragment.this)) {
              break;
            }
          }

          DeviceDao deviceDao = getServices().getDeviceDao();
          setTrainingLoadView(TrainingSessionFragment.this, TrainingLoadUtils.Companion.getSupportedTrainingLoadViewBlocking(deviceDao));

          Logger.debug(
              "TrainingSessionFragment",
              TrainingSessionFragment.this
                  + ": Load trainings session references and test references");

          // The placeholder is posted before any data is read, so an empty spinner shows something
          // while pages load.
          if (getUiHandler(TrainingSessionFragment.this) != null
              && !isDestroyed(TrainingSessionFragment.this)) {
            getUiHandler(TrainingSessionFragment.this)
                .obtainMessage(2, new SpinnerItemHolder(createSeparatorItem()))
                .sendToTarget();
          }

          List sessions =
              trainingSessionAdapter.getTrainingSessionSnapshots(10);
          List fitnessTests = fitnessTestAdapter.getFitnessTestReferences(10);
          List orthostaticTests = orthostaticTestAdapter.getOrthostaticTestListReferences(10);
          List jumpTests = jumpTestAdapter.getJumpTestListReferences(10);

          List ecgList = ecgAdapter.getEcgListData(10);
          List spo2List = spo2Adapter.getSpo2ListData(10);

          // These category entries are added once, depending on whether the first page of each
          // source has any records.
          if(fitnessTests.size() > 0) {
            addFitnessTestHeader(newSpinnerItems);
          }

          if(orthostaticTests.size() > 0) {
            addOrthostaticHeader(newSpinnerItems);
          }

          if(ecgList.size() > 0) {
            addEcgHeader(newSpinnerItems);
          }

          if(spo2List.size() > 0) {
            addSpo2Header(newSpinnerItems);
          }

          addSessionHeader(newSpinnerItems);

          // Each pass adds the current page of every source, sorts the whole list again and posts
          // a copy, so the list grows as pages arrive. Each source then asks for its next ten
          // records older than its last one. The loop ends only when every source returns an empty
          // page; for example, 25 sessions take pages of 10, 10 and 5, followed by one empty
          // fetch.
          while(sessions.size() > 0 || fitnessTests.size() > 0 || orthostaticTests.size() > 0 || jumpTests.size() > 0 || ecgList.size() > 0 || spo2List.size() > 0) {
            if(isDestroyed(TrainingSessionFragment.this)) {
              return;
            }

            addSessionItems(sessions, newItems, sports, monthHeaders, newSpinnerItems, performanceTestTypes);
            addFitnessTestItems(fitnessTests, newItems, monthHeaders);
            addOrthostaticItems(orthostaticTests, newItems, monthHeaders);
            addJumpTestItems(jumpTests, newItems, monthHeaders, jumpTestKinds, newSpinnerItems);
            addEcgItems(ecgList, newItems, monthHeaders);
            addSpo2Items(spo2List, newItems, monthHeaders);
            newItems.sort(itemComparator);
            Collections.reverse(newItems);
            if (getUiHandler(TrainingSessionFragment.this) != null
                && !isDestroyed(TrainingSessionFragment.this)) {
              getUiHandler(TrainingSessionFragment.this)
                  .obtainMessage(0, new ItemsHolder(new ArrayList(newItems)))
                  .sendToTarget();
            }

            if (sessions.size() > 0) {
              TrainingSessionSnapshot lastSession =
                  (TrainingSessionSnapshot)
                      sessions.get(sessions.size() - 1);
              sessions =
                  trainingSessionAdapter.getTrainingSessionSnapshots(
                      10, lastSession.getDateTime());
            }

            if (fitnessTests.size() > 0) {
              FitnessTestUIReference lastFitnessTest =
                  (FitnessTestUIReference) fitnessTests.get(fitnessTests.size() - 1);
              fitnessTests =
                  fitnessTestAdapter.getFitnessTestReferencesBefore(
                      lastFitnessTest.getDate(), 10);
            }

            if (orthostaticTests.size() > 0) {
              OrthostaticTestLocalReference lastOrthostaticTest =
                  (OrthostaticTestLocalReference)
                      orthostaticTests.get(orthostaticTests.size() - 1);
              orthostaticTests =
                  orthostaticTestAdapter.getOrthostaticTestListReferences(
                      10, DateTime.parse(lastOrthostaticTest.getDate()));
            }

            if (jumpTests.size() > 0) {
              JumpTestLocalReference lastJumpTest =
                  (JumpTestLocalReference) jumpTests.get(jumpTests.size() - 1);
              jumpTests =
                  jumpTestAdapter.getJumpTestListReferences(
                      10, DateTime.parse(lastJumpTest.getDate()));
            }

            if (ecgList.size() > 0) {
              EcgListData lastEcg =
                  (EcgListData)
                      ecgList.get(ecgList.size() - 1);
              ecgList =
                  ecgAdapter.getEcgListDataBefore(10, lastEcg.getDateTime());
            }

            if (spo2List.size() > 0) {
              Spo2ListData lastSpo2 =
                  (Spo2ListData)
                      spo2List.get(spo2List.size() - 1);
              spo2List =
                  spo2Adapter.getSpo2ListDataBefore(10, lastSpo2.getDateTime());
            }
          }

          // The spinner is sorted and posted once, at the end. Message 3 follows, reapplying any
          // pending query to the full list.
          newSpinnerItems.sort(titleComparator);
          if (getUiHandler(TrainingSessionFragment.this) != null
              && !isDestroyed(TrainingSessionFragment.this)) {
            getUiHandler(TrainingSessionFragment.this)
                .obtainMessage(1, new SpinnerItemsHolder(newSpinnerItems))
                .sendToTarget();
            getUiHandler(TrainingSessionFragment.this).obtainMessage(3, null).sendToTarget();
          }

          // Posted to the UI thread, which owns items and the layout manager.
          Handler handler = getUiHandler(TrainingSessionFragment.this);
          if (handler != null) {
            handler.post(() -> refreshLinkStatus(TrainingSessionFragment.this, false));
          }
        }
      }
    }
  }

  /**
   * Runs when a diary row is opened. It checks on a background thread that the record still
   * exists, then shows the matching delete dialog. The context is held weakly so a finished
   * activity can be collected.
   */
  static class ItemOpenTask
      extends AsyncTask {
    private final WeakReference contextRef;
    private final String itemId;
    private final BaseDiaryItem item;
    private ProgressDialog progressDialog;
    private boolean cancelled;

    ItemOpenTask(Context context, BaseDiaryItem item) {
      this.contextRef = new WeakReference(context);
      this.itemId = item.dateString;
      this.item = item;
    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK. A back press that completes and is not cancelled marks
     * the task as cancelled, so openItem shows no dialog.
     */
    private boolean onDialogKey(
        ProgressDialog dialog, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
      if (keyCode == 4 && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
        this.cancelled = true;
        dialog.dismiss();
        return true;
      } else {
        return false;
      }
    }

    @Override
    protected void onPreExecute() {
      Context context = (Context) this.contextRef.get();
      if (context == null) {
        return;
      } else {
        ProgressDialog dialog = DialogUtils.createProgressDialog(context);
        dialog.setOnKeyListener(
            (dialogInterface, i, keyEvent) -> this.onDialogKey(dialog, dialogInterface, i, keyEvent));
        this.progressDialog = dialog;
      }
    }

    /**
     * A dialog opens only when the record exists, the user did not back out and the context is
     * still alive. ECG and SpO2 rows are keyed by recordId, the other rows by dateString.
     */
    protected void openItem(Boolean itemExists) {
      this.progressDialog.dismiss();
      Context context = (Context) this.contextRef.get();
      if (itemExists && !this.cancelled && context != null) {
        if (this.item instanceof TrainingSessionItem) {
          openTrainingSession(this.item.dateString, context);
        } else if (this.item instanceof FitnessTestItem) {
          showFitnessTestOptions(context, this.itemId);
        } else if (this.item instanceof JumpTestItem) {
          showJumpTestOptions(context, this.itemId);
        } else if (this.item instanceof EcgItem) {
          showEcgOptions(context, ((EcgItem) this.item).recordId);
        } else if (this.item instanceof Spo2Item) {
          showSpo2Options(context, ((Spo2Item) this.item).recordId);
        }
      }
    }

    protected Boolean runQuery(Void... ignored) {
      Logger.debug("TrainingSessionFragment", "Starting query operation!");
      return this.checkItemExists();
    }

    /**
     * Fitness tests are looked up with the same truncated UTC key that DeleteFitnessTestTask uses.
     * Sessions ask whether they can be deleted. ECG, SpO2 and any other item type are treated as
     * existing.
     */
    boolean checkItemExists() {
      if (this.item instanceof TrainingSessionItem) {
        return getServices()
            .getTrainingSessionAdapter()
            .trainingSessionCanBeDeleted(this.item.dateString);
      } else if (this.item instanceof FitnessTestItem) {
        DateTime index =
            ISODateTimeFormat.dateTime()
                .parseDateTime(this.itemId)
                .withMillisOfSecond(0)
                .withZone(DateTimeZone.UTC);
        return getServices().getFitnessTestAdapter().getFitnessTestResultDataByStartTime(index) != null;
      } else if (this.item instanceof JumpTestItem) {
        DateTime index = DateTime.parse(this.itemId);
        return getServices().getJumpTestAdapter().getJumpTestResultByDate(index) != null;
      } else {
        return true;
      }
    }

    @Override
    protected Object doInBackground(Object[] params) {
      return this.runQuery((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object data) {
      this.openItem((Boolean) data);
    }
  }

  /**
   * Message codes: 0 replaces the list, 1 replaces the spinner entries, 2 shows the separator
   * placeholder and 3 reapplies the search query.
   */
  private static class WeakHandler extends Handler {
    private final WeakReference fragmentRef;

    WeakHandler(TrainingSessionFragment fragment) {
      this.fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
      TrainingSessionFragment.ItemsHolder holder;
      switch(msg.what) {
        // The list is replaced wholesale by the loaded snapshot. When a query is pending, the
        // progress bar is left visible for message 3 to hide.
        case 0:
          TrainingSessionFragment fragment = (TrainingSessionFragment) this.fragmentRef.get();
          Logger.debug("TrainingSessionFragment", fragment + ": Update UI notify list");
          if (fragment != null && !isDestroyed(fragment)) {
            holder = (TrainingSessionFragment.ItemsHolder) msg.obj;
            clearItemsFor(fragment);
            List fragmentItems = TrainingSessionFragment.getItems(fragment);
            List loadedItems = TrainingSessionFragment.ItemsHolder.getItems(holder);

            fragmentItems.addAll(loadedItems);
            if (getSearchQuery(fragment) == null) {
              getProgressBar(fragment).setVisibility(View.GONE);
            }

            getListAdapter(fragment).notifyDataSetChanged();
          }
          break;
        case 1:
          TrainingSessionFragment spinnerFragment = (TrainingSessionFragment) this.fragmentRef.get();
          Logger.debug("TrainingSessionFragment", spinnerFragment + ": Update UI notify spinner");
          if (spinnerFragment != null && !isDestroyed(spinnerFragment)) {
            TrainingSessionFragment.SpinnerItemsHolder spinnerHolder = (TrainingSessionFragment.SpinnerItemsHolder) msg.obj;
            clearSpinnerItemsFor(spinnerFragment);
            List fragmentSpinnerItems = TrainingSessionFragment.getSpinnerItems(spinnerFragment);
            List itemTitles = TrainingSessionFragment.SpinnerItemsHolder.getItems(spinnerHolder);

            fragmentSpinnerItems.addAll(itemTitles);
            getProgressBar(spinnerFragment).setVisibility(View.GONE);
            getSpinnerAdapter(spinnerFragment).notifyDataSetChanged();
          }
          break;
        // The placeholder is shown only while the spinner is empty, so a reload keeps the old
        // entries until message 1 arrives. The return exits handleMessage.
        case 2:
          TrainingSessionFragment tempFragment = (TrainingSessionFragment) this.fragmentRef.get();
          Logger.debug("TrainingSessionFragment", tempFragment + ": Update UI notify spinner progress");
          if (tempFragment != null && !isDestroyed(tempFragment)) {
            if (getSpinnerAdapter(tempFragment).getCount() > 0) {
              return;
            }

            SpinnerItemHolder tempHolder = (SpinnerItemHolder) msg.obj;
            clearSpinnerItemsFor(tempFragment);
            List tempSpinnerItems = TrainingSessionFragment.getSpinnerItems(tempFragment);
            ListItem item = SpinnerItemHolder.getItem(tempHolder);

            tempSpinnerItems.add(item);
            getSpinnerAdapter(tempFragment).notifyDataSetChanged();
          }
          break;
        // The query is first set to empty and then set again, so the text changes and the filter
        // reruns on the freshly loaded items even when the query text is the same.
        case 3:
          TrainingSessionFragment temp2Fragment = (TrainingSessionFragment) this.fragmentRef.get();
          Logger.debug("TrainingSessionFragment", temp2Fragment + ": Update Search view");
          String query = getSearchQuery(temp2Fragment);
          if (query != null) {
            getProgressBar(temp2Fragment).setVisibility(View.GONE);
            getSearchView(temp2Fragment).setQuery("", true);
            getSearchView(temp2Fragment).setQuery(query, true);
            getSearchView(temp2Fragment).clearFocus();
          }
          break;
        default:
          Logger.debug("TrainingSessionFragment", "Unknown message: " + msg.what);
          super.handleMessage(msg);
      }
    }
  }
}
