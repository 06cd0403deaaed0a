/*
 * Reconciles the order of sport profiles across three maps of references keyed by id: local
 * storage, the web service and the connected device. rearrange picks a direction from the two
 * last-modified timestamps, either saving the service order locally or posting the local order to
 * the service. It then rewrites device files from the local order when a device map is given.
 * Order lives in each reference's index, and indexHealthCheck renumbers references in place, so
 * the maps passed in change as they move through these steps. Write, delete and request failures
 * are logged rather than thrown.
 */
package fi.velvotro.polarflow.data.sportprofile.sync;

import providers.RemoteManager;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.sportprofile.SportProfile;
import fi.velvotro.polarflow.data.sportprofile.SportProfileList;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.util.SyncLogger;
import fi.velvotro.polarflow.util.DateTimeUtils;

import fi.velvotro.polarflow.core.device.DeviceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import fi.velvotro.polarflow.network.response.JsonResponse;

import dagger.hilt.android.EntryPointAccessors;

class SportProfileRearranger
{
    private final static int LOG_WIDTH = 14;

    private final SyncLogger mLogger;

    private final String mUserBaseUrl;

    private final DeviceManager mDeviceManager;

    private final RemoteManager mRemoteManager;

    /**
     * Stored profiles: index changes are saved through it, device writes read profile bytes from
     * it, and the reorder listener sets its last-modified time.
     */
    private SportProfileList mSportProfileList;
    /**
     * Sport lookups used to tell multisport, sub-sport and other sport types apart.
     */
    private final SportCoroutineAdapter mSportCoroutineAdapter;

    /**
     * Lets the constructor fetch the sport adapter from the application's dependency graph, since
     * the adapter is not passed in.
     */
    public interface HiltEntryPoint {
        SportCoroutineAdapter getSportCoroutineAdapter();
    }

    SportProfileRearranger(final String userBaseUrl,
                           final SportProfileList sportProfileList,
                           final DeviceManager deviceManager,
                           final RemoteManager remoteManager,
                           final SyncLogger logger)
    {
        mUserBaseUrl = userBaseUrl;
        mSportProfileList = sportProfileList;
        mRemoteManager = remoteManager;
        mDeviceManager = deviceManager;
        mLogger = logger;
        // Resolved once per instance from the application context, so BaseApplication.appContext
        // must already be set when this is constructed.
        mSportCoroutineAdapter = EntryPointAccessors.fromApplication(BaseApplication.appContext, HiltEntryPoint.class).getSportCoroutineAdapter();
    }

    /**
     * Renumbers the references in place so their indexes run 0, 1, 2... in current index order,
     * and returns true only if none changed. The list is a copy but the objects are shared, so the
     * caller's map values are rewritten; for example indexes {0, 2, 5} become {0, 1, 2} and the
     * result is false.
     */
    private boolean indexHealthCheck(final Collection<SportProfileReference> profiles)
    {
        boolean healthCheckPassed = true;
        final List<SportProfileReference> profileList = Lists.newArrayList(profiles);
        Collections.sort(profileList, SportProfileReference.INDEX_COMPARATOR);
        for(int i = 0; i < profiles.size(); i++)
        {
            if(profileList.get(i).getIndex() != i)
            {
                mLogger.lineBreak().append("Index health check").appendPadded(38, profileList.get(i).toString()).append("New index").append(String.valueOf(i));
                profileList.get(i).setIndex(i);
                healthCheckPassed = false;
            }
        }
        return healthCheckPassed;
    }

    /**
     * Copies every value, so a later in-place renumbering of the input leaves this snapshot
     * holding the old indexes.
     */
    private static Map<Long, SportProfileReference> copyReferences(final Map<Long, SportProfileReference> input)
    {
        final Map<Long, SportProfileReference> result = Maps.newHashMap();
        for(final Map.Entry<Long, SportProfileReference> entry : input.entrySet())
        {
            result.put(entry.getKey(), new SportProfileReference(entry.getValue()));
        }
        return result;
    }

    /**
     * Only local ids are checked, so entries found only in the service map never trigger a reorder
     * on their own.
     */
    private boolean isServiceRearrangeNeeded(final Map<Long, SportProfileReference> local, final Map<Long, SportProfileReference> service)
    {
        // Update is needed if a local profile is missing from the service list or has a different index there
        for(final Long profileId : local.keySet())
        {
            if(!service.containsKey(profileId) || local.get(profileId).getIndex() != service.get(profileId).getIndex())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the references that fit on the device, with indexes compacted to 0..n-1. The first
     * pass tests copies set to index 0, so only sport support is judged. The second pass tests
     * real positions, so profiles beyond the device limit are dropped as well. An unsupported
     * multisport profile takes its sub-sport profiles out with it. Kept objects are shared with
     * input, so their indexes change there too.
     */
    private Map<Long, SportProfileReference> removeInvalidProfiles(final Map<Long, SportProfileReference> input, TrainingComputer trainingComputer)
    {
        final Map<Long, SportProfileReference> result = new HashMap<>();
        final List<Long> sportIdsFound = new ArrayList<>();
        for(final Long profileId : input.keySet())
        {
            final SportProfileReference sportProfileReference = input.get(profileId);
            final SportProfileReference copy = new SportProfileReference(sportProfileReference);
            copy.setIndex(0);
            if(!copy.isSupportedByDevice(trainingComputer))
            {
                if(mSportCoroutineAdapter.isMultiSport(sportProfileReference.getSportId().intValue()))
                {
                    for(SportReference sportReference : mSportCoroutineAdapter.getSubSports(sportProfileReference.getSportId().intValue()))
                    {
                        sportIdsFound.add(Long.valueOf(sportReference.getSportId()));
                    }
                }
            }
            else
            {
                result.put(profileId, sportProfileReference);
            }
        }
        // Drop the sub-sport profiles of unsupported multisport profiles
        removeSportsFromSet(sportIdsFound, result);
        sportIdsFound.clear();

        // Compacting before the second pass matters: after one earlier removal, the profile at 20
        // moves to 19 and now fits, while the one at 21 moves to 20 and is still dropped.
        indexHealthCheck(result.values());
        final Iterator<Long> it = result.keySet().iterator();
        while(it.hasNext())
        {
            final SportProfileReference sportProfileReference = result.get(it.next());
            if(!sportProfileReference.isSupportedByDevice(trainingComputer))
            {
                if(mSportCoroutineAdapter.isMultiSport(sportProfileReference.getSportId().intValue()))
                {
                    for(SportReference sportReference : mSportCoroutineAdapter.getSubSports(sportProfileReference.getSportId().intValue()))
                    {
                        sportIdsFound.add(Long.valueOf(sportReference.getSportId()));
                    }
                }
                it.remove();
            }
        }
        // Drop the sub-sport profiles of unsupported multisport profiles
        removeSportsFromSet(sportIdsFound, result);

        indexHealthCheck(result.values());
        return result;
    }

    /**
     * Each listed sport id removes only the first matching entry in map iteration order. If the
     * map holds two profiles of a sport listed once, one of them remains.
     */
    private void removeSportsFromSet(List<Long> sportIds, Map<Long, SportProfileReference> input){
        for (Long sportId: sportIds) {
            Iterator<Long> it = input.keySet().iterator();
            while(it.hasNext())
            {
                final SportProfileReference sportProfileReference = input.get(it.next());
                if(sportProfileReference.getSportId().equals(sportId)){
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * Each valid profile whose device entry is missing or sits at another index has its stored
     * protobuf written to the file for its new index. Device files at indexes that no valid
     * profile uses are then deleted. Failures are logged and the loops continue, and success is
     * logged only if every step worked.
     */
    private void updateDeviceIndexes(final Map<Long, SportProfileReference> device,
                                     final Map<Long, SportProfileReference> local,
                                     final TrainingComputer trainingComputer)
    {
        mLogger.startLine("Update device list order").header();
        boolean allUpdatesSuccessful = true;
        final Map<Long, SportProfileReference> validSportProfiles = removeInvalidProfiles(local, trainingComputer);

        // Indexes the device will use after the writes; any device file at another index counts as
        // excess.
        final Set<Integer> profileIndexSet = new HashSet<>(validSportProfiles.size());

        for(final Long profileId : validSportProfiles.keySet())
        {
            final SportProfileReference ref = validSportProfiles.get(profileId);
            profileIndexSet.add(ref.getIndex());
            mLogger.startLinePadded(38, ref.toString());
            if(device.get(profileId) != null && device.get(profileId).getIndex() == validSportProfiles.get(profileId).getIndex())
            {
                mLogger.appendPadded(LOG_WIDTH, "Index OK").appendNumber(ref.getIndex());
            }
            else
            {
                try
                {
                    final SportProfile sp;
                    // A key equal to the reference's identifier is treated as a profile id; any
                    // other key is looked up as a sport id.
                    if(profileId.equals(validSportProfiles.get(profileId).getIdentifier()))
                    {
                        sp = mSportProfileList.getSportProfile(profileId);
                    }
                    else
                    {
                        sp = mSportProfileList.getSportProfileBySportId(profileId);
                    }
                    if(sp != null)
                    {
                        final byte bpbFileContent[] = sp.getSportProfileProto().getProtoBytes();
                        mLogger.appendPadded(LOG_WIDTH, "Index updated").append("-> " + validSportProfiles.get(profileId).getIndex()).append("WRITE").append(validSportProfiles.get(profileId).getDevicePath());
                        mDeviceManager.writeFile(ref.getDevicePath(), bpbFileContent);
                        mLogger.append("OK");
                    }
                    else
                    {
                        allUpdatesSuccessful = false;
                        mLogger.append("Could find proto data from local").failure();
                    }
                }
                catch(ExecutionException | InterruptedException e)
                {
                    allUpdatesSuccessful = false;
                    mLogger.append("Failed to write: " + ref.getDevicePath()).exception(e).failure();
                }
            }
        }
        // Remove excess profile files from device
        for(final SportProfileReference profile : device.values())
        {
            // For example, with valid indexes 0..4 and device entries at 0..6, the files for
            // indexes 5 and 6 are deleted.
            if(!profileIndexSet.contains(profile.getIndex()))
            {
                final String bpbFilePath = DateTimeUtils.resolveDeletePath(profile.getDevicePath());
                try
                {
                    mLogger.startLine("DELETE").append(bpbFilePath);
                    mDeviceManager.deleteFile(bpbFilePath);
                    mLogger.append("OK");
                }
                catch(InterruptedException | ExecutionException e)
                {
                    allUpdatesSuccessful = false;
                    mLogger.append("Failed to delete excess profile: " + bpbFilePath).exception(e).failure();
                }
            }
        }
        if(allUpdatesSuccessful)
        {
            mLogger.success();
        }
    }

    /**
     * For each service profile whose local index differs, the stored profile takes the service
     * index and is saved, and the local reference is updated to match. Every service id needs an
     * entry in local. Service indexes are compacted first, so gaps or duplicates there are applied
     * in renumbered form.
     */
    private void updateLocalIndexes(final Map<Long, SportProfileReference> local, final Map<Long, SportProfileReference> service)
    {
        mLogger.startLine("Update local list order").header();
        boolean allUpdatesSuccessful = true;
        // Taken before the health check, so it keeps the service's original indexes for the later
        // comparison.
        Map<Long, SportProfileReference> serviceCopy = copyReferences(service);
        boolean serviceListIndexOk = indexHealthCheck(service.values());
        for(final Long profileId : service.keySet())
        {
            final SportProfileReference serviceProfileRef = service.get(profileId);
            final SportProfileReference localProfileRef = local.get(profileId);
            mLogger.startLinePadded(38, localProfileRef.toString());
            if(localProfileRef.getIndex() != serviceProfileRef.getIndex())
            {
                final SportProfile sp = mSportProfileList.getSportProfile(profileId);
                if(sp != null)
                {
                    sp.setIndex(serviceProfileRef.getIndex());
                    sp.save();
                    // Keeps the in-memory reference in step with the saved profile, so the device
                    // step that follows in rearrange sees the new index.
                    localProfileRef.setIndex(serviceProfileRef.getIndex());
                    mLogger.appendPadded(LOG_WIDTH, "Index updated").append("-> " + serviceProfileRef.getIndex());
                }
                else
                {
                    allUpdatesSuccessful = false;
                    mLogger.append("Could find profile " + profileId + " from local");
                }
            }
            else
            {
                mLogger.appendPadded(LOG_WIDTH, "Index OK").append(String.valueOf(localProfileRef.getIndex()));
            }
        }
        if(allUpdatesSuccessful)
        {
            mLogger.success();
        }

        // The service list had index gaps or duplicates, so push the corrected order back to the service
        if(!serviceListIndexOk)
        {
            mLogger.startLine("Service had bad profile order").append("Fixing that");
            // The service map is already renumbered, so updateServiceIndexes passes its own health
            // check and does not call back here. Comparing it with the original snapshot makes the
            // reorder request go out.
            updateServiceIndexes(service, serviceCopy);
        }
    }

    /**
     * Posts current's order when it differs from update. If current has gaps, it is renumbered
     * first and that order is saved locally, with copyOfCurrent standing in for the old local
     * indexes. Current is healthy by then, so updateLocalIndexes cannot call back here.
     */
    private void updateServiceIndexes(final Map<Long, SportProfileReference> current, final Map<Long, SportProfileReference> update)
    {
        final Map<Long, SportProfileReference> copyOfCurrent = copyReferences(current);
        if(!indexHealthCheck(current.values()))
        {
            updateLocalIndexes(copyOfCurrent, current);
        }
        if(!isServiceRearrangeNeeded(current, update))
        {
            return;
        }
        mLogger.startLine("Update service list order").header();
        final List<SportProfileReference> sorted = Lists.newArrayList(current.values());
        Collections.sort(sorted, SportProfileReference.INDEX_COMPARATOR);
        try
        {
            final JSONArray profileRefs = new JSONArray();
            // Ids are listed in ascending index order and sub-sport profiles are left out of the
            // request, though the logged index still counts them.
            for(int i = 0; i < current.size(); i++)
            {
                final Long profileId = sorted.get(i).getIdentifier();
                final SportProfileReference ref = current.get(profileId);
                String sportType = mSportCoroutineAdapter.getSport(ref.getSportId().intValue()).getType();
                if(!sportType.equals("SUB_SPORT")) {
                    profileRefs.put(new JSONObject().put("id", String.valueOf(profileId)));
                    mLogger.startLinePadded(38, ref.toString()).append("Index").append(String.valueOf(i));
                }
            }

            final JSONObject json = new JSONObject();
            json.put("sportProfileReferenceList", profileRefs);
            final String requestUrl = mUserBaseUrl + "/sport-profiles/reorder";

            mLogger.lineBreak().append("POST").append(requestUrl).lineBreak().append(json.toString());

            // get() waits for the request to finish; success is logged only if it returns without
            // throwing.
            mRemoteManager.postJson(requestUrl, json, mRearrangeListener).get();
            mLogger.success();
        }
        catch(JSONException e)
        {
            mLogger.append("Failed to build JSON object").exception(e);
        }
        catch(InterruptedException | ExecutionException e)
        {
            mLogger.append("Failed").exception(e);
        }
    }

    /**
     * Stores the response's modified timestamp, converted to UTC, as the profile list's
     * last-modified time. A response without that field fails the future instead.
     */
    private final FlowJsonListener mRearrangeListener = new FlowJsonListener()
    {
        @Override
        public void onResponse(final JsonResponse response)
        {
            try
            {
                final DateTime modified = DateTime.parse(response.getJson().getString("modified"));
                mSportProfileList.setLastModified(modified.withZone(DateTimeZone.UTC).toString());
                mWebFuture.complete();
            }
            catch(JSONException e)
            {
                e.printStackTrace();
                mWebFuture.fail(e);
            }
        }
    };

    /**
     * When local has no timestamp or the two differ, a newer service timestamp makes the service
     * order win; otherwise the local order is sent to the service if it differs. Nothing is
     * exchanged with the service when service is null. The device step runs last, so it gets local
     * indexes after any service update.
     */
    void rearrange(final Map<Long, SportProfileReference> device,
                   final Map<Long, SportProfileReference> local,
                   final Map<Long, SportProfileReference> service,
                   final DateTime localLastModified,
                   final DateTime serviceLastModified,
                   final TrainingComputer trainingComputer)
    {
        final boolean serviceTimestampNewer = serviceLastModified != null && serviceLastModified.isAfter(localLastModified);

        if(localLastModified == null || !localLastModified.isEqual(serviceLastModified))
        {
            if(service != null)
            {
                if(serviceTimestampNewer)
                {
                    updateLocalIndexes(local, service);
                }
                else
                {
                    updateServiceIndexes(local, service);
                }
            }
        }
        if(device != null)
        {
            updateDeviceIndexes(device, local, trainingComputer);
        }
    }

}
