/*
 * Persists one training session as a Sugar ORM record keyed uniquely by its start time. It links
 * the session protobuf, target, physical data, period data and the list it belongs to. Exercises
 * live in the EXERCISE table and are fetched on demand by this record's id, while the ecosystem id
 * is read lazily from the identifier protobuf and cached.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.UserPhysicalInformation;
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetProto;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainingSession extends Entity
{
    private static final String TAG = "TrainingSession";

    private String ecosystemId = null;

    /**
     * Sugar ORM puts a unique constraint on this column, so two sessions cannot share a start
     * time; -1 marks an unset date.
     */
    @Unique
    private long date = -1;

    private long endDate = -1;

    private long lastModified = -1;

    private Identifier identifier = null;

    private TrainingSessionProto tsess = null;

    public UserPhysicalInformation physdata = null;

    public TrainingSessionTargetProto tstProto = null;

    public GenericPeriodProto genericPeriodProto = null;

    public long dailyActivityId;

    public TrainingSessionList trainingSessionList;

    public boolean syncToTrainingComputer = true;

    private boolean updateMaxHrDialogShown = false;

    public boolean movedToRoom = false;

    public String getDate()
    {
        return DateUtils.formatDate(date);
    }

    public long getDateAsLong()
    {
        return date;
    }

    public String getEcosystemId()
    {
        // The value is cached after the first non-null result. If the identifier or its protobuf
        // is missing, the result stays null and is retried on the next call. Once cached, later
        // identifier changes are not reflected.
        if (ecosystemId == null)
        {
            if (this.identifier != null)
            {
                if (this.identifier.getProto() != null)
                {
                    ecosystemId = String.valueOf(this.identifier.getProto().getEcosystemId());
                }
            }
        }
        return ecosystemId;
    }

    public List<Exercise> getExercises()
    {
        // Exercises are matched by this record's id, passed as a bound string argument, and
        // ordered by folder index.
        String selection = "SELECT * FROM EXERCISE where TRAINING_SESSION = ? ORDER BY FOLDER_INDEX";
        List<Exercise> result = SugarRecord.findWithQuery(Exercise.class, selection, String.valueOf(getId()));
        return new ArrayList<>(result);
    }

    public TrainingSessionProto getTrainingSessionProto()
    {
        return tsess;
    }

    public TrainingSessionTargetProto getTrainingSessionTarget() { return tstProto; }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    @Override
    public String toString()
    {
        return "TrainingSession " + DateUtils.formatDate(date);
    }
}
