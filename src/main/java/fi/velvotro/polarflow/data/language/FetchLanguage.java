/*
 * Downloads a zipped language package from the URL kept in LanguageStore, saves it in the temp
 * folder and unpacks its language and font files into the package tree under the app files
 * directory. syncTask creates the inner task; its call downloads through DownloadFileListener,
 * writes the zip, then calls unpackPackage, which rebuilds the folders with makeFolders before
 * extracting entries. The code, filename and URL in LanguageStore are cleared only on success, so
 * a failed run leaves them set. unpackPackage also stores the total extracted byte count in
 * LanguageStore.
 */
package fi.velvotro.polarflow.data.language;

import com.android.volley.VolleyError;
import com.orm.dsl.Ignore;
import com.velvotro.pftp.PftpBytes;

import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.db.LanguageStore;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class FetchLanguage extends LanguageAbstractReference {

    @Ignore
    public static final String TAG = FetchLanguage.class.getSimpleName();

    /**
     * Source of the URL, filename and code for the download, and the store that is cleared after a
     * successful run.
     */
    private LanguageStore userData;

    public FetchLanguage() {
        userData = LanguageStore.getInstance();
    }

    private class FetchLanguageSyncTask extends SyncTask {
        @Override
        public SyncTaskResult call() throws Exception {
            SyncTaskResult taskResult = new SyncTaskResult.Success(false, false);
            // Starts as an empty array; DownloadFileListener replaces its data with the response
            // bytes, and call reads it only after get returns.
            PftpBytes.ByteArrayRef downLoadFile = new PftpBytes.ByteArrayRef(new byte[0]);
            String languageUrl = userData.getLanguageUrl();

            if (languageUrl.startsWith("http://")) {
                languageUrl = languageUrl.replaceFirst("http", "https");
            }

            // With no remote access or an empty URL, nothing is downloaded, the task fails and
            // LanguageStore is left unchanged.
            if (isRemoteAvailable && languageUrl.length() > 0) {
                FileOutputStream output = null;
                try {
                    URL url = new URL(languageUrl);
                    Logger.info(TAG, "URL for language file: " + url);
                    // Blocks on the future until the listener completes or fails it. If the
                    // response has no data, the listener fails the future.
                    remoteManager.downloadFile(url.toString(), new DownloadFileListener(downLoadFile)).get();
                    Logger.info(TAG, " Data fileLength: "+ downLoadFile.data.length);

                    // A failed mkdirs is only logged; writing the zip below would then throw, and
                    // the catch turns that into a failed result.
                    File tempFileDir = new File(getLocalTempPath());
                    if (!tempFileDir.exists()) {
                        if (tempFileDir.mkdirs()) {
                            Logger.info(TAG, "make tempFileDir: folder created: " + " " + tempFileDir.toString());
                        } else {
                            Logger.error(TAG, "make tempFileDir: folder creating failed: " + " " + tempFileDir.toString());
                        }
                    } else {
                        Logger.info(TAG, tempFileDir.toString() + " already exists " + " ");
                    }

                    String languageFilename = userData.getLanguageFilename();
                    String languageCode = userData.getLanguageCode();
                    Logger.info(TAG, "languageFilename " + languageFilename);
                    Logger.info(TAG, "languageCode " + languageCode);

                    // The zip is saved as the temp path plus the stored filename, the same path
                    // unpackPackage opens next.
                    output = new FileOutputStream(getLocalTempPath() + languageFilename);
                    output.write(downLoadFile.data);

                    // unpackPackage returns false only on an IOException; entries it skips do not
                    // make it fail.
                    boolean unpacked = unpackPackage(getLocalTempPath(), languageFilename);

                    if (unpacked) {
                        Logger.info(TAG, "Unzip successful: ");
                    } else {
                        Logger.error(TAG, "Unzip failed: ");
                        taskResult = SyncTaskResult.Failed.INSTANCE;
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "some problem to download language file from network " + e.getMessage());
                    taskResult = SyncTaskResult.Failed.INSTANCE;
                } finally {
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException ex) {
                            Logger.error(TAG, "output stream closing failed " + ex.getMessage());
                        }
                    }
                }
            } else {
                if (!isRemoteAvailable) {
                    Logger.warn(TAG, "Remote/Internet not available");
                }
                else {
                    Logger.warn(TAG, "Tried to fetch language without language url in userData");
                }
                taskResult = SyncTaskResult.Failed.INSTANCE;
            }

            // After the fields are cleared to empty strings, a later run without a new URL takes
            // the empty-URL branch and fails without downloading.
            if (taskResult instanceof SyncTaskResult.Success) {
                Logger.info(TAG, "Cleaning languages from userData");
                userData.setLanguageCode("");
                userData.setLanguageFilename("");
                userData.setLanguageUrl("");
            }
            return taskResult;
        }

        private class DownloadFileListener extends FlowProtoListener {
            /**
             * The same holder object the task created, so data set here is what call reads after
             * get returns.
             */
            PftpBytes.ByteArrayRef refToData;

            DownloadFileListener(PftpBytes.ByteArrayRef byteArray) {
                this.refToData = byteArray;
            }

            @Override
            public void onResponse(HttpResponse response) {
                Logger.info(TAG, "DownLoadFileListener: handleSuccessResponse " + response.getDescription());
                try {
                    if (response.getData() != null) {
                        refToData.data = response.getData();
                        mWebFuture.complete();
                    } else {
                        mWebFuture.fail(new IllegalStateException("No data in language file response"));
                    }
                } catch (IllegalStateException ie) {
                    ie.printStackTrace();
                    mWebFuture.fail(ie);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Forwards the network error as the failure, which call then sees as an exception
                // from get and logs.
                Logger.error(TAG, "Error response at DownLoadFileListener: " + error.getMessage());
                mWebFuture.fail(error);
            }
        }

        /**
         * Extracts only entries ending in .BIN into SYS/LANG and entries ending in .SIF or .RAW
         * into SYS/FONT under the package folder; directory entries and all other entries are
         * skipped. Returns false on any IOException, otherwise true after storing the summed
         * extracted size in LanguageStore.
         */
        private boolean unpackPackage(String unzipDirPath, String fullPathToFactoryLanguageSoftware) {
            Logger.info(TAG, "unpackPackage: entry ");
            Logger.info(TAG, "unpackPackage: path: " + unzipDirPath);
            Logger.info(TAG, "unpackPackage: packName: " + fullPathToFactoryLanguageSoftware);

            //Do a try-with-resources for the zipfile
            try (InputStream is = new FileInputStream(unzipDirPath + fullPathToFactoryLanguageSoftware); //Create inputStream from file
                ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is))) {
                    Logger.info(TAG, "unpackPackage: is name = " + unzipDirPath + fullPathToFactoryLanguageSoftware);
                    ZipEntry zipEntry;
                    long dataSize = 0;
                    long byteLength = 0;
                    byte[] buffer = new byte[8192];
                    File outputDirectory = new File(getLocalLangPackagePath());
                    // Recreates the package folder structure, removing any previous content
                    makeFolders();
                    // makeFolders has already emptied the tree at this point, so an archive that
                    // fails partway leaves only the entries written before the failure.
                    while ((zipEntry = zis.getNextEntry()) != null)
                    {
                        String filename = zipEntry.getName();
                        Logger.info(TAG, "zipEntry filename = " + filename);
                        // Directory entries create no folders; the files written here go only into
                        // the folders makeFolders created.
                        if (!zipEntry.isDirectory()) {
                            if (filename.endsWith(LANGUAGE_FILE_EXTENSION)) {
                                // byteLength counts only this entry and dataSize keeps the running
                                // total, so a 1000-byte .BIN followed by a 500-byte .SIF gives
                                // 1500.
                                byteLength = 0;
                                Logger.info(TAG, " language file " + filename);
                                File langFile = new File(outputDirectory + getSysPath() + getLangPath() + filename);
                                // Rejects an entry whose resolved path leaves SYS/LANG, such as
                                // "../x.BIN", before any file is created for it.
                                if (!isInsideDirectory(new File(outputDirectory + getSysPath() + getLangPath()), langFile)) {
                                    Logger.error(TAG, "zipEntry outside language directory, skipped: " + filename);
                                    continue;
                                }
                                Logger.info(TAG, "outputStream " + outputDirectory + getSysPath() + getLangPath() + filename);
                                final FileOutputStream outputStream = new FileOutputStream(langFile);
                                try {
                                    // ZipInputStream.read returns -1 at the end of the current
                                    // entry, not the whole archive, so this copies exactly one
                                    // entry.
                                    while (true) {
                                        int count = zis.read(buffer);
                                        if (count == -1) {
                                            break;
                                        }
                                        outputStream.write(buffer, 0, count);
                                        byteLength = byteLength + count;
                                    }
                                } finally {
                                    outputStream.close();
                                }
                                zis.closeEntry();
                                Logger.info(TAG, filename + " OK ");
                                dataSize += byteLength;
                                Logger.info(TAG, "Total data Size after language file " + dataSize);
                            }
                            else if (filename.endsWith(FONT_FILE_EXTENSION) || filename.endsWith(RAW_FONT_FILE_EXTENSION)) {
                                byteLength = 0;
                                Logger.info(TAG, " font file " + filename);
                                File fontFile = new File(outputDirectory + getSysPath() + getFontPath() + filename);
                                if (!isInsideDirectory(new File(outputDirectory + getSysPath() + getFontPath()), fontFile)) {
                                    Logger.error(TAG, "zipEntry outside font directory, skipped: " + filename);
                                    continue;
                                }
                                final FileOutputStream outputStream = new FileOutputStream(fontFile);
                                Logger.info(TAG, "outputStream " + outputDirectory + getSysPath()+ getFontPath() + filename);
                                try {
                                    int count;
                                    while ((count = zis.read(buffer)) != -1) {
                                        outputStream.write(buffer, 0, count);
                                        byteLength = byteLength + count;
                                    }
                                } finally {
                                    outputStream.close();
                                }
                                zis.closeEntry();
                                Logger.info(TAG, filename + " OK ");
                                dataSize += byteLength;
                                Logger.info(TAG, "Total data size after font file " + dataSize);
                            }
                        } else {
                            Logger.info(TAG, "File is directory, go next entry ");
                        }
                    }
                    // The stored size counts only bytes of extracted .BIN, .SIF and .RAW entries,
                    // not the zip itself or skipped entries.
                    LanguageStore.getInstance().setLanguageDataSize(dataSize);
                    Logger.info(TAG, "Total dataSize saved " + dataSize + " bytes");
            } catch (IOException e) {
                Logger.logException(TAG, "IOException", e);
                return false;
            }
            return true;
        }

        /**
         * Compares canonical paths, so ".." segments and symlinks are resolved first. The added
         * trailing separator stops a sibling such as ".../SYS/LANG2/a.BIN" from matching the
         * ".../SYS/LANG" prefix. A failure to resolve a path throws IOException, which
         * unpackPackage turns into false.
         */
        private boolean isInsideDirectory(File directory, File file) throws IOException {
            String directoryPath = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(directoryPath);
        }

        @Override
        public String getName() {
            return "FetchLanguageSyncTask";
        }
    }

    /**
     * Depth-first delete: children go first because File.delete fails on a non-empty directory;
     * failures are logged and the walk goes on.
     */
    private void deleteFilesAndDirectories(File directory) {
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();

            for (File file : files) {
                deleteFilesAndDirectories(file);
            }
        }

        if (directory.delete()) {
            Logger.info(TAG, "deleteFilesAndDirectories: " + directory.getName() + " fw package folder/file delete successful ");
        } else {
            Logger.error(TAG, "deleteFilesAndDirectories: " + directory.getName() + " fw package folder/file delete failed ");
        }
    }

    @Override
    public SyncTask syncTask() {
        return new FetchLanguageSyncTask();
    }

    @Override
    public String getSyncTaskAction() {
        return null;
    }

    @Override
    public String getSyncTaskName() {
        return TAG;
    }

    /**
     * Order matters: mkdir creates one level only, so each parent must exist before its child.
     * Deleting the main folder first also removes the old SYS, FONT and LANG contents, so the
     * later calls find nothing to delete.
     */
    private void makeFolders() {
        File mainDirPath = new File(getLocalLangPackagePath());
        makeSubDirs(mainDirPath);

        // getSysPath already starts with a separator, so the joined string has a doubled
        // separator, which File collapses.
        File sysDirPath = new File(mainDirPath.getPath() + File.separator + getSysPath());
        makeSubDirs(sysDirPath);

        File fontDirPath = new File(sysDirPath.getPath() + File.separator + getFontPath());
        makeSubDirs(fontDirPath);

        File langDirPath = new File(sysDirPath.getPath() + File.separator + getLangPath());
        makeSubDirs(langDirPath);
    }

    /**
     * Deletes an existing directory so it is recreated empty; a false result from mkdir is only
     * logged.
     */
    private void makeSubDirs(File dir) {
        if (dir.exists()) {
            deleteFilesAndDirectories(dir);
        }
        if (dir.mkdir()) {
            Logger.info(TAG, "Sub directory = " + dir.getName() + " created ");
        } else {
            Logger.info(TAG, "Sub directory = " + dir.getName() + " already exists ");
        }
    }
}
