/*
 * Builds a sorted, display-ready language list for the UI and supplies the device and local folder
 * paths used for language and font files. Device paths are folder names ending in the platform
 * separator. The SYS path is the exception, carrying an extra leading root separator. Local paths
 * sit under the app's files directory.
 */
package fi.velvotro.polarflow.data.deviceLanguage;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.deviceLanguage.DeviceLanguages;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import text.LanguageNames;

public final class LanguageUtils {

    private static final String ROOT = File.separator;
    private static final String SYS_PATH = "SYS" + ROOT;
    private static final String FONT_PATH = "FONT" + ROOT;
    private static final String LANG_PATH = "LANG" + ROOT;
    private static final String TEMP_LANG_PATH = "LANG_TEMP" + ROOT;
    private static final String LANG_PACKAGE_PATH = "LANGPACKAGE" + ROOT;

    public static final String TAG = "LanguageUtils";
    public static final String LANGUAGE_FILE_EXTENSION = ".BIN";
    public static final String FONT_FILE_EXTENSION = ".SIF";
    public static final String RAW_FONT_FILE_EXTENSION = ".RAW";
    public static final String ORIENTAL_LANGUAGE_FILE_NAME = "ZH_JA";

    /**
     * For each code, the Locale gives its name in its own language (for example "fi" gives
     * "suomi"), which LanguageNames then formats. The list gets the formatted name and the map
     * links it back to the code. If two codes format to the same name, the map keeps only the
     * later code while the list holds the name twice. The sort covers any entries already in the
     * list, and null languages leave both outputs untouched.
     */
    public static void buildLanguageListForUI(DeviceLanguages deviceLanguages, ArrayList<String> languagesList, Map<String, String> languagesMap) {
        if (deviceLanguages.getLanguages() != null) {
            for (String languageName : deviceLanguages.getLanguages()) {
                Locale languageLocale = new Locale(languageName);
                String language = languageLocale.getDisplayLanguage(languageLocale);
                language = LanguageNames.format(language);
                languagesList.add(language);
                languagesMap.put(language, languageName);
            }
            Collections.sort(languagesList);
        }
    }

    public static String getDeviceFontPath() {
        return FONT_PATH;
    }

    public static String getDeviceLangPath() {
        return LANG_PATH;
    }

    public static String getDeviceSysPath() {
        // With "/" as separator this gives "/SYS/", unlike the relative font and language paths.
        return ROOT + SYS_PATH;
    }

    public static String getLangPackagePath() {
        return LANG_PACKAGE_PATH;
    }

    public static String getLocalLangPackagePath() {
        // Gives the files directory followed by "LANGPACKAGE" and a trailing separator.
        return BaseApplication.r.getFilesDir().toString() + File.separator + getLangPackagePath();
    }

    public static String getLocalTempPath() {
        return BaseApplication.r.getFilesDir().toString() + File.separator + getTempPath();
    }

    private static String getTempPath() {
        return TEMP_LANG_PATH;
    }
}
