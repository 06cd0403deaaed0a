/*
 * Declares the callback a data provider uses to report its enabled and synced state.
 */
package fi.velvotro.polarflow.service.thirdparty;

public abstract class AbstractThirdPartyDataManager 
{
    abstract void stateChanged(int newState, boolean enabled, boolean synced);
}
