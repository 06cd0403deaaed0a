/*
 * Syncs one page of the feed item list. It collects the locally stored items for the page, fetches
 * the matching remote references, then launches one child sync task per remote reference and
 * combines their results. Local and remote references are kept in two tables keyed by reference
 * id; call fills both and then compares them by last-modified time. When the remote is unavailable
 * or the fetch fails, no child task is launched, but the completion broadcast is still sent.
 */
package fi.velvotro.polarflow.data.feed;

import android.content.Intent;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.main.feed.FeedFragment;
import fi.velvotro.polarflow.db.runtime.FeedUpdateData;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class FeedItemListSyncTask extends SyncTask
{
    private static final String TAG = "FeedItemListSyncTask";
    public static final String ACTION_FEED_LIST_SYNC_COMPLETED =
            "fi.velvotro.polarflow.data.feed.FEED_ITEM_LIST_SYNC_COMPLETED";

    private final FeedRepository mFeedRepository;
    private final FeedItemList mFeedItemList;
    private final FeedFragment.FeedFilterMode mFilterMode;
    private final long mToDateTime;
    private final long mIndex;
    private final int mLimit;

    /**
     * Filled by setFeedItemReferences and read by the comparison loop in call; keyed by reference
     * id.
     */
    private Hashtable<String, FeedReference> mRemoteRefs = new Hashtable<>();
    /**
     * Filled by call from the locally stored items of the requested page, keyed by reference id.
     */
    private Hashtable<String, FeedReference> mLocalRefs = new Hashtable<>();

    FeedItemListSyncTask(FeedRepository repository,
                         FeedItemList list,
                         long toDateTime,
                         long index,
                         FeedFragment.FeedFilterMode filterMode,
                         int limit)
    {
        super();
        mFeedRepository = repository;
        mFeedItemList = list;
        mFilterMode = filterMode;
        mToDateTime = toDateTime;
        mIndex = index;
        mLimit = limit;
    }

    @Override
    public SyncTaskResult call() throws Exception
    {
        // Returned as is when the remote is unreachable: a success carrying two false flags.
        SyncTaskResult result = new SyncTaskResult.Success(false, false);
        // isRemoteAvailable is inherited state; when it is already false, no fetch is tried and
        // listeners are still told the sync ended.
        if (!isRemoteAvailable)
        {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.appContext)
                    .sendBroadcast(new Intent(ACTION_FEED_LIST_SYNC_COMPLETED));
            return result;
        }

        // The local page uses the same limit, filter mode and end time as the remote query below.
        List<FeedItem> localFeedItems = mFeedItemList.getFeedItems(mLimit, mFilterMode, mToDateTime);
        for (FeedItem feedItem : localFeedItems)
        {
            mLocalRefs.put(feedItem.getReferenceId(), new FeedReference(feedItem));
        }

        try
        {
            FeedReferenceDataList refList;
            // A limit of zero means no limit, so null is passed and no limit goes into the query.
            Integer limit = mLimit != 0 ? Integer.valueOf(mLimit) : null;
            final String feedItemType = FeedUtils.parseTypeFromFilterMode(mFilterMode);
            final String ownership = FeedUtils.parseOwnerFromFilterMode(mFilterMode);
            // A positive end time asks for a later page starting from that date and index;
            // otherwise the first page is fetched with no date or index.
            if (mToDateTime > 0)
            {
                refList = getFeedItemReferences(DateUtils.formatDateTime(mToDateTime),
                        mIndex,
                        limit,
                        feedItemType,
                        ownership);
            }
            else
            {
                refList = getFeedItemReferences(null,
                        null,
                        limit,
                        feedItemType,
                        ownership);
            }
            setFeedItemReferences(refList);
        }
        catch (Exception e)
        {
            // If exception happens, remote is considered unavailable.
            AppLog.e(TAG, "Failed to get Feed item references from Remote: " + e.toString());
            // Clearing the remote table makes the loop below skip every reference, so no child
            // task runs.
            isRemoteAvailable = false;
            mRemoteRefs.clear();
        }

        List<SyncTaskFuture> handles = new ArrayList<>();
        Map<String, FeedReference> compares = new HashMap<>();
        compares.putAll(mLocalRefs);
        compares.putAll(mRemoteRefs);
        // Only ids present remotely get past the check below; local-only items are skipped and
        // left as they are.
        for (FeedReference ref : compares.values())
        {
            String id = ref.getId();
            if (!mRemoteRefs.containsKey(id))
            {
                continue;
            }

            // Uses the list's stored item or a new one created for this id, so the child task has
            // an item to fill in.
            FeedItem item = mFeedItemList.getOrCreateFeedItem(id);
            boolean localExists = mLocalRefs.containsKey(id);
            long localModified = localExists ? mLocalRefs.get(id).getLastModified():-1;
            long remoteModified = mRemoteRefs.get(id).getLastModified();

            item.setRemotePath(mRemoteRefs.get(id).getUrl());
            // Bit 4 means local is at least as new, bit 2 means remote is; equal times give 6.
            // Example: local 1000, remote 2000 gives 0|2 = 2, and an item with no local copy has
            // localModified -1, so it gets 2.
            item.syncFrom = (localModified >= remoteModified ? 4:0) | (remoteModified >= localModified ? 2:0);
            // Bit 2 is always set because only remote ids reach here; bit 4 is added when a local
            // copy was found, so the value is 6 or 2.
            item.exists = (localExists ? 4:0) | 2;

            SyncTaskFuture handle = launchSyncTask(mFeedRepository.createFeedItemSyncTask(item),
                    deviceAvailable, isRemoteAvailable);
            // launchSyncTask may return null, and only non-null handles are combined.
            if (handle != null)
            {
                handles.add(handle);
            }
        }

        result = SyncTaskFuture.combineResults(handles);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.appContext)
                .sendBroadcast(new Intent(ACTION_FEED_LIST_SYNC_COMPLETED));

        return result;
    }

    @Override
    public String getName()
    {
        return TAG;
    }

    private FeedReferenceDataList getFeedItemReferences(String fromDate,
                                                        Long index,
                                                        Integer limit,
                                                        String type,
                                                        String owner)
    {
        // blockingGet holds the calling thread until the repository's Single, subscribed on the io
        // scheduler, finishes; a failure is thrown and caught in call.
        FeedReferenceDataList referenceDataList = mFeedRepository.getFeedReferenceList(fromDate,
                index,
                limit,
                type,
                owner).blockingGet();

        List<FeedReferenceData> referenceDataListInner = referenceDataList.getFeedItemReferenceData();
        String timestamp = referenceDataList.getTimestamp();

        // Builds a new list from the fetched timestamp and inner list; a null inner list stays
        // null.
        return new FeedReferenceDataList(timestamp, referenceDataListInner);
    }

    private void setFeedItemReferences(FeedReferenceDataList feedRef)
    {
        List<FeedReferenceData> referenceDataListInner = feedRef.getFeedItemReferenceData();
        final String timestamp = feedRef.getTimestamp();

        // With no reference list, the stored query index and timestamp stay as they were and no
        // remote reference is added.
        if (referenceDataListInner == null)
        {
            return;
        }

        FeedUpdateData data = FeedUpdateData.INSTANCE;
        // The next query index moves past this page: starting at index 20 with 10 references
        // stores 30.
        data.setFeedItemQueryIndex(mIndex + referenceDataListInner.size());
        data.setFeedItemQueryTimestamp(DateUtils.parseTimestamp(timestamp));

        for (FeedReferenceData refData : referenceDataListInner)
        {
            FeedReference ref = new FeedReference(refData);
            // A repeated id overwrites the earlier reference.
            mRemoteRefs.put(ref.getId(), ref);
            AppLog.d(TAG, "Added new ref: " + ref.getId());
        }
    }
}
