/*
 * Holds private string constants for a domain name, a service name and a success status value.
 */
package fi.velvotro.polarflow.data.userdataupdate;

public final class UserDataUpdateSyncKt {
    private static final String TRAINING_TARGETS_DOMAIN = "TRAINING_TARGETS";
    private static final String TRAINING_PEAKS_SERVICE = "TRAINING_PEAKS";
    private static final String SUCCESS_STATUS = "SUCCESS";
}
