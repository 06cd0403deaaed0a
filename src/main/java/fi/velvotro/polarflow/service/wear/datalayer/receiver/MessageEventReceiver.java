/*
 * Handler for peer messages; getPattern gives the message path it serves.
 */
package fi.velvotro.polarflow.service.wear.datalayer.receiver;

import android.content.Context;

public interface MessageEventReceiver {

    String getPattern();

    void onReceive(Context context, String path, byte[] payload, String sourceNodeId);

}
