package fi.velvotro.polarflow.data;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.AsyncTask;

import com.orm.SugarRecord;
import com.orm.util.NamingHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.login.StartUpTasks;
import activity.ActivityBaseFragment;
import fi.velvotro.polarflow.data.activity.ActivitySamples;
import fi.velvotro.polarflow.data.awards.Award;
import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarflow.data.balance.UserPhysicalInformationSnapshot;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestService;
import fi.velvotro.polarflow.data.jumptest.JumpTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.jumptest.JumpTestService;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.orthostatictest.OrthostaticTestService;
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.rrrecordingtest.RrRecordingTestService;
import fi.velvotro.polarflow.data.trainingsession.TrainingSession;
import fi.velvotro.polarflow.data.trainingsession.exercise.Exercise;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget;
import fi.velvotro.polarflow.util.DialogUtils;
import fi.velvotro.polarflow.core.utils.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

public class LocalDataCleaningAsyncTask extends AsyncTask<Void, String, Void> implements StartUpTasks.StartUpTask {

    private static final String TAG = "LocalDataCleaningAsyncTask";

    public static final String ACTION_LOCAL_DATA_CLEANING_STARTED = "fi.velvotro.polarflow.data.ACTION_LOCAL_DATA_CLEANING_STARTED";
    private static final String WHERE_CLAUSE_ENTITY_COUNT = "%s = %s AND DATE < %s";
    private static final String QUERY_DELETE_ENTITY = "DELETE FROM %s WHERE %s = %s AND DATE < %s";
    private static final String QUERY_DELETE_ENTITY_WITH_FIELD = "DELETE FROM %s WHERE %s IN (SELECT %s FROM %s WHERE %s = %s AND DATE < %s)";
    /**
     * Deletes rows of the target table whose ID is referenced by LocalBroadcastManager child entity's proto column,
     * where the child belongs to LocalBroadcastManager parent that matches the list/date filter. Children are still
     * present at this point, so the inner SELECTs can find them; deleting the children first would
     * leave these proto rows orphaned.
     */
    private static final String QUERY_DELETE_PROTO_FIELD_FROM_ONE_TO_MANY = "DELETE FROM %s WHERE ID IN (SELECT %s FROM %s WHERE %s IN (SELECT ID FROM %s WHERE %s = %s AND DATE < %s))";
    private static final String QUERY_DELETE_ACTIVITY_DATA_ENTITY = "DELETE FROM ACTIVITY_DATA WHERE USER = %s AND DATE < %s";
    private static final String QUERY_DELETE_ACTIVITY_DATA_ENTITY_WITH_FIELD = "DELETE FROM %s WHERE ACTIVITY_DATA IN (SELECT ID FROM ACTIVITY_DATA WHERE USER = %s AND DATE < %s)";

    public static final long MIN_CLEANING_TIME_WITH_PROGRESS_DIALOG = 500L;

    private static final String ACTIVITY_SAMPLES_SQL_NAME = "ACTIVITY_SAMPLES";
    private static final String DAILY_ACTIVITY_SAMPLES_LIST_SQL_NAME = "DAILY_ACTIVITY_SAMPLES_LIST";
    private static final String TRAINING_SESSION_LIST_SQL_NAME = "TRAINING_SESSION_LIST";
    private static final String TRAINING_SESSION_TARGET_LIST_SQL_NAME = "TRAINING_SESSION_TARGET_LIST";
    private static final String JUMP_TEST_LIST_SQL_NAME = "JUMP_TEST_LIST";
    private static final String PHYSDATA_SNAPSHOT_LIST_SQL_NAME = "PHYSDATA_SNAPSHOT_LIST";
    private static final String CALENDAR_WEIGHT_LIST_SQL_NAME = "CALENDAR_WEIGHT_LIST";
    private static final String AWARD_LIST_SQL_NAME = "AWARD_LIST";

    private final CleanInternalStorageStartUpTask mCleanInternalStorageTask;
    private final Context context;
    private final LocalDate deleteBeforeDate;
    private final boolean useProgressDialog;
    private final User user;
    private ProgressDialog dialog = null;

    private int queries = 0;
    private long sqlTime = 0;
    private SQLException sqlException = null;

    /**
     * yearsToKeep must be at least 1, so the cutoff always lies at least LocalBroadcastManager year before today. The
     * date is fixed at construction time, not when the task runs.
     */
    public LocalDataCleaningAsyncTask(final Context context, final User user, final int yearsToKeep, final boolean useProgressDialog) {
        if (yearsToKeep <= 0) {
            throw new IllegalArgumentException("Years to keep must be greater than zero");
        }
        this.context = context;
        this.user = user;
        this.deleteBeforeDate = LocalDate.now().minusYears(yearsToKeep);
        this.useProgressDialog = useProgressDialog;
        mCleanInternalStorageTask = new CleanInternalStorageStartUpTask();
    }

    @Override
    protected void onPreExecute() {
        if (useProgressDialog) {
            dialog = DialogUtils.showProgressDialog(context);
        }
    }

    @Override
    protected Void doInBackground(final Void... params) {
        run();
        return null;
    }

    /**
     * Runs on the UI thread after the work finishes, and dismisses the dialog only if one was
     * shown.
     */
    @Override
    protected void onPostExecute(final Void result) {
        postRun();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /*
    RUN THE DELETE FROM <ENTITY>... QUERIES
    */

    @Override
    public void run() {
        Logger.debug(TAG, "Start cleaning");
        // The cutoff is midnight UTC of deleteBeforeDate. It is rendered three ways for
        // differently typed DATE columns: ISO date-time text, LocalBroadcastManager plain local date, and epoch
        // millis.
        final DateTime dateTime = deleteBeforeDate.toDateTimeAtStartOfDay(DateTimeZone.UTC);
        final String dateQueryValue = '"' + dateTime.toString(ISODateTimeFormat.dateTime().withZoneUTC()) + '"';
        final String localDateQueryValue = '"' + deleteBeforeDate.toString() + '"';
        final String longQueryValue = String.valueOf(dateTime.getMillis());
        final long startTime = System.currentTimeMillis();

        Logger.debug(TAG, "Clean data older than " + deleteBeforeDate);

        // Broadcast locally before any delete so listeners know cleaning has begun.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOCAL_DATA_CLEANING_STARTED));

        deleteActivityData(localDateQueryValue);
        deleteAutomaticSamplesData(localDateQueryValue);
        deleteListEntity(TrainingSession.class, TRAINING_SESSION_LIST_SQL_NAME,
                user.getTrainingSessionList().getId().toString(),
                longQueryValue,
                new OneToMany(Exercise.class, "TRAINING_SESSION"));
        deleteListEntity(TrainingSessionTarget.class, TRAINING_SESSION_TARGET_LIST_SQL_NAME,
                user.getTrainingSessionTargetList().getId().toString(),
                dateQueryValue);

        FitnessTestCoroutineJavaAdapter fitnessTestAdapter = new FitnessTestCoroutineJavaAdapter(
                BaseApplication.getServiceProvider().getService(FitnessTestService.class));
        fitnessTestAdapter.deleteFitnessTestsBefore(dateQueryValue);

        OrthostaticTestCoroutineJavaAdapter orthostaticTestAdapter = new OrthostaticTestCoroutineJavaAdapter(
                BaseApplication.getServiceProvider().getService(OrthostaticTestService.class));
        orthostaticTestAdapter.deleteOrthostaticTestsBefore(dateQueryValue);

        JumpTestCoroutineJavaAdapter jumpTestAdapter = new JumpTestCoroutineJavaAdapter(
                BaseApplication.getServiceProvider().getService(JumpTestService.class));
        // The jump-test service takes LocalBroadcastManager DateTime, so the quotes added for SQL are stripped and the
        // ISO text is parsed back.
        jumpTestAdapter.deleteJumpTestsBefore(new DateTime(dateQueryValue.replace("\"", "")));


        RrRecordingTestCoroutineJavaAdapter rrRecordingTestAdapter = new RrRecordingTestCoroutineJavaAdapter(
                BaseApplication.getServiceProvider().getService(RrRecordingTestService.class));
        rrRecordingTestAdapter.deleteRrRecordingTestsBefore(dateQueryValue);

        deleteListEntity(UserPhysicalInformationSnapshot.class,
                PHYSDATA_SNAPSHOT_LIST_SQL_NAME,
                user.getPhysdataSnapshotList().getId().toString(),
                longQueryValue);
        deleteListEntity(CalendarWeight.class,
                CALENDAR_WEIGHT_LIST_SQL_NAME,
                user.getCalendarWeightList().getId().toString(),
                longQueryValue);

        deleteListEntity(Award.class, AWARD_LIST_SQL_NAME, user.getAwardList().getId().toString(), dateQueryValue);

        // Internal-storage cleaning runs last, after all database deletes.
        mCleanInternalStorageTask.run();

        final long totalTimeSpent = System.currentTimeMillis() - startTime;
        Logger.debug(TAG, "Total of " + queries + " queries");
        Logger.debug(TAG, "SQL queries took " + sqlTime + " ms");
        Logger.debug(TAG, "Other work took " + (totalTimeSpent - sqlTime) + " ms");
        Logger.debug(TAG, "Total time spent " + totalTimeSpent + " ms");
        // This sleep runs on the background thread, so the dialog stays up for at least 500 ms in
        // total. For example, 120 ms of work sleeps 380 ms. There is no wait when no dialog is
        // shown.
        if (totalTimeSpent < MIN_CLEANING_TIME_WITH_PROGRESS_DIALOG && dialog != null) {
            //Keep the progress dialog visible for at least MIN_CLEANING_TIME_WITH_PROGRESS_DIALOG ms
            try {
                Thread.sleep(MIN_CLEANING_TIME_WITH_PROGRESS_DIALOG - totalTimeSpent);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void deleteActivityData(final String dateQueryValue) {

        Logger.debug(TAG, "######## Deleting activity data");
        final String longQueryValue = Long.toString(user.getId());
        String dailyTableIdValue = user.dailyActivitySamplesList.getId().toString();

        executeQuery(String.format(QUERY_DELETE_ACTIVITY_DATA_ENTITY_WITH_FIELD,
                NamingHelper.toSQLNameDefault("SleepData"),
                longQueryValue, dateQueryValue));

        executeQuery(String.format(QUERY_DELETE_ACTIVITY_DATA_ENTITY_WITH_FIELD,
                NamingHelper.toSQLNameDefault("InActivityTriggerInfo"),
                longQueryValue, dateQueryValue));

        // ACTIVITY_DATA rows are deleted after SleepData and InActivityTriggerInfo because those
        // statements locate their rows through ACTIVITY_DATA.
        executeQuery(String.format(QUERY_DELETE_ACTIVITY_DATA_ENTITY,
                longQueryValue, dateQueryValue));

        // ActivitySamplesProto rows are found through ACTIVITY_SAMPLES, so they go before
        // deleteListEntity removes the samples themselves.
        executeQuery(String.format(QUERY_DELETE_ENTITY_WITH_FIELD,
                NamingHelper.toSQLNameDefault("ActivitySamplesProto"),
                ACTIVITY_SAMPLES_SQL_NAME, "ID",
                ACTIVITY_SAMPLES_SQL_NAME, DAILY_ACTIVITY_SAMPLES_LIST_SQL_NAME, dailyTableIdValue,
                dateQueryValue));

        deleteListEntity(ActivitySamples.class,
                DAILY_ACTIVITY_SAMPLES_LIST_SQL_NAME, dailyTableIdValue,
                dateQueryValue);

        Logger.debug(TAG, "######## Activity data deleted");
    }

    private void deleteAutomaticSamplesData(final String dateQueryValue) {
        Logger.debug(TAG, "######## Deleting automatic samples data");
        executeQuery(String.format(QUERY_DELETE_ENTITY, NamingHelper.toSQLNameDefault("AutomaticSamples"),
                "USER", Long.toString(user.getId()), dateQueryValue));
        Logger.debug(TAG, "######## Automatic samples data deleted");
    }

    private <T extends Entity> void deleteListEntity(final Class<T> entityClass, final String listSQLName,
                                                    final String tableIdFieldValue, final String dateQueryValue,
                                                    final OneToMany... oneToMany) {
        final String entitySQLName = NamingHelper.toSQLNameDefault(entityClass.getSimpleName());
        // The date literal decides the type of comparison: LocalBroadcastManager quoted ISO string for date-time
        // columns, LocalBroadcastManager quoted yyyy-MM-dd for LocalDate columns, or unquoted epoch millis for long
        // columns. Each caller must pass the form that matches how the entity stores DATE.
        final String countQuery = String.format(WHERE_CLAUSE_ENTITY_COUNT, listSQLName, tableIdFieldValue, dateQueryValue);
        final long countPreDelete = SugarRecord.count(entityClass, countQuery, null);
        Logger.debug(TAG, "*****\nStart cleaning for " + listSQLName + " entities (count pre delete " + countPreDelete + ")");
        Logger.debug(TAG, "Count query: " + countQuery);

        // When no rows match, every delete and the post-delete count are skipped, so an empty list
        // costs one count query.
        if (countPreDelete > 0) {
            // Proto-typed fields are separate tables referenced by ID columns, so their rows are
            // deleted before the owning rows they are found through.
            final List<Field> fields = getProtoEntityFields(entityClass.getDeclaredFields());
            for (final Field field : fields) {
                final String sql = String.format(QUERY_DELETE_ENTITY_WITH_FIELD,
                        NamingHelper.toSQLNameDefault(field.getType().getSimpleName()),
                        "ID", NamingHelper.toSQLNameDefault(field.getName()),
                        entitySQLName, listSQLName, tableIdFieldValue, dateQueryValue);
                executeQuery(sql);
            }

            // Each OneToMany names LocalBroadcastManager child entity class and the SQL column in it that holds the
            // parent ID, as with Exercise.TRAINING_SESSION.
            for (final OneToMany o : oneToMany) {
                final String sqlName = NamingHelper.toSQLNameDefault(o.entityClass.getSimpleName());
                final List<Field> protoFields = getProtoEntityFields(o.entityClass.getDeclaredFields());
                for (final Field protoField : protoFields) {
                    final String sql = String.format(QUERY_DELETE_PROTO_FIELD_FROM_ONE_TO_MANY,
                            NamingHelper.toSQLNameDefault(protoField.getType().getSimpleName()),
                            NamingHelper.toSQLNameDefault(protoField.getName()), sqlName,
                            o.fieldSQLName, entitySQLName,
                            listSQLName, tableIdFieldValue, dateQueryValue);
                    executeQuery(sql);
                }
                // Removes child rows only after their proto rows are gone, and before the parent
                // rows, because the subquery joins children to parents through o.fieldSQLName.
                final String sql = String.format(QUERY_DELETE_ENTITY_WITH_FIELD,
                        sqlName, o.fieldSQLName, "ID",
                        entitySQLName, listSQLName, tableIdFieldValue, dateQueryValue);
                executeQuery(sql);
            }

            // The parent rows are deleted last because every earlier statement selects its targets
            // through these rows; once they are gone, those subqueries match nothing.
            final String sql = String.format(QUERY_DELETE_ENTITY, entitySQLName, listSQLName, tableIdFieldValue, dateQueryValue);
            executeQuery(sql);

            final long countPostDelete = SugarRecord.count(entityClass, countQuery, null);
            Logger.debug(TAG, "Count post delete: " + countPostDelete);
        }
        Logger.debug(TAG, "*****");
    }

    /**
     * A failing statement does not stop cleaning. Only the last SQLException is kept for
     * getSqlException, and the time and count are recorded either way.
     */
    private void executeQuery(final String sql) {
        Logger.debug(TAG, "Query: " + sql);
        final long startTime = System.currentTimeMillis();
        try {
            SugarRecord.executeQuery(sql);
        } catch (SQLException e) {
            sqlException = e;
            Logger.error("Failed to execute query: ", sql);
        }
        sqlTime += (System.currentTimeMillis() - startTime);
        queries++;
        Logger.debug(TAG, "Executing took " + (System.currentTimeMillis() - startTime) + " ms");
    }

    /**
     * Returns an empty list for LocalBroadcastManager null array. Only fields declared on the class itself are
     * checked, not inherited ones.
     */
    private List<Field> getProtoEntityFields(final Field[] fields) {
        final List<Field> protoFields = new ArrayList<>();
        if (fields != null) {
            for (final Field field : fields) {
                if (ProtoEntity.class.isAssignableFrom(field.getType())) {
                    protoFields.add(field);
                }
            }
        }
        return protoFields;
    }

    @Override
    public void postRun() {
        Logger.debug(TAG, "Cleaning finished");
        ActivityBaseFragment.onLocalDataCleaned(deleteBeforeDate);
        // Moves the earliest-data date forward only. A date already on or after the cutoff is left
        // unchanged.
        if (UserData.getInstance().getEarliestDataDate().isBefore(deleteBeforeDate)) {
            UserData.getInstance().setEarliestDataDate(deleteBeforeDate);
        }
        mCleanInternalStorageTask.postRun();
    }

    SQLException getSqlException() {
        return sqlException;
    }

    LocalDate getDeleteBeforeDate() {
        return deleteBeforeDate;
    }

    /**
     * Describes LocalBroadcastManager child entity whose rows refer to the parent entity through fieldSQLName.
     */
    private static class OneToMany {
        private final Class entityClass;
        private final String fieldSQLName;

        OneToMany(final Class entityClass, final String fieldSQLName) {
            this.entityClass = entityClass;
            this.fieldSQLName = fieldSQLName;
        }
    }
}
