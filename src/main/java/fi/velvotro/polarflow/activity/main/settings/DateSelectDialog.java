/*
 * Shows a date picker in a themed popup that starts at a given Joda LocalDate. The close control
 * cancels the dialog. The done button passes the picked date to a
 * DatePickerDialog.OnDateSetListener and then cancels the dialog.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;

import fi.velvotro.polarflow.R;

import org.joda.time.LocalDate;

public class DateSelectDialog extends Dialog
{
    DatePicker datePicker;
    DatePickerDialog.OnDateSetListener listener;
    private LocalDate date;

    private View.OnClickListener onCloseClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DateSelectDialog.this.cancel();
        }
    };

    private View.OnClickListener onDoneClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // DatePicker months run 0 to 11, so one is added and the listener gets 1 to 12.
            // Picking March gives 2 + 1 = 3.
            listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth()+1, datePicker.getDayOfMonth());
            DateSelectDialog.this.cancel();
        }
    };

    public DateSelectDialog(Context context, DatePickerDialog.OnDateSetListener listener, LocalDate date)
    {
        super(context, R.style.TransparentActivity);

        this.listener = listener;
        this.date = date;

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.windowAnimations = R.style.FaceDialogAnimations;
    }

    @Override
    protected void onStart() {
        // The layout and picker are rebuilt on every start, so each showing begins again at the
        // stored date.
        initView();
        super.onStart();
    }

    private void initView() {
        setContentView(R.layout.date_select_popup);

        findViewById(R.id.popup_close_layout).setOnClickListener(onCloseClick);
        findViewById(R.id.date_select_done_button).setOnClickListener(onDoneClick);

        datePicker = (DatePicker) findViewById(R.id.date_select_picker);
        // Joda months run 1 to 12 and the picker's run 0 to 11. March, month 3, becomes 2.
        datePicker.updateDate(date.getYear(), date.getMonthOfYear()-1, date.getDayOfMonth());

    }
}
