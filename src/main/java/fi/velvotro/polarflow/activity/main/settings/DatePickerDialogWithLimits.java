/*
 * Shows a date picker in a dialog with cancel and confirm buttons, starting at a given date and
 * optionally bounded by today. The layout is built in onStart, so each time the dialog starts, the
 * picker is reset to the initial date and its limits. Confirm reports the picked date to the
 * listener and then cancels the dialog.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import fi.velvotro.polarflow.R;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class DatePickerDialogWithLimits extends Dialog {

    private DatePicker datePicker;
    private final View.OnClickListener cancelClickListener = view -> onCancelClicked(view);
    private final View.OnClickListener confirmClickListener = view -> onConfirmClicked(view);
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private final LocalDate initialDate;
    private final boolean maxDateEnabled;
    private final boolean minDateEnabled;

    public DatePickerDialogWithLimits(Context context, DatePickerDialog.OnDateSetListener dateSetListener, LocalDate initialDate, boolean maxDateEnabled) {
        this(context, dateSetListener, initialDate, maxDateEnabled, false);
    }

    public DatePickerDialogWithLimits(Context context, DatePickerDialog.OnDateSetListener dateSetListener, LocalDate initialDate, boolean maxDateEnabled, boolean minDateEnabled) {
        super(context, 2132018088);
        this.dateSetListener = dateSetListener;
        this.initialDate = initialDate;
        this.maxDateEnabled = maxDateEnabled;
        this.minDateEnabled = minDateEnabled;
        if (getWindow() != null) {
            getWindow().getAttributes().windowAnimations = 2132017497;
        }
    }

    private void setUpContent() {
        setContentView(2131558861);
        findViewById(R.id.cancel_button).setOnClickListener(cancelClickListener);
        findViewById(R.id.confirm_button).setOnClickListener(confirmClickListener);
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        // DatePicker months run 0 to 11 while LocalDate months run 1 to 12, so March (3) is set as
        // month 2.
        datePicker.updateDate(initialDate.getYear(), initialDate.getMonthOfYear() - 1, initialDate.getDayOfMonth());

        if (maxDateEnabled) {
            // The latest selectable day is today, measured from local midnight.
            datePicker.setMaxDate(DateTime.now().withTimeAtStartOfDay().getMillis());
        }
        if (minDateEnabled) {
            datePicker.setMinDate(DateTime.now().getMillis());
        }
    }

    private void onCancelClicked(final View view) {
        this.cancel();
    }

    private void onConfirmClicked(final View view) {
        // Adds 1 back to the picker's month, so the listener gets 1 to 12: picking March passes 3,
        // not the 2 that a plain DatePickerDialog would pass.
        this.dateSetListener.onDateSet(this.datePicker, this.datePicker.getYear(), this.datePicker.getMonth() + 1, this.datePicker.getDayOfMonth());
        this.cancel();
    }

    @Override
    protected void onStart() {
        // Runs on every start, so showing the same dialog again discards the previous pick and
        // shows the initial date.
        setUpContent();

        super.onStart();
    }
}
