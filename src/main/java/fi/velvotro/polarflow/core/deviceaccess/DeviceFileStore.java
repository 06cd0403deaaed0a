package fi.velvotro.polarflow.core.deviceaccess;

import fi.velvotro.polarflow.models.common.DeviceUuid;

/**
 * Byte-level file access to a device's storage, keyed by path.
 */
public interface DeviceFileStore {
    byte[] readFile(String path);
    void writeFile(String path, byte[] data);
    void deleteFile(String path);
    boolean hasFile(String path);
    DeviceUuid getDeviceUuid();
    boolean isStorageReady();
    SampleEntryList getFileEntry(String filePath);
    SampleEntryList getSettingsEntry(String filePath);
}
