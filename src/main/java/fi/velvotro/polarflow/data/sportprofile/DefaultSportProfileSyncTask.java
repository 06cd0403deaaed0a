/*
 * Downloads the server's default sport profile for each sport in the given list and stores those
 * missing locally. call first compares the user's device models with the models listed in the
 * stored protos; if any model is absent it deletes every stored default profile so all are fetched
 * again, otherwise it loads the stored profiles into mLocalProfiles, which needsToBeSynced
 * consumes sport by sport. Each fetch goes through getProtoFromRemote, which checks the HTTP
 * status and the returned sport identifier and can switch isRemoteAvailable off, ending the loop
 * early. Start and end broadcasts bracket the run only when at least one sport needed fetching.
 */
package fi.velvotro.polarflow.data.sportprofile;

import android.content.Intent;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.SugarRecord;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.models.sports.SportId;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import catalogue.DeviceCatalogue;

import dagger.hilt.android.EntryPointAccessors;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.models.sportprofile.DefaultSportProfile;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class DefaultSportProfileSyncTask extends LegacySyncTask {
    public static final String TAG_SYNC = "DefaultSportProfileSync";

    private final String mUserRemotePath;
    private final User mUser;
    private final List<SportReference> mSportList;
    /**
     * Stored profiles not yet matched to a sport; needsToBeSynced removes each one it matches, and
     * the list stays empty after a refetch decision.
     */
    private final List<DefaultSportProfile> mLocalProfiles = new ArrayList<>();
    private final HiltEntryPoint mHiltEntryPoint;

    public DefaultSportProfileSyncTask(User user, List<SportReference> sportList) {
        this.mUser = user;
        this.mUserRemotePath = user.getRemotePath();
        this.mSportList = sportList;
        // Gives this task access to the DeviceCatalogue singleton, which isRefetchNeeded passes on
        // to DefaultSportProfile.getIncludedModels.
        this.mHiltEntryPoint = EntryPointAccessors.fromApplication(BaseApplication.instance, HiltEntryPoint.class);
    }

    @Override
    public String getName() {
        return "DefaultSportProfileSyncTask";
    }

    @Override
    public SyncTaskResult call() throws Exception {
        // Also serves as a marker: if result still equals it in the finally block, no catch
        // replaced it and the logger's result is used instead.
        final SyncTaskResult defaultResult = new SyncTaskResult.Success(false, false);
        // When the remote is already marked unavailable, the task returns at once without touching
        // stored profiles.
        if (!isRemoteAvailable) {
            return defaultResult;
        }
        SyncTaskResult result = defaultResult;
        boolean syncStarted = false;
        final long start = System.currentTimeMillis();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(BaseApplication.instance);

        try {
            logger.appendLine("START SYNCING OF DEFAULT SPORT PROFILES");

            // An empty sport list is treated as a failure: the exception is caught below and the
            // result becomes Failed.
            if (mSportList.isEmpty()) {
                throw new IllegalStateException("No sports found");
            }

            // After deleting everything, mLocalProfiles stays empty, so needsToBeSynced reports
            // true for every sport and each one is fetched.
            if (isRefetchNeeded()) {
                deleteAllDefaultSportProfiles();
                logger.appendLine("Re-fetch all default sport profiles");
            } else {
                mLocalProfiles.addAll(SugarRecord.listAll(DefaultSportProfile.class));
            }

            for (SportReference sport: mSportList) {
                if (needsToBeSynced(sport)) {
                    // The start broadcast goes out once, on the first sport that needs syncing;
                    // the finally block sends the end broadcast only under the same flag, so the
                    // two always pair up.
                    if (!syncStarted) {
                        syncStarted = true;
                        final Intent syncStartedIntent = new Intent("fi.velvotro.polarflow.data.sportprofile.SPORT_PROFILE_LIST_SYNC_STARTED")
                            .putExtra("fi.velvotro.polarflow.data.sportprofile.EXTRA_SYNC_TAG", TAG_SYNC);
                        broadcastManager.sendBroadcast(syncStartedIntent);
                    }
                    logger.addTask();
                    final String url = getRequestUrl(sport.getSportId());
                    final PbSportProfile remoteProfile = getProtoFromRemote(sport.getSportId(), url);
                    // getProtoFromRemote clears isRemoteAvailable on 501 or 503; returning here
                    // skips the remaining sports while the finally block still sends the end
                    // broadcast and logs.
                    if (!isRemoteAvailable) {
                        return new SyncTaskResult.Success(false, false);
                    }
                    // A null profile (error status, empty body, bad parse or wrong sport id)
                    // writes no row, so a later run finds no local profile for that sport and
                    // fetches it again.
                    if (remoteProfile != null) {
                        DefaultSportProfile profile = new DefaultSportProfile(sport.getSportId());
                        profile.setRemotePath(url);
                        // setSportProfileProto saves the proto record before the profile row
                        // itself is saved on the next line.
                        profile.setSportProfileProto(remoteProfile.toByteArray());
                        profile.save();
                        logger.append("Saved to database").completeTask();
                    }
                    logger.flush();
                }
            }

            logger.appendLine("Sync task count: " + logger.getTaskCount());
        } catch (IllegalStateException e){
            logger.appendLine("Unable to sync").appendError(e).flush();
            result = SyncTaskResult.Failed.INSTANCE;
        } catch (InterruptedException e) {
            logger.appendLine("Failed with exception").appendError(e).flush();
            result = SyncTaskResult.Failed.INSTANCE;
            throw e;
        } finally {
            if (syncStarted) {
                final Intent syncEndedIntent = new Intent("fi.velvotro.polarflow.data.sportprofile.SPORT_PROFILE_LIST_SYNC_ENDED")
                        .putExtra("fi.velvotro.polarflow.data.sportprofile.EXTRA_SYNC_TAG", TAG_SYNC);
                broadcastManager.sendBroadcast(syncEndedIntent);
            }

            // For example, an IllegalStateException sets Failed, which is not equal to
            // defaultResult, so it is kept; a run with no caught exception falls through to
            // logger.getResult().
            if (result.equals(defaultResult)) {
                result = logger.getResult();
            }

            logger.appendLine("END SYNCING OF DEFAULT SPORT PROFILES")
                    .append("Result: " + result)
                    .append("Took " + (System.currentTimeMillis() - start) + " ms").flush();
        }
        return result;
    }

    private void deleteAllDefaultSportProfiles() {
        // Deletes every stored default profile row one at a time through the iterator.
        Iterator<DefaultSportProfile> profiles = (Iterator<DefaultSportProfile>)SugarRecord.findAll(DefaultSportProfile.class);
        while (profiles.hasNext()) {
            profiles.next().delete();
        }
    }

    private PbSportProfile getProtoFromRemote(final int sportId, final String requestUrl) throws InterruptedException {
        logger.appendLine("Get profile for " + SportId.getSportIdName(sportId)).append(requestUrl);
        FlowListener listener = new FlowProtoListener();
        try {
            // Blocks until the request finishes; an ExecutionException is only logged, and the
            // status code is still read from the listener afterwards.
            remoteManager.fetch(requestUrl, listener).get();
        } catch (ExecutionException e) {
            logger.appendLine("Failed to get proto").appendError(e);
        }
        int statusCode = listener.getStatusCode();
        logger.append("Status code: " + statusCode);

        // A 200 response is accepted only if the body parses and carries a sport identifier equal
        // to the requested one; for example, asking for sport 1 and receiving 2 is logged as
        // invalid and yields null.
        if (statusCode == 200) {
            try{
                PbSportProfile protoObject;
                HttpResponse response = (HttpResponse)listener.getResponse();
                byte[] data = response != null ? (byte[]) response.getBody() : null;
                if (data == null) {
                    return null;
                }
                protoObject = PbSportProfile.parseFrom(data);
                if (!protoObject.hasSportIdentifier() || protoObject.getSportIdentifier().getValue() != sportId) {
                    logger.append("Invalid sport identifier: " +
                            (protoObject.hasSportIdentifier() ? protoObject.getSportIdentifier().getValue() : "null") +
                            " when should be " + sportId);
                    return null;
                }
                return protoObject;
            } catch (InvalidProtocolBufferException e) {
                // Flushes what was logged for this request before writing the parse failure as its
                // own entry.
                logger.flush();
                logger.appendLine("Failed to parse proto").appendError(e).flush();
            }
        } else if (statusCode == 501 || statusCode == 503) {
            logger.append((statusCode == 503) ? "Service not available" : "Not implemented");
            isRemoteAvailable = false;
            return null;
        } else {
            // Any other status only logs the server's parsed error message, or a note that it
            // could not be parsed, and falls through to return null.
            try {
                FlowListener.ErrorResponse errors = listener.getErrorResponse();
                GeneratedMessageLite errorMessage = errors != null ? errors.parse() : null;
                logger.append(errorMessage != null ? errorMessage.toString() : "Could not parse errors");
            } catch (InvalidProtocolBufferException e) {
                logger.flush();
                logger.appendLine("Failed to parse proto").appendError(e).flush();
            }
        }
        return null;
    }

    /**
     * Checks from {@link DeviceCatalogue} if there are new devices that the user has since connection
     * that are not included in the default sport profiles currently proto file.
     *
     * If there are such devices, then we need to re-fetch all default sport profiles
     * from REST.
     *
     * @return true if all default sport profiles should be re-fetched, otherwise false
     */
    private boolean isRefetchNeeded(){
        final Set<String> userDeviceModels = SportProfileList.getUserDeviceModelsThatSupportSportProfiles(mUser);
        final Set<String> included = DefaultSportProfile.getIncludedModels(mHiltEntryPoint.getDeviceCatalogue());

        // The first user model absent from the included set triggers a refetch; with no user
        // models the answer is always false.
        for (String model: userDeviceModels) {
            if (!included.contains(model)) {
                logger.newLine()
                    .append("Models currently included in default sport profiles: ").append(included.toString()).newLine()
                    .append("User models: ").append(userDeviceModels.toString()).newLine()
                    .append("At least model '" + model + "' is missing").newLine()
                    .append("Default sport profile refetch is needed");

                return true;
            }
        }
        return false;
    }

    private String getRequestUrl(int sportId) {
        // For example, a user remote path P and sport id 1 give P/sport-profiles/default/1.
        return mUserRemotePath + "/sport-profiles/default/" + sportId;
    }

    // Checks whether we have a DefaultSportProfile with data for the given sport.
    // A found item is removed from mLocalProfiles; one without data is deleted.
    private boolean needsToBeSynced(SportReference sport) {
        DefaultSportProfile localProfile = null;
        int index = -1;

        // Linear scan that stops at the first stored profile with the same sport id.
        for (int i = 0; i < mLocalProfiles.size(); i++) {
            if (sport.getSportId() == mLocalProfiles.get(i).sportId) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            localProfile = mLocalProfiles.remove(index);
            // A stored profile whose proto has no data is deleted and treated as missing, so the
            // sport gets fetched.
            if (localProfile != null && !localProfile.getDefaultSportProfileProto().hasData()) {
                localProfile.delete();
                localProfile = null;
            }
        }

        return localProfile == null;
    }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface HiltEntryPoint {
        /**
         * Supplies the DeviceCatalogue that isRefetchNeeded uses to resolve which models the
         * stored protos include.
         */
        DeviceCatalogue getDeviceCatalogue();
    }
}
