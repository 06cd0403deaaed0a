/*
 * One weight reading tied to a date in epoch milliseconds, persisted as an entity and linked to
 * its list. Readings sort by date. Every save notifies EntityManager. The object can travel in a
 * Parcel together with its list.
 */
package fi.velvotro.polarflow.data.balance;

import android.os.Parcel;
import android.os.Parcelable;

import timeutil.DateTimeUtils;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;

public class CalendarWeight extends Entity implements Parcelable, Comparable<CalendarWeight> {

    private long date;

    private float weight;

    public CalendarWeightList calendarWeightList;

    public CalendarWeight() {

    }

    /**
     * Sorts readings by ascending date, with equal dates as 0. Explicit comparisons keep very
     * distant dates from overflowing the way a long subtraction cast to int would.
     */
    @Override
    public int compareTo(CalendarWeight calendarWeight) {
        if (date > calendarWeight.getDate())
            return 1;
        else if (date < calendarWeight.getDate())
            return -1;
        else
            return 0;
    }

    /** Constructor. */
    public CalendarWeight(long date, float weight) {
        this.date = date;
        this.weight = weight;
    }

    public long getDate() {
        return date;
    }

    public float getWeight() {
        return weight;
    }

    /**
     * Package-private, so only code in this package can change a stored weight.
     */
    void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    @Override
    public String toString() {
        return String.format("CalendarWeight [id: %d, date: %s, weight: %.1f]", getId(), DateTimeUtils.toIsoString(date), weight);
    }

    /**
     * Unlike BalanceProgram, every save notifies EntityManager, with or without a list set.
     */
    @Override
    public long save() {
        final long id = super.save();
        EntityManager.notifyUpdated(this);
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (id, date, weight, list) must match the read order in the private
     * constructor below.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(getId());
        parcel.writeLong(date);
        parcel.writeFloat(weight);
        parcel.writeParcelable(calendarWeightList, 0);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them, and restores the id through
     * setId.
     */
    private CalendarWeight(Parcel parcel) {
        setId(parcel.readLong());
        date = parcel.readLong();
        weight = parcel.readFloat();
        calendarWeightList = parcel.readParcelable(CalendarWeightList.class.getClassLoader());
    }

    /**
     * Lets the platform rebuild readings from a Parcel through the private constructor.
     */
    public final static Parcelable.Creator<CalendarWeight> CREATOR = new Parcelable.Creator<CalendarWeight>() {
        @Override
        public CalendarWeight createFromParcel(Parcel parcel) {
            return new CalendarWeight(parcel);
        }

        @Override
        public CalendarWeight[] newArray(int i) {
            return new CalendarWeight[i];
        }
    };

}
