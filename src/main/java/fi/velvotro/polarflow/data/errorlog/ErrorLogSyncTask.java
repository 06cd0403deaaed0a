/*
 * Copies an error log and related files from the connected training computer, uploads them as
 * protobuf telemetry, then deletes them from the device and from local storage. call() checks
 * device support, connectivity and the device's error-log-sync-allowed state, reads DEVICE.BPB
 * into mDeviceInfo, then blocks on the inquiry request. When the server accepts,
 * handleInquiryResponse runs three steps in order: copy the server-listed paths into a dump
 * directory and zip it, send ERRORLOG.BPB plus the zip, then clean up. Each server reply's
 * retryAllowed time is stored as the next time the device may sync error logs.
 */
package fi.velvotro.polarflow.data.errorlog;

import android.util.Pair;

import com.google.protobuf.ByteString;
import com.velvotro.pftp.PftpUtils;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncLogBuilder;
import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.utils.ByteStreamUtils;
import fi.velvotro.polarflow.core.utils.FileUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.devicetelemetry.TelemetryCategoryFilePath;
import fi.velvotro.polarflow.data.devicetelemetry.TelemetryCategoryInquiryResponse;
import fi.velvotro.polarflow.data.devicetelemetry.TelemetryCategorySendResponse;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.remote.representation.protobuf.Device;
import fi.velvotro.remote.representation.protobuf.TrainingComputerTelemetry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;

import protocol.PftpResponse;

import fi.velvotro.polarflow.util.file.ZipUtils;

public class ErrorLogSyncTask extends LegacySyncTask {
    public static final String TAG = "ErrorLogSyncTask";
    /**
     * Both local paths are appended to the app files directory; the dump directory is zipped into
     * the sibling data.zip, and both are deleted after a send.
     */
    private static final String DUMP_LOCAL_PATH = "/ERROR_LOG_DUMP/DATA";
    public static final String ZIP_LOCAL_PATH = "/ERROR_LOG_DUMP/data.zip";
    private static final String ROOT_PATH = File.separator;
    private static final String ERROR_LOG_FILE_NAME = "ERRORLOG.BPB";
    private static final String DEVICE_PROTO_FILE_NAME = "DEVICE.BPB";
    private static final String ERROR_LOG_CATEGORY = "error_log";
    private static final String ERROR_LOG_DATA_FILE_NAME = "DATA";
    private final ErrorLogRepository mErrorLogRepository;
    private final CurrentDeviceProvider mCurrentDeviceProvider;
    private final DeviceDao mDeviceDao;
    /**
     * Set in call() from DEVICE.BPB before the inquiry; sendDataDumpToRemote makes no request
     * while it is null.
     */
    private Device.PbDeviceInfo mDeviceInfo = null;
    /**
     * Resolved from the application singleton when the task is constructed, so
     * BaseApplication.instance must already be set.
     */
    private final String mFilesDir = BaseApplication.instance.getFilesDir().toString();

    public ErrorLogSyncTask(ErrorLogRepository errorLogRepository, DeviceDao deviceDao, CurrentDeviceProvider currentDeviceProvider) {
        this.mErrorLogRepository = errorLogRepository;
        this.mDeviceDao = deviceDao;
        this.mCurrentDeviceProvider = currentDeviceProvider;
    }

    @Override
    public SyncTaskResult call() throws Exception {
        this.logger = new SyncLogBuilder(this);
        UserDevice remoteDevice = this.mCurrentDeviceProvider.get();
        // Narrows deviceAvailable and writes it back, so for the rest of the task the field also
        // reflects error-logging support.
        boolean z = this.deviceAvailable && remoteDevice.getFeatures().supportsErrorLogging();
        this.deviceAvailable = z;
        if (!z || !this.isRemoteAvailable) {
            return SyncTaskResult.Skipped.INSTANCE;
        }
        // Starts as success; only an exception from the try block turns it into Failed, so a
        // disallowed sync or a missing error log still returns success.
        SyncTaskResult result = new SyncTaskResult.Success(true, true);
        try {
            if (remoteDevice.isErrorLogSyncAllowed()) {
                DeviceManager deviceManager = this.deviceManager;
                String str = ROOT_PATH;
                // ROOT_PATH is File.separator, so on Android the device paths become /ERRORLOG.BPB
                // and /DEVICE.BPB.
                if (deviceManager.fileExists(str + ERROR_LOG_FILE_NAME)) {
                    // A missing or unparseable DEVICE.BPB throws here and is reported as Failed
                    // before any network call.
                    Device.PbDeviceInfo parseFrom = Device.PbDeviceInfo.parseFrom(this.deviceManager.loadFile(str + DEVICE_PROTO_FILE_NAME).bytes);
                    this.mDeviceInfo = parseFrom;
                    // blockingGet rethrows inquiry or send failures, which the catch below turns
                    // into Failed.
                    this.mErrorLogRepository.inquiryErrorLogsAccepted(parseFrom).doOnSuccess(this::handleInquiryResponse).doOnError(ErrorLogSyncTask::logInquiryError).blockingGet();
                } else {
                    this.logger.appendField(str + ERROR_LOG_FILE_NAME + " does not exist at device");
                }
            }
        } catch (Exception e) {
            this.logger.setException(e);
            e.printStackTrace();
            result = SyncTaskResult.Failed.INSTANCE;
        }
        // Reached on both the success and the failure path, after the catch.
        this.logger.flush();
        return result;
    }

    @Override
    public String getName() {
        return "ErrorLogSyncTask";
    }

    /**
     * Runs inside the inquiry Single's doOnSuccess, so an exception from dumping, sending or
     * cleanup becomes the Single's error and reaches the catch in call(). The retry time is stored
     * before acceptance is checked, so a refusal still records when to ask again.
     */
    private void handleInquiryResponse(TelemetryCategoryInquiryResponse telemetryCategoryInquiryResponse) throws Throwable {
        Logger.verbose(TAG, "inquiryResponse: " + telemetryCategoryInquiryResponse);
        setErrorLogSyncAllowedMillis(telemetryCategoryInquiryResponse.getRetryAllowed());
        if (telemetryCategoryInquiryResponse.getTelemetryAccepted()) {
            makeDeviceDataDump(telemetryCategoryInquiryResponse.getDataFilesList());
            sendDataDumpToRemote();
            // Cleanup runs only after the send's blockingGet returns without error, so a failed
            // upload leaves the error log on the device.
            cleanupDeviceAndLocalFiles();
            this.logger.appendField("Error log send to remote and deleted from TC");
        }
    }

    /**
     * Builds one telemetry message with the device info, the error_log category, ERRORLOG.BPB as a
     * file and, when the zip exists, the zip bytes under the name DATA.
     */
    private void sendDataDumpToRemote() throws InterruptedException, ExecutionException, IOException {
        PftpUtils.ByteArrayWrapper errorLogFile = this.deviceManager.loadFile(ROOT_PATH + ERROR_LOG_FILE_NAME);
        File file = new File(this.mFilesDir + ZIP_LOCAL_PATH);
        // If either value is missing, no request is made and the method returns normally.
        if (this.mDeviceInfo != null && errorLogFile != null) {
            TrainingComputerTelemetry.PbTrainingComputerTelemetry.Builder newBuilder = TrainingComputerTelemetry.PbTrainingComputerTelemetry.newBuilder();
            newBuilder.setDevice(this.mDeviceInfo);
            newBuilder.setCategory(TrainingComputerTelemetry.PbTelemetryCategory.newBuilder().setName(ERROR_LOG_CATEGORY).build());
            newBuilder.addTelemetryFiles(TrainingComputerTelemetry.PbTrainingComputerTelemetryFile.newBuilder().setName(ERROR_LOG_FILE_NAME).setData(ByteString.copyFrom(errorLogFile.bytes)).build());
            // The zip is absent when the server listed no data files, because makeDeviceDataDump
            // then skips zipping.
            if (file.exists() && file.isFile()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                TrainingComputerTelemetry.PbTrainingComputerTelemetryFile build = TrainingComputerTelemetry.PbTrainingComputerTelemetryFile.newBuilder().setName(ERROR_LOG_DATA_FILE_NAME).setData(ByteString.copyFrom(ByteStreamUtils.readFully(fileInputStream))).build();
                fileInputStream.close();
                newBuilder.addTelemetryFiles(build);
            }
            // blockingGet rethrows a send failure, which propagates out of handleInquiryResponse.
            this.mErrorLogRepository.sendErrorLog(newBuilder.build()).doOnSuccess(this::handleSendResponse).doOnError(ErrorLogSyncTask::logSendError).blockingGet();
        }
    }

    private void handleSendResponse(TelemetryCategorySendResponse telemetryCategorySendResponse) throws Throwable {
        setErrorLogSyncAllowedMillis(telemetryCategorySendResponse.getRetryAllowed());
    }

    private void cleanupDeviceAndLocalFiles() throws InterruptedException, ExecutionException {
        this.deviceManager.deleteFileIfExists(ROOT_PATH + ERROR_LOG_FILE_NAME);
        deleteLocalDirectoryRecursive(new File(this.mFilesDir + DUMP_LOCAL_PATH));
        deleteLocalDirectoryRecursive(new File(this.mFilesDir + ZIP_LOCAL_PATH));
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * non-empty directory. Also used for the zip, where it simply deletes the file; a missing path
     * only logs a warning.
     */
    private void deleteLocalDirectoryRecursive(File file) {
        if (file.isDirectory()) {
            for (File deleteLocalDirectoryRecursive : file.listFiles()) {
                deleteLocalDirectoryRecursive(deleteLocalDirectoryRecursive);
            }
        }
        if (!file.delete()) {
            Logger.warn(TAG, "Failed to delete: " + file);
        }
    }

    /**
     * For each server-listed path, copies matching device files under the dump directory,
     * mirroring their device paths, then zips the whole dump directory. An empty list skips both
     * steps.
     */
    private void makeDeviceDataDump(List<TelemetryCategoryFilePath> list) {
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                String path = list.get(i).getPath();
                Pair<String, String> pathAndFileName = getPathAndFileName(path);
                // A wildcard before the last character means several device directories match
                if (path.substring(0, path.length() - 1).contains("*")) {
                    for (String saveFileToLocalFromDevice : this.deviceManager.resolveWildcardPaths(pathAndFileName.first)) {
                        saveFileToLocalFromDevice(saveFileToLocalFromDevice, pathAndFileName.second);
                    }
                } else {
                    saveFileToLocalFromDevice(pathAndFileName.first, pathAndFileName.second);
                }
            }
            // Runs once after all paths, so the zip holds every file saved in this pass.
            ZipUtils.zipDirectory(this.mFilesDir + DUMP_LOCAL_PATH, this.mFilesDir + ZIP_LOCAL_PATH, TAG);
        }
    }

    /**
     * str is a device directory ending in a separator, and str2 is either a file name or "*". With
     * "*", every folder entry not ending in "/" (a directory) is copied. A failure for one file is
     * logged and swallowed, so the remaining files are still copied.
     */
    private void saveFileToLocalFromDevice(String str, String str2) {
        try {
            if ("*".equals(str2)) {
                for (PftpResponse.PbPFtpEntry next : this.deviceManager.loadFolder(str).getEntriesList()) {
                    if (!next.getName().endsWith("/")) {
                        saveFileToLocalFromDevice(str, next.getName());
                    }
                }
                return;
            }
            File dumpDirectory = new File(this.mFilesDir + DUMP_LOCAL_PATH);
            File file = new File(this.mFilesDir + DUMP_LOCAL_PATH + str);
            File targetFile = new File(file, str2);
            // Rejects names such as ../ that would resolve outside the dump directory after
            // canonicalisation.
            if (!isInsideDirectory(dumpDirectory, targetFile)) {
                Logger.warn(TAG, "Save file: " + str + str2 + " skipped, path is outside of dump directory");
                return;
            }
            // The device read happens only after the path check, and directories are created only
            // once the read has succeeded.
            byte[] bArr = this.deviceManager.loadFile(str + str2).bytes;
            file.mkdirs();
            FileUtils.writeBytes(targetFile, bArr);
            Logger.verbose(TAG, "Saved file: " + str + str2 + " from device to local");
        } catch (InterruptedException e) {
            Logger.warn(TAG, "Save file: " + str + str2 + " from device failed: " + e);
            // Restores the interrupt flag so that later blocking calls in this task still see the
            // interruption.
            Thread.currentThread().interrupt();
        } catch (NullPointerException | ExecutionException e2) {
            Logger.warn(TAG, "Save file: " + str + str2 + " from device failed: " + e2);
        }
    }

    /**
     * Compares canonical paths with a trailing separator, so a sibling such as DATA2 does not
     * match DATA and the directory itself does not count as inside it. Any IOException counts as
     * outside.
     */
    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String basePath = directory.getCanonicalPath();
            return file.getCanonicalPath().startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private Pair<String, String> getPathAndFileName(String str) {
        String[] split = str.split("/");
        String str2 = split[split.length - 1];
        return Pair.create(str.contains("*") ? str.substring(0, str.lastIndexOf("*")) : str.substring(0, str.length() - str2.length()), str2);
    }

    private static void logInquiryError(Throwable th) throws Throwable {
        Logger.warn(TAG, "Error at inquiryErrorLogsAccepted()", th);
    }

    private static void logSendError(Throwable th) throws Throwable {
        Logger.warn(TAG, "Error at sendErrorLog()", th);
    }

    /**
     * retryAllowed is parsed by Joda as an ISO date-time and stored in milliseconds, keyed by the
     * current device's UUID. An empty value leaves the stored time unchanged, and an unparseable
     * one throws out through the Rx callback.
     */
    private void setErrorLogSyncAllowedMillis(String str) {
        if (str.isEmpty()) {
            Logger.warn(TAG, "setErrorLogSyncAllowedMillis retryAllowed is empty!");
            return;
        }
        this.mDeviceDao.setNextErrorLogSyncAllowedBlocking(this.mCurrentDeviceProvider.get().getUuid(), DateTime.parse(str).getMillis());
    }
}
