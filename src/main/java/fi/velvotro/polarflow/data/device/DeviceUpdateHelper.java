/*
 * Builds the file names, paths and analytics data used for device firmware updates. Path helpers
 * join the app's files directory with fixed folder names, and analytics helpers turn version
 * strings and a success flag into a Bundle. The sensor helpers scan an unpacked update folder for
 * IMG_ files, both to detect a multipart update and to choose the next image to send.
 * getLocalPackagePath() and getLocalTempPath() need BaseApplication.appContext to be set first.
 */
package fi.velvotro.polarflow.data.device;

import android.os.Bundle;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.polarflow.core.utils.VersionUtils;

import java.io.File;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

public final class DeviceUpdateHelper {
  public static final String UPDATE_IMAGE = "SYSUPDAT.IMG";

  private static final String TAG = "DeviceUpdateHelper";

  private static final String SYS_PATH = File.separator + "SYS";

  private static final String UPDATE_PACKAGE_PATH = File.separator + "UPDATEPACKAGE";

  private static final String UPDATE_PACKAGE_NAME = File.separator + "firmware_nolang.zip";

  private static final String TEMP_PATH = File.separator + "TEMP";

  public static String getUpdatePackageName() {
    return UPDATE_PACKAGE_NAME;
  }

  public static String getUpdatePackageName(URL file) {
    // Keeps only the text after the last '/', prefixed with the separator, so a URL ending in
    // /pkg.zip gives "/pkg.zip" on Android. With no '/' the whole string is kept, because
    // lastIndexOf gives -1 and adding 1 makes 0.
    final String path = File.separator + file.toString().substring(file.toString().lastIndexOf('/') + 1);
    return path;
  }

  public static Bundle getFirmwareUpdateAnalyticsParameters(String deviceFirmwareVersion,
                                                            String currentFirmwareVersion,
                                                            String targetFirmwareVersion,
                                                            boolean success) {
    String versionString = getFirmwareUpdateAnalyticsVersionString(deviceFirmwareVersion, currentFirmwareVersion,
            targetFirmwareVersion);
    String resultString = getFirmwareUpdateAnalyticsResultString(success);

    Bundle params = new Bundle();
    params.putString(Analytics.AnalyticsEventParams.EVENT_PARAM_ACTION.getEventParam(), versionString);
    params.putString(Analytics.AnalyticsEventParams.EVENT_PARAM_RESULT.getEventParam(), resultString);
    return params;
  }

  static String getFirmwareUpdateAnalyticsResultString(boolean success) {
    return (success) ? "success" : "fail";
  }

  static String getFirmwareUpdateAnalyticsVersionString(String deviceFirmwareVersion,
                                                        String currentFirmwareVersion, String targetFirmwareVersion) {
    // Null versions become "-", so null, "1.0" and "2.0" yield "- / 1.0 -> 2.0".
    String dfv = (deviceFirmwareVersion != null) ? deviceFirmwareVersion : "-";
    String cfv = (currentFirmwareVersion != null) ? currentFirmwareVersion : "-";
    String tfv = (targetFirmwareVersion != null) ? targetFirmwareVersion : "-";

    return dfv + " / " + cfv + " -> " + tfv;
  }

  public static String getLocalPackagePath() {
    return BaseApplication.appContext.getFilesDir().toString() + getUpdatePackagePath();
  }

  public static String getLocalTempPath() {
    return BaseApplication.appContext.getFilesDir().toString() + getTempPath();
  }

  public static String getNextSensorFirmwareUpdateFileName(String oldVersion, File updatePackage,
                                                            boolean isH7Sensor) {

    // A null version or a folder that cannot be listed yields null. An empty version picks the
    // plain SYSUPDAT.IMG image below.
    if ((oldVersion == null) || (updatePackage.listFiles() == null)) {
      return null;
    }

    if (oldVersion.length() <= 0) {
      return UPDATE_IMAGE;
    }

    // TreeMap sorts versions by VersionUtils order, so "9.0" comes before "10.0" in the scan.
    Map<String, String> imageList = new TreeMap<>(VersionUtils::compareVersionStrings);

    // Create key-value pairs for imageFile's versions and filenames
    File[] fileList = updatePackage.listFiles();
    if (fileList != null) {
      for (File file : fileList) {
        String filename = file.getName();
        if (file.getName().startsWith("IMG_")) {
          // The version is the text between the first underscore and the last dot, so
          // "IMG_1.2.3.BIN" gives "1.2.3". A name with no dot after the underscore makes substring
          // throw, and when a version repeats the later listed file replaces the earlier one.
          String version = filename.substring(filename.indexOf("_") + 1, filename.lastIndexOf("."));
          imageList.put(version, file.getName());
        }
      }
    }

    // Find next possible update for unit
    for (String newVersion : imageList.keySet()) {
      // Versions run in comparator order, lowest first. Those not above oldVersion are skipped,
      // except that an H7 sensor takes the image equal to its own version. If 1.0 < 2.0 < 3.0
      // under compareVersionStrings, then with images 1.0, 2.0 and 3.0 and oldVersion 2.0, other
      // sensors get the 3.0 image and H7 gets the 2.0 one.
      if (VersionUtils.compareVersionStrings(oldVersion, newVersion) >= 0) {
        if (isH7Sensor && (VersionUtils.compareVersionStrings(oldVersion, newVersion) == 0)) {
          return imageList.get(newVersion);
        }
        continue;
      }
      return imageList.get(newVersion);
    }
    // Reached when no IMG_ image qualified, so the single-image name is returned.
    return UPDATE_IMAGE;
  }

  public static String getSysPath() {
    return SYS_PATH;
  }

  private static String getTempPath() {
    return TEMP_PATH;
  }

  public static String getUpdateImagePath() {
    return File.separator + UPDATE_IMAGE;
  }

  private static String getUpdatePackagePath() {
    return UPDATE_PACKAGE_PATH;
  }

  public static boolean isMultipartFirmwareUpdate(File updatePackage) {
    // Multipart updates contain image files whose names start with IMG_
    if (updatePackage.isDirectory() && updatePackage.listFiles() != null) {
      final File[] files = updatePackage.listFiles();
      for (File file : files) {
        if (file.getName().startsWith("IMG_")) {
          return true;
        }
      }
    }
    return false;
  }
}
