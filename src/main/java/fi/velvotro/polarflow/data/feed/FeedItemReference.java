/*
 * Extends the shared reference with a feed item type and two flags that track loading of the item
 * the reference points to. The JSON constructor maps the backend's type string to an int code.
 * parseTypeFromString and typeToString convert between backend strings, int codes and display
 * labels, and printReference logs every field. The fetched and in-progress flags are set from
 * outside, by the feed loading code, to decide which references still need their item loaded.
 */
package fi.velvotro.polarflow.data.feed;

import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedItemReference extends FeedAbstractReference {

    private static String TAG = FeedItemReference.class.getSimpleName();
    /**
     * Type codes; 0 stands for a missing or unrecognised type.
     */
    public static int FEED_TYPE_ACTIVITY = 1;
    public static int FEED_TYPE_TRAINING = 2;

    /**
     * Stays 0 when the JSON has no "type" key or its value matches neither known string.
     */
    private int type;
    private boolean itemFetched = false;
    private boolean isItemFetchInProgress = false; // internal usage, only for determining the fetching is in progress

    public FeedItemReference(String id, String url) {
        super(id, url);
    }

    public FeedItemReference(JSONObject jsonObject) {
        super(jsonObject);
        try {
            if (jsonObject.has("type")) {
                this.type = parseTypeFromString(jsonObject.getString("type"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getType() {
        return type;
    }

    public boolean isItemFetched() {
        return itemFetched;
    }

    public void setItemFetched(boolean itemFetched) {
        this.itemFetched = itemFetched;
    }

    /**
     * Matching is exact and case-sensitive: "ACTIVITY" gives 1 and "TRAINING_SESSION" gives 2.
     * Anything else, including "activity", gives 0, and a null argument throws
     * NullPointerException.
     */
    public static int parseTypeFromString(String typeString) {
        int type = 0;
        if (typeString.equals("ACTIVITY")) {
            type = FEED_TYPE_ACTIVITY;
        } else if (typeString.equals("TRAINING_SESSION")) {
            type = FEED_TYPE_TRAINING;
        }
        return type;
    }

    /**
     * Produces log labels; 0 or any other unknown code yields "Type unknown".
     */
    public static String typeToString(int type) {
        if (type == FEED_TYPE_ACTIVITY) {
            return "Activity";
        } else if (type == FEED_TYPE_TRAINING) {
            return "Training session";
        } else return "Type unknown";
    }

    public void printReference() {
        FlowLog.d(TAG, "************************");
        FlowLog.d(TAG, "Type: " + typeToString(type));
        FlowLog.d(TAG, "Created: " + Utils.formatMillisToISO8601(created));
        FlowLog.d(TAG, "Last Modified: " + Utils.formatMillisToISO8601(lastModified));
        FlowLog.d(TAG, "ID: " + id);
        FlowLog.d(TAG, "URL: " + url);

        FlowLog.d(TAG, "Item fetcehd? " + itemFetched);
        FlowLog.d(TAG, "************************");
    }

    public boolean isItemFetchInProgress() {
        return isItemFetchInProgress;
    }

    public void setItemFetchInProgress(boolean isItemFetchInProgress) {
        this.isItemFetchInProgress = isItemFetchInProgress;
    }
}
