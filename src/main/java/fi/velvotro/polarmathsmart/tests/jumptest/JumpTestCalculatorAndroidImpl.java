/*
 * Guards the native jump-height calculation: a non-null, non-empty list of flight times goes
 * straight to the native method, and anything else raises IllegalArgumentException before native
 * code runs.
 */
package fi.velvotro.polarmathsmart.tests.jumptest;

import fi.velvotro.polarmathsmart.tests.jumptest.model.JumpTestResult;

import java.util.List;

public class JumpTestCalculatorAndroidImpl implements JumpTestCalculator
{

    /*
     *  Native access
     */
    private native JumpTestResult native_calculateJumpHeights(List<Double> flightTimes);

    /*
     * Public interface around native access
     */
    @Override
    public JumpTestResult getJumpHeights(List<Double> flightTimes) throws IllegalArgumentException
    {
        // Null and an empty list are rejected alike, so the native side always receives at least
        // one flight time.
        if (flightTimes != null && !flightTimes.isEmpty()) {
            return native_calculateJumpHeights(flightTimes);
        } else {
            throw new IllegalArgumentException("NULL or empty flight times encountered");
        }
    }
}
