/*
 * Firmware-update step that downloads the firmware zip from the URL held in DeviceUpdateStore and
 * writes it to a temp folder. It then extracts the zip into a freshly recreated package folder.
 * call() checks the remote, downloads, then saves and unpacks. An empty download or a failed
 * unpack makes the step fail. Unpacking first wipes and recreates the package folder and its
 * getSysPath() subfolder. It then stores the summed size of the extracted files back in
 * DeviceUpdateStore.
 */
package fi.velvotro.polarflow.data.fwupdate;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.remote.operation.DownloadOperation;
import fi.velvotro.polarflow.db.DeviceUpdateStore;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutionException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class FetchFwPackage extends FwUpdateAbstractReference {

    @Ignore
    private static final String TAG = "FetchFwPackage";
    /**
     * Running sum of extracted bytes, held on the outer object rather than the task. It is never
     * reset, so a second unpack by a task from this same object adds to the earlier total before
     * storing it.
     */
    private long totalDataSize = 0;

    @Override
    public SyncTask syncTask() {
        return new FetchFwPackageSyncTask();
    }

    private class FetchFwPackageSyncTask extends SyncTask {
        @Override
        public SyncTaskResult call() throws Exception {

            if (!isRemoteAvailable) {
                AppLog.error(TAG, "Remote not available");
                return SyncTaskResult.Failed.INSTANCE;
            }
            // Load firmware package from remote
            byte[] data = loadFirmwarePackageFromRemote();
            // Save firmware package locally and unpack it
            if (data.length > 0 && saveFirmwarePackageLocally(data)) {
                return new SyncTaskResult.Success(false, false);
            } else {
                return SyncTaskResult.Failed.INSTANCE;
            }
        }

        private byte[] loadFirmwarePackageFromRemote() {
            DownloadOperation operation;
            // Starts empty and is returned unchanged after any exception, which call() treats as a
            // failed download.
            byte[] data = {};

            try {
                operation = new DownloadOperation();
                URL url = new URL(DeviceUpdateStore.getInstance().getFirmwareUrl());
                AppLog.info(TAG, "URL for firmware " + url);

                // get() blocks until the request finishes, so the response is read only after the
                // operation has filled it. An ExecutionException or an interruption leaves data
                // empty.
                remoteManager.execute(url.toString(), operation).get();
                AppLog.info(TAG, "Data fileLength: " + operation.getResponse().getBytes().length);
                data = operation.getResponse().getBytes();
            } catch (MalformedURLException e) {
                AppLog.error(TAG, "Malformed URL: " + e);
                return data;
            } catch (ExecutionException | InterruptedException e) {
                AppLog.error(TAG, "Firmware package loading failed from remote: " + e);
            } catch (Exception e) {
                // Any other error, such as a missing response, is logged and also leaves data
                // empty.
                AppLog.error(TAG, "Error in Firmware package loading: " + e);
            }

            return data;
        }

        private boolean saveFirmwarePackageLocally(byte[] data) {
            OutputStream out = null;
            boolean successful = false;

            try {
                // The temp folder must exist before the stream opens; otherwise FileOutputStream
                // throws, the broad catch logs it, and false is returned.
                makeTempDirectory();
                out = new FileOutputStream(getLocalTempPath() + getFwPackageName());
                AppLog.info(TAG, " FileOutputStream " + out.toString());
                // FileOutputStream is unbuffered, so these bytes are already in the file when
                // unpackPackage reopens it below, even though the stream is closed only in
                // finally.
                out.write(data);

                // The whole save counts as successful only if extraction succeeds; a zip that was
                // written but cannot be read still yields false.
                if (unpackPackage(getLocalTempPath(), getFwPackageName())) {
                    successful = true;
                    AppLog.info(TAG, "Unzip successful: ");
                } else {
                    AppLog.warning(TAG, "Unzip failed: ");
                }

            } catch (Exception e) {
                AppLog.error(TAG, "Firmware package saving failed: " + e);

            } finally {

                // out stays null when opening the file failed, so there is nothing to close.
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        AppLog.error(TAG, "Output stream closing failed " + e.getMessage());
                    }
                }
            }
            return successful;
        }

        /**
         * Reads the zip at path plus name, joined by plain concatenation as in the save step, and
         * extracts regular entries under getLocalPackagePath(). Any I/O error returns false.
         */
        private boolean unpackPackage(String DeviceFilePath, String deviceFileName) {
            AppLog.info(TAG, "UnpackPackage: entry ");
            AppLog.info(TAG, "UnpackPackage: path: " + DeviceFilePath);
            AppLog.info(TAG, "UnpackPackage: packName: " + deviceFileName);
            try (FileInputStream is = new FileInputStream(DeviceFilePath + deviceFileName);
                 ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is))) {
                AppLog.info(TAG, "UnpackPackage: is name = " + DeviceFilePath + deviceFileName);
                ZipEntry ze;
                int count;
                byte[] buffer = new byte[8192];
                File destination = new File(getLocalPackagePath());
                long dataSize = 0;

                // Wipes and recreates the package folders before the first entry, so files from an
                // earlier package never mix with this one.
                makeFolders();

                while ((ze = zis.getNextEntry()) != null) {

                    // The entry name is appended after a separator. For example, entry "a/b.bin"
                    // becomes destination + "/a/b.bin". Parent folders are not created here, so an
                    // entry in any folder other than those made by makeFolders throws
                    // FileNotFoundException and the unpack returns false.
                    String fileName = File.separator + ze.getName();
                    AppLog.info(TAG, "Filename = " + fileName);
                    AppLog.info(TAG, "Local path + filename = " + destination + fileName);

                    if (!ze.isDirectory()) {

                        // Skip entries that would be written outside the package folder
                        if (!new File(destination + fileName).getCanonicalPath()
                                .startsWith(destination.getCanonicalPath() + File.separator)) {
                            AppLog.error(TAG, "Entry outside package folder skipped: " + fileName);
                            continue;
                        }

                        try (FileOutputStream fout = new FileOutputStream(destination + fileName)) {
                        // Reset for each entry so dataSize holds this file's byte count before it
                        // is added to the running total.
                        dataSize = 0;
                        // ZipInputStream.read returns -1 at the end of the current entry, not of
                        // the archive, so this loop copies exactly one file.
                        while ((count = zis.read(buffer)) != -1) {
                            fout.write(buffer, 0, count);
                            dataSize = dataSize + count;
                        }
                        fout.close();
                        }
                        zis.closeEntry();
                        AppLog.info(TAG, fileName + " OK ");
                        AppLog.info(TAG, "DataSize " + dataSize);
                        totalDataSize += dataSize;
                        AppLog.info(TAG, "TotalDataSize " + totalDataSize);
                    } else {
                        AppLog.info(TAG, "File is directory, go next entry ");
                    }
                }
                AppLog.info(TAG, "TotalDataSize saved to user data " + totalDataSize);

                // Stored only after every entry has been read. An exception partway through skips
                // this, returns false and leaves the files extracted so far in place.
                DeviceUpdateStore.getInstance().setFirmwarePackageSize(totalDataSize);
                zis.close();

            } catch (FileNotFoundException e) {
                AppLog.error(TAG, "FileNotFoundException: " + e);
                return false;

            } catch (IOException e) {
                e.printStackTrace();
                AppLog.error(TAG, "IOException: " + e);
                return false;
            }
            return true;
        }

        /**
         * Creates the temp folder along with any missing parents; a failed mkdirs is only logged
         * here.
         */
        private void makeTempDirectory() {
            File tempDir = new File(getLocalTempPath());

            if (!tempDir.exists()) {
                boolean created = tempDir.mkdirs();
                if (created) {
                    AppLog.info(TAG, "Make tempFileDir: folder created:  " + tempDir.toString());
                } else {
                    AppLog.warning(TAG, "Make tempFileDir: folder creating failed:  " + tempDir.toString());
                }
            } else {
                AppLog.info(TAG, tempDir.toString() + " already exists  ");
            }
        }

        @Override
        public String getName() {
            return "FetchFwPackageSyncTask";
        }
    }

    /**
     * Depth-first delete: children go first so each directory is empty when its own delete() runs.
     */
    private void deleteFilesAndDirectories(File fileToDelete) {
        if (fileToDelete.isDirectory()) {
            for (File child : fileToDelete.listFiles()) {
                deleteFilesAndDirectories(child);
            }
        }
        if (fileToDelete.delete()) {
            AppLog.info(TAG, "DeleteFilesAndDirectories: " + fileToDelete.getName() + " fw package folder/file delete successful ");
        } else {
            AppLog.warning(TAG, "DeleteFilesAndDirectories: " + fileToDelete.getName() + " fw package folder/file delete failed ");
        }
    }

    //Make or recreate fwpackage folders
    private void makeFolders() {
        // The package folder is recreated before its subfolder because makeSubDirs uses mkdir,
        // which cannot create a missing parent.
        File localPackagePath = new File(getLocalPackagePath());
        makeSubDirs(localPackagePath);
        makeSubDirs(new File(localPackagePath.getPath() + getSysPath()));
    }

    private void makeSubDirs(File dir) {
        // An existing folder is removed with all its contents so the recreated one starts empty.
        if (dir.exists()) {
            deleteFilesAndDirectories(dir);
        }

        // mkdir returns false on any failure, including a missing parent or a folder the delete
        // above could not fully remove.
        boolean created = dir.mkdir();
        if (created) {
            AppLog.info(TAG, "Sub directory = " + dir.getName() + " created ");
        } else {
            AppLog.info(TAG, "Sub directory = " + dir.getName() + " already exists ");
        }
    }

    @Override
    public String getSyncTaskAction() {
        return "fi.velvotro.polarflow.service.fwupdate.FETCH_FW_PACKAGE";
    }

    @Override
    public String getSyncTaskName() {
        return TAG;
    }

}
