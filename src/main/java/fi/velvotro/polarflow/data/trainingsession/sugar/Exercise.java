/*
 * Groups the protobuf wrappers that make up one exercise, such as base data, laps, samples,
 * statistics, zones, route, RR intervals, swimming samples, phases, target info and transition
 * variants, together with a start time, a folder index and a link to its TrainingSession. Every
 * wrapper field starts as null and nothing in this class assigns one, so any getter may return
 * null.
 */
package fi.velvotro.polarflow.data.trainingsession.sugar;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.trainingsession.exercise.RRSamplesProto;
import fi.velvotro.polarflow.data.trainingsession.exercise.RouteSamplesProto;
import fi.velvotro.polarflow.data.trainingsession.exercise.SamplesProto;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

/**
 * Extends Entity, not ProtoEntity, so the exercise itself has no parseFrom or byte payload and
 * only references the per-part wrappers. Its getter names echo ExerciseInterface, but it does not
 * implement that interface and returns wrapper types instead of messages.
 */
public class Exercise extends Entity {
    private String startTime = null;
    private int folderIndex = 0;

    private BaseProto baseProto = null;
    private AutoLapsProto autoLapsProto = null;
    private LapsProto lapsProto = null;
    private SamplesProto samplesProto = null;
    private StatisticsProto statsProto = null;
    private ZonesProto zonesProto = null;
    private RouteSamplesProto routeProto = null;
    private RRSamplesProto rrSamplesProto = null;
    private SwimmingSamplesProto swimSamplesProto = null;
    private PhasesRepsProto phasesRepsProto = null;
    private TargetInfoProto targetInfoProto = null;
    private TransitionRouteSamplesProto transRouteProto = null;
    private TransitionSamplesProto transSamplesProto = null;
    private TransitionRRSamplesProto transRRSamplesProto = null;

    /**
     * Public and unassigned here, so it stays null until other code sets the owning session.
     */
    public TrainingSession trainingSession;

    public AutoLapsProto getAutoLapsProto() {
        return autoLapsProto;
    }

    public BaseProto getBaseProto() {
        return baseProto;
    }

    public LapsProto getLapsProto() {
        return lapsProto;
    }

    public PhasesRepsProto getPhasesRepsProto() {
        return phasesRepsProto;
    }

    public RouteSamplesProto getRouteProto() {
        return routeProto;
    }

    public RRSamplesProto getRrSamplesProto() {
        return rrSamplesProto;
    }

    public SamplesProto getSamplesProto() {
        return samplesProto;
    }

    public StatisticsProto getStatsProto() {
        return statsProto;
    }

    public SwimmingSamplesProto getSwimSamplesProto() {
        return swimSamplesProto;
    }

    public TargetInfoProto getTargetInfoProto() {
        return targetInfoProto;
    }

    public TransitionRRSamplesProto getTransRRSamplesProto() {
        return transRRSamplesProto;
    }

    public TransitionRouteSamplesProto getTransRouteProto() {
        return transRouteProto;
    }

    public TransitionSamplesProto getTransSamplesProto() {
        return transSamplesProto;
    }

    public ZonesProto getZonesProto() {
        return zonesProto;
    }

    @Override
    public SyncTask syncTask() {
        // Returns null, so no SyncTask is attached to an Exercise.
        return null;
    }
}
