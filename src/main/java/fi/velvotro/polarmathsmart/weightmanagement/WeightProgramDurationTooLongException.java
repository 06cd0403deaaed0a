/*
 * Signals, as a checked exception, that a requested weight program would last too long.
 */
package fi.velvotro.polarmathsmart.weightmanagement;

public class WeightProgramDurationTooLongException extends Exception
{
    public WeightProgramDurationTooLongException()
    {
        super();
    }

    public WeightProgramDurationTooLongException(String message)
    {
        super(message);
    }
}
