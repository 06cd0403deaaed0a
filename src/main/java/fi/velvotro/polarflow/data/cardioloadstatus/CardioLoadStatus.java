/*
 * Stores one cardio load status record per date, holding acute load, chronic load, a 90-day
 * average, a validity code and a last-modified time. Each setter also stamps lastModified with the
 * wall clock. updateWithCopy merges a freshly computed copy into a stored record and saves it only
 * when a value differs. The ratio, training status and injury risk are not stored; they are
 * derived on each read through TrainingLoadCalculator. Records can cross component boundaries as a
 * Parcel, whose constructor reads fields in exactly the order writeToParcel writes them.
 */
package fi.velvotro.polarflow.data.cardioloadstatus;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.dsl.Ignore;
import com.orm.dsl.Unique;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionReference;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import fi.velvotro.polarflow.data.cardioload_data.TrainingLoadCalculator;

public class CardioLoadStatus extends Entity implements Parcelable {

    @Ignore
    public static final int LOW_INJURY_RISK = 1;
    @Ignore
    public static final int MEDIUM_INJURY_RISK = 2;
    @Ignore
    public static final int HIGH_INJURY_RISK = 3;
    @Ignore
    public static final int VERY_HIGH_INJURY_RISK = 4;
    @Ignore
    public static final int INVALID = -1;
    /**
     * Training status codes; DETRAINING to OVERREACHING reuse the values 1 to 4 of the risk
     * levels, so an int only has meaning within its own group.
     */
    @Ignore
    public static final int NOT_ENOUGH_DATA = 0;
    @Ignore
    public static final int DETRAINING = 1;
    @Ignore
    public static final int MAINTAINING = 2;
    @Ignore
    public static final int PRODUCTIVE = 3;
    @Ignore
    public static final int OVERREACHING = 4;
    /**
     * Validity codes for the validity field, which starts as STATUS_UNDEFINED until a setter or a
     * merge changes it.
     */
    @Ignore
    public static final int STATUS_ESTIMATE = 0;
    @Ignore
    public static final int STATUS_VALID = 1;
    @Ignore
    public static final int STATUS_NO_RESULT_OLD_USER = -1;
    @Ignore
    public static final int STATUS_NO_RESULT_NEW_USER = -2;
    @Ignore
    public static final int STATUS_UNDEFINED = -3;

    /**
     * Delegates to the Parcel constructor, so field order there must stay in step with
     * writeToParcel.
     */
    public static final Parcelable.Creator<CardioLoadStatus> CREATOR = new Parcelable.Creator<CardioLoadStatus>() {
        @Override
        public CardioLoadStatus createFromParcel(Parcel source) {
            return new CardioLoadStatus(source);
        }

        @Override
        public CardioLoadStatus[] newArray(int size) {
            return new CardioLoadStatus[size];
        }
    };
    public static final String TAG = "CardioLoadStatus";
    private int validity = STATUS_UNDEFINED;
    /**
     * One row per date string, in the form written by LocalDate.toString; the list queries match
     * and sort on this text.
     */
    @Unique
    private String date;
    private long lastModified;
    private double chronicCardioLoad;
    private double acuteCardioLoad;
    private double cardioLoad90DayAverage;
    /**
     * Back-reference to the owning list, set by CardioLoadStatusList before saving; save only
     * sends an update notice when it is set. It is not written to the Parcel.
     */
    public CardioLoadStatusList cardioLoadStatusList;


    public CardioLoadStatus() {
    }

    /**
     * Builds a UTC window from the start of this record's date to the same time one day later, and
     * asks the current user's session list for references in it. Any exception from that lookup
     * gives an empty list instead of an error. Only sessions with a cardio load above zero are
     * kept, and they are returned in the reverse of the lookup's order.
     */
    private List<TrainingSessionReference> getCardioLoadSessions() throws Exception {
        DateTime start = new DateTime(date, DateTimeZone.UTC).withTimeAtStartOfDay();
        DateTime end = start.plusDays(1);

        List<TrainingSessionReference> arr = new ArrayList<>();
        List<TrainingSessionReference> refs;
        try {
            refs = EntityManager.getCurrentUser().getTrainingSessionList().getTrainingSessionReferences(
                    start.getMillis(), end.getMillis());
        } catch (Exception ex) {
            return Collections.emptyList();
        }
        for (TrainingSessionReference ref : refs) {
            if (ref.getCardioLoad() > 0) {
                arr.add(ref);
            }
        }
        Collections.reverse(arr);

        return arr;
    }

    public double get90DayAverage() {
        return cardioLoad90DayAverage;
    }

    public double getAcuteCardioLoad() {
        return acuteCardioLoad;
    }

    /**
     * Returns -1 as a "no ratio" marker when chronic load is zero or the ratio is not positive.
     * For example, acute 60 and chronic 40 give 1.5, while acute 0 and chronic 40 give -1.
     */
    public double getAcuteToChronicCardioLoadRatio() {
        if (chronicCardioLoad == 0) {
            return -1;
        }
        Double ratio = acuteCardioLoad / chronicCardioLoad;
        return ratio > 0 ? ratio : -1;
    }

    /**
     * Status and risk both start from the same ratio, so a -1 ratio reaches the calculator too.
     */
    public int getCardioTrainingLoadStatus() {
        return TrainingLoadCalculator.getTrainingLoadStatusValue(getAcuteToChronicCardioLoadRatio());
    }

    public double getChronicCardioLoad() {
        return chronicCardioLoad;
    }

    public String getDate() {
        return date;
    }

    public int getInjuryAndIllnessRisk() {
        return TrainingLoadCalculator.getInjuryAndIllnessRiskAssessment(getAcuteToChronicCardioLoadRatio(), getAcuteCardioLoad(), getChronicCardioLoad());
    }

    public long getLastModified() {
        return lastModified;
    }

    /**
     * The lookup runs only when the Single is subscribed, and on whatever scheduler the subscriber
     * uses.
     */
    public Single<List<TrainingSessionReference>> getTrainingSessions() {
        return Single.fromCallable(this::getCardioLoadSessions);
    }

    public int getValidity() {
        return validity;
    }

    @Override
    public long save() {
        // Persists first, then notifies, so listeners see the saved row; detached records are
        // saved without notice.
        long id = super.save();
        if (cardioLoadStatusList != null) {
            EntityManager.notifyUpdated(this);
        }
        return id;
    }

    public void set90DayAvg(double avg) {
        cardioLoad90DayAverage = avg;
        lastModified = System.currentTimeMillis();
    }

    public void setAcuteCardioLoad(double value) {
        acuteCardioLoad = value;
        lastModified = System.currentTimeMillis();
    }

    public void setChronicCardioLoad(double value) {
        chronicCardioLoad = value;
        lastModified = System.currentTimeMillis();
    }

    public void setValidity(int value) {
        validity = value;
        lastModified = System.currentTimeMillis();
    }

    /**
     * Compares acute, chronic, 90-day average and validity with exact equality and copies each one
     * that differs. The copy's date and lastModified are ignored. When anything changed, it stamps
     * the current time and saves, which also notifies if the record is attached to a list. Returns
     * whether a save happened.
     */
    public boolean updateWithCopy(CardioLoadStatus copy) {
        boolean updated = false;
        if (acuteCardioLoad != copy.acuteCardioLoad) {
            acuteCardioLoad = copy.acuteCardioLoad;
            updated = true;
        }
        if (chronicCardioLoad != copy.chronicCardioLoad) {
            chronicCardioLoad = copy.chronicCardioLoad;
            updated = true;
        }
        if (cardioLoad90DayAverage != copy.cardioLoad90DayAverage) {
            cardioLoad90DayAverage = copy.cardioLoad90DayAverage;
            updated = true;
        }
        if (validity != copy.validity) {
            validity = copy.validity;
            updated = true;
        }
        if (updated) {
            lastModified = System.currentTimeMillis();
            save();
        }
        return updated;
    }

    /**
     * A single status record has no sync work of its own; the owning list's task recomputes it.
     */
    @Override
    public SyncTask syncTask() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is date, lastModified, chronic, acute, 90-day average, validity; the list
        // back-reference is not written.
        dest.writeString(date);
        dest.writeLong(lastModified);
        dest.writeDouble(chronicCardioLoad);
        dest.writeDouble(acuteCardioLoad);
        dest.writeDouble(cardioLoad90DayAverage);
        dest.writeInt(validity);
    }

    /**
     * Stores the date as LocalDate.toString text; a null date throws here.
     */
    public CardioLoadStatus(LocalDate date) {
        this.date = date.toString();
    }

    protected CardioLoadStatus(Parcel in) {
        // Reads in the same order as writeToParcel writes.
        date = in.readString();
        lastModified = in.readLong();
        chronicCardioLoad = in.readDouble();
        acuteCardioLoad = in.readDouble();
        cardioLoad90DayAverage = in.readDouble();
        validity = in.readInt();
    }
}
