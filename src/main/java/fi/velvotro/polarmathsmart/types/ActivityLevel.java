package fi.velvotro.polarmathsmart.types;

/**
 * ActivityLevel
 * <p>
 * User's activity level being one of;
 * * Mostly sitting (i.e. office work)
 * * Mostly standing (i.e. working as a barman)
 * * Mostly moving (i.e. working as a mover or waiter)
 */
public enum ActivityLevel {
    /**
     * Each level carries the multiplier returned by getFactor.
     */
    MOSTLY_SITTING(1.4),
    MOSTLY_STANDING(1.6),
    MOSTLY_MOVING(1.8);

    private double factor;

    ActivityLevel(double factor) {
        this.factor = factor;
    }

    /**
     * Indexes by declaration order, so 0 gives MOSTLY_SITTING.
     */
    public static ActivityLevel convertFromInt(int value) {
        return ActivityLevel.values()[value];
    }

    public double getFactor() {
        return factor;
    }
}
