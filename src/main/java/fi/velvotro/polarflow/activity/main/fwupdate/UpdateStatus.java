/*
 * Names the states a device update can report, from NOT_STARTED through backup, file transfer and
 * restore, to FAILED, CONNECTION_TIMED_OUT or SUCCESS.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

public enum UpdateStatus {
    NOT_STARTED,
    INITIAL_FULL_SYNC,
    INITIALIZING,
    CREATING_BACKUP,
    FETCHING_FW_PACKAGE,
    FIRST_RFS,
    SENDING_FILES,
    SECOND_RFS,
    QUERYING_FW_UPDATE,
    SETTING_TIME,
    RESTORING_BACKUP,
    FULL_SYNC,
    FAILED,
    CONNECTION_TIMED_OUT,
    CLEANING_UP,
    SUCCESS
}
