/*
 * Defines a Sugar entity that extends Reference with one jump test's summary: test type, best
 * jump, average jump, average power and recovered status. It is filled from a remote reference or
 * copied from another instance. Saving notifies EntityManager only when the reference is linked to
 * a JumpTestList.
 */
package fi.velvotro.polarflow.data.jumptest.sugar;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.jumptest.JumpTestRemoteReference;
import fi.velvotro.polarflow.data.reference.Reference;
import fi.velvotro.polarflow.util.FormatUtils;

public class JumpTestReference extends Reference {

    /**
     * Saving notifies EntityManager only when this link is set; the constructors never set it.
     */
    public JumpTestList jumpTestList;

    private String jumpTestType;
    /**
     * The values are boxed Doubles, so null can mean that a value is absent.
     */
    private Double bestJump;
    private Double averageJump;
    private Double jumpPowerAvg;
    private String recoveredStatus;

    public JumpTestReference() {
        super();
    }

    public JumpTestReference(String date) {
        super(date);
    }

    /**
     * The remote natural key is parsed to milliseconds for naturalKey and also kept verbatim as
     * date. remoteRef.getJumpTestData() must be non-null, or the field reads fail.
     */
    public JumpTestReference(JumpTestRemoteReference remoteRef) {
        super();
        ecosystemId = remoteRef.getId();
        naturalKey = FormatUtils.parseIsoMillis(remoteRef.getNaturalKey());
        date = remoteRef.getNaturalKey();
        modified = FormatUtils.parseIsoMillis(remoteRef.getModified());
        jumpTestType = remoteRef.getJumpTestType();
        bestJump = remoteRef.getJumpTestData().getBestJump();
        averageJump = remoteRef.getJumpTestData().getAverageJump();
        jumpPowerAvg = remoteRef.getJumpTestData().getJumpPowerAvg();
        recoveredStatus = remoteRef.getJumpTestData().getRecoveredStatus();
    }

    /**
     * Copies the base Reference fields and the five jump fields. jumpTestList is not copied.
     */
    public void copy(JumpTestReference other) {
        super.copy(other);
        jumpTestType = other.jumpTestType;
        bestJump = other.bestJump;
        averageJump = other.averageJump;
        jumpPowerAvg = other.jumpPowerAvg;
        recoveredStatus = other.recoveredStatus;
    }

    public Double getAverageJump() {
        return averageJump;
    }

    public Double getBestJump() {
        return bestJump;
    }

    public Double getJumpPowerAvg() {
        return jumpPowerAvg;
    }

    public String getJumpTestType() {
        return jumpTestType;
    }

    public String getRecoveredStatus() {
        return recoveredStatus;
    }

    @Override
    public long save() {
        // The row is saved first, so the notification describes stored state.
        long ret = super.save();
        if (jumpTestList != null) {
            EntityManager.notifyUpdated(this);
        }
        return ret;
    }

    public void setAverageJump(Double averageJump) {
        this.averageJump = averageJump;
    }

    public void setBestJump(Double bestJump) {
        this.bestJump = bestJump;
    }

    public void setJumpPowerAvg(Double jumpPowerAvg) {
        this.jumpPowerAvg = jumpPowerAvg;
    }

    public void setJumpTestType(String jumpTestType) {
        this.jumpTestType = jumpTestType;
    }

    public void setRecoveredStatus(String recoveredStatus) {
        this.recoveredStatus = recoveredStatus;
    }

}
