/*
 * Migrates each user's daily activity samples from the old per-day tables into the newer
 * ActivitySamples proto storage, attaching that day's activity goal, and then empties the old
 * tables. runTask walks every User, reads the samples linked to the user's
 * DailyActivitySamplesList, and writes each sample that has proto data through
 * updateOrCreateActivitySamplesProto. For days other than today it also copies or builds an
 * identifier proto. getActivityGoalMap builds a date-keyed lookup of goal protos from the user's
 * DailyActivitySummary rows before the samples loop reads from it. deleteOldTables must run last
 * because the migration reads those same tables.
 */
package fi.velvotro.polarflow.data.update.task;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.activity.ActivityData;
import fi.velvotro.polarflow.data.activity.ActivitySamplesProto;
import fi.velvotro.polarflow.data.activity.DailyActivity;
import fi.velvotro.polarflow.data.activity.DailyActivityHelper;
import fi.velvotro.polarflow.data.activity.DailyActivitySamples;
import fi.velvotro.polarflow.data.activity.DailyActivitySamplesList;
import fi.velvotro.polarflow.data.activity.DailyActivitySamplesProtoEntity;
import fi.velvotro.polarflow.data.activity.DailyActivitySummary;
import fi.velvotro.polarflow.data.activity.InactivityTrigger;
import fi.velvotro.polarflow.data.update.UpdateTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.remote.representation.protobuf.ActivitySamples;
import fi.velvotro.remote.representation.protobuf.DailyActivityGoal;
import fi.velvotro.remote.representation.protobuf.Identifier;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class ActivityDataMigration extends UpdateTask {
    /**
     * Builds one goal proto per summary, keyed by LocalDate.toString() in yyyy-MM-dd form. If two
     * summaries share a date, the later one overwrites the earlier in the table.
     */
    private Hashtable<String, DailyActivityGoal.PbDailyActivityGoal> getActivityGoalMap(User user) {
        List<DailyActivity> useractivityList = SugarRecord.find(DailyActivity.class, "USER_ID = ?", user.getId().toString());
        DailyActivity[] dailyActivityArray = new DailyActivity[useractivityList.size()];
        useractivityList.toArray(dailyActivityArray);
        List<DailyActivitySummary> dailyActivitySummaryList = DailyActivitySummary.getDailyActivitySummariesFor(dailyActivityArray);

        // This builder is created once outside the loop, so every goal proto built from it carries
        // the same lastModified timestamp.
        DailyActivityGoal.PbDailyActivityGoal.Builder goalBuilder = DailyActivityGoal.PbDailyActivityGoal.newBuilder()
                .setGoalType(DailyActivityGoal.PbDailyActivityGoal.PbActivityGoalType.ACTIVITY_GOAL_DAILY_ACTIVITY)
                .setLastModified(DateTimeUtils.now());
        DailyActivityGoal.PbActivityMetMinGoal.Builder metminBuilder = DailyActivityGoal.PbActivityMetMinGoal.newBuilder();
        Hashtable<String, DailyActivityGoal.PbDailyActivityGoal> goalHashtable = new Hashtable<>();
        for (DailyActivitySummary summary : dailyActivitySummaryList) {
            LocalDate date = (new DateTime(summary.date)).toLocalDate();
            // Both builders are reused across iterations. A summary whose activityGoal is 0 or
            // negative therefore keeps the met-min goal from the last earlier summary with a
            // positive goal. If there is none yet, the built proto simply has no met-min goal.
            if (summary.activityGoal > 0) {
                goalBuilder.setActivityMetminGoal(metminBuilder.setGoal(summary.activityGoal).build());
            }
            goalHashtable.put(date.toString(), goalBuilder.build());
        }
        return goalHashtable;
    }

    private void deleteOldTables() {
        SugarRecord.deleteAll(DailyActivity.class);
        SugarRecord.deleteAll(DailyActivitySamples.class);
        SugarRecord.deleteAll(DailyActivitySamplesProtoEntity.class);
        SugarRecord.deleteAll(InactivityTrigger.class);
        SugarRecord.deleteAll(DailyActivitySummary.class);
        SugarRecord.deleteAll(DailyActivityHelper.class);
    }

    /**
     * Always returns true once the loop finishes; users without a samples list, and samples
     * without proto data, are passed over but still lost when the old tables are cleared.
     */
    @Override // fi.velvotro.polarflow.data.update.UpdateTask
    public boolean runTask() {
        DailyActivitySamplesList activitySamplesList;
        Iterator<User> it = SugarRecord.findAll(User.class);
        while (it.hasNext()) {
            User user = it.next();
            if ((activitySamplesList = user.dailyActivitySamplesList) != null) {
                // Samples are matched to the user through the foreign key column holding the
                // list's database id.
                List<DailyActivitySamples> samplesList = SugarRecord.find(DailyActivitySamples.class, "DAILY_ACTIVITY_SAMPLES_LIST = ?", activitySamplesList.getId().toString());
                // Built once per user before the samples loop so that each sample's goal lookup is
                // a plain hash hit.
                Hashtable<String, DailyActivityGoal.PbDailyActivityGoal> goalHashtable = getActivityGoalMap(user);
                Iterator<DailyActivitySamples> samplesIterator = samplesList.iterator();
                while (samplesIterator.hasNext()) {
                    DailyActivitySamples sample = samplesIterator.next();
                    // Treats an ecosystemId of 0 or below as absent, so no identifier is
                    // synthesized from it.
                    boolean hasEcosystemId = sample.ecosystemId > 0;
                    ProtoEntity identifierProtoEntity = sample.getIdentifier();
                    ProtoEntity protoEntity = sample.getProtoEntity();
                    if (protoEntity != null && protoEntity.hasData()) {
                        byte[] activityProtoBytes = ((ActivitySamples.PbActivitySamples) protoEntity.getProto()).toByteArray();
                        // The old proto's bytes are re-stored under the user's samples list for
                        // the sample's date. The returned wrapper gives access to both the new
                        // ActivitySamples row and its proto.
                        ActivitySamplesProto activitySamplesProto = fi.velvotro.polarflow.data.activity.ActivitySamples.updateOrCreateActivitySamplesProto(activitySamplesList, sample.date, "service", "ASAMPL0.BPB", activityProtoBytes);
                        fi.velvotro.polarflow.data.activity.ActivitySamples activitySamples = activitySamplesProto.getActivitySamples();
                        String date = activitySamples.getDate();
                        // Today's samples are left without an identifier, so the day still in
                        // progress gets no copied or synthesized identifier.
                        boolean isTodayActivitySamples = date.equals(LocalDate.now().toString());
                        if (!isTodayActivitySamples) {
                            // An existing identifier proto is copied as is; only when none exists
                            // and the sample has a positive ecosystemId is a fresh identifier
                            // built with created and lastModified set to now.
                            if (identifierProtoEntity != null && identifierProtoEntity.getProto() != null) {
                                Identifier.PbIdentifier pbIdentifier = (Identifier.PbIdentifier) identifierProtoEntity.getProto();
                                activitySamples.getIdentifier().setProtoBytes(pbIdentifier.toByteArray());
                                activitySamples.getIdentifier().save();
                            } else if (hasEcosystemId) {
                                Identifier.PbIdentifier.Builder identifierBuilder = Identifier.PbIdentifier.newBuilder()
                                        .setCreated(DateTimeUtils.now()).setLastModified(DateTimeUtils.now()).setEcosystemId(sample.ecosystemId);
                                activitySamples.getIdentifier().setProtoBytes(identifierBuilder.build().toByteArray());
                                activitySamples.getIdentifier().save();
                            }
                        }
                        // The key test and the lookup use the same date string, so this yields the
                        // goal for that exact day or null when the user had no summary for it.
                        DailyActivityGoal.PbDailyActivityGoal goalProto = goalHashtable.containsKey(date) ? goalHashtable.get(activitySamples.getDate()) : null;
                        // Hands the migrated samples proto and the matching goal, possibly null,
                        // to ActivityData for storage.
                        ActivityData.setData(activitySamplesProto.getProto(), goalProto);
                    }
                }
            }
        }
        // Deletes every row of the six old tables, including rows the loop skipped, so the
        // migration cannot be re-run from them afterwards.
        deleteOldTables();
        return true;
    }

    /**
     * Threshold handed to the update framework; by the method's name the task targets upgrades
     * from a previous version below 32000.
     */
    @Override // fi.velvotro.polarflow.data.update.UpdateTask
    public int runIfPreviousAppVersionIsLowerThan() {
        return 32000;
    }
}
