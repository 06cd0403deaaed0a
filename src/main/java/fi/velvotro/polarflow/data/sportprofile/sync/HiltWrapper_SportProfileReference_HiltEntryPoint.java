/*
 * Extends the nested HiltEntryPoint of SportProfileReference without adding members.
 */
package fi.velvotro.polarflow.data.sportprofile.sync;

public interface HiltWrapper_SportProfileReference_HiltEntryPoint extends SportProfileReference.HiltEntryPoint {
}
