/*
 * Reconciles one FeedItem's comments between the local database and the server. It first removes
 * comments that were deleted locally and never reached the server. Then it gathers local and
 * remote comment references by id and creates any missing local rows. It launches one comment sync
 * task per id, marked with which side holds the comment and which side is newer. The per-comment
 * results are combined into this task's result.
 */
package fi.velvotro.polarflow.data.feed;

import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class FeedItemCommentsSyncTask extends SyncTask
{
    private static final String TAG = "FeedItemCommentsSyncTask";

    private final FeedItem mFeedItem;
    private final FeedRepository mFeedRepository;

    /**
     * Remote and local references keyed by comment id, filled during call().
     */
    private Hashtable<String, FeedReference> mRemoteRefs = new Hashtable<String, FeedReference>();
    private Hashtable<String, FeedReference> mLocalRefs = new Hashtable<String, FeedReference>();

    FeedItemCommentsSyncTask(FeedRepository feedRepository, FeedItem feedItem)
    {
        mFeedItem = feedItem;
        mFeedRepository = feedRepository;
    }

    @Override
    public SyncTaskResult call() throws Exception
    {
        SyncTaskResult operationResult = new SyncTaskResult.Success(false, false);

        // This pass runs before references are gathered, so the rows removed here are not
        // recreated below.
        for (FeedComment feedComment : mFeedItem.getComments())
        {
            if (feedComment.isDeletedLocally() && !feedComment.isSyncedToRemote())
            {
                //Has been recently deleted, and hasn't been pushed to remote yet, no need for further sync.
                AppLog.info(TAG, "Deleting local comment: " + feedComment.getText());
                feedComment.delete();
            }
        }

        // With no remote, only the deletion pass runs and the default success result is returned.
        if (isRemoteAvailable)
        {
            //Add all local FeedComments
            for (FeedComment feedComment : mFeedItem.getComments())
            {
                mLocalRefs.put(feedComment.getCommentId(), new FeedReference(feedComment));
            }

            //Get all FeedCommentReferences from the remote
            try
            {
                FeedCommentReferenceDataList feedCommentRefs = mFeedRepository.getFeedItemComments(mFeedItem.getReferenceId()).blockingGet();
                for (FeedCommentReference ref : feedCommentRefs.getCommentReferences())
                {
                    FeedReference feedRef = new FeedReference(ref);
                    mRemoteRefs.put(feedRef.getId(), feedRef);
                    AppLog.info(TAG, "Added new comment reference");
                }
            }
            catch (Exception e)
            {
                AppLog.error(TAG, "Failed to get Feed item refs from Remote: " + e.toString());
                //Remote had some error.
                isRemoteAvailable = false;
                mRemoteRefs.clear();
            }

            ArrayList<SyncTaskFuture> syncHandles = new ArrayList<SyncTaskFuture>();

            HashMap<String, FeedReference> globalReferences = new HashMap<String, FeedReference>();
            globalReferences.putAll(mLocalRefs);
            // Remote entries replace local ones with the same id; only the id of each entry is
            // used afterwards.
            globalReferences.putAll(mRemoteRefs);

            //Create feed comments locally whether they exist or not.
            for (FeedReference reference : globalReferences.values())
            {
                String id = reference.getId();
                FeedComment feedComment = mFeedItem.getOrCreateFeedComment(id);

                long localTime = -1;
                long remoteTime = -1;
                boolean hasLocal = mLocalRefs.containsKey(id);
                boolean hasRemote = mRemoteRefs.containsKey(id);
                if (hasLocal)
                {
                    localTime = mLocalRefs.get(id).getLastModified();
                }
                if (hasRemote)
                {
                    remoteTime = mRemoteRefs.get(id).getLastModified();
                }

                if (hasRemote)
                {
                    feedComment.setRemotePath(mRemoteRefs.get(id).getUrl());
                    feedComment.setSyncedToRemote(true);
                    // The remote time overwrites the comment's own time, but localTime was read
                    // earlier, so the comparison below still uses the local value.
                    feedComment.setLastModified(mRemoteRefs.get(id).getLastModified());
                }

                //If has local, doesn't exist in remote and exist earlier in db, set Deleted-flag
                if (!hasRemote && hasLocal && isRemoteAvailable)
                {
                    //Entry has been removed from remote. Set as deleted!
                    if (feedComment.isDeletedLocally() || feedComment.hasTemporaryCommentId() )
                    {
                        //Either it has been deleted locally, or it is a new object without an identifier.
                        //No need to change it's status.
                    } else
                    {
                        feedComment.setDeleted(true);
                    }
                }

                // Bit 4 means local is at least as new, bit 2 means remote is at least as new; -1
                // stands for a missing side. Local 100 and remote 200 give 2, equal times give 6,
                // and a local-only comment gives 4.
                feedComment.syncFrom = ((localTime >= remoteTime) ? 4 : 0) | ((remoteTime >= localTime) ? 2 : 0);
                // Same bits for presence: local only gives 4, remote only gives 2, both give 6.
                feedComment.exists = (hasLocal ? 4 : 0) | (hasRemote ? 2 : 0);

                SyncTask task = mFeedRepository.createFeedCommentSyncTask(feedComment);
                SyncTaskFuture handle = launchSyncTask(task, deviceAvailable, isRemoteAvailable);
                if (handle != null)
                {
                    syncHandles.add(handle);
                }
            }
            operationResult = SyncTaskFuture.combineResults(syncHandles);
        }
        return operationResult;

    }

    @Override
    public String getName()
    {
        return TAG;
    }
}
