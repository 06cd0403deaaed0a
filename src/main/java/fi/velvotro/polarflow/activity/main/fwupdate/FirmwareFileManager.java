/*
 * Keeps the local files of a firmware update under rootDir and moves files between them and the
 * device. saveFirmwarePackage writes downloaded bytes to TEMP/firmware_nolang.zip, empties
 * FWPACKAGE and unpacks the zip into it, storing the unpacked size in UserDataRepository;
 * listFirmwarePackageFiles lists the result and clearTempFolders removes both folders.
 * backupDeviceFolders mirrors device folders into rootDir/BACKUP through saveBackupToLocal, and
 * backupDevice later writes that tree back to the device, turning each local path into a device
 * path by cutting everything up to the last "/BACKUP".
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import com.velvotro.pftp.jni.PFTPException;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.deviceaccess.DeviceNoSuchFileOrDirectoryException;
import fi.velvotro.polarflow.core.deviceaccess.DeviceNotConnectedException;
import fi.velvotro.polarflow.core.deviceaccess.DeviceOperationNotPermittedException;
import fi.velvotro.polarflow.core.deviceaccess.DeviceUnknownStateException;
import fi.velvotro.polarflow.core.utils.ByteStreamUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.db.UserDataRepository;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import protocol.PftpResponse;

public class FirmwareFileManager {
    private static final String TAG = "FirmwareFileManager";

    /**
     * Folder constants start with File.separator so they can be appended straight to
     * rootDir.getPath(), e.g. rootDir "/data/files" gives "/data/files/BACKUP".
     */
    private static final String backupFolder = File.separator + "BACKUP";
    private static final String tempFolder = File.separator + "TEMP";
    private static final String firmwareZipName = File.separator + "firmware_nolang.zip";
    private static final String firmwarePackageFolder = File.separator + "FWPACKAGE";
    /**
     * Device-side path, not local: TrainingComputerUpdater.sysDir followed by SPORT and a trailing
     * separator, returned unchanged by getSportPath.
     */
    private static final String sportFolder = TrainingComputerUpdater.sysDir + File.separator + "SPORT" + File.separator;
    /**
     * Device-side path with leading and trailing separators, returned unchanged by getSprofPath.
     */
    private static final String sprofFolder = File.separator + "U" + File.separator + "0" + File.separator + "SPROF" + File.separator;

    /**
     * Exact, case-sensitive names that saveBackupToLocal refuses to store, so they never enter the
     * local backup and backupDevice never writes them back.
     */
    private static final String[] preservedFileNames = {
            "BTVER.BPB",
            "KEYS.BPB"
    };

    private final File rootDir;
    /**
     * Every local stream and File in this class is created through this opener.
     */
    private final FileOpener fileAccess;
    private final UserDataRepository database;

    public FirmwareFileManager(File rootDir) {
        this.rootDir = rootDir;
        this.fileAccess = new FileOpener() {
            @Override
            public FileOutputStream openOutputStream(String path) throws FileNotFoundException {
                return new FileOutputStream(path);
            }

            @Override
            public BufferedInputStream wrapBuffered(InputStream in) {
                return new BufferedInputStream(in);
            }

            @Override
            public FileInputStream openInputStream(String path) throws FileNotFoundException {
                return new FileInputStream(path);
            }

            @Override
            public FileOutputStream openFileOutputStream(File file) throws FileNotFoundException {
                return new FileOutputStream(file);
            }

            @Override
            public File resolveFile(String path) {
                return new File(path);
            }

            @Override
            public File resolveFileInDirectory(String directory, String name) {
                return new File(directory, name);
            }

            @Override
            public ZipInputStream wrapZip(InputStream in) {
                return new ZipInputStream(in);
            }
        };
        // Used only to store the byte total of a successful unpack.
        this.database = UserDataRepository.getInstance();
    }

    /**
     * Deletes children before the directory itself because File.delete fails on a non-empty
     * directory; unlike deleteRecursively it does not check that the path exists first.
     */
    private void deleteTree(File dir) {
        if (dir.isDirectory()) {
            for (File child : dir.listFiles()) {
                deleteTree(child);
            }
        }
        boolean deleted = dir.delete();
        Logger.debug(TAG, String.format("Deleted %s -> %s", dir.getName(), deleted));
    }

    /**
     * Same children-first deletion, but a path that does not exist is ignored, so it can be called
     * on folders that were never created. Failed deletions are only logged.
     */
    private void deleteRecursively(File dir) {
        if (dir.exists()) {
            if (dir.isDirectory()) {
                for (File child : dir.listFiles()) {
                    deleteRecursively(child);
                }
            }
            boolean deleted = dir.delete();
            Logger.debug(TAG, String.format("deleteRecursively() -> %s deleted? %s", dir.getName(), deleted));
        }
    }

    private String getFirmwarePackagePath() {
        return rootDir.getPath() + firmwarePackageFolder;
    }

    private String getTempPath() {
        return rootDir.getPath() + tempFolder;
    }

    /**
     * Writes one local backup file, or every file under a local directory, to the device. The
     * device path comes from parseRestorePath: with s "/BACKUP", local ".../BACKUP/U/0/X.BPB"
     * becomes "/U/0/X.BPB". Returns false on a read error, a rejected or failed write, or an
     * interrupt; error code 106 is logged and counted as success so one file the device will not
     * accept does not stop the rest.
     */
    private boolean backupDeviceFile(DeviceManager deviceManager, File fileOrDirectory, String s) {
        Logger.debug(TAG, String.format("backupDeviceFolders: fileOrDirectory name: %s", fileOrDirectory.getName()));
        if (!fileOrDirectory.isDirectory()) {
            try (InputStream inputStream = fileAccess.openInputStream(fileOrDirectory.getPath())) {
                Logger.debug(TAG, String.format("backupDeviceFolders: inputStream path %s", fileOrDirectory.getPath()));
                byte[] bytesOfFile = ByteStreamUtils.readFully(inputStream);
                Logger.debug(TAG, String.format(Locale.ROOT, "backupDeviceFolders: bytes read %d", bytesOfFile.length));

                String path = parseRestorePath(fileOrDirectory.getPath(), s);
                Logger.debug(TAG, String.format("backupDeviceFolders: restore path for name %s %s", fileOrDirectory.getName(), path));
                try {
                    if (deviceManager.writeFileWithRetry(path, bytesOfFile)) {
                        Logger.debug(TAG, "backupDeviceFolders: try to write file: OK");
                    } else {
                        Logger.error(TAG, "backupDeviceFolders: try to write file: FAIL");
                        return false;
                    }
                } catch (PFTPException e) {
                    if (e.getErrorCode() == 106) { // 106: operation not permitted
                        Logger.warn(TAG, String.format("backupDeviceFolders() not permitted to write file %s", path), e);
                        return true;
                    } else {
                        Logger.warn(TAG, String.format("backupDeviceFolders() failed to write file %s", path), e);
                        return false;
                    }
                } catch (InterruptedException e) {
                    Logger.warn(TAG, "Got interrupted", e);
                    // Restores the interrupt flag cleared by catching InterruptedException so
                    // callers further up can still see it.
                    Thread.currentThread().interrupt();
                    return false;
                } catch (ExecutionException e) {
                    Logger.warn(TAG, String.format("backupDeviceFolders() failed to write file %s", path), e);
                    return false;
                }
            } catch (IOException e) {
                Logger.warn(TAG, String.format("backupDeviceFolders(): file error: %s", fileOrDirectory.getPath()), e);
                return false;
            }
        } else {
            // A failure in any child file makes the directory report false.
            File[] listFiles = fileOrDirectory.listFiles();
            for (File f : listFiles) {
                // The first failing child ends the loop, so its remaining siblings are not
                // written.
                if (!backupDeviceFile(deviceManager, f, s)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isPreservedFile(String fileName) {
        for (String preservedFileName : preservedFileNames) {
            if (fileName.equals(preservedFileName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the whole folder chain with mkdirs; an existing folder or a failed creation is only
     * logged and the caller carries on.
     */
    private void makeSubfolder(String subDir) {
        File file = fileAccess.resolveFile(subDir);
        if (!file.exists()) {
            if (file.mkdirs()) {
                Logger.debug(TAG, String.format("makeSubfolder: folder created: %s", subDir));
            } else {
                Logger.debug(TAG, String.format("makeSubfolder: folder creating failed: %s", subDir));
            }
        } else {
            Logger.debug(TAG, String.format("makeSubfolder: folder already exists: %s", subDir));
        }
    }

    /**
     * Returns the part of backupPath after the last occurrence of backupFolder2, or null when
     * backupPath is null, empty or does not contain it. With "/root/BACKUP/U/0/A.BPB" and
     * "/BACKUP" the result is "/U/0/A.BPB"; because of lastIndexOf, a second "/BACKUP" deeper in
     * the path would become the cut point.
     */
    private String parseRestorePath(String backupPath, String backupFolder2) {
        String path = null;

        if (backupPath == null || backupPath.length() <= 0) {
            Logger.warn(TAG, "parsePathFromBackup: backupPath NULL or length 0");
        } else {
            int index = backupPath.lastIndexOf(backupFolder2);
            if (index != -1) {
                path = backupPath.substring(index + backupFolder2.length(), backupPath.length());
            } else {
                Logger.warn(TAG, "parsePathFromBackup: Not backup file");
            }
        }
        Logger.debug(TAG, String.format("parsePathFromBackup: path parsing successful %s", path));
        return path;
    }

    /**
     * Unpacks path + "/firmware_nolang.zip" into targetPath, writing each file entry to targetPath
     * + separator + entry name; directory entries create nothing. The byte total of all file
     * entries is stored with setFwFileSize and true returned only when the whole archive is read
     * without an IOException.
     */
    private boolean unpackFirmwarePackage(String path, String targetPath) {
        Logger.debug(TAG, String.format("unpackFirmwarePackage() called with: path = [%s], targetPath = [%s]", path, targetPath));
        String tempPath = path + firmwareZipName;
        Logger.debug(TAG, String.format("unpackFirmwarePackage: is name = %s", tempPath));

        try (InputStream is = fileAccess.openInputStream(tempPath); ZipInputStream zin = fileAccess.wrapZip(fileAccess.wrapBuffered(is))) {
            byte[] buffer = new byte[8192];
            long totalDataSize = 0;

            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                String filename = File.separator + entry.getName();
                Logger.debug(TAG, String.format("Filename = %s", filename));

                // Canonical paths resolve "..", so an entry such as "../x" lands outside
                // targetPath and fails the prefix test below.
                String destFilePath = new File(targetPath, filename).getCanonicalPath();
                String destDirPath = new File(targetPath).getCanonicalPath();

                // Skip entries that would resolve outside the target directory
                if (!destFilePath.startsWith(destDirPath)) {
                    Logger.warn(TAG, "File is not under the targetPath, skipping: " + filename);
                    continue;
                }

                if (!entry.isDirectory()) {
                    try (FileOutputStream output = fileAccess.openOutputStream(targetPath + filename)) {
                        long dataSize = 0;
                        int len;
                        // ZipInputStream.read returns -1 at the end of the current entry, not of
                        // the archive, so this loop copies exactly one entry.
                        while ((len = zin.read(buffer)) != -1) {
                            output.write(buffer, 0, len);
                            dataSize += len;
                        }
                        zin.closeEntry();

                        Logger.debug(TAG, String.format("%s OK ", filename));
                        Logger.debug(TAG, String.format(Locale.ROOT, "DataSize %d", dataSize));
                        totalDataSize += dataSize;
                        Logger.debug(TAG, String.format(Locale.ROOT, "TotalDataSize %d", totalDataSize));
                    }
                } else {
                    Logger.debug(TAG, "File is directory, go next entry");
                }
            }
            Logger.debug(TAG, "TotalDataSize saved to user data " + totalDataSize);
            // Reached only after every entry was read, so a failed unpack leaves the stored size
            // unchanged.
            database.setFwFileSize(totalDataSize);
            return true;
        } catch (IOException e) {
            Logger.warn(TAG, "Exception when trying to unpack FW package", e);
            return false;
        }
    }

    /**
     * Recursively copies a device folder listing into rootDir/BACKUP; entries must hold
     * PbPFtpEntry items. Names ending in the separator are folders: a local folder is made, then
     * the device folder is listed and walked with the extended path, e.g. backupFolder2 "/U/0/"
     * and entry "SPROF/" give local BACKUP/U/0/SPROF/ and device path "/U/0/SPROF/". Other entries
     * are read from the device and stored by saveBackupToLocal.
     */
    void backupDeviceFolders(DeviceManager deviceManager, List entries, String backupFolder2) {
        try {
            for (PftpResponse.PbPFtpEntry entry : (List<PftpResponse.PbPFtpEntry>) entries) {
                if (entry.getName().endsWith(File.separator)) {
                    makeSubfolder(rootDir.getPath() + backupFolder + backupFolder2 + entry.getName());
                    backupDeviceFolders(deviceManager, deviceManager.loadDeviceFolder(backupFolder2 + entry.getName(), true).getEntriesList(), backupFolder2 + entry.getName());
                } else {
                    Logger.debug(TAG, String.format("backupDeviceFolders: filePath = %s%s", backupFolder2, entry.getName()));
                    saveBackupToLocal(deviceManager.readFile(backupFolder2 + entry.getName()), backupFolder2, entry.getName());
                }
            }
        } catch (DeviceUnknownStateException | DeviceNoSuchFileOrDirectoryException | DeviceOperationNotPermittedException | DeviceNotConnectedException e) {
            // Any of these exceptions ends the loop for the current folder level and is only
            // logged; the caller is not told the copy is incomplete.
            Logger.warn(TAG, "backupDeviceFolders: Exception", e);
        }
    }

    /**
     * Creates rootDir/BACKUP if missing; a failed mkdirs is only logged.
     */
    void makeBackupDir() {
        String backupFileDirName = rootDir.getPath() + backupFolder;
        File backupFileDir = fileAccess.resolveFile(backupFileDirName);
        if (!backupFileDir.exists()) {
            if (backupFileDir.mkdirs()) {
                Logger.debug(TAG, String.format("make backupFileDir: folder created: %s", backupFileDirName));
            } else {
                Logger.warn(TAG, String.format("make backupFileDir: folder creating failed: %s", backupFileDirName));
            }
        }
    }

    /**
     * Deletes the BACKUP folder under the application context's files directory together with its
     * contents.
     */
    void deleteLocalBackup() {
        File folder = fileAccess.resolveFile(BaseApplication.context.getFilesDir().getPath() + backupFolder);
        if (folder.exists()) {
            deleteRecursively(folder);
        } else {
            Logger.debug(TAG, String.format("%s does not exist", folder.getName()));
        }
    }

    /**
     * Tries every path even after one reports false, since &= does not short-circuit; an interrupt
     * or execution failure returns false at once and skips the remaining paths. No paths gives
     * true.
     */
    boolean deleteFilesFromDevice(DeviceManager deviceManager, String... paths) {
        boolean success = true;

        for (String path : paths) {
            try {
                success &= deviceManager.deleteFileIfExists(path);
            } catch (InterruptedException e) {
                Logger.warn(TAG, "Got interrupted", e);
                Thread.currentThread().interrupt();
                return false;
            } catch (ExecutionException e) {
                Logger.warn(TAG, String.format("Failed to delete file from device: %s", path), e);
                return false;
            }
        }
        return success;
    }

    /**
     * Deletes FWPACKAGE and TEMP with their contents; either may already be missing.
     */
    void clearTempFolders() {
        deleteRecursively(fileAccess.resolveFile(getFirmwarePackagePath()));
        deleteRecursively(fileAccess.resolveFile(getTempPath()));
    }

    /**
     * Writes each top-level entry of rootDir/BACKUP to the device through backupDeviceFile,
     * stripping "/BACKUP" to get device paths. Because && short-circuits, once one entry fails the
     * rest are not sent and false is returned. When the folder is missing, listFiles returns null,
     * the NullPointerException is caught and the method returns true.
     */
    boolean backupDevice(DeviceManager deviceManager) {
        boolean success = true;

        try {
            Object folderPath = rootDir.getPath() + backupFolder;
            Logger.debug(TAG, String.format("Read from folder: %s", folderPath));
            File file = fileAccess.resolveFile((String) folderPath);
            File[] listFiles = file.listFiles();
            Logger.debug(TAG, String.format(Locale.ROOT, "Files/Folders count %d", listFiles.length));
            for (File fileOrFolder : listFiles) {
                success = success && backupDeviceFile(deviceManager, fileOrFolder, backupFolder);
            }
        } catch (NullPointerException e2) {
            e2.printStackTrace();
            Logger.warn(TAG, String.format("Backup folder missing: %s", e2.getMessage()));
        }

        return success;
    }

    String getSportPath() {
        return sportFolder;
    }

    String getSprofPath() {
        return sprofFolder;
    }

    /**
     * Returns a new modifiable list of the entries directly inside FWPACKAGE in File.listFiles
     * order, which is unspecified, so callers can sort it, e.g. with SysUpdateLastComparator.
     */
    List listFirmwarePackageFiles() {
        return new ArrayList<>(Arrays.asList(fileAccess.resolveFile(getFirmwarePackagePath()).listFiles()));
    }

    /**
     * Reads a whole local file; returns null instead of throwing when it cannot be opened or read.
     */
    byte[] readFile(String filepath) {
        try (InputStream inputStream = fileAccess.openInputStream(filepath)) {
            return ByteStreamUtils.readFully(inputStream);
        } catch (IOException e) {
            Logger.warn(TAG, String.format("Failed to read from path %s, reason: %s", filepath, e.getMessage()));
            return null;
        }
    }

    /**
     * The backupFolder parameter shadows the static field, hence the class-qualified name below.
     * An empty backupFolder stores the file directly in rootDir/BACKUP; otherwise the subfolder
     * chain is created first. A write failure is only logged, so the caller cannot tell the file
     * is missing.
     */
    void saveBackupToLocal(byte[] byteData, String backupFolder, String backupFilename) {
        Logger.debug(TAG, String.format("saveBackupToLocal() called with: directory = [%s], filename = [%s]", backupFolder, backupFilename));

        if (isPreservedFile(backupFilename)) {
            Logger.debug(TAG, String.format("%s backup blocked", backupFilename));
            return;
        }
        String st = rootDir.getPath() + FirmwareFileManager.backupFolder;
        if (!backupFolder.isEmpty()) {
            File backupFolder2 = fileAccess.resolveFile(rootDir.getPath() + FirmwareFileManager.backupFolder + backupFolder);
            backupFolder2.mkdirs();
            st = backupFolder2.getPath();
        }

        File file = fileAccess.resolveFileInDirectory(st, backupFilename);

        try (FileOutputStream outputStream = fileAccess.openFileOutputStream(file)) {
            outputStream.write(byteData);
        } catch (IOException e) {
            Logger.warn(TAG, "saveBackupToLocal: failed", e);
        }
    }

    /**
     * Writes byteData to TEMP/firmware_nolang.zip, deletes and recreates FWPACKAGE, then unpacks
     * the zip into it; returns true only when the unpack succeeds. The unpack runs while the
     * output stream is still open, which works because FileOutputStream.write does not buffer; a
     * buffered wrapper would leave the zip incomplete when it is read.
     */
    boolean saveFirmwarePackage(byte[] byteData) {
        String tempPath = getTempPath();
        boolean success = false;
        File tempFileDir = fileAccess.resolveFile(getTempPath());
        if (!tempFileDir.exists()) {
            if (tempFileDir.mkdirs()) {
                Logger.debug(TAG, String.format("Make tempFileDir: folder created: %s", tempFileDir.getPath()));
            } else {
                Logger.warn(TAG, String.format("Make tempFileDir: folder creating failed: %s", tempFileDir.getPath()));
            }
        } else {
            Logger.debug(TAG, String.format("%s already exists", tempFileDir.getPath()));
        }
        try (FileOutputStream outputStream = fileAccess.openOutputStream(tempPath + firmwareZipName)) {
            Logger.debug(TAG, String.format(" FileOutputStream %s", String.valueOf(outputStream)));
            outputStream.write(byteData);
            File packageDirectory = fileAccess.resolveFile(rootDir.getPath() + firmwarePackageFolder);
            if (packageDirectory.exists()) {
                // Clearing first means files from an earlier package cannot remain beside the new
                // ones.
                deleteTree(packageDirectory);
            }
            if (packageDirectory.mkdirs()) {
                Logger.debug(TAG, String.format("Sub directory = %s created", packageDirectory.getName()));
            } else {
                Logger.debug(TAG, String.format("Sub directory = %s already exists", packageDirectory.getName()));
            }
            if (unpackFirmwarePackage(tempPath, rootDir.getPath() + firmwarePackageFolder)) {
                Logger.debug(TAG, "Unzip successful");
                success = true;
            } else {
                Logger.warn(TAG, "Unzip failed");
            }
        } catch (IOException e) {
            Logger.warn(TAG, "Firmware package saving failed", e);
        }
        return success;
    }

    /**
     * Returns the device's write result, or false after an interrupt or execution failure, which
     * are logged rather than thrown.
     */
    boolean writeFileToDevice(DeviceManager deviceManager, String path, byte[] contents) {
        try {
            return deviceManager.writeFileWithRetry(path, contents);
        } catch (InterruptedException e) {
            Logger.warn(TAG, "Got interrupted", e);
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            Logger.warn(TAG, "Writing file to device failed", e);
        }
        return false;
    }
}
