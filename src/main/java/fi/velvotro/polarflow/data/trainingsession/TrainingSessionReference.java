/*
 * Persistent reference to one training session. It stores summary values for the session (sport,
 * duration, load figures, test results) next to the inherited reference fields. Values arrive from
 * parsed TrainingSessionReferenceData, by copying another reference, or through setters. update
 * merges newly fetched values one field at a time, skipping sentinel inputs, and saves only when
 * something changed. save also calls EntityManager.notifyUpdated when the reference belongs to a
 * training session list. equals and hashCode cover every field declared here plus the inherited
 * fields they name.
 */
package fi.velvotro.polarflow.data.trainingsession;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.reference.Reference;

import java.util.Objects;

public class TrainingSessionReference extends Reference {

    @Ignore
    private static final String TAG = "TrainingSessionReference";
    /**
     * Owning list, if there is one. save notifies EntityManager only while this is set, and the
     * field takes part in equals and hashCode.
     */
    public TrainingSessionList trainingSessionList;

    private boolean syncToTc;
    private int sportId;
    private String duration;
    private float perceivedLoad;
    private float muscleLoad;
    private int rpe;
    private int muscleLoadInterpretation;
    private int perceivedLoadInterpretation;
    /**
     * update changes cardioLoad, perceivedLoad and muscleLoad only through isUpdatedFloatValue, so
     * update itself never stores -1.0 in them, although setters and copy can.
     */
    private float cardioLoad;
    private int cardioLoadInterpretation;
    private int VO2Max;
    private String runningTestCategory;
    private int ftp;
    /**
     * Neither copy nor the data constructor sets this field; only setLinkShared changes it here.
     */
    private boolean linkShared;

    @Ignore
    private static final float UNINITIALIZED_CARDIO_LOAD = -1.0f;
    @Ignore
    private static final float FLOAT_COMPARISON_DELTA = 0.0001f;
    /**
     * Package-private so that TrainingSessionReferenceData can use these values as defaults. A
     * value of 0 means no test result, because the performance-test checks require values strictly
     * above it.
     */
    static final int UNKNOWN_VO2MAX = 0;
    static final int UNKNOWN_FTP = 0;

    /**
     * Despite the constant's name, this check serves all three load values. It returns true only
     * when newValue is not the -1.0 sentinel and differs from oldValue by more than 0.0001. For
     * example, new 30.2 and old 30.0 give true; new 12.5 and old 12.5 give false; new -1.0 and old
     * 30.0 give false.
     */
    private static boolean isUpdatedFloatValue(float newValue, float oldValue) {
        return (Math.abs(UNINITIALIZED_CARDIO_LOAD - newValue) > FLOAT_COMPARISON_DELTA)
                && (Math.abs(newValue - oldValue) > FLOAT_COMPARISON_DELTA);
    }

    /**
     * Copies the inherited fields through super.copy, then every field here except
     * trainingSessionList and linkShared, reading each through its getter. The source must be
     * non-null, and nothing is saved.
     */
    public void copy(TrainingSessionReference sessionReference) {
        super.copy(sessionReference);
        syncToTc = sessionReference.isSyncToTc();
        sportId = sessionReference.getSportId();
        duration = sessionReference.getDuration();
        perceivedLoad = sessionReference.getPerceivedLoad();
        muscleLoad = sessionReference.getMuscleLoad();
        rpe = sessionReference.getRpe();
        muscleLoadInterpretation = sessionReference.getMuscleLoadInterpretation();
        perceivedLoadInterpretation = sessionReference.getPerceivedLoadInterpretation();
        cardioLoad = sessionReference.getCardioLoad();
        cardioLoadInterpretation = sessionReference.getCardioLoadInterpretation();
        VO2Max = sessionReference.getVO2Max();
        runningTestCategory = sessionReference.getRunningTestCategory();
        ftp = sessionReference.getFunctionalThresholdPower();
    }

    public TrainingSessionReference(){}

    public TrainingSessionReference(String entityId) {
        super(entityId);
    }

    /**
     * Takes every session value parsed from JSON. Values whose keys were missing arrive as Java
     * defaults (0, false, null) because TrainingSessionReferenceData leaves those fields unset.
     */
    public TrainingSessionReference(TrainingSessionReferenceData referenceData) {
        super(referenceData);
        syncToTc = referenceData.syncToTc;
        sportId = referenceData.sportId;
        duration = referenceData.duration;
        perceivedLoad = referenceData.perceivedLoad;
        muscleLoad = referenceData.muscleLoad;
        rpe = referenceData.rpe;
        muscleLoadInterpretation = referenceData.muscleLoadInterpretation;
        perceivedLoadInterpretation = referenceData.perceivedLoadInterpretation;
        cardioLoad = referenceData.cardioLoad;
        cardioLoadInterpretation = referenceData.cardioLoadInterpretation;
        VO2Max = referenceData.VO2Max;
        runningTestCategory = referenceData.runningTestCategory;
        ftp = referenceData.ftp;
    }

    /*
     * Passed in values for perceivedLoad, muscleLoad and cardioLoad represent the actual values,
     * except for those that are set to UNINITIALIZED_CARDIO_LOAD. The purpose of this special
     * value is simply to not mark reference for update in DB.
     * This method checks values independently and only updates those that are found to be changed.
     *
     * Returns true if anything was updated, also saves the reference to the database.
     * False if nothing was updated.
     */
    public boolean update(long newEcosystemId, String newRemotePath, int newSportId,
                          String newDuration, long newModified,
                          float newPerceivedLoad, float newMuscleLoad, int newRpe,
                          int newMuscleLoadInterpretation, int newPerceivedLoadInterpretation,
                          float newCardioLoad, int newCardioLoadInterpretation, int newVO2max,
                          String newRunningTestCategory, int newFTP) {
        // Each field has its own skip rule. A value of -1 is skipped for sport, ecosystem id,
        // modified, cardio interpretation, VO2 max and FTP. A value of 0 or less is skipped for
        // rpe and the muscle and perceived interpretations. A null is skipped for the strings.
        boolean updated = false;

        if (newSportId != -1 && newSportId != sportId) {
            sportId = newSportId;
            updated = true;
        }
        if (newEcosystemId != -1 && newEcosystemId != ecosystemId) {
            ecosystemId = newEcosystemId;
            updated = true;
        }
        // Requires a stored remotePath as well, so update never fills in a remotePath that is
        // still null. An empty new path is also ignored.
        if (newRemotePath != null && newRemotePath.length() > 0 &&
                remotePath != null && !remotePath.equals(newRemotePath)) {
            remotePath = newRemotePath;
            updated = true;
        }
        // Duration follows the same rule: a stored null duration is never filled in here, only
        // replaced once it is already set.
        if (newDuration != null && duration != null && !duration.equals(newDuration)) {
            duration = newDuration;
            updated = true;
        }
        if (newModified != -1 && newModified != modified) {
            modified = newModified;
            updated = true;
        }
        if (isUpdatedFloatValue(newPerceivedLoad, this.perceivedLoad)) {
            perceivedLoad = newPerceivedLoad;
            updated = true;
        }
        if (isUpdatedFloatValue(newMuscleLoad, this.muscleLoad)) {
            muscleLoad = newMuscleLoad;
            updated = true;
        }
        // Because values of 0 and below count as not given, update can never reset rpe or these
        // two interpretations back to 0.
        if (newRpe > 0 && newRpe != rpe) {
            rpe = newRpe;
            updated = true;
        }
        if (newMuscleLoadInterpretation > 0 && newMuscleLoadInterpretation != muscleLoadInterpretation) {
            muscleLoadInterpretation = newMuscleLoadInterpretation;
            updated = true;
        }

        if (newPerceivedLoadInterpretation > 0 && newPerceivedLoadInterpretation != perceivedLoadInterpretation) {
            perceivedLoadInterpretation = newPerceivedLoadInterpretation;
            updated = true;
        }

        if (isUpdatedFloatValue(newCardioLoad, this.cardioLoad)) {
            cardioLoad = newCardioLoad;
            updated = true;
        }
        // Only -1 is skipped here, unlike the other interpretations, so a 0 can overwrite a stored
        // cardio interpretation.
        if (newCardioLoadInterpretation != -1 && newCardioLoadInterpretation != cardioLoadInterpretation) {
            cardioLoadInterpretation = newCardioLoadInterpretation;
            updated = true;
        }
        // Because -1 is the skip value, a 0 (UNKNOWN_VO2MAX) can replace a known VO2 max. The same
        // holds for FTP below.
        if (newVO2max != -1 && newVO2max != VO2Max) {
            VO2Max = newVO2max;
            updated = true;
        }
        // Only null is skipped. An empty string still replaces the category, and update can never
        // clear a stored category back to null.
        if (newRunningTestCategory != null && !newRunningTestCategory.equals(runningTestCategory)) {
            runningTestCategory = newRunningTestCategory;
            updated = true;
        }
        if (newFTP != -1 && newFTP != ftp) {
            ftp = newFTP;
            updated = true;
        }

        // A single save at the end covers all changed fields, and that save may in turn notify
        // EntityManager.
        if (updated) {
            save();
        }
        return updated;
    }

    public boolean isLinkShared() {
        return linkShared;
    }

    public void setLinkShared(boolean linkShared) {
        this.linkShared = linkShared;
    }

    /**
     * Needs both a VO2 max above 0 and a non-null category. For example, VO2 max 52 with a null
     * category gives false.
     */
    public boolean isRunningPerformanceTest() {
        return getVO2Max() > UNKNOWN_VO2MAX && getRunningTestCategory() != null;
    }

    /**
     * Any FTP above 0 counts, with no category check as there is for running.
     */
    public boolean isCyclingPerformanceTest() {
        return getFunctionalThresholdPower() > UNKNOWN_FTP;
    }

    public void setVO2Max(int VO2Max) {
        this.VO2Max = VO2Max;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isSyncToTc() {
        return syncToTc;
    }

    public int getSportId() {
        return sportId;
    }

    public float getPerceivedLoad() {
        return perceivedLoad;
    }

    public float getMuscleLoad() {
        return muscleLoad;
    }

    public int getRpe() {
        return rpe;
    }

    public int getMuscleLoadInterpretation() {
        return muscleLoadInterpretation;
    }

    public int getPerceivedLoadInterpretation() {
        return perceivedLoadInterpretation;
    }

    public float getCardioLoad() {
        return cardioLoad;
    }

    public int getCardioLoadInterpretation() {
        return cardioLoadInterpretation;
    }
    public int getVO2Max() {
        return VO2Max;
    }

    public String getRunningTestCategory() {
        return runningTestCategory;
    }

    public String getDuration() {
        return duration;
    }

    public void setRunningTestCategory(String runningTestCategory) {
        this.runningTestCategory = runningTestCategory;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setPerceivedLoad(float perceivedLoad) {
        this.perceivedLoad = perceivedLoad;
    }

    public void setMuscleLoad(float muscleLoad) {
        this.muscleLoad = muscleLoad;
    }

    public void setRpe(int rpe) {
        this.rpe = rpe;
    }

    public void setMuscleLoadInterpretation(int muscleLoadInterpretation) {
        this.muscleLoadInterpretation = muscleLoadInterpretation;
    }

    public void setPerceivedLoadInterpretation(int perceivedLoadInterpretation) {
        this.perceivedLoadInterpretation = perceivedLoadInterpretation;
    }

    public void setCardioLoad(float cardioLoad) {
        this.cardioLoad = cardioLoad;
    }

    public void setCardioLoadInterpretation(int cardioLoadInterpretation) {

        this.cardioLoadInterpretation = cardioLoadInterpretation;
    }

    public int getFunctionalThresholdPower() {
        return ftp;
    }

    public void setFunctionalThresholdPower(int ftp) {
        this.ftp = ftp;
    }

    /**
     * Hashes the same fields that equals compares, so equal references hash equally. Boxing the
     * floats makes hashing agree with the Float.compare checks in equals. Changing any of these
     * fields changes the hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ecosystemId, naturalKey, created, modified, date, remotePath, trainingSessionList, duration,
                syncToTc, sportId, perceivedLoad, muscleLoad, rpe,
                muscleLoadInterpretation, perceivedLoadInterpretation, cardioLoad, cardioLoadInterpretation,
                VO2Max, runningTestCategory, ftp, linkShared);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        TrainingSessionReference that = (TrainingSessionReference) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        // trainingSessionList is compared through its own equals.
        return ecosystemId == that.ecosystemId &&
                naturalKey == that.naturalKey &&
                created == that.created &&
                modified == that.modified &&
                Objects.equals(date, that.date) &&
                Objects.equals(remotePath, that.remotePath) &&
                syncToTc == that.syncToTc &&
                sportId == that.sportId &&
                Float.compare(that.perceivedLoad, perceivedLoad) == 0 &&
                Float.compare(that.muscleLoad, muscleLoad) == 0 &&
                rpe == that.rpe &&
                muscleLoadInterpretation == that.muscleLoadInterpretation &&
                perceivedLoadInterpretation == that.perceivedLoadInterpretation &&
                Float.compare(that.cardioLoad, cardioLoad) == 0 &&
                cardioLoadInterpretation == that.cardioLoadInterpretation &&
                VO2Max == that.VO2Max &&
                ftp == that.ftp &&
                linkShared == that.linkShared &&
                Objects.equals(trainingSessionList, that.trainingSessionList) &&
                Objects.equals(duration, that.duration) &&
                Objects.equals(runningTestCategory, that.runningTestCategory);
    }

    @Override
    public long save() {
        // notifyUpdated is called only after super.save returns and only for references attached
        // to a list. The value returned is whatever super.save gave.
        long ret =  super.save();
        if (trainingSessionList != null) {
            EntityManager.notifyUpdated(this);
        }
        return ret;
    }
}
