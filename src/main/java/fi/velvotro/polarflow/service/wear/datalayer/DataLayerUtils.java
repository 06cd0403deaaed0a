/*
 * Shared constants and static helpers for the Wear data layer: message and file path pieces,
 * regexes, pool and timeout sizes, path and filename splitting, a one-byte boolean payload, and
 * lookup of the local node ID. The only mutable state is the static NodeApi used by
 * getLocalNodeId, which setNodeApi replaces for every caller at once.
 */
package fi.velvotro.polarflow.service.wear.datalayer;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

public class DataLayerUtils {

    public static final int BUFFER_SIZE = 1024;
    public static final String PATH_MESSAGE = "/MESSAGE/";
    public static final String PATH_ROOT = "/";
    public static final String PATH_DEFAULT_USER = "/U/0/";
    /**
     * Regex matching a user directory such as "/U/0/" or "/U/12/", with one or more digits between
     * the slashes.
     */
    public static final String RE_PATH_U_X = "/U/\\d+/";
    public static final String CAPABILITY_TRAINING_COMPUTER = "training_computer";
    public static final String CHANNEL_PATH_PREFIX_READ = "/read";
    public static final String CHANNEL_PATH_PREFIX_WRITE = "/write";
    public static final String CHANNEL_PATH_PREFIX_DELETE = "/delete";
    public static final String CHANNEL_PATH_PREFIX_LIST = "/list";

    public static final String MESSAGE_INITIALIZE = "INITIALIZE";
    public static final String MESSAGE_GET_PEERS = "GET_PEERS";
    public static final String MESSAGE_GET_DISK_SPACE = "GET_DISK_SPACE";
    public static final String MESSAGE_LAUNCH_WEB_PAGE = "LAUNCH_WEB_PAGE";
    public static final String MESSAGE_LAUNCH_LOGIN_ACTIVITY = "LAUNCH_LOGIN_ACTIVITY";
    public static final String MESSAGE_LAUNCH_TRAINING_SUMMARY_ACTIVITY
            = "LAUNCH_TRAINING_SUMMARY_ACTIVITY";
    public static final String MESSAGE_SYNC_AVAILABILITY_NOTIFICATION
            = "SYNC_AVAILABILITY_NOTIFICATION";
    public static final String MESSAGE_SYNC_REQUEST = "SYNC_REQUEST";
    public static final String MESSAGE_SYNC_RESPONSE = "SYNC_RESPONSE";
    public static final String MESSAGE_AUTO_SYNC_NOTIFICATION = "AUTO_SYNC_NOTIFICATION";
    public static final String MESSAGE_SYNC_START_NOTIFICATION = "SYNC_START_NOTIFICATION";
    public static final String MESSAGE_SYNC_STOP_NOTIFICATION = "SYNC_STOP_NOTIFICATION";
    public static final String MESSAGE_DEVICE_CHANGED_NOTIFICATION = "DEVICE_CHANGED_NOTIFICATION";
    public static final String MESSAGE_USERID_RECEIVED_NOTIFICATION = "USERID_RECEIVED_NOTIFICATION";
    public static final String MESSAGE_GET_BATTERY_STATUS = "GET_BATTERY_STATUS";

    public static final String SETTINGS_DIRECTORY_NAME = "S";

    public static final String FILE_BTDEV = "BTDEV";
    public static final String FILE_DEVICE = "DEVICE";
    public static final String FILE_ID = "ID";
    public static final String FILE_SPORT = "SPORT";
    public static final String FILE_SPORT_PROFILE = "PROFILE";
    public static final String FILE_DGOAL = "DGOAL";
    public static final String FILE_UDEVSET = "UDEVSET";
    public static final String FILE_USERID = "USERID";
    public static final String FILE_RECOVS = "RECOVS";
    public static final String FILE_ASAMPL = "ASAMPL";
    /**
     * Regex for ASAMPL followed by one or more digits, e.g. ASAMPL0 or ASAMPL17.
     */
    public static final String RE_FILE_ASAMPL = FILE_ASAMPL + "[0-9]+";
    public static final String FILE_PHYSDATA = "PHYSDATA";
    public static final String FILE_SYNCINFO = "SYNCINFO";
    public static final String FILE_EXT_GZB = "GZB";
    public static final String FILE_EXT_BPB = "BPB";
    public static final String FILE_PREFS = "PREFS";
    public static final String FILE_DSUM = "DSUM";
    public static final String FILE_SENSORS = "SENSORS";
    public static final String FILE_ZONES = "ZONES";
    public static final String FILE_TRAINING_SESSION = "TSESS";
    public static final String FILE_TRAINING_SESSION_TARGET = "TST";
    public static final String FILE_EXERCISE_BASE = "BASE";
    public static final String FILE_EXERCISE_TARGET = "TARGET";
    public static final String FILE_EXERCISE_AUTO_LAPS = "ALAPS";
    public static final String FILE_EXERCISE_MANUAL_LAPS = "LAPS";
    public static final String FILE_EXERCISE_ROUTE_SAMPLES = "ROUTE";
    public static final String FILE_EXERCISE_SAMPLES = "SAMPLES";
    public static final String FILE_EXERCISE_PHASES = "PHASES";
    public static final String FILE_EXERCISE_STATS = "STATS";

    /**
     * Escaped dot for regex APIs such as String.split, where a bare "." would match any character.
     */
    public static final String RE_LITERAL_DOT = "\\.";

    public static final char SEPARATOR_CHAR = '/';

    /**
     * Thread count of each receiver's fixed executor in BaseReceiver.
     */
    public static final int THREAD_POOL_SIZE = 10;

    public static final int GOOGLE_API_TIMEOUT = 5000;
    public static final int DATA_OPERATION_TIMEOUT = 2000;

    /**
     * Defaults to the Wearable NodeApi and is shared by all callers of getLocalNodeId.
     */
    private static NodeApi mNodeApi = Wearable.NodeApi;


    /**
     * Private constructor: the class holds only static members and is not instantiated.
     */
    private DataLayerUtils() {

    }

    public static void setNodeApi(NodeApi nodeApi) {
        mNodeApi = nodeApi;
    }

    public static Uri getUriForDataItem(String nodeId, String path) {
        return new Uri.Builder()
                .scheme(PutDataRequest.WEAR_URI_SCHEME)
                .authority(nodeId)
                .path(path)
                .build();
    }

    /**
     * Blocks the calling thread on await() until the node lookup completes, and returns null when
     * the result carries no node.
     */
    public static String getLocalNodeId(GoogleApiClient googleApiClient) {
        String nodeId = null;

        NodeApi.GetLocalNodeResult localNodeResult = mNodeApi.getLocalNode(googleApiClient).await();
        if (localNodeResult.getNode() != null) {
            nodeId = localNodeResult.getNode().getId();
        }

        return nodeId;
    }

    /**
     * Keeps everything up to and including the last '/', e.g. "/U/0/ID.BPB" gives "/U/0/"; a path
     * with no '/' or ending in '/' is returned unchanged.
     */
    public static String getDirectoryPath(String fullPath) {
        String directoryPath = fullPath;
        int lastIndex = fullPath.lastIndexOf(SEPARATOR_CHAR);

        if (lastIndex >= 0 && lastIndex < (fullPath.length() - 1)) {
            directoryPath = fullPath.substring(0, lastIndex + 1);
        }

        return directoryPath;
    }

    /**
     * Returns the text after the last '/', e.g. "/U/0/ID.BPB" gives "ID.BPB"; "/U/0/" gives an
     * empty string, and a path with no '/' comes back whole.
     */
    public static String getFilename(String fullPath) {
        String filename = fullPath;
        int lastIndex = fullPath.lastIndexOf(SEPARATOR_CHAR);

        if (lastIndex >= 0) {
            filename = fullPath.substring(lastIndex + 1);
        }

        return filename;
    }

    /**
     * Cuts at the last dot only, so "A.B.BPB" gives "A.B"; a name without a dot is returned whole.
     */
    public static String getBasename(String filename) {
        String basename = filename;
        int lastIndex = filename.lastIndexOf('.');

        if (lastIndex >= 0) {
            basename = filename.substring(0, lastIndex);
        }

        return basename;
    }

    /**
     * Mirrors getBasename: returns the text after the last dot, "" when there is no dot, and also
     * "" for a name ending in a dot.
     */
    public static String getExtension(String filename) {
        String extension = "";
        int lastIndex = filename.lastIndexOf('.');

        if (lastIndex >= 0) {
            extension = filename.substring(lastIndex + 1);
        }

        return extension;
    }

    /**
     * Encodes a boolean as one byte, 1 for true and 0 for false;
     * SyncAvailabilityNotificationReceiver decodes it by comparing against the encoded true.
     */
    public static byte[] getMessagePayloadBoolean(boolean state) {
        return new byte[] {(byte) (state ? 1 : 0)};
    }

}
