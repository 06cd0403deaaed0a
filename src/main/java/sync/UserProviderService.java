/*
 * Marker interface that supplies the current user provider to PrimarySyncManager.
 */
package sync;

public interface UserProviderService extends PrimarySyncManager.UserProviderSource {}
