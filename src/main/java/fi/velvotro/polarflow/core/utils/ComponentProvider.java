/*
 * One-method interface whose get() returns an AppBuildConfigFields value.
 */
package fi.velvotro.polarflow.core.utils;

public interface ComponentProvider {
    AppBuildConfigFields get();
}
