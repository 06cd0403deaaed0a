/*
 * Declares the entry point that injects an FtuActivity's dependencies.
 */
package fi.velvotro.polarflow.activity.main.ftu;

public interface FtuInjector {
    void injectFtu(FtuActivity activity);
}
