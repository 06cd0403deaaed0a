/*
 * An abstract class with no members, so it adds no state or behaviour.
 */
package fi.velvotro.polarflow.core.deprecatedsync.utils;

public abstract class SyncTaskBase {
}
