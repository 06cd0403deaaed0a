/*
 * Backs up chosen files from the connected training computer to the app's private storage, and
 * switches off the device's smart watch notification setting on the way. MakeBackupSyncTask.call()
 * reads the device type, sets the flag fields that pick which device folders and files to copy,
 * then pulls each one through deviceManager. Every fetched file goes through saveBackupToLocal(),
 * which mirrors the device path under getLocalBackupPath(). handleSubfolders() walks a listed
 * folder one level deep. Errors on one item are mostly logged so the remaining items are still
 * tried, and the task reports Failed only when the device is unavailable or an exception reaches
 * the outer catch in call().
 */
package fi.velvotro.polarflow.data.fwupdate;

import com.orm.dsl.Ignore;
import com.velvotro.pftp.jni.PFTPException;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.util.PhoneCompatibility;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.joda.time.LocalDate;

import protocol.PftpResponse;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class MakeBackup extends FwUpdateAbstractReference {

    @Ignore
    public static final String TAG = "MakeBackup";

    /**
     * Device-side root of the user data; with a "/" separator this is "/U/0/". It ends in a
     * separator, so names like BIKES_PATH and S_PATH are appended without one of their own.
     */
    private static final String USER_PATH = File.separator + "U" + File.separator + "0" + File.separator;
    /**
     * Prefixed by getSysPath() from the superclass and copied on every run whatever the device
     * type.
     */
    private static final String BT_PATH = getSysPath() + File.separator + "BT" + File.separator;
    /**
     * Has separators on both sides because the date folder sits between it and USER_PATH, giving
     * "/U/0/" + date + "/ACT/".
     */
    private static final String ACT_PATH = File.separator + "ACT" + File.separator;
    private static final String BIKES_PATH = "BIKES" + File.separator;
    private static final String PBEST_PATH = File.separator + "PBEST" + File.separator;
    private static final String DSUM_PATH = File.separator + "DSUM" + File.separator;
    private static final String S_PATH = "S" + File.separator;

    /**
     * These flags start false and call() only ever sets them to true; the switch in call() sets
     * them and the rest of call() reads them.
     */
    private boolean actFolderBackupNeeded = false;
    private boolean bikesFolderBackupNeeded = false;
    private boolean pBestFolderBackupNeeded = false;
    private boolean dailySumProtoBackupNeeded = false;
    private boolean userTestPrefsProtoBackupNeeded = false;
    private boolean physDataBackupNeeded = false;

    /**
     * Set at the start of the try in call() to the local backup root; it is assigned here and not
     * read elsewhere in this file.
     */
    File backupFileDir;

    /**
     * Creates the whole local directory chain for a device folder. A failure is only logged, and
     * any write into it later fails and is logged by saveBackupToLocal().
     */
    private void makeSubfolder(String fileToSave) {
        File folder = new File(fileToSave);
        boolean folderExists = folder.exists();
        // make subfolders
        if (!folderExists) {
            if (folder.mkdirs()) {
                AppLog.log(TAG, "makeSubfolder: folder created:  " + fileToSave);
            } else {
                AppLog.log(TAG, "makeSubfolder: folder creating failed:  " + fileToSave);
            }
        } else {
            AppLog.log(TAG, "makeSubfolder: folder already exists:  " + fileToSave);
        }
    }

    /**
     * The app's files directory plus the superclass's getBackupPath(). Device paths are appended
     * to it as they are, so "/U/0/S/" ends up as filesDir + backupPath + "/U/0/S/".
     */
    private String getLocalBackupPath() {
        return BaseApplication.context.getFilesDir().toString() + getBackupPath();
    }

    /**
     * Writes one fetched file to folderPath under the local backup root, or directly into the root
     * when folderPath is empty. It returns nothing, so callers cannot tell whether the write
     * happened.
     */
    private void saveBackupToLocal(byte[] fileData, String folderPath, String filename){
        AppLog.log(TAG, "saveBackupToLocal: filename " + filename);
        AppLog.log(TAG, "saveBackupToLocal: directory " + folderPath);

        // BTVER.BPB and KEYS.BPB are never written locally, matched by exact file name wherever
        // they appear, including inside BT_PATH listings.
        if (!(filename.equals("BTVER.BPB") || filename.equals("KEYS.BPB"))) {
            try {
                String backupPath = getLocalBackupPath();
                if (!folderPath.isEmpty()) {
                    File subdirectory = new File(getLocalBackupPath() + folderPath);
                    // mkdirs() creates any missing parents and returns false when the directory
                    // already existed, which is the normal case on repeat runs.
                    boolean subFoldersCreated = subdirectory.mkdirs();

                    String directoryString = subdirectory.toString();
                    backupPath = directoryString;
                    if (subFoldersCreated) {
                        AppLog.log(TAG, "saveBackupToLocal: subfolder " + folderPath + " created ");
                    } else {
                        AppLog.log(TAG, "saveBackupToLocal: subfolder " + folderPath + " already exists ");
                    }
                }
                AppLog.log(TAG, "saveBackupToLocal: backupPath: " + backupPath);

                File file = new File(backupPath, filename);
                AppLog.log(TAG, "saveBackupToLocal: write file: " + file.getPath());
                // The stream is closed even if write throws. Write errors are
                // only logged, so the caller never learns a file was not saved.
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(fileData);
                    AppLog.log(TAG, "saveBackupToLocal:  bytes written " + fileData.length);
                } finally {
                    fileOutputStream.close();
                }
                AppLog.log(TAG, "saveBackupToLocal: " + filename + " OK ");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                AppLog.logError(TAG, "saveBackupToLocal: FileNotFoundException " + e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                AppLog.logError(TAG, "saveBackupToLocal: " + filename + " write failed " + e.getMessage());
            }
        } else {
            AppLog.log(TAG, filename + " backup blocked");
        }

    }

    @Override
    public String getSyncTaskAction() {
        return "fi.velvotro.polarflow.service.fwupdate.MAKE_BACKUP";
    }

    @Override
    public String getSyncTaskName() {
        return "MakeBackup";
    }

    @Override
    public SyncTask syncTask() {
        return new MakeBackupSyncTask();
    }

    private class MakeBackupSyncTask extends LegacySyncTask {

        @Override
        public String getName() {
            return "MakeBackupSyncTask";
        }

        @Override
        public SyncTaskResult call() throws Exception {

            // Default result when the device is present. Per-item failures caught inside the try
            // leave it unchanged, so the task can report success even if every file failed to
            // copy.
            SyncTaskResult backupResult = new SyncTaskResult.Success(false, false);
            if (deviceAvailable) {
                // Computed once per run so that the ACT folder and the DSUM file use the same day
                // even if the sync crosses midnight. LocalDate() uses the default time zone, and
                // the exact text format comes from PhoneCompatibility.
                final String CURRENT_DATE_PATH = PhoneCompatibility.formatDate(new LocalDate().toDate().getTime());

                // This sits outside the try below, so an exception thrown here propagates out of
                // call() rather than turning into Failed.
                int deviceType = EntityManager.getCurrentTrainingComputer().getDeviceType();
                AppLog.log(TAG, "deviceType = " + deviceType);
                // Device type selects the optional items. 0 falls through to 5 (TPREFS only); 3
                // gives ACT and DSUM; 6, 9 and 12 give ACT, DSUM and PHYSDATA; 2 gives ACT, PBEST
                // and DSUM; 10 adds PHYSDATA to that; 1 gives ACT, BIKES, DSUM and TPREFS; 13
                // gives PHYSDATA only. Any other value adds nothing, but UDEVSET, the BT folder
                // and USERID are still copied.
                switch (deviceType) {
                    case 0:
                        // NO break !
                    case 5:
                        userTestPrefsProtoBackupNeeded = true;
                        break;
                    case 3:
                        actFolderBackupNeeded = true;
                        dailySumProtoBackupNeeded = true;
                        break;
                    case 6:
                    case 12:
                        actFolderBackupNeeded = true;
                        dailySumProtoBackupNeeded = true;
                        physDataBackupNeeded = true;
                        break;
                    case 9:
                        actFolderBackupNeeded = true;
                        dailySumProtoBackupNeeded = true;
                        physDataBackupNeeded = true;
                        break;
                    case 2:
                        actFolderBackupNeeded = true;
                        pBestFolderBackupNeeded = true;
                        dailySumProtoBackupNeeded = true;
                        break;
                    case 10:
                        actFolderBackupNeeded = true;
                        pBestFolderBackupNeeded = true;
                        dailySumProtoBackupNeeded = true;
                        physDataBackupNeeded = true;
                        break;
                    case 1:
                        actFolderBackupNeeded = true;
                        bikesFolderBackupNeeded = true;
                        dailySumProtoBackupNeeded = true;
                        userTestPrefsProtoBackupNeeded = true;
                        break;
                    case 13:
                        physDataBackupNeeded = true;
                        break;
                    default:
                        break;
                }

                try {
                    // If the root cannot be created the run goes on with only a warning, and each
                    // later write is logged as a failure.
                    backupFileDir = new File(getLocalBackupPath());
                    if (!backupFileDir.exists()) {
                        if (backupFileDir.mkdirs()) {
                            AppLog.log(TAG, "make backupFileDir: folder created:  " + getLocalBackupPath());
                        } else {
                            AppLog.logWarning(TAG, "make backupFileDir: folder creating failed:  " + getLocalBackupPath());
                        }
                    }

                    AppLog.log(TAG, "userDevSetProto path = " + USER_PATH + S_PATH + "UDEVSET.BPB");
                    try {
                        // Only PFTPException is caught here. Checked exceptions from loadFile such
                        // as ExecutionException reach the outer catch, which skips every remaining
                        // item and marks the task Failed.
                        byte[] userDevSetProtoData = deviceManager.loadFile(USER_PATH + S_PATH + "UDEVSET.BPB").bytes;
                        // The original settings are saved before forceSmartNotificationsOff()
                        // rewrites the file on the device, so the backup holds the values from
                        // before the change.
                        saveBackupToLocal(userDevSetProtoData, USER_PATH + S_PATH, "UDEVSET.BPB");
                    } catch (PFTPException e) {
                        AppLog.logError(TAG, "Error in (" + USER_PATH + S_PATH + "UDEVSET.BPB) file backup: " + e.getMessage());
                        e.printStackTrace();
                    }

                    // try to force smart notifications off
                    forceSmartNotificationsOff();

                    if (actFolderBackupNeeded) {
                        // For example "/U/0/" + date + "/ACT/"; the same string is used as the
                        // local subfolder, so the local copy keeps the date folder.
                        String folderPath = USER_PATH + CURRENT_DATE_PATH + ACT_PATH;
                        AppLog.log(TAG, "actFolder path = " + folderPath);
                        try {
                            // PFTPException raised inside handleSubfolders() is unchecked and is
                            // not caught there, so it lands in this catch and abandons the rest of
                            // this folder.
                            List<PftpResponse.PbPFtpEntry> actEntries = deviceManager.loadFolder(folderPath).getEntriesList();
                            AppLog.log(TAG, "actFolder: actEntries count = " + actEntries.size());
                            // ACT is read from today's date folder only, using the date taken
                            // at the start of the sync.
                            handleSubfolders(actEntries, folderPath);
                        } catch (PFTPException e) {
                            AppLog.logError(TAG, "Error in (" + USER_PATH + CURRENT_DATE_PATH + ACT_PATH + ") folder backup: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    if (bikesFolderBackupNeeded) {
                        // USER_PATH already ends with a separator, giving "/U/0/BIKES/".
                        String folderPath = USER_PATH + BIKES_PATH;
                        AppLog.log(TAG, "bikesFolder path = " + folderPath);

                        try {
                            List<PftpResponse.PbPFtpEntry> actEntries = deviceManager.loadFolder(folderPath).getEntriesList();
                            AppLog.log(TAG, "bikesFolder: bikeEntries count = " + actEntries.size());
                            handleSubfolders(actEntries, folderPath);
                        } catch (PFTPException e) {
                            AppLog.logError(TAG, "Error in (" + USER_PATH + BIKES_PATH + ") folder backup: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    // The BT folder is copied for every device type, but BTVER.BPB and KEYS.BPB
                    // inside it are dropped by saveBackupToLocal().
                    String folderPath = BT_PATH;
                    AppLog.log(TAG, "btFolder path = " + folderPath);
                    try {
                        List<PftpResponse.PbPFtpEntry> actEntries = deviceManager.loadFolder(folderPath).getEntriesList();
                        AppLog.log(TAG, "btFolder: btEntries count = " + actEntries.size());
                        handleSubfolders(actEntries, folderPath);
                    } catch (PFTPException e) {
                        AppLog.logError(TAG, "Error in (" + BT_PATH + ") folder backup: " + e.getMessage());
                        e.printStackTrace();
                    }

                    if (pBestFolderBackupNeeded) {
                        String folderPathPBest = USER_PATH + PBEST_PATH;
                        AppLog.log(TAG, "pBestFolder path = " + folderPathPBest);
                        try {
                            List<PftpResponse.PbPFtpEntry> bBestEntries = deviceManager.loadFolder(folderPathPBest).getEntriesList();
                            AppLog.log(TAG, "pBestFolder: bBestEntries count = " + bBestEntries.size());
                            handleSubfolders(bBestEntries, folderPathPBest);
                        } catch (PFTPException e) {
                            AppLog.logError(TAG, "Error in (" + USER_PATH + PBEST_PATH + ") folder backup: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    AppLog.log(TAG, "userIdProto path = " + USER_PATH + "USERID.BPB");
                    try {
                        byte[] userIdProtoData = deviceManager.loadFile(USER_PATH + "USERID.BPB").bytes;
                        saveBackupToLocal(userIdProtoData, USER_PATH, "USERID.BPB");
                    } catch (PFTPException e) {
                        AppLog.logError(TAG, "Error in (" + USER_PATH + "USERID.BPB) file backup: " + e.getMessage());
                        e.printStackTrace();
                    }

                    if (dailySumProtoBackupNeeded) {
                        AppLog.log(TAG, "userIdProto path = " + USER_PATH + "DSUM.BPB");
                        try {
                            // The device path and the local subfolder both include today's date
                            // folder, for example "/U/0/" + date + "/DSUM/DSUM.BPB".
                            byte[] dailySumProtoData = deviceManager.loadFile(USER_PATH + CURRENT_DATE_PATH + DSUM_PATH + "DSUM.BPB").bytes;
                            saveBackupToLocal(dailySumProtoData, USER_PATH + CURRENT_DATE_PATH + DSUM_PATH, "DSUM.BPB");
                        } catch (PFTPException e) {
                            AppLog.logError(TAG, "Error in (" + CURRENT_DATE_PATH + DSUM_PATH + "DSUM.BPB) file backup: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    if (userTestPrefsProtoBackupNeeded) {
                        AppLog.log(TAG, "userTestPrefsProto path = " + USER_PATH + S_PATH + "TPREFS.BPB");
                        try {
                            byte[] userTestPrefsProtoData = deviceManager.loadFile(USER_PATH + S_PATH + "TPREFS.BPB").bytes;
                            saveBackupToLocal(userTestPrefsProtoData, USER_PATH + S_PATH, "TPREFS.BPB");
                        } catch (PFTPException e) {
                            AppLog.logError(TAG, "Error in (" + USER_PATH + S_PATH + "TPREFS.BPB) file backup: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    if (physDataBackupNeeded) {
                        AppLog.log(TAG, "userTestPrefsProto path = " + USER_PATH + S_PATH + "PHYSDATA.BPB");
                        try {
                            byte[] physDataProtoData = deviceManager.loadFile(USER_PATH + S_PATH + "PHYSDATA.BPB").bytes;
                            saveBackupToLocal(physDataProtoData, USER_PATH + S_PATH, "PHYSDATA.BPB");
                        } catch (PFTPException e) {
                            AppLog.logError(TAG, "Error in (" + USER_PATH + S_PATH + "PHYSDATA.BPB) file backup: " + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.logError(TAG, "MakeBackupSyncTask failed " + e.getMessage());
                    backupResult = SyncTaskResult.Failed.INSTANCE;
                }

            } else {
                AppLog.logError(TAG, "Device not available ");
                backupResult = SyncTaskResult.Failed.INSTANCE;
            }
            return backupResult;
        }

        /**
         * Copies every entry of an already-listed device folder. An entry whose name ends with a
         * separator is treated as a subfolder: it is created locally, listed, and each of its
         * entries is loaded as a file without a further directory check. Any other entry is loaded
         * as a file in currentFolder. Local paths mirror the device paths under
         * getLocalBackupPath().
         */
        private void handleSubfolders(List<PftpResponse.PbPFtpEntry> folderEntries, String currentFolder) {
            String filePath, folderPath;
            try {
                for (PftpResponse.PbPFtpEntry folderItem : folderEntries) {

                    if (folderItem.getName().endsWith(File.separator)) {

                        makeSubfolder(getLocalBackupPath() + currentFolder + folderItem.getName());

                        List<PftpResponse.PbPFtpEntry> entries = deviceManager.loadFolder(currentFolder + folderItem.getName()).getEntriesList();
                        for (PftpResponse.PbPFtpEntry entry : entries) {
                            // Entry names are appended directly, so currentFolder must end with a
                            // separator; every caller passes a path that does, such as
                            // "/U/0/BIKES/" + "A/" + "NAME.BPB".
                            filePath = currentFolder + folderItem.getName() + entry.getName();
                            AppLog.log(TAG, "handleSubfolders: filePath " + filePath);

                            byte[] fileData = deviceManager.loadFile(filePath).bytes;
                            folderPath = currentFolder + folderItem.getName();
                            AppLog.log(TAG, "handleSubfolders: folderPath " + folderPath);
                            saveBackupToLocal(fileData, folderPath, entry.getName());
                        }

                    } else {
                        AppLog.log(TAG, "handleSubfolders: filePath = " + currentFolder + folderItem.getName());
                        filePath = currentFolder + folderItem.getName();
                        byte[] fileData = deviceManager.loadFile(filePath).bytes;
                        folderPath = currentFolder;
                        saveBackupToLocal(fileData, folderPath, folderItem.getName());
                    }
                }
            } catch (ExecutionException e) {
                AppLog.logError(TAG, "handleSubfolders: ExecutionException " + e.getMessage());
            } catch (InterruptedException e) {
                AppLog.logError(TAG, "handleSubfolders: InterruptedException " + e.getMessage());
                // Restores the interrupt flag that catching the exception cleared, so code further
                // up the thread can still see the interruption.
                Thread.currentThread().interrupt();
            }
        }

        /**
         * Turns off smart watch notifications on the device by reading UDEVSET.BPB again, changing
         * one field and writing it back. Every exception is caught and logged, so the backup steps
         * after it always run.
         */
        private void forceSmartNotificationsOff(){
            AppLog.log(TAG, "Start forcing smart notifications to off ");
            String UDeviceSetFilename = USER_PATH + S_PATH + "UDEVSET.BPB";
            try {
                byte[] userDeviceSettingsData;

                // Loaded fresh rather than reusing the bytes fetched for the backup in call().
                userDeviceSettingsData = deviceManager.loadFile(UDeviceSetFilename).bytes;

                UserDeviceSettings.PbUserDeviceSettings userDeviceSettings = UserDeviceSettings.PbUserDeviceSettings.parseFrom(userDeviceSettingsData);
                // A rewrite happens only when the notification settings and their enabled field
                // are both present and true. A missing field or false leaves the device file
                // untouched.
                if (userDeviceSettings != null && userDeviceSettings.hasSmartWatchNotificationSettings() && userDeviceSettings.getSmartWatchNotificationSettings().hasEnabled() && userDeviceSettings.getSmartWatchNotificationSettings().getEnabled()) {

                    // The bytes written are the full PbUserDeviceSettings with only the
                    // notification setting changed to enabled=false.
                    UserDeviceSettings.PbUserSmartWatchNotificationSettings.Builder notificationSettings = userDeviceSettings.getSmartWatchNotificationSettings().toBuilder();
                    notificationSettings.setEnabled(false);
                    UserDeviceSettings.PbUserSmartWatchNotificationSettings newNotificationSettings = notificationSettings.build();

                    // The outer settings are rebuilt with the new notification message, so every
                    // other field parsed from the device is written back unchanged.
                    byte[] userDeviceSettingsNewData = userDeviceSettings.toBuilder().setSmartWatchNotificationSettings(newNotificationSettings).build().toByteArray();

                    try {
                        // writeFileWithRetry reports failure as false and can also throw; both
                        // outcomes are only logged, and call() does not see them.
                        if (deviceManager.writeFileWithRetry(UDeviceSetFilename, userDeviceSettingsNewData)) {
                            AppLog.log(TAG, "try to write file UDEVSET.BPB: OK ");
                        } else {
                            AppLog.logError(TAG, "try to write file UDEVSET.BPB: FAIL ");
                        }
                    } catch (Exception exception) {
                        AppLog.logError(TAG, "try to write file UDEVSET.BPB: FAIL " + exception.getMessage());
                    }
                } else {
                    AppLog.log(TAG, "Smart notifications are not supported or setting is disabled ");
                }
            } catch (Exception e) {
                AppLog.logError(TAG, " Setting smart notification off failed " + e.getMessage());
            }
        }
    }
}
