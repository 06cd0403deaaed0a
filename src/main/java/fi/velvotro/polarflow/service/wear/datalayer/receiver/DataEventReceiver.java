/*
 * Handler keyed by a path pattern for a peer's data changes, which arrive with a content stream,
 * and for its deletions.
 */
package fi.velvotro.polarflow.service.wear.datalayer.receiver;

import android.content.Context;

import java.io.InputStream;

public interface DataEventReceiver {
    String getPattern();

    void onRemoteChanged(Context context, String peerId, String path, InputStream is);

    void onRemoteDeleted(Context context, String peerId, String path);
}
