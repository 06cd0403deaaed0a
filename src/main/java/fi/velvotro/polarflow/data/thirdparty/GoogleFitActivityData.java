/*
 * Sugar ORM record wrapping one ActivityData; the one-argument constructor saves the row at once,
 * while the empty constructor leaves the field null.
 */
package fi.velvotro.polarflow.data.thirdparty;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.activity.ActivityData;

public class GoogleFitActivityData extends SugarRecord {
    private final ActivityData activityData;

    public GoogleFitActivityData() {
        activityData = null;
    }

    public GoogleFitActivityData(ActivityData activityData) {
        this.activityData = activityData;
        save();
    }
}
