/*
 * Supplies in-app notifications of one InAppNotificationType through the untyped Flow that
 * getNotificationFlow returns.
 */
package fi.velvotro.polarflow.core.notifications.inappnotification;

import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationType;

import kotlinx.coroutines.flow.Flow;

public interface InAppNotificationSource {

  InAppNotificationType getNotificationType();

  Flow getNotificationFlow();
}
