/*
 * Holds the id, URL and created and modified times of one feed item or comment. It is built either
 * from remote reference data or from a locally stored item or comment. Remote times are parsed
 * from ISO date-time text in UTC into epoch milliseconds, while the local constructors copy the
 * stored numbers and build the URL from the user's base URL. The feed list sync compares these
 * references by id and last-modified time.
 */
package fi.velvotro.polarflow.data.feed;

import fi.velvotro.polarflow.db.UserData;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedReference
{
    /**
     * When a source lacks an id or URL, the field stays empty; absent times stay 0.
     */
    protected String id = "";
    protected String url = "";
    protected long lastModified;
    protected long created;

    /**
     * Instance initializers run before any constructor body, so the local constructors can use
     * this; it reads the user's base URL each time a reference is created.
     */
    private final String FEED_ITEM_BASE_URL = UserData.getUserData().getBaseUrl() + "/feed-items/";

    private FeedReference()
    {
    }

    public long getCreated()
    {
        return created;
    }

    public String getId()
    {
        return id;
    }

    public long getLastModified()
    {
        return lastModified;
    }

    public String getUrl()
    {
        return url;
    }

    /**
     * A missing key keeps the default value. A JSONException is printed and the reference keeps
     * whatever fields were already set. A date string that Joda cannot parse throws
     * IllegalArgumentException, which this catch does not handle.
     */
    public FeedReference(JSONObject data)
    {
        DateTimeFormatter dtf = ISODateTimeFormat.dateTime().withZoneUTC();

        try
        {
            if (data.has("id"))
            {
                id = data.getString("id");
            }

            if (data.has("url"))
            {
                url = data.getString("url");
            }

            if (data.has("created"))
            {
                created = dtf.parseDateTime(data.getString("created")).getMillis();
            }
            if (data.has("modified"))
            {
                lastModified = dtf.parseDateTime(data.getString("modified")).getMillis();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public FeedReference(FeedItem item)
    {
        id = item.getReferenceId();
        lastModified = item.getLastModified();
        created = item.getStartDateTime();
        // Example: id abc gives the base URL followed by /feed-items/abc.
        url = FEED_ITEM_BASE_URL + id;
    }

    public FeedReference(FeedComment comment)
    {
        id = comment.getCommentId();
        lastModified = comment.getLastModified();
        created = comment.getCreated();
        // Comment URLs nest under the parent item's path and ask for a large picture size.
        url = FEED_ITEM_BASE_URL + comment.getFeedItem().getReferenceId()
                + "/comments/" + id + "?pictureSize=large";
    }

    public FeedReference(FeedCommentReference commentRef)
    {
        DateTimeFormatter
                dtf =
                ISODateTimeFormat.dateTime().withZoneUTC();
        id = commentRef.getId();

        // A null time leaves the field at 0.
        if (commentRef.getModified() != null)
        {
            lastModified = dtf.parseDateTime(commentRef.getModified()).getMillis();
        }

        if (commentRef.getCreated() != null)
        {
            created = dtf.parseDateTime(commentRef.getCreated()).getMillis();
        }
        url = commentRef.getUrl();
    }

    public FeedReference(FeedReferenceData refData)
    {
        DateTimeFormatter dtf = ISODateTimeFormat.dateTime().withZoneUTC();
        id = refData.getId();

        if (refData.getModified() != null)
        {
            lastModified = dtf.parseDateTime(refData.getModified()).getMillis();
        }

        if (refData.getCreated() != null)
        {
            created = dtf.parseDateTime(refData.getCreated()).getMillis();
        }

        url = refData.getUrl();
    }
}
