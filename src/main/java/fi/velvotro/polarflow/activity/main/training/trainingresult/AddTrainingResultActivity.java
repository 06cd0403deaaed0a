/*
 * Lets the user record a training session by hand: sport, start date and time, duration, distance,
 * heart rates, calories, cadence, speed or pace, and feeling. Picker dialogs and text watchers
 * keep startTime, durationSeconds, paceMinutes, paceSeconds and the on-screen labels in step. They
 * also recompute the shown average speed or pace whenever distance or duration changes. Saving
 * first looks up an existing snapshot at the same start second, then validates the inputs in a
 * fixed order, builds the session through TrainingSessionBuilder, enqueues a sync for that day and
 * closes the activity. Validation writes the parsed values into the fields that
 * createTrainingSession reads, so it has to run first.
 */
package fi.velvotro.polarflow.activity.main.training.trainingresult;

import app.binding.FeelingAndNotesBinding;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;

import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.view.dialog.DateTimePickerDialog;
import fi.velvotro.polarflow.activity.main.settings.DatePickerDialogWithLimits;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionBuilder;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;
import fi.velvotro.polarflow.util.SingleSportsList;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.DateUtils2;
import fi.velvotro.polarflow.view.custom.IconFont;

import durationpicker.DurationPickerDialog;
import sync.SyncRequestFactory;
import app.units.SpeedZoneUtils;
import app.units.UnitConverter;

import java.util.Collections;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class AddTrainingResultActivity extends TrainingResultHiltActivity {
    private static final String TAG = "AddTrainingResultActivity";
    /**
     * Intent extra holding a date string that onCreate parses with LocalDate; only a date before
     * today replaces the current date.
     */
    private static final String EXTRA_DATE_STRING = "fi.velvotro.polarflow.activity.main.training.trainingdiary.EXTRA_DATE_STRING";
    @Inject
    SportCoroutineAdapter sportAdapter;
    @Inject
    PhysicalInformationCoroutineJavaAdapter physicalInformationAdapter;
    @Inject
    TrainingSessionRepositoryCoroutineJavaAdapter trainingSessionRepository;
    @Inject
    RemoteSyncManagerCoroutineAdapter remoteSyncManager;
    @Inject
    UserPreferencesObserver userPreferencesObserver;
    /**
     * Filled from the notes input by validateInput; createTrainingSession calls isEmpty on it, so
     * it stays null until validation has run.
     */
    private String notes;
    private final View.OnClickListener saveClickListener = view -> onSaveClicked(view);
    /**
     * Start of the session, set in onCreate from the current time (optionally moved to an earlier
     * date) and then changed separately by the date and time pickers; saving truncates it to the
     * second.
     */
    private DateTime startTime;
    /**
     * Held in kilometres: imperial input is converted after parsing, both in updateAverageSpeed
     * and in validateInput.
     */
    private float distance = 0;
    /**
     * Value from the max-speed control, typed directly or derived from the pace in validateInput;
     * avgSpeed below is distance divided by duration in hours.
     */
    private float speedValue = 0;
    private float avgSpeed = 0;
    private int avgHeartRate = 0;
    private int maxHeartRate = 0;
    private int minHeartRate = 0;
    private int calories = 0;
    private int avgCadence = 0;
    private int maxCadence = 0;
    private FeelingAndNotesBinding binding;
    /**
     * Stays -1 until validateInput reads the selected feeling; it is passed to the builder whether
     * or not the user picked one.
     */
    private float feeling = -1.0f;
    /**
     * Whole seconds from the duration picker; zero means unset, which blocks saving and leaves the
     * average speed blank.
     */
    private int durationSeconds = 0;
    /**
     * Used only when speed is shown as pace; validateInput turns these two values into speedValue.
     */
    private int paceMinutes = 0;
    private int paceSeconds = 0;

    /**
     * Theme colour for valid values; listeners compare a view's current text colour against it to
     * tell whether the view still shows the error colour.
     */
    private int normalTextColor;
    private SportSelectionViewModel viewModel;
    private java.text.DateFormat longDateFormat;
    private java.text.DateFormat timeFormat;
    private final View.OnClickListener sportSelectionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the sport list with the current selection and request code 11, the code
            // onActivityResult checks for; the extra asks the list to finish if the configuration
            // changes.
            AddTrainingResultActivity.this.startActivityForResult(
                    viewModel.getSportListSelector().createIntentForSport(AddTrainingResultActivity.this,
                            viewModel.selectedLiveData().getValue())
                            .putExtra("fi.velvotro.polarflow.activity.list.EXTRA_FINISH_IF_CONFIG_CHANGED", true), 11);
        }
    };
    private final View.OnClickListener datePickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts the date picker on the date part of startTime; the picked date comes back
            // through dateSetListener.
            DatePickerDialogWithLimits datePickerDialog = new DatePickerDialogWithLimits(AddTrainingResultActivity.this, dateSetListener,
                    startTime.toLocalDate(), true);
            datePickerDialog.show();
        }
    };
    private final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
            // Only the date parts change, so the chosen time of day is kept.
            startTime = startTime.withYear(year).withMonthOfYear(monthOfYear).withDayOfMonth(dayOfMonth);
            AddTrainingResultActivity.this.binding.thirdLabel.setText(longDateFormat.format(AddTrainingResultActivity.this.startTime.toDate()));
            // The date label still in the error colour means a future-time or duplicate error was
            // shown, so resetValueColors clears all four date and time labels flagged with it.
            if (AddTrainingResultActivity.this.binding.thirdLabel.getCurrentTextColor() != normalTextColor) {
                resetValueColors();
            }
        }
    };
    private final View.OnClickListener durationPickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Splits the stored duration to prefill the dialog, e.g. 3725 s gives 1 h, (3725 %
            // 3600) / 60 = 2 min and 3725 % 60 = 5 s.
            int hours = durationSeconds / 3600;
            int mins = (durationSeconds % 3600) / 60;
            int sec = durationSeconds % 60;
            DurationPickerDialog durationPickerDialog = new DurationPickerDialog
                    (AddTrainingResultActivity.this,
                            durationListener, hours, mins, sec);
            durationPickerDialog.show();
        }
    };
    private final DurationPickerDialog.DurationListener durationListener = new DurationPickerDialog.DurationListener() {
        @Override
        public void onDurationSet(final int hours, final int minutes, final int seconds) {
            // Reverses the split above: 1 h 2 min 5 s gives 3600 + 120 + 5 = 3725 seconds.
            final int duration = hours * 3600 + minutes * 60 + seconds;
            durationSeconds = duration;
            AddTrainingResultActivity.this.binding.seventhLabel.setText(String.format(getString(
                    R.string.time_format_hhmm_two_pieces), hours, minutes, seconds));
            if (AddTrainingResultActivity.this.binding.seventhLabel.getCurrentTextColor() != normalTextColor) {
                AddTrainingResultActivity.this.binding.seventhLabel.setTextColor(normalTextColor);
                AddTrainingResultActivity.this.binding.eighthLabel.setTextColor(normalTextColor);
                // Setting the text drops the asterisk appended in onCreate, so it is appended
                // again; this restores the label after the no-duration error.
                AddTrainingResultActivity.this.binding.eighthLabel.setText(R.string.DUR);
                DateUtils2
                        .appendRedAsterisk(AddTrainingResultActivity.this.binding.eighthLabel);
            }
            // A new duration changes the average speed, so the average field is recomputed at
            // once.
            updateAverageSpeed();
        }
    };
    private final DurationPickerDialog.DurationListener paceListener = new DurationPickerDialog.DurationListener() {
        @Override
        public void onDurationSet(final int hours, final int minutes, final int seconds) {
            // Only minutes and seconds are shown and stored; the hours value the dialog reports is
            // not used.
            AddTrainingResultActivity.this.binding.seventeenthLabel.setText(String.format(getString(
                    R.string.time_format_mmss), minutes, seconds));
            paceMinutes = minutes;
            paceSeconds = seconds;

            if (AddTrainingResultActivity.this.binding.seventeenthLabel.getCurrentTextColor() != normalTextColor) {
                AddTrainingResultActivity.this.binding.seventeenthLabel.setTextColor(normalTextColor);
            }
        }
    };
    private final View.OnClickListener timePickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the time of day is picked here; the date has its own picker.
            TimePickerDialog dateTimePickerDialog = new TimePickerDialog
                    (AddTrainingResultActivity.this, timeSetListener, startTime.getHourOfDay(),
                            startTime.getMinuteOfHour(),
                            DateFormat.is24HourFormat(AddTrainingResultActivity.this));
            dateTimePickerDialog.setTitle(getString(R.string.TIM));
            dateTimePickerDialog.show();
        }
    };
    private final TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hours, int minutes) {
            // Seconds are zeroed so the start time holds exactly the picked hour and minute.
            startTime = startTime.withHourOfDay(hours).withMinuteOfHour(minutes).withSecondOfMinute(0);
            AddTrainingResultActivity.this.binding.twentyFirstLabel.setText(timeFormat.format(startTime.toDate()));
            if (AddTrainingResultActivity.this.binding.twentyFirstLabel.getCurrentTextColor() != normalTextColor) {
                resetValueColors();
            }
        }
    };

    /**
     * Sets the placeholder hints and the unit-dependent distance and speed labels; it reads
     * viewModel, so onCreate calls it only after the view model exists.
     */
    private void resetInputHints() {
        binding.sixthInput.setHint("0");
        binding.twelfthInput.setHint("0");
        binding.tenthInput.setHint("0");
        binding.fourteenthInput.setHint("0");
        binding.secondInput.setHint("0");
        binding.notesInput.setHint("0");
        binding.seventhLabel.setHint("00:00:00");
        binding.nineteenthInput.setHint("0");
        binding.feelingInput.setHint("0");

        //Pace & Cadence
        binding.sixteenthInput.setHint("0");
        binding.seventeenthLabel.setHint("00:00");

        if (viewModel.isImperialUnits()) {
            binding.sixthLabel.setText(R.string.TRAINING_RESULT_DISTANCE_MI);
            binding.nineteenthLabel.setText(R.string.SETTINGS_MAX_SPEED_DESC_MI);
            binding.feelingLabel.setText(R.string.SETTINGS_MAX_SPEED_DESC_MI);
        } else {
            binding.sixthLabel.setText(R.string.TRAINING_RESULT_DISTANCE_KM);
            binding.nineteenthLabel.setText(R.string.SETTINGS_MAX_SPEED_DESC_KM);
            binding.feelingLabel.setText(R.string.SETTINGS_MAX_SPEED_DESC_KM);
        }
    }

    /**
     * Recomputes the average from the distance text and durationSeconds, e.g. 10 km over 3600 s
     * gives 10 / (3600 / 3600) = 10, and 5 km over 1800 s also gives 10. Text that does not parse,
     * including an emptied field, throws NumberFormatException, which clears distance, average and
     * the output field.
     */
    private void updateAverageSpeed() {
        if (durationSeconds > 0) {
            try {
                distance = Float.parseFloat(binding.sixthInput.getText().toString());
                if (viewModel.isImperialUnits())
                    distance = (float) UnitConverter.milesToKilometers(distance);
                // The duration > 0 guard above keeps this division from dividing by zero.
                avgSpeed = distance / (durationSeconds / 3600f);
                if (viewModel.isSpeedShownAsPace()) {
                    // The same average is shown as a pace or as a speed depending on the user
                    // preference read through viewModel.
                    binding.feelingInput.setText(formatPace(avgSpeed, viewModel.isImperialUnits()));
                } else {
                    binding.feelingInput.setText(SpeedZoneUtils.formatSpeedWithMode(avgSpeed, viewModel.isImperialUnits()));
                }
            } catch (NumberFormatException nfe) {
                distance = 0;
                avgSpeed = 0;
                binding.feelingInput.setText("");
                Logger.warn(TAG, "Invalid Speed / Pace AVG value", nfe);
            }
        } else {
            binding.feelingInput.setText("");
        }
    }


    /**
     * The distance input gets its own watcher because, besides restoring the colour and
     * highlighting its label, every change must recompute the average speed; the other inputs only
     * need the colour handling that bindTextColorWatcher sets up.
     */
    private void setupInputWatchers() {
        binding.sixthInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.sixthInput.length() > 0) {
                    if (binding.sixthInput.getCurrentTextColor() != normalTextColor) {
                        binding.sixthInput.setTextColor(normalTextColor);
                    }
                    TrainingResultUtils.applyHighlightColor(binding.sixthLabel, true);
                } else {
                    TrainingResultUtils.applyHighlightColor(binding.sixthLabel, false);
                }
                updateAverageSpeed();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        TrainingResultUtils.bindTextColorWatcher(binding.twelfthInput, binding.twelfthLabel, normalTextColor);
        TrainingResultUtils.bindTextColorWatcher(binding.tenthInput, binding.tenthLabel, normalTextColor);
        TrainingResultUtils.bindTextColorWatcher(binding.fourteenthInput, binding.fourteenthLabel, normalTextColor);
        TrainingResultUtils.bindTextColorWatcher(binding.secondInput, binding.secondLabel, normalTextColor);
        TrainingResultUtils.bindTextColorWatcher(binding.notesInput, binding.notesLabel, normalTextColor);
        TrainingResultUtils.bindTextColorWatcher(binding.nineteenthInput, binding.nineteenthLabel, normalTextColor);
        TrainingResultUtils.bindTextColorWatcher(binding.sixteenthInput, binding.sixteenthLabel, normalTextColor);
        TrainingResultUtils.bindTextColorWatcher(binding.nineteenthInput, binding.nineteenthLabel, normalTextColor);
    }

    /**
     * Reads the values validateInput stored and must run after it. Distance, calories, cadence and
     * speed are set only when positive, while heart rates and feeling are always passed, even when
     * zero or -1. Returns the builder's result, which onSessionCreated receives.
     */
    private boolean createTrainingSession() {
        byte[] profile = physicalInformationAdapter.getPhysicalInformationBytes();
        TrainingSessionBuilder builder = new TrainingSessionBuilder(viewModel.selectedSportId(), startTime, durationSeconds, profile, trainingSessionRepository);
        if (!notes.isEmpty()) {
            builder.setNotes(notes);
        }

        if (distance > 0) {
            builder.setDistance(distance);
        }
        builder.setHrValues(avgHeartRate, maxHeartRate, minHeartRate);
        if (calories > 0) {
            builder.setCalories(calories);
        }

        // Either cadence value alone is enough; the builder takes the maximum before the average.
        if (avgCadence > 0 || maxCadence > 0) {
            builder.setCadenceValues(maxCadence, avgCadence);
        }

        // Either speed value alone is enough; speedValue is passed before avgSpeed.
        if (speedValue > 0 || avgSpeed > 0) {
            builder.setSpeedValues(speedValue, avgSpeed);
        }
        builder.setFeeling(feeling);
        return builder.createTrainingSession();
    }

    /**
     * Converts with SpeedZoneUtils.paceToKmh, applies the imperial conversion when asked, then
     * multiplies by 60 and rounds to whole seconds for formatMinutesSeconds. A result of zero or
     * less returns an empty string, so the field stays blank rather than showing 00:00.
     */
    static String formatPace(final float speedOrPace, final boolean isImperial) {
        double kmh = SpeedZoneUtils.paceToKmh(speedOrPace);
        if (isImperial) {
            kmh = UnitConverter.milesToKilometersRaw(kmh);
        }
        long speedAsSeconds = Math.round(kmh * 60);
        if (speedAsSeconds > 0) {
            return SpeedZoneUtils.formatMinutesSeconds(speedAsSeconds, false);
        }
        return "";
    }

    /**
     * Runs on the UI thread. On success it enqueues a one-time sync request for TRAINING_SESSIONS
     * covering just the session's day; finish is called in both cases, so a failure is only
     * logged.
     */
    private void onSessionCreated(boolean sessionCreated) {
        if (!sessionCreated) {
            Logger.error(TAG, "Creating TrainingSession failed!");
        } else {
            Logger.info(TAG, "New TrainingSession created, starting sync!");
            OneTimeWorkRequest request = SyncRequestFactory.createRequest(Collections.singletonList(PolarFeatureType.TRAINING_SESSIONS),
                    startTime.toLocalDate(), startTime.toLocalDate(), true, null);
            WorkManager.getInstance(this).enqueue(request);
        }
        finish();
    }

    /**
     * Builds the session where BaseActivity.ws runs it, then posts the result back with
     * runOnUiThread, because onSessionCreated works with the activity and WorkManager.
     */
    private void createSessionInBackground() {
        boolean sessionCreated = createTrainingSession();
        runOnUiThread(() -> onSessionCreated(sessionCreated));
    }

    /**
     * A non-null snapshot means a session already exists at this start second, so the date and
     * time labels are flagged and nothing is saved. Otherwise validation runs here on the UI
     * thread, since it reads the views, and session creation is handed to BaseActivity.ws.
     */
    private void showSnapshot(TrainingSessionSnapshot recentSnapshot) {
        if (recentSnapshot != null) {
            showErrors(AddTrainingResultActivity.this.getString(R.string.TRAINING_RESULT_DUPLICATE_TRAINING_SESSION_ERROR_TEXT),
                    AddTrainingResultActivity.this.binding.thirdLabel, AddTrainingResultActivity.this.binding.twentyFirstLabel,
                    AddTrainingResultActivity.this.binding.twentySecondLabel, AddTrainingResultActivity.this.binding.fourthLabel);
        } else {
            boolean valid = validateInput();
            if (valid) {
                BaseActivity.ws.execute(AddTrainingResultActivity.this::createSessionInBackground);
            }
        }
    }

    /**
     * Looks up the repository by start time in milliseconds, then posts the snapshot to the UI
     * thread so showSnapshot can update views.
     */
    private void loadSnapshot(long startTimeMs) {
        TrainingSessionSnapshot recentSnapshot = trainingSessionRepository.getTrainingSessionSnapshot(startTimeMs);
        AddTrainingResultActivity.this.runOnUiThread(() -> showSnapshot(recentSnapshot));
    }


    /**
     * The start time is truncated and captured before hand-off, so the duplicate lookup uses a
     * fixed value even if the pickers change startTime afterwards.
     */
    private void onSaveClicked(View v) {
        final long startTimeMs = DateUtils2.truncateToSecondLocal(startTime.getMillis());
        BaseActivity.ws.execute(() -> loadSnapshot(startTimeMs));
    }

    /**
     * Paints the input in the error colour, shows a toast and scrolls to it; the watchers from
     * setupInputWatchers restore the normal colour once the user edits it.
     */
    private void markInvalidField(EditText editText) {
        editText.setTextColor(ContextCompat.getColor(AddTrainingResultActivity.this, R.color.polar_text_value_error));
        Toast.makeText(AddTrainingResultActivity.this, getString(R.string.field_is_invalid), Toast.LENGTH_SHORT).show();
        scrollToView(editText);
    }

    /**
     * Scrolls only to the first field given; with no fields, only the toast appears.
     */
    private void showErrors(final String errorMessage, TextView... fields) {
        Toast.makeText(AddTrainingResultActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
        if (fields != null && fields.length > 0) {
            for (TextView field : fields) {
                field.setTextColor(ContextCompat.getColor(AddTrainingResultActivity.this, R.color.polar_text_value_error));
            }
            scrollToView(fields[0]);
        }
    }

    /**
     * The offset is measured relative to the view tagged "scroll_view_tag", the tag onCreate puts
     * on the scroll view.
     */
    private void scrollToView(View view) {
        binding.scrollView.scrollTo(0, (int) TrainingResultUtils.getYOffsetToTag(view, "scroll_view_tag"));
    }

    /**
     * Checks in this order: future start, missing duration, distance, average, maximum and minimum
     * heart rate, calories, both cadences, then speed or pace. The first failure zeroes the field,
     * marks it and returns false, so later values keep whatever they held before. Parsed values
     * are kept in the fields that createTrainingSession reads.
     */
    private boolean validateInput() {
        notes = binding.emojiNotesInput.getText().toString();
        if (startTime.isAfterNow()) {
            showErrors(getString(R.string.TRAINING_RESULT_ERROR_TIME_IN_FUTURE),
                    binding.thirdLabel, binding.twentyFirstLabel, binding.twentySecondLabel, binding.fourthLabel);
            return false;
        }
        if (durationSeconds < 1) {
            showErrors(getString(R.string.TRAINING_RESULT_ERROR_NO_DURATION),
                    binding.seventhLabel, binding.eighthLabel);
            return false;
        }
        // The distance limit is 9999 in kilometres; for imperial units it is converted with
        // UnitConverter.toMiles so that it is checked against the value as typed.
        float maxDistValue = 9999f;
        if (viewModel.isImperialUnits()) {
            maxDistValue = (float) UnitConverter.toMiles(maxDistValue);
        }
        distance = TrainingResultUtils.parseFloatOrNegative(binding.sixthInput, maxDistValue);
        // A negative result from the parser is treated as invalid input.
        if (distance < 0) {
            distance = 0;
            markInvalidField(binding.sixthInput);
            return false;
        }
        if (viewModel.isImperialUnits()) {
            distance = (float) UnitConverter.milesToKilometers(distance);
        }

        // Each heart rate is limited to 240 on its own; the three values are not compared with one
        // another.
        avgHeartRate = TrainingResultUtils.parseIntOrNegative(binding.twelfthInput, 240);
        if (avgHeartRate < 0) {
            avgHeartRate = 0;
            markInvalidField(binding.twelfthInput);
            return false;
        }
        maxHeartRate = TrainingResultUtils.parseIntOrNegative(binding.tenthInput, 240);
        if (maxHeartRate < 0) {
            maxHeartRate = 0;
            markInvalidField(binding.tenthInput);
            return false;
        }
        minHeartRate = TrainingResultUtils.parseIntOrNegative(binding.fourteenthInput, 240);
        if (minHeartRate < 0) {
            minHeartRate = 0;
            markInvalidField(binding.fourteenthInput);
            return false;
        }
        calories = TrainingResultUtils.parseIntOrNegative(binding.secondInput, 50000);
        if (calories < 0) {
            calories = 0;
            markInvalidField(binding.secondInput);
            return false;
        }
        avgCadence = TrainingResultUtils.parseIntOrNegative(binding.notesInput, 199);
        if (avgCadence < 0) {
            avgCadence = 0;
            markInvalidField(binding.notesInput);
            return false;
        }
        maxCadence = TrainingResultUtils.parseIntOrNegative(binding.sixteenthInput, 199);
        if (maxCadence < 0) {
            maxCadence = 0;
            markInvalidField(binding.sixteenthInput);
            return false;
        }
        if (viewModel.isSpeedShownAsPace()) {
            // A pace of 0:00 means no value was entered, so speedValue stays zero and the builder
            // skips speed unless there is an average.
            if (paceMinutes < 1 && paceSeconds < 1) {
                speedValue = 0.0f;
            } else {
                // Converts the entered pace (per km or per mile) to a speed
                float s = viewModel.isImperialUnits() ? 5793.638f : 3600.0f;
                // Divides by the pace in seconds, e.g. a metric pace of 5:00 gives 3600 / (5 * 60
                // + 0) = 12.
                speedValue = s / (paceMinutes * 60.0f + paceSeconds);
            }
        } else {
            // A typed speed is limited to 399 in the units shown, then converted to kilometres for
            // imperial users like the distance.
            speedValue = TrainingResultUtils.parseFloatOrNegative(binding.nineteenthInput, 399);
            if (speedValue < 0) {
                speedValue = 0;
                markInvalidField(binding.nineteenthInput);
                return false;
            }
            if (viewModel.isImperialUnits()) {
                speedValue = (float) UnitConverter.milesToKilometers(speedValue);
            }
        }
        feeling = binding.feelingAndNotes.getSelectedFeelingValue();
        return true;
    }

    /**
     * These are the four date and time labels that showErrors flags together for the future-time
     * and duplicate errors.
     */
    private void resetValueColors() {
        binding.thirdLabel.setTextColor(normalTextColor);
        binding.fourthLabel.setTextColor(normalTextColor);
        binding.twentyFirstLabel.setTextColor(normalTextColor);
        binding.twentySecondLabel.setTextColor(normalTextColor);
    }

    /**
     * Serves as the click listener for each input row: it takes the container itself if it is an
     * EditText, otherwise the first direct child that is one; nested children are not searched. It
     * then restores the normal colour, focuses the field and asks for the soft keyboard.
     */
    void focusFirstEditText(View container) {
        EditText firstEditText = null;
        if (container instanceof EditText) {
            firstEditText = (EditText) container;
        } else if (container instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) container).getChildCount(); ++i) {
                View child = ((ViewGroup) container).getChildAt(i);
                if (child instanceof EditText) {
                    firstEditText = (EditText) child;
                    break;
                }
            }
        }
        if (firstEditText != null) {
            if (firstEditText.getCurrentTextColor() != normalTextColor) {
                firstEditText.setTextColor(normalTextColor);
            }
            firstEditText.requestFocus();
            firstEditText.selectAll();
            // Calling setSelection with the length after selectAll leaves the cursor at the end
            // with no text selected.
            firstEditText.setSelection(firstEditText.length());
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.showSoftInput(firstEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 11, from the sport list, is handled; the first selected index goes to
        // the view model, whose LiveData observer then calls updateSportUi.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            int[] indexes = data.getIntArrayExtra("fi.velvotro.polarflow.activity.list.EXTRA_SELECTED_ITEMS");
            if (indexes != null && indexes.length > 0) {
                viewModel.requestSport(indexes[0]);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * In pace mode it opens a duration picker prefilled with the current pace, reported to
     * paceListener; otherwise it focuses the speed text input.
     */
    public void onAddTrainingResultMaxSpeedClicked(View view) {
        if (viewModel.isSpeedShownAsPace()) {
            final DurationPickerDialog paceDialog = new DurationPickerDialog(this, paceListener, -1, paceMinutes, paceSeconds);
            paceDialog.show();
        } else {
            focusFirstEditText(binding.nineteenthInput);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent the activity closes before any view is set up.
        if (intent == null) {
            finish();
            return;
        }
        // A date from the extra replaces only the date and keeps the current time of day; today or
        // a later date keeps now, since a future start would be rejected when saving anyway.
        startTime = DateTime.now();
        if (intent.hasExtra(EXTRA_DATE_STRING)) {
            LocalDate eventDate = new LocalDate(intent.getStringExtra(EXTRA_DATE_STRING));
            if (eventDate.isBefore(LocalDate.now())) {
                startTime = startTime.withDate(eventDate);
            }
        }
        longDateFormat = DateFormat.getLongDateFormat(this);
        timeFormat = DateFormat.getTimeFormat(this);
        binding = FeelingAndNotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Tapping a row container focuses the EditText inside it through focusFirstEditText.
        binding.fifthContainer.setOnClickListener(this::focusFirstEditText);
        binding.eleventhContainer.setOnClickListener(this::focusFirstEditText);
        binding.tenthContainer.setOnClickListener(this::focusFirstEditText);
        binding.thirteenthContainer.setOnClickListener(this::focusFirstEditText);
        binding.firstContainer.setOnClickListener(this::focusFirstEditText);
        binding.fifteenthContainer.setOnClickListener(this::focusFirstEditText);
        binding.notesContainer.setOnClickListener(this::focusFirstEditText);
        binding.scrollView.setTag("scroll_view_tag");

        // The view model is created before resetInputHints and updateSportUi, which read the unit
        // and pace preferences from it; each sport it publishes refreshes the sport row.
        viewModel = new SportSelectionViewModel(userPreferencesObserver, new SingleSportsList(this, false));
        viewModel.selectedLiveData().observe(this, sportReference -> updateSportUi(sportReference));

        binding.notesGlyph.setOnClickListener(sportSelectionClickListener);
        binding.notesGlyph.setGlyphTextSize(getResources().getDimensionPixelSize(R.dimen.polar_list_large_sport_icon_size));
        binding.notesGlyph.setGlyph(getString(R.string.icon_symbol_exercise_normal));
        binding.twentiethLabel.setText(getString(R.string.SPORT));
        // The asterisk marks duration as required, matching the durationSeconds < 1 check in
        // validateInput.
        DateUtils2.appendRedAsterisk(binding.eighthLabel);

        final View dateBtn = findViewById(R.id.first);
        dateBtn.setOnClickListener(datePickerClickListener);
        binding.thirdLabel.setText(longDateFormat.format(startTime.toDate()));

        final View timeButton = findViewById(R.id.second);
        timeButton.setOnClickListener(timePickerClickListener);
        binding.twentyFirstLabel.setText(timeFormat.format(startTime.toDate()));
        final View saveBtn = findViewById(R.id.seventh);
        saveBtn.setOnClickListener(saveClickListener);

        final View durationBtn = findViewById(R.id.third);
        durationBtn.setOnClickListener(durationPickerClickListener);

        // Resolved before setupInputWatchers, because bindTextColorWatcher receives the int by
        // value and would keep zero if called earlier.
        normalTextColor = ResourceUtils.resolveThemeAttribute(this, R.attr.polar_text_value_normal);
        setupInputWatchers();
        resetInputHints();
        new IntentFilter().addAction("fi.velvotro.polarflow.data.sports.sugar.SportList.ACTION_SPORT_PROFILE_LIST_LOADED");
    }

    /**
     * A null reference is logged and ignored. Otherwise it shows the sport's icon and name, then
     * switches the max-speed row between the text input and the pace label. Recomputing the
     * average afterwards reformats it for the new mode.
     */
    protected void updateSportUi(final SportReference sportReference) {
        if (sportReference == null) {
            Logger.info(TAG, "NULL sport reference given");
            return;
        }
        binding.notesGlyph.setGlyphTextSize(getResources().getDimensionPixelSize(R.dimen.polar_list_small_sport_icon_size));
        binding.notesGlyph.setGlyph(IconFont.codeToSymbolString(sportReference.getSportId()));
        binding.notesGlyph.setBackground(ContextCompat.getDrawable(this, R.drawable.sport_list_icon_background));
        binding.twentiethLabel.setText(sportAdapter.getTranslation(sportReference.getSportId()));
        binding.twentiethLabel.setTextColor(normalTextColor);
        int resId = TrainingResultUtils.getSportTitleResId(sportReference.getSportId());
        binding.notesLabel.setText(resId);
        binding.sixteenthLabel.setText(resId);
        if (viewModel.isSpeedShownAsPace()) {
            binding.nineteenthInput.setVisibility(View.GONE);
            binding.seventeenthLabel.setVisibility(View.VISIBLE);
            binding.eighteenthLabel.setText(R.string.PREFERENCE_MAXSPEEDSETTING_PACE_TITLE);
            binding.nineteenthInput.setHint("00:00");
            binding.feelingInput.setHint("00:00");
            binding.feelingTitle.setText(R.string.AVG_PACE);
        } else {
            binding.nineteenthInput.setVisibility(View.VISIBLE);
            binding.seventeenthLabel.setVisibility(View.GONE);
            binding.eighteenthLabel.setText(R.string.PREFERENCE_MAXSPEEDSETTING_TITLE);
            binding.nineteenthInput.setHint("0");
            binding.feelingInput.setHint("0");
            binding.feelingTitle.setText(R.string.AVG_SPEED);
        }
        // Both speed labels get their unit title from the view model, replacing the labels
        // resetInputHints set.
        int speedResId = viewModel.sportTitleResId();
        binding.feelingLabel.setText(speedResId);
        binding.nineteenthLabel.setText(speedResId);
        updateAverageSpeed();
    }

    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }
}
