/*
 * Extends the nested HiltEntryPoint of SportProfileRearranger without adding members.
 */
package fi.velvotro.polarflow.data.sportprofile.sync;

public interface HiltWrapper_SportProfileRearranger_HiltEntryPoint extends SportProfileRearranger.HiltEntryPoint {
}
