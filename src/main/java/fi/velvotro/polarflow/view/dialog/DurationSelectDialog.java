/*
 * Modal picker for a duration made of hour, minute and second wheels, where the hour or the second
 * wheel can be hidden. Each constructor sets its mode flags and passes a total-second range to
 * initRanges. initRanges splits both bounds into per-wheel limits and clamps the starting values
 * into the fields. setupContent then puts those fields on the wheels and attaches the change
 * listeners, which narrow the next wheel's range at the edges and, in recommendation mode, recolor
 * a label. confirm reads the wheels and passes the values to the listener.
 */
package fi.velvotro.polarflow.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepDurationRecommendation;
import androidx.core.content.ContextCompat;
import androidx.core.math.MathUtils;

public class DurationSelectDialog extends BaseDialog {

    /**
     * Receives the chosen duration from confirm; hours arrives as 0 when the hour wheel is hidden.
     */
    public interface DurationSelectListener {
        void onDurationSelected(int hours, int minutes, int seconds);
    }

    private final DurationSelectListener listener;

    /**
     * The days view is shown only when this is above 0, so the default -1 and the 0 set by the
     * recommendation constructor both hide it.
     */
    private int days = -1;

    /**
     * -1 is a mode flag meaning there is no hour wheel; it is kept after setup, and
     * updateSecondsRange, setupContent and confirm all test it.
     */
    private int hours;
    private int minutes;

    /**
     * The -2 passed by the recommendation constructor marks a hidden seconds wheel; setupContent
     * then stores 0 here.
     */
    private int seconds;

    /**
     * Per-wheel limits filled by initRanges; they apply only at the first or last hour and minute,
     * and inner values use the full 0–59 span.
     */
    private int maxHours = 99;

    private int minHours = 0;
    private int maxMinutes = 59;
    private int minMinutes = 0;
    private int maxSeconds = 59;
    private int minSeconds = 0;
    /**
     * When set, the minutes wheel holds an index 0–11 into displayValues rather than a minute
     * count.
     */
    private boolean fiveMinuteSteps = false;
    /**
     * initRanges fills this with "00", "05" … "55", one label per five-minute step.
     */
    private final String[] displayValues = new String[12];
    private boolean showRecommendation = false;
    private SleepDurationRecommendation recommendation;

    // Maximum selectable duration is one day minus one second.
    public DurationSelectDialog(Context ctx, DurationSelectListener listener, int minTotalSeconds, int hours, int minutes, int seconds) {
        super(ctx);

        this.listener = listener;

        // 86399 seconds splits into upper wheel limits of 23 h, 59 min and 59 s.
        initRanges(86400 - 1, minTotalSeconds, hours, minutes, seconds);
    }

    public DurationSelectDialog(Context ctx, DurationSelectListener listener, int days, int maxTotalSeconds, int minTotalSeconds, int hours, int minutes, int seconds) {
        super(ctx);

        this.listener = listener;
        // days only affects the days view and takes no part in the range math.
        this.days = days;

        initRanges(maxTotalSeconds, minTotalSeconds, hours, minutes, seconds);
    }

    // Hours and minutes in five minute steps, with recommendation feedback. Seconds are hidden.
    public DurationSelectDialog(Context ctx, DurationSelectListener listener, SleepDurationRecommendation recommendation, int hours, int minutes) {
        super(ctx);

        this.listener = listener;

        this.days = 0;
        this.fiveMinuteSteps = true;
        this.showRecommendation = true;
        this.recommendation = recommendation;

        // The allowed bounds are whole hours, so multiplying by 3600 gives seconds; for example 9
        // becomes 32400.
        int minSeconds = recommendation.getMinAllowed() * 3600;
        int maxSeconds = recommendation.getMaxAllowed() * 3600;

        // A 0:00 start is replaced by the default recommendation, split into whole hours and
        // leftover minutes. For example, 7.5 gives 7 h and (7.5 − 7) × 60 = 30 min; the casts
        // truncate.
        if (hours == 0 && minutes == 0) {
            hours = (int)recommendation.getDefaultRecommendation();
            minutes = (int)((recommendation.getDefaultRecommendation() - hours) * 60);
        }

        // Passing -2 as seconds hides the seconds wheel.
        initRanges(maxSeconds, minSeconds, hours, minutes, -2);
    }

    private int getSelectedMinutes() {
        // Maps the wheel index to its label and parses it, so index 3 yields "15" and returns 15.
        return Integer.parseInt(displayValues[binding.minutes.getValue()]);
    }

    private void updateSecondsRange(int minute) {
        int hour = binding.hours.getValue();

        // Seconds are capped only at the last minute of the last hour, or at the last minute when
        // there is no hour wheel. They are floored only at the first minute of the first hour.
        // this.hours holds the start value or the -1 flag, not the wheel's current value.
        if (minute == maxMinutes && (this.hours == -1 || hour == maxHours)) {
            binding.seconds.setMaxValue(maxSeconds);
            binding.seconds.setMinValue(0);
        } else if (minute == minMinutes && (this.hours == -1 || hour == minHours)) {
            binding.seconds.setMaxValue(59);
            binding.seconds.setMinValue(minSeconds);
        } else {
            binding.seconds.setMaxValue(59);
            binding.seconds.setMinValue(0);
        }
    }

    /**
     * Splits the total-second bounds into hour, minute and second limits, then clamps the start
     * values. With max 86399 and min 90 this gives maxHours 23, maxMinutes 59, maxSeconds 59,
     * minHours 0, minMinutes 1 and minSeconds 30.
     */
    private void initRanges(int maxTotalSeconds, int minTotalSeconds, int hours, int minutes, int seconds) {
        for (int i = 0; i < displayValues.length; i++) {
            String displayValue = Integer.toString(i * 5);
            displayValues[i] = displayValue.length() < 2? "0" + displayValue: displayValue;
        }
        // Without an hour wheel the whole maximum goes to minutes; for example, 3599 s gives
        // maxMinutes 59 and maxSeconds 59.
        if (hours == -1) {
            this.maxHours = 0;
            this.minHours = 0;
            this.maxMinutes = maxTotalSeconds / 60;
        } else {
            this.maxHours = (maxTotalSeconds / 60) / 60;
            this.minHours = (minTotalSeconds / 60) / 60;
            this.maxMinutes = (maxTotalSeconds - maxHours * 60 * 60) / 60;
        }

        if (fiveMinuteSteps) {
            // In five-minute mode the limit becomes a wheel index, so 55 becomes 11.
            maxMinutes = maxMinutes / 5;
        }
        minMinutes = (minTotalSeconds - minHours * 60 * 60) / 60;
        maxSeconds = maxTotalSeconds - maxHours * 60 * 60 - maxMinutes * 60;
        minSeconds = minTotalSeconds - minHours * 60 * 60 - minMinutes * 60;

        // -1 is never above maxHours and is exempt from the lower bound, so the no-hour flag
        // survives.
        if (hours > maxHours) {
            hours = maxHours;
        } else if (hours < minHours && hours != -1) {
            hours = minHours;
        }

        this.hours = hours;

        if (fiveMinuteSteps) {
            // Converts the start minute to a wheel index the same way, truncating, so 32 becomes
            // 6.
            minutes = minutes / 5;
        }

        this.minutes = minutes;
        // An out-of-range minute is clamped, and the seconds are pinned to the matching edge limit
        // instead of the given value.
        if (this.minutes > maxMinutes) {
            Logger.warn("DurationSelectDialog", "Too big minute amount was given: " + this.minutes + " > " + maxMinutes);
            this.minutes = maxMinutes;
            this.seconds = maxSeconds;
        } else if (this.minutes < minMinutes) {
            Logger.warn("DurationSelectDialog", "Too small minute amount was given: " + this.minutes + " < " + minMinutes);
            this.minutes = minMinutes;
            this.seconds = minSeconds;
        } else {
            this.seconds = seconds;
        }
    }

    private void onMinuteChanged(NumberPicker picker, int oldVal, int newVal) {
        // In five-minute mode the index is turned back into minutes before the range checks.
        updateSecondsRange(fiveMinuteSteps? Integer.parseInt(displayValues[newVal]): newVal);
        if (showRecommendation) {
            updateRecommendationLabel();
        }
    }

    private void onHourChanged(NumberPicker picker, int oldVal, int newVal) {
        // The minute is read before the range changes because NumberPicker clamps its current
        // value when its min or max moves. Comparing the values before and after detects that
        // clamp.
        int currentMinute = (fiveMinuteSteps? getSelectedMinutes(): binding.minutes.getValue());

        if (newVal == maxHours) {
            // At the maximum hour the minute wheel's max is set to maxMinutes.
            binding.minutes.setMaxValue(maxMinutes);
            binding.minutes.setMinValue(0);
        } else if (newVal == minHours) {
            // Away from the top hour the minute wheel gets its full span back: 11 in index form,
            // otherwise 59.
            binding.minutes.setMaxValue(fiveMinuteSteps? 11: 59);
            binding.minutes.setMinValue(minMinutes);
        } else {
            binding.minutes.setMaxValue(fiveMinuteSteps? 11: 59);
            binding.minutes.setMinValue(0);
        }

        int newMinute = (fiveMinuteSteps? getSelectedMinutes(): binding.minutes.getValue());
        // Seconds are also recomputed when the minute sits on an edge value, because the hour
        // change alone can move the seconds limits.
        if (currentMinute != newMinute || newMinute == maxMinutes || newMinute == minMinutes) {
            updateSecondsRange(newMinute);
        }
        if (showRecommendation) {
            updateRecommendationLabel();
        }
    }

    private final NumberPicker.OnValueChangeListener minuteChangeListener = (picker, oldVal, newVal) -> onMinuteChanged(picker, oldVal, newVal);
    private final NumberPicker.OnValueChangeListener hourChangeListener = (picker, oldVal, newVal) -> onHourChanged(picker, oldVal, newVal);

    /**
     * Pads wheel labels to two digits, so 5 becomes "05".
     */
    private final NumberPicker.Formatter twoDigitFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return String.format("%02d", value);
        }
    };

    private void updateRecommendationLabel() {
        // The recommendation bounds are in hours; multiplying by 60 puts them in minutes to
        // compare with the wheel total.
        int minRecommended = recommendation.getMinRecommended() * 60;
        int minAppropriate = recommendation.getMinAppropriate() * 60;
        int maxRecommended = recommendation.getMaxRecommended() * 60;
        int maxAppropriate = recommendation.getMaxAppropriate() * 60;

        // Hour 7 with minute index 6 ("30") gives 450 minutes.
        int currentAmount = binding.hours.getValue() * 60 + getSelectedMinutes();
        int color;
        String recommendationText;

        // The checks run from the outer band inward: outside the appropriate range first, then
        // outside the recommended range, otherwise the in-range text and color.
        if (currentAmount < minAppropriate || currentAmount > maxAppropriate) {
            recommendationText = getContext().getString(2131954486);
            color = ContextCompat.getColor(getContext(), 2131100740);
        } else if (currentAmount < minRecommended || currentAmount > maxRecommended) {
            recommendationText = getContext().getString(2131954485);
            color = ContextCompat.getColor(getContext(), 2131100739);
        } else {
            recommendationText = getContext().getString(2131954487);
            color = ContextCompat.getColor(getContext(), 2131100741);
        }
        binding.recommendationText.setText(recommendationText);
        binding.recommendationText.setBackgroundColor(color);
    }

    /**
     * Puts the limits from initRanges on the wheels. The local min and max shadow the fields and
     * are chosen from the starting hour only, so edge limits apply only when the start sits on the
     * first or last hour.
     */
    @Override
    void setupContent() {

        if (days > 0) {
            binding.days.setText(days);
        } else {
            binding.days.setVisibility(View.GONE);
        }

        if (showRecommendation) {
            binding.recommendationTitle.setVisibility(View.VISIBLE);
            binding.recommendationText.setVisibility(View.VISIBLE);
        }

        binding.hoursSeparator.setText(":");
        binding.minutesSeparator.setText(":");

        int minHours, minMinutes, minSeconds;
        int maxHours, maxMinutes, maxSeconds;

        // With the -1 flag the hour wheel and its separator are hidden, and the second limits
        // depend only on whether the start minute is an edge.
        if (this.hours == -1) {
            binding.hours.setVisibility(View.GONE);
            binding.hoursSeparator.setVisibility(View.GONE);
            minSeconds = 0;
            minMinutes = this.minMinutes;
            maxMinutes = this.maxMinutes;
            maxSeconds = minutes == maxMinutes ? this.maxSeconds : 59;

            if (minutes == minMinutes) {
                minSeconds = this.minSeconds;
            }
        } else {
            minMinutes = minSeconds = 0;
            minHours = this.minHours;
            maxHours = this.maxHours;
            binding.hours.setMaxValue(maxHours);
            binding.hours.setMinValue(minHours);
            binding.hours.setWrapSelectorWheel(true);
            // Each wheel gets its range before setValue, so the value is placed within it.
            binding.hours.setValue(this.hours);
            binding.hours.setFormatter(twoDigitFormatter);

            if (this.hours == maxHours) {
                maxMinutes = this.maxMinutes;
                // The start minute is pulled into the narrowed minute range before the minute
                // wheel is set.
                this.minutes = Math.min(this.minutes, maxMinutes);
                maxSeconds = minutes == maxMinutes ? this.maxSeconds : 59;
            } else if (this.hours == minHours) {
                maxMinutes = 59;
                minMinutes = this.minMinutes;
                this.minutes = Math.max(this.minutes, minMinutes);
                minSeconds = minutes == minMinutes ? this.minSeconds : 0;
                maxSeconds = 59;
            } else {
                maxMinutes = 59;
                maxSeconds = 59;
            }
        }

        if (fiveMinuteSteps) {
            maxMinutes = maxMinutes / 5;
            // In five-minute mode the wheel shows the 12 labels instead of numbers.
            binding.minutes.setDisplayedValues(displayValues);
        }
        binding.minutes.setMinValue(minMinutes);
        binding.minutes.setMaxValue(maxMinutes);
        binding.minutes.setWrapSelectorWheel(true);
        binding.minutes.setValue(this.minutes);
        binding.minutes.setFormatter(twoDigitFormatter);

        if (this.seconds != -2) {
            // The start seconds are clamped to the limits chosen above before they are shown.
            this.seconds = MathUtils.clamp(this.seconds, minSeconds, maxSeconds);
            binding.seconds.setMinValue(minSeconds);
            binding.seconds.setMaxValue(maxSeconds);
            binding.seconds.setWrapSelectorWheel(true);
            binding.seconds.setValue(this.seconds);
            binding.seconds.setFormatter(twoDigitFormatter);
        } else {
            // -2 hides the seconds wheel and its separator, and the stored value becomes 0.
            binding.seconds.setVisibility(View.GONE);
            binding.minutesSeparator.setVisibility(View.GONE);
            this.seconds = 0;
        }

        if (this.hours != -1) {
            // The hour listener is attached only when the hour wheel is shown.
            binding.hours.setOnValueChangedListener(hourChangeListener);
        }
        binding.minutes.setOnValueChangedListener(minuteChangeListener);

        if (showRecommendation) {
            // Sets the label for the starting value; the listeners only react to later changes.
            updateRecommendationLabel();
        }
    }

    @Override
    void confirm() {

        // A hidden hour wheel reports 0 hours, and in five-minute mode the minute index is
        // converted back to minutes.
        int hours = this.hours == -1 ? 0 : this.binding.hours.getValue();
        int minutes = fiveMinuteSteps? getSelectedMinutes(): this.binding.minutes.getValue();

        int seconds = this.binding.seconds.getValue();
        listener.onDurationSelected(hours, minutes, seconds);

    }
}
