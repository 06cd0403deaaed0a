/*
 * Keeps one feed entry in the local database through Sugar ORM: its counters, the owner's details,
 * and the activity or training fields that setDataFromJSON copies from server data. User actions
 * (adding or deleting a comment, liking) change the counters and lastModified, save the row,
 * notify EntityManager, and launch a sync task from FeedRepository only when the network is
 * connected. If it isn't, the changes stay in the database for a later sync run. Comments are
 * separate FeedComment rows linked by the FEED_ITEM column and are read back by query each time.
 * As a Parcelable, the item is written and read field by field in one fixed order that both sides
 * must share.
 */
package fi.velvotro.polarflow.data.feed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import network.NetworkConnectionStatusProvider;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLog;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class FeedItem extends Entity implements Parcelable
{
    private static final String TAG = "FeedItem";

    /**
     * Value from FeedUtils.parseTypeFromString; setDataFromJSON reads type-specific fields only
     * for 1 and 2, and FeedItemList uses 1 for the ACTIVITY filter and 2 for the other filters.
     */
    private int type;
    private int likesCount;
    private int commentsCount;
    private int coachCommented;
    private int personalCommented;
    private String visibility;
    /**
     * Server id of the owner, compared with the current user's remoteIdentifier here in
     * isCurrentUsersItem and by FeedItemList's owner filters.
     */
    private int ownerId;
    private int kiloCalories;
    private int stepCount;
    private int activityGoalUsed;
    private int sportReferenceId;
    /**
     * Epoch milliseconds of the latest change, taken from the server's modified time, from a
     * comment change, or from the time of a local like.
     */
    private long lastModified;
    /**
     * Epoch milliseconds already shifted by the local raw offset in setDataFromJSON; FeedItemList
     * orders and pages on this column.
     */
    private long startDateTime;

    private String referenceId = "";
    private String firstName = "";
    private String lastName = "";
    private String profilePictureUrl = "";
    private String activeTime = "";
    private String productModelName = "";
    private String reliveUrl = "";
    private String duration = "";

    private float activityGoalAchieved;
    private float distance;
    /**
     * Stays -1 until server data carries a feeling value.
     */
    private float feeling = -1f;

    private boolean currentUserLiked = false;

    /**
     * The comment is saved first so its lastModified can be copied to the item, and the item row
     * is written before EntityManager is notified. Both counters rise by one with no upper bound.
     */
    public void addFeedComment(FeedComment feedComment, Context context)
    {
        feedComment.setFeedItem(this);
        feedComment.setDeletedLocally(false);
        // A temporary id keeps FeedItemCommentsSyncTask from flagging this comment as deleted
        // while the server does not yet list it.
        feedComment.setTemporaryCommentId();
        feedComment.save();

        lastModified = feedComment.getLastModified();
        commentsCount++;
        personalCommented++;

        save();
        EntityManager.notifyUpdated(this);

        // Without a connection nothing is sent now; the saved comment waits for a later comments
        // sync run.
        if (new NetworkConnectionStatusProvider(context).isConnected())
        {
            SyncManager.launchSyncNow(BaseApplication.getInstance().getRepository(FeedRepository.class).createFeedItemCommentsSyncTask(this), false, true);
        }
    }

    /**
     * The comment is only flagged, not removed, so the comments sync can act on it; if it never
     * reached the server, that sync deletes the row locally. The counters fall by one with no
     * lower bound enforced.
     */
    public void deleteFeedComment(FeedComment feedComment, Context context)
    {
        feedComment.setDeletedLocally(true);
        // The deletion time becomes both the comment's and the item's lastModified.
        feedComment.setLastModified(DateTime.now().getMillis());
        feedComment.save();

        lastModified = feedComment.getLastModified();
        commentsCount--;
        personalCommented--;

        save();
        EntityManager.notifyUpdated(this);

        if (new NetworkConnectionStatusProvider(context).isConnected())
        {
            SyncManager.launchSyncNow(BaseApplication.getInstance().getRepository(FeedRepository.class).createFeedItemCommentsSyncTask(this), false, true);
        }
    }

    public String getActiveTime()
    {
        return activeTime;
    }

    /**
     * Example: activityGoalAchieved 750 and activityGoalUsed 1000 give 0.75 * 100 = 75. With
     * activityGoalUsed 0 the float division gives Infinity, or NaN if activityGoalAchieved is also
     * 0, and the int cast turns these into Integer.MAX_VALUE or 0.
     */
    public int getActivityPercent()
    {
        return (int) (activityGoalAchieved / (float) activityGoalUsed * 100.0D);
    }

    public int getCoachCommentedCount()
    {
        return coachCommented;
    }

    public List<FeedComment> getComments()
    {
        // Matches this item's row id, ordered by the oldest change first; rows flagged as deleted
        // locally are not filtered out.
        List<FeedComment> list = SugarRecord.find(FeedComment.class, "FEED_ITEM = ? ORDER BY LAST_MODIFIED ASC", String.valueOf(getId()));
        return list;
    }

    public float getDistance()
    {
        return distance;
    }

    public String getDuration()
    {
        return duration;
    }

    public float getFeeling()
    {
        return feeling;
    }

    public String getFirstName()
    {
        return firstName;
    }

    /**
     * With the empty defaults the result is a single space.
     */
    public String getFullName()
    {
        return firstName + " " + lastName;
    }

    public int getKiloCalories()
    {
        return kiloCalories;
    }

    public long getLastModified()
    {
        return lastModified;
    }

    public String getLastName()
    {
        return lastName;
    }

    public int getLikesCount()
    {
        return likesCount;
    }

    /**
     * No match returns a new FeedComment for this item, one match returns it, and more than one
     * throws IllegalStateException.
     */
    public FeedComment getOrCreateFeedComment(String referenceId)
    {
        List<FeedComment> commentList = SugarRecord.find(FeedComment.class, "FEED_ITEM = ? AND COMMENT_ID = ?", String.valueOf(getId()), referenceId);
        if (commentList.isEmpty())
        {
            //Create it!
            return new FeedComment(referenceId, this);
        }
        else if (commentList.size() == 1)
        {
            //Return it!
            return commentList.get(0);
        }
        else
        {
            throw new IllegalStateException("Duplicate FeedComments with reference id: " + this.referenceId);
        }
    }

    public int getPersonalCommentedCount()
    {
        return personalCommented;
    }

    public String getProductModelName()
    {
        return productModelName;
    }

    public String getProfilePictureUrl()
    {
        return profilePictureUrl;
    }

    public String getReferenceId()
    {
        return referenceId;
    }

    public String getReliveUrl()
    {
        return reliveUrl;
    }

    public int getSportReferenceId()
    {
        return sportReferenceId;
    }

    public long getStartDateTime()
    {
        return startDateTime;
    }

    public int getStepCount()
    {
        return stepCount;
    }

    public int getType()
    {
        return type;
    }

    public String getVisibility()
    {
        return visibility;
    }

    public boolean hasCurrentUserLiked()
    {
        return currentUserLiked;
    }

    public boolean isCurrentUsersItem()
    {
        // Reads the current user from EntityManager on every call.
        return ownerId == EntityManager.getCurrentUser().remoteIdentifier;
    }

    /**
     * Only changes the in-memory flag; unlike the two-argument overload it neither adjusts
     * likesCount nor saves nor syncs.
     */
    public void setCurrentUserLiked(boolean isLiked)
    {
        currentUserLiked = isLiked;
    }

    /**
     * Copies only the fields present (non-null) in the server data, so a partial payload keeps
     * earlier values. The type is parsed before the type-specific blocks, so a payload without a
     * type falls back to the stored type to choose them.
     */
    public void setDataFromJSON(FeedItemData feedData)
    {
        // One parser serves both server timestamps: the full ISO-8601 date-time pattern with UTC
        // as its zone.
        DateTimeFormatter formatter = ISODateTimeFormat.dateTime().withZoneUTC();

        if (feedData.getLikes() != null)
        {
            likesCount = feedData.getLikes();
        }
        if (feedData.getType() != null)
        {
            type = FeedUtils.parseTypeFromString(feedData.getType());
        }
        if (feedData.getCommented() != null)
        {
            commentsCount = feedData.getCommented();
        }
        if (feedData.getCoachCommented() != null)
        {
            coachCommented = feedData.getCoachCommented();
        }
        if (feedData.getPersonalCommented() != null)
        {
            personalCommented = feedData.getPersonalCommented();
        }
        if (feedData.getVisibility() != null)
        {
            visibility = feedData.getVisibility();
        }
        if (feedData.getModified() != null)
        {
            lastModified = formatter.parseDateTime(feedData.getModified()).getMillis();
        }
        if (feedData.getOwner() != null)
        {
            FeedUserData ownerData = feedData.getOwner();
            if (ownerData.getFirstName() != null)
            {
                // Rebuilds the name from its UTF-8 bytes, decoded with the platform default
                // charset.
                firstName = new String(ownerData.getFirstName().getBytes(StandardCharsets.UTF_8));
            }
            if (ownerData.getLastName() != null)
            {
                lastName = new String(ownerData.getLastName().getBytes(StandardCharsets.UTF_8));
            }
            if (ownerData.getProfilePictureUrl() != null)
            {
                profilePictureUrl = ownerData.getProfilePictureUrl();

                if (profilePictureUrl.startsWith("http://"))
                {
                    profilePictureUrl = profilePictureUrl.replaceFirst("http", "https");
                }
            }
            // Copied whenever an owner block is present, with no null check of its own.
            ownerId = ownerData.getId();
        }
        if (feedData.getKiloCalories() != null)
        {
            kiloCalories = feedData.getKiloCalories();
        }
        if (feedData.getStartDateTime() != null)
        {
            startDateTime = formatter.parseDateTime(feedData.getStartDateTime()).getMillis();
            // Subtracts the default zone's raw offset without daylight saving: in a UTC+2 zone,
            // 7,200,000 ms is removed, so 12:00Z is stored as the millis of 10:00Z.
            startDateTime = startDateTime - TimeZone.getDefault().getRawOffset();
        }
        if (feedData.getFeeling() != null)
        {
            feeling = feedData.getFeeling().floatValue();
        }
        // Type 1 takes the goal, step and active-time fields; type 2 takes the sport, product
        // model, distance, duration and relive fields; any other type takes neither.
        if (type == 1)
        {
            if (feedData.getActivityGoalAchieved() != null)
            {
                activityGoalAchieved = feedData.getActivityGoalAchieved().floatValue();
            }
            if (feedData.getStepCount() != null)
            {
                stepCount = feedData.getStepCount();
            }
            if (feedData.getActiveTime() != null)
            {
                activeTime = feedData.getActiveTime();
            }
            if (feedData.getActivityGoalUsed() != null)
            {
                activityGoalUsed = feedData.getActivityGoalUsed().intValue();
            }
        }
        else if (type == 2)
        {
            if (feedData.getSportReference() != null)
            {
                sportReferenceId = feedData.getSportReference().getSportId();
            }
            if (feedData.getProductModelName() != null)
            {
                productModelName = feedData.getProductModelName();
            }
            if (feedData.getDistance() != null)
            {
                distance = feedData.getDistance().floatValue();
            }
            if (feedData.getDuration() != null)
            {
                duration = feedData.getDuration();
            }
            if (feedData.getReliveUrl() != null)
            {
                reliveUrl = feedData.getReliveUrl();

                // Same scheme upgrade as for the profile picture URL.
                if (reliveUrl.startsWith("http://"))
                {
                    reliveUrl = reliveUrl.replaceFirst("http", "https");
                }
            }
        }
    }

    /**
     * The counter moves by one in the chosen direction without checking the old flag, so repeated
     * calls with the same value move likesCount again each time.
     */
    public void setCurrentUserLiked(boolean newValue, Context context)
    {
        if (newValue)
        {
            likesCount++;
        }
        else
        {
            likesCount--;
        }
        currentUserLiked = newValue;
        lastModified = DateTime.now().getMillis();

        save();
        EntityManager.notifyUpdated(this);

        if (new NetworkConnectionStatusProvider(context).isConnected())
        {
            (new Thread() {
                public void run()
                {
                    try
                    {
                        SyncTask task = BaseApplication.getInstance().getRepository(FeedRepository.class).createFeedLikeSyncTask(FeedItem.this);
                        FutureTask<SyncTaskResult> futureTask = SyncManager.launchSyncNow(task, false, true);

                        // launchSyncNow can return null, and then there is nothing to wait on.
                        if (futureTask != null)
                        {
                            //Wait for the sync task to finish
                            futureTask.get();
                        }
                    }
                    catch (InterruptedException | ExecutionException e)
                    {
                        AppLog.warn(TAG, e + "");
                    }

                }
            }).start();
        }
    }

    @Override
    public fi.velvotro.polarflow.core.deprecatedsync.SyncTask syncTask()
    {
        throw new UnsupportedOperationException("Should not be called. FeedService provides sync tasks");
    }

    public FeedItem()
    {
    }

    /**
     * Saves at once, so the row exists with its list link before any data arrives;
     * FeedItemList.getOrCreateFeedItem finds it by query on the next lookup.
     */
    public FeedItem(String referenceId, FeedItemList feedList)
    {
        feedItemList = feedList;
        this.referenceId = referenceId;
        save();
    }

    /**
     * Fills the fields before the first save so the first stored row already holds the server
     * data.
     */
    public FeedItem(String referenceId, FeedItemList feedList, FeedItemData feedData)
    {
        feedItemList = feedList;
        this.referenceId = referenceId;
        setDataFromJSON(feedData);
        save();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // The superclass writes first, matching super(in) in the Parcel constructor; every write
        // below must keep the same order and type as its read.
        super.writeToParcel(out, flags);
        out.writeInt(type);
        out.writeInt(likesCount);
        out.writeInt(commentsCount);
        out.writeInt(coachCommented);
        out.writeInt(personalCommented);
        out.writeString(visibility);
        out.writeInt(ownerId);
        out.writeInt(kiloCalories);
        out.writeInt(stepCount);
        out.writeInt(activityGoalUsed);
        out.writeInt(sportReferenceId);
        out.writeLong(lastModified);
        out.writeLong(startDateTime);

        out.writeString(referenceId);
        out.writeString(firstName);
        out.writeString(lastName);
        out.writeString(profilePictureUrl);
        out.writeString(activeTime);
        out.writeString(productModelName);
        out.writeString(reliveUrl);
        out.writeString(duration);

        out.writeFloat(activityGoalAchieved);
        out.writeFloat(distance);
        out.writeFloat(feeling);

        // Boolean stored as int 1 or 0; the reader treats only 1 as true.
        out.writeInt(currentUserLiked ? 1 : 0);
    }

    public static final Parcelable.Creator<FeedItem> CREATOR = new Parcelable.Creator<FeedItem>()
    {
        public FeedItem createFromParcel(Parcel in)
        {
            return new FeedItem(in);
        }

        public FeedItem[] newArray(int size)
        {
            return new FeedItem[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes; any field added there must be added here at
     * the same position.
     */
    private FeedItem(Parcel in)
    {
        super(in);
        type = in.readInt();
        likesCount = in.readInt();
        commentsCount = in.readInt();
        coachCommented = in.readInt();
        personalCommented = in.readInt();
        visibility = in.readString();
        ownerId = in.readInt();
        kiloCalories = in.readInt();
        stepCount = in.readInt();
        activityGoalUsed = in.readInt();
        sportReferenceId = in.readInt();
        lastModified = in.readLong();
        startDateTime = in.readLong();

        referenceId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        profilePictureUrl = in.readString();
        activeTime = in.readString();
        productModelName = in.readString();
        reliveUrl = in.readString();
        duration = in.readString();

        activityGoalAchieved = in.readFloat();
        distance = in.readFloat();
        feeling = in.readFloat();

        currentUserLiked = (in.readInt() == 1) ? true : false;
    }

    /**
     * Link to the owning list, stored in the FEED_ITEM_LIST column that FeedItemList queries on;
     * it is not among the parceled fields.
     */
    FeedItemList feedItemList;
}
