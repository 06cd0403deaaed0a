/*
 * Callbacks a sleep view sends to its host: changes of alertness mode or date, chosen pages and
 * sleep data, a dialog to show, and restored saved state paired with its date.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.os.Parcelable;

import fi.velvotro.polarflow.activity.main.sleep.view.trends.SleepViewPages;
import fi.velvotro.polarflow.view.dialog.BaseComposeInfoDialog;

import org.joda.time.LocalDate;

import sleep.rhythm.SleepToggleStatus;

public interface SleepViewListener {
    void onAlertnessModeChanged(SleepAlertnessMode sleepAlertnessMode, LocalDate localDate);

    void onDateSelected(LocalDate localDate);

    void onPagesSelected(SleepViewPages sleepViewPages);

    void onSleepDataPicked(SleepToggleStatus sleepToggleStatus);

    void onSleepDialog(BaseComposeInfoDialog baseComposeInfoDialog);

    void onStateRestored(Parcelable parcelable, LocalDate localDate);
}
