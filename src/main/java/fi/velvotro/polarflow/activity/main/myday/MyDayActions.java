/*
 * Callbacks for messages, date changes and data refresh requests.
 */
package fi.velvotro.polarflow.activity.main.myday;

import org.joda.time.LocalDate;

public interface MyDayActions {
    void showMessage(String message);

    void onDateChanged(LocalDate localDate);

    void refreshData();
}
