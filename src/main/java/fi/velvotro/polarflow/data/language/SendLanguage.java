/*
 * Replaces language and font files on the connected device, then writes the user's preferences
 * proto to it. The sync task first deletes .BIN entries from the device language folder and .SIF
 * entries from the font folder. It then walks the local language package folder recursively and
 * writes each file to the device path parsePath derives from its local path. Every step records
 * failures in the shared syncTaskResult field, and the preferences write runs only while that
 * field is still Success.
 */
package fi.velvotro.polarflow.data.language;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.UserPreferences;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutionException;

import protocol.PftpResponse;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class SendLanguage extends LanguageAbstractReference {

    @Ignore
    public static final String TAG = "SendLanguage";

    /**
     * Shared by call() and handleSubfolders, so a failure in any single file upload marks the
     * whole task Failed; call() resets it to Success at the start.
     */
    private SyncTaskResult syncTaskResult;

    public SendLanguage() {

    }

    @Override
    public SyncTask syncTask() {
        return new SendLanguageSyncTask();
    }

    private class SendLanguageSyncTask extends LegacySyncTask {

        @Override
        public SyncTaskResult call() throws Exception {

            syncTaskResult = new SyncTaskResult.Success(false, false);

            if (deviceAvailable) {

                //Delete files first
                deleteLangOrFont(".BIN");
                // Both deletions only log their errors, so a failed delete never fails the task.
                deleteLangOrFont(".SIF");


                // The local source folder is the local language package path followed by the sys
                // path.
                File folder = new File(SendLanguage.getLocalLangPackagePath()+SendLanguage.getSysPath());

                Logger.debug(TAG, "Read from folder: " + folder.getPath());
                try {
                    File files = new File(folder.getPath());

                    // listFiles returns null when the folder is missing; the resulting
                    // NullPointerException is caught below and marks the task FAILED.
                    File[] files_list = files.listFiles();

                    Logger.debug(TAG, "Files/Folders count " + files_list.length);

                    // Each top-level entry is handled recursively: directories are descended and
                    // files are uploaded.
                    for (File fileOrDirectory : files_list) {
                        handleSubfolders(fileOrDirectory);
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                    Logger.error(TAG, "Language folder missing " + ex.getMessage());
                    syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                }
            }

            // Preferences are written only while the result is still Success, so a failed file
            // upload skips this step.
            if (syncTaskResult instanceof SyncTaskResult.Success) {
                try {
                    UserPreferences uP = EntityManager.getCurrentUser().getUserPreferences();

                    Logger.debug(TAG, "Writing user prefs proto: " + uP.getDevicePath() + " proto null ? " + (uP.getProto() == null));
                    if (uP.getProto() != null) {
                        // Writes the serialized preferences proto to the device path stored with
                        // the preferences; a false return marks the task Failed.
                        if (deviceManager.writeFileWithRetry(uP.getDevicePath(), uP.getProto().toByteArray())) {
                            Logger.debug(TAG, "Write UserPreferences proto: try to write file: OK ");
                        } else {
                            Logger.error(TAG, "UserPreferences: try to write file: FAIL ");
                            syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                        }
                    } else {
                        // A missing preferences proto also counts as a failure.
                        syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                    }
                } catch (InterruptedException ie) {
                    Logger.error(TAG, "UserPreferences: try write file: InterruptedException ie " + ie.getMessage());
                    // Restores the interrupt flag so callers up the stack can still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                    syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                } catch (ExecutionException ee) {
                    Logger.error(TAG, "UserPreferences: try write file:  ExecutionException ee " + ee.getMessage());
                    // Any execution error, including a checksum failure, marks the task FAILED.
                    syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                }
            }

            return syncTaskResult;
        }

        /**
         * Walks the tree depth-first. If listFiles on a subdirectory returns null, the
         * NullPointerException reaches the catch in call() and the task is marked Failed.
         */
        private void handleSubfolders(File fileOrDirectory) {

            Logger.debug(TAG, "handleSubfolders: fileOrDirectory name: " + fileOrDirectory.getName());
            if (fileOrDirectory.isDirectory()) {
                File[] files_folders = fileOrDirectory.listFiles();
                for (File childFiles : files_folders) {
                    handleSubfolders(childFiles);
                }
            } else {
                InputStream inputStream = null;

                try {
                    inputStream = new FileInputStream(fileOrDirectory.getPath());

                    Logger.debug(TAG, "handleSubfolders: inputStream path " + fileOrDirectory.getPath());

                    // Reads the whole file into memory before sending it to the device.
                    byte[] b_array = DateTimeUtils.readBytes(inputStream);

                    Logger.debug(TAG, "handleSubfolders: bytes read " + b_array.length);

                    // Maps the local path to the device path by keeping the part from the language
                    // package path onward.
                    String parsed_path = parsePath(fileOrDirectory.getPath());
                    Logger.debug(TAG, "handleSubfolders: parsed path for name " + fileOrDirectory.getName() + " " + parsed_path);

                    try {
                        // A false return or a thrown error only sets Failed; the walk goes on with
                        // the remaining files.
                        if (deviceManager.writeFileWithRetry(parsed_path, b_array)) {
                            Logger.debug(TAG, "handleSubfolders: try to write file: OK ");
                        } else {
                            Logger.error(TAG, "handleSubfolders: try to write file: FAIL ");
                            syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                        }
                    } catch (InterruptedException ie) {
                        Logger.error(TAG, "handleSubfolders: try write file: InterruptedException ie " + ie.getMessage());
                        Thread.currentThread().interrupt();
                        syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                    }catch (ExecutionException ee) {
                        Logger.error(TAG, "handleSubfolders: try write file:  ExecutionException ee " + ee.getMessage());
                        syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Logger.error(TAG, "handleSubfolders" + fileOrDirectory.getPath() + " file not found " + e.getMessage());
                    syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.error(TAG, "handleSubfolders" + fileOrDirectory.getPath() + " read failed " + e.getMessage());
                    syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                } finally {
                    // The stream is closed on every path, and a close failure is only logged
                    // without changing the result.
                    try {
                        Logger.debug(TAG, "handleSubfolders: close inputStream ");
                        if(inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.error(TAG, "handleSubfolders: inputStream closing failed " + e.getMessage());
                    }
                }
            }
        }

        /**
         * ".BIN" selects the device language folder, and any other type selects the font folder.
         * Only entries whose names end with the type are deleted, and any exception, including a
         * failed folder load, is just logged.
         */
        private void deleteLangOrFont(String type) {

            try {
                String sFullDevicePath = "";

                List<PftpResponse.PbPFtpEntry> entries = null;

                if(type.equals(".BIN")) {
                    sFullDevicePath = getSysPath() + getLangPath();
                    PftpResponse.PbPFtpDirectory listing = deviceManager.loadFolder(sFullDevicePath);

                    entries = listing.getEntriesList();
                } else {
                    sFullDevicePath = getSysPath() + getFontPath();
                    PftpResponse.PbPFtpDirectory listing = deviceManager.loadFolder(sFullDevicePath);

                    entries = listing.getEntriesList();
                }


                for (PftpResponse.PbPFtpEntry entry : entries) {
                    //Check file
                    if (entry.getName().endsWith(type)) {
                        Logger.debug(TAG, "Delete file " + sFullDevicePath + entry.getName());

                        String deviceFullFilePath = sFullDevicePath + entry.getName();
                        deviceManager.deleteFile(deviceFullFilePath);
                    } else {
                        // Entries with other endings, whether files or folders, are left in place.
                        Logger.warn(TAG, "Item is not file! ");
                    }
                }


            } catch (Exception e) {
                Logger.error(TAG, "Some problems to delete " + type + " from device " + e.getMessage());
            }
        }

        @Override
        public String getName() {
            return "SendLanguageSyncTask";
        }
    }

    /**
     * @param backupPath local path of a file inside the language package
     * @return String - device path following the language package path, or null if it cannot be parsed
     */
    private String parsePath(String backupPath) {
        String path = null;

        if(backupPath != null && backupPath.length()>0) {

            // lastIndexOf picks the last occurrence if the package path appears more than once in
            // the local path.
            int index = backupPath.lastIndexOf(getLangPackagePath());

            if (index != -1) {
                // The start index keeps the package path's final character. If that path were
                // "/pkg/", then "/data/pkg/SYS/L.BIN" has index 5 and start 5+5-1=9, giving
                // "/SYS/L.BIN".
                path = backupPath.substring(index + getLangPackagePath().length() - 1, backupPath.length());
            } else {
                Logger.warn(TAG, "parsePath: Not backup file!!! ");
            }
        }else{
            Logger.error(TAG, "parsePath: backupPath NULL or length 0 ");
        }
        Logger.debug(TAG, "parsePath: path parsing successful " + path);
        return path;
    }

    @Override
    public String getSyncTaskName() {
        return TAG;
    }

    @Override
    public String getSyncTaskAction() {
        // Returns no action name.
        return null;
    }

}
