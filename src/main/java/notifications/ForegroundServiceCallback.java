/*
 * Single-method callback that receives a service Intent for showing a notification.
 */
package notifications;

import android.content.Intent;

public interface ForegroundServiceCallback {
    void showAllowForegroundServiceNotification(Intent serviceIntent);
}
