/*
 * Supplies training sessions to the calendar merge that its base class runs: a repository adapter
 * returns recent sessions, and each becomes event values titled with its translated sport name.
 * Sessions are fetched from one month before the start of the next UTC day, or from the
 * merge-enabled time if that is earlier. A deleted session yields only the match key and time
 * zone, which is enough for the base class to delete its event. The calendar id, settings and
 * merge flags are read from and written to the user data store, and no reminders are added.
 */
package app.calendarsync;

import android.content.ContentValues;
import android.provider.CalendarContract.Events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.ExerciseInterface;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.calendarmerge_models.CalendarMergeData;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.service.calendarmerge.GoogleCalendarManager;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Training;

import timeutil.DateTimeUtils;

import dagger.hilt.android.EntryPointAccessors;

import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TrainingSessionCalendarMergeSyncTask extends CalendarMergeSyncTask {

    /**
     * Resolved from the application's Hilt component when each task instance is created.
     */
    final TrainingSessionDependencies dependencies = EntryPointAccessors.fromApplication(BaseApplication.appContext, TrainingSessionDependencies.class);

    public interface TrainingSessionDependencies {
        TrainingSessionRepositoryCoroutineJavaAdapter getTrainingSessionRepositoryAdapter();

        SportCoroutineAdapter getSportCoroutineAdapter();
    }

    public TrainingSessionCalendarMergeSyncTask() {
        super("TrainingSession", TrainingSessionCalendarMergeSyncTask.class.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    protected List getEntitiesToSync() {
        long mergeEnabledTimestamp = UserDataRepository.getInstance().getFavouriteLibraryStoreInstance()
                .getCalendarMergeEnabledTimestamp();
        // A negative stored timestamp throws; call() invokes this inside its try block, so the run
        // just logs and writes nothing.
        if (mergeEnabledTimestamp < 0) {
            throw new IllegalStateException("Merge enabled timestamp should be greater than zero");
        }

        // The end date that limits retrieval of the data from storage
        DateTime endDate = new DateTime(DateTimeZone.UTC)
                .plusDays(1)
                .withTimeAtStartOfDay();
        // By default, get the training sessions within the past month
        DateTime startDate = endDate.minusMonths(1);

        // Example: on any UTC day, endDate is the next midnight UTC and startDate is the same time
        // one calendar month earlier. A merge enabled two months ago moves startDate back to that
        // enabling instant, so older sessions are included.
        DateTime mergeEnabledDateTime = new DateTime(DateTimeZone.UTC).withMillis(mergeEnabledTimestamp);
        if (mergeEnabledDateTime.isBefore(startDate)) {
            startDate = mergeEnabledDateTime;
        }

        Logger.debug("TrainingSessionCalendarMergeSyncTask", "Get training sessions from " + startDate.toString());
        return dependencies.getTrainingSessionRepositoryAdapter().getDataToGoogleCalendarSync(startDate, endDate);
    }

    @Nullable
    @Override
    protected ContentValues buildContentValues(@NonNull CalendarMergeData data) {
        
        // data.getData() must hold a TrainingSessionInterface; any other type throws here, and the
        // base class's catch ends the run.
        TrainingSessionInterface trainingSession = (TrainingSessionInterface) data.getData();
        fi.velvotro.remote.representation.protobuf.TrainingSession.PbTrainingSession trainingSessionProto
                = trainingSession.getTrainingSessionProto();

        if (trainingSessionProto == null) {
            return null;
        }

        Structures.PbSportIdentifier sportIdentifier = trainingSessionProto.hasSport()
                ? trainingSessionProto.getSport()
                : null;

        // The session's own sport wins; otherwise the first exercise's sport is used, and a
        // session with no exercises leaves it null.
        if (sportIdentifier == null) {
            // TrainingSession does not have a sport identifier, get sport id from exercise base
            List<ExerciseInterface> exercises = trainingSession.getExercises();
            if (exercises.size() > 0) {
                Training.PbExerciseBase exerciseBase = exercises.get(0).getBaseProto();
                if (exerciseBase != null) {
                    sportIdentifier = exerciseBase.getSport();
                }
            }
        }

        ContentValues values = new ContentValues();
        String timeZoneId = TimeZone.getDefault().getID();
        values.put(Events.EVENT_TIMEZONE, timeZoneId);
        values.put(Events._ID, trainingSession.getEcosystemId());

        // _ID and the time zone are set before this check, so a deleted session still carries the
        // match key. Only live sessions need a sport, and a live session without one is skipped by
        // returning null.
        if (data.isDeleted()) {
            return values;
        } else if (sportIdentifier == null) {
            return null;
        }

        SportCoroutineAdapter sportCoroutineAdapter = dependencies.getSportCoroutineAdapter();
        SportReference sport = sportCoroutineAdapter.getSport((int) sportIdentifier.getValue());

        // The parsed instant is shifted by the device zone's offset. In a zone at +2 hours, parsed
        // millis M give DTSTART M minus 7,200,000, and DTEND adds the session duration before the
        // same shift.
        long utcMillis = DateTime.parse(trainingSession.getDateTimeString()).getMillis();
        values.put(Events.DTSTART, convertToUtcMillis(utcMillis, timeZoneId));
        values.put(Events.DTEND, convertToUtcMillis(utcMillis + DateTimeUtils
                .durationToMillis(trainingSessionProto.getDuration()), timeZoneId));

        // The title comes from a string resource with the translated sport name as its argument.
        values.put(Events.TITLE, BaseApplication.appContext
                .getString(R.string.calendar_event_training_session_title,
                        sportCoroutineAdapter.getTranslation(sport.getSportId())));

        if (trainingSessionProto.hasNote()) {
            values.put(Events.DESCRIPTION, trainingSessionProto.getNote().getText());
        }
        
        return values;
    }

    @Override
    public String getName() {
        return "TrainingSessionCalendarMergeSyncTask";
    }

    @Nullable
    @Override
    protected String getGoogleCalendarId() {
        return UserDataRepository.getInstance().getFavouriteLibraryStoreInstance()
                .getCalendarId("google_calendar_training_session");
    }

    @Override
    protected boolean isSyncEnabled() {
        return GoogleCalendarManager.isTrainingSessionMergeEnabled();
    }

    @Override
    protected boolean isCalendarVanished() {
        // Reports the stored merge-active flag, the same one setMergeEnabledFlag writes.
        return UserDataRepository.getInstance().getFavouriteLibraryStoreInstance()
                .isTrainingSessionCalendarMergeActive();
    }

    @Override
    protected void disableMerge() {
        // Turns off the stored training-session merge setting.
        UserDataRepository.getInstance().getFavouriteLibraryStoreInstance().setTrainingSessionMergeEnabled(false);
    }

    @Override
    protected void setMergeEnabledFlag(boolean enabled) {
        UserDataRepository.getInstance().getFavouriteLibraryStoreInstance().setTrainingSessionCalendarMergeActive(enabled);
    }

    @Override
    protected boolean shouldAddReminder() {
        return false;
    }
}
