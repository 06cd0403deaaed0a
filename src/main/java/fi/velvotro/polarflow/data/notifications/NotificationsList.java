/*
 * Keeps a per-user list of notification items in step with the remote user API and reports changes
 * through local broadcasts. The sync task first pushes locally modified items, then fetches up to
 * 50 notification references and filters them in the references listener. It then drops references
 * already stored unchanged or deleted locally, and fetches each remaining item into the database
 * through addNotificationItem. Two persisted fields are shared across these steps:
 * oldestItemFromRemote, which limits both accepted references and purging, and
 * newNotificationsCount, which is broadcast whenever it changes.
 */
package fi.velvotro.polarflow.data.notifications;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.feed.FeedItem;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class NotificationsList extends Entity {
    public static final String TAG = "NotificationsList";

    @Ignore
    public static final String NOTIFICATIONS_LIST_UPDATED = "intent_notifications_list_updated";

    @Ignore
    public static final String NOTIFICATIONS_LIST_UPDATED_NEW_DATA = "intent_notifications_list_updated_new_data";

    @Ignore
    public static final String NEW_NOTIFICATIONS_COUNT_CHANGED = "intent_new_notifications_count_changed";

    @Ignore
    public static final String NEW_NOTIFICATIONS_COUNT = "intent_new_notifications_count";

    /**
     * Creation time of the oldest reference accepted from the first 20 of a response; -1 means
     * none recorded yet. It only ever moves to a later time and is saved with the entity.
     */
    private long oldestItemFromRemote = -1;
    /**
     * Persisted count of unseen notifications; every change made through the add and reset methods
     * is followed by a NEW_NOTIFICATIONS_COUNT_CHANGED broadcast.
     */
    private int newNotificationsCount = 0;

    /**
     * Parses a references response and adds the accepted entries to the list passed in by the sync
     * task, which reads that list once the request future returns.
     */
    private class NotificationsReferencesRemoteListener extends FlowJsonListener {

        private List<NotificationItemReference> references;
        /**
         * Oldest creation time among references accepted at positions 0 to 19 of this response; -1
         * until one is accepted.
         */
        private long currentOldestItem = -1;

        NotificationsReferencesRemoteListener(List<NotificationItemReference> refs) {
            references = refs;
        }

        @Override
        public void onResponse(JsonResponse jsonResponse) {
            JSONObject jsonNotificationRefs = (JSONObject) jsonResponse.getData();

            Logger.verbose(TAG, "Notifications references response: " + jsonNotificationRefs.toString());

            try {
                JSONArray refsJson = jsonNotificationRefs
                        .getJSONArray("notificationReferences");
                Logger.debug(TAG, "Refs size:" + refsJson.length());
                Logger.debug(TAG, "Refs:" + refsJson.toString());

                // The first 20 references are taken as is; beyond that only type 1 references are kept
                for (int i = 0; i < refsJson.length(); i++) {
                    NotificationItemReference ref = new NotificationItemReference(
                            refsJson.getJSONObject(i));
                    // Example: with oldestItemFromRemote at 1000, a type 2 reference created at
                    // 900 at index 3 is skipped, while a type 1 one is kept. References from index
                    // 20 on are kept only if type 1 and never move currentOldestItem.
                    if (i < 20) {
                        if ((oldestItemFromRemote > ref.getCreated()) &&
                                (ref.getType() != 1)) {
                            Logger.debug(TAG, "Not adding ref item older than current oldest item, oldestItemFromRemote: "
                                    + DateTimeUtils.formatDateTime(oldestItemFromRemote)
                                    + " ref created:"
                                    + DateTimeUtils.formatDateTime(ref.getCreated()));
                        } else {
                            references.add(ref);
                            Logger.debug(TAG, "Added new ref");

                            if ((currentOldestItem < 0) || (ref.getCreated() < currentOldestItem)) {
                                currentOldestItem = ref.getCreated();
                            }
                        }
                    } else if (ref.getType() == 1) {
                        references.add(ref);
                        Logger.debug(TAG, "Added new ref");
                    }
                }
                // Advances only forward: a stored 1000 with a current oldest of 1200 becomes 1200,
                // but a current oldest of 800 leaves it at 1000. The save persists the new limit
                // for later syncs and for deleteObsoleteNotifications.
                if ((oldestItemFromRemote < 0) || (oldestItemFromRemote < currentOldestItem)) {
                    oldestItemFromRemote = currentOldestItem;
                    NotificationsList.this.save();
                    Logger.debug(TAG, "Setting oldestItemFromRemote to: " +
                            DateTimeUtils.formatDateTime(oldestItemFromRemote));
                }

            } catch (JSONException e) {
                // A parse error leaves the references added so far in the list, and the future
                // below still completes, so the sync carries on with a partial list.
                e.printStackTrace();
            }

            mWebFuture.complete();
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            Logger.error(TAG, "Error getting notifications reference items: " + volleyError.getMessage());

            // Fails the request future with the Volley error instead of completing it.
            mWebFuture.fail(volleyError);
        }
    }

    /**
     * Sync job for the whole list; a new instance is created per syncTask() call.
     */
    private class NotificationsListSyncTask extends LegacySyncTask {

        @Override
        public SyncTaskResult call() throws Exception {

            // Default result used when the remote is unavailable; the update broadcast below is
            // still sent in that case.
            SyncTaskResult res = new SyncTaskResult.Success(false, false);
            int newItems = 0;

            if (isRemoteAvailable) {
                try {
                    //send modified notification items
                    ArrayList<SyncTaskFuture> items = new ArrayList<>();
                    List<NotificationItem> notSyncedItems = getNotSyncedItems();
                    SyncTaskFuture future;
                    // Each item with pending changes gets its own sync launch; null futures are
                    // left out of the combined result.
                    for (NotificationItem item : notSyncedItems) {
                        future = SyncManager.launchSyncNow(item.syncTask(),
                                deviceAvailable, isRemoteAvailable);
                        if (future != null) {
                            items.add(future);
                        }
                    }
                    // This combined push result is what gets returned, unless a later exception
                    // replaces it with Failed.
                    res = SyncTaskFuture.combineResults(items);
                    /*****************************************************************************************
                     * get notifications from user api
                     */
                    String notifications_url = EntityManager.getCurrentUser().getRemotePath()
                            + "/notifications/?limit=" + Integer.toString(50);

                    // Filled by refsListener during the request; the blocking get() below makes
                    // sure it is complete before it is read.
                    List<NotificationItemReference> refs = new ArrayList<>();
                    Logger.info(TAG, "Starting notifications list query to url: " + notifications_url);
                    NotificationsReferencesRemoteListener refsListener = new NotificationsReferencesRemoteListener(refs);

                    remoteManager.request(notifications_url, refsListener).get();

                    for (NotificationItemReference ref : refs) {
                        ref.printReference();
                    }

                    // Must run before the item fetches so unchanged or locally deleted
                    // notifications are not downloaded again.
                    deleteObsoleteReferences(refs);

                    for (NotificationItemReference ref : refs) {
                        NotificationsItemRemoteListener itemListener = new NotificationsItemRemoteListener(ref);
                        Logger.debug(TAG, "Getting json for notification item, id:" + ref.getId());
                        // Fetches run one after another. newItems counts every fetched reference,
                        // including updates to stored items whose lastModified changed.
                        remoteManager.request(ref.getUrl() + "?pictureSize=large", itemListener).get();
                        newItems++;
                    }
                } catch (InterruptedException e) {
                    // On either exception the remaining fetches are skipped and the result becomes
                    // Failed, but items fetched so far still count toward the new-items broadcast.
                    Logger.error(TAG, "" + e);
                    res = SyncTaskResult.Failed.INSTANCE;
                } catch (ExecutionException e) {
                    Logger.error(TAG, "" + e);
                    res = SyncTaskResult.Failed.INSTANCE;
                }
            }
            Intent updateIntent = new Intent(NOTIFICATIONS_LIST_UPDATED);
            Logger.debug(TAG, "SENDING BROADCAST NOTIFICATIONS_LIST_UPDATED");

            // New items raise the count and broadcast it; with none, a nonzero existing count is
            // re-broadcast so listeners still receive the current value.
            if (newItems > 0) {
                addToNewNotificationsCount(newItems);
                updateIntent.putExtra(NOTIFICATIONS_LIST_UPDATED_NEW_DATA, newItems);
            } else if (newNotificationsCount > 0) {
                sendNotificationsCountBroadCast();
            }
            LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(updateIntent);
            return res;
        }

        /**
         * Removes references whose stored remote item is deleted locally or has the same
         * lastModified. Local notifications never match, and removal goes through the iterator so
         * the loop can continue over the same list.
         */
        private void deleteObsoleteReferences(List<NotificationItemReference> refs) {
            List<NotificationItem> items = getAllNotificationItems();

            ListIterator<NotificationItemReference> litr = refs.listIterator();
            while (litr.hasNext()) {
                boolean deleteRef = false;
                NotificationItemReference ref = litr.next();
                for (NotificationItem item : items) {
                    if (!item.isLocalNotification() &&
                            ref.getId().equals(item.getNotificationId())) {
                        // Example: a stored item with lastModified 500 drops a reference with 500,
                        // while a reference with 600 is kept and refetched.
                        if (item.isDeletedLocally() || (item.getLastModified() == ref.getLastModified())) {
                            deleteRef = true;
                        }
                    }
                }
                if (deleteRef) {
                    Logger.verbose(TAG, "Delete reference from list, id: " + ref.getId());
                    litr.remove();
                }
            }
        }

        @Override public String getName() {
            return "NotificationsListSyncTask";
        }

        /**
         * Builds an item from the fetched JSON and stores it, blocking nothing itself; the sync
         * task waits on the request future.
         */
        private class NotificationsItemRemoteListener extends FlowJsonListener {

            private NotificationItemReference ref;

            NotificationsItemRemoteListener(NotificationItemReference reference) {
                ref = reference;
            }

            @Override
            public void onResponse(JsonResponse jsonResponse) {
                JSONObject json = (JSONObject) jsonResponse.getData();
                Logger.verbose(TAG, "Notifications response: " + json.toString());

                // lastModified and created come from the reference, so the next sync's
                // deleteObsoleteReferences compares against the same values.
                NotificationItem item = new NotificationItem(json, ref.getLastModified(), ref.getCreated());
                addNotificationItem(item);

                mWebFuture.complete();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.error(TAG, "Error getting notifications items: " + volleyError.getMessage());

                mWebFuture.fail(volleyError);
            }
        }
    }

    int getNewNotificationsCount() {
        return newNotificationsCount;
    }

    /**
     * Upserts an item by list id and notification id. More than one match throws
     * IllegalStateException; no match inserts; a type 103 match gets a partial update; any other
     * match has all values copied.
     */
    void addNotificationItem(NotificationItem item) {
        List<NotificationItem> existingItems = NotificationItem.find
                (NotificationItem.class,
                        "NOTIFICATIONS_LIST = ? AND NOTIFICATION_ID = ?",
                        String.valueOf(getId()), item.getNotificationId());

        if (existingItems.size() > 1) {
            throw new IllegalStateException("Found multiple notificationItems with same notification id! id: " +
                    item.getNotificationId() + " found entries:" + existingItems.size());
        } else if (existingItems.size() < 1) {
            Logger.debug(TAG, "Adding new notificationItem to db, id: " + item.getNotificationId());

            // Links the item to this list so the NOTIFICATIONS_LIST queries find it.
            item.notificationsList = this;
            // If the notification item has a feed item id stored in it, check if the user already
            // has that stored in the feed items db, and if not, make sure that it will be synced.
            if (item.getFeedItemId() != null &&  !item.getFeedItemId().isEmpty()) {
                String feedId = item.getFeedItemId();
                FeedItem feedItem = EntityManager.getCurrentUser().getFeedItemList().getFeedItem(feedId);
                if (feedItem == null) {
                    // Starts an asynchronous feed item sync; the item save below does not wait for
                    // it.
                    syncFeedItemFromRemote(feedId);
                }
            }
            item.save();
        } else if (existingItems.get(0).getNotificationType() == 103) {
            // Type 103 updates the existing item in place instead of copying all values
            existingItems.get(0).setCreated(System.currentTimeMillis());
            // Created was reset to now above, so the item moves to the top of
            // getVisibleNotificationItems, which sorts newest first. Read state is only ever set
            // to read here, never cleared.
            existingItems.get(0).setHrExerciseFinished(item.isHrExerciseFinished());
            if (item.isRead()) {
                existingItems.get(0).markItemAsRead();
            }

            existingItems.get(0).save();

        } else {
            Logger.debug(TAG, "Copying notificationItem values to existing item, id: " +
                    item.getNotificationId());

            // After the copy, the feed check reads the existing item, so it uses the copied feed
            // item id.
            existingItems.get(0).copyValues(item);
            // If the notification item has a feed item id stored in it, check if the user already
            // has that stored in the feed items db, and if not, make sure that it will be synced.
            if (existingItems.get(0).getFeedItemId() != null &&
                    !existingItems.get(0).getFeedItemId().isEmpty()) {
                String feedId = existingItems.get(0).getFeedItemId();
                FeedItem feedItem = EntityManager.getCurrentUser().getFeedItemList().getFeedItem(feedId);
                if (feedItem == null) {
                    syncFeedItemFromRemote(feedId);
                }
            }
            existingItems.get(0).save();
        }
    }

    /**
     * Small helper method to make sure that the FeedItemList has all the FeedItems
     *
     * @param feedId the ID of the FeedItem that has to be synced to get all its data
     */
    private void syncFeedItemFromRemote(String feedId) {
        // Creates the feed item entry if it is missing and points its remote path at the user's
        // feed-items resource for this id.
        final FeedItem feedItem = EntityManager.getCurrentUser().getFeedItemList().getOrCreateFeedItem(feedId);
        feedItem.syncFrom = 2;
        feedItem.setRemotePath(EntityManager.getCurrentUser().getRemotePath() + "/feed-items/" +
                feedId);

        // Fire-and-forget: the sync runs on the IO scheduler and the method returns at once;
        // interruptions and execution failures are only logged.
        Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    SyncTaskFuture syncFuture = SyncManager.launchSyncNow(feedItem.syncTask(), false, true);
                    if (syncFuture != null) {
                        syncFuture.get();
                    }
                } catch (InterruptedException ex) {
                    Logger.error(TAG, "" + ex);
                } catch (ExecutionException ex) {
                    Logger.error(TAG, "" + ex);
                }
                return null;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Does nothing when the count is already zero, so there is no save and no broadcast.
     */
    public void resetNewNotificationsCount() {
        if (newNotificationsCount > 0) {
            setNewNotificationsCount(0);
            sendNotificationsCountBroadCast();
        }
    }

    /**
     * Zero or negative additions are ignored.
     */
    private void addToNewNotificationsCount(int additNotifications) {
        if (additNotifications > 0) {
            setNewNotificationsCount(additNotifications + newNotificationsCount);
            sendNotificationsCountBroadCast();
        }
    }

    private void sendNotificationsCountBroadCast() {
        Intent newCountIntent = new Intent(NEW_NOTIFICATIONS_COUNT_CHANGED);
        newCountIntent.putExtra(NEW_NOTIFICATIONS_COUNT, newNotificationsCount);
        LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(newCountIntent);
    }

    /**
     * Saves the entity on every call but sends no broadcast; the private callers broadcast
     * themselves.
     */
    public void setNewNotificationsCount(int count) {
        newNotificationsCount = count;
        save();
    }

    /**
     * Visible items are those not marked deleted locally, newest first.
     */
    public List<NotificationItem> getVisibleNotificationItems() {
        return NotificationItem.find
                (NotificationItem.class,
                        "NOTIFICATIONS_LIST = ? AND DELETED_LOCALLY = ? ORDER BY CREATED DESC",
                        String.valueOf(getId()), "0");
    }

    /**
     * Includes locally deleted items, which deleteObsoleteReferences needs in order to drop their
     * references.
     */
    private List<NotificationItem> getAllNotificationItems() {
        return NotificationItem.find
                (NotificationItem.class,
                        "NOTIFICATIONS_LIST = ? ORDER BY CREATED DESC",
                        String.valueOf(getId()));
    }


    /**
     * Purges rows: items needing sync are kept, local notifications are deleted, and remote ones
     * only when deleted locally and created before a known oldestItemFromRemote.
     */
    private void deleteObsoleteNotifications() {

        Logger.error(TAG, "Starting delete notifications");

        List<NotificationItem> notifications = getAllNotificationItems();

        ListIterator<NotificationItem> litr = notifications.listIterator();
        Logger.error(TAG, "OldestItemFromRemote: " + DateTimeUtils.formatDateTime(oldestItemFromRemote));

        while (litr.hasNext()) {
            NotificationItem item = litr.next();

            // Items that still need sync are kept
            if (item.isSyncNeeded()) {
                continue;
            }

            // Local notifications are removed; remote ones only when deleted locally and
            // older than the oldest item received from remote
            if (item.isLocalNotification() || ((oldestItemFromRemote > 0) &&
                    (item.isDeletedLocally()) && (item.getCreated() < oldestItemFromRemote))) {
                Logger.error(TAG, "Deleting notification, type:"
                    + item.getNotificationType()
                    + " created: " + DateTimeUtils.formatDateTime(item.getCreated()));
                item.delete();
                litr.remove();
            }
        }
        Logger.error(TAG, "Delete notifications completed");

    }

    /**
     * Marks every locally deletable item as deleted and saves it, then purges the rows that
     * qualify.
     */
    public void deleteNotifications() {

        //notification items
        List<NotificationItem> notifications = getAllNotificationItems();
        for (NotificationItem item : notifications) {
            if (item.isLocallyDeletable() && !item.isDeletedLocally()) {
                item.setDeletedLocally(true);
                item.save();
            }
        }

        deleteObsoleteNotifications();
    }

    /**
     * Items flagged for upload, pushed at the start of each sync.
     */
    private List<NotificationItem> getNotSyncedItems() {
        return NotificationItem.find(NotificationItem.class,
                "NOTIFICATIONS_LIST = ? AND NEEDS_SYNC = ?",
                String.valueOf(getId()), "1");
    }

    /**
     * Hands out a fresh sync task each time; the tasks share this list's persisted fields.
     */
    @Override
    public SyncTask syncTask() {
        return new NotificationsListSyncTask();
    }

}
