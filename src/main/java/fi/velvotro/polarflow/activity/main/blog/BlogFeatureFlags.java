/*
 * Reports the blog feature as switched on: isEnabled returns true on every call.
 */
package fi.velvotro.polarflow.activity.main.blog;

public abstract class BlogFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
