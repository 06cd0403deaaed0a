/*
 * Queries, through Sugar ORM, the TrainingSessionTarget rows whose TRAINING_SESSION_TARGET_LIST
 * column equals this list's id. DATE is compared as a string, so the ISO strings built here must
 * match and sort the same way as the stored dates.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget;
import timeutil.DateTimeUtils;

import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class TrainingSessionTargetList extends Entity {
    public static final String TAG = "TargetList";

    public TrainingSessionTargetList() {
        // Default constructor for sugar
    }

    @Override
    public SyncTask syncTask() {
        throw new RuntimeException("Do not call TrainingSessionTargetList.syncTask(); " +
                "Instead, call TrainingTargetService.createSyncTask()");
    }

    /**
     * The timestamp is turned into an ISO string that must equal the stored DATE exactly; deleted
     * rows are left out.
     */
    public List<TrainingSessionTarget> getTrainingTargets(long timestampUtc) {
        String dateStr = DateTimeUtils.toIsoString(timestampUtc);
        String[] args = {String.valueOf(getId()), "0", dateStr};

        return SugarRecord.findWithQuery(TrainingSessionTarget.class,
                "SELECT * FROM TRAINING_SESSION_TARGET WHERE TRAINING_SESSION_TARGET_LIST = ? AND DELETED = ?" +
                        " AND DATE == ?", args);
    }

    /**
     * True when at least one row of this list has the given date and matches the deleted value in
     * args.
     */
    public boolean validTargetExists(String date) {
        String deleted = " 0";
        String[] args = {String.valueOf(getId()), date, deleted};
        List<TrainingSessionTarget> trainingSessionTargetList = SugarRecord.find(
                TrainingSessionTarget.class,
                "TRAINING_SESSION_TARGET_LIST = ? AND DATE = ? AND DELETED = ?", args);
        return trainingSessionTargetList.size() > 0;
    }

    public TrainingSessionTarget getTrainingSessionTarget(long targetId) {
        String[] args = {String.valueOf(getId()), String.valueOf(targetId)};
        List<TrainingSessionTarget> trainingSessionTargetList = SugarRecord.find(
                TrainingSessionTarget.class,
                "TRAINING_SESSION_TARGET_LIST = ? AND ID = ?", args);
        // No match gives null and one match gives the target; two or more throw, because an id
        // must name a single row.
        if (trainingSessionTargetList.isEmpty()) {
            return null;
        } else if (trainingSessionTargetList.size() == 1) {
            return trainingSessionTargetList.get(0);
        } else {
            throw new IllegalStateException("Duplicate training session target test with id " + targetId);
        }
    }

    public TrainingSessionTarget getNextTrainingTarget() {
        String[] args = {String.valueOf(getId()), "0", (DateTime.now(DateTimeZone.UTC)).toString()};
        List<TrainingSessionTarget> tStarget = SugarRecord.findWithQuery(TrainingSessionTarget.class,
                "SELECT * FROM TRAINING_SESSION_TARGET WHERE TRAINING_SESSION_TARGET_LIST = ? AND DELETED = ?" +
                        "AND DATE >= ? ORDER BY DATE", args);
        for (TrainingSessionTarget target : tStarget) {
            if (target.getTrainingSessionTargetProto() != null && target.getTrainingSessionTargetProto().getProto() != null) {
                // A target counts as not done when targetDone is unset or false, and the first
                // such target in date order is returned.
                if (!target.getTrainingSessionTargetProto().getProto().hasTargetDone() || !target.getTrainingSessionTargetProto().getProto().getTargetDone()) {
                    return target;
                }
            } else {
                // Scanning stops at the first target without a readable proto, so null is returned
                // even when later targets are still open.
                break;
            }
        }
        return null;
    }

    public List<TrainingSessionTarget> getTrainingSessionTargetsWithoutCompletedTargets(LocalDate startTime, LocalDate endTime) {
        String deleted = "0";
        // Date range bounds are expressed in UTC
        String[] args = {String.valueOf(getId()), deleted, startTime.toDateTimeAtStartOfDay(DateTimeZone.UTC).toString(), endTime.plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.UTC).minusMillis(1).toString()};

        List<TrainingSessionTarget> targets = SugarRecord.findWithQuery(TrainingSessionTarget.class,
                "SELECT * FROM TRAINING_SESSION_TARGET WHERE TRAINING_SESSION_TARGET_LIST = ? AND DELETED = ? AND DATE >= ? AND DATE <= ? ORDER BY DATE", args);

        Iterator<TrainingSessionTarget> iterator = targets.iterator();
        while (iterator.hasNext()) {
            TrainingSessionTarget target = iterator.next();
            // Each matched target must have a non-null proto holder, because it is dereferenced
            // with no check.
            PbTrainingSessionTarget targetProto = target.getTrainingSessionTargetProto().getProto();

            // Completed targets are removed in place through the iterator; a target whose proto is
            // null is kept.
            if (targetProto != null && targetProto.getTargetDone()) {
                iterator.remove();
            }
        }
        return targets;
    }
}
