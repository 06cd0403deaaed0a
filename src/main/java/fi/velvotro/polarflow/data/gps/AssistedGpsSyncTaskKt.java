package fi.velvotro.polarflow.data.gps;

/**
 * Holds three private string constants: a tag, a temporary directory name and a temporary zip file
 * name.
 */
public final class AssistedGpsSyncTaskKt {
   private static final String TAG = "AssistedGpsSyncTask";
   private static final String TEMP_DIRECTORY_NAME = "temporarydir";
   private static final String TEMP_ZIP_FILE_NAME = "temp.zip";
}
