/*
 * Owns a user's FeedItems through their FEED_ITEM_LIST column and answers lookups and paged,
 * filtered queries on them with Sugar ORM. Lookups by reference id return the first match and only
 * log duplicates. getFeedItems pages backward in time by start date, and getOrCreateFeedItem
 * creates missing items whose constructor saves them immediately.
 */
package fi.velvotro.polarflow.data.feed;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.activity.main.feed.FeedFragment;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedItemList extends Entity
{
    public static final String TAG = "FeedItemList";

    /**
     * Returns null when no item matches.
     */
    public FeedItem getFeedItem(String feedItemId)
    {
        List<FeedItem> feedItems = SugarRecord.find(FeedItem.class, "FEED_ITEM_LIST = ? AND REFERENCE_ID = ? ", String.valueOf(getId()), feedItemId);
        if (feedItems.isEmpty() == true)
        {
            return null;
        }
        else
        {
            if (feedItems.size() > 1)
            {
                AppLog.warn(TAG, "Duplicate FeedItems with reference id: " + feedItemId);
            }
            //Return it!
            return feedItems.get(0);
        }
    }

    /**
     * Placeholders are bound in the order the arguments are added: list id, offset, type, owner
     * id, then limit.
     */
    public List<FeedItem> getFeedItems(int limit, FeedFragment.FeedFilterMode filterMode, long offset)
    {
        ArrayList<String> selectionArgs = new ArrayList<String>();
        selectionArgs.add(String.valueOf(getId()));

        //Only items that started before the given time stamp
        String offsetMatch = "";
        // An offset of 0 or below means no upper time bound, which gives the first page.
        if (offset > 0)
        {
            selectionArgs.add(String.valueOf(offset));
            offsetMatch = " AND START_DATE_TIME < ?";
        }

        //Match filter mode
        String modeMatch = "";
        // Any filter other than ALL adds a TYPE match; a non-ALL owner part replaces modeMatch
        // with one that keeps the single TYPE placeholder and adds an OWNER_ID match, equal for
        // OWN and unequal otherwise.
        if (filterMode != FeedFragment.FeedFilterMode.ALL)
        {
            modeMatch = " AND TYPE = ?";
            if (FeedUtils.parseTypeFromFilterMode(filterMode).equals("ACTIVITY"))
            {
                selectionArgs.add(String.valueOf(1));
            }
            else
            {
                selectionArgs.add(String.valueOf(2));
            }

            //Only match the owner id if we have a filter mode
            //being applied. 
            if (!FeedUtils.parseOwnerFromFilterMode(filterMode).equals("ALL"))
            {
                selectionArgs.add(String.valueOf(EntityManager.getCurrentUser().remoteIdentifier));
                if (FeedUtils.parseOwnerFromFilterMode(filterMode).equals("OWN"))
                {
                    modeMatch = " AND TYPE = ?"
                            + " AND OWNER_ID = ?";
                }
                else
                {
                    modeMatch = " AND TYPE = ?"
                            + " AND OWNER_ID != ?";
                }
            }
        }

        //Limit is a "predicate" and must be the last statement in order for it to work.
        selectionArgs.add(String.valueOf(limit));

        List<FeedItem> feedItems = SugarRecord.find(FeedItem.class, "FEED_ITEM_LIST = ?" + offsetMatch + modeMatch + " ORDER BY START_DATE_TIME DESC LIMIT ?",
                selectionArgs.toArray(new String[selectionArgs.size()]));
        // The query returns the newest items first, and the reverse turns them oldest first.
        // Example: with limit 2 and start times 1, 2 and 3, the query gives 3, 2 and the result is
        // 2, 3.
        Collections.reverse(feedItems);

        return feedItems;
    }

    /**
     * Synchronized so that concurrent calls on this instance cannot both miss the query and each
     * create a row; the new FeedItem is saved by its constructor before the lock is released.
     */
    public synchronized FeedItem getOrCreateFeedItem(String feedItemId)
    {
        //Find FeedItems in this list with the given reference id.
        List<FeedItem> feedItems = SugarRecord.find(FeedItem.class, "FEED_ITEM_LIST = ? AND REFERENCE_ID = ?", String.valueOf(getId()), feedItemId);
        if (feedItems.isEmpty() == true)
        {
            return new FeedItem(feedItemId, this);
        }
        else
        {
            if (feedItems.size() > 1)
            {
                AppLog.warn(TAG, "Duplicate FeedItems with reference id: " + feedItemId);
            }
            //Return it!
            return feedItems.get(0);
        }
    }

    public User getUser()
    {
        // Throws IndexOutOfBoundsException when no User row references this list.
        return SugarRecord.find(User.class, "FEED_ITEM_LIST = ?", String.valueOf(getId())).get(0);
    }

    @Override
    public fi.velvotro.polarflow.core.deprecatedsync.SyncTask syncTask()
    {
        throw new UnsupportedOperationException("Should not be called. FeedService provides sync tasks");
    }
}
