/*
 * An empty interface with no members; implementing it adds no behavior.
 */
package fi.velvotro.polarflow.core.devicecache;

public interface DeviceCacheMarker {
}
