/*
 * Empty abstract base type that declares no members of its own.
 */
package fi.velvotro.polarflow.data.balance;

public abstract class PhysdataSnapshotHandle {
}
