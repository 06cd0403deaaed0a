/*
 * Deletes a user's locally stored data older than a cutoff a whole number of years before today,
 * as an AsyncTask that can show a progress dialog. onPreExecute may show the dialog,
 * doInBackground calls run, and onPostExecute calls postRun and then dismisses the dialog. run
 * deletes activity data and activity samples with raw SQL built from format templates. It hands
 * other data types to repository adapters obtained through a Hilt entry point, clears list-owned
 * entities through deleteListEntity, and then runs an internal storage cleaning task. Every raw
 * query goes through executeQuery, which adds to the query count, the SQL time and the last SQL
 * failure, all kept in fields.
 */
package fi.velvotro.polarflow.data.update.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.AsyncTask;

import com.orm.SugarRecord;
import com.orm.util.NamingHelper;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.login.StartUpTaskRunner;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.activity.ActivitySamples;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.awards.AwardRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.data.balance.UserPhysicalInformationSnapshot;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.jumptest.JumpTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTarget;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.ConfirmDialogFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

import dagger.hilt.android.EntryPointAccessors;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocalDataCleaningAsyncTask extends AsyncTask<Void, String, Void> implements StartUpTaskRunner.PostRunCallback {
    private static final String ACTIVITY_SAMPLES_SQL_NAME = "ACTIVITY_SAMPLES";
    private static final String DAILY_ACTIVITY_SAMPLES_LIST_SQL_NAME = "DAILY_ACTIVITY_SAMPLES_LIST";
    private static final String PHYSDATA_SNAPSHOT_LIST_SQL_NAME = "PHYSDATA_SNAPSHOT_LIST";
    private static final String CALENDAR_WEIGHT_LIST_SQL_NAME = "CALENDAR_WEIGHT_LIST";
    private static final String TRAINING_SESSION_LIST_SQL_NAME = "TRAINING_SESSION_LIST";
    private static final String TRAINING_SESSION_TARGET_LIST_SQL_NAME = "TRAINING_SESSION_TARGET_LIST";
    /**
     * The templates are filled with String.format, so ids and the already quoted cutoff become
     * part of the SQL text rather than bound arguments.
     */
    private static final String QUERY_DELETE_ACTIVITY_DATA_ENTITY = "DELETE FROM ACTIVITY_DATA WHERE USER = %s AND DATE < %s";
    private static final String QUERY_DELETE_ACTIVITY_DATA_ENTITY_WITH_FIELD = "DELETE FROM %s WHERE ACTIVITY_DATA IN (SELECT ID FROM ACTIVITY_DATA WHERE USER = %s AND DATE < %s)";
    private static final String QUERY_DELETE_ENTITY = "DELETE FROM %s WHERE %s = %s AND DATE < %s";
    /**
     * Argument order is target table, target column, selected column, source table, list column,
     * list id, cutoff. It serves both for protos referenced by an entity column (target column ID)
     * and for children pointing at an entity (selected column ID).
     */
    private static final String QUERY_DELETE_ENTITY_WITH_FIELD = "DELETE FROM %s WHERE %s IN (SELECT %s FROM %s WHERE %s = %s AND DATE < %s)";
    /**
     * Deletes proto rows referenced from a child table whose parent entities belong to one list
     * and are older than the cutoff. Arguments are proto table, proto column, child table, child
     * parent column, entity table, list column, list id and cutoff.
     */
    private static final String QUERY_DELETE_PROTO_FIELD_FROM_ONE_TO_MANY = "DELETE FROM %s WHERE ID IN (SELECT %s FROM %s WHERE %s IN (SELECT ID FROM %s WHERE %s = %s AND DATE < %s))";
    /**
     * Matches the same rows as QUERY_DELETE_ENTITY, for example "TRAINING_SESSION_TARGET_LIST = 5
     * AND DATE < <cutoff>", and is used to count rows before and after deleting.
     */
    private static final String WHERE_CLAUSE_ENTITY_COUNT = "%s = %s AND DATE < %s";
    private final static String TAG = "LocalDataCleaningAsyncTask";

    /**
     * Milliseconds; a progress dialog that is shown stays up at least this long, because run pads
     * short runs with a sleep.
     */
    public static final long MIN_CLEANING_TIME_WITH_PROGRESS_DIALOG = 500;
    public static final String ACTION_LOCAL_DATA_CLEANING_STARTED = "fi.velvotro.polarflow.data.ACTION_LOCAL_DATA_CLEANING_STARTED";

    private final Context context;
    private final User user;
    private final LocalDate deleteBeforeDate;
    private final boolean useProgressDialog;
    /**
     * Set only in onPreExecute when useProgressDialog is true; run checks it to decide whether to
     * pad with a sleep.
     */
    private ProgressDialog dialog = null;
    private final CleanInternalStorageStartUpTask mCleanInternalStorageTask;

    /**
     * Updated by executeQuery and logged at the end of run.
     */
    private int queries = 0;
    private long sqlTime = 0;
    /**
     * Holds only the most recent failure, since each later failure overwrites it.
     */
    private SQLException sqlException = null;

    public LocalDataCleaningAsyncTask(Context context, User user, int keepYears, boolean useProgressDialog) {
        // The cutoff is fixed here from today's date, so a delay before execution does not move
        // it. For example, keepYears 2 keeps data dated from today minus two years onward.
        if (keepYears <= 0) {
            throw new IllegalArgumentException("Years to keep must be greater than zero");
        }

        this.context = context;
        this.user = user;
        this.deleteBeforeDate = LocalDate.now().minusYears(keepYears);
        this.useProgressDialog = useProgressDialog;
        this.mCleanInternalStorageTask = new CleanInternalStorageStartUpTask();
    }

    @Override
    protected void onPreExecute() {
        if (useProgressDialog) {
            dialog = ConfirmDialogFactory.showProgressDialog(context);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        run();
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // postRun runs on the main thread before the dialog is dismissed.
        postRun();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void postRun() {
        AppLogger.debug(TAG, "Cleaning finished");
        mCleanInternalStorageTask.postRun();
    }

    @Override
    public void run() {
        AppLogger.debug(TAG, "Start cleaning");
        // The same cutoff, the start of the day in UTC, is built in three forms: a quoted ISO
        // date-time, a quoted plain date, and epoch millis. Each deletion below is given one
        // particular form.
        final DateTime deleteBeforeDateTime = deleteBeforeDate.toDateTimeAtStartOfDay(DateTimeZone.UTC);
        final String deleteBeforeDateTimeString = "\"" + deleteBeforeDateTime.toString(ISODateTimeFormat.dateTime().withZoneUTC()) + "\"";
        final String deleteBeforeDateString = "\"" + deleteBeforeDate + "\"";
        final long deleteBeforeDateTimeInMillis = deleteBeforeDateTime.getMillis();

        long timeStart = System.currentTimeMillis();

        // This local DateTime hides the LocalDate field. It is parsed back from the ISO string
        // with the quotes removed and passed to the training session, orthostatic and jump test
        // adapters, while this.deleteBeforeDate stays the LocalDate.
        DateTime deleteBeforeDate = new DateTime(deleteBeforeDateTimeString.replace("\"", ""));

        AppLogger.debug(TAG, "Clean data older than " + this.deleteBeforeDate);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOCAL_DATA_CLEANING_STARTED));

        // Activity data is compared against the quoted plain date. Its SQL failures go into
        // sqlException rather than ending run.
        deleteActivityData(deleteBeforeDateString);

        HiltEntryPoint hiltEntryPoint = EntryPointAccessors.fromApplication(BaseApplication.instance, LocalDataCleaningAsyncTask.HiltEntryPoint.class);

        hiltEntryPoint.getAutomaticSamplesCoroutineJavaAdapter().deleteAutomaticSamplesBeforeDate(this.deleteBeforeDate);

        hiltEntryPoint.getTrainingSessionRepositoryAdapter().cleanTrainingSessionProtoData(deleteBeforeDate);

        SugarRecord targetList = user.getTrainingSessionTargetList();
        // If the target list or its id is missing, the targets are kept, a warning is logged and
        // the rest of the cleaning continues.
        if (targetList != null && targetList.getId() != null) {
            deleteListEntity(TrainingSessionTarget.class,
                    TRAINING_SESSION_TARGET_LIST_SQL_NAME,
                    targetList.getId().toString(),
                    deleteBeforeDateTimeString);
        } else {
            AppLogger.warn(TAG, "Failed to delete training session targets because the target list or the list id was null.");
        }

        hiltEntryPoint.getFitnessTestCoroutineJavaAdapter().deleteFitnessTestsBefore(deleteBeforeDateTimeString);
        hiltEntryPoint.getOrthostaticTestCoroutineJavaAdapter().deleteOrthostaticTestsBefore(deleteBeforeDate);
        hiltEntryPoint.getJumpTestCoroutineJavaAdapter().deleteJumpTestsBefore(deleteBeforeDate);
        hiltEntryPoint.getRrRecordingTestCoroutineJavaAdapter().deleteRrRecordingTestsBefore(deleteBeforeDateTimeString);

        AwardRepositoryCoroutineJavaAdapter awardCoroutineJavaAdapter = hiltEntryPoint.getAwardCoroutineJavaAdapter();
        awardCoroutineJavaAdapter.deleteEventAwardsBefore(deleteBeforeDateTimeString);
        awardCoroutineJavaAdapter.deleteWeeklyAwardsBefore(deleteBeforeDateTimeString);
        // Physical information snapshots and calendar weights are compared against the cutoff as
        // epoch millis, not as a date string.
        deleteListEntity(UserPhysicalInformationSnapshot.class, PHYSDATA_SNAPSHOT_LIST_SQL_NAME, user.getPhysdataSnapshotList().getId().toString(), String.valueOf(deleteBeforeDateTimeInMillis));
        deleteListEntity(CalendarWeight.class, CALENDAR_WEIGHT_LIST_SQL_NAME, user.getCalendarWeightList().getId().toString(), String.valueOf(deleteBeforeDateTimeInMillis));

        // Runs after all database deletions, on the same background thread.
        mCleanInternalStorageTask.run();

        long totalTime = System.currentTimeMillis() - timeStart;
        AppLogger.debug(TAG, "Total of " +  queries + " queries");
        AppLogger.debug(TAG, "SQL queries took " +  sqlTime + " ms");
        AppLogger.debug(TAG, "Other work took " +  (totalTime - sqlTime) + " ms");
        AppLogger.debug(TAG, "Total time spent " +  totalTime + " ms");

        // For example, a run of 120 ms with a dialog showing sleeps for 380 ms. An interruption
        // only prints the stack trace and ends the wait early.
        if (totalTime < MIN_CLEANING_TIME_WITH_PROGRESS_DIALOG && dialog != null) {
            try {
                Thread.sleep(MIN_CLEANING_TIME_WITH_PROGRESS_DIALOG - totalTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Child rows are selected through ACTIVITY_DATA ids, so they must go before the ACTIVITY_DATA
     * rows themselves. Otherwise the subqueries would find nothing and the children would remain.
     */
    private void deleteActivityData(String deleteBeforeDateString) {
        AppLogger.debug(TAG, "######## Deleting activity data");
        final String userId = Long.toString(user.getId());
        // The list id scopes both the activity samples protos and the activity samples.
        final String dailyActivitySamplesListId = user.dailyActivitySamplesList.getId().toString();

        // Delete sleep data
        String sleepDataTableName = NamingHelper.toSQLNameDefault("SleepData");
        String queryDeleteSleepDataEntities = String.format(QUERY_DELETE_ACTIVITY_DATA_ENTITY_WITH_FIELD, sleepDataTableName, userId, deleteBeforeDateString);
        executeQuery(queryDeleteSleepDataEntities);

        // DeleteInActivityTriggerInfo
        String inActivityTriggerTableName = NamingHelper.toSQLNameDefault("InActivityTriggerInfo");
        String queryDeleteInTriggerEntities = String.format(QUERY_DELETE_ACTIVITY_DATA_ENTITY_WITH_FIELD, inActivityTriggerTableName, userId, deleteBeforeDateString);
        executeQuery(queryDeleteInTriggerEntities);

        // Delete Activity data entities
        String queryDeleteDataEntities = String.format(QUERY_DELETE_ACTIVITY_DATA_ENTITY, userId, deleteBeforeDateString);
        executeQuery(queryDeleteDataEntities);

        // Delete Activity samples ProtoEntities
        String queryDeleteProto = String.format(QUERY_DELETE_ENTITY_WITH_FIELD, NamingHelper.toSQLNameDefault("ActivitySamplesProto"), ACTIVITY_SAMPLES_SQL_NAME, "ID", ACTIVITY_SAMPLES_SQL_NAME, DAILY_ACTIVITY_SAMPLES_LIST_SQL_NAME, dailyActivitySamplesListId, deleteBeforeDateString);
        executeQuery(queryDeleteProto);

        // Delete Activity samples
        deleteListEntity(ActivitySamples.class, DAILY_ACTIVITY_SAMPLES_LIST_SQL_NAME, dailyActivitySamplesListId, deleteBeforeDateString);

        AppLogger.debug(TAG, "######## Activity data deleted");
    }

    /**
     * Expects the entity table to have a column named after listTableName and a DATE column
     * comparable with the given cutoff string. Referenced protos, then the protos of one-to-many
     * children, then the children, and last the entities are deleted. Every inner query selects
     * from the entity table, so the entities go last.
     */
    private <T extends Entity> void deleteListEntity(Class<T> entityClass, String listTableName, String listId, String deleteBeforeDateString, OneToMany ... otm) {
        String entityTableName = NamingHelper.toSQLNameDefault(entityClass.getSimpleName());
        String whereCountClause = String.format(WHERE_CLAUSE_ENTITY_COUNT, listTableName, listId, deleteBeforeDateString);

        // not interested in any delete if there is no entities
        long countPreDelete = SugarRecord.count(entityClass, whereCountClause, null);
        AppLogger.debug(TAG, "*****\nStart cleaning for " + listTableName + " entities (count pre delete " + countPreDelete + ")");
        AppLogger.debug(TAG, "Count query: " + whereCountClause);
        if (countPreDelete > 0) {
            // Delete one-to-one Proto fields
            Field[] sugarTableFields = entityClass.getDeclaredFields();
            List<Field> protoFields = getProtoEntityFields(sugarTableFields);
            for (Field f : protoFields) {
                String protoFieldName = NamingHelper.toSQLNameDefault(f.getName());
                // With NamingHelper's upper snake-case names, a field fooProto of type FooProto
                // gives DELETE FROM FOO_PROTO WHERE ID IN (SELECT FOO_PROTO FROM <entity table>
                // WHERE <list column> = id AND DATE < cutoff).
                String queryDeleteProto = String.format(QUERY_DELETE_ENTITY_WITH_FIELD,
                        NamingHelper.toSQLNameDefault(f.getType().getSimpleName()),
                        "ID",
                        protoFieldName,
                        entityTableName,
                        listTableName,
                        listId,
                        deleteBeforeDateString);
                executeQuery(queryDeleteProto);
            }

            // Delete "one to many" entities and its Proto fields
            for (OneToMany oneToMany : otm) {
                String oneToManyTableName = NamingHelper.toSQLNameDefault(oneToMany.entityClass.getSimpleName());

                Field[] oneToManySugarTableFields = oneToMany.entityClass.getDeclaredFields();
                List<Field> oneToManyProtoFields = getProtoEntityFields(oneToManySugarTableFields);
                for (Field f : oneToManyProtoFields) {
                    String protoFieldName = NamingHelper.toSQLNameDefault(f.getName());
                    // Child protos are deleted before the children, because this query reads the
                    // child table to find them.
                    String queryDeleteCalendarWeightsProto = String.format(QUERY_DELETE_PROTO_FIELD_FROM_ONE_TO_MANY,
                            NamingHelper.toSQLNameDefault(f.getType().getSimpleName()),
                            protoFieldName,
                            oneToManyTableName,
                            oneToMany.fieldSQLName,
                            entityTableName,
                            listTableName,
                            listId,
                            deleteBeforeDateString);
                    executeQuery(queryDeleteCalendarWeightsProto);
                }
                String queryDeleteCalendarWeights = String.format(QUERY_DELETE_ENTITY_WITH_FIELD,
                        oneToManyTableName,
                        oneToMany.fieldSQLName,
                        "ID",
                        entityTableName,
                        listTableName,
                        listId,
                        deleteBeforeDateString);
                executeQuery(queryDeleteCalendarWeights);
            }

            // Delete entities
            String queryDeleteEntities = String.format(QUERY_DELETE_ENTITY,
                    entityTableName,
                    listTableName,
                    listId,
                    deleteBeforeDateString
            );
            executeQuery(queryDeleteEntities);

            // The count after deleting is only logged; nothing checks that it reached zero.
            long countPostDelete = SugarRecord.count(entityClass, whereCountClause, null);
            AppLogger.debug(TAG, "Count post delete: " + countPostDelete);
        }
        AppLogger.debug(TAG, "*****");
    }

    /**
     * Returns the fields whose declared type is ProtoEntity or a subtype of it. A null array gives
     * an empty list.
     */
    private List<Field> getProtoEntityFields(Field[] sugarTableFields) {
        List<Field> protoEntityFields = new ArrayList<>();
        if(sugarTableFields != null) {
            for (Field f : sugarTableFields) {
                if (ProtoEntity.class.isAssignableFrom(f.getType())) {
                    protoEntityFields.add(f);
                }
            }
        }

        return protoEntityFields;
    }

    /**
     * A failing query does not stop the cleaning. It is recorded and logged, and it still counts
     * toward queries and sqlTime.
     */
    private void executeQuery(String query) {
        AppLogger.debug(TAG, "Query: " + query);

        long startTime = System.currentTimeMillis();
        try {
            SugarRecord.executeQuery(query);
        } catch (SQLException e) {
            sqlException = e;
            AppLogger.error("Failed to execute query: ", query);
        }
        sqlTime += System.currentTimeMillis() - startTime;
        queries++;

        AppLogger.debug(TAG, "Executing took " + (System.currentTimeMillis() - startTime) + " ms");
    }

    /**
     * Returns null if every query succeeded, otherwise the last failure.
     */
    SQLException getSqlException() {
        return sqlException;
    }

    LocalDate getDeleteBeforeDate() {
        return deleteBeforeDate;
    }

    /**
     * A child entity class together with the name of its column that holds the parent entity's ID.
     */
    private static class OneToMany {
        private final Class entityClass;
        private final String fieldSQLName;

        OneToMany(Class entityClass, String fieldSQLName) {
            this.entityClass = entityClass;
            this.fieldSQLName = fieldSQLName;
        }
    }

    /**
     * Resolved from the application in run. Each getter supplies one of the repository adapters
     * that delete a data type for the given cutoff.
     */
    public interface HiltEntryPoint {
        TrainingSessionRepositoryCoroutineJavaAdapter getTrainingSessionRepositoryAdapter();
        AutomaticSamplesRepositoryCoroutineJavaAdapter getAutomaticSamplesCoroutineJavaAdapter();
        FitnessTestCoroutineJavaAdapter getFitnessTestCoroutineJavaAdapter();
        OrthostaticTestCoroutineJavaAdapter getOrthostaticTestCoroutineJavaAdapter();
        JumpTestCoroutineJavaAdapter getJumpTestCoroutineJavaAdapter();
        RrRecordingTestCoroutineJavaAdapter getRrRecordingTestCoroutineJavaAdapter();
        AwardRepositoryCoroutineJavaAdapter getAwardCoroutineJavaAdapter();
    }
}
