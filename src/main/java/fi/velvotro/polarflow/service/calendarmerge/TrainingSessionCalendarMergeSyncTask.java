/*
 * Merges the user's recorded training sessions into the configured training-session calendar,
 * without reminders. Sessions are taken from a window that ends at the start of tomorrow in UTC.
 * The window starts one month earlier, or at the time the merge was enabled if that is earlier.
 * Deleted sessions are passed along so their events can be removed. Each session becomes an event
 * titled with its sport, lasting the session duration, with the session note as its description.
 */
package fi.velvotro.polarflow.service.calendarmerge;

import android.content.ContentValues;
import android.provider.CalendarContract;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.sports.Sport;
import fi.velvotro.polarflow.data.trainingsession.TrainingSession;
import fi.velvotro.polarflow.data.trainingsession.exercise.ExerciseInterface;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Training;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TrainingSessionCalendarMergeSyncTask extends CalendarMergeSyncTask {
    private static final String TAG = TrainingSessionCalendarMergeSyncTask.class.getSimpleName();

    public TrainingSessionCalendarMergeSyncTask() {
        super(TrainingSession.class.getSimpleName(), TAG);
    }

    @Override
    protected boolean isEnabled() {
        return GoogleCalendarManager.isTrainingSessionMergeEnabled();
    }

    @Override
    protected void disableMerge() {
        UserData.getUserData().getGoogleCalendarData().setTrainingSessionMergeEnabled(false);
    }

    @Override
    protected List<Entity> getEntityList() throws Exception {
        // A negative value means no enable time was stored; the exception makes call() return
        // Failed.
        long enabledTimeStamp = UserData.getUserData().getGoogleCalendarData().getTrainingSessionMergeEnabledTimeStamp();

        if (enabledTimeStamp < 0) {
            throw new IllegalStateException("Merge enabled timestamp should be greater than zero");
        }

        // For example, at 15:00 UTC on the 10th, tomorrow is 00:00 UTC on the 11th, and the
        // default lower bound is 00:00 UTC on the 11th of the previous month.
        DateTime tomorrow = new DateTime(DateTimeZone.UTC).plusDays(1).withTimeAtStartOfDay();
        DateTime dateLastMonth = tomorrow.minusMonths(1);
        DateTime enabled = new DateTime(DateTimeZone.UTC).withMillis(enabledTimeStamp);

        // Moves the lower bound back when the merge was enabled more than a month ago, so all
        // sessions since enabling stay covered.
        if (enabled.isBefore(dateLastMonth)) {
            dateLastMonth = enabled;
        }

        FlowLog.d(TAG, "Get training sessions from " + dateLastMonth.toString());

        List<TrainingSession> ss = EntityManager.getCurrentUser().getTrainingSessionList().getTrainingSessions();
        List<Entity> entityList = new ArrayList<>();

        for (TrainingSession s : ss) {
            // Both date bounds are exclusive, and a deleted session is kept regardless of its
            // date.
            if (s.isDeleted() || (s.getDateAsLong() > dateLastMonth.getMillis()) && s.getDateAsLong() < tomorrow.getMillis()) {
                entityList.add(s);
            }
        }

        return entityList;
    }

    @Override
    protected String getGoogleCalendarId() {
        return UserData.getUserData().getGoogleCalendarData().getCalendarId("google_calendar_training_session");
    }

    @Override
    protected ContentValues getContentValues(Entity entity) throws Exception {
        if (!(entity instanceof TrainingSession)) {
            throw new IllegalArgumentException("Entity should be instance of TrainingSession");
        }

        TrainingSession s = (TrainingSession) entity;
        // A null proto falls through to the null return, which call() logs and skips.
        fi.velvotro.remote.representation.protobuf.TrainingSession.PbTrainingSession p = s.getTrainingSessionProto().getProto();

        if (p != null) {
            Structures.PbSportIdentifier sportIdentifier = null;

            if (p.hasSport()) {
                sportIdentifier = p.getSport();
            }

            // Falls back to the sport of the first exercise when the session proto has none; with
            // no sport at all, null is returned.
            if (sportIdentifier == null) {
                List<? extends ExerciseInterface> exerciseList = s.getExercises();

                if (exerciseList.size() > 0) {
                    Training.PbExerciseBase exercise = exerciseList.get(0).getBaseProto().getProto();

                    if (exercise != null) {
                        sportIdentifier = exercise.getSport();
                    }
                }
            }

            if (sportIdentifier != null) {
                Sport sport = Sport.getSport((int) sportIdentifier.getValue());

                ContentValues values = new ContentValues();

                // Every session uses the device's current zone, and the same id is stored in
                // EVENT_TIMEZONE so call() can rebuild the match key from it.
                String timeZoneId = TimeZone.getDefault().getID();

                // See CalendarMergeSyncTask for removing time zone offset
                values.put(CalendarContract.Events.DTSTART, removeTimeZoneOffset(s.getDateAsLong(), timeZoneId));
                // The end is the session start plus its duration, with the offset taken at that
                // end instant.
                values.put(CalendarContract.Events.DTEND, removeTimeZoneOffset(s.getDateAsLong() + Utils.durationInMillis(p.getDuration()), timeZoneId));
                values.put(CalendarContract.Events.TITLE, BaseApplication.context.getString(R.string.google_calendar_training_session_event_title, sport.getTranslation()));
                values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZoneId);

                // The note is optional, and an event without one gets no description.
                if (p.hasNote()) {
                    values.put(CalendarContract.Events.DESCRIPTION, p.getNote().getText());
                }

                return values;
            }
        }

        return null;
    }

    @Override
    protected boolean useReminder() {
        return false;
    }

    @Override
    protected void setLocalCalendarFound(boolean available) {
        UserData.getUserData().getGoogleCalendarData().setLocalTrainingSessionCalendarFound(available);
    }

    @Override
    protected boolean isLocalCalendarFound() {
        return UserData.getUserData().getGoogleCalendarData().isLocalTrainingSessionCalendarFound();
    }
}
