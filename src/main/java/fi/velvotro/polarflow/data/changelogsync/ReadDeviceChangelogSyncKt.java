/*
 * File suffixes and device paths for changelog sync, plus a private cap on the sync window length.
 */
package fi.velvotro.polarflow.data.changelogsync;

public final class ReadDeviceChangelogSyncKt {

    public static final String ADD_SUFFIX = "00.BPB";

    public static final String DELETE_SUFFIX = "02.BPB";
    private static final int DAY_IN_SECONDS = 86400;
    /**
     * 86400 × 7 × 12 = 7,257,600 plus 86400 × 3 = 259,200 gives 7,516,800 seconds, that is 87
     * days.
     */
    private static final int MAXIMUM_CHANGELOG_SYNC_WINDOW_LENGTH_SECONDS = ((DAY_IN_SECONDS * 7) * 12) + (DAY_IN_SECONDS * 3);

    public static final String SYNCIN_PATH = "/SYNCIN/";

    public static final String SYNCOUT_PATH = "/SYNCOUT/";

    public static final String SYNC_WINDOW_PATH = "/SPECIAL/SYNC_WINDOWS.BPB";
    private static final String TAG = "ReadDeviceChangelogSync";

    public static final String UPDATE_SUFFIX = "01.BPB";
}
