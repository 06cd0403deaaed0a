/*
 * Represents one notification as a stored entity, built either from a server JSON object or
 * locally from a type and a timestamp. Types up to 100 come from the server and map to and from
 * their server strings through typeToString and notificationTypeToInt, while higher types exist
 * only on the device. markItemAsRead sets the read flag locally and, for server items when the
 * network is up, sends a PUT on a background thread. followRequestChanged stores the user's
 * decision in needsSync and followResultAccepted, which the inner sync task reads to POST or
 * DELETE the follow before it clears needsSync.
 */
package fi.velvotro.polarflow.data.notifications;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.feed.FeedUtils;
import fi.velvotro.polarflow.service.ConnectionService;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class NotificationItem extends Entity
{
    @Ignore
    public static final int NOTIFICATION_FOLLOW_REQUEST = 1;
    @Ignore
    public static final int NOTIFICATION_FOLLOW_REQUEST_ACCEPTED = 2;
    @Ignore
    public static final int NOTIFICATION_NEW_FOLLOWER = 3;
    @Ignore
    public static final int NOTIFICATION_NEW_COMMENT = 4;
    @Ignore
    public static final int NOTIFICATION_NEW_COMMENT_FROM_OTHER = 5;
    @Ignore
    public static final int NOTIFICATION_NEW_LIKE = 6;
    /**
     * Boundary between server and local types: isLocalNotification tests strictly greater than
     * 100, so 101 to 103 are local and 100 itself would count as a server type.
     */
    @Ignore
    public static final int REMOTE_NOTIFICATIONS_END_INDEX = 100;
    @Ignore
    public static final int NOTIFICATION_INACTIVITY_ALERT = 101;
    @Ignore
    public static final int NOTIFICATION_DAILY_GOAL_REACHED = 102;
    @Ignore
    public static final int NOTIFICATION_HR_TRAINING_COMPLETED = 103;
    /**
     * Unrecognised server type strings map here, and because 200 exceeds 100, isLocalNotification
     * reports such items as local, so markItemAsRead never sends their read state to the server.
     */
    @Ignore
    public static final int NOTIFICATION_UNKNOWN = 200;
    @Ignore
    public static final String TAG = "NotificationItem";
    NotificationsList notificationsList;
    /**
     * Set by followRequestChanged and cleared only after the sync task's request finishes, so it
     * stays true while a follow decision is still unsent.
     */
    private boolean needsSync                   = false;
    /**
     * Chooses the sync task's request: true sends a POST to the follows resource, false sends a
     * DELETE.
     */
    private boolean followResultAccepted        = false;
    private String  notificationId              = "";
    private int     notificationType            = NOTIFICATION_UNKNOWN;
    private String  entityId                    = "";
    private String  feedItemId                  = "";
    private String  senderId                    = "";
    private String  senderFirstName             = "";
    private String  senderLastName              = "";
    private String  senderProfilePictureUrl     = "";
    private String  recipientId                 = "";
    private String  recipientFirstName          = "";
    private String  recipientLastName           = "";
    private String  recipientProfilePictureUrl  = "";
    private String  duration                    = "";
    /**
     * -1 marks a distance the server did not send, since the JSON constructor only overwrites it
     * when the key is present.
     */
    private double  distance                    = -1;
    private boolean read                        = false;
    /**
     * Stored as 0 or 1 rather than boolean; isDeletedLocally treats only the value 1 as deleted.
     */
    private int     deletedLocally              = 0;
    private boolean hrExerciseFinished          = false;
    private long    lastModified;
    private long    created;
    private long startTime;
    private int entityType;

    /**
     * Local notifications get an id made by joining the decimal type and the time, e.g. type 102
     * at time 5000 gives "1025000".
     */
    public NotificationItem(final int notificationType, final long currentTime)
    {
        super();
        this.notificationType = notificationType;
        created = currentTime;
        notificationId = Integer.toString(notificationType) + Long.toString(currentTime);
    }

    /**
     * Each field is read only when its key is present, so absent keys keep the defaults above. A
     * JSONException stops parsing at the failing key, which leaves earlier fields filled and later
     * ones at their defaults.
     */
    public NotificationItem(JSONObject notification, final long lastModified, final long syncTime)
    {
        super();

        // Parses ISO date-times with fractional seconds; getMillis below gives the same instant
        // whatever zone the formatter applies.
        final DateTimeFormatter dtf = ISODateTimeFormat.dateTime().withZoneUTC();

        try
        {
            if (notification.has("id"))
            {
                notificationId = notification.getString("id");
            }

            if (notification.has("entityId"))
            {
                entityId = notification.getString("entityId");
            }

            if (notification.has("type"))
            {
                // A type string not among the six server types becomes NOTIFICATION_UNKNOWN.
                notificationType = NotificationItem.notificationTypeToInt(notification.getString("type"));
            }

            if (notification.has("entityType"))
            {
                entityType = FeedUtils.parseTypeFromString(notification.getString("entityType"));
            }

            if (notification.has("feedItemId"))
            {
                feedItemId = notification.getString("feedItemId");
            }
            if (notification.has("startTime"))
            {
                String stime = notification.getString("startTime");
                DateTime dateTime = dtf.parseDateTime(stime);
                startTime = dateTime.getMillis();
            }

            if (notification.has("sender"))
            {
                JSONObject sender = notification.getJSONObject("sender");
                if (sender.has("firstName"))
                {
                    senderFirstName = sender.getString("firstName");
                }

                if (sender.has("lastName"))
                {
                    senderLastName = sender.getString("lastName");
                }

                if (sender.has("profilePictureUrl"))
                {
                    senderProfilePictureUrl = sender.getString("profilePictureUrl");
                }

                if (sender.has("id"))
                {
                    senderId = sender.getString("id");
                }
            }

            if (notification.has("recipient"))
            {
                JSONObject recipient = notification.getJSONObject("recipient");
                if (recipient.has("firstName"))
                {
                    recipientFirstName = recipient.getString("firstName");
                }

                if (recipient.has("lastName"))
                {
                    recipientLastName = recipient.getString("lastName");
                }

                if (recipient.has("profilePictureUrl"))
                {
                    recipientProfilePictureUrl = recipient.getString("profilePictureUrl");
                }

                if (recipient.has("id"))
                {
                    recipientId = recipient.getString("id");
                }
            }

            if (notification.has("read"))
            {
                read = notification.getBoolean("read");
            }
            if (notification.has("duration"))
            {
                duration = notification.getString("duration");
            }
            if (notification.has("distance"))
            {
                distance = notification.getDouble("distance");
            }
        }

        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Runs even after a parse error. created takes the caller's sync time, not any time sent
        // by the server.
        this.lastModified = lastModified;
        this.created = syncTime;
    }

    public NotificationItem()
    {
    }

    /**
     * Copies another item's content into this one and saves it at once. notificationId, needsSync,
     * followResultAccepted, startTime and hrExerciseFinished are not copied, so a pending follow
     * decision on this item survives the copy.
     */
    public void copyValues(NotificationItem other)
    {
        notificationType = other.notificationType;
        entityId = other.entityId;
        entityType = other.entityType;
        feedItemId = other.feedItemId;
        senderId = other.senderId;
        senderFirstName = other.senderFirstName;
        senderLastName = other.senderLastName;
        senderProfilePictureUrl = other.senderProfilePictureUrl;
        recipientId = other.recipientId;
        recipientFirstName = other.recipientFirstName;
        recipientLastName = other.recipientLastName;
        recipientProfilePictureUrl = other.recipientProfilePictureUrl;
        read = other.read;
        // Deletion is sticky: the result is deleted if either side is, so copying fresh server
        // data can never undo a local delete.
        deletedLocally = (isDeletedLocally() || other.isDeletedLocally()) ? 1 : 0;
        lastModified = other.lastModified;
        created = other.created;
        duration = other.duration;
        distance = other.distance;
        save();
    } // method copyValues

    /**
     * Scans types 1 to 6 and compares each one's server string with the input, e.g. "NEW_LIKE"
     * matches at 6. Local types have no string, so they are never returned here.
     */
    public static int notificationTypeToInt(String type)
    {
        for (int i = NOTIFICATION_FOLLOW_REQUEST; i <= NOTIFICATION_NEW_LIKE; ++i)
        {
            if (type.equals(typeToString(i)))
            {
                return i;
            }
        }
        return NOTIFICATION_UNKNOWN;
    }

    public boolean isLocalNotification()
    {
        return notificationType > REMOTE_NOTIFICATIONS_END_INDEX;
    }

    public void setDeletedLocally(boolean bDeletedLocally)
    {
        this.deletedLocally = (bDeletedLocally ? 1 : 0);
    }

    public String getNotificationId()
    {
        return notificationId;
    }

    public int getNotificationType()
    {
        return notificationType;
    }

    /**
     * Follow requests cannot be removed by a plain local delete; followRequestChanged handles them
     * and marks them deleted itself.
     */
    public boolean isLocallyDeletable()
    {
        return (notificationType != NOTIFICATION_FOLLOW_REQUEST);
    }

    public String getEntityId()
    {
        return entityId;
    }

    public int getEntityType()
    {
        return entityType;
    }

    public String getFeedItemId()
    {
        return feedItemId;
    }

    public String getSenderId()
    {
        return senderId;
    }

    public String getSenderFirstName()
    {
        return senderFirstName;
    }

    public String getSenderLastName()
    {
        return senderLastName;
    }

    public String getSenderProfilePictureUrl()
    {
        return senderProfilePictureUrl;
    }

    public String getRecipientId()
    {
        return recipientId;
    }

    public String getRecipientFirstName()
    {
        return recipientFirstName;
    }

    public String getRecipientLastName()
    {
        return recipientLastName;
    }

    public String getRecipientProfilePictureUrl()
    {
        return recipientProfilePictureUrl;
    }

    public boolean isRead()
    {
        return read;
    }

    public boolean isDeletedLocally()
    {
        return deletedLocally == 1;
    }

    public long getLastModified()
    {
        return lastModified;
    }

    public String getDuration()
    {
        return duration;
    }

    public double getDistance()
    {
        return distance;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getCreated()
    {
        return created;
    }

    public void setCreated(final long created)
    {
        this.created = created;
    }

    public boolean isHrExerciseFinished()
    {
        return hrExerciseFinished;
    }

    public void setHrExerciseFinished(boolean hrExerciseFinished)
    {
        this.hrExerciseFinished = hrExerciseFinished;
    }

    public void setFeedItemId(final String feedItemId)
    {
        this.feedItemId = feedItemId;
    }

    public boolean isSyncNeeded()
    {
        return needsSync;
    }

    /**
     * Does nothing if already read. Otherwise the local flag, lastModified and the save happen
     * whether or not the server call is made or succeeds, and the PUT result is not fed back into
     * this item.
     */
    public void markItemAsRead()
    {
        // Only sync if not local and still unread
        if (!read)
        {
            // Taken before the thread starts and stored as lastModified once the item is marked
            // read.
            final long updateTime = new DateTime(DateTimeZone.UTC).getMillis();
            if (!isLocalNotification())
            {
                final String url = EntityManager.getCurrentUser().getRemotePath() + "/notifications/" + notificationId;
                // When offline nothing is queued, so the server keeps its unread state while the
                // device shows the item as read.
                if (ConnectionService.isNetworkAvailable(BaseApplication.appContext))
                {
                    final Thread runnable = new Thread()
                    {
                        public void run()
                        {
                            changeNotificationsReadStatus(url, true);
                        }
                    };
                    runnable.start();
                }
            }
            read = true;
            lastModified = updateTime;
            save();
        }
    } // method markItemAsRead

    /**
     * Records an accept or decline, starts the sync task on a new thread when online, then hides
     * the item locally. The flags are set before the thread starts so the task reads the new
     * decision.
     */
    public void followRequestChanged(final boolean isAccepted)
    {
        Logger.debug(TAG, "followRequestChanged, isAccepted = " + isAccepted);
        followResultAccepted = isAccepted;
        needsSync = true;

        if (ConnectionService.isNetworkAvailable(BaseApplication.appContext))
        {
            final Thread runnable = new Thread()
            {
                public void run()
                {
                    try
                    {
                        // get() blocks this worker thread until the task ends; a null future means
                        // nothing was launched, so there is nothing to wait for.
                        SyncTaskFuture webf = SyncManager.launchSyncNow(syncTask(), false, true);

                        if (webf != null)
                        {
                            webf.get();
                        }
                    }
                    catch (InterruptedException | ExecutionException e)
                    {
                        Logger.logThrowable(TAG, "Follow request changed failed", e);
                    }
                }
            };
            runnable.start();
        }

        // The item is hidden even when offline or if the request fails. needsSync then stays true,
        // so any later run of syncTask still sends the decision.
        setDeletedLocally(true);
        save();
    } // method followRequestChanged

    /**
     * Sends {"read": readStatus} as a PUT and blocks until the listener completes the future. It
     * is called from the worker thread started in markItemAsRead, so the blocking get() stays off
     * the caller's thread.
     */
    private void changeNotificationsReadStatus(final String url, final boolean readStatus)
    {
        final Bundle result = new Bundle();
        FlowProtoListener httpReadListener = new FlowProtoListener()
        {
            @Override
            public void onResponse(HttpResponse httpResponse)
            {
                Logger.info(TAG, "changeFeedItemVisibility response" + httpResponse.getStatusCode());

                // Only status 200 sets the flag; other responses still complete the future, so the
                // waiting get() returns either way.
                if (httpResponse.getStatusCode() == 200)
                {
                    result.putBoolean("status", true);
                }
                mWebFuture.complete();
            }
        };

        try
        {
            Logger.info(TAG, "changeNotificationsReadStatus, remotePath: " + remotePath + " new readStatus:" + readStatus);
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("read", readStatus);
            ConnectionService.getInstance(BaseApplication.appContext).httpPut(url, jsonBody, httpReadListener).get();
        }
        catch (InterruptedException | ExecutionException | JSONException e)
        {
            e.printStackTrace();
        }
    } // method changeNotificationsReadStatus

    @Override
    public SyncTask syncTask()
    {
        // A fresh task on each call; being an inner class, it reads and clears this item's fields
        // directly.
        return new NotificationItemSyncTask();
    }

    /**
     * Returns an empty string for local and unknown types, since only the six server types have
     * cases.
     */
    public static String typeToString(int type)
    {
        String stringType = "";

        switch (type)
        {
        case NOTIFICATION_FOLLOW_REQUEST:
            stringType = "FOLLOW_REQUEST";
            break;
        case NOTIFICATION_FOLLOW_REQUEST_ACCEPTED:
            stringType = "FOLLOW_REQUEST_ACCEPTED";
            break;
        case NOTIFICATION_NEW_FOLLOWER:
            stringType = "NEW_FOLLOWER";
            break;
        case NOTIFICATION_NEW_COMMENT:
            stringType = "NEW_COMMENT";
            break;
        case NOTIFICATION_NEW_COMMENT_FROM_OTHER:
            stringType = "NEW_COMMENT_FROM_OTHER";
            break;
        case NOTIFICATION_NEW_LIKE:
            stringType = "NEW_LIKE";
            break;
        }

        return stringType;
    }

    private class NotificationItemSyncTask extends SyncTask
    {
        @Override
        public SyncTaskResult call() throws Exception
        {
            // With no pending decision the task reports success without any network call.
            if (needsSync)
            {
                // The follows resource is addressed by the sender, the user who made the follow
                // request.
                final String url = EntityManager.getCurrentUser().getRemotePath() + "/follows/" + senderId;
                try
                {
                    if (followResultAccepted)
                    {
                        remoteManager.httpPost(url, new FeedRequestListener()).get();
                    }
                    else
                    {
                        remoteManager.httpDelete(url, new FeedRequestListener()).get();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // On failure needsSync stays true and nothing is saved, so the next run of the
                    // task repeats the request.
                    return SyncTaskResult.Failed.INSTANCE;
                }
                // Cleared and saved only after get() returned without throwing, which the listener
                // allows on success or on a 404.
                needsSync = false;
                save();
            }

            return new SyncTaskResult.Success(false, false);
        }

        @Override
        public String getName()
        {
            return "NotificationItemSyncTask";
        }

        private class FeedRequestListener extends FlowProtoListener
        {
            @Override
            public void onResponse(final HttpResponse httpResponse)
            {
                Logger.debug(TAG, "FeedRequestListener: handleSuccessResponse " + httpResponse);
                mWebFuture.complete();
            } // method onResponse

            @Override
            public void onErrorResponse(VolleyError error)
            {
                Logger.error(TAG, "Error response at FeedRequestListener: " + error.getMessage() + " StatusCode: "
                        + (error.networkResponse != null ? error.networkResponse.statusCode : "null"));

                // A missing follow resource is treated as success
                if (error.networkResponse != null && error.networkResponse.statusCode == 404)
                {
                    Logger.debug(TAG, "Ignoring 404 error!");
                    mWebFuture.complete();
                }
                else
                {
                    // Any other error fails the future. For example, a 500 makes get() in call
                    // throw, and call returns Failed.
                    mWebFuture.fail(error);
                }
            } // method onErrorResponse
        } // inner class FeedRequestListener
    } // class NotificationItemSyncTask

}
