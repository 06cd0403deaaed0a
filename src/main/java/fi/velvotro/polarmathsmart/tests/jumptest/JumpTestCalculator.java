package fi.velvotro.polarmathsmart.tests.jumptest;

import fi.velvotro.polarmathsmart.tests.jumptest.model.JumpTestResult;

import java.util.List;

/**
 * Interface for the jump test calculator.
 */
public interface JumpTestCalculator
{
    /**
     * Calculate jump heights.
     * Throws {@link IllegalArgumentException} if NULL or empty flight times are encountered.
     * @param flightTimes The flight times of all jumps.
     * @return JumpTestResult with jump heights.
     */
    JumpTestResult getJumpHeights(List<Double> flightTimes)
            throws IllegalArgumentException;
}
