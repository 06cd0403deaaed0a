/*
 * Defines device-side and local firmware paths as static strings built from the platform file
 * separator, and requires subclasses to supply a sync task with its action and name. The device
 * paths are relative strings such as /SYS or /FWPACKAGE, while the two local getters prefix them
 * with the app's files directory.
 */
package fi.velvotro.polarflow.data.fwupdate;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

import java.io.File;

public abstract class FwUpdateAbstractReference {
    @Ignore
    public static final String TAG = "FwUpdateAbstractReference";
    private static final String SYS_PATH = File.separator + "SYS";
    private static final String FW_PACKAGE_PATH = File.separator + "FWPACKAGE";
    /**
     * Starts with a separator so it can be appended directly to a directory such as the package
     * path.
     */
    private static final String FW_PACKAGE_NAME = File.separator + "firmware_nolang.zip";
    private static final String BACKUP_PATH = File.separator + "BACKUP";
    /**
     * Unlike the other constants this one ends with a separator; with '/' it reads /SYS/SPORT/,
     * ready for a file name to be appended.
     */
    private static final String SPORT_PATH = SYS_PATH + File.separator + "SPORT" + File.separator;
    /**
     * Assembled piece by piece; with '/' it is /U/0/SPROF/, again ending in a separator.
     */
    private static final String SPORT_PROFILE_PATH = new StringBuilder().append(File.separator).append("U").append(File.separator).append("0").append(File.separator).append("SPROF").append(File.separator).toString();
    private static final String TEMP_PATH = File.separator + "TEMP";

    public static String getSysPath() {
        return SYS_PATH;
    }

    public static String getFwPackagePath() {
        return FW_PACKAGE_PATH;
    }

    public static String getFwPackageName() {
        return FW_PACKAGE_NAME;
    }

    public static String getBackupPath() {
        return BACKUP_PATH;
    }

    public static String getTempPath() {
        return TEMP_PATH;
    }

    public static String getSportPath() {
        return SPORT_PATH;
    }

    public static String getSportProfilePath() {
        return SPORT_PROFILE_PATH;
    }

    /**
     * Joins the files directory with the package path, giving <filesDir>/FWPACKAGE;
     * BaseApplication.appContext must be set before this is called.
     */
    public static String getLocalPackagePath() {
        return BaseApplication.appContext.getFilesDir().toString() + getFwPackagePath();
    }

    public static String getLocalTempPath() {
        return BaseApplication.appContext.getFilesDir().toString() + getTempPath();
    }

    public abstract SyncTask syncTask();

    public abstract String getSyncTaskAction();

    public abstract String getSyncTaskName();
}
