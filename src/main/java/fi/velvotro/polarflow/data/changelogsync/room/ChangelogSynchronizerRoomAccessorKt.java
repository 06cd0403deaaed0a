/*
 * Private validation status codes: valid 0, invalid 1, outdated 2, other 3, plus a log tag.
 */
package fi.velvotro.polarflow.data.changelogsync.room;

public final class ChangelogSynchronizerRoomAccessorKt {

    private static final String TAG = "ChangelogSynchronizerRoomAccessor";
    private static final int VALIDATION_STATUS_INVALID = 1;
    private static final int VALIDATION_STATUS_OUTDATED = 2;
    private static final int VALIDATION_STATUS_OTHER = 3;
    private static final int VALIDATION_STATUS_VALID = 0;
}
