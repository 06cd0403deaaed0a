/*
 * Single-method callback that returns a boolean when invoked.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

public interface BooleanCallback {
    boolean call();
}
