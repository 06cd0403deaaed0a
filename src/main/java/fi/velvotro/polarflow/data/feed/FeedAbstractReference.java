/*
 * Holds the identity and timestamps shared by feed references, built either from an id and URL or
 * by reading a JSON object. The JSON constructor sets each field only when its key is present,
 * parsing "created" and "modified" as ISO date-times in UTC into epoch milliseconds.
 */
package fi.velvotro.polarflow.data.feed;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class FeedAbstractReference {

    protected String id = "";
    protected String url = "";

    /**
     * Both stay 0 when the string constructor is used or the JSON lacks the matching key.
     */
    protected long created;
    protected long lastModified;

    public FeedAbstractReference(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public FeedAbstractReference(JSONObject jsonObject) {
        DateTimeFormatter df = ISODateTimeFormat.dateTime().withZoneUTC();
        try {
            if (jsonObject.has("id")) this.id = jsonObject.getString("id");
            if (jsonObject.has("url")) this.url = jsonObject.getString("url");

            if (jsonObject.has("created")) {
                this.created = df.parseDateTime(jsonObject.getString("created")).getMillis();
            }

            if (jsonObject.has("modified")) {
                this.lastModified = df.parseDateTime(jsonObject.getString("modified")).getMillis();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public long getCreated() {
        return created;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }
}
