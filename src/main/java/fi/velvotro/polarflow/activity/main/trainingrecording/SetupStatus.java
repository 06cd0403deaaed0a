/*
 * Immutable value holding two flags, whether setup is completed and whether a target exists, with
 * value-based equality, hashing and string form.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

public final class SetupStatus {
    private final boolean setupCompleted;
    private final boolean hasTarget;

    public SetupStatus(boolean setupCompleted, boolean hasTarget) {
        super();
        this.setupCompleted = setupCompleted;
        this.hasTarget = hasTarget;
    }

    public final boolean getHasTarget() {
        return this.hasTarget;
    }

    public final boolean getSetupCompleted() {
        return this.setupCompleted;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SetupStatus)) {
            return false;
        } else {
            SetupStatus status = (SetupStatus)other;
            if (this.setupCompleted != status.setupCompleted) {
                return false;
            } else {
                return this.hasTarget == status.hasTarget;
            }
        }
    }

    /**
     * Combines the flags as h(setupCompleted)*31 + h(hasTarget), so swapped flags hash
     * differently: (true,false) gives 1231*31+1237 = 39398, while (false,true) gives 1237*31+1231
     * = 39578.
     */
    public int hashCode() {
        return Boolean.hashCode(this.setupCompleted) * 31 + Boolean.hashCode(this.hasTarget);
    }

    public String toString() {
        return "SetupStatus(setupCompleted=" + this.setupCompleted + ", hasTarget=" + this.hasTarget + ')';
    }
}
