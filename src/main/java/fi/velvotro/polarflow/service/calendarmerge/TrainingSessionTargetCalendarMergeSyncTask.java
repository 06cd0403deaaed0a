/*
 * Merges planned training targets into the configured target calendar, adding a 60-minute alert to
 * each newly created event. Targets dated after the current local time minus one day are chosen,
 * along with deleted targets. Each target becomes an event titled with the target name and its
 * sport. The event starts at the target date and lasts the target duration, or the first
 * exercise's volume duration, or one hour when neither is set.
 */
package fi.velvotro.polarflow.service.calendarmerge;

import android.content.ContentValues;
import android.provider.CalendarContract;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.sports.Sport;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.remote.representation.protobuf.Structures;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TrainingSessionTargetCalendarMergeSyncTask extends CalendarMergeSyncTask  {
    private static final String TAG = TrainingSessionTargetCalendarMergeSyncTask.class.getSimpleName();

    public TrainingSessionTargetCalendarMergeSyncTask() {
        super(TrainingSessionTarget.class.getSimpleName(), TAG);
    }

    @Override
    protected boolean isEnabled() {
        return GoogleCalendarManager.isTrainingSessionTargetMergeEnabled();
    }

    @Override
    protected void disableMerge() {
        UserData.getUserData().getGoogleCalendarData().setTrainingSessionTargetMergeEnabled(false);
    }

    @Override
    protected List<Entity> getEntityList() {
        // Targets later than one day back in local time, plus deleted ones
        long yesterday = addTimeZoneOffset(System.currentTimeMillis(), TimeZone.getDefault().getID()) - TimeUnit.DAYS.toMillis(1);

        List<TrainingSessionTarget> stgs = EntityManager.getCurrentUser().getTrainingSessionTargetList().getTrainingSessionTargets();
        List<Entity> entityList = new ArrayList<>();

        for (TrainingSessionTarget t : stgs) {
            // For example, at 10:00 UTC in a +2 h zone, the cutoff is 12:00 UTC-millis on the
            // previous day, and a target must be strictly later than that.
            if (t.isDeleted() || Utils.formatISO8601ToMillis(t.getDate()) > yesterday) {
                entityList.add(t);
            }
        }

        return entityList;
    }

    @Override
    protected String getGoogleCalendarId() {
        return UserData.getUserData().getGoogleCalendarData().getCalendarId("google_calendar_training_session_target");
    }

    @Override
    protected ContentValues getContentValues(Entity entity) throws Exception {
        // call() catches this exception, so a wrong entity type fails the whole pass.
        if (!(entity instanceof TrainingSessionTarget)) {
            throw new IllegalArgumentException("Entity should be instance of TrainingSessionTarget");
        }

        TrainingSessionTarget target = (TrainingSessionTarget) entity;
        fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget t = target.getTrainingSessionTargetProto().getProto();

        // A null proto falls through to the null return, which call() logs and skips.
        if (t != null) {
            List<fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbExerciseTarget> exerciseTargetList = t.getExerciseTargetList();
            Structures.PbSportIdentifier sportIdentifier = null;
            long duration = 0;

            if (t.hasSportId()) {
                sportIdentifier = t.getSportId();
            }

            // The first exercise target's sport is used only when the target itself has none; with
            // neither, null is returned.
            if (sportIdentifier == null && exerciseTargetList.size() > 0) {
                sportIdentifier = exerciseTargetList.get(0).getSportId();
            }

            if (sportIdentifier != null) {
                Sport sport = Sport.getSport((int) sportIdentifier.getValue());

                ContentValues values = new ContentValues();

                // The target's own duration wins, and the first exercise's volume-target duration
                // is used only when the target has none.
                if (t.hasDuration()) {
                    duration = Utils.durationInMillis(t.getDuration());
                } else {
                    if (exerciseTargetList.size() > 0) {
                        Structures.PbVolumeTarget vt = exerciseTargetList.get(0).getVolumeTarget();

                        if (vt != null && vt.hasDuration()) {
                            duration = Utils.durationInMillis(vt.getDuration());
                        }
                    }
                }

                long startTime = Utils.formatISO8601ToMillis(target.getDate());
                long endTime;

                // A zero duration, whether missing or given as zero, becomes one hour; for
                // example, a start at 18:00 ends at 19:00.
                if (duration == 0) {
                    endTime = startTime + TimeUnit.HOURS.toMillis(1);
                } else {
                    endTime = startTime + duration;
                }

                // The device's current zone is stored in EVENT_TIMEZONE so call() can rebuild the
                // same match key from the shifted start.
                String timeZoneId = TimeZone.getDefault().getID();

                // See CalendarMergeSyncTask for removing time zone offset
                values.put(CalendarContract.Events.DTSTART, removeTimeZoneOffset(startTime, timeZoneId));
                values.put(CalendarContract.Events.DTEND, removeTimeZoneOffset(endTime, timeZoneId));
                values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZoneId);
                // The title is filled from the target's name text and the sport's translated name.
                values.put(CalendarContract.Events.TITLE, BaseApplication.context.getString(R.string.google_calendar_training_session_target_event_title, t.getName().getText(), sport.getTranslation()));

                if (t.hasDescription()) {
                    values.put(CalendarContract.Events.DESCRIPTION, t.getDescription().getText());
                }

                return values;
            }
        }

        return null;
    }

    @Override
    protected boolean useReminder() {
        // Makes call() set HAS_ALARM and add a reminder row to each inserted event; matched events
        // are updated without adding a reminder.
        return true;
    }

    @Override
    protected void setLocalCalendarFound(boolean available) {
        UserData.getUserData().getGoogleCalendarData().setLocalTrainingSessionTargetCalendarFound(available);
    }

    @Override
    protected boolean isLocalCalendarFound() {
        return UserData.getUserData().getGoogleCalendarData().isLocalTrainingSessionTargetCalendarFound();
    }
}
