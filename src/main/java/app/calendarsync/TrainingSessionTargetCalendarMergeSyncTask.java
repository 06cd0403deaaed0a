/*
 * Supplies training targets to the calendar merge in its base class and asks for a 60-minute
 * reminder on each new event. Every target is read from a DAO and kept if it is deleted, done, or
 * dated later than one day before the current local time. Each kept target becomes event values
 * with its name and translated sport in the title, a start and end shifted by the device zone's
 * offset, and its ecosystem id as _ID. The calendar id, settings and merge flags live in the user
 * data store.
 */
package app.calendarsync;

import android.content.ContentValues;
import android.provider.CalendarContract.Events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget;
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetLegacyDao;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.calendarmerge_models.CalendarMergeData;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.service.calendarmerge.GoogleCalendarManager;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.remote.representation.protobuf.Structures;

import timeutil.DateTimeUtils;

import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TrainingSessionTargetCalendarMergeSyncTask extends CalendarMergeSyncTask {

    public interface TrainingSessionTargetDependencies {
        TrainingSessionTargetLegacyDao getTrainingSessionTargetDao();

        SportCoroutineAdapter getSportCoroutineAdapter();
    }

    /**
     * Resolved from the application's Hilt component when the task is created.
     */
    final TrainingSessionTargetDependencies dependencies =
            EntryPointAccessors.fromApplication(BaseApplication.appContext, TrainingSessionTargetDependencies.class);


    public TrainingSessionTargetCalendarMergeSyncTask() {
        super("TrainingSessionTarget", TrainingSessionTargetCalendarMergeSyncTask.class.getSimpleName());
    }

    @Override
    protected boolean isSyncEnabled() {
        return GoogleCalendarManager.isTargetMergeEnabled();
    }

    @Override
    protected boolean isCalendarVanished() {
        // Returns the stored merge-active flag that setMergeEnabledFlag below writes.
        return UserDataRepository.getInstance().getFavouriteLibraryStoreInstance()
                .isTrainingSessionTargetCalendarMergeActive();
    }

    @Override protected void disableMerge() {
        UserDataRepository.getInstance().getFavouriteLibraryStoreInstance().setTargetMergeEnabled(false);
    }

    @Override
    protected void setMergeEnabledFlag(boolean enabled) {
        UserDataRepository.getInstance().getFavouriteLibraryStoreInstance().setTrainingSessionTargetCalendarMergeActive(enabled);
    }

    @Override
    protected boolean shouldAddReminder() {
        // Each newly created target event gets HAS_ALARM and a 60-minute alert reminder from the
        // base class.
        return true;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    protected List getEntitiesToSync() {
        String timeZoneId = TimeZone.getDefault().getID();
        // The current time is shifted by the device zone's offset, and target dates from
        // parseIsoMillis are compared against it.
        long currentMillis = convertToLocalMillis(System.currentTimeMillis(), timeZoneId);
        long oneDayInMillis = TimeUnit.DAYS.toMillis(1);

        List<TrainingSessionTarget> allTargetsFromDatabase =
                dependencies.getTrainingSessionTargetDao().getAllTargetsFromDatabase();
        List<CalendarMergeData> entitiesToSync = new ArrayList<>();

        for (TrainingSessionTarget entity : allTargetsFromDatabase) {

            fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget trainingSessionTargetProto =
                    entity.getTrainingSessionTargetProto().getProto();
            // A target without a proto is left out entirely, even when deleted.
            if (trainingSessionTargetProto == null) {
                continue;
            }

            // Check if entity should be added or not
            boolean shouldRemove = entity.isDeleted() || trainingSessionTargetProto.getTargetDone();
            // Deleted or done targets are kept whatever their date; others are kept only when
            // dated after now minus 24 hours. Example: a target 30 hours in the past is dropped,
            // while one 10 hours in the past is kept.
            if (shouldRemove || FormatUtils.parseIsoMillis(entity.getDate()) > currentMillis - oneDayInMillis) {
                entitiesToSync.add(new CalendarMergeData(shouldRemove, entity.getDate(), entity));
            }
        }

        return entitiesToSync;
    }

    @Nullable
    @Override protected ContentValues buildContentValues(@NonNull CalendarMergeData data) {
        // data.getData() must hold a TrainingSessionTarget, as built in getEntitiesToSync.
        TrainingSessionTarget entity = (TrainingSessionTarget) data.getData();
        fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget pbData =
                entity.getTrainingSessionTargetProto().getProto();
        if (pbData == null) {
            return null;
        }

        // We pick sport from the target itself or from its first exercise
        List<fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbExerciseTarget> exerciseTargets =
                pbData.getExerciseTargetList();
        Structures.PbSportIdentifier sportIdentifier = pbData.hasSportId()
                ? pbData.getSportId()
                : null;

        // The target's own sport wins; otherwise the first exercise target's sport is used.
        if (sportIdentifier == null && exerciseTargets.size() > 0) {
            sportIdentifier = exerciseTargets.get(0).getSportId();
        }

        // Sport id is required, otherwise we can't create content values
        if (sportIdentifier == null) {
            // Deleted or done targets pass the same checks, so one without a sport id returns null
            // and the base class skips it.
            return null;
        }

        SportCoroutineAdapter sportCoroutineAdapter = dependencies.getSportCoroutineAdapter();
        SportReference sport = sportCoroutineAdapter.getSport((int) sportIdentifier.getValue());

        ContentValues values = new ContentValues();

        // Calculate duration
        long durationInMillis = 0;
        // Duration comes from the target, else from the first exercise target's volume duration,
        // else stays 0.
        if (pbData.hasDuration()) {
            durationInMillis = DateTimeUtils.durationToMillis(pbData.getDuration());

        } else if (exerciseTargets.size() > 0) {
            Structures.PbVolumeTarget volumeTarget = exerciseTargets.get(0).getVolumeTarget();

            if (volumeTarget != null && volumeTarget.hasDuration()) {
                durationInMillis = DateTimeUtils.durationToMillis(volumeTarget.getDuration());
            }
        }

        long startTimeInMillis = FormatUtils.parseIsoMillis(entity.getDate());
        // A zero duration gives a one-hour event, so a start S ends at S plus 3,600,000 ms, while
        // a 45-minute target ends at S plus 2,700,000 ms.
        long endTimeInMillis = durationInMillis == 0
                ? startTimeInMillis + TimeUnit.HOURS.toMillis(1)
                : startTimeInMillis + durationInMillis;

        String timeZoneId = TimeZone.getDefault().getID();
        // In a zone at +2 hours, convertToUtcMillis moves both times 7,200,000 ms earlier.
        values.put(Events.DTSTART, convertToUtcMillis(startTimeInMillis, timeZoneId));
        values.put(Events.DTEND, convertToUtcMillis(endTimeInMillis, timeZoneId));
        values.put(Events.EVENT_TIMEZONE, timeZoneId);
        values.put(Events.TITLE, BaseApplication.appContext
                .getString(R.string.calendar_event_training_session_target_title,
                        pbData.getName().getText(),
                        sportCoroutineAdapter.getTranslation(sport.getSportId())));
        // The ecosystem id is the key the base class uses to find this target's existing event.
        values.put(Events._ID, entity.getEcosystemId());

        if (pbData.hasDescription()) {
            values.put(Events.DESCRIPTION, pbData.getDescription().getText());
        }

        return values;
    }

    @Override
    public String getName() {
        return "TrainingSessionTargetCalendarMergeSyncTask";
    }

    @Nullable
    @Override
    protected String getGoogleCalendarId() {
        return UserDataRepository.getInstance().getFavouriteLibraryStoreInstance()
                .getCalendarId("google_calendar_training_session_target");
    }
}
