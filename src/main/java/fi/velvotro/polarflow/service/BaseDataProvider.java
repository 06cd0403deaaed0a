/*
 * Builds local storage paths under the Android app's files directory and deletes the local
 * device-data folder. The path getters are protected static helpers for subclasses, and
 * clearLocalData removes whatever getDevPath points at.
 */
package fi.velvotro.polarflow.service;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.util.DateUtils2;

import java.io.File;

public abstract class BaseDataProvider {

    public static final String DEVICE_DATA_FILE = "/DEVICE.BPB";
    public static final String SENSOR_CONNECTIONS_FOLDER = "/SYS/BT/";
    public static final String USER_DATA_FOLDER = "/U/0/";

    /**
     * Unlike USER_DATA_FOLDER, this prefix has no trailing slash, so it can be joined with a path
     * that starts with one.
     */
    public static final String USER_DATA_PREFIX = "/U/0";
    public static final String LOCAL_FILES_DEVICE_PREFIX = "/dev";
    public static final String LOCAL_FILES_SEND_PREFIX = "/send";
    public static final String USER_JSON_PREFIX = "/JSON";

    /**
     * Deletes the local device files folder with all its contents.
     */
    public static final void clearLocalData() {

        File dir = new File(getDevPath());
        DateUtils2.deleteRecursively(dir);
    }

    protected static String getDevPath() {
        return BaseApplication.context.getFilesDir().getAbsolutePath() + LOCAL_FILES_DEVICE_PREFIX;
    }

    protected static String getJSONPath() {
        return BaseApplication.context.getFilesDir().getAbsolutePath() + USER_JSON_PREFIX;
    }
}
