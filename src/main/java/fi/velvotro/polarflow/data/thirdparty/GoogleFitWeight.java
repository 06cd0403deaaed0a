/*
 * Sugar ORM record wrapping a CalendarWeight; constructing it with a weight saves the row
 * immediately, while the empty constructor saves nothing.
 */
package fi.velvotro.polarflow.data.thirdparty;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.balance.CalendarWeight;

public class GoogleFitWeight extends SugarRecord {
    private CalendarWeight calendarWeight;

    public GoogleFitWeight() {
    }

    public GoogleFitWeight(CalendarWeight calendarWeight) {
        this.calendarWeight = calendarWeight;
        save();
    }
}
