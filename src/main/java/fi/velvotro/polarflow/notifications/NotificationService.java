/*
 * Abstract Service that runs in the foreground with an ongoing notification built from subclass
 * hooks. On each start command it creates the notification channel on API 26 and above and builds
 * the notification from the channel id and name, title, icons and content intent. It then calls
 * startForeground with the subclass's notification id, and onDestroy removes the notification.
 * Binding returns a LocalBinder that keeps no reference to the service.
 */
package fi.velvotro.polarflow.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.login.LoginActivity;

public abstract class NotificationService extends Service {

    public static class LocalBinder extends Binder {
        LocalBinder(NotificationService service) {
        }
    }

    private Notification buildNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getChannelId());
        // The channel name also serves as the expanded big-text body, and the accent color comes
        // from the app's red color resource.
        builder.setContentTitle(getContentTitle()).setStyle(new NotificationCompat.BigTextStyle().bigText(getChannelName())).setOngoing(true).setSmallIcon(getSmallIconRes()).setColor(getColor(R.color.polar_red)).setContentIntent(getContentIntent()).setShowWhen(shouldShowWhen());
        // A null large icon leaves the builder without one.
        if (getLargeIcon() != null) {
            builder.setLargeIcon(getLargeIcon());
        }
        return builder.build();
    }

    protected abstract String getChannelId();

    protected abstract int getChannelImportance();

    protected abstract String getChannelName();

    protected PendingIntent getContentIntent() {
        // Tapping the notification opens LoginActivity with request code 0.
        return PendingIntent.getActivity(this, 0, new Intent(this, LoginActivity.class), 335544320);
    }

    protected abstract String getContentTitle();

    protected abstract Bitmap getLargeIcon();

    protected abstract int getNotificationId();

    protected abstract int getSmallIconRes();

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder(this);
    }

    @Override
    public void onDestroy() {
        // Passing true removes the notification as the service stops.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // Notification channels exist only from API 26 onward, so older versions skip creating
        // one.
        if (notificationManager != null && Build.VERSION.SDK_INT >= 26) {
            String channelId = getChannelId();
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, getChannelName(), getChannelImportance()));
        }
        // The channel is created first so the notification posted here refers to an existing
        // channel.
        startForeground(getNotificationId(), buildNotification());
        return 1;
    }

    protected abstract boolean shouldShowWhen();
}
