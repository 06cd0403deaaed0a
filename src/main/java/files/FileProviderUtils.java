/*
 * Creates, locates and clears files under an "images" folder in the app's private files directory,
 * one subfolder per type string, and turns such files into content URIs for a FileProvider
 * authority. File creation runs getDirectoryPath, then createDirectory, then writeNewFile. The
 * share and camera helpers are thin layers on that path. Failures are logged and reported as null,
 * or in clearDirectory only logged, rather than thrown.
 */
package files;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import fi.velvotro.polarflow.core.utils.FileUtils;
import fi.velvotro.polarflow.core.utils.Logger;


import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class FileProviderUtils {
  private static final String TAG = "FileProviderUtils";

  // Base directory for files shared through the provider
  private static final String imageDirSuffix = File.separator + "images" + File.separator;
  private static final String protoDirSuffix = File.separator + "proto" + File.separator;

  // Log dir
  private static final String logDirSuffix = File.separator + "logs" + File.separator;
  // db dir
  private static final String dbDirSuffix = File.separator + "db" + File.separator;

  /**
   * Deletes every top-level entry in the type's folder unless its exact name is in
   * excludedFilenames. A subfolder is emptied with commons-io before it is removed, so exclusions
   * do not apply to names inside it. A null type or missing folder makes this a no-op.
   */
  public static void clearDirectory(Context context, String type, String... excludedFilenames) {
    if (type == null) {
      return;
    }
    File directory = new File(getDirectoryPath(context, type));
    if (!directory.isDirectory() || !directory.exists()) {
      return;
    }
    List<String> filesExceptions;
    if (excludedFilenames != null && excludedFilenames.length > 0) {
      filesExceptions = Arrays.asList(excludedFilenames);
    } else {
      filesExceptions = new ArrayList<>();
    }
    File[] files = directory.listFiles();
    if (files != null) {
      for (File file : files) {
        if (filesExceptions.contains(file.getName())) {
          Logger.debug(TAG, "Do not delete file: " + file.toString());
          continue;
        }
        boolean deleted;
        if (file.isDirectory()) {
          try {
            org.apache.commons.io.FileUtils.cleanDirectory(file);
            deleted = file.delete();
          } catch (IOException e) {
            Logger.error(TAG, "Could not clean directory: " + file.toString(), e);
            deleted = false;
          }
        } else {
          deleted = file.delete();
        }
        Logger.debug(TAG, deleted ? "Deleted file: " + file.toString() : "Could not delete file " + file.toString());
      }
    }
  }

  private static File createDirectory(String path) {
    File directory = new File(path);
    // An existing folder is returned as it is; mkdirs also creates missing parents.
    if (!directory.exists() && !directory.mkdirs()) {
      Logger.error(TAG, "Failed to create folder " + directory.getPath());
      return null;
    }
    return directory;
  }

  /**
   * An existing file is reused rather than rejected. With null data its content is left untouched;
   * otherwise data is written through FileUtils.writeBytes, and a reported failure gives null.
   */
  private static File writeNewFile(File directory, String filename, byte[] data) {
    if (!directory.isDirectory()) {
      return null;
    }
    File file = new File(directory, filename);
    boolean newFile;
    try {
      newFile = file.createNewFile();
    } catch (IOException e) {
      Logger.error(TAG, "Failed to create new file", e);
      return null;
    }
    if (!newFile) {
      Logger.verbose(TAG, "File already exists.");
    }
    if (data != null) {
      if (!FileUtils.writeBytes(file, data)) {
        return null;
      }
    }
    return file;
  }

  public static File createFile(Context context, String type, String filename) {
    return createFileWithContent(context, type, filename, null);
  }

  public static File createFileWithContent(Context context, String type, String filename, byte[] data) {
    File directory = createDirectory(getDirectoryPath(context, type));
    if (directory == null) {
      return null;
    }
    return writeNewFile(directory, filename, data);
  }

  public static File createCameraFile(Context context) {
    String fileName = generateCameraFileName();
    return createShareFile(context, fileName);
  }

  public static File createShareFile(Context context, String filename) {
    return createFile(context, "share", filename);
  }

  public static String generateCameraFileName() {
    // The timestamp runs down to milliseconds in the device's default locale, so two names collide
    // only when generated within the same millisecond.
    return "camera_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date()) + ".jpg";
  }

  public static String getDirectoryPath(Context context, String type) {
    // A null type yields the images folder itself; type "share" yields <filesDir>/images/share/,
    // always ending in a separator.
    String directoryPath = context.getFilesDir() + imageDirSuffix;
    if (type != null) {
      directoryPath = directoryPath + type + File.separator;
    }
    return directoryPath;
  }

  public static String getProtoDirectoryPath(Context context) {
    return context.getFilesDir() + protoDirSuffix;
  }

  public static Uri getFileUri(Context context, File file) {
    // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside the
    // paths configured for this authority.
    return FileProvider.getUriForFile(context, "fi.velvotro.polarflow.provider", file);
  }
}
