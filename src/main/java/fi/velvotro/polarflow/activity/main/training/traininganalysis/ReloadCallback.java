/*
 * Same shape as RefreshCallback: one method, no arguments, no result, so a lambda fits.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

public interface ReloadCallback
{
    void invoke();
}
