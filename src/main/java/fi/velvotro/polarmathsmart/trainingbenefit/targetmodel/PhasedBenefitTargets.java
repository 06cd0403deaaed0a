package fi.velvotro.polarmathsmart.trainingbenefit.targetmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Benefit targets, one per phase.
 */
public class PhasedBenefitTargets
{
    /**
     * Represents one phase's benefit target. Can be considered as a value object.
     */
    public class BenefitTarget
    {
        private int lowerZone;
        private int timeSpentInZone;
        private int upperZone;

        /**
         * Create a benefit target
         * @param timeSpentInZone Duration time spent in zone.
         * @param lowerZone Lower zone.
         * @param upperZone Upper zone.
         */
        public BenefitTarget(int timeSpentInZone, int lowerZone, int upperZone)
        {
            this.timeSpentInZone = timeSpentInZone;
            this.lowerZone = lowerZone;
            this.upperZone = upperZone;
        }

        @Override
        public boolean equals(Object o)
        {
            if(this == o) return true;
            // instanceof lets subclasses compare equal, and it does not check the enclosing
            // instance, so targets from different owners with the same values are equal.
            if(!(o instanceof BenefitTarget)) return false;

            BenefitTarget that = (BenefitTarget) o;

            return timeSpentInZone == that.timeSpentInZone &&
                   lowerZone == that.lowerZone &&
                   upperZone == that.upperZone;
        }

        /**
         * Lower zone.
         * @return Lower zone
         */
        public int getLowerZone()
        {
            return lowerZone;
        }

        /**
         * Time spent in zone.
         * @return Time spent in zone
         */
        public int getTimeSpentInZone()
        {
            return timeSpentInZone;
        }

        /**
         * Upper zone.
         * @return Upper zone
         */
        public int getUpperZone()
        {
            return upperZone;
        }

        @Override
        public int hashCode()
        {
            // Standard 31-multiplier combination over the same three fields equals uses, keeping
            // hashCode consistent with equals.
            int result = timeSpentInZone;
            result = 31 * result + lowerZone;
            result = 31 * result + upperZone;
            return result;
        }

        @Override
        public String toString()
        {
            return "BenefitTarget{" +
                    "timeSpentInZone=" + timeSpentInZone +
                    ", lowerZone=" + lowerZone +
                    ", upperZone=" + upperZone +
                    '}';
        }
    }

    private List<BenefitTarget> phasedBenefitTargets;

    /**
     * Initialize to default (empty implementation)
     */
    public PhasedBenefitTargets()
    {
        // Starts with no phases, so every phase number is rejected by getPhasedBenefitTarget.
        this(new ArrayList<BenefitTarget>(0));
    }

    public PhasedBenefitTargets(List<BenefitTarget> phasedBenefitTargets)
    {
        // The list is stored as given, not copied, so later changes by the caller show through
        // here.
        this.phasedBenefitTargets = phasedBenefitTargets;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(!(o instanceof PhasedBenefitTargets)) return false;

        PhasedBenefitTargets that = (PhasedBenefitTargets) o;

        // Equality and hash follow the list, so element order matters and both null lists count as
        // equal.
        return phasedBenefitTargets != null ? phasedBenefitTargets.equals(that.phasedBenefitTargets) : that.phasedBenefitTargets == null;
    }

    /**
     * Get new instance of benefit target
     *
     * @param timeSpentInZone Duration time spent in zone.
     * @param lowerZone Lower zone.
     * @param upperZone Upper zone.
     * @return The benefit target
     */
    public BenefitTarget getInstance(int timeSpentInZone, int lowerZone, int upperZone)
    {
        // BenefitTarget is an inner, non-static class, so outside code needs an existing instance
        // to create one; this helper does that.
        return new BenefitTarget(timeSpentInZone, lowerZone, upperZone);
    }

    /**
     * Access training benefit target for certain phase
     * @param phaseNumber Starts from 1 towards target phases in total returned by e.g. {@link PhasedBenefitTargets#getTotalPhaseNumber()}
     */
    public BenefitTarget getPhasedBenefitTarget(int phaseNumber)
    {
        // Phase numbers are 1-based: valid values run from 1 to the list size, so phase 1 maps to
        // index 0. For three targets, 0 and 4 both throw.
        if (phaseNumber-1 < 0 || phaseNumber-1 >= phasedBenefitTargets.size()) {
            throw new IllegalArgumentException("Invalid phase number: " + phaseNumber);
        } else {
            return phasedBenefitTargets.get(phaseNumber - 1);
        }
    }

    /**
     * Get all benefit targets
     */
    public List<BenefitTarget> getPhasedBenefitTargets()
    {
        // Returns the internal list itself, so edits by the caller alter this object.
        return phasedBenefitTargets;
    }

    /**
     * Get total number of target phases
     */
    public int getTotalPhaseNumber()
    {
        // Throws NullPointerException if the list was passed in as null, although equals and
        // hashCode tolerate null.
        return phasedBenefitTargets.size();
    }

    @Override
    public int hashCode()
    {
        return phasedBenefitTargets != null ? phasedBenefitTargets.hashCode() : 0;
    }
}
