/*
 * An entity whose sync task keeps a training computer's assisted GPS almanac current. The task
 * reads ALMAINFO.BPB from the device's GPS directory and compares its stored transfer time with
 * the device's update interval. When the file is stale, missing or unreadable, it asks the remote
 * for a JSON list of file URLs. It then downloads the almanac data and the almanac info, stamps
 * the info with the current UTC time, and writes both files to the device. The URL listener fills
 * the task's fields from its callback, so the URL request must finish before the downloads start.
 * The result is success when nothing needs fetching, and becomes failure once a fetch begins
 * unless the writes succeed.
 */
package fi.velvotro.polarflow.data.gps;

import com.android.volley.VolleyError;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.util.DateUtils;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities;
import fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONException;
import org.json.JSONObject;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class AssistedGPS extends Entity {

    /**
     * Almanac info file whose transfer time decides whether new data is fetched; it is read and
     * written at GPS_DIRECTORY plus this name.
     */
    @Ignore
    private static final String FILE_ALMAINFO = "ALMAINFO.BPB";

    @Ignore
    private static final String GPS_DIRECTORY = "/SYS/GPS/";

    @Ignore
    public static final String TAG = "AssistedGPS";

    /**
     * Runs against the current training computer, using the device and remote availability flags
     * and managers inherited from LegacySyncTask.
     */
    private class AssistedGPSSyncTask extends LegacySyncTask {
        /**
         * Device-side name for the downloaded almanac data; it stays UBLOX.ALP unless the URL
         * response carries gpsAlmanacDataFileName.
         */
        private String almanacFile;
        /**
         * Set only by GetUrlsListener; it stays an empty string if the URL response is not parsed.
         */
        private String almanacInfoFileUrl;
        private String uBloxFileUrl;

        private AssistedGPSSyncTask() {
            this.almanacFile = "UBLOX.ALP";
            this.uBloxFileUrl = "";
            this.almanacInfoFileUrl = "";
        }

        @Override
        public SyncTaskResult call() throws Exception {
            // Success with both flags false is returned when the device or remote is unavailable,
            // when assisted GPS is unsupported, or when the almanac is still fresh.
            SyncTaskResult result = new SyncTaskResult.Success(false, false);
            if (this.deviceAvailable && this.isRemoteAvailable) {
                TrainingComputer currentTrainingComputer = EntityManager.getCurrentTrainingComputer();
                DeviceCapabilities.PbDeviceCapabilities deviceCapabilitiesProto = currentTrainingComputer.getDeviceCapabilitiesProto();
                // Devices without assisted GPS support skip every check and download.
                if (deviceCapabilitiesProto.getSupportsAssistedGps()) {
                    int assistedGpsUpdateIntervalInDays = deviceCapabilitiesProto.getAssistedGpsUpdateIntervalInDays();
                    boolean almaInfoExists = this.deviceManager.fileExists(AssistedGPS.GPS_DIRECTORY + AssistedGPS.FILE_ALMAINFO);
                    boolean writeSucceeded = false;
                    // Starts true, so a missing file, a read error or a parse error all lead to a
                    // fresh download.
                    boolean fetchNewData = true;
                    if (almaInfoExists) {
                        try {
                            byte[] almaInfoData = this.deviceManager.readFile(AssistedGPS.GPS_DIRECTORY + AssistedGPS.FILE_ALMAINFO);
                            GPSAlmanacInfo.PbGPSAlmanacInfo almanacInfo = GPSAlmanacInfo.PbGPSAlmanacInfo.parseFrom(almaInfoData);
                            boolean outdated;
                            // An info file without a transfer time is treated as outdated.
                            if (almanacInfo.hasTransferTime()) {
                                long transferTime = DateUtils.protoTimeToMillis(almanacInfo.getTransferTime());
                                // Example: with a 3-day interval the limit is 259,200,000 ms, so
                                // data sent 2 days ago (172,800,000 ms) is kept. The long literal
                                // keeps the multiplication from overflowing int.
                                long millis = DateTime.now(DateTimeZone.UTC).getMillis();
                                // The almanac is refreshed once it is older than the device's update interval
                                if (millis - transferTime <= assistedGpsUpdateIntervalInDays * 86400000L) {
                                    outdated = false;
                                } else {
                                    outdated = true;
                                }
                            } else {
                                outdated = true;
                            }
                            AppLog.debug(AssistedGPS.TAG, "ALMAINFO.BPB loaded ");
                            fetchNewData = outdated;
                        } catch (Exception e) {
                            AppLog.errorWithCause(AssistedGPS.TAG, "Failed to read ALMAINFO.BPB from DEVICE", e);
                        }
                    } else {
                        AppLog.debug(AssistedGPS.TAG, "ALMAINFO.BPB doesn't exists in device");
                    }
                    AppLog.debug(AssistedGPS.TAG, "Fetch new gps data: " + fetchNewData);
                    if (fetchNewData) {
                        // From here the task reports failure unless the writes below succeed; an
                        // early return after an empty download also returns this failure.
                        result = SyncTaskResult.Failed.INSTANCE;
                        AppLog.info(AssistedGPS.TAG, "Start fetching GPS data");
                        String str = currentTrainingComputer.getRemotePath() + "/assisted-gps/";
                        AppLog.debug(AssistedGPS.TAG, "gpsFetchUrl: " + str);
                        try {
                            // Waiting on get() is what makes the URL fields usable on the next
                            // lines, because GetUrlsListener assigns them inside its callback.
                            this.remoteManager.request(str, new GetUrlsListener()).get();
                            AppLog.info(AssistedGPS.TAG, "uBloxFileUrl: " + this.uBloxFileUrl);
                            AppLog.info(AssistedGPS.TAG, "almanacInfoFileUrl: " + this.almanacInfoFileUrl);
                            AppLog.info(AssistedGPS.TAG, "almanacFile: " + this.almanacFile);
                            FlowListener uBloxListener = new DownLoadFileListener("application/x-ublox-alp");
                            this.remoteManager.request(this.uBloxFileUrl, uBloxListener).get();
                            // With no almanac response, nothing is written and the failed result
                            // is returned.
                            if (uBloxListener.getResponse() == null) {
                                return result;
                            }
                            AppLog.debug(AssistedGPS.TAG, "GpsAlmanacData Path: " + AssistedGPS.GPS_DIRECTORY + this.almanacFile);
                            AppLog.debug(AssistedGPS.TAG, "GpsAlmanacData DataLength: " + ((HttpResponse) uBloxListener.getResponse()).getData().length);
                            FlowListener almaInfoListener = new DownLoadFileListener("application/x-protobuf");
                            this.remoteManager.request(this.almanacInfoFileUrl, almaInfoListener).get();
                            // The transfer time is overwritten with the current UTC time, so the
                            // next sync measures age from this transfer. A null info response
                            // throws here, and the catch turns that into failure.
                            GPSAlmanacInfo.PbGPSAlmanacInfo almaInfo = GPSAlmanacInfo.PbGPSAlmanacInfo.parseFrom(((HttpResponse) almaInfoListener.getResponse()).getData()).toBuilder().setTransferTime(DateUtils.toProtoTime(DateTime.now(DateTimeZone.UTC))).build();
                            AppLog.debug(AssistedGPS.TAG, "almaInfoProto path: " + AssistedGPS.GPS_DIRECTORY + AssistedGPS.FILE_ALMAINFO);
                            AppLog.debug(AssistedGPS.TAG, "almaInfoProto DataLength: " + almaInfo.toByteArray().length);
                            // An empty almanac payload is not written, so writeSucceeded stays
                            // false and the result stays failed.
                            if (((HttpResponse) uBloxListener.getResponse()).getData().length > 0) {
                                AppLog.debug(AssistedGPS.TAG, "Writing gps almanac data to device from REMOTE");
                                writeSucceeded = this.deviceManager.writeFileWithRetry(AssistedGPS.GPS_DIRECTORY + this.almanacFile, ((HttpResponse) uBloxListener.getResponse()).getData());
                            }
                            // The info file is written only after the data write succeeded, so a
                            // fresh transfer time is never stored without new data. If the info
                            // bytes are empty, writeSucceeded keeps the data write's true value.
                            if (almaInfo.toByteArray().length > 0 && writeSucceeded) {
                                AppLog.debug(AssistedGPS.TAG, "Writing ALMAINFO to device from REMOTE");
                                writeSucceeded = this.deviceManager.writeFileWithRetry(AssistedGPS.GPS_DIRECTORY + AssistedGPS.FILE_ALMAINFO, almaInfo.toByteArray());
                            }
                            if (writeSucceeded) {
                                result = new SyncTaskResult.Success(false, false);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            AppLog.error(AssistedGPS.TAG, "syncTaskResult FAILED");
                            return SyncTaskResult.Failed.INSTANCE;
                        }
                    }
                }
            }
            AppLog.info(AssistedGPS.TAG, "syncTaskResult: " + result + " remoteAvailable: " + this.isRemoteAvailable + " deviceAvailable: " + this.deviceAvailable);
            return result;
        }

        @Override
        public String getName() {
            return "AssistedGPSSyncTask";
        }

        // Reads the download URLs of the assisted GPS files
        private class GetUrlsListener extends FlowJsonListener {
            private GetUrlsListener() {
                AppLog.debug(AssistedGPS.TAG, "GetUrlsListener()");
            }

            /**
             * getString throws JSONException if either required URL key is absent, which fails the
             * future; the data file name key is optional.
             */
            @Override
            public void onResponse(JsonResponse jsonResponse) {
                try {
                    JSONObject json = jsonResponse.getJson();
                    AssistedGPSSyncTask.this.uBloxFileUrl = json.getString("assistNowCalendarFileUrl");
                    AssistedGPSSyncTask.this.almanacInfoFileUrl = json.getString("gpsAlmanacInfoGbpFileUrl");
                    if (json.has("gpsAlmanacDataFileName")) {
                        AssistedGPSSyncTask.this.almanacFile = json.getString("gpsAlmanacDataFileName");
                    }
                } catch (JSONException e) {
                    this.mWebFuture.fail(e);
                }
                this.mWebFuture.complete();
            }

            @Override
            public void onErrorResponse(VolleyError err) {
                AppLog.error(AssistedGPS.TAG, "Urls fetch failed: " + err.getMessage());
                this.mWebFuture.fail(err);
            }
        }

        /**
         * Differs from FlowProtoListener only by the Accept media type it reports; call() reads
         * the downloaded bytes through getResponse() as an HttpResponse.
         */
        private class DownLoadFileListener extends FlowProtoListener {
            String mAcceptMediaType = null;

            DownLoadFileListener(String acceptMediaType) {
                this.mAcceptMediaType = acceptMediaType;
            }

            @Override
            public String getAcceptMediaType() {
                return this.mAcceptMediaType;
            }
        }
    }

    @Override
    public SyncTask syncTask() {
        return new AssistedGPSSyncTask();
    }

    @Override
    public String getDevicePath() {
        return GPS_DIRECTORY;
    }
}
