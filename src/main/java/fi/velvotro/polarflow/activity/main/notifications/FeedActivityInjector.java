package fi.velvotro.polarflow.activity.main.notifications;

/**
 * Implemented by the generated component for FeedActivity.
 */
public interface FeedActivityInjector {
    void inject(FeedActivity feedActivity);
}
