/*
 * Lists three change kinds, with UNKNOWN as the first constant and ordinal zero.
 */
package fi.velvotro.polarflow.models.trainingsession;

public enum ChangeType {
    UNKNOWN,
    DELETED,
    MOVED,
}
