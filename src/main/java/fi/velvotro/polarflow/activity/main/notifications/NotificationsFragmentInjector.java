/*
 * Declares a method that injects dependencies into a NotificationsFragment.
 */
package fi.velvotro.polarflow.activity.main.notifications;

public interface NotificationsFragmentInjector {
  void injectFragment(NotificationsFragment fragment);
}
