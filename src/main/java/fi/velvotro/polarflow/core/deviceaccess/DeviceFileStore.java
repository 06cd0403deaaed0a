/*
 * Path-based read, write, delete and existence checks on device storage, plus lookups of file and
 * settings entries. Every path-based method declares both fatal and recoverable device exceptions,
 * so callers must handle both. getDeviceUuid and isStorageReady declare no exceptions.
 */
package fi.velvotro.polarflow.core.deviceaccess;

import fi.velvotro.polarflow.models.common.DeviceUuid;

public interface DeviceFileStore {
    byte[] readFile(String path) throws DeviceFatalException, DeviceRecoverableException;
    void writeFile(String path, byte[] data) throws DeviceFatalException, DeviceRecoverableException;
    void deleteFile(String path) throws DeviceFatalException, DeviceRecoverableException;
    boolean hasFile(String path) throws DeviceFatalException, DeviceRecoverableException;
    DeviceUuid getDeviceUuid();
    boolean isStorageReady();
    SampleEntryList getFileEntry(String filePath) throws DeviceFatalException, DeviceRecoverableException;
    SampleEntryList getSettingsEntry(String filePath) throws DeviceFatalException, DeviceRecoverableException;
}
