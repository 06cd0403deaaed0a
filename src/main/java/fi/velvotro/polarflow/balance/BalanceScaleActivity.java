/*
 * Runs one weight measurement against a bound SensorConnectionService and shows the result
 * alongside recent weight history. Once the service connects, a measurement starts and a progress
 * dialog waits. A SENSOR_DATA_RECEIVED broadcast is checked against the latest stored weight. The
 * weight is saved on a background thread, either directly or after the user confirms a popup. It
 * is then animated on a scale view on the UI thread. State is shared through fields: latestWeight
 * feeds the plausibility check, the animation fields are driven by a Handler loop, and
 * hasMeasuredWeight decides whether onDestroy enqueues a sync.
 */
package fi.velvotro.polarflow.balance;

import app.messaging.BackgroundExecutor;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import javax.inject.Inject;

import sync.SyncRequestFactory;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.activity.popup.PopupActivity;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.data.balance.UserPhysicalInformationSnapshot;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.models.userphysicalinformation.WeightSource;
import fi.velvotro.polarflow.service.sensor.SensorConnectionService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class BalanceScaleActivity extends BaseBalanceScaleActivity {
    private final String logTag = "BalanceScaleActivity";

    @Inject
    UserPreferencesObserver userPreferencesObserver;

    @Inject
    DeviceManager presenter;

    @Inject
    CurrentDeviceProvider currentDeviceProvider;

    @Inject
    PhysicalInformationCoroutineJavaAdapter physicalInformationAdapter;

    /**
     * Shown from onResume, after a retry, or on a measure-again click. It is dismissed when data
     * arrives or the activity is destroyed.
     */
    private ProgressDialog mProgressdialog;

    private TextView firstDateText;
    private TextView firstWeightText;
    private TextView secondDateText;
    private TextView secondWeightText;
    private TextView thirdDateText;
    private TextView thirdWeightText;
    private TextView weekdayText;
    private TextView fullDateText;
    private TextView currentWeightText;

    private BalanceWeightArrow firstArrow;
    private BalanceWeightArrow secondArrow;
    private BalanceWeightArrow thirdArrow;
    private BalanceMeasureScaleImageView scaleImageView;
    private Button measureAgainButton;
    private SensorConnectionService sensorService;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Lets onActivityResult skip re-showing the dialog on the one resume that follows an accepted
     * popup. onResume resets it to true after each check.
     */
    private boolean progressOnResume = true;

    /**
     * Reused by showWeightSlot for its text measurements, so it is only touched on the UI thread.
     */
    private final Rect textBounds = new Rect();

    /**
     * Animation state for animateWeightRunnable, in display units (kg, or pounds when imperial
     * units are chosen). startWeightAnimation resets all four before each run.
     */
    private float currentProgress = 0f;
    private float targetWeight = 0f;
    private float maxProgress = 0f;
    private float animationStep = 1f;
    /**
     * Date 0 and weight 0 until a history load replaces it. With these values handleMeasurement
     * skips the 10% check, because the date is older than four weeks and the weight is not
     * positive.
     */
    private CalendarWeight latestWeight = new CalendarWeight(0L, 0f);


    /**
     * Set once a measurement has been saved and animated. onDestroy then enqueues a sync.
     */
    private boolean hasMeasuredWeight = false;

    private final Handler uiHandler = new Handler();
    /**
     * Each run adds animationStep to currentProgress. Going up, the step doubles while below half
     * of maxProgress and then halves, but never drops under targetWeight/50. Once maxProgress is
     * reached, the step becomes -targetWeight/50 and the value falls back. Example for 80: step
     * starts at 0.8, values go 0.8, 2.4, 5.6, 12, 24.8, 50.4, then slow down and climb by 1.6 to
     * 85, then fall by 1.6 until 78.6, when the value snaps to 80. A target of 0 gives a step of
     * 0, so the first run completes at once.
     */
    private final Runnable animateWeightRunnable = new Runnable() {
        @Override
        public void run() {
            currentProgress += animationStep;

            if (animationStep > 0) // animating up
            {
                if (currentProgress >= maxProgress) // overshoot
                {
                    currentProgress = maxProgress;
                    // The step turns negative here, but this run still reposts with the 100 ms
                    // delay of the upward branch.
                    animationStep = -targetWeight / 50;
                } else if (currentProgress < maxProgress / 2) // still fast
                {
                    animationStep += animationStep;
                } else {
                    animationStep /= 2;

                    if (animationStep < targetWeight / 50) {
                        animationStep = targetWeight / 50;
                    }
                }

                uiHandler.postDelayed(this, 100);
            } else if (currentProgress > targetWeight) // animating down
            {
                uiHandler.postDelayed(this, 150);
            } else {
                // Animation complete -> snap weight and enable retry button
                currentProgress = targetWeight;
                // Only re-enabled here, after saveWeightInBackground disabled it, so a new
                // measurement cannot start while an animation runs.
                measureAgainButton.setEnabled(true);
            }

            scaleImageView.setWeight(currentProgress);
            formatWeightText(currentWeightText, currentProgress);
        }
    };

    /**
     * When the connection arrives, the service is kept for retries and release, and a measurement
     * starts straight away. No other call starts the first measurement.
     */
    private final ServiceConnection sensorConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Logger.debug(logTag, "bluetoothServiceConnection.onServiceConnected");
            SensorConnectionService.LocalBinder binder = (SensorConnectionService.LocalBinder) iBinder;
            sensorService = binder.getService();
            sensorService.startMeasurement();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.debug(logTag, "bluetoothServiceConnection.onServiceDisconnected");
            sensorService = null;
        }
    };

    /**
     * Registered for three sensor actions, but only SENSOR_DATA_RECEIVED is acted on. The handling
     * is moved to the UI thread because it touches the dialog and views.
     */
    private final BroadcastReceiver sensorDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();

            if (action.equals("fi.velvotro.polarflow.service.sensor.SENSOR_DATA_RECEIVED")) {
                // The value arrives as an int in tenths. For example, 805 becomes 80.5 in
                // handleMeasurement. A missing extra reads as 0.
                final int weightInt = intent.getIntExtra("value", 0);
                final int weightUnit = intent.getIntExtra("unit", 0);
                runOnUiThread(() -> handleMeasurement(weightInt, weightUnit));
            }
        }

        // Decides between saving the weight and asking the user first. The check only applies when
        // latestWeight is under four weeks old and positive. Example: latest 75, measured 80.5
        // gives |1 - 80.5/75| * 100 ≈ 7.3%, which is saved. A measured 85 gives ≈ 13.3%, which
        // opens the popup.
        private void handleMeasurement(int weightInt, int weightUnit) {
            if (mProgressdialog.isShowing()) {
                mProgressdialog.dismiss();
            }

            // Compare to a recent measured weight (weight difference should be less than 10%)
            float currentWeight = latestWeight.getWeight();
            float measuredWeight = weightInt / 10f;

            float weightDiffPercentage = 0;

            DateTime fourWeeksAgo = DateTime.now().minusWeeks(4);
            long latestWeightDate = latestWeight.getDate();

            if (latestWeightDate > fourWeeksAgo.getMillis() && currentWeight > 0) {
                weightDiffPercentage = Math.abs((1f - (measuredWeight / currentWeight)) * 100f);
            }

            if (weightDiffPercentage > 10f) {
                Intent intent = new Intent(BalanceScaleActivity.this, PopupActivity.class);
                intent.putExtra("intent_popup_layout", R.layout.balance_incorrect_weight);
                intent.putExtra("incorrect_weight_current", currentWeight);
                intent.putExtra("incorrect_weight_measured", measuredWeight);
                intent.putExtra("incorrect_weight_measured_unit_type", weightUnit);
                // Request code 12 must match the check in onActivityResult. The popup carries both
                // weights and the unit so it can show them.
                startActivityForResult(intent, 12);
            } else {
                // Save the weight
                saveWeightInBackground(measuredWeight);
            }
        }

    };


    @Override
    public boolean allowSyncOnResume() {
        // Opts out of the base class sync on resume. A sync is queued from onDestroy instead, and
        // only after a measurement.
        return false;
    }


    /**
     * Equal weights give no arrow. For example, 80 after 81 gives LOSE.
     */
    BalanceWeightArrow.BalanceWeightArrowType getWeightArrowType(float currentWeight, float previousWeight) {
        if (currentWeight > previousWeight) {
            return BalanceWeightArrow.BalanceWeightArrowType.WEIGHT_ARROW_GAIN;
        } else if (currentWeight < previousWeight) {
            return BalanceWeightArrow.BalanceWeightArrowType.WEIGHT_ARROW_LOSE;
        } else {
            return BalanceWeightArrow.BalanceWeightArrowType.WEIGHT_ARROW_NONE;
        }
    }


    /**
     * Handles the result of the incorrect-weight popup. Accepting saves the measured value
     * returned in the result intent, and clears progressOnResume so the dialog does not return
     * when this activity resumes. Any other result restarts a measurement, but only if the service
     * is still bound.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                progressOnResume = false;
                saveWeightInBackground(data.getFloatExtra("incorrect_weight_measured", 0));
            } else {
                // retry measure again
                if (sensorService != null) {
                    mProgressdialog.show();
                    sensorService.startMeasurement();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.weight_activity);

        // The connection callback starts measuring, so the service must be bound before any other
        // step can work. onDestroy unbinds it.
        bindService(new Intent(this, SensorConnectionService.class), sensorConnection, Context.BIND_AUTO_CREATE);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fi.velvotro.polarflow.service.sensor.SENSOR_FOUND");
        intentFilter.addAction("fi.velvotro.polarflow.service.sensor.SENSOR_DATA_RECEIVED");
        intentFilter.addAction("fi.velvotro.polarflow.service.sensor.SENSOR_STATE_CHANGED");

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(sensorDataReceiver, intentFilter);

        firstDateText = (TextView) findViewById(R.id.first_date);
        firstWeightText = (TextView) findViewById(R.id.first_weight);

        secondDateText = (TextView) findViewById(R.id.second_date);
        secondWeightText = (TextView) findViewById(R.id.second_weight);

        thirdDateText = (TextView) findViewById(R.id.third_date);
        thirdWeightText = (TextView) findViewById(R.id.third_weight);

        weekdayText = (TextView) findViewById(R.id.weekday_text);
        fullDateText = (TextView) findViewById(R.id.full_date_text);
        currentWeightText = (TextView) findViewById(R.id.current_weight_text);

        // Blank until updateWeightHistory runs after the first layout pass.
        firstDateText.setText("");
        firstWeightText.setText("");
        secondDateText.setText("");
        secondWeightText.setText("");
        thirdDateText.setText("");
        thirdWeightText.setText("");
        weekdayText.setText("");
        fullDateText.setText("");
        currentWeightText.setText("");

        scaleImageView = (BalanceMeasureScaleImageView) findViewById(R.id.imageView1);

        firstArrow = (BalanceWeightArrow) findViewById(R.id.first_weight_arrow);
        secondArrow = (BalanceWeightArrow) findViewById(R.id.second_weight_arrow);
        thirdArrow = (BalanceWeightArrow) findViewById(R.id.third_weight_arrow);

        // Hidden until updateWeightHistory fills the slots. This keeps empty arrows from showing
        // before the layout pass.
        firstArrow.setVisibility(View.INVISIBLE);
        secondArrow.setVisibility(View.INVISIBLE);
        thirdArrow.setVisibility(View.INVISIBLE);

        measureAgainButton = (Button) findViewById(R.id.measure_again_button);
        measureAgainButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onMeasureAgainClicked(v);
            }
        });

        // Touching outside cancels the dialog. The service measurement is not stopped by this, so
        // a later broadcast can still arrive.
        mProgressdialog = new ProgressDialog(this);
        mProgressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressdialog.setMessage(getResources().getString(R.string.pf_settings_activity_device_status_pairing_ongoing_title));
        mProgressdialog.setIndeterminate(true);
        mProgressdialog.setCanceledOnTouchOutside(true);

        // History is drawn in a one-shot global layout listener. showWeightSlot needs the measured
        // size of the weight views, which is zero before layout. The listener removes itself so
        // history is not rebuilt on every layout.
        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.main_layout);
        layout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        updateWeightHistory();
                        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        // The device scan is stopped while this screen measures. onDestroy hands the current
        // device back to the same presenter.
        this.presenter.stopScan();
    }

    /**
     * Tears down in reverse of onCreate: dialog, sensor service, binding, then receiver. After
     * that it queues a sync request if a weight was saved, and restores the presenter's user
     * device.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mProgressdialog.isShowing()) {
            mProgressdialog.dismiss();
        }
        if (sensorService != null) {
            sensorService.release();
        }
        unbindService(sensorConnection);

        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(sensorDataReceiver);
        }

        if (hasMeasuredWeight) {
            final WorkRequest workRequest = SyncRequestFactory.createSyncRequest(
                    SyncRequestFactory.defaultFeatures(), true);
            WorkManager.getInstance(getApplicationContext()).enqueue(workRequest);
        }
        this.presenter.setUserDevice(this.currentDeviceProvider.get());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the animation loop while paused. Nothing restarts it, so the shown value stays
        // where it stopped.
        uiHandler.removeCallbacks(animateWeightRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (progressOnResume) {
            mProgressdialog.show();
        }
        progressOnResume = true;
    }

    /**
     * Prints the value with one decimal and the unit chosen by the user's imperial setting, for
     * example "80.5 kg". The unit is drawn at half size only when it is found after the number and
     * ends the string.
     */
    private void formatWeightText(TextView textView, float value) {
        // Display unit
        String unitStr = getResources().getString(R.string.pf_settings_units_kg);
        if (userPreferencesObserver.latest().getUseImperialUnits()) {
            unitStr = getResources().getString(R.string.pf_settings_units_pounds);
        }

        final String valStr = String.format("%.1f %s", value, unitStr);
        final SpannableString weightStr = new SpannableString(valStr);

        final int start = valStr.indexOf(unitStr);
        if (start > 0 && (start + unitStr.length() == valStr.length())) {
            final RelativeSizeSpan smallerSizeSpan = new RelativeSizeSpan(0.5f);
            weightStr.setSpan(smallerSizeSpan, start, start + unitStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(weightStr);
    }

    /**
     * Takes kilograms and converts to pounds when imperial units are set, so the animation fields
     * are in display units. Example: a target of 80 gives a first step of 0.8 and a peak of 85.
     * Any running loop is removed first so two loops never share the fields.
     */
    private void startWeightAnimation(final float targetWeightKg) {
        float targetWeightValue = targetWeightKg;
        if (userPreferencesObserver.latest().getUseImperialUnits()) {
            targetWeightValue = BalanceUtils.kgToPounds(targetWeightValue);
        }

        targetWeight = targetWeightValue;
        currentProgress = 0;
        animationStep = targetWeight / 100;
        maxProgress = targetWeight + 5; // overshoot goal weight by 5 display units
        uiHandler.removeCallbacks(animateWeightRunnable);
        uiHandler.post(animateWeightRunnable);

        final Animation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        currentWeightText.startAnimation(scaleAnimation);

        // Refreshes latestWeight, so the next measurement in this session is compared with the
        // weight just saved.
        loadLatestWeight();
        hasMeasuredWeight = true;
    }

    /**
     * Runs on the background executor. It updates the local physical information with the value as
     * a measured weight, then creates a snapshot from its bytes. It adds a calendar weight dated
     * at the snapshot time shifted from UTC to the default zone. Only the animation is posted back
     * to the UI thread.
     */
    private void saveMeasuredWeight(final float value) {
        final User user = EntityManager.getCurrentUser();
        final PhysicalInformation physicalInformation = physicalInformationAdapter.getLocalPhysicalInformation();
        physicalInformation.setWeight(value);
        physicalInformation.setWeightSource(WeightSource.MEASURED);
        physicalInformationAdapter.updateLocalPhysicalInformation(physicalInformation);
        final UserPhysicalInformationSnapshot snapshot = user.getPhysdataSnapshotList().createFromCurrentInformation(physicalInformationAdapter.getPhysicalInformationBytes());

        final DateTimeZone dateTimeZone = DateTimeZone.getDefault();
        final long snapshotDate = dateTimeZone.convertUTCToLocal(snapshot.getDate());
        user.getCalendarWeightList().addCalendarWeight(new CalendarWeight(snapshotDate, value));

        runOnUiThread(() -> startWeightAnimation(value));
    }

    private void onMeasureAgainClicked(View view) {
        Logger.debug(logTag, "measureAgainButton onClick");
        if (sensorService != null) {
            mProgressdialog.show();
            sensorService.startMeasurement();
        }
    }

    /**
     * Must be called on the UI thread. It touches the Handler loop and the button before the slow
     * save moves to the background.
     */
    private void saveWeightInBackground(final float value) {
        uiHandler.removeCallbacks(animateWeightRunnable); // Stop any running animation
        measureAgainButton.setEnabled(false);
        BackgroundExecutor.getInstance().execute(() -> saveMeasuredWeight(value));
    }

    /**
     * Blanks one history slot and sets its arrow to none. The arrow stays visible.
     */
    private void clearWeightSlot(final TextView dateText, final TextView weightText, final BalanceWeightArrow arrow) {
        dateText.setText("");
        weightText.setText("");
        arrow.setWeightStatus(BalanceWeightArrow.BalanceWeightArrowType.WEIGHT_ARROW_NONE);
    }

    /**
     * Same one-year window as updateWeightHistory, ending at the start of tomorrow. The first
     * returned entry is taken as the latest. An empty result keeps the previous latestWeight.
     */
    private void loadLatestWeight() {
        // Latest weight
        final User user = EntityManager.getCurrentUser();
        final DateTime oneYearAgo = new DateTime().minusYears(1);
        final DateTime tomorrow = new DateTime().plusDays(1).withTimeAtStartOfDay();

        final List<CalendarWeight> weightList = user.getCalendarWeightList().getCalendarWeights(oneYearAgo.toDate().getTime(), tomorrow.getMillis());
        if (weightList.size() > 0) {
            latestWeight = weightList.get(0);
        }
    }

    /**
     * Fills one history slot. The weight is converted to pounds when imperial units are set. The
     * text size is fitted to the view's measured size, and the date text is set to 2.5 times
     * smaller.
     */
    private void showWeightSlot(final TextView dateText, final TextView weightText,
                                final BalanceWeightArrow arrow, final long weightDate,
                                float weight, final BalanceWeightArrow.BalanceWeightArrowType arrowType) {

        // Convert unit
        if (userPreferencesObserver.latest().getUseImperialUnits()) {
            weight = BalanceUtils.kgToPounds(weight);
        }

        // Auto size text
        float textSize = getResources().getDisplayMetrics().density * 50;

        // Starts at 50 times the screen density and steps down by 2 until the sample text "180.0
        // kg" fits within the measured width and height. The decrement runs after each test, so
        // the size used is 2 below the last size tested.
        do {
            weightText.setText("180.0 kg");
            weightText.setTextSize(textSize);
            weightText.getPaint().getTextBounds("180.0 kg", 0, "180.0 kg".length(), textBounds);

            textSize -= 2;
        } while (textBounds.height() > weightText.getMeasuredHeight() || textBounds.width() > weightText.getMeasuredWidth());

        weightText.setTextSize(textSize);
        formatWeightText(weightText, weight);

        // Slot date
        dateText.setTextSize(textSize / 2.5f);

        // Format date (28 Feb\n2015)
        final LocalDate date = new LocalDate(weightDate);
        // Two lines, day and month above the year, for example "28 Feb" and "2015".
        dateText.setText(String.format("%s\n%s", date.toString("dd MMM"), date.toString("yyyy")));

        arrow.setWeightStatus(arrowType);
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }

    /**
     * Loads up to a year of weights and treats the first entry as the latest. It then collects up
     * to four entries for three slots. The fourth entry only sets the third slot's arrow. Each
     * slot's arrow compares its weight with the next older collected weight, and the last filled
     * slot gets no arrow.
     */
    public void updateWeightHistory() {
        firstArrow.setVisibility(View.VISIBLE);
        secondArrow.setVisibility(View.VISIBLE);
        thirdArrow.setVisibility(View.VISIBLE);

        // Latest weight
        final User user = EntityManager.getCurrentUser();
        final DateTime oneYearAgo = new DateTime().minusYears(1);
        final DateTime tomorrow = new DateTime().plusDays(1).withTimeAtStartOfDay();

        final List<CalendarWeight> weightList = user.getCalendarWeightList().getCalendarWeights(oneYearAgo.toDate().getTime(), tomorrow.getMillis());
        final ArrayList<CalendarWeight> weights = new ArrayList<>();

        if (weightList.size() > 0) {
            // add latest to display
            latestWeight = weightList.get(0);
            weights.add(latestWeight);

            CalendarWeight previousWeight = latestWeight;

            // The first pass compares the latest entry with itself and skips it. An entry is added
            // only when its local date is strictly before the date of the list entry just before
            // it. previousWeight moves on every pass, so same-day neighbours are dropped. Example:
            // dates 5, 5, 3 and 1 of a month give the entries for 5, 3 and 1.
            for (CalendarWeight weight : weightList) {
                LocalDate previousWeightDate = new LocalDate(previousWeight.getDate());
                LocalDate weightDate = new LocalDate(weight.getDate());

                if (weightDate.isBefore(previousWeightDate)) {
                    weights.add(weight);
                }

                if (weights.size() >= 4) {
                    break;
                }
                previousWeight = weight;
            }
        }

        if (weights.size() == 0) {
            clearWeightSlot(firstDateText, firstWeightText, firstArrow);
            clearWeightSlot(secondDateText, secondWeightText, secondArrow);
            clearWeightSlot(thirdDateText, thirdWeightText, thirdArrow);
        } else if (weights.size() == 1) {
            final CalendarWeight weight = weights.get(0);
            showWeightSlot(firstDateText, firstWeightText, firstArrow, weight.getDate(), weight.getWeight(), BalanceWeightArrow.BalanceWeightArrowType.WEIGHT_ARROW_NONE);
            clearWeightSlot(secondDateText, secondWeightText, secondArrow);
            clearWeightSlot(thirdDateText, thirdWeightText, thirdArrow);
        } else if (weights.size() == 2) {
            final CalendarWeight weight0 = weights.get(0);
            final CalendarWeight weight1 = weights.get(1);
            showWeightSlot(firstDateText, firstWeightText, firstArrow, weight0.getDate(), weight0.getWeight(), getWeightArrowType(weight0.getWeight(), weight1.getWeight()));
            showWeightSlot(secondDateText, secondWeightText, secondArrow, weight1.getDate(), weight1.getWeight(), BalanceWeightArrow.BalanceWeightArrowType.WEIGHT_ARROW_NONE);
            clearWeightSlot(thirdDateText, thirdWeightText, thirdArrow);
        } else if (weights.size() == 3) {
            final CalendarWeight weight0 = weights.get(0);
            final CalendarWeight weight1 = weights.get(1);
            final CalendarWeight weight2 = weights.get(2);
            showWeightSlot(firstDateText, firstWeightText, firstArrow, weight0.getDate(), weight0.getWeight(), getWeightArrowType(weight0.getWeight(), weight1.getWeight()));
            showWeightSlot(secondDateText, secondWeightText, secondArrow, weight1.getDate(), weight1.getWeight(), getWeightArrowType(weight1.getWeight(), weight2.getWeight()));
            showWeightSlot(thirdDateText, thirdWeightText, thirdArrow, weight2.getDate(), weight2.getWeight(), BalanceWeightArrow.BalanceWeightArrowType.WEIGHT_ARROW_NONE);
        } else {
            final CalendarWeight weight0 = weights.get(0);
            final CalendarWeight weight1 = weights.get(1);
            final CalendarWeight weight2 = weights.get(2);
            final CalendarWeight weight3 = weights.get(3);
            showWeightSlot(firstDateText, firstWeightText, firstArrow, weight0.getDate(), weight0.getWeight(), getWeightArrowType(weight0.getWeight(), weight1.getWeight()));
            showWeightSlot(secondDateText, secondWeightText, secondArrow, weight1.getDate(), weight1.getWeight(), getWeightArrowType(weight1.getWeight(), weight2.getWeight()));
            showWeightSlot(thirdDateText, thirdWeightText, thirdArrow, weight2.getDate(), weight2.getWeight(), getWeightArrowType(weight2.getWeight(), weight3.getWeight()));
        }

        // The Polish locale gets its own split. The weekday line has no day number, and the day
        // goes in the full date line instead.
        if (Locale.getDefault().toString().equals("pl_PL")) {
            final DateFormat df = new SimpleDateFormat("EEEE");
            weekdayText.setText(df.format(Calendar.getInstance().getTime()));
            final DateFormat df2 = new SimpleDateFormat("d MMM yyy");
            fullDateText.setText(df2.format(Calendar.getInstance().getTime()));
        } else {
            final DateFormat df = new SimpleDateFormat("EEEE d");
            weekdayText.setText(df.format(Calendar.getInstance().getTime()));
            final DateFormat df2 = new SimpleDateFormat("MMM yyy");
            fullDateText.setText(df2.format(Calendar.getInstance().getTime()));
        }
    }
}
