/*
 * Holds the full end state of the alertness calculation, so a later run can start from it: the
 * sleep start time, the rt and rc values now and at the last wake-up, decay rates and counters,
 * and a validity flag. An instance is filled once through the fourteen-argument constructor and
 * read through getters, since there are no setters. equals compares the floating point fields with
 * a tolerance and the start time to whole seconds. hashCode uses only the fields that equals
 * compares exactly, so equal objects hash alike.
 */
package fi.velvotro.polarmathsmart.sleep.alertness.model;

import fi.velvotro.polarmathsmart.commonutils.comparison.DoubleComparator;
import fi.velvotro.polarmathsmart.commonutils.comparison.FloatComparator;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Objects;

/**
 * End state of the alertness algorithm calculation.
 */
@SuppressWarnings("ArrayEquality")
public class AlertnessEndState
{

    /** Time when the sleep starts. Compared with seconds accuracy in equals. */
    private ZonedDateTime initSleep;

    /**
     * Like rt and rc below, this is compared with the default double tolerance in equals and left
     * out of hashCode.
     */
    private double fiiShift;

    private double rt;

    private double rc;

    /** Sleep wake state */
    private float sleepWakeState;

    /** Seconds since the last sleep ended. */
    private int timeSinceLastSleepEndedSec;

    /** Sleep intensity at the last wake-up. */
    private double sleepIntensityAtLastWakeUp;

    /**
     * Compared element by element with the default double tolerance in equals, and left out of
     * hashCode.
     */
    private double[] rtDecayRate;

    /**
     * Compared exactly with Arrays.equals and hashed with Arrays.hashCode, unlike rtDecayRate. A
     * null array matches only another null.
     */
    private int[] rtDecayCounter;

    /**
     * Stored as a double, so equals compares it with the default tolerance and hashCode leaves it
     * out.
     */
    private double rtGainFromSleepCounter;

    /**
     * An int, so it is compared exactly in equals and is part of hashCode.
     */
    private int sleepDurationCounter;

    /** rt at the last wake-up. */
    private double rtAtLastWakeUp;

    /** rc at the last wake-up. */
    private double rcAtLastWakeUp;

    /** Validity of the state */
    private Validity validity;

    /**
     * Leaves every field at its Java default: initSleep, both arrays and validity are null, and
     * every number is zero.
     */
    public AlertnessEndState()
    {
    }

    /**
     * Stores each argument as given. Both arrays are kept by reference, so later writes to them
     * show through the getters and in equals.
     */
    public AlertnessEndState(final ZonedDateTime initSleep,
                             double fiiShift,
                             double rt,
                             double rc,
                             float sleepWakeState,
                             int timeSinceLastSleepEndedSec,
                             double sleepIntensityAtLastWakeUp,
                             final double[] rtDecayRate,
                             final int[] rtDecayCounter,
                             double rtGainFromSleepCounter,
                             int sleepDurationCounter,
                             double rtAtLastWakeUp,
                             double rcAtLastWakeUp,
                             final Validity validity)
    {
        this.initSleep = initSleep;
        this.fiiShift = fiiShift;
        this.rt = rt;
        this.rc = rc;
        this.sleepWakeState = sleepWakeState;
        this.timeSinceLastSleepEndedSec = timeSinceLastSleepEndedSec;
        this.sleepIntensityAtLastWakeUp = sleepIntensityAtLastWakeUp;
        this.rtDecayRate = rtDecayRate;
        this.rtDecayCounter = rtDecayCounter;
        this.rtGainFromSleepCounter = rtGainFromSleepCounter;
        this.sleepDurationCounter = sleepDurationCounter;
        this.rtAtLastWakeUp = rtAtLastWakeUp;
        this.rcAtLastWakeUp = rcAtLastWakeUp;
        this.validity = validity;
    }

    /**
     * Floating point values are compared with a tolerance.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Because this uses getClass rather than instanceof, a subclass instance never equals a
        // plain AlertnessEndState.
        if (o == null || getClass() != o.getClass()) return false;
        AlertnessEndState that = (AlertnessEndState) o;

        // Start times are matched by epoch second, so the same instant in two zones matches and
        // sub-second parts are ignored. rtAtLastWakeUp alone uses 0.001 as the scale argument
        // instead of the default.
        return initSleep.truncatedTo(ChronoUnit.SECONDS).toEpochSecond() == that.initSleep.truncatedTo(ChronoUnit.SECONDS).toEpochSecond()
               && DoubleComparator.compare(that.fiiShift, fiiShift, DoubleComparator.defaultScale()) == 0
               && DoubleComparator.compare(that.rt, rt, DoubleComparator.defaultScale()) == 0
               && DoubleComparator.compare(that.rc, rc, DoubleComparator.defaultScale()) == 0
               && FloatComparator.compare(that.sleepWakeState, sleepWakeState, FloatComparator.defaultScale()) == 0
               && timeSinceLastSleepEndedSec == that.timeSinceLastSleepEndedSec
               && DoubleComparator.compare(that.sleepIntensityAtLastWakeUp, sleepIntensityAtLastWakeUp, DoubleComparator.defaultScale()) == 0
               && DoubleComparator.compare(that.rtGainFromSleepCounter, rtGainFromSleepCounter, DoubleComparator.defaultScale()) == 0
               && sleepDurationCounter == that.sleepDurationCounter
               && DoubleComparator.compare(that.rtAtLastWakeUp, rtAtLastWakeUp, 0.001) == 0
               && DoubleComparator.compare(that.rcAtLastWakeUp, rcAtLastWakeUp, DoubleComparator.defaultScale()) == 0
               && validity == that.validity
               && DoubleComparator.equals(rtDecayRate, that.rtDecayRate, DoubleComparator.defaultScale())
               && Arrays.equals(rtDecayCounter, that.rtDecayCounter);
    }

    public double getFiiShift()
    {
        return fiiShift;
    }

    public ZonedDateTime getInitSleep()
    {
        return initSleep;
    }

    public double getRc()
    {
        return rc;
    }

    public double getRcAtLastWakeUp()
    {
        return rcAtLastWakeUp;
    }

    public double getRt()
    {
        return rt;
    }

    public double getRtAtLastWakeUp()
    {
        return rtAtLastWakeUp;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes this state and its
     * hash.
     */
    public int[] getRtDecayCounter()
    {
        return rtDecayCounter;
    }

    /**
     * As with the counter array, this returns the live array rather than a copy.
     */
    public double[] getRtDecayRate()
    {
        return rtDecayRate;
    }

    public double getRtGainFromSleepCounter()
    {
        return rtGainFromSleepCounter;
    }

    public int getSleepDurationCounter()
    {
        return sleepDurationCounter;
    }

    public double getSleepIntensityAtLastWakeUp()
    {
        return sleepIntensityAtLastWakeUp;
    }

    public float getSleepWakeState()
    {
        return sleepWakeState;
    }

    public int getTimeSinceLastSleepEndedSec()
    {
        return timeSinceLastSleepEndedSec;
    }

    public Validity getValidity()
    {
        return validity;
    }

    @Override
    public int hashCode()
    {
        // Hashes only the fields that equals compares exactly (initSleep by epoch second), so two
        // equal objects always hash alike.
        int result = Objects.hash(initSleep == null ? null : initSleep.toEpochSecond(), timeSinceLastSleepEndedSec, sleepDurationCounter, validity);
        // Adds in the contents of the decay counters. The decay rates stay out because equals
        // compares them with a tolerance.
        result = 31 * result + Arrays.hashCode(rtDecayCounter);
        return result;
    }

    @Override
    public String toString()
    {
        // Arrays.toString prints both arrays element by element rather than as object references.
        return "AlertnessEndState{"
               + "initSleep=" + initSleep
               + ", fiiShift=" + fiiShift
               + ", rt=" + rt
               + ", rc=" + rc
               + ", sleepWakeState=" + sleepWakeState
               + ", timeSinceLastSleepEndedSec=" + timeSinceLastSleepEndedSec
               + ", sleepIntensityAtLastWakeUp=" + sleepIntensityAtLastWakeUp
               + ", rtDecayRate=" + Arrays.toString(rtDecayRate)
               + ", rtDecayCounter=" + Arrays.toString(rtDecayCounter)
               + ", rtGainFromSleepCounter=" + rtGainFromSleepCounter
               + ", sleepDurationCounter=" + sleepDurationCounter
               + ", rtAtLastWakeUp=" + rtAtLastWakeUp
               + ", rcAtLastWakeUp=" + rcAtLastWakeUp
               + ", validity=" + validity
               + '}';
    }
}
