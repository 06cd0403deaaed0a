/*
 * In-memory, parcelable counterpart of Exercise that implements ExerciseInterface. It carries the
 * same fourteen proto slots, the start time, folder index and sync start value, plus a remote
 * path. None of its methods persists anything. The no-argument constructor creates every proto up
 * front so the byte setters can write straight into them, while save returns 0 and the device path
 * and id are fixed placeholders. writeToParcel and the private Parcel constructor move the four
 * scalar fields and then the protos in one fixed order; the parent training session is not part of
 * that transfer.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.ExerciseInterface;

public class ExerciseTemporary
    implements ExerciseInterface, Parcelable
{

    private String                       startTime               = null;
    /**
     * The remote path is parcelled along with the other fields, but nothing in this class reads it
     * apart from its getter.
     */
    private String                       remotePath;
    private int                          folderIndex             = 0;

    /**
     * The parent session is typed as the legacy interface and is not written to the parcel. An
     * instance rebuilt from a Parcel therefore has it null until a caller assigns it.
     */
    public TrainingSessionInterface      trainingSession;
    /**
     * This class keeps its own syncFrom field, whereas Exercise inherits one from Entity.
     */
    private int                          syncFrom;

    private BaseProto                    baseProto;
    private AutoLapsProto                autoLapsProto;
    private LapsProto                    lapsProto;
    private SamplesProto                 samplesProto;
    private StatisticsProto              statsProto;
    private ZonesProto                   zonesProto;
    private RouteSamplesProto            routeProto;
    private RRSamplesProto               rrSamplesProto;
    private SwimmingSamplesProto         swimSamplesProto;
    private PhasesRepsProto              phasesRepsProto;
    private TargetInfoProto              targetInfoProto;
    private TransitionRouteSamplesProto  transRouteProto;
    private TransitionSamplesProto       transSamplesProto;
    private TransitionRRSamplesProto     transRRSamplesProto;

    /**
     * All fourteen protos are created eagerly and never saved. Because of that, every byte setter
     * below can assume a non-null target, unlike the null-initialised fields in Exercise.
     */
    public ExerciseTemporary()
    {
        baseProto = new BaseProto();
        autoLapsProto = new AutoLapsProto();
        lapsProto = new LapsProto();
        samplesProto = new SamplesProto();
        statsProto = new StatisticsProto();
        zonesProto = new ZonesProto();
        routeProto = new RouteSamplesProto();
        rrSamplesProto = new RRSamplesProto();
        swimSamplesProto = new SwimmingSamplesProto();
        phasesRepsProto = new PhasesRepsProto();
        targetInfoProto = new TargetInfoProto();
        transRouteProto = new TransitionRouteSamplesProto();
        transSamplesProto = new TransitionSamplesProto();
        transRRSamplesProto = new TransitionRRSamplesProto();
    }

    @Override
    public AutoLapsProto getAutoLapsProto()
    {
        return autoLapsProto;
    }

    @Override
    public BaseProto getBaseProto()
    {
        return baseProto;
    }

    @Override
    public String getDevicePath()
    {
        // No device folder backs this object, so it reports an empty path instead of the
        // session-plus-index form that Exercise builds.
        return "";
    }

    @Override
    public long getExerciseId()
    {
        // A constant -1 is returned because this object is never stored, so it never gets a real
        // id.
        return -1L;
    }

    @Override
    public LapsProto getLapsProto()
    {
        return lapsProto;
    }

    @Override
    public PhasesRepsProto getPhasesRepsProto()
    {
        return phasesRepsProto;
    }

    public String getRemotePath()
    {
        return remotePath;
    }

    @Override
    public RouteSamplesProto getRouteProto()
    {
        return routeProto;
    }

    @Override
    public RRSamplesProto getRrSamplesProto()
    {
        return rrSamplesProto;
    }

    @Override
    public SamplesProto getSamplesProto()
    {
        return samplesProto;
    }

    public String getStartTime()
    {
        return startTime;
    }

    @Override
    public StatisticsProto getStatsProto()
    {
        return statsProto;
    }

    @Override
    public SwimmingSamplesProto getSwimSamplesProto()
    {
        return swimSamplesProto;
    }

    public int getSyncFrom()
    {
        return syncFrom;
    }

    @Override
    public TargetInfoProto getTargetInfoProto()
    {
        return targetInfoProto;
    }

    @Override
    public TransitionRRSamplesProto getTransRRSamplesProto()
    {
        return transRRSamplesProto;
    }

    @Override
    public TransitionRouteSamplesProto getTransRouteProto()
    {
        return transRouteProto;
    }

    @Override
    public TransitionSamplesProto getTransSamplesProto()
    {
        return transSamplesProto;
    }

    @Override
    public ZonesProto getZonesProto()
    {
        return zonesProto;
    }

    @Override
    public long save()
    {
        // This is a no-op; it writes nothing and returns 0 on every call.
        return 0;
    }

    public void setAutoLapsProto(byte[] data)
    {
        // Only the in-memory proto is updated. Unlike the Exercise setters, no save follows.
        autoLapsProto.setProtoBytes(data);
    }

    public void setBaseProto(byte[] data)
    {
        baseProto.setProtoBytes(data);
    }

    public void setFolderIndex(int folderIndex)
    {
        this.folderIndex = folderIndex;
    }

    public void setLapsProto(byte[] data)
    {
        lapsProto.setProtoBytes(data);
    }

    public void setPhasesRepsProto(byte[] data)
    {
        phasesRepsProto.setProtoBytes(data);
    }

    public void setRemotePath(String remotePath)
    {
        this.remotePath = remotePath;
    }

    public void setRouteProto(byte[] data)
    {
        routeProto.setProtoBytes(data);
    }

    public void setRrSamplesProto(byte[] data)
    {
        rrSamplesProto.setProtoBytes(data);
    }

    public void setSamplesProto(byte[] data)
    {
        samplesProto.setProtoBytes(data);
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public void setStatsProto(byte[] data)
    {
        statsProto.setProtoBytes(data);
    }

    public void setSwimSamplesProto(byte[] data)
    {
        swimSamplesProto.setProtoBytes(data);
    }

    public void setSyncFrom(int syncFrom)
    {
        this.syncFrom = syncFrom;
    }

    public void setTargetInfoProto(byte[] data)
    {
        targetInfoProto.setProtoBytes(data);
    }

    public void setTransRRSamplesProto(byte[] data)
    {
        transRRSamplesProto.setProtoBytes(data);
    }

    public void setTransRouteProto(byte[] data)
    {
        transRouteProto.setProtoBytes(data);
    }

    public void setTransSamplesProto(byte[] data)
    {
        transSamplesProto.setProtoBytes(data);
    }

    public void setZonesProto(byte[] data)
    {
        zonesProto.setProtoBytes(data);
    }

    @Override
    public SyncTask syncTask()
    {
        // The task receives whatever trainingSession currently holds, which is null after
        // unparcelling unless it has been reassigned.
        return new ExerciseSyncTask(trainingSession, this);
    }

    @Override
    public String toString()
    {
        return "Exercise [startTime=" + startTime + ", folderIndex=" + folderIndex + "]";
    }

    private ExerciseTemporary(Parcel in)
    {
        // The read order must mirror writeToParcel exactly: two strings, two ints, then the
        // protos. Swapping the two readString calls, for example, would silently exchange
        // startTime and remotePath.
        startTime = in.readString();
        remotePath = in.readString();
        folderIndex = in.readInt();
        syncFrom = in.readInt();

        // Each proto is read with its own class's loader so that Parcel can resolve that class and
        // its CREATOR. A proto written as null comes back null.
        baseProto = in.readParcelable(BaseProto.class.getClassLoader());
        autoLapsProto = in.readParcelable(AutoLapsProto.class.getClassLoader());
        lapsProto = in.readParcelable(LapsProto.class.getClassLoader());
        samplesProto = in.readParcelable(SamplesProto.class.getClassLoader());
        statsProto = in.readParcelable(StatisticsProto.class.getClassLoader());
        zonesProto = in.readParcelable(ZonesProto.class.getClassLoader());
        routeProto = in.readParcelable(RouteSamplesProto.class.getClassLoader());
        rrSamplesProto = in.readParcelable(RRSamplesProto.class.getClassLoader());
        swimSamplesProto = in.readParcelable(SwimmingSamplesProto.class.getClassLoader());
        phasesRepsProto = in.readParcelable(PhasesRepsProto.class.getClassLoader());
        targetInfoProto = in.readParcelable(TargetInfoProto.class.getClassLoader());
        transRouteProto = in.readParcelable(TransitionRouteSamplesProto.class.getClassLoader());
        transSamplesProto = in.readParcelable(TransitionSamplesProto.class.getClassLoader());
        transRRSamplesProto = in.readParcelable(TransitionRRSamplesProto.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Scalars go first in this fixed order: startTime, remotePath, folderIndex, syncFrom. The
        // Parcel constructor reads them back in the same sequence.
        parcel.writeString(startTime);
        parcel.writeString(remotePath);
        parcel.writeInt(folderIndex);
        parcel.writeInt(syncFrom);

        // Each proto is written with flags 0 instead of forwarding the incoming flags. The
        // sequence base, auto laps, laps, samples, stats, zones, route, RR, swim, phases/reps,
        // target info, then the three transition protos must match the reads.
        parcel.writeParcelable(baseProto, 0);
        parcel.writeParcelable(autoLapsProto, 0);
        parcel.writeParcelable(lapsProto, 0);
        parcel.writeParcelable(samplesProto, 0);
        parcel.writeParcelable(statsProto, 0);
        parcel.writeParcelable(zonesProto, 0);
        parcel.writeParcelable(routeProto, 0);
        parcel.writeParcelable(rrSamplesProto, 0);
        parcel.writeParcelable(swimSamplesProto, 0);
        parcel.writeParcelable(phasesRepsProto, 0);
        parcel.writeParcelable(targetInfoProto, 0);
        parcel.writeParcelable(transRouteProto, 0);
        parcel.writeParcelable(transSamplesProto, 0);
        parcel.writeParcelable(transRRSamplesProto, 0);
    }

    /**
     * Android resolves this public static CREATOR to rebuild instances; it routes to the private
     * Parcel constructor.
     */
    public final static Parcelable.Creator<ExerciseTemporary> CREATOR = new Parcelable.Creator<ExerciseTemporary>()
                                                              {

                                                                  @Override
                                                                  public ExerciseTemporary createFromParcel(Parcel in)
                                                                  {
                                                                      return new ExerciseTemporary(in);
                                                                  }

                                                                  @Override
                                                                  public ExerciseTemporary[] newArray(int size)
                                                                  {
                                                                      return new ExerciseTemporary[size];
                                                                  }

                                                              };

}
