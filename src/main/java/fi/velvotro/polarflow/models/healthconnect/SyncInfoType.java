/*
 * Enumerates five data categories: activity, physical info, training session, sleep and SPO2.
 */
package fi.velvotro.polarflow.models.healthconnect;

public enum SyncInfoType {
    ACTIVITY,
    PHYSICAL_INFO,
    TRAINING_SESSION,
    SLEEP,
    SPO2,
}
