/*
 * Downloads the package whose URL and file name an earlier query stored in LanguageRepository,
 * saves it in the temp folder, and unzips its language (.BIN) and font (.SIF, .RAW) entries into a
 * freshly rebuilt package tree. call drives the flow: it normalises the URL, downloads blocking,
 * saves the file, then calls unpackPackage, which calls makeFolders before extracting. Once a
 * download returns a body, the stored URL and file name are cleared whatever the outcome, so a new
 * fetch needs a new query. The total extracted byte count is saved to UserDataRepository.
 */
package fi.velvotro.polarflow.data.deviceLanguage.synctask;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.deviceLanguage.LanguageRepository;
import fi.velvotro.polarflow.data.deviceLanguage.LanguageUtils;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

public class FetchLanguageSyncTask extends SyncTask {
    /**
     * Size in bytes of the buffer reused for every read while copying zip entries to disk.
     */
    private static final int INPUT_STREAM_BUFFER_SIZE = 8192;
    private static final String TAG = "FetchLanguageSyncTask";
    private final LanguageRepository mLanguageRepository;

    public FetchLanguageSyncTask(@NonNull LanguageRepository languageRepository) {
        this.mLanguageRepository = languageRepository;
    }

    /**
     * Deletes depth-first, because File.delete only removes empty directories. Failures are only
     * logged and never reported to the caller.
     */
    private void deleteFilesAndDirectories(File dirToDelete) {
        if (dirToDelete.isDirectory()) {
            for (File file : dirToDelete.listFiles()) {
                deleteFilesAndDirectories(file);
            }
        }
        if (dirToDelete.delete()) {
            Logger.debug(TAG, "deleteFilesAndDirectories: " + dirToDelete.getName() + " fw package folder/file delete successful ");
        } else {
            Logger.error(TAG, "deleteFilesAndDirectories: " + dirToDelete.getName() + " fw package folder/file delete failed ");
        }
    }

    @Override
    public SyncTaskResult call() throws Exception {
        // Default result; every failure path below replaces it with Failed.
        SyncTaskResult result = new SyncTaskResult.Success(true, false);
        String deviceLanguageUpdateUrl = mLanguageRepository.getDeviceLanguageUpdateUrl();
        // Language packages are always downloaded over HTTPS
        if (deviceLanguageUpdateUrl.startsWith("http://")) {
            deviceLanguageUpdateUrl = deviceLanguageUpdateUrl.replaceFirst("http", "https");
        }
        // The query step leaves the URL empty when no package matched, so an empty URL ends the
        // task as Failed without a request.
        if (isRemoteAvailable && deviceLanguageUpdateUrl.length() > 0) {
            Logger.debug(TAG, "URL for language file: " + deviceLanguageUpdateUrl);
            OutputStream stream = null;
            ResponseBody responseBody;
            try {
                // blockingGet holds this sync thread until the download finishes. A download error
                // surfaces as a RuntimeException, which marks the task Failed and leaves
                // responseBody null, so the save step is skipped.
                responseBody = mLanguageRepository.getLanguageOrFontFile(deviceLanguageUpdateUrl).blockingGet();
            } catch (RuntimeException e) {
                Logger.error(TAG, "Some problem to download language file from network", e);
                result = SyncTaskResult.Failed.INSTANCE;
                responseBody = null;
            }
            if (responseBody != null) {
                try {
                    File tempFileDir = new File(LanguageUtils.getLocalTempPath());
                    if (!tempFileDir.exists()) {
                        // A mkdirs failure is only logged; if the folder is really missing,
                        // opening the output file below throws and is caught as a save failure.
                        if (tempFileDir.mkdirs()) {
                            Logger.debug(TAG, "make tempFileDir: folder created: " + tempFileDir.toString());
                        } else {
                            Logger.error(TAG, "make tempFileDir: folder creating failed: " + tempFileDir.toString());
                        }
                    } else {
                        Logger.debug(TAG, tempFileDir.toString() + " already exists.");
                    }
                    String languageFileName = mLanguageRepository.getDeviceLanguageUpdateFile();
                    Logger.debug(TAG, "languageFilename " + languageFileName);
                    // The file name comes from the server reply. A name that resolves outside the
                    // temp folder, such as one containing "..", throws here before anything is
                    // written.
                    if (!isInsideDirectory(new File(LanguageUtils.getLocalTempPath()),
                            new File(LanguageUtils.getLocalTempPath() + languageFileName))) {
                        throw new IOException("Language file name points outside temp folder: " + languageFileName);
                    }
                    stream = new FileOutputStream(LanguageUtils.getLocalTempPath() + languageFileName);
                    // The whole response body is read into memory and written in a single call.
                    stream.write(responseBody.bytes());
                    // unpackPackage reads the file just written back from disk by the same path.
                    if (unpackPackage(LanguageUtils.getLocalTempPath(), languageFileName)) {
                        Logger.debug(TAG, "Unzip successful: ");
                    } else {
                        Logger.error(TAG, "Unzip failed: ");
                        result = SyncTaskResult.Failed.INSTANCE;
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "Some problem to save downloaded language package locally", e);
                    result = SyncTaskResult.Failed.INSTANCE;
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            Logger.error(TAG, "output stream closing failed", e);
                        }
                    }
                    // Cleared in finally, so a failed save or unzip also consumes the stored URL.
                    mLanguageRepository.setDeviceLanguageUpdateUrl("");
                    mLanguageRepository.setDeviceLanguageUpdateFile("");
                }
            }
        } else {
            // Both branches end as Failed; only the log message differs.
            if (!isRemoteAvailable) {
                Logger.warn(TAG, "Remote/Internet not available");
            } else {
                Logger.warn(TAG, "Tried to fetch language without language url in userData");
            }
            result = SyncTaskResult.Failed.INSTANCE;
        }
        return result;
    }

    /**
     * Rebuilds the tree from the top down: package root, sys folder inside it, then the font and
     * lang folders inside sys. The order matters because mkdir creates a single level and needs
     * its parent to exist. Deleting the existing root wipes everything extracted earlier.
     */
    private void makeFolders() {
        File localLang = new File(LanguageUtils.getLocalLangPackagePath());
        makeSubDirs(localLang);
        File devicePath = new File(localLang.getPath() + File.separator + LanguageUtils.getDeviceSysPath());
        makeSubDirs(devicePath);
        makeSubDirs(new File(devicePath.getPath() + File.separator + LanguageUtils.getDeviceFontPath()));
        makeSubDirs(new File(devicePath.getPath() + File.separator + LanguageUtils.getDeviceLangPath()));
    }

    /**
     * An existing directory is deleted with all its contents and then recreated empty.
     */
    private void makeSubDirs(File dirToCreateIn) {
        if (dirToCreateIn.exists()) {
            deleteFilesAndDirectories(dirToCreateIn);
        }
        if (dirToCreateIn.mkdir()) {
            Logger.debug(TAG, "Sub directory = " + dirToCreateIn.getName() + " created ");
        } else {
            Logger.debug(TAG, "Sub directory = " + dirToCreateIn.getName() + " already exists ");
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * stops a sibling prefix from matching: with directory "/a/temp", the file "/a/temp2/x" fails
     * because it does not start with "/a/temp/". The directory itself also fails the check.
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String directoryPath = directory.getCanonicalPath();
        if (!directoryPath.endsWith(File.separator)) {
            directoryPath = directoryPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(directoryPath);
    }

    /**
     * Returns true whenever the archive is read to the end without an IOException, even if no
     * entry matched and nothing was extracted. Entries with other suffixes are silently skipped.
     */
    private boolean unpackPackage(String path, String packName) {
        Logger.debug(TAG, "unpackPackage: path: " + path + " packName: " + packName);
        try (InputStream inputStream = new FileInputStream(path + packName);
             ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream))) {
            byte[] buffer = new byte[INPUT_STREAM_BUFFER_SIZE];
            File langPackageDir = new File(LanguageUtils.getLocalLangPackagePath());
            // Runs only after the package file opened, so if the file is missing the previous
            // extracted tree stays untouched.
            makeFolders();
            long totalSize = 0L;
            ZipEntry zipEntry;
            // getNextEntry also closes the previous entry, including one skipped by a continue
            // below.
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String fileName = zipEntry.getName();
                Logger.debug(TAG, "zipEntry filename = " + fileName);
                if (zipEntry.isDirectory()) {
                    Logger.debug(TAG, "File is directory, go next entry ");
                    continue;
                }
                // The suffix match is case-sensitive: an entry named "fi.bin" is neither a
                // language nor a font file and is skipped.
                if (fileName.endsWith(".BIN")) {
                    Logger.debug(TAG, " language file " + fileName);
                    // Entry names come from the archive. One that would land outside the lang
                    // folder is skipped, and extraction goes on with the next entry.
                    if (!isInsideDirectory(new File(langPackageDir + LanguageUtils.getDeviceSysPath() + LanguageUtils.getDeviceLangPath()),
                            new File(langPackageDir + LanguageUtils.getDeviceSysPath() + LanguageUtils.getDeviceLangPath() + fileName))) {
                        Logger.warn(TAG, "Skipping entry outside language folder: " + fileName);
                        continue;
                    }
                    Logger.debug(TAG, "outputStream " + langPackageDir + LanguageUtils.getDeviceSysPath()
                            + LanguageUtils.getDeviceLangPath() + fileName);
                    FileOutputStream outputStream = new FileOutputStream(langPackageDir + LanguageUtils.getDeviceSysPath()
                            + LanguageUtils.getDeviceLangPath() + fileName);
                    // Counts uncompressed bytes actually written, not the compressed entry size.
                    long fileSize = 0L;
                    int read;
                    try {
                        while ((read = zipInputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, read);
                            fileSize += read;
                        }
                    } finally {
                        // The output stream is closed whether or not the copy completes.
                        outputStream.close();
                    }
                    zipInputStream.closeEntry();
                    Logger.debug(TAG, fileName + " OK ");
                    totalSize += fileSize;
                    Logger.debug(TAG, "Total data Size after language file " + totalSize);
                } else if (fileName.endsWith(".SIF") || fileName.endsWith(".RAW")) {
                    Logger.debug(TAG, " font file " + fileName);
                    // The font branch applies the same containment check against the font folder.
                    if (!isInsideDirectory(new File(langPackageDir + LanguageUtils.getDeviceSysPath() + LanguageUtils.getDeviceFontPath()),
                            new File(langPackageDir + LanguageUtils.getDeviceSysPath() + LanguageUtils.getDeviceFontPath() + fileName))) {
                        Logger.warn(TAG, "Skipping entry outside font folder: " + fileName);
                        continue;
                    }
                    FileOutputStream outputStream = new FileOutputStream(langPackageDir + LanguageUtils.getDeviceSysPath()
                            + LanguageUtils.getDeviceFontPath() + fileName);
                    Logger.debug(TAG, "outputStream " + langPackageDir + LanguageUtils.getDeviceSysPath()
                            + LanguageUtils.getDeviceFontPath() + fileName);
                    long fileSize = 0L;
                    int read;
                    try {
                        while ((read = zipInputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, read);
                            fileSize += read;
                        }
                    } finally {
                        outputStream.close();
                    }
                    zipInputStream.closeEntry();
                    Logger.debug(TAG, fileName + " OK ");
                    totalSize += fileSize;
                    Logger.debug(TAG, "Total data size after font file " + totalSize);
                }
            }
            // The stored size is the sum of all extracted files, e.g. FI.BIN of 120000 bytes plus
            // FI.SIF of 30000 bytes saves 150000.
            UserDataRepository.getInstance().setLanguageDataSize(totalSize);
            Logger.debug(TAG, "Total dataSize saved " + totalSize + " bytes");
            return true;
        } catch (IOException e) {
            Logger.error(TAG, "IOException", e);
            return false;
        }
    }

    @Override
    public String getName() {
        return TAG;
    }
}
