package fi.velvotro.polarflow.activity.main.activity.view;

/**
 * Entry point for injecting a CircleProgressView's dependencies.
 */
public interface CircleProgressViewInjector {
    void inject(CircleProgressView circleProgressView);
}
