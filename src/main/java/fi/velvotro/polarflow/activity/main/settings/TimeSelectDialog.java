/*
 * Shows a time picker in a dialog, preset from a LocalTime in 12- or 24-hour style, and passes the
 * picked hour and minute to a TimePickerDialog.OnTimeSetListener when Done is tapped. Closing it
 * any other way cancels without calling the listener.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import fi.velvotro.polarflow.R;

import org.joda.time.LocalTime;

public class TimeSelectDialog extends Dialog
{
    private LocalTime mTime;
    private boolean mIs24h;

    TimePicker mTimePicker;
    TimePickerDialog.OnTimeSetListener mListener;

    public TimeSelectDialog(Context context, TimePickerDialog.OnTimeSetListener listener, LocalTime time, boolean is24h)
    {
        super(context, R.style.TransparentActivity);
        mListener = listener;
        // Must be non-null by the time the dialog starts, because initView reads its hour and
        // minute.
        mTime = time;
        mIs24h = is24h;
        getWindow().getAttributes().windowAnimations = R.style.FaceDialogAnimations;
    }

    private View.OnClickListener onCloseClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            TimeSelectDialog.this.cancel();
        }
    };

    private View.OnClickListener onDoneClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // TimePicker reports the hour on the 0 to 23 scale even when shown in 12-hour style.
            mListener.onTimeSet(mTimePicker, mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
            TimeSelectDialog.this.cancel();
        }
    };

    @Override
    protected void onStart()
    {
        // The layout is inflated and the picker reset to mTime on every start, so reopening
        // discards unsaved changes.
        initView();
        super.onStart();
    }

    private void initView()
    {
        setContentView(R.layout.time_select_popup);

        findViewById(R.id.popup_close_layout).setOnClickListener(onCloseClick);
        findViewById(R.id.time_select_done_button).setOnClickListener(onDoneClick);
        mTimePicker = (TimePicker) findViewById(R.id.time_select_picker);
        mTimePicker.setIs24HourView(mIs24h);
        mTimePicker.setCurrentHour(mTime.getHourOfDay());
        mTimePicker.setCurrentMinute(mTime.getMinuteOfHour());
    }
}
