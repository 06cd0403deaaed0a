/*
 * Lists three change kinds: UNKNOWN, DELETED and MOVED.
 */
package fi.velvotro.polarflow.models.fitnesstest;

public enum ChangeType {
    UNKNOWN,
    DELETED,
    MOVED,
}
