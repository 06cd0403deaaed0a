/*
 * Persisted sport entry for a training device, holding the sport id, icon URLs, cached icon bytes
 * and a sport proto, together with a legacy sync task. The task chooses its mode from the
 * inherited syncFrom value: fetch the proto from the remote service, or reuse the locally stored
 * proto. It then writes the proto to the device when one is available. Next it fills missing icons
 * from the local Sport record or the remote icon URL, and writes the icon only after a successful
 * proto write in the same run. The current training computer decides whether icons are synced at
 * all and whether the IMG or SIF format is used.
 */
package fi.velvotro.polarflow.data.sports;

import com.android.volley.VolleyError;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.velvotro.pftp.PftpFileOps;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class DeviceSport extends Entity {

    public int sportID;
    public String iconUrl = "";
    private byte[] iconImg;
    private byte[] iconSif;

    public String type = null;
    public String subSportsUrl = null;
    public boolean successFullySynced = false;

    public int subSportID = -1;

    public String iconUrlSif = "";

    public DeviceSportList deviceSportList;


    @Ignore
    public static final String TYPE_MULTI_SPORT = "MULTI_SPORT";

    /**
     * Starts null here; isCompleteForCurrentTrainingComputer and the local-copy branch of the sync
     * check for null, while setSportProto and the device write dereference it directly.
     */
    private DeviceSportProto sportProto = null;

    /**
     * Leaves every field at its default and saves nothing.
     */
    public DeviceSport() {
        super();
    }


    /**
     * Saves at once, so each call of this constructor persists a row.
     */
    public DeviceSport(final int sportID) {
        super();
        this.sportID = sportID;
        initializeProtoFields();
        save();
    }

    @Override
    public SyncTask syncTask() {
        return new DeviceSportSyncTask();
    }

    private String getDeviceIconImgPath() {
        // For sport 12 this gives /SYS/SPORT/12/ICON.IMG; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "/SYS/SPORT/%d/%s", sportID, "ICON.IMG");
    }

    private String getDeviceIconSifPath() {
        return String.format(Locale.US, "/SYS/SPORT/%d/%s", sportID, "ICON.SIF");
    }

    public static DeviceSport getSport(final int id) {
        // Returns the first matching row, or null when there is none; if several rows share the
        // id, only the first is used.
        List<DeviceSport> list = SugarRecord.find(DeviceSport.class, "SPORT_ID=?", Integer.toString(id));
        if (list.size() > 0) {

            return list.get(0);
        }
        return null;
    }

    private boolean isSIFIconInUse() {
        return EntityManager.getCurrentTrainingComputer().usesSifIcons();
    }

    @Override
    public String getDevicePath() {
        return String.format(Locale.US, "/SYS/SPORT/%d/", sportID);
    }

    public DeviceSportProto getSportProto() {
        return sportProto;
    }

    /**
     * Complete means the proto has data and, when the computer requires icon sync, the icon in the
     * active format is non-empty; for example, SIF in use with only iconImg set gives false.
     */
    public boolean isCompleteForCurrentTrainingComputer() {

        boolean sportProtoHasData = sportProto != null && sportProto.hasData();
        final TrainingComputer currentTrainingComputer = EntityManager.getCurrentTrainingComputer();
        if (currentTrainingComputer.isDeviceSportIconSyncRequired()) {
            boolean iconImgIsNotNull;
            if (isSIFIconInUse()) {
                iconImgIsNotNull = (iconSif != null && iconSif.length > 0);
            } else {
                iconImgIsNotNull = (iconImg != null && iconImg.length > 0);
            }

            return sportProtoHasData && iconImgIsNotNull;
        } else {
            return sportProtoHasData;
        }

    }

    public void setIconImg(byte[] iconImg) {
        this.iconImg = iconImg;
    }

    public void setIconSif(byte[] iconSif) {
        this.iconSif = iconSif;
    }


    /**
     * Replaces the proto bytes and persists the proto object immediately; sportProto must already
     * be non-null.
     */
    public void setSportProto(final byte[] bytes) {
        this.sportProto.setProtoBytes(bytes);
        this.sportProto.save();
    }

    private class DeviceSportSyncTask extends LegacySyncTask {

        /**
         * Copies the response bytes into the shared ByteRef and completes or fails mWebFuture,
         * which releases the get() the caller blocks on.
         */
        private class GetListener extends FlowProtoListener {

            PftpFileOps.ByteRef refToData;

            public GetListener(PftpFileOps.ByteRef refToData) {
                super();
                this.refToData = refToData;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.error("DeviceSportListSync", "Error response at HTTP GET: ", error);

                mWebFuture.fail(error);
            }

            @Override
            public void onResponse(HttpResponse response) {
                try {
                    // A response without a body leaves the ref's earlier data in place, which is
                    // the empty array it was created with.
                    if (response.getBytes() != null) {
                        this.refToData.data = response.getBytes();
                    }
                    mWebFuture.complete();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    mWebFuture.fail(e);
                }
            }

            @Override
            public String getAcceptMediaType() {
                return "";
            }
        }

        /**
         * Blocks on get() until the listener completes or fails the request; a response without a
         * body yields an empty array.
         */
        private byte[] getIconFromRemote(String iconUrl) throws InterruptedException, ExecutionException {

            PftpFileOps.ByteRef refToData = new PftpFileOps.ByteRef(new byte[0]);
            Logger.debug("DeviceSportList", "iconUrl " + iconUrl);
            remoteManager.getAsync(iconUrl, new GetListener(refToData)).get();
            return refToData.data;
        }

        @Override
        public SyncTaskResult call() throws Exception {

            // Starts as Success(false, false); only the failure paths below replace it.
            SyncTaskResult retVal = new SyncTaskResult.Success(false, false);
            try {

                final TrainingComputer currentTrainingComputer = EntityManager.getCurrentTrainingComputer();
                boolean syncIcon = currentTrainingComputer.isDeviceSportIconSyncRequired();

                // Mode codes as used here: 2 fetches the proto from the remote service and writes
                // it to the device, 3 only fetches it, and 6 writes the locally stored proto. Any
                // other value skips the proto step.
                boolean fetchFromRemoteIfNotOnDevice = DeviceSport.this.syncFrom == 2;
                boolean forceFetchFromRemote = (DeviceSport.this.syncFrom == 3);
                boolean fetchIfLocalMissing = DeviceSport.this.syncFrom == 6;


                PftpFileOps.ByteRef sportProtoBytes = new PftpFileOps.ByteRef(new byte[0]);
                boolean localMissingOrForceRemoteFetch = forceFetchFromRemote || fetchFromRemoteIfNotOnDevice;
                if (localMissingOrForceRemoteFetch) {
                    Logger.debug("DeviceSportList", "sportProto.getProtoBytes().length == 0 ");
                    String path = DeviceSport.this.getRemotePath();
                    path = path + "?product_model_name=" + currentTrainingComputer.getModelName();
                    // Whitespace in the model name is encoded for the request URL
                    path = path.replaceAll("\\s", "%20");

                    // Blocks until the request finishes; the fetched bytes are then stored on both
                    // this entry's proto and the Sport record with the same id.
                    remoteManager.getAsync(path, new GetListener(sportProtoBytes)).get();

                    Logger.debug("DeviceSportList", "sportProtoBytes.data.length: " + sportProtoBytes.data.length);
                    DeviceSport.this.setSportProto(sportProtoBytes.data);

                    Sport.getSport(sportID).setSportProto(sportProtoBytes.data);

                } else if (fetchIfLocalMissing) {

                    // The local copy is used only when it is non-null and has data; otherwise the
                    // bytes stay empty and the device write below is skipped.
                    if (DeviceSport.this.getSportProto() != null && DeviceSport.this.getSportProto().hasData()) {

                        sportProtoBytes.data = DeviceSport.this.getSportProto().getProtoBytes();
                    }
                }


                boolean writeOk = false;
                // Writes only in modes 2 and 6, with a device connected and non-empty bytes; mode
                // 3 never writes to the device.
                if ((fetchFromRemoteIfNotOnDevice || fetchIfLocalMissing) && deviceAvailable && sportProtoBytes.data != null && sportProtoBytes.data.length > 0) {
                    writeOk = deviceManager.writeFileWithRetry(DeviceSport.this.sportProto.getDevicePath(), sportProtoBytes.data);
                    Logger.debug("DeviceSportList", "Wrote DeviceSportProto (" + sportID + ") to device, source: "
                            + ((fetchFromRemoteIfNotOnDevice) ? "REMOTE" : "LOCAL") + ", success: " + writeOk);

                    if (!writeOk) {
                        Logger.error("DeviceSportList", "DeviceSportProto " + sportID + " write failed ");
                        // Marks the run as failed but keeps going into the icon step, where the
                        // false writeOk prevents the icon write.
                        retVal = SyncTaskResult.Failed.INSTANCE;
                    }
                }

                if (syncIcon) {

                    Sport sport = Sport.getSport(sportID);

                    // Lookup order for the active format: the bytes already on this entry, then
                    // the Sport record, then the remote URL; nothing is fetched if this entry
                    // already holds bytes.
                    if (!isSIFIconInUse()) {
                        if (iconImg == null || iconImg.length == 0) {

                            iconImg = sport.getIconImg();

                            // Only a null from the Sport record triggers a remote fetch; an empty
                            // array from it is kept as is.
                            if (iconImg == null) {

                                Logger.debug("DeviceSportList", "iconImg == null ");
                                // With an empty URL nothing is fetched, and the icon stays null.
                                if (iconUrl.length() > 0) {
                                    iconImg = getIconFromRemote(iconUrl);
                                    Logger.debug("DeviceSportList", "iconImg for sport ID " + sportID + " got from REMOTE");
                                    Sport sportUpdate = Sport.getSport(sportID);
                                    sportUpdate.setIconImg(iconImg);
                                    sportUpdate.setIconUrlImg(iconUrl);
                                    sportUpdate.save();

                                } else {
                                    Logger.debug("DeviceSportList", "iconUrl missing ");
                                }
                            } else {
                                Logger.debug("DeviceSportList", "iconImg got from LOCAL sport ");
                            }
                            DeviceSport.this.save();
                        }
                    } else if (isSIFIconInUse()) {

                        if (iconSif == null || iconSif.length == 0) {

                            // Same lookup order as the IMG branch, using the SIF bytes and URL.
                            iconSif = sport.getIconSif();

                            if (iconSif == null) {
                                Logger.debug("DeviceSportList", "iconSif == null ");
                                if (iconUrlSif.length() > 0) {
                                    iconSif = getIconFromRemote(iconUrlSif);
                                    Logger.debug("DeviceSportList", "iconSif for sport ID " + sportID + " got from REMOTE");
                                    Sport sportUpdate = Sport.getSport(sportID);
                                    sportUpdate.setIconSif(iconSif);
                                    sportUpdate.setIconUrlSif(iconUrlSif);
                                    sportUpdate.save();

                                } else {
                                    Logger.debug("DeviceSportList", "iconUrlSif missing ");
                                }
                            } else {
                                Logger.debug("DeviceSportList", "iconSif got from LOCAL sport ");
                            }
                            DeviceSport.this.save();
                        }
                    }

                    // The icon goes to the device only when the proto write in this run succeeded,
                    // so mode 3 or a failed proto write never writes an icon.
                    if (deviceAvailable && ((fetchFromRemoteIfNotOnDevice || fetchIfLocalMissing) && writeOk)) {
                        if (!isSIFIconInUse() && iconImg != null && iconImg.length > 0) {
                            writeOk = deviceManager.writeFileWithRetry(getDeviceIconImgPath(), iconImg);
                            Logger.debug("DeviceSportList", "Writing DeviceSport IMG icon to device, success: " + writeOk);
                        } else if (isSIFIconInUse() && iconSif != null && iconSif.length > 0) {
                            writeOk = deviceManager.writeFileWithRetry(getDeviceIconSifPath(), iconSif);
                            Logger.debug("DeviceSportList", "Writing DeviceSport SIF icon to device, success: " + writeOk);
                        }

                        // If there are no icon bytes to write, writeOk keeps its true value from
                        // the proto write, so a missing icon does not fail the run.
                        if (!writeOk) {
                            retVal = SyncTaskResult.Failed.INSTANCE;
                        }
                    }
                }

            } catch (Exception ex) {
                // Any exception, including a failed blocking fetch, turns the result into Failed;
                // the save below still runs.
                Logger.error("DeviceSportList", "DeviceSportSync failed", ex);
                retVal = SyncTaskResult.Failed.INSTANCE;
            }
            // Saves on every path, so icons fetched before an exception are still persisted.
            DeviceSport.this.save();
            return retVal;
        }

        @Override
        public String getName() {
            return "DeviceSportSyncTask";
        }
    }
}
