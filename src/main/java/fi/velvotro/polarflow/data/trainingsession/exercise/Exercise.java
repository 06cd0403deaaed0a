/*
 * Persistent exercise entity that hangs under a TrainingSession and holds references to fourteen
 * proto entities covering base data, laps, samples, statistics, zones, route and swimming data,
 * phases, target info and transition data. The two-argument constructor records the start time and
 * folder index and then fills the proto fields. Each byte setter then writes into one proto and
 * saves that proto at once. The device path extends the parent session's path with a two-digit
 * folder segment, and syncTask hands the session and this exercise to a new ExerciseSyncTask.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.trainingsession.TrainingSession;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.AbstractSyncTask;

public class Exercise
    extends Entity
{

    private String                       startTime               = null;
    /**
     * The folder index becomes the last segment of getDevicePath.
     */
    private int                          folderIndex             = 0;

    /** The parent training session */
    public TrainingSession               trainingSession;

    /**
     * All proto references start null. Every byte setter below dereferences its field without a
     * null check, so the matching proto must already exist before its setter is called.
     */
    private BaseProto                    baseProto               = null;
    private AutoLapsProto                autoLapsProto           = null;
    private LapsProto                    lapsProto               = null;
    private SamplesProto                 samplesProto            = null;
    private StatisticsProto              statsProto              = null;
    private ZonesProto                   zonesProto              = null;
    private RouteSamplesProto            routeProto              = null;
    private RRSamplesProto               rrSamplesProto          = null;
    private SwimmingSamplesProto         swimSamplesProto        = null;
    private PhasesRepsProto              phasesRepsProto         = null;
    private TargetInfoProto              targetInfoProto         = null;
    private TransitionRouteSamplesProto  transRouteProto         = null;
    private TransitionSamplesProto       transSamplesProto       = null;
    private TransitionRRSamplesProto     transRRSamplesProto     = null;

    /**
     * Leaves startTime null, folderIndex 0 and every proto reference null.
     */
    public Exercise()
    {

    }

    /** Creates the exercise and all corresponding data protos */
    public Exercise(String startTime, int folderIndex)
    {
        setStartTime(startTime);
        setFolderIndex(folderIndex);
        // Create all the corresponding data protos
        this.initializeProtoFields();
    }

    public AutoLapsProto getAutoLapsProto()
    {
        return autoLapsProto;
    }

    public BaseProto getBaseProto()
    {
        return baseProto;
    }

    @Override
    public String getDevicePath()
    {
        // Takes the parent path and appends the folder index, zero-padded to at least two digits.
        // For a session path P, index 3 gives P + "03/", index 12 gives P + "12/", and index 123
        // is not truncated, giving P + "123/". trainingSession must be set before this is called.
        return trainingSession.getDevicePath() + String.format("%02d/", folderIndex);
    }

    public long getExerciseId()
    {
        return getId();
    }

    public int getFolderIndex()
    {
        return folderIndex;
    }

    public LapsProto getLapsProto()
    {
        return lapsProto;
    }

    public PhasesRepsProto getPhasesRepsProto()
    {
        // The phases/reps proto is created on first access. The new proto is saved first and this
        // exercise afterwards, and later calls return the same instance.
        if (this.phasesRepsProto == null)
        {
            this.phasesRepsProto = new PhasesRepsProto();
            this.phasesRepsProto.save();
            this.save();
        }
        
        return phasesRepsProto;
    }

    public RouteSamplesProto getRouteProto()
    {
        return routeProto;
    }

    public RRSamplesProto getRrSamplesProto()
    {
        return rrSamplesProto;
    }

    public SamplesProto getSamplesProto()
    {
        return samplesProto;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public StatisticsProto getStatsProto()
    {
        return statsProto;
    }

    public SwimmingSamplesProto getSwimSamplesProto()
    {
        return swimSamplesProto;
    }

    public int getSyncFrom()
    {
        return syncFrom;
    }

    public TargetInfoProto getTargetInfoProto()
    {
        // Lazy creation works as in getPhasesRepsProto: the new target-info proto is saved, then
        // this exercise.
        if (this.targetInfoProto == null)
        {
            this.targetInfoProto = new TargetInfoProto();
            this.targetInfoProto.save();
            this.save();
        }
        
        return targetInfoProto;
    }

    public TransitionRRSamplesProto getTransRRSamplesProto()
    {
        return transRRSamplesProto;
    }

    public TransitionRouteSamplesProto getTransRouteProto()
    {
        return transRouteProto;
    }

    public TransitionSamplesProto getTransSamplesProto()
    {
        return transSamplesProto;
    }

    public ZonesProto getZonesProto()
    {
        return zonesProto;
    }

    @Override
    public long save()
    {
        return super.save();
    }

    public void setAutoLapsProto(byte[] data)
    {
        // Only the proto is saved here; the exercise row itself is not saved by any of these byte
        // setters.
        autoLapsProto.setProtoBytes(data);
        autoLapsProto.save();
    }

    public void setBaseProto(byte[] data)
    {
        baseProto.setProtoBytes(data);
        baseProto.save();
    }

    public void setFolderIndex(int folderIndex)
    {
        this.folderIndex = folderIndex;
    }

    public void setLapsProto(byte[] data)
    {
        lapsProto.setProtoBytes(data);
        lapsProto.save();
    }

    public void setPhasesRepsProto(byte[] data)
    {
        // The field may still be null if getPhasesRepsProto has not run and nothing else has
        // filled it. Calling that getter first guarantees an instance.
        phasesRepsProto.setProtoBytes(data);
        phasesRepsProto.save();
    }

    public void setRouteProto(byte[] data)
    {
        routeProto.setProtoBytes(data);
        routeProto.save();
    }

    public void setRrSamplesProto(byte[] data)
    {
        rrSamplesProto.setProtoBytes(data);
        rrSamplesProto.save();
    }

    public void setSamplesProto(byte[] data)
    {
        samplesProto.setProtoBytes(data);
        samplesProto.save();
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public void setStatsProto(byte[] data)
    {
        statsProto.setProtoBytes(data);
        statsProto.save();
    }

    public void setSwimSamplesProto(byte[] data)
    {
        swimSamplesProto.setProtoBytes(data);
        swimSamplesProto.save();
    }

    public void setSyncFrom(int syncFrom)
    {
        // syncFrom is not declared in this class; it is state inherited from the Entity hierarchy.
        this.syncFrom = syncFrom;
    }

    public void setTargetInfoProto(byte[] data)
    {
        // As with phases/reps, getTargetInfoProto is the way to make sure this field is non-null
        // before writing.
        targetInfoProto.setProtoBytes(data);
        targetInfoProto.save();
    }

    public void setTransRRSamplesProto(byte[] data)
    {
        transRRSamplesProto.setProtoBytes(data);
        transRRSamplesProto.save();
    }

    public void setTransRouteProto(byte[] data)
    {
        transRouteProto.setProtoBytes(data);
        transRouteProto.save();
    }

    public void setTransSamplesProto(byte[] data)
    {
        transSamplesProto.setProtoBytes(data);
        transSamplesProto.save();
    }

    public void setZonesProto(byte[] data)
    {
        zonesProto.setProtoBytes(data);
        zonesProto.save();
    }

    @Override
    public AbstractSyncTask syncTask()
    {
        // Each call builds a fresh task that carries the parent session and this exercise.
        return new ExerciseSyncTask(trainingSession, this);
    }

    @Override
    public String toString()
    {
        // This dereferences trainingSession, so an exercise with no parent throws a
        // NullPointerException when printed.
        return "Exercise [trainingSession=" + trainingSession.getDate() + ", startTime=" + startTime + ", folderIndex=" + folderIndex + "]";
    }

}
