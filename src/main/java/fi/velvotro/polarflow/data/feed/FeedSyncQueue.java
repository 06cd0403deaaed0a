/*
 * Persists a queue of pending feed changes and replays them in a fixed order: comments, then
 * visibility changes, then likes, then follow-request answers, then mark-read entries.
 * addFeedEntity links each entity to this queue and saves it; the sync task reloads the linked
 * rows, groups them by type, prunes duplicates within the comment, visibility and like groups when
 * a group has more than one entry, and syncs each remaining entity through SyncService. An entity
 * is deleted only when its own sync returns 0. A map from temporary to real comment ids lets a
 * delete queued for a locally created comment target the server's id once the add has synced in
 * the same queue instance. The task returns the share of successful syncs as a percentage from 0
 * to 100.
 */
package fi.velvotro.polarflow.data.feed;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.service.sync.SyncService;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.FlowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import junit.framework.Assert;

public class FeedSyncQueue extends Entity {

    public static final String TAG = FeedSyncQueue.class.getSimpleName();
    public static final String TAG_SYNC = "FeedSyncQueueSync";

    @Ignore
    private Map<String, String> commentsTemporaryIdsMap =
            new HashMap<String, String>();

    /**
     * Setting the back-link before save() writes this queue's id into the entity's row, which is
     * the column getFeedEntities queries.
     */
    public void addFeedEntity(FeedSyncEntity entity) {
        entity.feedSyncQueue = this;
        entity.save();
    }

    private List<FeedSyncEntity> getFeedEntities() {
        // Reads every entity row whose FEED_SYNC_QUEUE column equals this queue's id, fresh from
        // the database on each call.
        return FeedSyncEntity.find(
                FeedSyncEntity.class,
                "FEED_SYNC_QUEUE = ?",
                String.valueOf(getId()));
    }

    /**
     * Filters while keeping the input order, so the sync order within a type follows the query's
     * order.
     */
    private List<FeedSyncEntity> getFeedEntitesByType(List<FeedSyncEntity> entities, int type) {

        List<FeedSyncEntity> entitiesByType = new ArrayList<FeedSyncEntity>();

        for (int i = 0; i < entities.size(); i++) {

            if (entities.get(i).getType() == type) {
                entitiesByType.add(entities.get(i));
            }
        }

        return entitiesByType;
    }

    /**
     * Forgets all temporary-to-real mappings; after this, a comment delete uses whatever commentId
     * its own row holds.
     */
    public void clearTemporaryIdsMap() {
        commentsTemporaryIdsMap.clear();
    }

    @Override
    public SyncTask syncTask() {
        return new FeedSyncQueueSyncTask();
    }

    private class FeedSyncQueueSyncTask extends SyncTask {

        @Override
        public Integer call() throws Exception {

            // syncResult counts failures and numberOfSyncs counts attempts, and the return value
            // is derived from both at the end.
            int syncResult = 0;
            int numberOfSyncs = 0;

            try {

                if (!isRemoteAvailable) {
                    // Nothing is attempted without a remote, and 100 is returned, the same as for
                    // an empty queue.
                    return 100;
                }

                List<FeedSyncEntity> entities = getFeedEntities();

                FlowLog.i(TAG_SYNC, "feList.size() = " + entities.size());

                if ((entities == null) || (entities.size() < 1)) {
                    return 100;
                }

                // Groups are split once up front; pruning duplicates later removes entries from
                // these lists, not from entities.
                List<FeedSyncEntity> commentEntities =
                        getFeedEntitesByType(
                                entities,
                                FeedSyncEntity.FEED_ENTITY_TYPE_COMMENT);
                List<FeedSyncEntity> visibilityEntities =
                        getFeedEntitesByType(
                                entities,
                                FeedSyncEntity.FEED_ENTITY_TYPE_VISIBILITY);
                List<FeedSyncEntity> likeEntities =
                        getFeedEntitesByType(
                                entities,
                                FeedSyncEntity.FEED_ENTITY_TYPE_LIKE);
                List<FeedSyncEntity> followRequestEntities =
                        getFeedEntitesByType(
                                entities,
                                FeedSyncEntity.NOTIFICATIONS_FOLLOW_REQUEST);
                List<FeedSyncEntity> notificationsSetReadEntities =
                        getFeedEntitesByType(
                                entities,
                                FeedSyncEntity.NOTIFICATIONS_SET_READ);

                // A single entry cannot have a duplicate, so it is synced directly, while larger
                // groups are pruned first and only the remaining entries are synced.
                if (commentEntities.size() == 1) {

                    numberOfSyncs++;
                    syncResult += syncSingleEntity(commentEntities.get(0));

                } else if (commentEntities.size() > 1) {

                    deleteDuplicateEntries(
                            commentEntities,
                            FeedSyncEntity.FEED_ENTITY_TYPE_COMMENT);

                    for (final FeedSyncEntity entity : commentEntities) {
                        numberOfSyncs++;
                        // syncResult counts the failed syncs, so the final value is the number
                        // of failures.
                        syncResult += syncSingleEntity(entity);
                    }
                }

                // Visibility changes follow the comments; entries on the same baseUrl are pruned
                // to the newest before syncing.
                if (visibilityEntities.size() == 1) {

                    numberOfSyncs++;
                    syncResult += syncSingleEntity(visibilityEntities.get(0));

                } else if (visibilityEntities.size() > 1) {

                    deleteDuplicateEntries(
                            visibilityEntities,
                            FeedSyncEntity.FEED_ENTITY_TYPE_VISIBILITY);

                    for (final FeedSyncEntity entity : visibilityEntities) {
                        numberOfSyncs++;
                        syncResult += syncSingleEntity(entity);
                    }
                }

                // Likes come next; with three likes or unlikes on one post, only the newest
                // reaches the server, so the latest state wins.
                if (likeEntities.size() == 1) {

                    numberOfSyncs++;
                    syncResult += syncSingleEntity(likeEntities.get(0));

                } else if (likeEntities.size() > 1) {

                    deleteDuplicateEntries(
                            likeEntities,
                            FeedSyncEntity.FEED_ENTITY_TYPE_LIKE);

                    for (final FeedSyncEntity entity : likeEntities) {
                        numberOfSyncs++;
                        syncResult += syncSingleEntity(entity);
                    }
                }

                // Follow-request answers and mark-read entries are never deduplicated, and each
                // one is synced in turn.
                for (final FeedSyncEntity entity : followRequestEntities) {
                    numberOfSyncs++;
                    syncResult += syncSingleEntity(entity);
                }

                for (final FeedSyncEntity entity : notificationsSetReadEntities) {
                    numberOfSyncs++;
                    syncResult += syncSingleEntity(entity);
                }

            } catch (final Exception e) {
                // Any exception counts as one extra failure, and raising numberOfSyncs to at least
                // syncResult keeps the failed share at or below 100%. Example: a failure before
                // any sync gives 1 failure out of 1, so the task returns 0.
                e.printStackTrace();
                syncResult++;
                numberOfSyncs = Math.max(numberOfSyncs, syncResult);
            }

            if (syncResult == 0) {
                FlowLog.i(TAG_SYNC, "FeedSyncQueue sync result successful!");
                // On success every synced entity was deleted, so any rows still linked to the
                // queue are only logged.
                if ((getFeedEntities() != null) && (getFeedEntities().size() > 0)) {
                    FlowLog.e(
                            TAG_SYNC,
                            "Not all feed sync entities are deleted, size = "
                                    + getFeedEntities().size());
                }
            } else {
                FlowLog.e(TAG_SYNC, "FeedSyncQueue sync result failed!");
            }

            int percentage = 0;
            if (numberOfSyncs > 0) {
                // syncResult is the number of failed syncs, so this is the failed share in
                // percent.
                percentage = Math.round(syncResult * 100f / numberOfSyncs);
            }

            // Example: 4 attempts with 1 failure give round(25.0) = 25, returned as 75; with no
            // attempts the result is 100.
            return numberOfSyncs == 0 ? 100 : 100 - percentage;
        }

        /**
         * Finds duplicates inside one type group, deletes them from the database and removes them
         * from entries, so the caller's loop syncs only what remains. Duplicates are gathered
         * first and removed only after both index loops finish, because removing during the loops
         * would shift i and j.
         */
        private void deleteDuplicateEntries(List<FeedSyncEntity> entries, int type) {

            // Entities considered duplicates are collected in this list
            // and deleted at the end.
            List<FeedSyncEntity> temporaryDuplicates = new ArrayList<FeedSyncEntity>();


            for (int i = 0; i < entries.size(); i++) {

                // Group of entries that match entry i, rebuilt for each i; the contains() checks
                // keep the same entity from being added twice.
                List<FeedSyncEntity> sameUrlEntries = new ArrayList<FeedSyncEntity>();

                for (int j = 0; j < entries.size(); j++) {

                    // Don't do duplicate, if we look at the same entity.
                    if (i == j) {
                        continue;
                    }

                    // Visibility and like entries match when their baseUrl is equal.
                    if ((type == FeedSyncEntity.FEED_ENTITY_TYPE_VISIBILITY)
                            || (type == FeedSyncEntity.FEED_ENTITY_TYPE_LIKE)) {

                        if (entries.get(i).getBaseUrl().equals(entries.get(j).getBaseUrl())) {

                            if (!sameUrlEntries.contains(entries.get(i))) {
                                sameUrlEntries.add(entries.get(i));
                            }
                            if (!sameUrlEntries.contains(entries.get(j))) {
                                sameUrlEntries.add(entries.get(j));
                            }
                        }

                    } else if ((type == FeedSyncEntity.FEED_ENTITY_TYPE_COMMENT)
                            && entries.get(i).getTemporaryId().startsWith(
                                    FeedSyncEntity.TEMPORARY_ID_PREFIX)) {

                        // Comment entries are compared only when entry i's temporary id has the
                        // TEMP_ID_ prefix, and only entry i itself is collected on a match.
                        if (entries.get(i).getTemporaryId().equals(entries.get(j).getTemporaryId())) {

                            if (!sameUrlEntries.contains(entries.get(i))) {
                                sameUrlEntries.add(entries.get(i));
                            }
                        }
                    }
                }

                if (sameUrlEntries.size() > 1) {

                    // Sorting puts the newest first by created, so index 0 is the latest change
                    // for that target.
                    Collections.sort(sameUrlEntries, new createdComparator());

                    FlowLog.i(
                            TAG_SYNC,
                            "First in duplicate list :" + sameUrlEntries.get(0).getCreated());
                    FlowLog.i(
                            TAG_SYNC,
                            "Last in duplicate list :"
                                    + sameUrlEntries.get(sameUrlEntries.size() - 1).getCreated());

                    // Visibility and like groups keep index 0 and mark the rest, while for
                    // comments the loop starts at 0, so every member of the group is marked.
                    // Example: likes created at 10, 20 and 30 sort to 30, 20, 10, and the entries
                    // at 20 and 10 are marked. Each group is found again for every member, so
                    // contains() keeps an entity from being marked twice.
                    for (int j = (type == FeedSyncEntity.FEED_ENTITY_TYPE_COMMENT ? 0 : 1); j < sameUrlEntries.size(); j++) {
                        if (!temporaryDuplicates.contains(sameUrlEntries.get(j))) {
                            temporaryDuplicates.add(sameUrlEntries.get(j));
                        }
                    }
                }
            }

            for (FeedSyncEntity duplicate : temporaryDuplicates) {
                if (entries.contains(duplicate)) {
                    // Deleting from the database means a pruned change is never retried.
                    duplicate.delete();
                    entries.remove(duplicate);
                    FlowLog.i(TAG_SYNC, "DELETED ENTITY!");
                }
            }
        }

        /**
         * Syncs a single entity and deletes it when the sync succeeds.
         * <p>
         * For a comment deletion, the real comment id is looked up from the temporary id map
         * first, if a previously synced new comment with the same temporary id exists.
         * <p>
         * For a successfully added comment, its real comment id is put to the map.
         */
        private int syncSingleEntity(FeedSyncEntity entity) {

            // Before a comment delete is sent, a real id recorded by an earlier add in this queue
            // instance replaces commentId. The row is saved and the entity's own task reads these
            // same fields, so the request goes to the real comment.
            if ((entity.getType() == FeedSyncEntity.FEED_ENTITY_TYPE_COMMENT)
                    && entity.isDeleteComment()) {

                FlowLog.i(
                        TAG_SYNC,
                        "temporary comment id map. "
                                + commentsTemporaryIdsMap.toString());

                // Let's check if we can find real id for comment to be deleted
                if (commentsTemporaryIdsMap.containsKey(entity.getTemporaryId())) {

                    final String commentId =
                            commentsTemporaryIdsMap.get(entity.getTemporaryId());

                    FlowLog.i(TAG_SYNC, "Comment id: " + commentId);

                    // Let's switch the temporary comment id to real comment id
                    entity.setCommentId(commentId);
                    entity.save();
                }
            }

            int result;
            try {
                // Runs the entity's own task through SyncService and blocks for its Integer
                // result, which is 0 on success and 1 on failure for FeedSyncEntity tasks; an
                // interrupt or execution failure also counts as 1.
                result = ((Integer) SyncService.launchSyncTask(
                        entity.syncTask(),
                        false,
                        isRemoteAvailable).get()).intValue();
            } catch (InterruptedException e) {
                e.printStackTrace();
                result = 1;
            } catch (ExecutionException e) {
                e.printStackTrace();
                result = 1;
            }

            if (result == 0) {

                FlowLog.i(
                        TAG_SYNC,
                        "Feed sync succeeded for "
                                + FeedSyncEntity.entityTypeToString(entity.getType()));

                // Only comment adds feed the map; deletes and the other types are simply deleted
                // after success.
                if ((entity.getType() == FeedSyncEntity.FEED_ENTITY_TYPE_COMMENT)
                        && !entity.isDeleteComment()) {

                    // Re-reads the row by queue and id to pick up the commentId that the entity's
                    // task saved after parsing the server's URI.
                    List<FeedSyncEntity> commentResets = FeedSyncEntity.find(
                            FeedSyncEntity.class,
                            "FEED_SYNC_QUEUE = ? AND ID = ?",
                            String.valueOf(getId()),
                            String.valueOf(entity.getId()));

                    if (commentResets.size() != 1) {
                        // Anything other than exactly one match fails the assertion, which throws
                        // instead of continuing with the wrong row.
                        Assert.assertTrue(
                                "Did not find just one FeedSyncEntity with ID search, size = "
                                        + commentResets.size(),
                                false);
                    }

                    // Let's put newly gotten real comment id to the map.
                    entity = commentResets.get(0);
                    commentsTemporaryIdsMap.put(entity.getTemporaryId(), entity.getCommentId());

                    FlowLog.i(
                            TAG_SYNC,
                            "Put temporary comment id to map. "
                                    + commentsTemporaryIdsMap.toString());
                }

                // Deleting the row after success removes it from the queue, while failed entities
                // are kept for the next sync.
                entity.delete();

            } else {
                FlowLog.e(
                        TAG_SYNC,
                        "Feed sync failed for "
                                + FeedSyncEntity.entityTypeToString(entity.getType()));
            }

            // The caller adds this value to syncResult, so a result of 1 for each failed entity
            // sums to the failure count.
            return result;
        }

        /**
         * Orders by created in descending order: the larger timestamp sorts first, and equal
         * timestamps compare as 0.
         */
        private class createdComparator implements Comparator<FeedSyncEntity> {

            @Override
            public int compare(FeedSyncEntity one, FeedSyncEntity two) {

                final long createdOne = one.getCreated();
                final long createdTwo = two.getCreated();

                if (createdOne > createdTwo) {
                    return -1;
                }

                return (createdOne < createdTwo) ? 1 : 0;
            }
        }
    }
}
