/*
 * Keeps one user's dated body-weight entries as CalendarWeight rows linked to this list through
 * the CALENDAR_WEIGHT_LIST column, and brings them in line with the remote calendar-weight
 * service. Reads go through SugarRecord where-clause queries on the list id, newest date first.
 * The sync task fetches a window of remote weights, upserts each one by its snapshot time, then
 * deletes local rows in the same window whose dates the remote did not return. The listener fills
 * a list shared with call() and then completes or fails the web future that call() waits on, so
 * that list is read only after the wait returns.
 */
package fi.velvotro.polarflow.data.balance;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.VolleyError;
import com.orm.SugarRecord;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.network.response.HttpResponse;

/**
 * Only the row id crosses a Parcel; the weights stay in the database and are queried again by that
 * id after unparceling.
 */
public class CalendarWeightList extends Entity implements Parcelable {
    private static final String TAG = "CalendarWeightList";
    private static final String TAG_SYNC = "CalendarWeightListSync";
    public static final Parcelable.Creator<CalendarWeightList> CREATOR = new Parcelable.Creator<CalendarWeightList>() {
        public CalendarWeightList createFromParcel(Parcel parcel) {
            return new CalendarWeightList(parcel);
        }

        public CalendarWeightList[] newArray(int i) {
            return new CalendarWeightList[i];
        }
    };

    public CalendarWeightList() {
    }

    /**
     * Reads back the single long that writeToParcel writes, so the read order must match the write
     * order.
     */
    private CalendarWeightList(Parcel parcel) {
        setId(parcel.readLong());
    }

    /**
     * Returns every weight of this list, newest date first; the id goes in as a bound argument
     * rather than being joined into the SQL.
     */
    List<CalendarWeight> getCalendarWeights() {
        final String q = "CALENDAR_WEIGHT_LIST = ? ORDER BY DATE DESC";
        String[] params = new String[1];
        final CharSequence idValue = String.valueOf(getId());
        params[0] = idValue.toString();
        return SugarRecord.find(CalendarWeight.class, q, params);
    }

    /**
     * Both bounds are inclusive against the stored DATE millis, e.g. from 1000 to 2000 also
     * returns rows dated exactly 1000 and 2000.
     */
    public List<CalendarWeight> getCalendarWeights(long fromDate, long toDate) {
        final String q = "CALENDAR_WEIGHT_LIST = ? AND DATE >= ? AND DATE <= ? ORDER BY DATE DESC";
        String[] params = new String[3];
        final CharSequence idValue = String.valueOf(getId());
        final CharSequence fromValue = String.valueOf(fromDate);
        final CharSequence toValue = String.valueOf(toDate);
        params[0] = idValue.toString();
        params[1] = fromValue.toString();
        params[2] = toValue.toString();
        return SugarRecord.find(CalendarWeight.class, q, params);
    }

    /**
     * The inner sync task calls these static entry points with the outer instance.
     */
    static void removeCalendarWeightAt(CalendarWeightList calendarWeightList,
            long date) {
        calendarWeightList.deleteCalendarWeight(date);
    }

    static void storeCalendarWeightAt(CalendarWeightList calendarWeightList,
            long date, float weight) {
        calendarWeightList.updateOrCreateCalendarWeight(date, weight);
    }

    /**
     * Deletes every row of this list with exactly this date, so any duplicates at one date are all
     * removed together.
     */
    private void deleteCalendarWeight(long date) {
        Logger.debug(TAG, "Removing calendar weight entry " + date);
        final String q = "CALENDAR_WEIGHT_LIST = ? AND DATE = ?";
        String[] params = new String[2];
        final CharSequence idValue = String.valueOf(getId());
        final CharSequence dateValue = String.valueOf(date);
        params[0] = idValue.toString();
        params[1] = dateValue.toString();
        SugarRecord.deleteAll(CalendarWeight.class, q, params);
    }

    /**
     * Upserts by exact date: no row creates one, and one row is updated only when the weight
     * differs, so an unchanged value costs no write. Two or more rows throw IllegalStateException,
     * which ends the sync loop that called it.
     */
    private void updateOrCreateCalendarWeight(long date, float weight) {
        final String q = "CALENDAR_WEIGHT_LIST = ? AND DATE = ?";
        String[] params = new String[2];
        final CharSequence idValue = String.valueOf(getId());
        final CharSequence dateValue = String.valueOf(date);
        params[0] = idValue.toString();
        params[1] = dateValue.toString();
        final List<CalendarWeight> find = SugarRecord
                .find(CalendarWeight.class, q, params);
        if (find.isEmpty()) {
            Logger.debug(TAG,
                    String.format(Locale.ROOT,
                            "Storing new calendar weight entry: date %d weight %f",
                            date, weight));
            // The new row has no list yet, so addCalendarWeight links it and saves it.
            addCalendarWeight(new CalendarWeight(date, weight));
        } else if (find.size() == 1) {
            final CalendarWeight calendarWeight = find.get(0);
            // Exact float comparison, so any difference, however small, triggers a save.
            if (calendarWeight.getWeight() != weight) {
                Logger.debug(TAG, String.format(Locale.ROOT,
                        "Updating calendar weight entry for %d from %f to %f", date,
                        calendarWeight.getWeight(), weight));
                calendarWeight.setWeight(weight);
                calendarWeight.save();
            }
        } else {
            throw new IllegalStateException(
                    "Duplicate UserPhysicalInformationSnapshot with date: " + date);
        }
    }

    /**
     * Links and saves the entry only when it has no list; an entry already owned by any list, this
     * one included, is left untouched and is not saved.
     */
    public void addCalendarWeight(CalendarWeight calendarWeight) {
        if (calendarWeight.calendarWeightList == null) {
            calendarWeight.calendarWeightList = this;
            calendarWeight.save();
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns the newest entry on or before the date, or null when none is that old. With rows at
     * 100 and 300, a date of 200 gives the row at 100 and a date of 50 gives null.
     */
    public CalendarWeight getCalendarWeight(long date) {
        final String q = "CALENDAR_WEIGHT_LIST = ? and DATE <= ? ORDER BY DATE DESC";
        String[] params = new String[2];
        final CharSequence idValue = String.valueOf(getId());
        final CharSequence dateValue = String.valueOf(date);
        params[0] = idValue.toString();
        params[1] = dateValue.toString();
        final List<CalendarWeight> find = SugarRecord.find(CalendarWeight.class, q,
                params);
        if (!find.isEmpty()) {
            return find.get(0);
        }
        Logger.debug(TAG, "No weights for date " + date);
        return null;
    }

    /**
     * Runs the same query as getCalendarWeight but does not log the empty case.
     */
    public CalendarWeight getLatestCalendarWeight(long date) {
        final String q = "CALENDAR_WEIGHT_LIST = ? AND DATE <= ? ORDER BY DATE DESC";
        String[] params = new String[2];
        final CharSequence idValue = String.valueOf(getId());
        final CharSequence dateValue = String.valueOf(date);
        params[0] = idValue.toString();
        params[1] = dateValue.toString();
        final List<CalendarWeight> find = SugarRecord.find(CalendarWeight.class, q,
                params);
        return find.isEmpty() ? null : find.get(0);
    }

    /**
     * Builds a task whose window is based on the given time instead of now, with deviceAvailable
     * cleared; call() itself checks only isRemoteAvailable.
     */
    public SyncTask syncFromRemote(DateTime dateTime) {
        final CalendarWeightListSyncTask calendarWeightListSyncTask = new CalendarWeightListSyncTask(
                dateTime);
        calendarWeightListSyncTask.deviceAvailable = false;
        return calendarWeightListSyncTask;
    }

    public SyncTask syncTask() {
        return new CalendarWeightListSyncTask();
    }

    /**
     * Writes only the id, which createFromParcel reads back through the private constructor.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(getId());
    }

    /**
     * As an inner, non-static class, it reads and writes the enclosing list through
     * CalendarWeightList.this.
     */
    private class CalendarWeightListSyncTask extends LegacySyncTask {
        private final DateTime endDateTime;
        private final DateTime startDateTime;

        CalendarWeightListSyncTask() {
            this(DateTime.now());
        }

        /**
         * The window runs from one year before the given time to one day after it, so a time T
         * gives T minus 1 year to T plus 1 day, and entries later on T's own day still fall
         * inside.
         */
        CalendarWeightListSyncTask(DateTime dateTime) {
            this.startDateTime = dateTime.minusYears(1);
            this.endDateTime = dateTime.plusDays(1);
        }

        /**
         * Returns Skipped when the remote is unavailable or its JSON cannot be parsed, and Failed
         * on any other fetch error. Otherwise it returns Success for the calendar-weight feature
         * over the window's local dates.
         */
        public SyncTaskResult call() throws Exception {
            Logger.debug(CalendarWeightList.TAG_SYNC,
                    "CalenderWeightList SyncTask");
            if (!isRemoteAvailable) {
                return SyncTaskResult.Skipped.INSTANCE;
            }
            // Both bounds go out as UTC calendar dates, so the request drops the time of day,
            // while the local range query below uses the exact millisecond instants.
            String url = String.format("%s/calendar/weight?fromDate=%s&toDate=%s",
                    new Object[] { EntityManager.getCurrentUser().getRemotePath(),
                            this.startDateTime
                                    .toString(ISODateTimeFormat
                                            .date().withZoneUTC()),
                            this.endDateTime
                                    .toString(ISODateTimeFormat.date()
                                            .withZoneUTC()) });
            // The listener fills this list, and it is read only after get() has returned.
            List<CalendarWeightReference> weightReferences = new ArrayList<>();
            try {
                // get() waits for the listener's outcome. A JSONException cause means an
                // unparseable body and skips the sync, while any other exception fails it.
                this.remoteManager.getAsync(url,
                        new CalendarWeightListListener(url, weightReferences)).get();
            } catch (Exception e) {
                if ((e instanceof ExecutionException)
                        && (e.getCause() instanceof JSONException)) {
                    Logger.debug(CalendarWeightList.TAG_SYNC,
                            "Failed to get JSON from response, ignore syncing.");
                    return SyncTaskResult.Skipped.INSTANCE;
                }
                Logger.error(CalendarWeightList.TAG_SYNC,
                        "Failed to get calendar weight list from remote: "
                                + e.getMessage());
                return SyncTaskResult.Failed.INSTANCE;
            }
            // Upserts every remote entry by its snapshot time; a duplicate local date throws out
            // of call() here.
            for (CalendarWeightReference calendarWeightReference : weightReferences) {
                CalendarWeightList.storeCalendarWeightAt(CalendarWeightList.this,
                        calendarWeightReference.getLocalSnapshotTime(),
                        calendarWeightReference.getValue());
            }
            // Reads the window again after the upserts, so the result includes rows just created.
            List<CalendarWeight> calendarWeights = CalendarWeightList.this
                    .getCalendarWeights(this.startDateTime.getMillis(),
                            this.endDateTime.getMillis());
            // Local entries in the range that the remote no longer has are deleted
            if (!calendarWeights.isEmpty()) {
                List<Long> staleDates = new ArrayList<>();
                for (CalendarWeight calendarWeight : calendarWeights) {
                    staleDates.add(Long.valueOf(calendarWeight.getDate()));
                }
                for (CalendarWeightReference reference : weightReferences) {
                    // The Long argument selects List.remove(Object), which removes one matching
                    // date by value; an int would remove by index. Local dates [A, B, C] with
                    // remote [A, C] leave [B], which is then deleted.
                    staleDates.remove(
                            Long.valueOf(reference.getLocalSnapshotTime()));
                }
                Iterator it = staleDates.iterator();
                while (it.hasNext()) {
                    // Each stale date is deleted with its own DELETE query.
                    CalendarWeightList.removeCalendarWeightAt(
                            CalendarWeightList.this,
                            ((Long) it.next()).longValue());
                }
            }
            Set hashSet = new HashSet();
            hashSet.add(PolarFeatureType.CALENDAR_WEIGHT);
            // The reported range is the window's local dates, not the dates of the entries that
            // changed.
            return new SyncTaskResult.Success(true, false, hashSet,
                    this.startDateTime.toLocalDate(), this.endDateTime.toLocalDate());
        }

        public String getName() {
            return "CalendarWeightListSyncTask";
        }

        /**
         * Parses the response into the list shared with call() and then settles mWebFuture.
         */
        private class CalendarWeightListListener extends FlowJsonListener {
            final String requestUrl;
            final List<CalendarWeightReference> weightReferences;

            CalendarWeightListListener(String url,
                                      List<CalendarWeightReference> list) {

                requestUrl = url;
                weightReferences = list;
            }

            /**
             * Both generic overloads cast to JsonResponse and delegate, so a non-JSON response
             * throws ClassCastException here.
             */
            @Override
            public void onResponse(fi.velvotro.polarflow.network.response.RemoteResponse response) {
                onResponse((JsonResponse) response);
            }

            public void onResponse(Object response) {
                onResponse((JsonResponse) response);
            }

            /**
             * A malformed body or a missing weightList fails the future with the JSONException, so
             * the sync is skipped and no local rows are changed.
             */
            public void onResponse(JsonResponse response) {
                try {
                    // Entries parsed before a bad element stay in the shared list, but call()
                    // returns before reading it once the future fails with the JSONException.
                    JSONArray jsonArray = response.getData().getJSONArray("weightList");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        CalendarWeightReference calendarWeightReference = new CalendarWeightReference(
                                jsonArray.getJSONObject(i));
                        weightReferences.add(calendarWeightReference);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mWebFuture.fail(e);
                    return;
                }
                // Completes only after the whole array has been added, so call() sees every entry.
                mWebFuture.complete();
            }

            public void onErrorResponse(VolleyError volleyError) {
                // A JSON parse cause is passed on unwrapped so call() can report Skipped; any
                // other error is logged with the URL and fails the sync.
                if (volleyError.getCause() instanceof JSONException) {
                    mWebFuture.fail((JSONException) volleyError.getCause());
                    return;
                }
                Logger.error(CalendarWeightList.TAG_SYNC,
                        "* Get CalendarWeightList [REMOTE]: " + requestUrl + "\n"
                                + "* Error response:" + volleyError.getMessage());
                mWebFuture.fail(volleyError);
            }
        }
    }
}
