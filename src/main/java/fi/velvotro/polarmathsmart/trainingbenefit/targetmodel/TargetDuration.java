/*
 * Holds a training target's duration range as three ints (minimum, maximum and default), set only
 * in the constructor and then read through getters, with no setters.
 */
package fi.velvotro.polarmathsmart.trainingbenefit.targetmodel;

/**
 * Duration target model. Consists of min, max and default duration values.
 */
public class TargetDuration
{
    private int minDuration;
    private int maxDuration;
    private int defaultDuration;

    /**
     * Values are stored as given, so keeping minimum, default and maximum in order is up to the
     * caller.
     */
    public TargetDuration(int minDuration, int maxDuration, int defaultDuration)
    {
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
        this.defaultDuration = defaultDuration;
    }

    /**
     * All three ints must match; the instanceof check also lets a subclass instance compare equal.
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(!(o instanceof TargetDuration)) return false;

        TargetDuration that = (TargetDuration) o;

        return minDuration == that.minDuration &&
               maxDuration == that.maxDuration &&
               defaultDuration == that.defaultDuration;
    }

    public int getDefaultDuration()
    {
        return defaultDuration;
    }

    public int getMaxDuration()
    {
        return maxDuration;
    }

    public int getMinDuration()
    {
        return minDuration;
    }

    /**
     * Folds the same three fields as equals with the 31-multiplier scheme, so equal ranges hash
     * alike; for example (1, 2, 3) gives (1*31+2)*31+3 = 1026.
     */
    @Override
    public int hashCode()
    {
        int result = minDuration;
        result = 31 * result + maxDuration;
        result = 31 * result + defaultDuration;
        return result;
    }

    @Override
    public String toString()
    {
        return "TargetDuration{" +
                "minDuration=" + minDuration +
                ", maxDuration=" + maxDuration +
                ", defaultDuration=" + defaultDuration +
                '}';
    }
}
