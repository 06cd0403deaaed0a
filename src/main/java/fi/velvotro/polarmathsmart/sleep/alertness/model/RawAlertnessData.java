/*
 * Carries the state that the alertness algorithm hands over from one sleep period's calculation to
 * the next, together with that run's outputs (et, ct, sleep gate, sleep inertia and time
 * segments). The state either starts from defaults through resetInitData or resumes from the
 * SleepNight's AlertnessEndState through setInitData. In both cases fiiShiftTarget and
 * fiiShiftOptimal come from the night's FII shift values. The copy constructor assigns all 21
 * instance fields, but arrays, the list and ZonedDateTime values are shared rather than cloned, so
 * writing into the copy's rtDecayRate also changes the source.
 */
package fi.velvotro.polarmathsmart.sleep.alertness.model;

import java.time.ZonedDateTime;
import java.util.List;

public class RawAlertnessData {

    /**
     * Data stored in Alertness Algorithm that needs to be handed over.
     */
    static final double RC_INIT_DEFAULT = 2850;
    /**
     * resetInitData assigns this and RC_INIT_DEFAULT both to the current rt and rc and to
     * rtAtLastWakeup and rcAtLastWakeup.
     */
    static final double RT_INIT_DEFAULT = 2800;
    public double fiiShift;
    public double rt;
    public double rc;
    public float sleepWakeState;
    public int timeSinceLastSleepEnd;
    public double sleepIntensityAtLastWakeUp;
    /**
     * After resetInitData this array and rtDecayCounter have ten zeroed slots. setInitData
     * replaces them with the end state's own array objects.
     */
    public double[] rtDecayRate;
    public int[] rtDecayCounter;
    public double rtGainFromSleepCounter;
    public int sleepDurationCounter;
    public double rtAtLastWakeup;
    public double rcAtLastWakeup;
    public double fiiShiftTarget;
    public double fiiShiftOptimal;
    public ZonedDateTime initSleep;
    /**
     * resetInitData sets this to RESET; setInitData sets it to the end state's validity.
     */
    public Validity validityOfResult;
    public double[] et;
    public double[] ct;
    public double[][] sleepGateResult;
    public double sleepInertiaResult;
    public List<ZonedDateTime> timeSegments;

    public RawAlertnessData() {
    }
    public RawAlertnessData(RawAlertnessData rawAlertnessData) {
        this.fiiShift = rawAlertnessData.fiiShift;
        this.rt = rawAlertnessData.rt;
        this.rc = rawAlertnessData.rc;
        this.sleepWakeState = rawAlertnessData.sleepWakeState;
        this.timeSinceLastSleepEnd = rawAlertnessData.timeSinceLastSleepEnd;
        this.sleepIntensityAtLastWakeUp = rawAlertnessData.sleepIntensityAtLastWakeUp;
        this.rtDecayRate = rawAlertnessData.rtDecayRate;
        this.rtDecayCounter = rawAlertnessData.rtDecayCounter;
        this.rtGainFromSleepCounter = rawAlertnessData.rtGainFromSleepCounter;
        this.sleepDurationCounter = rawAlertnessData.sleepDurationCounter;
        this.rtAtLastWakeup = rawAlertnessData.rtAtLastWakeup;
        this.rcAtLastWakeup = rawAlertnessData.rcAtLastWakeup;
        this.initSleep = rawAlertnessData.initSleep;
        this.validityOfResult = rawAlertnessData.validityOfResult;
        this.fiiShiftTarget = rawAlertnessData.fiiShiftTarget;
        this.fiiShiftOptimal = rawAlertnessData.fiiShiftOptimal;
        this.et = rawAlertnessData.et;
        this.ct = rawAlertnessData.ct;
        this.sleepGateResult = rawAlertnessData.sleepGateResult;
        this.sleepInertiaResult = rawAlertnessData.sleepInertiaResult;
        this.timeSegments = rawAlertnessData.timeSegments;
    }

    /**
     * Runs resetInitData on a fresh object, so the output fields stay null or zero. napData must
     * not be null.
     */
    public RawAlertnessData(SleepNight napData) {
        resetInitData(napData);
    }

    /**
     * Resets data stored in Alertness Algorithm to initial values.
     *
     * @param napData SleepNight object under calculation containing FII shift input values.
     */
    public void resetInitData(SleepNight napData) {
        // initializing of calculation results what is used as input in next iterations
        this.initSleep = null;
        this.rt = RT_INIT_DEFAULT;
        this.rc = RC_INIT_DEFAULT;
        this.sleepWakeState = 1;
        this.timeSinceLastSleepEnd = 0;
        this.sleepIntensityAtLastWakeUp = 0;
        this.rtDecayRate = new double[10];
        this.rtDecayCounter = new int[10];
        this.rtGainFromSleepCounter = 0;
        this.sleepDurationCounter = 0;
        this.rtAtLastWakeup = RT_INIT_DEFAULT;
        this.rcAtLastWakeup = RC_INIT_DEFAULT;
        this.validityOfResult = Validity.RESET;

        // Index 0 feeds both fiiShift and fiiShiftTarget, and index 1 feeds fiiShiftOptimal. For
        // example, {1.5} gives 1.5, 1.5 and 0, and a null or empty array gives 0 for all three.
        if (napData.getFiiShiftValues() == null || napData.getFiiShiftValues().length == 0) {
            this.fiiShift = 0;
            this.fiiShiftTarget = 0;
            this.fiiShiftOptimal = 0;
        } else {
            this.fiiShift = napData.getFiiShiftValues()[0];
            this.fiiShiftTarget = napData.getFiiShiftValues()[0];
            this.fiiShiftOptimal = napData.getFiiShiftValues().length > 1 ? napData.getFiiShiftValues()[1] : 0;
        }
    }

    /**
     * Sets all necessary alertness results to empty/zero.
     */
    public void setEmptyAlertnessResults() {
        this.timeSegments = null;
        this.et = null;
        this.ct = null;
        this.sleepInertiaResult = 0;
        // Zeroes sleepWakeState, whereas resetInitData sets it to 1.
        this.sleepWakeState = 0;
    }

    /**
     * Initializes data stored in Alertness Algorithm from previous iteration using latest available results.
     *
     * @param napData SleepNight object under calculation containing FII shift input values & latest available Alertness end state.
     */
    public void setInitData(SleepNight napData) {
        // Without an end state, every carried field, including fiiShift, keeps whatever this
        // object already held. That is either the resetInitData defaults or the zeros and nulls
        // left by the no-argument constructor.
        AlertnessEndState alertnessEndState = napData.getAlertnessEndState();
        if (alertnessEndState != null) {
            this.initSleep = alertnessEndState.getInitSleep();
            this.fiiShift = alertnessEndState.getFiiShift();
            this.rt = alertnessEndState.getRt();
            this.rc = alertnessEndState.getRc();
            this.sleepWakeState = alertnessEndState.getSleepWakeState();
            this.timeSinceLastSleepEnd = alertnessEndState.getTimeSinceLastSleepEndedSec();
            this.sleepIntensityAtLastWakeUp = alertnessEndState.getSleepIntensityAtLastWakeUp();
            this.rtDecayRate = alertnessEndState.getRtDecayRate();
            this.rtDecayCounter = alertnessEndState.getRtDecayCounter();
            this.rtGainFromSleepCounter = alertnessEndState.getRtGainFromSleepCounter();
            this.sleepDurationCounter = alertnessEndState.getSleepDurationCounter();
            this.rtAtLastWakeup = alertnessEndState.getRtAtLastWakeUp();
            this.rcAtLastWakeup = alertnessEndState.getRcAtLastWakeUp();
            this.validityOfResult = alertnessEndState.getValidity();
        }
        // Unlike resetInitData, this block never sets fiiShift. That value comes from the end
        // state or stays unchanged.
        if (napData.getFiiShiftValues() == null || napData.getFiiShiftValues().length == 0) {
            this.fiiShiftTarget = 0;
            this.fiiShiftOptimal = 0;
        } else {
            this.fiiShiftTarget = napData.getFiiShiftValues()[0];
            this.fiiShiftOptimal = napData.getFiiShiftValues().length > 1 ? napData.getFiiShiftValues()[1] : 0;
        }
    }
}
