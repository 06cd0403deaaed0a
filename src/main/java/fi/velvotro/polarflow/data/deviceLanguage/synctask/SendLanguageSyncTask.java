/*
 * Replaces the language and font files on a connected device with the copies in a local package
 * folder. call() first removes device entries ending in .BIN from the language folder and .SIF
 * from the font folder. It then walks the local folder tree depth-first and writes each regular
 * file to the device, at a path cut from its local path by parsePath. call() and handleSubfolders
 * share the syncTaskResult field: it starts as Skipped, becomes Success just before the walk, and
 * any failed read or write turns it to Failed for good.
 */
package fi.velvotro.polarflow.data.deviceLanguage.synctask;

import fi.velvotro.polarflow.core.utils.ByteStreamUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.deviceLanguage.LanguageUtils;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutionException;

import protocol.PftpResponse;

public class SendLanguageSyncTask extends LegacySyncTask {
    private static final String TAG = "SendLanguageSyncTask";
    /**
     * The walk never resets this field to Success, so a single Failed from any file decides the
     * final result.
     */
    private SyncTaskResult syncTaskResult;

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public SyncTaskResult call() throws Exception {
        // This default is returned unchanged when deviceAvailable is false.
        syncTaskResult = SyncTaskResult.Skipped.INSTANCE;

        if (deviceAvailable) {

            // Deletion runs before any write, so the newly sent files are not removed by it; a
            // failed deletion is only logged and the writes still go ahead.
            deleteLangOrFont(".BIN");
            deleteLangOrFont(".SIF");

            // The local root is the local package path followed by the device system path, so the
            // local tree mirrors the device layout below it.
            File folderRoot = new File(LanguageUtils.getLocalLangPackagePath() + LanguageUtils.getDeviceSysPath());
            Logger.debug(TAG, "Read from folder: " + folderRoot.getPath());

            try
            {
                File mainFile = new File(folderRoot.getPath());
                // File.listFiles returns null when the folder does not exist or is not a
                // directory; reading its length below then throws NullPointerException, which the
                // catch turns into Failed.
                File[] fileOrDirectory = mainFile.listFiles();

                Logger.debug(TAG, "Files/Folders count " + fileOrDirectory.length);

                // Success is set before the loop, so any Failed set by handleSubfolders during the
                // loop is kept.
                syncTaskResult = new SyncTaskResult.Success(false, true);
                // start read files/folders from the root folder
                for (File file : fileOrDirectory) {
                    handleSubfolders(file);
                }
            }catch (NullPointerException e) {
                e.printStackTrace();
                Logger.error(TAG,"Language folder missing " + e.getMessage());
                syncTaskResult = SyncTaskResult.Failed.INSTANCE;
            }
        }
        return syncTaskResult;
    }
    /*
     * Delete all .BIN and .SIF files from device
     */
    private void deleteLangOrFont(String fileNameEnding){
        // Any exception, including one from loadFolder, is caught and logged below, so deletion
        // never changes syncTaskResult.
        try {
            String pathDevice;
            List<PftpResponse.PbPFtpEntry> entryList;
                // Only ".BIN" selects the language folder; every other ending, here ".SIF",
                // targets the font folder.
                if(fileNameEnding.equals(".BIN")) {
                    pathDevice = LanguageUtils.getDeviceSysPath() + LanguageUtils.getDeviceLangPath();
                    entryList = deviceManager.loadFolder(pathDevice).getEntriesList();
                }else{
                    pathDevice = LanguageUtils.getDeviceSysPath() + LanguageUtils.getDeviceFontPath();
                    entryList = deviceManager.loadFolder(pathDevice).getEntriesList();
                }

            for (PftpResponse.PbPFtpEntry entry : entryList) {
                // String.endsWith is case-sensitive, so an entry ending in ".bin" is left on the
                // device and only logged.
                if(entry.getName().endsWith(fileNameEnding)) {
                    Logger.debug(TAG, "Delete file " + pathDevice + entry.getName());
                    deviceManager.deleteFile(pathDevice + entry.getName());
                }else{
                    Logger.warn(TAG,"Item is not file! ");
                }
            }
        }catch(Exception e){
            Logger.error(TAG,"Some problems to delete " + fileNameEnding + " from device " + e.getMessage());
        }
    }

    /*
     * Write files to device and check is it subfolders available
     */
    private void handleSubfolders(File fileOrDirectory) {
        Logger.debug(TAG, "handleSubfolders: fileOrDirectory name: " + fileOrDirectory.getName());

        // go through subfolders
        if (fileOrDirectory.isDirectory()) {
            // For an unreadable directory listFiles gives null, and the loop throws
            // NullPointerException, which unwinds to call() and ends the sync as Failed.
            File[] fileOrDirectories = fileOrDirectory.listFiles();
            for (File file : fileOrDirectories) {
                handleSubfolders(file);
            }
        } else {
            // Read from file
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(fileOrDirectory.getPath());
                // The whole file is read into memory, so a single write carries its full contents.
                byte[] data = ByteStreamUtils.readFully(inputStream);
                // Parse path to appropriate format
                String path = parsePath(fileOrDirectory.getPath());
                Logger.debug(TAG, "handleSubfolders: parsed path for name " + fileOrDirectory.getName() + " " + path);
                try {
                    // A false result marks the task Failed but does not stop the walk; later files
                    // are still written.
                    if (deviceManager.writeFileWithRetry(path, data)) {
                        Logger.debug(TAG, "handleSubfolders: try to write file: OK ");
                    } else {
                        Logger.error(TAG, "handleSubfolders: try to write file: FAIL ");
                        syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                    }
                } catch (InterruptedException e) {
                    Logger.error(TAG, "handleSubfolders: interrupted", e);
                    // Catching InterruptedException clears the thread's interrupt flag, so it is
                    // set again here for callers up the stack.
                    Thread.currentThread().interrupt();
                    syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                } catch (ExecutionException e) {
                    Logger.error(TAG, "handleSubfolders: file write to device", e);
                    syncTaskResult = SyncTaskResult.Failed.INSTANCE;
                }
            } catch (FileNotFoundException e) {
                Logger.error(TAG, "handleSubfolders: file not found error with path " + fileOrDirectory.getPath(), e);
                syncTaskResult = SyncTaskResult.Failed.INSTANCE;
            } catch (IOException e) {
                Logger.error(TAG, "handleSubfolders" + fileOrDirectory.getPath() + " read failed.", e);
                syncTaskResult = SyncTaskResult.Failed.INSTANCE;
            } finally {

                try {
                    Logger.debug(TAG, "handleSubfolders: close inputStream ");
                    // The stream is still null when opening the file failed; a close error is only
                    // logged and does not change the result.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    Logger.error(TAG, "handleSubfolders: inputStream closing failed ", e);
                }
            }
        }

    }

    /*
     * Parse file path
     */
    private String parsePath(String backupPath) {
        String path = null;
        if (backupPath != null && backupPath.length() > 0) {
            //Find folder string
            int index = backupPath.lastIndexOf(LanguageUtils.getLangPackagePath());
            if(index != -1){
                // The cut starts at the marker's last character, not after it: for a marker of
                // length 6 found at index 10, the substring starts at index 15.
                path = backupPath.substring(index + LanguageUtils.getLangPackagePath().length() - 1 );
            }else{
                Logger.warn(TAG,"parsePath: Not backup file!!! ");
            }
        } else {
            Logger.error(TAG, "parsePath: backupPath NULL or length 0 ");
        }
        Logger.debug(TAG, "parsePath: path parsing successful " + path);
        // The result is null for a null or empty input, or when the marker is absent.
        return path;
    }
}
