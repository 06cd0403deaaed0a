package fi.velvotro.polarmathsmart.tests.jumptest.model;

import fi.velvotro.polarmathsmart.commonutils.comparison.DoubleComparator;

import java.util.List;
import java.util.Objects;

/**
 * Jump test results which contain jump heights and the best estimate.
 */
public class JumpTestResult
{
    /**
     * The best estimate among the jumps, reported as bestEstimate by toString.
     */
    private double testResult;

    private List<Double> jumpHeights;

    public JumpTestResult(double testResult, List<Double> jumpHeights)
    {
        this.testResult = testResult;
        this.jumpHeights = jumpHeights;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        JumpTestResult that = (JumpTestResult) o;

        // Values are compared with the default scale, so results differing by less than that scale
        // count as equal.
        return DoubleComparator.compare(Double.valueOf(that.testResult), Double.valueOf(testResult), DoubleComparator.defaultScale()) == 0 &&
               DoubleComparator.isEqual(jumpHeights, that.jumpHeights, DoubleComparator.defaultScale());
    }

    /**
     * Get jump heights per jump.
     */
    public List<Double> getJumpHeights()
    {
        return jumpHeights;
    }

    /**
     * Get the best jump test result value.
     */
    public double getTestResult()
    {
        return testResult;
    }

    @Override
    public int hashCode()
    {
        // equals compares the doubles with a scale, so they are left out of the hash to keep equal
        // results hashing alike.
        return getClass().hashCode();
    }

    @Override
    public String toString()
    {
        return "JumpTestResult{" +
                "bestEstimate=" + testResult +
                ", jumpHeights=" + jumpHeights +
                '}';
    }
}
