/*
 * Reconciles a user's sport profiles across three places: the remote service, the local
 * DeviceSport rows, and the /SYS/SPORT/ directory on the connected training computer. The nested
 * task's call() fetches the remote list (and the sub-sport lists of MULTI_SPORT entries) through
 * two JSON listeners. It then builds a local view from stored DeviceSports plus pending
 * to-be-added Sports, and lists the sport ids found on the device. Each id in the union is
 * classified by where it was found, which decides whether it is deleted, built from the remote
 * reference or the Sport catalog, queued for its own sync task, or left alone. The listeners and
 * call() share currentTC and the remoteFetchSucceed flag, so deletions happen only after the
 * remote list parsed.
 */
package fi.velvotro.polarflow.data.sports;

import com.android.volley.VolleyError;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.db.runtime.FtuData;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

/**
 * Persisted entity that owns DeviceSport rows through their DEVICE_SPORT_LIST column and is
 * referenced by a User through DEVICE_SPORTS_LIST. syncTask() hands out a new task object on every
 * call, so flags and fetched lists never carry over between runs.
 */
public class DeviceSportList extends Entity {

    @Ignore
    public static final String ICON_FILE_NAME_IMG = "ICON.IMG";
    @Ignore
    public static final String ICON_FILE_NAME_SIF = "ICON.SIF";
    @Ignore
    private static final String SPORT_PROTO_FILE_NAME = "SPORT.BPB";
    /**
     * Marker used when the device needs no icons; createMissingDeviceSport treats it as neither
     * format and clears iconUrl.
     */
    @Ignore
    public static final String ICON_FILE_NAME_NONE = "NONE";
    /**
     * Root listed on the device; each sport lives in its own folder below it, such as
     * /SYS/SPORT/12/.
     */
    @Ignore
    private static final String DEV_SPORT_PATH = "/SYS/SPORT/";
    /**
     * Appended to the user's remote path, followed by the training computer's model name.
     */
    @Ignore
    public static final String REQUEST_URL = "/sports?product_model_name=";
    @Ignore
    public static final String TAG = "DeviceSportList";
    @Ignore
    public static final String TAG_SYNC = "DeviceSportListSync";

    /**
     * Expects a path ending in a slash. For "/SYS/SPORT/12/", from is 0 + 11 = 11 and to is 13, so
     * substring gives "12" and the result is 12. A path without the trailing slash or with a
     * non-numeric folder name throws.
     */
    private int getSportIdFromDeviceSportPath(String devicePath) {
        int indexLastSlash = devicePath.lastIndexOf(DEV_SPORT_PATH);
        int from = indexLastSlash + DEV_SPORT_PATH.length();
        int to = devicePath.lastIndexOf("/");
        String numberStr = devicePath.substring(from, to);
        return Integer.parseInt(numberStr);
    }

    /**
     * Returns every stored DeviceSport whose relation column holds this list's id; an empty list
     * when none point here.
     */
    public List<DeviceSport> getDeviceSports() {
        return SugarRecord.find(
                DeviceSport.class,
                "DEVICE_SPORT_LIST = ?",
                Long.toString(this.getId()));
    }

    /**
     * Takes the first User whose DEVICE_SPORTS_LIST matches this id; get(0) throws when no user
     * references the list.
     */
    public User getUser() {
        return SugarRecord.find(
                User.class,
                "DEVICE_SPORTS_LIST = ?",
                String.valueOf(getId())
        ).get(0);
    }

    @Override
    public SyncTask syncTask() {
        return new DeviceSportListSyncTask();
    }

    /**
     * One reconciliation run; a sport's directory, SPORT.BPB and icon file are handled per id
     * inside call().
     */
    private class DeviceSportListSyncTask extends LegacySyncTask {
        /**
         * Set at the start of call() and also read by SportListRemoteListener to build sub-sport
         * URLs, so listeners must only run after call() has assigned it.
         */
        TrainingComputer currentTC;
        /**
         * Starts false, becomes true only when the main remote list parses, and is cleared again
         * by any failing sub-sport fetch or parse. Every deletion branch requires it to be true.
         */
        private boolean remoteFetchSucceed = false;

        @Override
        public boolean canCauseDeviceSyncFail() {
            return true;
        }

        @Override
        public String getName() {
            return "SportListSyncTask";
        }

        @Override
        public SyncTaskResult call() throws Exception {
            // Training computers without sport profile support end the task at once with a success
            // result and no other work.
            currentTC = EntityManager.getCurrentTrainingComputer();
            if (!currentTC.isSportProfilesSupported()) {
                return new SyncTaskResult.Success(false, false);
            }

            final UserData userData = UserData.getInstance();

            boolean usesSifIcons = false;
            boolean usesImgIcons = false;
            boolean usesIcons = currentTC.isDeviceSportIconSyncRequired();
            if (usesIcons) {
                if (!currentTC.usesSifIcons()) {
                    usesImgIcons = true;
                } else {
                    usesSifIcons = true;
                }
            }
            // Reduces the two flags to one file name: a device needing icons with SIF support
            // gives ICON.SIF, one needing icons without SIF gives ICON.IMG, and one needing no
            // icons gives NONE.
            String iconFileName = usesSifIcons ? ICON_FILE_NAME_SIF : usesImgIcons ? ICON_FILE_NAME_IMG : ICON_FILE_NAME_NONE;

            //Fetch (all) sports from remote
            String sportsListUrl = DeviceSportList.this.getUser().getRemotePath() + DeviceSportList.REQUEST_URL + currentTC.getModelName();
            // Encodes whitespace for the URL, so a model name such as "Vantage V" becomes
            // "Vantage%20V".
            sportsListUrl = sportsListUrl.replaceAll("\\s", "%20");
            DeviceSportListStatus listStatusRemote = new DeviceSportListStatus();
            List<SportReference> references;
            if (isRemoteAvailable) {
                try {
                    // get() blocks until the listener completes or fails its future. A failure is
                    // only printed; remoteFetchSucceed then stays false because onResponse never
                    // ran, which keeps deletions off.
                    remoteManager.fetch(
                            sportsListUrl,
                            new SportListRemoteListener(sportsListUrl, listStatusRemote)).get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

                // Takes a snapshot of the top-level references before sub-sport fetches add
                // entries to the same map, so the loop neither visits sub-sports nor iterates a
                // map that is growing.
                references = new ArrayList<>(listStatusRemote.getReferences().values());
                for (SportReference reference : references) {
                    if (reference.type.equals("MULTI_SPORT")) {
                        try {
                            remoteManager.fetch(
                                    reference.subSportsUrl,
                                    new SubSportListRemoteListener(reference.subSportsUrl, listStatusRemote, reference.ecoId)).get();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                            // One failed sub-sport list is enough to block all deletions for this
                            // run.
                            remoteFetchSucceed = false;
                        }
                    }
                }
            }

            //Fetch local sports
            List<DeviceSport> deviceSportList = DeviceSportList.this.getDeviceSports();
            // Local view combining stored DeviceSports with Sports flagged to be added; keyed by
            // sport id, so a to-be-added Sport with an existing id replaces the stored entry.
            DeviceSportListStatus listStatusLocal = new DeviceSportListStatus();
            Logger.d(TAG, "New localListStatus ");

            for (DeviceSport deviceSport : deviceSportList) {
                // A URL shorter than two characters counts as missing. The icon and its URL are
                // then copied from the Sport catalog entry with the same id and saved before the
                // reference is built.
                if (usesSifIcons && deviceSport.iconUrlSif.length() < 2) {
                    Logger.d(TAG, "Correct icon not found for deviceSport id: " + deviceSport.sportID + " with SIF, iconUrlSif: " + deviceSport.iconUrlSif + " iconUrl: " + deviceSport.iconUrl);
                    Sport sport = Sport.getSport(deviceSport.sportID);
                    deviceSport.setIconSif(sport.getIconSif());
                    deviceSport.iconUrlSif = sport.iconUrlSif;
                    deviceSport.save();
                    Logger.d(TAG, "Get and set icon from LOCAL: iconUrlSif=" + deviceSport.iconUrlSif);
                } else if (usesImgIcons && deviceSport.iconUrl.length() < 2) {
                    Logger.d(TAG, "Correct icon not found for deviceSport id: " + deviceSport.sportID + " with IMG, iconUrlSif: " + deviceSport.iconUrlSif + " iconUrl: " + deviceSport.iconUrl);
                    Sport sport = Sport.getSport(deviceSport.sportID);
                    deviceSport.setIconImg(sport.getIconImg());
                    deviceSport.iconUrl = sport.iconUrlImg;
                    deviceSport.save();
                    Logger.d(TAG, "Get and set icon from LOCAL: iconUrl=" + deviceSport.iconUrl);
                }
                // The reference carries the URL for the device's icon format, or "" when no icons
                // are synced.
                String iconUrl = usesSifIcons ? deviceSport.iconUrlSif : (usesImgIcons ? deviceSport.iconUrl : "");
                listStatusLocal.addSportReference(new SportReference(deviceSport.sportID, deviceSport.type, deviceSport.getRemotePath(), iconUrl, deviceSport.subSportsUrl, deviceSport.subSportID));
            }
            //Check if there are any Sports which have been set 'to be added'.
            List<Sport> toBeAddedSports = Sport.getToBeAddedSports();
            Logger.d(TAG, "toBeAddedSports.size() " + toBeAddedSports.size());
            for (Sport toBeAddedSport : toBeAddedSports) {
                Logger.d(TAG, " to be added sport id " + toBeAddedSport.sportID);
                Logger.d(TAG, " sport.subSportID " + toBeAddedSport.subSportID);
                String iconUrl = usesSifIcons ? toBeAddedSport.iconUrlSif : (usesImgIcons ? toBeAddedSport.iconUrlImg : "");
                listStatusLocal.addSportReference(new SportReference(toBeAddedSport.sportID, toBeAddedSport.type, toBeAddedSport.getRemotePath(), iconUrl, toBeAddedSport.subSportsUrl, toBeAddedSport.subSportID));

                // The pending flag is cleared only when the remote side is reachable; otherwise
                // the Sport stays pending and is added to the local view again next run.
                if (isRemoteAvailable) {
                    toBeAddedSport.toBeAdded = 0;
                    toBeAddedSport.save();
                }
            }

            //Fetch TC sports
            List<String> deviceSportPaths = new ArrayList<>();
            List<Integer> deviceSportIds = new ArrayList<>();
            if (deviceAvailable) {
                try {
                    // Any exception, including a folder name that getSportIdFromDeviceSportPath
                    // cannot parse, stops collecting ids; ids already added are kept and used.
                    deviceSportPaths = deviceManager.listFiles(DEV_SPORT_PATH);
                    for (String deviceSportPath : deviceSportPaths) {
                        deviceSportIds.add(getSportIdFromDeviceSportPath(deviceSportPath));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


            //Try to sync sports
            HashSet<Integer> allSports = new HashSet<>();
            // Union of ids from all three domains; each id is classified once below.
            allSports.addAll(listStatusRemote.getReferences().keySet());
            allSports.addAll(listStatusLocal.getReferences().keySet());
            allSports.addAll(deviceSportIds);

            StringBuilder stringBuilder = new StringBuilder("");
            // Sorting serves only the log line; membership tests below use contains().
            Collections.sort(deviceSportIds);

            for (Integer id : deviceSportIds) {
                stringBuilder.append(Integer.toString(id)).append(", ");
            }

            String sportsStatus = "";
            sportsStatus += "/*****" + "\n";
            sportsStatus += "Device sports in domains: " + "\n";
            sportsStatus += "Remote: " + listStatusRemote.toString() + "\n";
            sportsStatus += "Local:  " + listStatusLocal.toString() + "\n";
            sportsStatus += "Device: * DeviceSportListStatus: " + stringBuilder.toString();
            sportsStatus += "\n*****/";

            Logger.d(TAG, sportsStatus);

            List<DeviceSport> syncTasks = new ArrayList<>();

            // Depends only on the device and stored user data, not on the id, so after the loop it
            // holds the value every pass computed, or false when there were no ids.
            boolean forceUpdate = false;
            for (Integer sportId : allSports) {
                boolean foundAtLocal = listStatusLocal.getReferences().containsKey(sportId);
                boolean foundAtRemote = listStatusRemote.getReferences().containsKey(sportId);
                boolean foundAtDevice = deviceSportIds.contains(sportId);

                Logger.d(TAG, "ID " + sportId + " foundAtLocal " + foundAtLocal);
                Logger.d(TAG, "ID " + sportId + " foundAtRemote " + foundAtRemote);
                Logger.d(TAG, "ID " + sportId + " foundAtDevice " + foundAtDevice);

                if (foundAtDevice) {
                    Logger.d(TAG, "foundAtDevice ");

                    // A listed folder alone is not enough: when a stored record exists and the
                    // device is reachable, SPORT.BPB and, if icons are synced, the icon file must
                    // both exist, else the sport is treated as absent and resynced. Any error also
                    // counts as absent.
                    DeviceSport deviceSport = DeviceSport.getSport(sportId);
                    if (deviceSport != null) {
                        if (deviceAvailable) {
                            try {
                                foundAtDevice = deviceManager.fileExists(deviceSport.getDevicePath() + SPORT_PROTO_FILE_NAME);
                                if (foundAtDevice && currentTC.isDeviceSportIconSyncRequired()) {
                                    foundAtDevice = deviceManager.fileExists(deviceSport.getDevicePath() + iconFileName);
                                }
                                Logger.d(TAG, "Sport (" + sportId + ") found at device. Device has both ICON and SPORT files: " + foundAtDevice);
                            } catch (Exception e) {
                                e.printStackTrace();
                                foundAtDevice = false;
                            }
                        }
                    }
                }

                // An update is forced while the device requires a sport list update that has not
                // yet been recorded for this device id.
                if (currentTC.isDeviceSportListUpdateRequired() &&
                        !userData.isDeviceSportListUpdated(currentTC.getDeviceId())) {
                    forceUpdate = true;
                } else {
                    forceUpdate = false;
                }

                // During first-time setup or a forced update every sport is treated as missing on
                // the device so its SPORT.BPB is written again, except sports that the next branch
                // deletes.
                if (FtuData.INSTANCE.isFtuSyncOngoing() || forceUpdate) {
                    Logger.d(TAG, String.format("FTU sync ongoing: %b  forceUpdate: %b", FtuData.INSTANCE.isFtuSyncOngoing(), forceUpdate));
                    if (foundAtLocal && !foundAtRemote && remoteFetchSucceed) {
                        Logger.d(TAG, "Never mind, sport will be deleted anyway.");
                    } else {
                        Logger.w(TAG, "Force SPORT.BPB update for " + sportId);
                        foundAtDevice = false;
                    }
                }

                // The branches are exclusive and checked in order. An id found locally and on the
                // device but not remotely while remoteFetchSucceed is false matches none of them
                // and is left untouched.
                if (foundAtLocal && !foundAtRemote && remoteFetchSucceed) {
                    //DELETE FROM DEVICE AND LOCAL
                    Logger.d(TAG, "foundAtLocal && !foundAtRemote && remoteFetchSucceed ");

                    DeviceSport deviceSport = DeviceSport.getSport(sportId);
                    if (deviceSport != null) {
                        if (foundAtDevice && deviceAvailable) {
                            try {
                                // Deletes the whole sport directory returned by getDevicePath,
                                // then the local row regardless of whether the device delete
                                // worked.
                                deviceManager.deleteFile(deviceSport.getDevicePath());
                                Logger.d(TAG, "Deleted DeviceSportProto (" + sportId + ") from device");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        deviceSport.delete();
                        Logger.d(TAG, "Deleted DeviceSportProto (" + sportId + ") from local");
                    }
                } else if (foundAtRemote && !foundAtLocal && !foundAtDevice) {
                    // Only the remote list knows this sport; a record is built from the remote
                    // reference and queued.
                    Logger.d(TAG, "foundAtRemote && !foundAtLocal && !foundAtDevice ");

                    DeviceSport sportRemote = createMissingDeviceSport(listStatusRemote.getReferences().get(sportId), sportId, iconFileName);
                    sportRemote.syncFrom = 2;
                    syncTasks.add(sportRemote);
                } else if (foundAtDevice && !foundAtLocal && !foundAtRemote && remoteFetchSucceed) {
                    // The sport exists only on the device and the remote list is known good, so
                    // its folder is removed. For id 12 the path is "/SYS/SPORT/12"; Locale.US
                    // keeps the digits ASCII.
                    Logger.d(TAG, "foundAtDevice && !foundAtLocal && !foundAtRemote && remoteFetchSucceed ");

                    if (deviceAvailable) {
                        try {
                            final boolean result = deviceManager.deleteFileIfExists(String.format(Locale.US, "/SYS/SPORT/%d", sportId));
                            if (result) {
                                Logger.d(TAG, "Deleted DeviceSportProto (" + sportId + ") from device OK");
                            } else {
                                Logger.e(TAG, "Deleted DeviceSportProto (" + sportId + ") from device failed ");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (foundAtDevice && !foundAtLocal && foundAtRemote) {
                    // Device and remote have the sport but no local entry exists; the record is
                    // rebuilt from the remote reference.
                    Logger.d(TAG, "foundAtDevice && !foundAtLocal && foundAtRemote ");

                    DeviceSport deviceSport = createMissingDeviceSport(listStatusRemote.getReferences().get(sportId), sportId, iconFileName);
                    deviceSport.syncFrom = 3;
                    syncTasks.add(deviceSport);
                } else if (foundAtLocal && foundAtRemote && !foundAtDevice) {
                    // A stored record that is incomplete for the current training computer is
                    // queued first; a complete one is queued with a different syncFrom only when
                    // the device is reachable.
                    Logger.d(TAG, "foundAtLocal && foundAtRemote && !foundAtDevice ");

                    DeviceSport deviceSport = DeviceSport.getSport(sportId);
                    if (deviceSport != null) {
                        if (!deviceSport.isCompleteForCurrentTrainingComputer()) {
                            Logger.d(TAG, "!sport.isCompleteForCurrentTrainingComputer() ");

                            deviceSport.syncFrom = 2;
                            syncTasks.add(deviceSport);
                        } else if (deviceAvailable) {
                            Logger.d(TAG, "deviceAvailable ");

                            deviceSport.syncFrom = 6;
                            syncTasks.add(deviceSport);
                        } else {
                            Logger.d(TAG, "else do nothing (it's locally synced completely and device is not available) ");
                        }
                    } else {
                        // Reached for a to-be-added Sport with no DeviceSport row yet; the record
                        // is built from the Sport catalog.
                        Logger.d(TAG, "sport == null,  createLocallyAddedDeviceSport ");

                        DeviceSport sport = createLocallyAddedDeviceSport(sportId);
                        sport.syncFrom = 6;
                        syncTasks.add(sport);
                    }
                } else if (foundAtLocal && foundAtRemote && foundAtDevice) {
                    // Present everywhere; work is queued only for an incomplete record.
                    Logger.d(TAG, "foundAtLocal && foundAtRemote && foundAtDevice ");

                    DeviceSport deviceSport = DeviceSport.getSport(sportId);
                    if (deviceSport != null && !deviceSport.isCompleteForCurrentTrainingComputer()) {
                        deviceSport.syncFrom = 2;
                        syncTasks.add(deviceSport);
                    }
                } else if (foundAtLocal && !foundAtDevice && !isRemoteAvailable) {
                    // Offline case: with no remote access the remote list is empty, so a locally
                    // known sport missing from the device is queued from local data.
                    Logger.d(TAG, "foundAtLocal && !foundAtDevice && !isRemoteAvailable ");

                    DeviceSport deviceSport = DeviceSport.getSport(sportId);
                    if (deviceSport == null) {
                        deviceSport = createLocallyAddedDeviceSport(sportId);
                        Logger.d(TAG, "deviceSport == null,  createLocallyAddedDeviceSport ");
                    } else {
                        Logger.d(TAG, "deviceSport != null ");
                    }

                    deviceSport.syncFrom = 6;
                    syncTasks.add(deviceSport);
                }
            }

            Logger.d(TAG, "DeviceSports sync tasks: " + syncTasks.size());

            // Starts as success so an empty queue still counts as success; each task's result is
            // combined with the running one through and().
            SyncTaskResult result = new SyncTaskResult.Success(false, false);
            //Sync task
            for (DeviceSport deviceSport : syncTasks) {
                SyncTask task = deviceSport.syncTask();
                result = getResult(task, deviceAvailable, isRemoteAvailable).and(result);
            }

            // Notification and marking the device's list as updated happen only on an overall
            // success, so a failed forced update is retried on the next run.
            if ((result instanceof SyncTaskResult.Success)) {
                EntityManager.notifyUpdated(DeviceSportList.this);
                if (forceUpdate) {
                    Logger.d(TAG, "Updating done for " + currentTC.getDeviceId());
                    userData.markDeviceSportListUpdated(currentTC.getDeviceId());
                }
            }

            return result;
        }

        /**
         * Reuses an existing row or creates one, copies path, type, sub-sport data, both icons and
         * the proto bytes from the Sport catalog, then saves the row and this list. Sport.getSport
         * and getSportProto are dereferenced directly, so both must return a value for this id.
         */
        private DeviceSport createLocallyAddedDeviceSport(int sportId) {
            DeviceSport localDeviceSport = DeviceSport.getSport(sportId);
            if (localDeviceSport == null) {
                localDeviceSport = new DeviceSport(sportId);
            }

            Sport sport = Sport.getSport(sportId);
            localDeviceSport.setRemotePath(sport.getRemotePath());
            localDeviceSport.type = sport.getType();
            localDeviceSport.subSportsUrl = sport.getSubSportsUrl();
            localDeviceSport.deviceSportList = DeviceSportList.this;
            localDeviceSport.subSportID = sport.subSportID;

            localDeviceSport.setIconImg(sport.getIconImg());
            localDeviceSport.setIconSif(sport.getIconSif());
            localDeviceSport.setSportProto(sport.getSportProto().getProtoBytes());
            localDeviceSport.save();
            DeviceSportList.this.save();

            return localDeviceSport;
        }

        /**
         * Fills a new or existing row from the remote reference; the icon URL goes to iconUrlSif
         * or iconUrl by format. Proto bytes are copied only when the catalog Sport has a proto
         * with data, so the row may be saved without one.
         */
        private DeviceSport createMissingDeviceSport(SportReference remoteRef, int sportId, String iconFileName) {
            DeviceSport deviceSport = DeviceSport.getSport(sportId);
            if (deviceSport == null) {
                Logger.d(TAG, "Creating new DeviceSport id: " + sportId + " iconFileName:" + iconFileName);
                deviceSport = new DeviceSport(sportId);
            }
            deviceSport.setRemotePath(remoteRef.url);
            deviceSport.type = remoteRef.type;
            deviceSport.subSportsUrl = remoteRef.subSportsUrl;
            deviceSport.deviceSportList = DeviceSportList.this;
            deviceSport.subSportID = remoteRef.subSportId;

            if (iconFileName.equals(ICON_FILE_NAME_SIF)) {
                deviceSport.iconUrlSif = remoteRef.iconUrl;
            } else if (iconFileName.equals(ICON_FILE_NAME_IMG)) {
                deviceSport.iconUrl = remoteRef.iconUrl;
            } else {
                deviceSport.iconUrl = "";
            }

            Sport sport = Sport.getSport(sportId);
            ProtoEntity sportProto = sport.getSportProto();
            if (sportProto != null) {
                if (sportProto.hasData()) {
                    deviceSport.setSportProto(sportProto.getProtoBytes());
                }
            }

            deviceSport.save();
            DeviceSportList.this.save();

            return deviceSport;
        }

        /**
         * Inside this task the simple name SportReference resolves to this member class, which
         * shadows the imported one. ecoId is the map key; subSportId is -1 for top-level remote
         * entries and the parent's ecoId for sub-sports.
         */
        private class SportReference implements Comparable<SportReference>  {
            public int ecoId;
            public String type;
            public String url;
            public String iconUrl;
            public String subSportsUrl;
            public int subSportId;

            public SportReference(int ecoId, String type, String url, String iconUrl, String subSportsUrl, int subSportId) {
                this.ecoId = ecoId;
                this.type = type;
                this.url = url;
                this.iconUrl = iconUrl;
                this.subSportsUrl = subSportsUrl;
                this.subSportId = subSportId;
            }

            @Override
            public int compareTo(SportReference otherRef) {
                // Orders by ascending ecoId; used only to sort ids for logging.
                return (this.ecoId - otherRef.ecoId);
            }
        }

        /**
         * Id-keyed set of references for one domain; adding a reference whose ecoId is already
         * present replaces the earlier one.
         */
        private class DeviceSportListStatus {
            private Hashtable<Integer, SportReference> references = new Hashtable<>();

            void addSportReference(SportReference reference) {
                references.put(reference.ecoId, reference);
            }

            public Hashtable<Integer, SportReference> getReferences() {
                return references;
            }

            /**
             * Lists ids in ascending order, for example "* DeviceSportListStatus: 1, 12, ", and
             * adds a second line when the map is empty.
             */
            public String toString() {
                List<SportReference> referencesList = new ArrayList<>(references.values());
                Collections.sort(referencesList);
                String str = "* DeviceSportListStatus: ";
                for (SportReference reference : referencesList) {
                    str += reference.ecoId + ", ";
                }
                if (references.isEmpty()) {
                    str += "\n" + "* No deviceSports at ";
                }
                return str;
            }
        }

        private class SportListRemoteListener extends FlowJsonListener {
            private DeviceSportList.DeviceSportListSyncTask.DeviceSportListStatus remoteListStatus;
            private String requestURL;

            private SportListRemoteListener(String url, DeviceSportList.DeviceSportListSyncTask.DeviceSportListStatus listStatus) {
                requestURL = url;
                remoteListStatus = listStatus;
            }

            /**
             * Fails the listener's future; the blocked fetch call in call() catches the resulting
             * ExecutionException.
             */
            public void onErrorResponse(VolleyError error) {
                Logger.d("DeviceSportListSync", "SportList sync failed: " + error.getMessage());
                mWebFuture.fail(error);
            }

            /**
             * Each entry must have id, url, icon and type, or getInt/getString throws. On a
             * JSONException, entries added before the bad one stay in the map and
             * remoteFetchSucceed keeps its prior value.
             */
            public void onResponse(JsonResponse response) {
                String status = "\n*************";
                status += "\n" + "* Get DeviceSportListStatus [REMOTE]: " + requestURL;

                // Set only once the reply has been parsed, so the deletion branches never treat
                // an unparsable reply as a successful fetch.
                try {
                    JSONArray sportReferences = response.getJson().getJSONArray("sportReferences");
                    for (int i = 0; i < sportReferences.length(); i++) {
                        JSONObject sportRef = sportReferences.getJSONObject(i);
                        int id = sportRef.getInt("id");
                        String refUrl = sportRef.getString("url");
                        String refIconUrl = sportRef.getString("icon");
                        String sportType = sportRef.getString("type");

                        String subSportsUrl = "";
                        // Only MULTI_SPORT entries with a "subsports" field get a sub-sport URL,
                        // which gets the model name query and whitespace encoding like the main
                        // URL; all others keep "".
                        if (sportType.equals("MULTI_SPORT")) {
                            if (sportRef.has("subsports")) {
                                subSportsUrl = sportRef.getString("subsports") + "?product_model_name=" + currentTC.getModelName();
                                subSportsUrl = subSportsUrl.replaceAll("\\s", "%20");
                            }
                        }
                        SportReference reference = new SportReference(id, sportType, refUrl, refIconUrl, subSportsUrl, -1);
                        remoteListStatus.addSportReference(reference);
                    }
                    status += "\n" + " Sports count: " + sportReferences.length();
                    remoteFetchSucceed = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Logger.d("DeviceSportListSync", status);
                // The future is completed on both the parsed and the unparsed path, so call()
                // never stays blocked after a response.
                this.mWebFuture.complete();
            }
        }

        /**
         * Adds sub-sports to the same remote map as the top-level list, so a sub-sport whose id
         * matches an existing entry overwrites it.
         */
        private class SubSportListRemoteListener extends FlowJsonListener {
            private DeviceSportList.DeviceSportListSyncTask.DeviceSportListStatus remoteListStatus;
            private String requestURL;
            private int subSportId = 0;

            public SubSportListRemoteListener(String url, DeviceSportList.DeviceSportListSyncTask.DeviceSportListStatus listStatus, int parentEcoId) {
                requestURL = url;
                remoteListStatus = listStatus;
                // Holds the parent sport's ecoId, stored as subSportId on every sub-sport
                // reference created here.
                subSportId = parentEcoId;
            }

            public void onErrorResponse(VolleyError error) {
                Logger.d(DeviceSportList.TAG, "SubSportList sync failed: " + error.getMessage());
                mWebFuture.fail(error);
            }

            public void onResponse(JsonResponse response) {
                String status = "\n*************";
                status += "\n" + "* Get SubSportListStatus [REMOTE]: " + requestURL;

                try {
                    JSONArray sportReferences = response.getJson().getJSONArray("sportReferences");
                    for (int i = 0; i < sportReferences.length(); i++) {
                        JSONObject sportRef = sportReferences.getJSONObject(i);
                        int id = sportRef.getInt("id");
                        String refUrl = sportRef.getString("url");
                        String refIconUrl = sportRef.getString("icon");
                        String sportType = sportRef.getString("type");

                        SportReference subRef = new SportReference(id, sportType, refUrl, refIconUrl, "", subSportId);
                        remoteListStatus.addSportReference(subRef);
                    }

                    status += "\n" + " SubSports count: " + sportReferences.length();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed sub-sport list disables deletions for the rest of this run.
                    remoteFetchSucceed = false;
                }

                Logger.d(DeviceSportList.TAG, status);
                this.mWebFuture.complete();
            }
        }
    }
}
