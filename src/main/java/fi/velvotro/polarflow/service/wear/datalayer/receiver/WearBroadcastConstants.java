/*
 * Holds the action and extra keys shared by the wear receivers and the listeners of their local
 * broadcasts; each key is the class's simple name plus a suffix.
 */
package fi.velvotro.polarflow.service.wear.datalayer.receiver;

/**
 * Wear broadcast constants
 */
public final class WearBroadcastConstants {

    /**
     * Every key derives from this, e.g. ACTION_PEER_CHANGED becomes
     * "WearBroadcastConstants.ACTION_PEER_CHANGED", so renaming the class changes every key at
     * once.
     */
    private static final String TAG = WearBroadcastConstants.class.getSimpleName();

    public static final String ACTION_PEER_LIST_UPDATED = TAG + ".ACTION_PEER_LIST_UPDATED";
    public static final String ACTION_PEER_USER_ID_MODIFIED = TAG + ".ACTION_PEER_USER_ID_MODIFIED";
    public static final String ACTION_PEER_SYNC_STATUS = TAG + ".ACTION_PEER_SYNC_STATUS";
    public static final String ACTION_PEER_SYNC_RESPONSE = TAG + ".ACTION_PEER_SYNC_RESPONSE";
    public static final String ACTION_PEER_SYNC_AVAILABILITY_CHANGED =
            TAG + ".ACTION_PEER_SYNC_AVAILABILITY_CHANGED";
    public static final String ACTION_PEER_CHANGED = TAG + ".ACTION_PEER_CHANGED";

    public static final String EXTRA_NODE_ID = TAG + ".EXTRA_NODE_ID";
    public static final String EXTRA_WEAR_DEVICE_LIST = TAG + ".EXTRA_WEAR_DEVICE_LIST";
    public static final String EXTRA_IS_REGISTERED = TAG + ".EXTRA_IS_REGISTERED";
    public static final String EXTRA_IS_SYNC_NEEDED = TAG + ".EXTRA_IS_SYNC_NEEDED";
    public static final String EXTRA_IS_SYNC_ENABLED = TAG + ".EXTRA_IS_SYNC_ENABLED";

    /**
     * Private so the class is never instantiated.
     */
    private WearBroadcastConstants() {
    }
}
