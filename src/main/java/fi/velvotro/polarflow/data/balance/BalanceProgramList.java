/*
 * Owns a user's balance programs, which point back to it through the BALANCE_PROGRAM_LIST column,
 * and syncs them from the remote "/activities/dailyprogram" endpoint. The sync task blocks on a
 * request whose listener turns the response's activeProgram and previousProgram objects into
 * references. Each reference then creates a new local program or updates the one with the same
 * program id. After that, local programs whose ids the server did not return are deleted. Lookups
 * filter by this list's id and by whether the status equals the ACTIVE code.
 */
package fi.velvotro.polarflow.data.balance;

import com.android.volley.VolleyError;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import fi.velvotro.polarflow.network.response.JsonResponse;

@SuppressWarnings({"CheckReturnValue", "ClassNamePrefixedWithPackageName"})
public class BalanceProgramList extends Entity {

    @Ignore
    private static final String TAG = "BalanceProgramList";

    @Ignore
    private static final String TAG_SYNC = "BalanceProgramListSync";

    // Keys of the response data object; each may hold one program object or JSON null.
    @Ignore
    private static final String  KEY_ACTIVE_PROGRAM = "activeProgram";
    @Ignore
    private static final String  KEY_PREVIOUS_PROGRAM = "previousProgram";

    public BalanceProgramList() {

    }

    // Only programs not yet attached to a list are attached and saved. One already owned by this
    // or another list is left as is and not saved. Setting the list first makes
    // BalanceProgram.save notify EntityManager.
    public void addBalanceProgram(final BalanceProgram program) {
        if (program.getBalanceProgramList() == null) {
            program.setBalanceProgramList(this);
            program.save();
        }
    }

    // With active true it matches status code 1 only; with false it matches every other status,
    // including NOT_SET. The query has no ORDER BY, so when several rows match, the first row
    // returned by the database is used. It returns null when none match.
    public BalanceProgram getBalanceProgram(final boolean active) {
        final String query;
        // Both queries bind the same two arguments; only the comparison operator differs.
        final String [] args = {
                String.valueOf(getId()),
                String.valueOf(BalanceProgram.ProgramStatusType.PROGRAM_STATUS_ACTIVE.getType()),
        };

        if (active) {
            query = "BALANCE_PROGRAM_LIST = ? AND PROGRAM_STATUS = ?";
        }
        else {
            query = "BALANCE_PROGRAM_LIST = ? AND PROGRAM_STATUS != ?";
        }

        final List<BalanceProgram> programs = SugarRecord.find(BalanceProgram.class, query, args);

        if (programs.isEmpty()) {
            return null;
        }

        return programs.get(0);
    }

    // True only when an active program exists and its type is WEIGHT_LOSS; no active program gives
    // false.
    public boolean isWeightLossProgramActive() {
        final BalanceProgram program = getBalanceProgram(true);
        return program != null && program.getActivityTypeEnum() == BalanceProgram.DailyActivityType.WEIGHT_LOSS;
    }

    @Override
    public SyncTask syncTask() {
        return new BalanceProgramSyncTask();
    }

    // Syncs the programs of the enclosing list, using that list's id in every query.
    private class BalanceProgramSyncTask extends LegacySyncTask {
        @Override
        public String getName() {
            return "BalanceProgramSyncTask";
        }

        @Override
        public SyncTaskResult call() throws Exception {
            Logger.debug(TAG_SYNC, "BalanceProgram SyncTask");
            // When the remote is unavailable, the task returns Skipped without touching local
            // programs.
            if (!isRemoteAvailable) {
                return SyncTaskResult.Skipped.INSTANCE;
            }

            // The endpoint path is built from the current user's remote path.
            final String remoteUrl = EntityManager.getCurrentUser().getRemotePath() + "/activities/dailyprogram";
            final List<BalanceProgramReference> balanceProgramReferences = new ArrayList<>();

            final BalanceProgramSyncTaskListener listener = new BalanceProgramSyncTaskListener(remoteUrl,
                    balanceProgramReferences);

            try {
                // Blocks until the listener completes or fails the future. Any failure returns
                // Failed before the create, update and delete steps, so local programs stay
                // unchanged.
                remoteManager.getAsync(remoteUrl, listener).get();
            } catch (final Exception e) {
                Logger.error(TAG_SYNC, "Failed to get balance program list from remote: " + e.getMessage());
                return SyncTaskResult.Failed.INSTANCE;
            }

            // Collects the program ids from the response for the deletion pass below.
            final ArrayList<Long> programsReceived = new ArrayList<>();
            // Handle responses
            for (final BalanceProgramReference reference : balanceProgramReferences) {
                programsReceived.add(reference.programId);
                final String [] args = {
                        String.valueOf(BalanceProgramList.this.getId()),
                        String.valueOf(reference.programId)
                };
                // Gather existing program sugar-item or create a new one.
                final List<BalanceProgram> programs = SugarRecord
                        .find(BalanceProgram.class, "BALANCE_PROGRAM_LIST = ? AND PROGRAM_ID = ?", args);

                // No local row with this program id means a new program is built, attached and
                // saved. Otherwise the first match is updated, and only saved when a field
                // changed.
                if (programs.isEmpty()) {
                    addBalanceProgram(new BalanceProgram(reference));
                }
                else {
                    final BalanceProgram matchingProgram = programs.get(0);
                    matchingProgram.updateProgramIfNeeded(reference);
                }
            }

            //Delete items not in remote SyncList from local DB
            final String [] args = {
                    String.valueOf(BalanceProgramList.this.getId())
            };

            // Reloads every program of this list, including ones just added. A response with
            // neither program therefore deletes all of them. For example, local ids 5, 6 and 7
            // with received ids 6 and 7 delete only 5.
            final List<BalanceProgram> programs = SugarRecord
                    .find(BalanceProgram.class, "BALANCE_PROGRAM_LIST = ?", args);
            for (final BalanceProgram program : programs){
                // The long id is boxed to Long, and contains compares with equals, so values are
                // matched rather than object identity.
                if (!programsReceived.contains(program.getProgramId())){
                    final String [] argsProgram = {
                            String.valueOf(BalanceProgramList.this.getId()),
                            String.valueOf(program.getProgramId())
                    };
                    // Deletes by list id and program id, so several rows sharing that program id
                    // are all removed.
                    SugarRecord.deleteAll(BalanceProgram.class, "BALANCE_PROGRAM_LIST = ? AND PROGRAM_ID = ?", argsProgram);
                }
            }

            return new SyncTaskResult.Success(true, false);
        }

        /**
         * Fills the shared reference list with at most two entries, the active program first, then
         * completes or fails the future that call() waits on.
         */
        private class BalanceProgramSyncTaskListener extends FlowJsonListener {

            String requestUrl;
            List<BalanceProgramReference> balanceProgramReferences;

            public BalanceProgramSyncTaskListener(String requestUrl, List<BalanceProgramReference> balanceProgramReferences) {
                this.requestUrl = requestUrl;
                this.balanceProgramReferences = balanceProgramReferences;
            }

            @Override
            public void onResponse(JsonResponse response) {
                final JSONObject balanceProgramEntry = response.getData();

                try {
                    String programJSONStringsItem;

                    if(balanceProgramEntry.has(KEY_ACTIVE_PROGRAM))
                    {
                        programJSONStringsItem = balanceProgramEntry.getString(KEY_ACTIVE_PROGRAM);
                        // A JSON null comes back from getString as the text "null", so that case
                        // is skipped here. The object is read as its string form and parsed again
                        // below.
                        if (programJSONStringsItem != null && !programJSONStringsItem.equalsIgnoreCase("null")) {
                            //Prepare reference vars to be parsed
                            JSONObject programJSONItem = new JSONObject(programJSONStringsItem);
                            balanceProgramReferences.add(new BalanceProgramReference(programJSONItem));
                        }
                    }

                    if(balanceProgramEntry.has(KEY_PREVIOUS_PROGRAM))
                    {
                        programJSONStringsItem = balanceProgramEntry.getString(KEY_PREVIOUS_PROGRAM);
                        if (programJSONStringsItem != null && !programJSONStringsItem.equalsIgnoreCase("null")) {
                            //Prepare reference vars to be parsed
                            JSONObject programJSONItem = new JSONObject(programJSONStringsItem);
                            balanceProgramReferences.add(new BalanceProgramReference(programJSONItem));
                        }
                    }

                }catch (final JSONException e){
                    // A parse error fails the future, so the sync fails before any local program
                    // is deleted.
                    e.printStackTrace();
                    mWebFuture.fail(e);
                    return;
                }
                // Completes only after both keys are handled, so call() sees the full reference
                // list.
                mWebFuture.complete();
            }

            /**
             * Fails the future in both branches, so call() returns Failed. Only errors whose cause
             * is not a JSONException are logged with the URL.
             */
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.getCause() instanceof JSONException) {
                    mWebFuture.fail((JSONException) error.getCause());
                } else {
                    Logger.error(TAG_SYNC, "* Get BalanceProgramList [REMOTE]: " + requestUrl
                            + "\n* Error response:" + error.getMessage());
                    mWebFuture.fail(error);
                }
            }
        }
    }
}
