/*
 * Holds the short reference the server sends for a notification: the shared feed reference fields
 * plus the notification type, entity type and read flag read from the same JSON. Parsing follows
 * the same present-key rule as NotificationItem, and printReference dumps one reference to the
 * log.
 */
package fi.velvotro.polarflow.data.notifications;

import fi.velvotro.polarflow.data.feed.FeedReference;
import fi.velvotro.polarflow.data.feed.FeedUtils;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationItemReference extends FeedReference
{
    private static final String TAG = "NotificationItemReference";
    private int type;
    private int entityType;
    private boolean read;

    /**
     * Keys that are absent leave type and entityType at 0 and read false, so a missing type gives
     * 0, while an unrecognised type string gives NOTIFICATION_UNKNOWN.
     */
    NotificationItemReference(JSONObject historyItemReference)
    {
        super(historyItemReference);

        try
        {
            if (historyItemReference.has("type"))
            {
                type = NotificationItem.notificationTypeToInt(historyItemReference.getString("type"));
            }

            if (historyItemReference.has("entityType"))
            {
                entityType = FeedUtils.parseTypeFromString(historyItemReference.getString("entityType"));
            }

            if (historyItemReference.has("read"))
            {
                read = historyItemReference.getBoolean("read");
            }
        }
        catch (JSONException e)
        {
            // A JSON error stops parsing at the failing key and keeps the values read before it.
            e.printStackTrace();
        }
    } // method NotificationItemReference constructor

    public int getType()
    {
        return type;
    }

    int getEntityType()
    {
        return entityType;
    }

    public boolean isRead()
    {
        return read;
    }

    void printReference()
    {
        Logger.info(TAG, "************************");
        // Local and unknown types log an empty name, so the number is printed beside it.
        Logger.info(TAG, "Type: " + NotificationItem.typeToString(type) + " Type int: " + type);
        Logger.info(TAG, "Created: " + DateTimeUtils.formatMillis(created));
        Logger.info(TAG, "Last Modified: " + DateTimeUtils.formatMillis(lastModified));
        Logger.info(TAG, "ID: " + id);
        Logger.info(TAG, "URL: " + url);
        Logger.info(TAG, "read: " + read);
        Logger.info(TAG, "************************");
    } // method printReference
}
