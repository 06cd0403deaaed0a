/*
 * Enum with three constants, UNKNOWN, DELETED and MOVED, and no fields or methods.
 */
package fi.velvotro.polarflow.data.trainingsession.sync;

public enum ChangeType {
    UNKNOWN,
    DELETED,
    MOVED
}
