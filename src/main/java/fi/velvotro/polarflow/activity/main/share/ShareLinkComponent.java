/*
 * Declares the injection entry point that fills in a ShareLinkActivity's dependencies.
 */
package fi.velvotro.polarflow.activity.main.share;

public interface ShareLinkComponent {
  void inject(ShareLinkActivity activity);
}
