/*
 * Downloads a device firmware update zip over HTTPS, writes it to the temp directory and unpacks
 * it into the local package directory, judging success by how many bytes were extracted. call
 * picks a download URL from the device's update info, blocks until the request finishes, writes
 * the response body to a file and then hands it to unpackPackage. unpackPackage first recreates
 * the package folder and the subfolder named by getSysPath through makeFolders. It then extracts
 * every file entry whose canonical path stays inside that folder. Extracted byte counts are added
 * onto fetchResultDataSize, which call tests at the end and getFetchResultDataSize exposes.
 */
package fi.velvotro.polarflow.data.device.sync;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.device.DeviceUpdateHelper;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.polarflow.http.listener.FlowZipListener;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.FormatUtils;

import fi.velvotro.polarflow.network.response.HttpResponse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FetchDeviceUpdatePackageSyncTask extends LegacySyncTask {
    private static final String TAG = "FetchDeviceUpdatePackageSyncTask";
    /**
     * Starts at -1 and counting adds onto it, so one successful extraction of N bytes leaves N -
     * 1. Example: a single 100-byte entry gives 99. As a result, call's test of size > 1 needs at
     * least 3 extracted bytes.
     */
    private int fetchResultDataSize = -1;
    /**
     * Supplies the firmware update info. If that info is null, call makes no network request and
     * returns Failed.
     */
    private final UserDevice mDevice;

    public FetchDeviceUpdatePackageSyncTask(UserDevice mDevice) {
        this.mDevice = mDevice;
    }

    /**
     * Order matters: makeSubDirs uses mkdir, which creates only the last path element, so the
     * package folder must exist before its sys subfolder is made. A failed mkdir is neither logged
     * nor reported.
     */
    private void makeFolders() {
        File file = new File(DeviceUpdateHelper.getLocalPackagePath());
        makeSubDirs(file);
        makeSubDirs(new File(file.getPath() + DeviceUpdateHelper.getSysPath()));
    }

    /**
     * Deleting first means each unpack starts from an empty folder, so files from an earlier
     * package do not survive.
     */
    private void makeSubDirs(File file) {
        if (file.exists()) {
            FormatUtils.deleteRecursively(file);
        }
        if (file.mkdir()) {
            Logger.d(TAG, "Sub directory = " + file.getName() + " created");
        }
    }

    /**
     * Uses mkdirs, so missing parent folders are created too, and an existing folder keeps its
     * contents. call ignores the returned File.
     */
    private File makeTempFileDirectory() {
        File file = new File(DeviceUpdateHelper.getLocalTempPath());
        if (!file.exists()) {
            if (file.mkdirs()) {
                Logger.d(TAG, "makeTempFileDirectory: folder created:  " + file);
            } else {
                Logger.w(TAG, "makeTempFileDirectory: folder creating failed:  " + file);
            }
        } else {
            Logger.d(TAG, file + " already exists  ");
        }
        return file;
    }

    /**
     * Returns true once getNextEntry reports no more entries and false on any IOException, leaving
     * whatever was written before the failure on disk. path and packageName are joined without a
     * separator, so path must already end with one.
     */
    private boolean unpackPackage(String path, String packageName) {
        Logger.d(TAG, "unpackPackage: path: " + path + " packName: " + packageName);
        try (ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(path + packageName)))) {
            byte[] buffer = new byte[8192];
            File file = new File(DeviceUpdateHelper.getLocalPackagePath());
            makeFolders();
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    return true;
                }
                // The leading separator is needed because the output file is later named by plain
                // concatenation of file and entryPath.
                String entryPath = File.separator + nextEntry.getName();
                Logger.d(TAG, "local path: " + file + " filename: " + entryPath);
                // Skip entries that would resolve outside the package directory
                String canonicalPath = file.getCanonicalPath() + File.separator;
                // Example: an entry named ../x resolves to the parent of the package folder, so it
                // fails the prefix test and is skipped. The appended separator also stops a
                // sibling folder such as pkg2 from matching pkg.
                if (new File(file, entryPath).getCanonicalPath().startsWith(canonicalPath)) {
                    // Directory entries are never created here. A file inside an archive subfolder
                    // other than sys is written only if that folder already exists; otherwise
                    // FileOutputStream throws and the whole unpack returns false.
                    if (!nextEntry.isDirectory()) {
                        long entrySize = 0;
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file + entryPath)) {
                            while (true) {
                                int read = zipInputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                                entrySize += (long) read;
                            }
                            zipInputStream.closeEntry();
                            // Only fully copied entries are counted, because an exception during
                            // the copy skips this line.
                            this.fetchResultDataSize += (int) entrySize;
                            Logger.d(TAG, "fetchResultDataSize " + this.fetchResultDataSize + " " + entryPath + " OK");
                        }
                    } else {
                        Logger.d(TAG, "File is directory, go next entry");
                    }
                } else {
                    Logger.w(TAG, "File is not under the localFwPackageDirectory, skipping: " + entryPath);
                }
            }
        } catch (IOException e) {
            Logger.e(TAG, "IOException", e);
            return false;
        }
    }

    @Override
    public SyncTaskResult call() throws Exception {
        OutputStream outputStream = null;
        // Either case is only logged and then falls through to the size check at the end, where a
        // count still at -1 gives Failed.
        if (!isRemoteAvailable || this.mDevice.getFirmwareUpdateInfo() == null) {
            Logger.e(TAG, "Remote not available");
        } else {
            try {
                String firmwareDownloadUrlNoLangs = this.mDevice.getFirmwareUpdateInfo().getFirmwareDownloadUrlNoLangs();
                // Example: if the no-languages URL is null or "", the languages URL is used
                // instead.
                if (firmwareDownloadUrlNoLangs == null || firmwareDownloadUrlNoLangs.isEmpty()) {
                    firmwareDownloadUrlNoLangs = this.mDevice.getFirmwareUpdateInfo().getFirmwareDownloadUrlLangs();
                }
                // A null or malformed URL throws here, and the generic catch below swallows it.
                URL url = new URL(firmwareDownloadUrlNoLangs);
                String downloadUrl = url.toString();
                if (downloadUrl.startsWith("http://")) {
                    downloadUrl = downloadUrl.replaceFirst("http", "https");
                }
                Logger.d(TAG, " URL for fetch update: " + downloadUrl);
                FlowListener flowZipListener = new FlowZipListener();
                // get() blocks until the request completes. The body is then read from the
                // listener, not from get's return value.
                this.remoteManager.request(downloadUrl, flowZipListener).get();
                Logger.d(TAG, "update package data length: " + ((HttpResponse) flowZipListener.getResponse()).getBody().length);
                makeTempFileDirectory();
                // The file name comes from the original URL object, not from the https-rewritten
                // string.
                outputStream = new FileOutputStream(DeviceUpdateHelper.getLocalTempPath() + DeviceUpdateHelper.getUpdatePackageName(url));
                outputStream.write(((HttpResponse) flowZipListener.getResponse()).getBody());
                // The zip is reopened by path while outputStream is still open. FileOutputStream
                // has no buffer of its own, so the written bytes are already in the file.
                if (!unpackPackage(DeviceUpdateHelper.getLocalTempPath(), DeviceUpdateHelper.getUpdatePackageName(url))) {
                    Logger.w(TAG, "Unzip failed");
                    // Callers judge the fetch by this size, so a partly unpacked package must not count.
                    this.fetchResultDataSize = -1;
                    return SyncTaskResult.Failed.INSTANCE;
                }
            } catch (Exception e) {
                Logger.e(TAG, "error to download package from network ", e);
            } finally {
                // Runs on every exit, including the early Failed return after an unzip failure.
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException closeException) {
                        Logger.e(TAG, "output stream closing failed ", closeException);
                    }
                }
            }
        }
        // An unzip failure returns Failed above; otherwise the result depends only on bytes
        // extracted, and download errors are logged, not returned.
        if (this.fetchResultDataSize > 1) {
            return new SyncTaskResult.Success(true, false);
        }
        return SyncTaskResult.Failed.INSTANCE;
    }

    /**
     * Returns -1 when nothing was extracted or the unzip failed; otherwise it returns the
     * extracted byte count minus one.
     */
    public int getFetchResultDataSize() {
        return this.fetchResultDataSize;
    }

    @Override
    public String getName() {
        return TAG;
    }
}
