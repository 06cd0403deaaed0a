/*
 * Shows hour, minute and second pickers in a dialog and reports the chosen duration to an
 * OnDurationSelectedListener when Done is tapped. The constructors only store the starting values
 * and optional hour limit; onStart builds the pickers from them each time the dialog is shown.
 * Passing HOURS_DISABLE as the hours value hides the hour picker and its separator, and Done then
 * always reports 0 hours.
 */
package fi.velvotro.polarflow.activity.main.training;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import fi.velvotro.polarflow.R;

public class DurationSelectDialog extends Dialog
{
    public interface OnDurationSelectedListener
    {
        void onDurationSelected(int hours, int minutes, int seconds);
    }

    /**
     * If set to HOURS_DISABLE hours selector is not visible and permanent value 0 is used.
     */
    public static final int HOURS_DISABLE = -1;

    final int mHours;
    private final int mMinutes;
    private final int mSeconds;
    /**
     * Zero or any negative value means the default limit of HOURS_MAX applies.
     */
    private int mHoursMax = 0;

    NumberPicker mNumberPickerHours;
    NumberPicker mNumberPickerMinutes;
    NumberPicker mNumberPickerSeconds;
    final OnDurationSelectedListener mListener;

    /**
     * Pads every picker value to two digits, so 5 is shown as 05.
     */
    private final NumberPicker.Formatter mFormatter = new NumberPicker.Formatter()
    {
        @Override
        public String format(int value)
        {
            return String.format("%02d", value);
        }
    };

    private static final int HOURS_MAX = 99;
    private static final int HOURS_MIN = 0;
    private static final int MINUTES_MAX = 59;
    private static final int MINUTES_MIN = 0;
    private static final int SECONDS_MAX = 59;
    private static final int SECONDS_MIN = 0;

    private final View.OnClickListener mCloseClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            DurationSelectDialog.this.cancel();
        }
    };

    private final View.OnClickListener mDoneClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int h;
            // The hour picker is hidden in this mode, so its value is ignored and 0 is reported
            // instead.
            if (mHours == HOURS_DISABLE)
            {
                h = 0;
            }
            else
            {
                h = mNumberPickerHours.getValue();
            }
            int m = mNumberPickerMinutes.getValue();
            int s = mNumberPickerSeconds.getValue();

            // The close area only cancels, so the listener is called solely from here.
            mListener.onDurationSelected(h, m, s);
            DurationSelectDialog.this.cancel();
        }
    };

    public DurationSelectDialog(Context context, OnDurationSelectedListener listener, int hours, int minutes, int seconds)
    {
        super(context, R.style.TransparentActivity);
        mListener = listener;
        mHours = hours;
        mMinutes = minutes;
        mSeconds = seconds;
        getWindow().getAttributes().windowAnimations = R.style.FaceDialogAnimations;
    }

    /**
     * hoursMax replaces the default upper hour limit when positive, for example 23 makes the hour
     * picker run from 00 to 23.
     */
    public DurationSelectDialog(Context context, OnDurationSelectedListener listener, int hours, int minutes, int seconds, int hoursMax)
    {
        super(context, R.style.TransparentActivity);
        mListener = listener;
        mHours = hours;
        mMinutes = minutes;
        mSeconds = seconds;
        mHoursMax = hoursMax;
        getWindow().getAttributes().windowAnimations = R.style.FaceDialogAnimations;
    }


    public DurationSelectDialog(Context context, OnDurationSelectedListener listener)
    {
        // Starts at 00:00:00 with the hour picker shown and the default 99 hour limit.
        this(context, listener, 0, 0, 0);
    }

    @Override
    protected void onStart()
    {
        initView();
        super.onStart();
    }

    private void initView()
    {
        setContentView(R.layout.duration_select_popup);

        findViewById(R.id.popup_close_layout).setOnClickListener(mCloseClickListener);
        findViewById(R.id.duration_select_button).setOnClickListener(mDoneClickListener);
        mNumberPickerHours = (NumberPicker) findViewById(R.id.duration_picker_hours);
        mNumberPickerMinutes = (NumberPicker) findViewById(R.id.duration_picker_minutes);
        mNumberPickerSeconds = (NumberPicker) findViewById(R.id.duration_picker_seconds);

        if(mHours == HOURS_DISABLE)
        {
            // Hours selector not visible with HOURS_DISABLE. Also remove the separator between hours and minutes.
            mNumberPickerHours.setVisibility(View.GONE);
            TextView separator = (TextView) findViewById(R.id.duration_separator_hours);
            separator.setVisibility(View.GONE);
        }
        else
        {
            // For example mHoursMax 0 keeps 99 and mHoursMax 12 gives a range of 0 to 12.
            int hoursMax = HOURS_MAX;
            if (mHoursMax > 0)
            {
                hoursMax = mHoursMax;
            }
            // The limits are set before setValue so the starting value is applied within the range
            // configured for this dialog.
            mNumberPickerHours.setMaxValue(hoursMax);
            mNumberPickerHours.setMinValue(HOURS_MIN);
            // Wrapping lets the wheel move from the top value straight back to 00 and the other
            // way round.
            mNumberPickerHours.setWrapSelectorWheel(true);
            mNumberPickerHours.setValue(mHours);
            mNumberPickerHours.setFormatter(mFormatter);
        }
        // Minutes and seconds are set up the same way in every mode, each running from 00 to 59
        // and wrapping past the ends.
        mNumberPickerMinutes.setMinValue(MINUTES_MIN);
        mNumberPickerMinutes.setMaxValue(MINUTES_MAX);
        mNumberPickerMinutes.setWrapSelectorWheel(true);
        mNumberPickerMinutes.setValue(mMinutes);
        mNumberPickerMinutes.setFormatter(mFormatter);
        mNumberPickerSeconds.setMinValue(SECONDS_MIN);
        mNumberPickerSeconds.setMaxValue(SECONDS_MAX);
        mNumberPickerSeconds.setWrapSelectorWheel(true);
        mNumberPickerSeconds.setValue(mSeconds);
        mNumberPickerSeconds.setFormatter(mFormatter);
    }
}
