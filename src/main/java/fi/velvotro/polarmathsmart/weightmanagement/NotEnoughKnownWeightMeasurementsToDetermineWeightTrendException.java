/*
 * Signals, as a checked exception, that too few known weight measurements exist to compute a
 * weight trend.
 */
package fi.velvotro.polarmathsmart.weightmanagement;

public class NotEnoughKnownWeightMeasurementsToDetermineWeightTrendException extends Exception
{
    public NotEnoughKnownWeightMeasurementsToDetermineWeightTrendException()
    {
        super();
    }

    public NotEnoughKnownWeightMeasurementsToDetermineWeightTrendException(String message)
    {
        super(message);
    }
}
