/*
 * Extends PftpClient with two callbacks: setExpanded(boolean) and onDismiss().
 */
package app.notification.listener;

import com.velvotro.pftp.PftpClient;

public interface InAppNotificationListener extends PftpClient {

    public void setExpanded(boolean expanded);

    public void onDismiss();
}
