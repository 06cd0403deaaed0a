/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package fi.velvotro.polarflow.sync.syncsequence;

public abstract class SyncSequenceBase {
}
