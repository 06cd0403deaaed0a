/*
 * Base for the language sync steps. Subclasses supply a SyncTask, an action and a name, and share
 * the folder names and file extensions used to place language package data. Local paths are built
 * under the app files directory; for example, getLocalLangPackagePath gives the files directory
 * followed by "/LANGPACKAGE/".
 */
package fi.velvotro.polarflow.data.language;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

import java.io.File;

public abstract class LanguageAbstractReference {
    @Ignore
    public static final String TAG = LanguageAbstractReference.class.getSimpleName();

    public abstract SyncTask syncTask  ();
    public abstract String getSyncTaskAction();
    public abstract String getSyncTaskName();

    private final static String ROOT = File.separator;
    private final static String SYS_PATH = "SYS" + File.separator;
    private final static String FONT_PATH = "FONT" + File.separator;
    private final static String LANG_PATH = "LANG" + File.separator;
    private final static String TEMP_LANG_PATH = "LANG_TEMP" + File.separator;
    private final static String LANG_PACKAGE_PATH = "LANGPACKAGE" + File.separator;
    private final static String LANG_PACKAGE_NAME = "langs.zip";

    public static String getLangPath() {
        return LANG_PATH;
    }
    public static String getFontPath() {
        return FONT_PATH;
    }
    public static String getLocalTempPath() {
        return BaseApplication.appContext.getFilesDir().toString() + File.separator + getTempPath();
    }
    public static String getLocalLangPackagePath() {
        return BaseApplication.appContext.getFilesDir().toString() + File.separator + getLangPackagePath();
    }
    public static String getLangPackagePath() {
        return LANG_PACKAGE_PATH;
    }
    /**
     * Begins with a separator because callers append it to a File's string form, which has no
     * trailing separator, giving ".../LANGPACKAGE/SYS/".
     */
    public static String getSysPath() {
        return ROOT + SYS_PATH;
    }
    public static String getTempPath() {
        return TEMP_LANG_PATH;
    }
    public static String getLangPackageName() {
        return LANG_PACKAGE_NAME;
    }

    /**
     * Entry names are matched against these extensions with endsWith, which is case-sensitive, so
     * an entry named "a.bin" does not match ".BIN".
     */
    public static final String LANGUAGE_FILE_EXTENSION = ".BIN";
    public static final String ORIENTAL_LANGUAGE_FILE_NAME = "ZH_JA";
    public static final String FONT_FILE_EXTENSION = ".SIF";
    public static final String RAW_FONT_FILE_EXTENSION = ".RAW";
}
