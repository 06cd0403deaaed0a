/*
 * Records an ActivityData reference together with a time of day in seconds, stored through
 * SugarORM and passed between components as a Parcelable. The package-private constructor sets
 * both final fields, while the no-arg one leaves 0 and null for the ORM.
 */
package fi.velvotro.polarflow.data.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.util.DateTimeUtils;

public class InActivityTriggerInfo extends SugarRecord implements Parcelable {

    private final int secondsOfDay;
    private final ActivityData activityData;

    public int getSecondsOfDay() {
        return secondsOfDay;
    }

    public String toString() {

        // The seconds become milliseconds for splitDuration, and the first three parts it returns
        // are joined with colons.
        String[] activityGoalTime = DateTimeUtils.splitDuration(this.secondsOfDay * 1000, true);

        String output = "InActivityTriggerInfo {";
        output += activityData + ", time: " + activityGoalTime[0] + ":" + activityGoalTime[1] + ":" + activityGoalTime[2] + "}";

        return output;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts a null Long, unlike writeLong, and the Parcel constructor reads it
        // back with readValue; these three values must stay in this order on both sides.
        dest.writeValue(this.getId());
        dest.writeParcelable(this.activityData, flags);
        dest.writeInt(this.secondsOfDay);
    }

    /**
     * Required in order to use SugarORM
     */
    public InActivityTriggerInfo() {
        this.secondsOfDay = 0;
        this.activityData = null;
    }

    InActivityTriggerInfo(ActivityData activityData, int secondsOfDay) {
        this.secondsOfDay = secondsOfDay;
        this.activityData = activityData;
    }

    private InActivityTriggerInfo(Parcel in) {
        this.setId((Long) in.readValue(Long.class.getClassLoader()));
        this.activityData = in.readParcelable(ActivityData.class.getClassLoader());
        this.secondsOfDay = in.readInt();
    }

    public static final Creator<InActivityTriggerInfo> CREATOR = new Creator<InActivityTriggerInfo>() {
        public InActivityTriggerInfo createFromParcel(Parcel source) {
            return new InActivityTriggerInfo(source);
        }

        public InActivityTriggerInfo[] newArray(int size) {
            return new InActivityTriggerInfo[size];
        }
    };
}
