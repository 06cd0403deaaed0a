/*
 * Extends UpdateManager.HiltEntryPoint and declares no members of its own.
 */
package fi.velvotro.polarflow.data.update;

public interface HiltWrapper_UpdateManager_HiltEntryPoint extends UpdateManager.HiltEntryPoint {
}
