/*
 * Declares the injection entry point that fills in a ShareImageEditorActivity's dependencies.
 */
package fi.velvotro.polarflow.activity.main.share;

public interface ShareImageEditorComponent {
  void inject(ShareImageEditorActivity shareImageEditorActivity);
}
