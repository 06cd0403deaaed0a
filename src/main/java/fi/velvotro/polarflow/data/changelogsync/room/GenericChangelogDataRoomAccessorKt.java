/*
 * Holds only a private log tag for the generic changelog Room accessor.
 */
package fi.velvotro.polarflow.data.changelogsync.room;

public final class GenericChangelogDataRoomAccessorKt {

    private static final String TAG = "GenericChangelogDataRoomAccessor";
}
