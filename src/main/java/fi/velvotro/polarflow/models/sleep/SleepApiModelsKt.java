/*
 * Final class holding one private string constant that only code inside it can read.
 */
package fi.velvotro.polarflow.models.sleep;

public final class SleepApiModelsKt
{
    private static final String TAG = "SleepApiModels";
}
