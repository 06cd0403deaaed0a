/*
 * Keeps one sport list in the local database in step with the remote sports service, and serves
 * cached Sport lookups to the rest of the app. The static lookups fill a process-wide
 * LongSparseArray from every stored Sport row on first use. SportListSyncTask.call clears that
 * cache before and after each sync. A sync fetches the main reference list and compares it with
 * this list's rows. It then decides whether a forced reload, changed modification stamps or
 * missing icon URLs make work necessary. If so, it fetches per-device icon URLs and sub-sport
 * lists, writes the changed Sport rows, runs each changed Sport's own sync task and broadcasts an
 * update.
 */
package fi.velvotro.polarflow.data.sports;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.SparseArray;

import com.android.volley.VolleyError;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import androidx.collection.LongSparseArray;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.config.FlowUrlProvider;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.Sport.PbSport;
import fi.velvotro.remote.representation.protobuf.Sport.PbSportTranslation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

/**
 * Database entity that owns the Sport rows whose SPORT_LIST column holds its id; every instance
 * query below filters on that id.
 */
public class SportList extends Entity
{

    @Ignore
    public static final String TAG = "SportList";
    //Broadcast when there are updates for sport list
    @Ignore
    public static final String ACTION_SPORT_LIST_UPDATED = "fi.velvotro.polarflow.data.sports.SportList.SPORT_LIST_UPDATED";
    /**
     * The device model name is appended directly to this path, and requestSingleSportListUrls then
     * percent-encodes any whitespace in the resulting URL.
     */
    @Ignore
    private static final String REQUEST_URL_BY_MODEL = "/sports?product_model_name=";
    @Ignore
    private static final String LIST_REQUEST_URL = "/sports";
    /**
     * The image type chooses which field a response writes: SIF fills iconUrlSif, IMG fills
     * iconUrlImg, and NONE fills neither. In call() the local imageType also works as a flag: it
     * stays SIF when the list changed and becomes IMG when it did not.
     */
    @Ignore
    private static final int IMAGE_TYPE_IMG = 0;
    @Ignore
    private static final int IMAGE_TYPE_SIF = 1;
    @Ignore
    private static final int IMAGE_TYPE_NONE = 2;
    /**
     * Process-wide cache filled lazily from the database; call() clears it at the start and end
     * of each sync so later lookups reload the current rows.
     */
    private static final LongSparseArray<Sport> mCachedSports = new LongSparseArray<Sport>();

    /**
     * Loads the cache on first use and returns the Sport with that sportId from any stored list,
     * or null when no cached sport has it.
     */
    public static synchronized Sport getSport(long sportId)
    {
        initializeCachedSports();
        return mCachedSports.get(sportId);
    }

    /**
     * Scans the whole cache linearly. Each sub sport carries its parent multi-sport's sportId in
     * subSportId, so for a parent with id 5, every sport saved from that parent's sub-sport
     * response matches. Unboxing a null parentId throws as soon as the cache holds any sport.
     */
    public static synchronized List<Sport> getSubSports(Long parentId)
    {
        initializeCachedSports();
        List<Sport> subSports = new ArrayList<>();
        for (int i = 0; i < mCachedSports.size(); i++)
        {
            if (mCachedSports.valueAt(i).getSubSportId() == parentId.intValue())
            {
                subSports.add(mCachedSports.valueAt(i));
            }
        }
        return subSports;
    }

    /**
     * Not synchronized itself; both callers hold the class lock, which call() also takes when it
     * clears the cache. The cache is filled only when empty, so while no sports are stored every
     * lookup queries the database again. findAll loads the sports of every list, not only this
     * one.
     */
    private static void initializeCachedSports()
    {
        if (mCachedSports.size() == 0)
        {
            Iterator sportLists = findAll(Sport.class);
            while (sportLists.hasNext())
            {
                Sport sport = (Sport) sportLists.next();
                mCachedSports.put(sport.getSportId(), sport);
            }
        }
    }

    /**
     * Returns this list's rows of one type, ordered by sportId; TYPE holds the type string that
     * updateSport copied from the remote reference.
     */
    public List<Sport> getMultiSports()
    {
        return find(Sport.class, "SPORT_LIST = ? AND TYPE = ? ORDER BY SPORT_ID ASC", String.valueOf(getId()), "MULTI_SPORT");
    }

    public List<Sport> getSingleSports()
    {
        return find(Sport.class, "SPORT_LIST = ? AND TYPE = ? ORDER BY SPORT_ID ASC", String.valueOf(getId()), "SINGLE_SPORT");
    }

    /**
     * Returns every row of this list regardless of type; no order is imposed.
     */
    public List<Sport> getSports()
    {
        return find(Sport.class, "SPORT_LIST = ?", String.valueOf(getId()));
    }

    /**
     * Returns a fresh task on each call, bound to this SportList instance through the inner class.
     */
    public SyncTask syncTask()
    {
        return new SportListSyncTask();
    }

    /**
     * call() subtracts the count of these rows so it compares only main sports with the remote
     * list, which holds no sub sports at that point.
     */
    private List<Sport> getSubSports()
    {
        return find(Sport.class, "SPORT_LIST = ? AND TYPE = ? ORDER BY SPORT_ID ASC", String.valueOf(getId()), "SUB_SPORT");
    }

    /**
     * As an inner class, the task reads the enclosing list's id and assigns that list as owner of
     * the sports it updates. call() blocks on each remote request in turn, so the listeners below
     * have filled the shared SportListStatus before the next step reads it.
     */
    public class SportListSyncTask extends LegacySyncTask
    {

        public String getName()
        {
            return "SportListSyncTask";
        }

        /**
         * Fetches the main list again, filtered by this device's model name, and blocks until the
         * response is handled. SportListWithIconUrlRemoteListener stores each entry's icon URL in
         * the field chosen by imageType. Failures that surface as ExecutionException from get()
         * are only printed, and the status stays as it was.
         */
        private void requestSingleSportListUrls(TrainingComputer trainingComputer, SportListStatus status, int imageType) throws InterruptedException
        {
            String url = FlowUrlProvider.getBaseUrl() + REQUEST_URL_BY_MODEL + trainingComputer.getModelName();
            // Every whitespace character becomes %20, so a model name such as "Model X" is sent as
            // Model%20X.
            url = url.replaceAll("\\s", "%20");
            Logger.debug("SportList", "requestURL " + url);
            try
            {
                remoteManager.requestJson(url, new SportListWithIconUrlRemoteListener(url, status, imageType)).get();
            }
            catch (ExecutionException e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Uses the subSportsUrl the service gave for one multi-sport. The listener tags each sub
         * sport it adds with reference.sportId as the parent id.
         */
        private void requestSubSportListUrls(TrainingComputer trainingComputer, SportListStatus status, SportReference reference, int imageType) throws InterruptedException
        {
            String subSportListUrl = reference.subSportsUrl + "?product_model_name=" + trainingComputer.getModelName();
            subSportListUrl = subSportListUrl.replaceAll("\\s", "%20");
            // This text only labels the debug line below.
            String imageTypeText = "";
            if (imageType == IMAGE_TYPE_SIF)
            {
                imageTypeText = "SIF: ";
            }
            else if (imageType == IMAGE_TYPE_IMG)
            {
                imageTypeText = "IMG: ";
            }
            else
            {
                imageTypeText = "NONE: ";
            }
            Logger.debug("SportList", "Request url for sub sport with image type " + imageTypeText + subSportListUrl);
            try
            {
                remoteManager.requestJson(subSportListUrl, new SubSportListRemoteListener(subSportListUrl, status, reference.sportId, imageType)).get();
            }
            catch (ExecutionException e)
            {
                e.printStackTrace();
            }
        }

        /**
         * The main list is requested first because its listener can update subSportsUrl on the
         * same reference objects that the loop then reads. Only the references captured by
         * initRemoteReferences are iterated, so sub sports added during this call never trigger
         * further requests.
         */
        private void requestSportListUrls(TrainingComputer trainingComputer, SportListStatus status, List<SportReference> remoteReferences, int imageType)
                throws InterruptedException
        {
            requestSingleSportListUrls(trainingComputer, status, imageType);

            for (SportReference ref : remoteReferences)
            {
                if (ref.type.equals("MULTI_SPORT"))
                {
                    requestSubSportListUrls(trainingComputer, status, ref, imageType);
                }
            }
        }

        /**
         * Builds two views of the stored rows: a status keyed by sportId for id comparisons, and a
         * sparse array for fetching the Sport row to update. If a sportId repeats, both views keep
         * the last row.
         */
        private void initLocalReferences(List<Sport> localReferences, SportListStatus localListStatus, SparseArray<Sport> localList)
        {
            for (Sport s : localReferences)
            {
                localListStatus.addSportReference(new SportReference(s));
                localList.put(s.sportID, s);
            }
        }

        /**
         * Requests base + /sports and blocks until it completes; after a failure the status stays
         * empty. remoteReferences receives the main references in HashMap order, before any
         * sub-sport request adds entries.
         */
        private void initRemoteReferences(List<SportReference> remoteReferences, SportListStatus remoteListStatus) throws InterruptedException
        {
            String url = FlowUrlProvider.getBaseUrl() + LIST_REQUEST_URL;
            try
            {
                remoteManager.requestJson(url, new SportListRemoteListener(url, remoteListStatus)).get();
            }
            catch (ExecutionException e)
            {
                e.printStackTrace();
            }
            remoteReferences.addAll(remoteListStatus.references.values());
        }

        /**
         * Samples one random row of this list instead of checking them all; an empty list never
         * needs a forced reload. A reload is forced when the sampled row's proto is missing, has
         * no translations, or has a first translation without longTwoLineText.
         */
        private boolean sportListNeedsForcedReload()
        {
            List<Sport> sports = find(Sport.class, "SPORT_LIST = ? ORDER BY RANDOM() LIMIT 1", String.valueOf(SportList.this.getId()));
            if (sports.size() == 0)
            {
                return false;
            }
            PbSport sportProto = sports.get(0).getSportProto().getProto();
            if (sportProto == null)
            {
                Logger.warn("SportList", "Sport without protobuf data, force resync");
                return true;
            }
            // A proto without any translation has no long two-line text either.
            if (sportProto.getTranslationCount() == 0)
            {
                return true;
            }
            PbSportTranslation translation = sportProto.getTranslation(0);
            return (translation == null) || !translation.hasLongTwoLineText();
        }

        /**
         * Returns a pair of flags: (SIF needed, IMG needed). If there are no local sports, or no
         * device of either format, the inputs come back unchanged, so an empty list with a SIF
         * device reports SIF as needed. Otherwise a format counts as needed when any local sport
         * has a null or empty URL for it. A format that was not requested is never reported.
         */
        private androidx.core.util.Pair<Boolean, Boolean> isIconSyncNeeded(List<Sport> localReferences, boolean isSif, boolean isImg)
        {
            if (localReferences.size() == 0 || (!isSif && !isImg))
            {
                return new androidx.core.util.Pair<>(isSif, isImg);
            }

            boolean isSifIconsFound = false;
            boolean isImgIconsFound = false;
            for (Sport s : localReferences)
            {
                if (isSif && (s.iconUrlSif == null || s.iconUrlSif.length() == 0))
                {
                    isSifIconsFound = true;
                }
                if (isImg && (s.iconUrlImg == null || s.iconUrlImg.length() == 0))
                {
                    isImgIconsFound = true;
                }
                // Stops scanning once every requested format has a missing URL. For example, with
                // only SIF requested, the first sport lacking iconUrlSif ends the loop.
                if ((isSifIconsFound && isImgIconsFound) || ((!isSif) && isImgIconsFound) || ((!isImg) && isSifIconsFound))
                {
                    break;
                }
            }
            return new androidx.core.util.Pair<>(isSifIconsFound, isImgIconsFound);
        }

        /**
         * True when some remote sportId has no local row. Extra local rows do not count here;
         * call() catches those with its count comparison.
         */
        private boolean isSportListChanged(SportListStatus remoteListStatus, SportListStatus localListStatus)
        {
            for (Integer id : remoteListStatus.references.keySet())
            {
                if (!localListStatus.getReferences().containsKey(id))
                {
                    Logger.debug("SportList", "Sport Id " + id + " missing from local ");
                    return true;
                }
            }
            return false;
        }

        /**
         * Compares modification stamps only for ids present on both sides, and a local row with a
         * null stamp counts as modified. New or removed ids are left to the other checks.
         */
        private boolean isSportListModified(SportListStatus remoteListStatus, SparseArray<Sport> localList)
        {

            for (Integer id : remoteListStatus.getReferences().keySet())
            {
                Sport localSport = localList.get(id);
                SportReference remoteReference = remoteListStatus.getReferences().get(id);

                if (localSport != null && remoteReference != null)
                {
                    if (localSport.modified == null || !localSport.modified.equals(remoteReference.modified))
                    {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Copies the remote fields into dst, saves it only if at least one field differed, and
         * returns whether it did. A new Sport has no owning list, so its current list id reads as
         * -1 and it is always saved.
         */
        private boolean updateSport(Sport dst, SportReference src)
        {
            boolean updated = false;
            String remotePath1 = dst.getRemotePath();
            String remotePath2 = src.url;
            if (remotePath1 == null || !remotePath1.equals(remotePath2))
            {
                updated = true;
                dst.setRemotePath(src.url);
            }

            if (dst.type == null || !dst.type.equals(src.type))
            {
                updated = true;
                dst.type = src.type;
            }

            if (dst.subSportsUrl == null || !dst.subSportsUrl.equals(src.subSportsUrl))
            {
                updated = true;
                dst.subSportsUrl = src.subSportsUrl;
            }

            if (dst.subSportID != src.subSportId)
            {
                updated = true;
                dst.subSportID = src.subSportId;
            }

            long currentSportListID = -1;
            if (dst.sportList != null && dst.sportList.getId() != null)
            {
                currentSportListID = dst.sportList.getId();
            }
            if (currentSportListID != SportList.this.getId())
            {
                updated = true;
                dst.sportList = SportList.this;
            }

            // Icon URLs are copied only when the remote value is non-empty. A pass that fetched
            // only SIF icons therefore keeps the IMG URL already stored.
            if (src.iconUrlSif != null && src.iconUrlSif.length() > 0 && (dst.iconUrlSif == null || !dst.iconUrlSif.equals(src.iconUrlSif)))
            {
                updated = true;
                dst.iconUrlSif = src.iconUrlSif;
            }

            if (src.iconUrlImg != null && src.iconUrlImg.length() > 0 && (dst.iconUrlImg == null || !dst.iconUrlImg.equals(src.iconUrlImg)))
            {
                updated = true;
                dst.iconUrlImg = src.iconUrlImg;
            }

            if (dst.modified == null || !dst.modified.equals(src.modified))
            {
                updated = true;
                dst.modified = src.modified;
            }
            if (updated)
            {
                dst.save();
            }
            return updated;
        }

        /**
         * Walks every remote id, including sub sports added by the sub-sport listeners; ids with
         * no local row get a new Sport. Local rows absent from the remote list are left untouched.
         */
        private SyncTaskResult syncSports(SportListStatus remoteListStatus, SparseArray<Sport> localList, boolean forcedReload)
                throws ExecutionException, InterruptedException
        {
            List<Sport> synchRequired = new ArrayList<>();
            for (Integer id : remoteListStatus.getReferences().keySet())
            {
                Sport sportToUpdate = localList.get(id);
                if (sportToUpdate == null)
                {
                    sportToUpdate = new Sport(id);
                }
                SportReference ref = remoteListStatus.getReferences().get(id);
                // On a forced reload every remote sport is queued, even when updateSport found
                // nothing to change.
                if (updateSport(sportToUpdate, ref) || forcedReload)
                {
                    synchRequired.add(sportToUpdate);
                }
            }
            Logger.debug("SportList", "Sports sync count: " + synchRequired.size());
            SyncTaskResult syncResult = new SyncTaskResult.Success(false, false);
            // Runs each queued sport's own sync task one after another, waiting for each. Results
            // are folded through and(), starting from a Success.
            for (Sport s : synchRequired)
            {
                FutureTask<SyncTaskResult> task = launchSyncTask(s.syncTask(), false, isRemoteAvailable);
                // launchSyncTask may return null; that sport then adds nothing to the combined
                // result.
                if (task != null)
                {
                    SyncTaskResult result = task.get();
                    syncResult = result.and(syncResult);
                }
            }
            // Listeners are notified only when the combined result is still a Success.
            if ((syncResult instanceof SyncTaskResult.Success))
            {
                EntityManager.notifyUpdated(SportList.this);
            }
            return syncResult;
        }

        @Override
        public SyncTaskResult call() throws Exception
        {
            // Without a remote connection nothing is compared or written, and the result is a
            // plain Success.
            if (!isRemoteAvailable)
            {
                return new SyncTaskResult.Success(false, false);
            }
            List<TrainingComputer> trainingComputers;
            TrainingComputer deviceSportListIconSif = null, deviceListIconImg = null;
            int imageType = IMAGE_TYPE_SIF;
            boolean isSportListNeedForcedReload;
            boolean isSportListModified;
            boolean isSportListUrlImg = false;
            boolean isSportListUrlSif = false;
            boolean isSportSyncNeeded = false;

            synchronized (SportList.class)
            {
                // Cleared under the class lock that guards the static lookups, so lookups made
                // during the sync reload their rows from the database.
                mCachedSports.clear();
            }
            // Loads only this list's rows; they are indexed before the remote list is fetched.
            List<Sport> localReferences = find(Sport.class, "SPORT_LIST = ?", Long.toString(SportList.this.getId()));

            SparseArray<Sport> localList = new SparseArray<>();
            SportListStatus localListStatus = new SportListStatus();
            SportListStatus remoteListStatus = new SportListStatus();

            List<SportReference> remoteReferences = new ArrayList<>();

            initLocalReferences(localReferences, localListStatus, localList);
            initRemoteReferences(remoteReferences, remoteListStatus);

            // Unchanged list: no remote sport missing locally and the main sport counts match
            if (!isSportListChanged(remoteListStatus, localListStatus) && ((localReferences.size() - SportList.this.getSubSports().size() == remoteReferences.size())))
            {
                // Leaving imageType at SIF marks the list as changed. That alone makes a sync
                // needed and keeps both icon devices in play below. For example, 12 local rows
                // including 4 SUB_SPORT rows match 8 remote main references.
                imageType = IMAGE_TYPE_IMG;
            }

            isSportListNeedForcedReload = sportListNeedsForcedReload();
            isSportListModified = isSportListModified(remoteListStatus, localList);

            if (isSportListNeedForcedReload)
            {
                Logger.debug("SportList", "Forced reload required");
            }
            if (isSportListModified)
            {
                Logger.debug("SportList", "Sport list modified on service");
            }
            trainingComputers = EntityManager.getCurrentUser().trainingComputerList.getTrainingComputers();

            // Picks the first device per icon format that needs icon sync, stopping once one SIF
            // device and one IMG device are found. A later device of a format already taken is
            // skipped.
            for (TrainingComputer trainingComputer : trainingComputers)
            {
                if (!trainingComputer.isDeviceSportIconSyncRequired())
                {
                    continue;
                }
                int deviceSportListImageType = trainingComputer.usesSifIcons() ? IMAGE_TYPE_SIF : IMAGE_TYPE_IMG;

                if (deviceSportListIconSif == null && deviceSportListImageType == IMAGE_TYPE_SIF)
                {
                    deviceSportListIconSif = trainingComputer;
                }
                else if (deviceListIconImg == null && deviceSportListImageType == IMAGE_TYPE_IMG)
                {
                    deviceListIconImg = trainingComputer;
                }

                if (deviceSportListIconSif != null && deviceListIconImg != null)
                {
                    break;
                }
            }
            androidx.core.util.Pair<Boolean, Boolean> isSportListIconSync = isIconSyncNeeded(localReferences, deviceSportListIconSif != null, deviceListIconImg != null);

            // Any one reason is enough: a forced reload, a changed list, differing modification
            // stamps, or a device format whose icon URLs are missing locally.
            isSportSyncNeeded = isSportListNeedForcedReload || imageType == IMAGE_TYPE_SIF || isSportListModified || isSportListIconSync.first || isSportListIconSync.second;

            if (!isSportSyncNeeded)
            {
                Logger.info("SportList", "No need to sync");
                return new SyncTaskResult.Success(false, false);
            }
            else
            {
                // When the list is unchanged and no reload is forced, a device is kept only if its
                // format actually lacks icons. Otherwise both chosen devices fetch their icons.
                if (imageType == IMAGE_TYPE_IMG && !isSportListNeedForcedReload)
                {
                    if (!isSportListIconSync.first)
                    {
                        deviceSportListIconSif = null;
                    }
                    if (!isSportListIconSync.second)
                    {
                        deviceListIconImg = null;
                    }
                }
                // The SIF pass runs before the IMG pass, and both write into the same
                // remoteListStatus. Sub sports found in the first pass are therefore updated by
                // the second pass, not recreated.
                if (deviceSportListIconSif != null)
                {
                    Logger.debug("SportList", "SIF icons needed");
                    isSportListUrlSif = true;
                    requestSportListUrls(deviceSportListIconSif, remoteListStatus, remoteReferences, IMAGE_TYPE_SIF);
                }
                if (deviceListIconImg != null)
                {
                    Logger.debug("SportList", "IMG icons needed");
                    isSportListUrlImg = true;
                    requestSportListUrls(deviceListIconImg, remoteListStatus, remoteReferences, IMAGE_TYPE_IMG);
                }

                // When no icon format is needed, the first device that needs icon sync is still
                // used with NONE so that sub-sport lists get fetched. If no device needs icon
                // sync, no sub-sport list is fetched and only main references reach syncSports.
                if (!isSportListUrlImg && !isSportListUrlSif)
                {
                    Logger.debug("SportList", "No icons needed");
                    for (TrainingComputer tc : trainingComputers)
                    {
                        if (!tc.isDeviceSportIconSyncRequired())
                        {
                            continue;
                        }
                        requestSportListUrls(tc, remoteListStatus, remoteReferences, IMAGE_TYPE_NONE);
                        break;
                    }
                }
                SyncTaskResult syncResult = syncSports(remoteListStatus, localList, isSportListNeedForcedReload);
                // Drops rows cached while the sync was running so lookups reload the saved rows.
                synchronized (SportList.class)
                {
                    mCachedSports.clear();
                }

                // Sent after every sync that reached this point, whatever the combined result.
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(new Intent(ACTION_SPORT_LIST_UPDATED));
                return syncResult;
            }
        }

        /**
         * Describes one sport from either side: it is built from service JSON or from a stored
         * Sport, and updateSport copies from it.
         */
        private class SportReference
        {
            public int sportId;
            public String type;
            public String url;
            String iconUrlImg;
            String iconUrlSif;
            String subSportsUrl;
            int subSportId;
            String modified;

            /**
             * Reads type, modified, id and url in that order. A missing key is logged and leaves
             * that field and every later one at its default; for example, with no "modified" key,
             * sportId stays 0. The caller sets the icon URLs, sub-sport URL and parent id.
             */
            SportReference(JSONObject json)
            {
                try
                {
                    this.type = json.getString("type");
                    this.modified = json.getString("modified");
                    this.sportId = json.getInt("id");
                    this.url = json.getString("url");
                }
                catch (JSONException e)
                {
                    Logger.error("SportList", "Error while parsing sportReference: " + e);
                }
            }

            /**
             * Copies the stored values so local and remote state can be compared field by field.
             */
            SportReference(Sport s)
            {
                this.sportId = s.sportID;
                this.type = s.type;
                this.url = s.getRemotePath();
                this.iconUrlImg = s.iconUrlImg;
                this.iconUrlSif = s.iconUrlSif;
                this.subSportsUrl = s.subSportsUrl;
                this.subSportId = s.getSubSportId();
                this.modified = s.modified;
            }

            /**
             * Leaves out modified.
             */
            @Override
            public String toString()
            {
                return "SportReference{" +
                        "sportId=" + sportId +
                        ", type='" + type + '\'' +
                        ", url='" + url + '\'' +
                        ", iconUrlImg='" + iconUrlImg + '\'' +
                        ", iconUrlSif='" + iconUrlSif + '\'' +
                        ", subSportsUrl='" + subSportsUrl + '\'' +
                        ", subSportId=" + subSportId +
                        '}';
            }
        }

        /**
         * Maps sportId to reference; adding a reference with an existing id replaces the old one.
         * The map is handed out directly, and the listeners change its entries in place.
         */
        private class SportListStatus
        {
            @SuppressLint({ "UseSparseArrays" })
            private final Map<Integer, SportListSyncTask.SportReference> references = new HashMap<>();

            void addSportReference(SportListSyncTask.SportReference ref)
            {
                references.put(ref.sportId, ref);
            }

            public Map<Integer, SportListSyncTask.SportReference> getReferences()
            {
                return references;
            }
        }

        /**
         * Handles the unfiltered main list. A request failure fails the future. A JSON parse error
         * is only logged and still completes the future, keeping the entries parsed before the
         * error.
         */
        private class SportListRemoteListener extends FlowJsonListener
        {
            private final String requestURL;
            private final SportListStatus remoteListStatus;

            SportListRemoteListener(String url, SportListStatus sportListStatus)
            {
                this.requestURL = url;
                this.remoteListStatus = sportListStatus;
            }

            public void onErrorResponse(VolleyError error)
            {
                Logger.debug("SportList", "Get SportList failed: " + error.getMessage());
                mWebFuture.fail(error);
            }

            public void onResponse(JsonResponse jsonResponse)
            {
                String stringBuilder = "\n*************\n* Get SportListStatus [REMOTE]: " + requestURL;
                try
                {
                    JSONArray sportReferenceList = jsonResponse.getJsonObject().getJSONArray("sportReferences");
                    for (int i = 0; i < sportReferenceList.length(); i++)
                    {
                        JSONObject sportObject = sportReferenceList.getJSONObject(i);
                        int sportId = sportObject.getInt("id");
                        SportReference sportReference = remoteListStatus.getReferences().get(sportId);
                        // A new id gets empty icon URLs and parent id -1, which marks a main
                        // sport. The subsports key is read only for MULTI_SPORT entries that have
                        // it.
                        if (sportReference == null)
                        {
                            Logger.debug("SportList", "SportListRemoteListener: sport id = " + sportObject.getInt("id"));
                            String subSportsUrl = "";
                            if (sportObject.getString("type").equals("MULTI_SPORT") && sportObject.has("subsports"))
                            {
                                subSportsUrl = sportObject.getString("subsports");
                            }
                            SportReference newReference = new SportReference(sportObject);
                            newReference.iconUrlImg = "";
                            newReference.iconUrlSif = "";
                            newReference.subSportId = -1;
                            newReference.subSportsUrl = subSportsUrl;
                            remoteListStatus.addSportReference(newReference);
                        }
                        else
                        {
                            // Reached only for an id repeated within the response. Here subsports
                            // is read unconditionally, and getString throws when it is absent,
                            // ending the loop through the catch.
                            sportReference.sportId = sportObject.getInt("id");
                            sportReference.url = sportObject.getString("url");
                            sportReference.type = sportObject.getString("type");
                            sportReference.subSportsUrl = sportObject.getString("subsports");
                        }
                    }
                    stringBuilder += "\n Sports count: " + sportReferenceList.length();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                Logger.debug("SportList", stringBuilder);

                mWebFuture.complete();
            }
        }

        /**
         * Fills icon URLs only for references already in the status; ids missing from the main
         * list are logged and dropped. With IMAGE_TYPE_NONE, only subSportsUrl is refreshed.
         */
        private class SportListWithIconUrlRemoteListener extends FlowJsonListener
        {
            private final String requestURL;
            private final SportListStatus remoteListStatus;
            private final int imageType;

            SportListWithIconUrlRemoteListener(String url, SportListStatus sportListStatus, int imageType)
            {
                this.requestURL = url;
                this.remoteListStatus = sportListStatus;
                this.imageType = imageType;
            }

            public void onErrorResponse(VolleyError error)
            {
                Logger.debug("SportList", "Get SportList with url failed: " + error.getMessage());
                mWebFuture.fail(error);
            }

            public void onResponse(JsonResponse jsonResponse)
            {
                String stringBuilder = "\n*************\n* Get SportListStatus with icon url [REMOTE]: " + requestURL;
                try
                {
                    JSONArray sportReferenceList = jsonResponse.getJsonObject().getJSONArray("sportReferences");
                    for (int i = 0; i < sportReferenceList.length(); i++)
                    {
                        JSONObject sportObject = sportReferenceList.getJSONObject(i);
                        int sportId = sportObject.getInt("id");
                        SportReference sportReference = remoteListStatus.getReferences().get(sportId);
                        if (sportReference != null)
                        {
                            if (imageType == IMAGE_TYPE_SIF)
                            {
                                sportReference.iconUrlSif = (sportObject.getString("icon"));
                            }
                            else if (imageType == IMAGE_TYPE_IMG)
                            {
                                sportReference.iconUrlImg = (sportObject.getString("icon"));
                            }
                            if (sportReference.type.equals("MULTI_SPORT") && sportObject.has("subsports"))
                            {
                                sportReference.subSportsUrl = sportObject.getString("subsports");
                            }
                        }
                        else
                        {
                            Logger.error("SportList", "Main Sport profile reference list not exists ");
                        }
                    }
                    stringBuilder += "\n Sports count: " + sportReferenceList.length();
                }
                catch (JSONException e)
                {
                    Logger.error("SportList", "Failed to get icon Urls ", e);
                }
                Logger.debug("SportList", stringBuilder);
                mWebFuture.complete();
            }
        }

        /**
         * Adds the sub sports of one multi-sport, recording the parent id in each new reference.
         * On the second icon pass the same ids are found, and only url, type and that pass's icon
         * field are updated, so a sub sport ends with both a SIF and an IMG URL.
         */
        private class SubSportListRemoteListener extends FlowJsonListener
        {
            private final String requestURL;
            private final SportListStatus remoteListStatus;
            private int subSportId = 0;
            private int imageType = -1;

            SubSportListRemoteListener(String url, SportListStatus sportListStatus, int subSportId, int imageType)
            {
                this.requestURL = url;
                this.remoteListStatus = sportListStatus;
                this.subSportId = subSportId;
                this.imageType = imageType;
            }

            public void onErrorResponse(VolleyError error)
            {
                Logger.debug("SportList", "Get SubSportList failed: " + imageType + " " + error.getMessage());
                mWebFuture.fail(error);
            }

            public void onResponse(JsonResponse jsonResponse)
            {
                String stringBuilder = "\n*************\n* Get SubSportListStatus [REMOTE]: " + requestURL;
                try
                {
                    JSONArray sportReferenceList = jsonResponse.getJsonObject().getJSONArray("sportReferences");
                    // Only the current pass's format is ever assigned, so the other icon field of
                    // a new reference stays empty; with NONE, both stay empty.
                    String imgIconUrlTemp = "";
                    String sifIconUrlTemp = "";
                    for (int i = 0; i < sportReferenceList.length(); i++)
                    {
                        JSONObject sportObject = sportReferenceList.getJSONObject(i);
                        int sportId = sportObject.getInt("id");
                        SportReference sportReference = remoteListStatus.getReferences().get(sportId);
                        if (sportReference == null)
                        {
                            Logger.debug("SportList", "SubSportListRemoteListener: remoteRef == null, create new sport reference");
                            Logger.debug("SportList", "SubSportListRemoteListener: added sub sport id = " + sportObject.getInt("id"));
                            if (imageType == IMAGE_TYPE_IMG)
                            {
                                imgIconUrlTemp = sportObject.getString("icon");
                            }
                            else if (imageType == IMAGE_TYPE_SIF)
                            {
                                sifIconUrlTemp = sportObject.getString("icon");
                            }
                            SportReference newReference = new SportReference(sportObject);
                            newReference.subSportsUrl = "";
                            newReference.subSportId = subSportId;
                            newReference.iconUrlSif = sifIconUrlTemp;
                            newReference.iconUrlImg = imgIconUrlTemp;
                            remoteListStatus.addSportReference(newReference);
                        }
                        else
                        {
                            sportReference.url = sportObject.getString("url");
                            if (imageType == IMAGE_TYPE_IMG)
                            {
                                sportReference.iconUrlImg = sportObject.getString("icon");
                            }
                            else if (imageType == IMAGE_TYPE_SIF)
                            {
                                sportReference.iconUrlSif = sportObject.getString("icon");
                            }
                            sportReference.type = sportObject.getString("type");
                        }
                    }
                    stringBuilder += "\n SubSports count: " + sportReferenceList.length();
                }
                catch (JSONException e)
                {
                    Logger.error("SportList", "Failed to get sport list ", e);
                }
                Logger.debug("SportList", stringBuilder);

                mWebFuture.complete();
            }
        }
    }
}
