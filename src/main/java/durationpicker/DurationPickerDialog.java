package durationpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Picks a duration on three wheels: hours (0-99), minutes and seconds (0-59). The listener gets
 * the values when the user confirms; cancelling leaves them unreported.
 */
public class DurationPickerDialog extends AlertDialog {

    public interface DurationListener {
        void onDurationSet(int hours, int minutes, int seconds);
    }

    private final NumberPicker hoursPicker;
    private final NumberPicker minutesPicker;
    private final NumberPicker secondsPicker;

    public DurationPickerDialog(Context context, DurationListener listener, int hours, int minutes, int seconds) {
        super(context);
        hoursPicker = createPicker(context, 99, hours);
        minutesPicker = createPicker(context, 59, minutes);
        secondsPicker = createPicker(context, 59, seconds);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(hoursPicker);
        wheels.addView(minutesPicker);
        wheels.addView(secondsPicker);
        setView(wheels);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            // Commits a value typed into a wheel's text field before it is read.
            hoursPicker.clearFocus();
            minutesPicker.clearFocus();
            secondsPicker.clearFocus();
            listener.onDurationSet(hoursPicker.getValue(), minutesPicker.getValue(), secondsPicker.getValue());
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
    }

    /** A wheel from 0 to max showing two digits; a start value outside the range is clamped. */
    private static NumberPicker createPicker(Context context, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(v -> String.format(java.util.Locale.ROOT, "%02d", v));
        picker.setValue(Math.max(0, Math.min(max, value)));
        return picker;
    }
}
