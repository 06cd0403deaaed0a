package fi.velvotro.polarflow.core.devicecache;

import fi.velvotro.polarflow.models.common.DeviceUuid;

import java.io.IOException;

import protocol.PftpResponse;

/**
 * Device cache operation interface.
 */
public interface DeviceFileCache {

    //-----------------------
    // Device cache management
    //-----------------------
    // Is cache initialized?
    boolean isCacheLoaded();

    // Mark device's cache status (available/not available)
    void setDeviceCacheable(boolean valueIsCacheable, DeviceUuid deviceUuid);

    // Mark write sync status (device content is up-to-date)
    void setDeviceSynced(DeviceUuid deviceUuid, boolean synced);

    /// Checks if device cache requires update.
    boolean isDirty();

    /// Checks if any cache file is being updated now.
    boolean isUpdating();

    // Get specific device's cache path.
    String getCachePath(DeviceUuid deviceUuid);

    // Clear specific device's cache
    void clearDeviceCache(DeviceUuid deviceUuid);

    //-----------------------
    // I/O operations
    //-----------------------
    // Does device have file?
    boolean hasFile(String filePath);

    // Put file
    void putFile(String filePath, byte[] content);

    // Read content
    byte[] get(String filePath);

    // Delete file
    void remove(String filePath);

    // Save cache file.
    void saveFile(String filePath, byte[] content);

    //-----------------------
    // Other
    //-----------------------
    byte[] readIndex() throws IOException;

    /**
     * Parses the directory at the given full path and throws IOException on read failure.
     */
    PftpResponse.PbPFtpDirectory listDirectory(String fullPath) throws IOException;
}
