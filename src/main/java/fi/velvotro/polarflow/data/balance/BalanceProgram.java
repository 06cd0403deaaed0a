/*
 * Stores one daily program as a persisted entity: its activity type, status, dates as epoch
 * milliseconds, and weight and energy targets. The fields are filled from a
 * BalanceProgramReference parsed from server JSON. Both enums are kept as int codes and mapped
 * back on read, with unknown codes falling back to the NOT_SET values. updateProgramIfNeeded
 * compares every synced field with a fresh reference and only copies and saves when something
 * differs. save notifies EntityManager only once the program is attached to a list. The showDialog
 * flag is never read from the reference; it is raised when a stored weight-loss program changes
 * status or end date.
 */
package fi.velvotro.polarflow.data.balance;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@SuppressWarnings("CheckReturnValue")
public class BalanceProgram extends Entity {

    /**
     * Owning list. It stays null until BalanceProgramList.addBalanceProgram attaches it, and save
     * only broadcasts an update while it is non-null.
     */
    private BalanceProgramList balanceProgramList;
    /**
     * Holds DailyActivityType.getType(), for example 3 for WEIGHT_LOSS. The no-arg constructor
     * leaves it 0, which no enum value uses.
     */
    private int activityType;
    /**
     * Holds ProgramStatusType.getType(), a code from 0 to 4; BalanceProgramList queries the
     * PROGRAM_STATUS column against these codes.
     */
    private int programStatus;
    private long programId;
    /**
     * The five date fields are milliseconds since the epoch; 0 means the server sent no usable
     * date.
     */
    private long endDate;
    private long startDate;
    private long createdDate;
    private long modifiedDate;
    private long archivedDate;
    private float startWeight;
    private float targetWeight;
    private double fractionOfActivity;
    private int dailyEnergyDeficiencyTarget;
    private int dailyEnergyExpenditureTarget;
    /**
     * Local-only flag that updateData never overwrites, so it survives later syncs until
     * setShowDialog clears it.
     */
    private boolean showDialog;

    public void setBalanceProgramList(final BalanceProgramList balanceProgramList) {
        this.balanceProgramList = balanceProgramList;
    }

    public BalanceProgramList getBalanceProgramList() {
        return balanceProgramList;
    }

    public int getActivityType() {
        return activityType;
    }

    /**
     * Unknown codes fall back to DAILY_ACTIVITY_NOT_SET. For example, the default 0 or a stray 7
     * both map to NOT_SET, as does its own code 1.
     */
    public DailyActivityType getActivityTypeEnum() {
        if (activityType == DailyActivityType.WEIGHT_MAINTAIN.getType())
        {
            return DailyActivityType.WEIGHT_MAINTAIN;
        }
        else if(activityType == DailyActivityType.WEIGHT_LOSS.getType())
        {
            return DailyActivityType.WEIGHT_LOSS;
        }
        else {
            return DailyActivityType.DAILY_ACTIVITY_NOT_SET;
        }
    }

    public int getProgramStatus() {
        return programStatus;
    }

    /**
     * Codes outside 1..4 map to PROGRAM_STATUS_NOT_SET, so 0 and, for example, 9 give the same
     * result.
     */
    public ProgramStatusType getProgramStatusEnum() {
        if (programStatus == ProgramStatusType.PROGRAM_STATUS_ACTIVE.getType())
        {
            return ProgramStatusType.PROGRAM_STATUS_ACTIVE;
        }
        else if(programStatus == ProgramStatusType.PROGRAM_STATUS_ACHIEVED.getType())
        {
            return ProgramStatusType.PROGRAM_STATUS_ACHIEVED;
        }
        else if(programStatus == ProgramStatusType.PROGRAM_STATUS_FAILED.getType())
        {
            return ProgramStatusType.PROGRAM_STATUS_FAILED;
        }
        else if(programStatus == ProgramStatusType.PROGRAM_STATUS_CANCELED.getType())
        {
            return ProgramStatusType.PROGRAM_STATUS_CANCELED;
        }
        else {
            return ProgramStatusType.PROGRAM_STATUS_NOT_SET;
        }
    }

    public long getProgramId() {
        return programId;
    }

    public long getEndDate() {
        return endDate;
    }

    /**
     * Each DateTime getter wraps the stored millis in the UTC zone; a stored 0 yields the epoch
     * start rather than null.
     */
    public DateTime getEndDateTime() {
        return new DateTime(endDate, DateTimeZone.UTC);
    }

    public long getStartDate() {
        return startDate;
    }

    public DateTime getStartDateTime() {
        return new DateTime(startDate, DateTimeZone.UTC);
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public DateTime getCreatedDateTime() {
        return new DateTime(createdDate, DateTimeZone.UTC);
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public DateTime getModifiedDateTime() {
        return new DateTime(modifiedDate, DateTimeZone.UTC);
    }

    public long getArchivedDate() {
        return archivedDate;
    }

    public DateTime getArchivedDateTime() {
        return new DateTime(archivedDate, DateTimeZone.UTC);
    }

    public float getStartWeight() {
        return startWeight;
    }

    public float getTargetWeight() {
        return targetWeight;
    }

    public double getFractionOfActivity() {
        return fractionOfActivity;
    }

    public int getDailyEnergyDeficiencyTarget() {
        return dailyEnergyDeficiencyTarget;
    }

    public int getDailyEnergyExpenditureTarget() {
        return dailyEnergyExpenditureTarget;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setProgramStatus(int programStatus) {
        this.programStatus = programStatus;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setArchivedDate(long archivedDate) {
        this.archivedDate = archivedDate;
    }

    public void setStartWeight(float startWeight) {
        this.startWeight = startWeight;
    }

    public void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public void setFractionOfActivity(double fractionOfActivity) {
        this.fractionOfActivity = fractionOfActivity;
    }

    public void setDailyEnergyDeficiencyTarget(int dailyEnergyDeficiencyTarget) {
        this.dailyEnergyDeficiencyTarget = dailyEnergyDeficiencyTarget;
    }

    public void setDailyEnergyExpenditureTarget(int dailyEnergyExpenditureTarget) {
        this.dailyEnergyExpenditureTarget = dailyEnergyExpenditureTarget;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }


    /**
     * Copies every synced field and clears the dialog flag, but does not save or attach the
     * program to a list.
     */
    public BalanceProgram(final BalanceProgramReference reference) {
        updateData(reference);
        showDialog = false;
    }

    /**
     * Leaves every field at its Java default: 0, false and a null list.
     */
    public BalanceProgram() { }

    /**
     * Converts both enums to their int codes. It leaves balanceProgramList and showDialog
     * untouched, so an update keeps the program attached and its dialog state.
     */
    private  void  updateData(final BalanceProgramReference reference) {
        programId = reference.programId;
        startDate = reference.startDate;
        endDate = reference.endDate;
        createdDate = reference.createdDate;
        modifiedDate = reference.modifiedDate;
        archivedDate = reference.archivedDate;
        activityType = reference.activityType.getType();
        programStatus = reference.programStatus.getType();
        startWeight = reference.startWeight;
        targetWeight = reference.targetWeight;
        fractionOfActivity = reference.fractionOfActivity;
        dailyEnergyDeficiencyTarget = reference.dailyEnergyDeficiencyTarget;
        dailyEnergyExpenditureTarget = reference.dailyEnergyExpenditureTarget;
    }

    /**
     * Compares each synced field, with enums through their mapped values. Saving happens only on a
     * difference, so a repeated sync with identical data writes nothing.
     */
    public void updateProgramIfNeeded(final BalanceProgramReference reference) {
        // update cached data
        if (reference.programId != programId || reference.startDate != startDate || reference.endDate != endDate ||
                reference.createdDate != createdDate || reference.modifiedDate != modifiedDate || reference.archivedDate != archivedDate ||
                reference.activityType != getActivityTypeEnum() || reference.programStatus != getProgramStatusEnum() || reference.startWeight != startWeight ||
                reference.targetWeight != targetWeight || reference.fractionOfActivity != fractionOfActivity ||
                reference.dailyEnergyDeficiencyTarget !=dailyEnergyDeficiencyTarget || reference.dailyEnergyExpenditureTarget != dailyEnergyExpenditureTarget){
            // Runs before updateData, so it compares the old stored values with the new ones. For
            // example, a stored WEIGHT_LOSS program that was ACTIVE and now arrives as ACHIEVED
            // sets the flag. The check uses the stored type, not the incoming one, and only ever
            // sets the flag.
            if (getActivityTypeEnum() == DailyActivityType.WEIGHT_LOSS && (getProgramStatusEnum() != reference.programStatus || endDate != reference.endDate)) {
                setShowDialog(true);
            }

            // After this copy the stored values equal the reference, so the dialog check above
            // must stay before it.
            updateData(reference);
            // save updated data
            save();
        }
    }

    /**
     * Persists through Entity.save and returns its id. The notification fires only when the
     * program belongs to a list, which is why addBalanceProgram sets the list before saving.
     */
    @Override
    public long save() {
        final long id = super.save();
        if (balanceProgramList != null) {
            EntityManager.notifyUpdated(this);
        }
        return id;
    }

    /**
     * Returns no task of its own; programs are synced by the owning list's task.
     */
    @Override
    public SyncTask syncTask() {
        return null;
    }

    @Override
    public String toString() {
        return String.format("BalanceProgram [id: %d, type: %d, status: %d]", programId, activityType, programStatus);
    }

    /**
     * Activity codes run 1..3, with NOT_SET at 1, unlike ProgramStatusType where NOT_SET is 0.
     */
    public enum DailyActivityType {
        DAILY_ACTIVITY_NOT_SET(1),
        WEIGHT_MAINTAIN(2),
        WEIGHT_LOSS(3);

        private int type;

        DailyActivityType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Status codes 0..4 are what the PROGRAM_STATUS column stores and what BalanceProgramList
     * filters on.
     */
    public enum ProgramStatusType {
        PROGRAM_STATUS_NOT_SET(0),
        PROGRAM_STATUS_ACTIVE(1),
        PROGRAM_STATUS_ACHIEVED(2),
        PROGRAM_STATUS_FAILED(3),
        PROGRAM_STATUS_CANCELED(4);

        private int type;

        ProgramStatusType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
