/*
 * Shows one stored training test, either a fitness test, a jump test or an orthostatic test, on a
 * single screen, with the kind chosen by a layout resource id passed in the launching intent. The
 * screen is always filled from intent extras: a caller either supplies them directly, or supplies
 * a natural key, and then a background task loads the test for the current user, syncs it first if
 * it has no ecosystem id, and converts it into the same extras. Those extra keys are the contract
 * between the loading and the binding halves. Fitness tests can also be marked deleted from here.
 * Orthostatic recovery feedback and the jump unit preference are computed on RxJava io threads and
 * applied on the main thread.
 */
package fi.velvotro.polarflow.activity.main.training;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import data.FitnessTestResult;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTest;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestReference;
import fi.velvotro.polarflow.data.jumptest.sugar.JumpTestReference;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTest;
import fi.velvotro.polarflow.data.orthostatictest.sugar.OrthostaticTestReference;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.util.FitnessTestLevel;
import fi.velvotro.polarflow.util.FitnessTestLevel.FitnessLevel;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.util.AlertDialogFactory;
import fi.velvotro.polarflow.util.LocalizedTimeFormatter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.DateTimeFormatUtils;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.polarflow.view.dialog.PolarInfoDialog;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.RecoveryProCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.CardioRecoveryStatus;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.HrvTestData;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.HrvTestType;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus;
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier;
import fi.velvotro.remote.representation.protobuf.JumpTest;
import fi.velvotro.remote.representation.protobuf.JumpTest.PbJump;
import fi.velvotro.remote.representation.protobuf.JumpTest.PbJumpTest;
import fi.velvotro.remote.representation.protobuf.OrthostaticTestResult;
import fi.velvotro.remote.representation.protobuf.OrthostaticTestResult.PbOrthostaticTestResult;
import fi.velvotro.remote.representation.protobuf.Types;

import io.reactivex.Single;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.joda.time.LocalDate;

/**
 * The views are looked up once in onCreate and reused by every show method, so the show methods
 * must only run after setContentView.
 */
public class TrainingTestActivity extends BaseActivity {
  private PolarGlyphView glyph;
  private PolarGlyphView infoGlyph;
  private TextView typeText;
  private TextView dateText;

  private LinearLayout dataLayout;
  private Button removeButton;
  private ProgressBar progressBar;
  private View divider;
  /**
   * Id of the stored fitness test taken from the "test_sugar_id" extra, or -1 when absent; only a
   * value other than -1 enables the remove button, and removeTest looks the test up by it.
   */
  private long testId;
  /**
   * Created lazily in showFitnessTest from the current user and reused by createLevelRow for level
   * names and limits, so createLevelRow depends on showFitnessTest having set it first.
   */
  private FitnessTestLevel fitnessLevel;
  /**
   * Holds the Rx subscriptions for orthostatic feedback and the unit preference so they can be
   * dropped in onDestroy and their callbacks never touch views of a destroyed activity.
   */
  private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.training_test_layout);

    glyph = (PolarGlyphView) findViewById(R.id.training_test_glyph);
    infoGlyph = (PolarGlyphView) findViewById(R.id.training_test_info_glyph);
    typeText = (TextView) findViewById(R.id.training_test_type);
    dateText = (TextView) findViewById(R.id.training_test_date);
    removeButton = (Button) findViewById(R.id.training_test_remove_test_button);
    dataLayout = (LinearLayout) findViewById(R.id.training_test_data_layout);
    progressBar = (ProgressBar) findViewById(R.id.training_test_progress_bar);
    divider = findViewById(R.id.training_test_divider);

    // With a natural key the extras are not ready yet, so content is hidden behind the progress
    // bar until LoadTestDataTask has built and merged them.
    if(getIntent().hasExtra("intent_natural_key")) {
      progressBar.setVisibility(View.VISIBLE);
      setContentVisibility(View.GONE);
      // AsyncTask takes one params array, so the layout id travels as a string and is parsed back
      // with Integer.parseInt in buildBundle; a missing layout extra defaults to the fitness
      // layout for loading.
      new LoadTestDataTask().execute(new String[]{getIntent().getStringExtra("intent_natural_key"),
          String.valueOf(getIntent().getIntExtra("intent_training_test_activity_layout", R.layout.fitness_test_layout))});

    } else {
      // Without a natural key the caller must already have put every extra the chosen show method
      // reads.
      progressBar.setVisibility(View.GONE);
      setContentVisibility(View.VISIBLE);
      bindIntentData();
    }

  }

  @Override
  protected void onDestroy() {
    // Disposing cancels pending subscriptions whose subscribers would otherwise write into views
    // after destruction.
    if (!disposables.isDisposed()) {
      disposables.dispose();
    }
    super.onDestroy();
  }

  private void bindIntentData() {
    Intent intent = getIntent();
    // Binding requires the layout extra; in the natural-key path it must come from the original
    // intent too, because the loaded bundle never adds it, and without it the activity logs and
    // finishes.
    if(intent != null && intent.hasExtra("intent_training_test_activity_layout")) {
      testId = intent.getLongExtra("test_sugar_id", -1);
      // The millis extra gives the date part and the preformatted "training_test_time" string
      // gives the time, joined as "date, time"; a missing millis extra defaults to 0.
      String date = DateTimeFormatUtils.formatDate(intent.getLongExtra("training_test_date_time", 0));
      dateText.setText(String.format("%s, %s", date, intent.getStringExtra("training_test_time")));

      int layoutResourceId = intent.getIntExtra("intent_training_test_activity_layout", R.layout.fitness_test_layout);

      // Inflating with a non-null root attaches the layout to dataLayout and returns dataLayout
      // itself, so previewLayout is the same container the fitness rows are appended to after the
      // inflated content.
      ViewGroup previewLayout = (ViewGroup) getLayoutInflater().inflate(layoutResourceId, dataLayout);
      // Any layout id other than these three inflates but shows no test data.
      if(layoutResourceId == R.layout.fitness_test_layout) {
        showFitnessTest(intent, previewLayout);
      } else if(layoutResourceId == R.layout.jumptest_layout) {
        showJumpTest(intent, layoutResourceId);
      } else if(layoutResourceId == R.layout.orthostatic_test_layout) {
        showOrthostaticTest(intent);
      }
    } else {
      Logger.logError("TrainingTestActivity", "No intent or extra!");
      finish();
    }
  }

  private void showFitnessTest(Intent intent, ViewGroup previewLayout) {
    typeText.setText(getString(R.string.fitness_test));
    glyph.setGlyph(getString(R.string.glyph_fitness_test));
    int ownIndex = intent.getIntExtra("fitness_test_result", 0);
    // The level calculator depends on the current user's data, so it is created only once per
    // activity and then reused for the classification and every row.
    if (fitnessLevel == null) {
      fitnessLevel = new FitnessTestLevel(getResources(), EntityManager.getCurrentUser());
    }
    FitnessLevel level = fitnessLevel.getFitnessLevel(ownIndex);
    // Arrays.asList wraps a fresh copy from values(), so reversing it leaves the enum untouched
    // and lists the rows from the last constant down to the first.
    List<FitnessLevel> levels = Arrays.asList(FitnessTestLevel.FitnessLevel.values());
    Collections.reverse(levels);
    for (FitnessLevel levelInRow : levels) {
      previewLayout.addView(createLevelRow(previewLayout, ownIndex, level, levelInRow));
    }
    // Only fitness tests get a remove button, and only when a stored id was passed;
    // setContentVisibility has already hidden it for the other cases.
    if (testId != -1) {
      removeButton.setOnClickListener(this::confirmRemove);
      removeButton.setVisibility(View.VISIBLE);
    }
  }

  private void confirmRemove(View view) {
    // The removal happens only in the confirm callback, so dismissing the dialog leaves the test
    // unchanged.
    AlertDialogFactory.createConfirmDialog((dialog, which) -> onRemoveConfirmed(dialog, which), view.getContext(), 1).show();
  }

  private void onRemoveConfirmed(DialogInterface dialog, int which) {
    removeTest(dialog);
  }

  @SuppressLint("SetTextI18n")
  private View createLevelRow(ViewGroup previewLayout, int ownIndex, FitnessLevel level, FitnessLevel levelInRow) {
    // Inflating with attachToRoot false only borrows the parent's layout params; the caller adds
    // the row itself.
    LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.fitness_test_row, previewLayout, false);
    TextView levelString = (TextView) row.findViewById(R.id.fitness_test_level_string);
    TextView levelLimits = (TextView) row.findViewById(R.id.fitness_test_level_limits);

    levelString.setText(fitnessLevel.getLevelName(levelInRow));
    levelLimits.setText(fitnessLevel.getLevelLimits(levelInRow));

    // Only the row whose level matches the user's classified level shows the own index value and
    // gets the highlight colours.
    if (level == levelInRow) {
      TextView result = (TextView) row.findViewById(R.id.fitness_test_result);
      TextView units = (TextView) row.findViewById(R.id.fitness_test_units);
      result.setTextColor(Color.WHITE);
      units.setTextColor(Color.WHITE);
      result.setVisibility(View.VISIBLE);
      units.setVisibility(View.VISIBLE);
      result.setText(Integer.toString(ownIndex));

      row.setBackgroundColor(androidx.core.content.ContextCompat.getColor(TrainingTestActivity.this, R.color.day_item_test_bg));
      levelString.setTextColor(Color.WHITE);
      levelLimits.setTextColor(Color.WHITE);
    }
    return row;
  }

  private void removeTest(DialogInterface dialog) {
    User currentUser = EntityManager.getCurrentUser();
    // If the test cannot be found for testId, nothing is changed and the dialog is cancelled
    // instead of finishing.
    FitnessTest fitnessTest = currentUser.fitnessTestList.getFitnessTest(testId);
    if (fitnessTest != null) {
      // The test is marked deleted rather than removed, and its identifier gets a fresh
      // last-modified time so the change is newer than any previous state.
      fitnessTest.setDeleted(true);
      PbIdentifier identifier = fitnessTest.getIdentifier().getProto();
      if (identifier != null) {
        PbIdentifier newIdentifier = PbIdentifier.newBuilder(identifier)
            .setLastModified(DateTimeUtils.currentSystemDateTime())
            .build();
        // The rebuilt identifier is stored as serialized bytes before save, so the saved record
        // carries the new timestamp.
        fitnessTest.setIdentifier(newIdentifier.toByteArray());
        long ecosystemId = newIdentifier.getEcosystemId();
        // The reference is found by the ecosystem id of the identifier; a test without an
        // identifier proto is still marked deleted but keeps its reference.
        currentUser.fitnessTestList.deleteFitnessTestReferenceByEcosystemId(ecosystemId);
      }
      // Saving comes before finish so the deletion is persisted even though the screen closes
      // immediately.
      fitnessTest.save();
      finish();
    } else {
      dialog.cancel();
    }
  }

  @SuppressLint("SetTextI18n")
  private void showOrthostaticTest(Intent intent) {
    typeText.setText(getString(R.string.ort_test));
    glyph.setGlyph(getString(R.string.glyph_ortho_test));
    // A method reference is used because the dialog needs only the clicked view's context.
    infoGlyph.setOnClickListener(TrainingTestActivity::showInfoDialog);

    TextView hrRest = (TextView) findViewById(R.id.orthostatic_test_hr_rest_value);
    TextView hrStand = (TextView) findViewById(R.id.orthostatic_test_hr_stand_value);
    TextView hrPeak = (TextView) findViewById(R.id.orthostatic_test_hr_peak_value);

    TextView rmssdRestView = (TextView) findViewById(R.id.orthostatic_test_rmssd_rest_value);
    TextView rmssdStandView = (TextView) findViewById(R.id.orthostatic_test_rmssd_stand_value);
    RelativeLayout rmssdRestLayout = (RelativeLayout) findViewById(R.id.orthostatic_rmssd_rest_layout);
    RelativeLayout rmssdStandLayout = (RelativeLayout) findViewById(R.id.orthostatic_rmssd_stand_layout);
    View rmssdRestSeparator = findViewById(R.id.orthostatic_rmssd_rest_separator);
    View rmssdStandSeparator = findViewById(R.id.orthostatic_rmssd_stand_separator);

    TextView restDelta = (TextView) findViewById(R.id.orthostatic_test_hr_rest_extra);
    TextView standDelta = (TextView) findViewById(R.id.orthostatic_test_hr_stand_extra);
    TextView peakDelta = (TextView) findViewById(R.id.orthostatic_test_hr_peak_extra);
    // Missing heart rate extras show as 0.
    hrRest.setText(String.valueOf(intent.getIntExtra("ortho_rest", 0)));
    hrStand.setText(Integer.toString(intent.getIntExtra("ortho_stand", 0)));
    hrPeak.setText(Integer.toString(intent.getIntExtra("ortho_peak", 0)));

    // Deltas are today's heart rate minus the long-term baseline, shown signed in parentheses by
    // formatDelta.
    restDelta.setText(formatDelta(intent.getIntExtra("ortho_rest_delta", 0)));
    standDelta.setText(formatDelta(intent.getIntExtra("ortho_stand_delta", 0)));
    peakDelta.setText(formatDelta(intent.getIntExtra("ortho_peak_delta", 0)));

    int rmssdRest = intent.getIntExtra("ortho_rmssd_rest", -1);
    int rmssdStand = intent.getIntExtra("ortho_rmssd_stand", -1);

    // RMSSD rows, the info glyph and the recovery feedback appear only when both values are
    // present; buildOrthostaticBundle stores -1 for a missing value.
    if (rmssdRest != -1 && rmssdStand != -1) {
      infoGlyph.setVisibility(View.VISIBLE);
      rmssdRestView.setText(Integer.toString(rmssdRest));
      rmssdStandView.setText(Integer.toString(rmssdStand));
      rmssdStandLayout.setVisibility(View.VISIBLE);
      rmssdRestLayout.setVisibility(View.VISIBLE);
      rmssdRestSeparator.setVisibility(View.VISIBLE);
      rmssdStandSeparator.setVisibility(View.VISIBLE);

      final TextView feedBackView = (TextView) findViewById(R.id.orthostatic_test_hrv_feedback);
      // The feedback is computed from the stored tests of the four weeks ending on this test's
      // date on an io thread, then set on the main thread.
      disposables.add(calculateOrthostaticFeedbackAsync(intent
          .getLongExtra("training_test_date_time", 0)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(o -> showOrthostaticFeedback(feedBackView,  o)));
    }
  }

  private static void showInfoDialog(View view) {
    PolarInfoDialog polarInfoDialog = new PolarInfoDialog(view.getContext());
    polarInfoDialog.show();
  }

  private void showOrthostaticFeedback(TextView feedbackView, Integer status) throws Exception {
    feedbackView.setVisibility(View.VISIBLE);
    // The calculator's status comes back as its int value and is matched against the enum values;
    // NOT_AVAILABLE, the default when calculation fails, falls into the no-feedback text.
    if (status.intValue() == RecoveryStatus.UNRECOVERED.getValue()) {
      feedbackView.setText(getString(R.string.orthostatic_test_feedback_not_recovered));
    } else if (status.intValue() == RecoveryStatus.RECOVERED.getValue()) {
      feedbackView.setText(getString(R.string.orthostatic_test_feedback_recovered));
    }  else { // Every other status gets the same no-feedback text.
      feedbackView.setText(getString(R.string.orthostatic_test_no_feedback));
    }
  }


  @SuppressLint("DefaultLocale")
  private String formatDelta(int value) {
    // The plus flag always prints a sign: 3 gives "(+3)", -2 gives "(-2)" and 0 gives "(+0)".
    return String.format("(%+d)", value);
  }

  private Single<Integer> calculateOrthostaticFeedbackAsync(long intance) {
    // fromCallable defers the work until subscription, so the database reads and calculation run
    // on whatever scheduler subscribeOn picks.
    return Single.fromCallable(() -> calculateOrthostaticFeedback(intance));
  }

  private Integer calculateOrthostaticFeedback(long dateInstance) throws Exception {
    User user = EntityManager.getCurrentUser();
    LocalDate dateTo = new LocalDate(dateInstance);
    // The window is 28 days ending on the test day inclusive: for a test on March 28 it runs from
    // March 1 to March 28.
    LocalDate dateFrom = dateTo.minusWeeks(4).plusDays(1);

    Logger.logDebug("TrainingTestActivity", "calculateOrthoTestFeedback: date from: " + dateFrom + " to: " + dateTo);

    final List<List<OrthostaticTest>> daysOrthostaticTest = getOrthostaticTestsByDay(user, dateFrom, dateTo);

    List<List<Double>> hrvDataList = new ArrayList<>();
    List<Boolean> excludeList = new ArrayList<>();

    // Each day contributes one pair [supine, standing] of RMSSD values, or [-1, -1] when no test
    // that day has both, so the list has exactly one entry per day in date order.
    for (List<OrthostaticTest> d : daysOrthostaticTest) {
      double rmssdSupine = -1;
      double rmssdStand = -1;
      for (OrthostaticTest i : d) {
        OrthostaticTestResult.PbOrthostaticTestResult result = i.getOtresProto().getProto();
        if (result != null && result.hasRmssdSupine() && result.hasRmssdStanding()) {
          rmssdSupine = result.getRmssdSupine();
          rmssdStand = result.getRmssdStanding();
          break;
        }
      }
      List<Double> hrvData = new ArrayList<>();
      hrvData.add(rmssdSupine);
      hrvData.add(rmssdStand);
      hrvDataList.add(hrvData);
      // No day is excluded; the exclude list only has to match hrvDataList in length.
      excludeList.add(false);
    }
    HrvTestData<Double> hrvTestData = new HrvTestData<>();
    hrvTestData.setHrvTestData(hrvDataList);

    // The result is the status for the last day of the window, which is the test day itself.
    return calculateRecoveryStatus(hrvTestData, excludeList).getValue();
  }

  private List<List<OrthostaticTest>> getOrthostaticTestsByDay(User user, LocalDate dateFrom, LocalDate dateTo) {
    LocalDate dateFromIterator = dateFrom;
    List<OrthostaticTest> tests = user.orthostaticTestList.getOrthostaticTestsFrom(dateFrom, dateTo);
    Logger.logDebug("TrainingTestActivity", "orthostaticTests were found from 4weeks: " + tests.size());
    final List<List<OrthostaticTest>> daysOrthostaticTest = new ArrayList<>();
    // The loop is inclusive at both ends, so a 28-day window yields 28 inner lists.
    while (dateFromIterator.isBefore(dateTo) || dateFromIterator.isEqual(dateTo)) {
      final List<OrthostaticTest> singleDayOrthostaticTests = new ArrayList<>();
      for (OrthostaticTest i : tests) {
        PbOrthostaticTestResult result = i.getOtresProto().getProto();
        LocalDate startTime = result != null ? DateTimeUtils.toDateTime(result.getStartTime()).toLocalDate() : null;
        // The break keeps at most one test per day, the first in the list order returned by
        // getOrthostaticTestsFrom; tests with no result proto never match.
        if (startTime != null && DateTimeUtils.isSameDay(startTime, dateFromIterator)) {
          singleDayOrthostaticTests.add(i);
          break;
        }
      }
      daysOrthostaticTest.add(singleDayOrthostaticTests);
      dateFromIterator = dateFromIterator.plusDays(1);
    }
    return daysOrthostaticTest;
  }

  private RecoveryStatus calculateRecoveryStatus(HrvTestData<Double> hrvTestData, List<Boolean> excludeList) {
    CardioRecoveryStatus cardioRecoveryStatus = null;
    // NOT_AVAILABLE is returned whenever the calculator throws, returns null or returns no daily
    // statuses.
    RecoveryStatus recoveryStatus = RecoveryStatus.NOT_AVAILABLE;
    RecoveryProCalculatorAndroidImpl recoveryProCalculator = new RecoveryProCalculatorAndroidImpl();
    try {
      cardioRecoveryStatus = recoveryProCalculator.calculateCardioRecoveryLevel(hrvTestData, HrvTestType.ORTHOSTATIC_TEST, excludeList);
    } catch (Exception e) {
      Logger.logException("TrainingTestActivity", "calculateOrthostaticTestFeedback fail: ", e);
    }
    if (cardioRecoveryStatus != null) {
      List<RecoveryStatus> dailyStatuses = cardioRecoveryStatus.getDailyRecoveryStatus();
      if (dailyStatuses != null && !dailyStatuses.isEmpty()) {
        Logger.logDebug("TrainingTestActivity", "cardioRecoveryStatus: " + dailyStatuses.get(dailyStatuses.size() -1));
        // Daily statuses follow the input days, so the last entry belongs to dateTo.
        recoveryStatus = dailyStatuses.get(dailyStatuses.size() -1);
      }
    }
    return recoveryStatus;
  }

  @SuppressLint("CheckResult")
  private void showJumpTest(Intent intent, int jumpTestLayoutId) {
    final LayoutInflater inflater = getLayoutInflater();
    ViewGroup previewLayout = dataLayout;
    typeText.setText(getString(R.string.jump_test));
    glyph.setGlyph(getString(R.string.glyph_jump_test));

    // The unit preference is read on an io thread and the rows are built once it arrives on the
    // main thread; the jump layout was already inflated into dataLayout by bindIntentData.
    disposables.add(Single.fromCallable(TrainingTestActivity::fetchImperialUnits)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(imperialUnits -> showJumpTestResults(intent, inflater, previewLayout, imperialUnits)));
  }

  private static Boolean fetchImperialUnits() throws Exception {
    final User user = EntityManager.getCurrentUser();
    return user.userPreferences.isImperialUnits();
  }

  private void showJumpTestResults(Intent intent, LayoutInflater inflater, ViewGroup previewLayout,
                                   Boolean imperialUnits) throws Exception {
    int type = intent.getIntExtra("jump_test_type", -1);
    // Type 0 is squat and 1 countermovement, each with three separate jumps; any other value,
    // including a missing extra (-1), is shown as a continuous test.
    if (type == 0 || type == 1) {
      if (type == 0) {
        typeText.setText(getString(R.string.jump_activity_title_squat));
      } else {
        typeText.setText(getString(R.string.jump_activity_title_countermovement));
      }
      float best = intent.getFloatExtra("jump_test_best", -1f);
      float[] results = new float[3];
      results[0] = intent.getFloatExtra("jump_test_bottom1", -1f);
      results[1] = intent.getFloatExtra("jump_test_bottom2", -1f);
      results[2] = intent.getFloatExtra("jump_test_bottom3", -1f);

      for (int jump = 0; jump < results.length; jump++) {
        LinearLayout jumpRow = (LinearLayout) inflater.inflate(R.layout.jumptest_row, previewLayout, false);
        String jumpNumber = Integer.toString(jump + 1);
        String jumpHeight = formatHeight(results[jump], imperialUnits);
        String unit = getHeightUnit(imperialUnits);
        // The best value is the maximum of these same three heights, so exact float equality finds
        // it, and tied jumps are all highlighted.
        boolean isBold = results[jump] == best;
        fillJumpRow(jumpRow, jumpNumber, jumpHeight, unit, isBold, false);
        previewLayout.addView(jumpRow);
      }
    } else {
      showContinuousJumpTest(intent, inflater, previewLayout, imperialUnits);
    }
  }

  private void showContinuousJumpTest(Intent intent, final LayoutInflater inflater, final ViewGroup previewLayout, boolean imperialUnits) {
    typeText.setText(getString(R.string.jump_activity_title_continuous));
    String power;
    String powerUnit;
    LinearLayout row;

    // The pattern ".00" with RoundingMode.DOWN truncates to two decimals and omits a leading zero:
    // 18.049 shows as "18.04" and 0.5 as ".50".
    DecimalFormat df = new DecimalFormat(".00");
    df.setRoundingMode(RoundingMode.DOWN);

    if(imperialUnits) {
      // 0.45359237 is kilograms per pound, so a per-kilogram power multiplied by it gives the
      // per-pound power: 18.04 becomes about 8.18.
      float wattsInPounds = (float)(intent.getFloatExtra("jump_test_power", -1f) * 0.45359237);
      power = df.format(wattsInPounds);
      powerUnit = getString(R.string.jump_popup_unit_w_lb);
    } else {
      power = df.format(intent.getFloatExtra("jump_test_power", -1f));
      powerUnit = getString(R.string.jump_popup_unit_w_kg);
    }
    row = (LinearLayout) inflater.inflate(R.layout.jumptest_row, previewLayout, false);
    fillJumpRow(row, getString(R.string.jump_popup_power_avg), power, powerUnit, true, true);
    previewLayout.addView(row);

    row = (LinearLayout) inflater.inflate(R.layout.jumptest_row, previewLayout, false);
    fillJumpRow(row, getString(R.string.jump_popup_test_duration),
        Integer.toString(intent.getIntExtra("jump_test_duration", -1)),
        getString(R.string.jump_popup_unit_second), false, true);
    previewLayout.addView(row);

    row = (LinearLayout) inflater.inflate(R.layout.jumptest_row, previewLayout, false);
    // The average height is stored as whole centimetres and widened to float for formatHeight.
    fillJumpRow(row, getString(R.string.jump_popup_height_avg),
        formatHeight(intent.getIntExtra("jump_test_avg_height", -1), imperialUnits),
        getHeightUnit(imperialUnits), false, true);
    previewLayout.addView(row);

    row = (LinearLayout) inflater.inflate(R.layout.jumptest_row, previewLayout, false);
    fillJumpRow(row, getString(R.string.jump_popup_jumps_number),
        Integer.toString(intent.getIntExtra("jump_test_number_of_jumps", -1)),
        "", false, true);
    previewLayout.addView(row);
  }

  private void fillJumpRow(LinearLayout row, String title, String value, String unit, boolean bold, boolean counter) {
    TextView titleText = (TextView) row.findViewById(R.id.jumptest_row_title);
    TextView valueText = (TextView) row.findViewById(R.id.jumptest_best);
    TextView resultText = (TextView) row.findViewById(R.id.jumptest_result);
    TextView unitText = (TextView) row.findViewById(R.id.jumptest_units);

    // Highlighted rows get white text and the test background colour; the separate best label is
    // shown only for the three-jump rows.
    if (bold) {
      titleText.setTextColor(Color.WHITE);
      valueText.setTextColor(Color.WHITE);
      resultText.setTextColor(Color.WHITE);
      unitText.setTextColor(Color.WHITE);

      row.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.day_item_test_bg));
      if (!counter) {
        valueText.setVisibility(View.VISIBLE);
      }
    }
    // Rows of the three-jump list get a bold title; continuous summary rows keep the default
    // typeface.
    if (!counter) {
      titleText.setTypeface(null, Typeface.BOLD);
    }
    titleText.setText(title);

    resultText.setText(value);
    unitText.setText(unit);
  }

  private String getHeightUnit(boolean imperialUnits) {
    if (imperialUnits) {
      return "in";
    } else {
      return getString(R.string.jump_popup_unit_cm);
    }
  }

  private String formatHeight(float value, boolean imperialUnits) {
    String height;

    if (imperialUnits) {
      DecimalFormat df = new DecimalFormat(".0");
      df.setRoundingMode(RoundingMode.DOWN);
      // Centimetres are turned into metres and then divided by 0.0254 metres per inch: 30 cm gives
      // 11.81 inches, truncated to "11.8".
      float inOneCentimetre = (float)(value / 100.0f / 0.0254);
      height = df.format(inOneCentimetre);
    } else {
      // Metric heights are truncated to whole centimetres, so 30.9 shows as "30".
      DecimalFormat df = new DecimalFormat("0");
      df.setRoundingMode(RoundingMode.DOWN);
      height = df.format(value);
    }
    return height;
  }

  private void setContentVisibility(int visibility) {
    glyph.setVisibility(visibility);
    typeText.setVisibility(visibility);
    dateText.setVisibility(visibility);
    dataLayout.setVisibility(visibility);
    divider.setVisibility(visibility);
    // The remove button is always hidden here; only showFitnessTest shows it again.
    removeButton.setVisibility(View.GONE);
  }

  private short toHeartRate(short rRInterval) {
    // Converts an RR interval in milliseconds to beats per minute: 1000 ms gives 60 and 800 ms
    // gives 75.
    return (short) Math.round(60000f / rRInterval);
  }

  private double calculateJumpHeight(JumpTest.PbJump jump) {
    // The value is the flight time in seconds; height is g·t²/8 in metres, times 100 for
    // centimetres: 0.5 s gives 0.25·9.81/8 ≈ 0.307 m, so about 30.7 cm.
    double h = jump.getFlightTime().getMillis() / 1000.0;
    if (h <= 0.0) {
      return 0.0;
    } else {
      return h * h * 9.81 / 8 * 100;
    }
  }

  private double calculateContinuousPower(JumpTest.PbJumpTest result) {
    // Returning 0 for no jumps keeps the jump count out of the denominator below.
    if (result.getJumpCount() == 0)
      return 0;
    long sumJumpTimeMillis = 0;
    for (int i = 0; i < result.getJumpCount(); ++i) {
      JumpTest.PbJump jump = result.getJump(i);
      // Flight times are summed in milliseconds and converted to seconds once after the loop.
      sumJumpTimeMillis = (long) ((float) sumJumpTimeMillis + jump.getFlightTime().getMillis());
    }
    double sumJumpTime = sumJumpTimeMillis / 1000.0;

    // Power is g²·flightTime·duration divided by (jumps·4·(duration − flightTime)): ten jumps of
    // 0.5 s in a 15 s test give 96.2361·5·15/(10·4·10) ≈ 18.04.
    int testDuration = result.getContJumpDuration().getSeconds();

    // 96.2361 is 9.81 squared
    double power = 96.23610000000001 * sumJumpTime * testDuration / (result.getJumpCount() * 4 * (testDuration - sumJumpTime));

    return power;
  }

  @Override
  protected boolean shouldShowToolBar() {
    return true;
  }

  /**
   * Loads the test on a background thread and produces the extras bindIntentData expects, then
   * merges them into the activity's intent on the main thread.
   */
  private class LoadTestDataTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] params) {
      // params is the String array built in onCreate: the natural key and the layout id as text.
      return buildBundle((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
      applyResult((Bundle) result);
    }

    /**
     * An empty bundle is returned when the user is null, the layout id matches no test kind, or an
     * orthostatic test has no result; binding then falls back to the extras' defaults.
     */
    protected Bundle buildBundle(String... args) {
      Bundle bundle = new Bundle();
      String naturalKey = args[0];
      int testTypeResourceId = Integer.parseInt(args[1]);
      User user = EntityManager.getCurrentUser();
      if (testTypeResourceId == R.layout.fitness_test_layout) {
        if (user != null) {
          bundle = buildFitnessTestBundle(naturalKey, user);
        }
      } else if (testTypeResourceId == R.layout.jumptest_layout) {
        if (user != null) {
          bundle = buildJumpTestBundle(naturalKey, user);
        }
      } else if (testTypeResourceId == R.layout.orthostatic_test_layout) {
        if (user != null) {
          PbOrthostaticTestResult result = loadOrthostaticResult(naturalKey, user);
          if (result != null) {
            bundle = buildOrthostaticBundle(result);
          }
        }
      }
      return bundle;
    }

    private Bundle buildFitnessTestBundle(String naturalKey, User user) {
      Bundle extras = new Bundle();
      // getOrCreate means a key with no stored test still yields an object, whose result proto may
      // be null, and then only the id is put.
      FitnessTest fitnessTest = user.fitnessTestList.getOrCreateFitnessTest(naturalKey);
      Identifier identifier = fitnessTest.getIdentifier();
      PbIdentifier pbIdentifier = identifier != null ? fitnessTest.getIdentifier().getProto() : null;
      boolean hasEcosystemId = pbIdentifier != null && pbIdentifier.hasEcosystemId();
      // A test without an ecosystem id is fully synced first so the result can be filled; the
      // reference is looked up by the test's date.
      if (!hasEcosystemId) {
        try {
          FitnessTestReference fitnessTestReference = user.fitnessTestList.getFitnessTestReferenceByDate(fitnessTest.getDate());
          // get() blocks until the sync finishes, which is acceptable only because this runs in
          // doInBackground; on interruption or failure the locally stored data is shown.
          SyncManager.launchSyncNow(user.fitnessTestList.fullFitnessTestSyncTask(fitnessTest, fitnessTestReference),
              false, web.getRemote()).get();
        } catch (InterruptedException | ExecutionException e) {
          Logger.logError("TrainingTestActivity", "fullFitnessTestSyncTask failed: " + e.getMessage());
          // doesn't matter, we will show something.
        }
      }
      // These keys are the ones bindIntentData and showFitnessTest read; the date millis and time
      // string come from the same start time.
      extras.putLong("test_sugar_id", fitnessTest.getId());
      FitnessTestResult.PbFitnessTestResult result = fitnessTest.getFtresProto().getProto();
      if (result != null) {
        extras.putInt("fitness_test_result", result.getOwnindex());
        extras.putString("training_test_time", formatTime(result.getStartTime()));
        extras.putLong("training_test_date_time",
            DateTimeUtils.toLocalDateTime(result.getStartTime()).toDateTime().getMillis());
        extras.putInt("fitness_test_result_text", result.getFitnessClass());
      }
      return extras;
    }

    protected void applyResult(Bundle extras) {
      TrainingTestActivity.this.getIntent().putExtras(extras);
      progressBar.setVisibility(View.GONE);
      setContentVisibility(View.VISIBLE);
      bindIntentData();
    }

    /**
     * Same sync-before-read pattern as the fitness test, returning the result proto, which can be
     * null.
     */
    private OrthostaticTestResult.PbOrthostaticTestResult loadOrthostaticResult(String naturalKey, User user) {
      OrthostaticTest orthostaticTest = user.orthostaticTestList.getOrCreateOrthostaticTest(naturalKey);
      Identifier identifier = orthostaticTest.getIdentifier();
      PbIdentifier pbIdentifier = identifier != null ? orthostaticTest.getIdentifier().getProto() : null;
      boolean hasEcosystemId = pbIdentifier != null && pbIdentifier.hasEcosystemId();

      if (!hasEcosystemId) {
        try {
          OrthostaticTestReference orthostaticTestReference = user.orthostaticTestList.getOrthoStaticTestReferenceByDate(orthostaticTest.getDate());
          SyncManager.launchSyncNow(user.orthostaticTestList.fullOrthostaticTestSyncTask(orthostaticTest,
              orthostaticTestReference), false, web.getRemote()).get();
        } catch (InterruptedException | ExecutionException e) {
          // doesn't matter, we will show something.
          Logger.logError("TrainingTestActivity", "fullOrthostaticTestSyncTask failed: " + e.getMessage());
        }
      }
      return orthostaticTest.getOtresProto().getProto();
    }

    private Bundle buildOrthostaticBundle(OrthostaticTestResult.PbOrthostaticTestResult result) {
      Bundle extras = new Bundle();
      // The RR values are averages of intervals in milliseconds, so converting them gives heart
      // rates; the minimum RR after standing up gives the peak heart rate.
      short rrAvgRest = toHeartRate((short) result.getRrAvgSupine());
      short rrAvgStand = toHeartRate((short) result.getRrAvgStand());
      short rrPeak = toHeartRate((short) result.getRrMinAfterStandup());

      short rrAvgRestBaseline = toHeartRate((short) result.getRrLongTermAvgOfSupine());
      short rrAvgStandBaseline = toHeartRate((short) result.getRrLongTermAvgOfStand());
      short rrPeakBaseline = toHeartRate((short) result.getRrLongTermAvgOfMinAfterStandup());

      // A positive delta means a higher heart rate than the baseline: 1000 ms today (60 bpm)
      // against a 1034 ms baseline (58 bpm) gives +2.
      int deltaHrRest = rrAvgRest - rrAvgRestBaseline;
      int deltaHrStand = rrAvgStand - rrAvgStandBaseline;
      int deltaHrPeak = rrPeak - rrPeakBaseline;

      // -1 marks a missing RMSSD value and is the signal showOrthostaticTest uses to hide the
      // RMSSD rows; present values are truncated to int.
      int rmsStand = result.hasRmssdStanding() ? (int)result.getRmssdStanding() :  -1;
      int rmsRest = result.hasRmssdSupine() ? (int)result.getRmssdSupine() : -1;

      extras.putLong("training_test_date_time",
          DateTimeUtils.toLocalDateTime(result.getStartTime()).toDateTime().getMillis());
      extras.putString("training_test_time", formatTime(result.getStartTime()));
      extras.putInt("ortho_peak", rrPeak);
      extras.putInt("ortho_rest", rrAvgRest);
      extras.putInt("ortho_stand", rrAvgStand);
      extras.putInt("ortho_peak_delta", deltaHrPeak);
      extras.putInt("ortho_rest_delta", deltaHrRest);
      extras.putInt("ortho_stand_delta", deltaHrStand);
      extras.putInt("ortho_rmssd_stand", rmsStand);
      extras.putInt("ortho_rmssd_rest", rmsRest);

      return extras;
    }

    private String formatTime(Types.PbLocalDateTime startTime) {
      return new LocalizedTimeFormatter(TrainingTestActivity.this, Locale.getDefault()).format(startTime);
    }

    private Bundle buildJumpTestBundle(String naturalKey, User user) {
      Bundle extras = new Bundle();
      fi.velvotro.polarflow.data.jumptest.JumpTest jumpTest = user.jumpTestList.getOrCreateJumpTest(naturalKey);
      Identifier identifier = jumpTest.getIdentifier();
      PbIdentifier pbIdentifier = identifier != null ? jumpTest.getIdentifier().getProto() : null;
      boolean hasEcosystemId = pbIdentifier != null && pbIdentifier.hasEcosystemId();
      if (!hasEcosystemId) {
        try {
          JumpTestReference jumpTestReference = user.jumpTestList.getJumpTestReferenceByDate(jumpTest.getDate());
          SyncManager.launchSyncNow(user.jumpTestList.fullJumpTestSyncTask(jumpTest, jumpTestReference), false,
              web.getRemote()).get();
        } catch (InterruptedException | ExecutionException e) {
          Logger.logError("TrainingTestActivity", "fullJumpTestSyncTask failed: " + e.getMessage());
          // doesn't matter, we will show something.
        }
      }
      JumpTest.PbJumpTest result = jumpTest.getJtresProto().getProto();
      if (result != null) {
        extras.putLong("training_test_date_time",
            DateTimeUtils.toLocalDateTime(result.getStartTime()).toDateTime().getMillis());
        extras.putString("training_test_time", formatTime(result.getStartTime()));
        // Continuous tests store type 2, the duration, truncated average height, jump count and
        // power.
        if (result.getTestType() == PbJumpTest.PbJumpTestType.JUMP_TEST_TYPE_CONTINUOUS) {
          int duration = result.getContJumpDuration().getSeconds();
          double totalHeight = 0.0f;
          int jumps = result.getJumpCount();
          for (int i = 0; i < jumps; ++i) {
            PbJump pbJump = result.getJump(i);
            double height = calculateJumpHeight(pbJump);
            totalHeight += height;
          }
          // The average is truncated to whole centimetres; with zero jumps the double division
          // gives NaN, which the int cast turns into 0.
          int avgHeight = (int) (totalHeight / jumps);
          float power = (float) calculateContinuousPower(result);
          extras.putInt("jump_test_type", 2);
          extras.putInt("jump_test_duration", duration);
          extras.putInt("jump_test_avg_height", avgHeight);
          extras.putInt("jump_test_number_of_jumps", jumps);
          extras.putFloat("jump_test_power", power);
        } else {
          // Only exactly three jumps produce squat or countermovement extras; any other count adds
          // no type extra and binding takes the continuous branch with default values.
          if (result.getJumpCount() == 3) {
            PbJump jump1 = result.getJump(0);
            PbJump jump2 = result.getJump(1);
            PbJump jump3 = result.getJump(2);
            float jump1Height = (float) calculateJumpHeight(jump1);
            float jump2Height = (float) calculateJumpHeight(jump2);
            float jump3Height = (float) calculateJumpHeight(jump3);
            // The best height is stored alongside the three so showJumpTestResults can highlight
            // the matching row.
            float best = Math.max(Math.max(jump1Height, jump2Height), jump3Height);
            if (result.getTestType() == PbJumpTest.PbJumpTestType.JUMP_TEST_TYPE_COUNTER) {
              extras.putInt("jump_test_type", 1);
              extras.putFloat("jump_test_bottom1", jump1Height);
              extras.putFloat("jump_test_bottom2", jump2Height);
              extras.putFloat("jump_test_bottom3", jump3Height);
              extras.putFloat("jump_test_best", best);
            } else {
              extras.putInt("jump_test_type", 0);
              extras.putFloat("jump_test_bottom1", jump1Height);
              extras.putFloat("jump_test_bottom2", jump2Height);
              extras.putFloat("jump_test_bottom3", jump3Height);
              extras.putFloat("jump_test_best", best);
            }
          }
        }
      }
      return extras;
    }
  }
}
